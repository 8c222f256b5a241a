package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AppointmentWithCardRequest;
import io.swagger.client.model.CartOrderRequest;
import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.DeviceAppointmentRequest;
import io.swagger.client.model.DeviceAppointmentWithCardRequest;
import io.swagger.client.model.MultiItemAppointmentRequest;
import io.swagger.client.model.OrderCreateRequest;
import io.swagger.client.model.OrderIdRequest;
import io.swagger.client.model.OrderOutlooking;
import io.swagger.client.model.Payment;
import io.swagger.client.model.PaymentRequest2;
import io.swagger.client.model.RefundRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit 1 client for the order endpoints. Each call has two forms. The blocking form returns
 * the decoded body or throws RetrofitError. The overload with a trailing Callback returns at once
 * and reports success or failure through that callback. Both forms of a pair must keep the same
 * verb, path and parameters.
 */
public interface OrderApi {

  /**
   * notifyUrl goes in the query string, not the body, and a null value leaves notify_url out of
   * the request. This is the only call here that decodes to Payment instead of ApiResult.
   */
  @POST("/order/pay")
  Payment pay(
    @Body PaymentRequest2 body, @Query("notify_url") String notifyUrl
  );
  

  @POST("/order/cart/create")
  ApiResult createCart(
    @Body CartOrderRequest body
  );
  

  @POST("/order/comment")
  ApiResult createComment(
    @Body CommentRequest body
  );
  

  @POST("/order/device/create")
  ApiResult createDevice(
    @Body DeviceAppointmentRequest body
  );
  

  /**
   * The with-card variants use their own paths and their own request types, so a plain device or
   * order request cannot be sent to them.
   */
  @POST("/order/device/create-with-card")
  ApiResult createDeviceWithCard(
    @Body DeviceAppointmentWithCardRequest body
  );
  

  @POST("/order/multi-item/create")
  ApiResult createMultiItemOrder(
    @Body MultiItemAppointmentRequest body
  );
  

  /**
   * Uses PUT and carries the order id in the body, while deleteOrder carries the id in the path.
   */
  @PUT("/order/complete")
  ApiResult completeOrder(
    @Body OrderIdRequest body
  );
  

  @POST("/order/refund")
  ApiResult refund(
    @Body RefundRequest body
  );
  

  @POST("/order/create")
  ApiResult createOrder(
    @Body OrderCreateRequest body
  );
  

  @POST("/order/create-with-card")
  ApiResult createOrderWithCard(
    @Body AppointmentWithCardRequest body
  );
  

  /**
   * The id is URL-encoded into the path, and a null id fails before the request is built.
   */
  @DELETE("/order/{id}")
  ApiResult deleteOrder(
    @Path("id") String id
  );
  

  /**
   * Asynchronous version of {@link #createCart} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/cart/create")
  void createCart(
    @Body CartOrderRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createComment} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/comment")
  void createComment(
    @Body CommentRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createDevice} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/device/create")
  void createDevice(
    @Body DeviceAppointmentRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createDeviceWithCard} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/device/create-with-card")
  void createDeviceWithCard(
    @Body DeviceAppointmentWithCardRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createMultiItemOrder} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/multi-item/create")
  void createMultiItemOrder(
    @Body MultiItemAppointmentRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #completeOrder} - see Retrofit asynchronous interface declaration rules. 
   */
  @PUT("/order/complete")
  void completeOrder(
    @Body OrderIdRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #pay} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/pay")
  void pay(
    @Body PaymentRequest2 body, @Query("notify_url") String notifyUrl, Callback<Payment> cb
  );
  

  /**
   * Asynchronous version of {@link #refund} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/refund")
  void refund(
    @Body RefundRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createOrder} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/create")
  void createOrder(
    @Body OrderCreateRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #createOrderWithCard} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/order/create-with-card")
  void createOrderWithCard(
    @Body AppointmentWithCardRequest body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #deleteOrder} - see Retrofit asynchronous interface declaration rules. 
   */
  @DELETE("/order/{id}")
  void deleteOrder(
    @Path("id") String id, Callback<ApiResult> cb
  );
  

  @GET("/order/{oid}/outlooking")
  OrderOutlooking getOutlooking(
    @Path("oid") String oid
  );
  

  /**
   * Asynchronous version of {@link #getOutlooking} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/order/{oid}/outlooking")
  void getOutlooking(
    @Path("oid") String oid, Callback<OrderOutlooking> cb
  );
  

  /**
   * Same path shape as getWeixinInfo's refund counterpart below. Both decode to the generic
   * ApiResult.
   */
  @GET("/order/{id}/weixin-info")
  ApiResult getWeixinInfo(
    @Path("id") String id
  );
  

  /**
   * Asynchronous version of {@link #getWeixinInfo} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/order/{id}/weixin-info")
  void getWeixinInfo(
    @Path("id") String id, Callback<ApiResult> cb
  );
  

  @GET("/order/{id}/weixin-refund-info")
  ApiResult getWeixinRefundInfo(
    @Path("id") String id
  );
  

  /**
   * Asynchronous version of {@link #getWeixinRefundInfo} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/order/{id}/weixin-refund-info")
  void getWeixinRefundInfo(
    @Path("id") String id, Callback<ApiResult> cb
  );
  
}
