/*
 * Declares Retrofit 1 endpoints for the orders of one shop, each scoped by the shop_id path
 * segment. They cover creating a QR pre-pay, searching orders, deleting an order and reading its
 * pay status. Each call has a blocking form that returns the decoded body and a void form that
 * takes a Callback last. Shop ids are Integers, while order ids are Strings placed in the path.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderItemV4;
import io.swagger.client.model.OrderStatusV4;
import io.swagger.client.model.PrePayOrderInfoV4;
import io.swagger.client.model.QRPayInfoV4;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopOrderApi {

  /**
   * The PrePayOrderInfoV4 is serialized as the request body, and the reply is decoded into
   * QRPayInfoV4.
   */
  @POST("/shop/{shop_id}/order/qr-pre-pay")
  QRPayInfoV4 createQrPrePay(
    @Path("shop_id") Integer shopId, @Body PrePayOrderInfoV4 body
  );
  

  /**
   * key, date, size and page are query parameters, and any left null are dropped. date is sent as
   * a raw string, so its format is agreed between caller and server.
   */
  @GET("/shop/{shop_id}/order/search")
  List<OrderItemV4> searchOrders(
    @Path("shop_id") Integer shopId, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  

  /**
   * Asynchronous version of {@link #createQrPrePay} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/shop/{shop_id}/order/qr-pre-pay")
  void createQrPrePay(
    @Path("shop_id") Integer shopId, @Body PrePayOrderInfoV4 body, Callback<QRPayInfoV4> cb
  );
  

  /**
   * Asynchronous version of {@link #searchOrders} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/shop/{shop_id}/order/search")
  void searchOrders(
    @Path("shop_id") Integer shopId, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItemV4>> cb
  );
  

  /**
   * Both ids are substituted into the path, so each must be supplied.
   */
  @DELETE("/shop/{shop_id}/order/{order_id}")
  ApiResult deleteShopOrder(
    @Path("shop_id") Integer shopId, @Path("order_id") String orderId
  );
  

  /**
   * Asynchronous version of {@link #deleteShopOrder} - see Retrofit asynchronous interface declaration rules. 
   */
  @DELETE("/shop/{shop_id}/order/{order_id}")
  void deleteShopOrder(
    @Path("shop_id") Integer shopId, @Path("order_id") String orderId, Callback<ApiResult> cb
  );
  

  /**
   * Returns the decoded OrderStatusV4 for one order of the shop.
   */
  @GET("/shop/{shop_id}/order/{order_id}/pay-status")
  OrderStatusV4 getPayStatus(
    @Path("shop_id") Integer shopId, @Path("order_id") String orderId
  );
  

  /**
   * Asynchronous version of {@link #getPayStatus} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/shop/{shop_id}/order/{order_id}/pay-status")
  void getPayStatus(
    @Path("shop_id") Integer shopId, @Path("order_id") String orderId, Callback<OrderStatusV4> cb
  );
  
}
