/*
 * Retrofit declarations for per-shop settings, all addressed by an Integer shop_id path value. The
 * sorted items and packages and the substitute-service status can each be read by GET and replaced
 * by POST with the same model. The rest cover the subscription menu and status, marking the
 * subscription notification read, a beautician's share info and removing an offline appointment.
 * Blocking methods return the decoded body and throw RetrofitError on failure; the Callback
 * overloads deliver it asynchronously.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShareInfoV4;
import io.swagger.client.model.ShopItemsAndPackages;
import io.swagger.client.model.ShopSubscribeMenu;
import io.swagger.client.model.ShopSubscribeStatus;
import io.swagger.client.model.ShopSubstituteServiceStatus;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ShopApi {

  @POST("/shop/{shop_id}/sorted-items")
  ApiResult postSortedItems(@Path("shop_id") Integer shopId, @Body ShopItemsAndPackages body);

  @POST("/shop/{shop_id}/substitute-service")
  ApiResult postSubstituteService(@Path("shop_id") Integer shopId, @Body ShopSubstituteServiceStatus body);

  @DELETE("/shop/{shop_id}/appointment/offline/{order_id}")
  ApiResult deleteOfflineAppointment(@Path("shop_id") Integer shopId, @Path("order_id") String orderId);

  @GET("/shop/{shop_id}/beautician/{beautician_id}/share-info")
  ShareInfoV4 getBeauticianShareInfo(@Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId);

  /**
   * Returns the menu as a list; the async overload's Callback is typed List<ShopSubscribeMenu> to
   * match.
   */
  @GET("/shop/{shop_id}/shop-subscribe-menu")
  List<ShopSubscribeMenu> listShopSubscribeMenu(@Path("shop_id") Integer shopId);

  @POST("/shop/{shop_id}/sorted-items")
  void postSortedItems(@Path("shop_id") Integer shopId, @Body ShopItemsAndPackages body, Callback<ApiResult> cb);

  @POST("/shop/{shop_id}/substitute-service")
  void postSubstituteService(@Path("shop_id") Integer shopId, @Body ShopSubstituteServiceStatus body, Callback<ApiResult> cb);

  @GET("/shop/{shop_id}/beautician/{beautician_id}/share-info")
  void getBeauticianShareInfo(@Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<ShareInfoV4> cb);

  @DELETE("/shop/{shop_id}/appointment/offline/{order_id}")
  void deleteOfflineAppointment(@Path("shop_id") Integer shopId, @Path("order_id") String orderId, Callback<ApiResult> cb);

  @GET("/shop/{shop_id}/shop-subscribe-menu")
  void listShopSubscribeMenu(@Path("shop_id") Integer shopId, Callback<List<ShopSubscribeMenu>> cb);

  @GET("/shop/{shop_id}/subscribe-status")
  ShopSubscribeStatus getSubscribeStatus(@Path("shop_id") Integer shopId);

  @GET("/shop/{shop_id}/subscribe-status")
  void getSubscribeStatus(@Path("shop_id") Integer shopId, Callback<ShopSubscribeStatus> cb);

  @GET("/shop/{shop_id}/substitute-service")
  ShopSubstituteServiceStatus getSubstituteService(@Path("shop_id") Integer shopId);

  @GET("/shop/{shop_id}/substitute-service")
  void getSubstituteService(@Path("shop_id") Integer shopId, Callback<ShopSubstituteServiceStatus> cb);

  @GET("/shop/{shop_id}/sorted-items")
  ShopItemsAndPackages getSortedItems(@Path("shop_id") Integer shopId);

  @GET("/shop/{shop_id}/sorted-items")
  void getSortedItems(@Path("shop_id") Integer shopId, Callback<ShopItemsAndPackages> cb);

  @POST("/shop/{shop_id}/subscribe-notification-read")
  ApiResult markSubscribeNotificationRead(@Path("shop_id") Integer shopId);

  @POST("/shop/{shop_id}/subscribe-notification-read")
  void markSubscribeNotificationRead(@Path("shop_id") Integer shopId, Callback<ApiResult> cb);

}
