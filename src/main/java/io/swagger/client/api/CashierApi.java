package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CashierContractStatus;
import io.swagger.client.model.CashierDetails;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.CashierStatistics;
import io.swagger.client.model.CashierSummary;
import io.swagger.client.model.OfflineCardV4;
import io.swagger.client.model.OfflineConsume;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit 1 interface for the cashier endpoints of one shop. Every route starts with
 * /shop/{shop_id}, filled from the shopId argument, so a null shopId is refused before any request
 * is made. As elsewhere, each call has a blocking form that throws RetrofitError and a void form
 * that reports through the trailing Callback, and the two must change together. createOtherPayment
 * and createUnknownCustomerPayment take the same OfflineConsume body and differ only by route, so
 * the method chosen, not the body, selects the endpoint. The category value is URL-encoded before
 * it is placed in the path, so a slash or space in it becomes an escaped character rather than a
 * new segment. The month, size and page arguments are query values dropped when null. For example,
 * getCashierList(3, null, 20, 1) requests /shop/3/cashier/list?size=20&page=1.
 */
public interface CashierApi {
  
  /**
   * 
   * @param shopId
   * @param body
   * @return ApiResult
   */
  
  @POST("/shop/{shop_id}/cashier/complete-order")
  ApiResult completeOrder(
    @Path("shop_id") Integer shopId, @Body CashierResponse body
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param body
   * @return void
   */
  @POST("/shop/{shop_id}/cashier/complete-order")
  void completeOrder(
    @Path("shop_id") Integer shopId, @Body CashierResponse body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param shopId
   * @param body
   * @return CashierResponse
   */
  
  @POST("/shop/{shop_id}/cashier/card")
  CashierResponse createCardPayment(
    @Path("shop_id") Integer shopId, @Body OfflineCardV4 body
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param body
   * @return void
   */
  @POST("/shop/{shop_id}/cashier/card")
  void createCardPayment(
    @Path("shop_id") Integer shopId, @Body OfflineCardV4 body,
   Callback<CashierResponse> cb
  );
  
  /**
   * 
   * @param shopId
   * @param body
   * @return CashierResponse
   */
  
  @POST("/shop/{shop_id}/cashier/other")
  CashierResponse createOtherPayment(
    @Path("shop_id") Integer shopId, @Body OfflineConsume body
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param body
   * @return void
   */
  @POST("/shop/{shop_id}/cashier/other")
  void createOtherPayment(
    @Path("shop_id") Integer shopId, @Body OfflineConsume body,
   Callback<CashierResponse> cb
  );
  
  /**
   * 
   * @param shopId
   * @param size
   * @param page
   * @return List<CashierStatistics>
   */
  
  @GET("/shop/{shop_id}/cashier/statistic-by-month")
  List<CashierStatistics> getStatisticByMonth(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param size
   * @param page
   * @return void
   */
  @GET("/shop/{shop_id}/cashier/statistic-by-month")
  void getStatisticByMonth(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<CashierStatistics>> cb
  );
  
  /**
   * 
   * @param shopId
   * @param cashierId
   * @param category
   * @return CashierDetails
   */
  
  @GET("/shop/{shop_id}/cashier/{cashier_id}/category/{category}")
  CashierDetails getCashierCategory(
    @Path("shop_id") Integer shopId, @Path("cashier_id") Integer cashierId, @Path("category") String category
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param cashierId
   * @param category
   * @return void
   */
  @GET("/shop/{shop_id}/cashier/{cashier_id}/category/{category}")
  void getCashierCategory(
    @Path("shop_id") Integer shopId, @Path("cashier_id") Integer cashierId, @Path("category") String category,
   Callback<CashierDetails> cb
  );
  
  /**
   * 
   * @param shopId
   * @param month
   * @param size
   * @param page
   * @return List<CashierSummary>
   */
  
  @GET("/shop/{shop_id}/cashier/list")
  List<CashierSummary> getCashierList(
    @Path("shop_id") Integer shopId, @Query("month") String month, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param month
   * @param size
   * @param page
   * @return void
   */
  @GET("/shop/{shop_id}/cashier/list")
  void getCashierList(
    @Path("shop_id") Integer shopId, @Query("month") String month, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<CashierSummary>> cb
  );
  
  /**
   * 
   * @param shopId
   * @return CashierContractStatus
   */
  
  @GET("/shop/{shop_id}/cashier/contract-status")
  CashierContractStatus getContractStatus(
    @Path("shop_id") Integer shopId
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @return void
   */
  @GET("/shop/{shop_id}/cashier/contract-status")
  void getContractStatus(
    @Path("shop_id") Integer shopId,
   Callback<CashierContractStatus> cb
  );
  
  /**
   * 
   * @param shopId
   * @param body
   * @return CashierResponse
   */
  
  @POST("/shop/{shop_id}/cashier/unknown-customer")
  CashierResponse createUnknownCustomerPayment(
    @Path("shop_id") Integer shopId, @Body OfflineConsume body
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param body
   * @return void
   */
  @POST("/shop/{shop_id}/cashier/unknown-customer")
  void createUnknownCustomerPayment(
    @Path("shop_id") Integer shopId, @Body OfflineConsume body,
   Callback<CashierResponse> cb
  );
  
}
