/*
 * Retrofit declarations for custom receipts and the shop settings around them: creating a custom
 * order, pre-paying it into QR payment info, reading its status, switching the custom feature per
 * shop, reading business types, and reading or saving a shop's contract and detail. Blocking
 * methods return the decoded body and throw RetrofitError on failure. Each has a void overload
 * that delivers the same type to a Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.CustomMap;
import io.swagger.client.model.CustomReceiptsReq;
import io.swagger.client.model.PlacementSalesOrderStatus;
import io.swagger.client.model.PrePayOrderInfo;
import io.swagger.client.model.QrPayInfo;
import io.swagger.client.model.Response;
import io.swagger.client.model.ShareInfo;
import io.swagger.client.model.ShopContract;
import io.swagger.client.model.ShopDetail;
import io.swagger.client.model.ShopItemListItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ReceiptsApi {

  /**
   * The order id is a String path value here, while shop ids elsewhere in this interface are
   * Integers.
   */
  @POST("/receipts/custom/order/{order_id}/status")
  PlacementSalesOrderStatus getCustomOrderStatus(@Path("order_id") String orderId);

  /**
   * Takes the same PrePayOrderInfo type and yields the same QrPayInfo type as the sales and app
   * pre-pay calls, but posts to the custom-receipts path.
   */
  @POST("/receipts/custom/pre-pay")
  QrPayInfo prePayCustomOrder(@Body PrePayOrderInfo body);

  @POST("/receipts/custom/createcustomorder")
  Response createCustomOrder(@Body CustomReceiptsReq body);

  /**
   * ShopContract is both the body saved here and the type getShopContract returns, so a read,
   * modify and save round trip uses one model. saveShopDetail and getShopDetail pair up the same
   * way with ShopDetail.
   */
  @POST("/shop/{id}/save-shop-contract")
  Response saveShopContract(@Path("id") Integer id, @Body ShopContract body);

  @POST("/shop/{id}/save-shop-detail")
  Response saveShopDetail(@Path("id") Integer id, @Body ShopDetail body);

  /**
   * flag travels in the query string, not in a body; a null flag is omitted from the URL.
   */
  @POST("/receipts/custom/{shop_id}/onoroffwd")
  Response setCustomOnOff(@Path("shop_id") Integer shopId, @Query("flag") Integer flag);

  @GET("/shop/{id}/get-shop-contract")
  ShopContract getShopContract(@Path("id") Integer id);

  @GET("/receipts/custom/getbusinesstype")
  List<CustomMap> listBusinessTypes();

  /**
   * A null key is left out of the query string.
   */
  @GET("/shop/{id}/items")
  List<ShopItemListItem> listShopItems(@Path("id") Integer id, @Query("key") String key);

  @POST("/receipts/custom/createcustomorder")
  void createCustomOrder(@Body CustomReceiptsReq body, Callback<Response> cb);

  @POST("/receipts/custom/pre-pay")
  void prePayCustomOrder(@Body PrePayOrderInfo body, Callback<QrPayInfo> cb);

  @POST("/shop/{id}/save-shop-contract")
  void saveShopContract(@Path("id") Integer id, @Body ShopContract body, Callback<Response> cb);

  @POST("/shop/{id}/save-shop-detail")
  void saveShopDetail(@Path("id") Integer id, @Body ShopDetail body, Callback<Response> cb);

  @POST("/receipts/custom/{shop_id}/onoroffwd")
  void setCustomOnOff(@Path("shop_id") Integer shopId, @Query("flag") Integer flag, Callback<Response> cb);

  @GET("/shop/{id}/items")
  void listShopItems(@Path("id") Integer id, @Query("key") String key, Callback<List<ShopItemListItem>> cb);

  @GET("/shop/{id}/get-shop-contract")
  void getShopContract(@Path("id") Integer id, Callback<ShopContract> cb);

  @POST("/receipts/custom/order/{order_id}/status")
  void getCustomOrderStatus(@Path("order_id") String orderId, Callback<PlacementSalesOrderStatus> cb);

  @GET("/receipts/custom/getbusinesstype")
  void listBusinessTypes(Callback<List<CustomMap>> cb);

  @GET("/shop/my-share-info")
  ShareInfo getMyShareInfo();

  @GET("/shop/{id}/get-shop-detail")
  ShopDetail getShopDetail(@Path("id") Integer id);

  @GET("/shop/{id}/get-shop-detail")
  void getShopDetail(@Path("id") Integer id, Callback<ShopDetail> cb);

  @GET("/shop/my-share-info")
  void getMyShareInfo(Callback<ShareInfo> cb);

}
