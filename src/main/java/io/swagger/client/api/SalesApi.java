/*
 * Retrofit declarations for placement sales orders: creating an order for a sales id, reading and
 * replacing its outlook, pre-paying it, reading its status and finishing the sale.
 * createSalesOrder returns a PrePayOrderInfo, the same type prePayOrder takes as its body, and
 * prePayOrder yields a QrPayInfo.
 */
package io.swagger.client.api;

import io.swagger.client.model.Guide;
import io.swagger.client.model.PlacementSalesOrder;
import io.swagger.client.model.PlacementSalesOrderStatus;
import io.swagger.client.model.PrePayOrderInfo;
import io.swagger.client.model.QrPayInfo;
import io.swagger.client.model.Response;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface SalesApi {

  @GET("/sales/order/{id}/outlooking")
  PlacementSalesOrder getOrderOutlook(@Path("id") String id);

  /**
   * The sales id here is an Integer, whereas orders are addressed by String ids in the outlook and
   * status calls.
   */
  @POST("/sales/{id}/order")
  PrePayOrderInfo createSalesOrder(@Path("id") Integer id, @Body PlacementSalesOrder body);

  @POST("/sales/order/pre-pay")
  QrPayInfo prePayOrder(@Body PrePayOrderInfo body);

  @PUT("/sales/{id}/finish")
  Response finishSale(@Path("id") Integer id, @Body Guide body);

  /**
   * PUT to the same path the GET above reads, with the whole PlacementSalesOrder as the body.
   */
  @PUT("/sales/order/{id}/outlooking")
  Response updateOrderOutlook(@Path("id") String id, @Body PlacementSalesOrder body);

  @POST("/sales/order/pre-pay")
  void prePayOrder(@Body PrePayOrderInfo body, Callback<QrPayInfo> cb);

  @PUT("/sales/{id}/finish")
  void finishSale(@Path("id") Integer id, @Body Guide body, Callback<Response> cb);

  @POST("/sales/{id}/order")
  void createSalesOrder(@Path("id") Integer id, @Body PlacementSalesOrder body, Callback<PrePayOrderInfo> cb);

  @PUT("/sales/order/{id}/outlooking")
  void updateOrderOutlook(@Path("id") String id, @Body PlacementSalesOrder body, Callback<Response> cb);

  @GET("/sales/order/{id}/outlooking")
  void getOrderOutlook(@Path("id") String id, Callback<PlacementSalesOrder> cb);

  @GET("/sales/order/{id}/status")
  PlacementSalesOrderStatus getSalesOrderStatus(@Path("id") String id);

  @GET("/sales/order/{id}/status")
  void getSalesOrderStatus(@Path("id") String id, Callback<PlacementSalesOrderStatus> cb);

}
