/*
 * Retrofit declarations for app orders: getting a sales order id, pre-paying an order into QR
 * payment info, reading an order's status, listing orders still pending an account and creating
 * that account, plus a sales-amount query. Each endpoint appears twice. The blocking method
 * returns the decoded body and throws RetrofitError on failure. The void overload hands the same
 * type to a Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.AppCreateAccountRequest;
import io.swagger.client.model.AppOrderId;
import io.swagger.client.model.AppOrderRequest;
import io.swagger.client.model.OrderSalesAmount;
import io.swagger.client.model.OrderStatus;
import io.swagger.client.model.PendingAccountOrder;
import io.swagger.client.model.PrePayOrderInfo;
import io.swagger.client.model.QrPayInfo;
import io.swagger.client.model.Response;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AppApi {

  @POST("/app/order/get-sales-orderid")
  AppOrderId getSalesOrderId(@Body AppOrderRequest body);

  @GET("/app/get-sales-amount")
  OrderSalesAmount getSalesAmount(@Query("guide_id") Integer guideId, @Query("year") Integer year, @Query("shop_num") Integer shopNum);

  @GET("/app/order/{id}/status")
  OrderStatus getOrderStatus(@Path("id") String id);

  @POST("/app/order/pre-pay")
  QrPayInfo prePayOrder(@Body PrePayOrderInfo body);

  @POST("/app/order/{id}/create-account")
  Response createOrderAccount(@Path("id") String id, @Body AppCreateAccountRequest body);

  @GET("/app/order/pending-create-account")
  List<PendingAccountOrder> listPendingCreateAccount(@Query("guide_id") Integer guideId);

  @POST("/app/order/get-sales-orderid")
  void getSalesOrderId(@Body AppOrderRequest body, Callback<AppOrderId> cb);

  @POST("/app/order/pre-pay")
  void prePayOrder(@Body PrePayOrderInfo body, Callback<QrPayInfo> cb);

  @GET("/app/get-sales-amount")
  void getSalesAmount(@Query("guide_id") Integer guideId, @Query("year") Integer year, @Query("shop_num") Integer shopNum, Callback<OrderSalesAmount> cb);

  @GET("/app/order/pending-create-account")
  void listPendingCreateAccount(@Query("guide_id") Integer guideId, Callback<List<PendingAccountOrder>> cb);

  @POST("/app/order/{id}/create-account")
  void createOrderAccount(@Path("id") String id, @Body AppCreateAccountRequest body, Callback<Response> cb);

  @GET("/app/order/{id}/status")
  void getOrderStatus(@Path("id") String id, Callback<OrderStatus> cb);

}
