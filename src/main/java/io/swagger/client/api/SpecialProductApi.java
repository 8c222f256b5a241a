/*
 * Retrofit declarations for a shop's special-product orders: a paged, keyword-filtered order list,
 * one order's details, and taking an order. Shops are addressed by an Integer shop_id and orders
 * by a String order_id, both as path values.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderItemV4;
import io.swagger.client.model.SpecialProductOrderDetails;
import io.swagger.client.model.SpecialProductOrderSummary;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SpecialProductApi {

  @POST("/shop/{shop_id}/special-product/order/take")
  ApiResult takeSpecialOrder(@Path("shop_id") Integer shopId, @Body OrderItemV4 body);

  @GET("/shop/{shop_id}/special-product/order/{order_id}")
  SpecialProductOrderDetails getSpecialOrder(@Path("shop_id") Integer shopId, @Path("order_id") String orderId);

  @GET("/shop/{shop_id}/special-product/orders")
  List<SpecialProductOrderSummary> listSpecialOrders(@Path("shop_id") Integer shopId, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page);

  @POST("/shop/{shop_id}/special-product/order/take")
  void takeSpecialOrder(@Path("shop_id") Integer shopId, @Body OrderItemV4 body, Callback<ApiResult> cb);

  @GET("/shop/{shop_id}/special-product/orders")
  void listSpecialOrders(@Path("shop_id") Integer shopId, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<SpecialProductOrderSummary>> cb);

  @GET("/shop/{shop_id}/special-product/order/{order_id}")
  void getSpecialOrder(@Path("shop_id") Integer shopId, @Path("order_id") String orderId, Callback<SpecialProductOrderDetails> cb);

}
