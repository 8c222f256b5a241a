/*
 * Declares the bookkeeping endpoints under /finance as a Retrofit 1 interface: categories,
 * incoming and payment entries, single cash records, cash flow, metrics, reports, summaries,
 * accounts and withdrawal. Every path except account and withdraw is scoped by a uid path value,
 * and most reads also take an optional shopid query. Each endpoint has a blocking method that
 * returns the parsed result or throws RetrofitError. Its Async twin returns void and reports
 * through its trailing Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.CashAccount;
import io.swagger.client.model.CashCategory;
import io.swagger.client.model.CashDayDetailsItem;
import io.swagger.client.model.CashDetails;
import io.swagger.client.model.CashItem;
import io.swagger.client.model.CashMetric;
import io.swagger.client.model.CashReport;
import io.swagger.client.model.CashRequest;
import io.swagger.client.model.CashSummary;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Withdraw;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;

public interface FinanceApi {
  
  /**
   * The POST body and the response share the CashCategory type: the caller sends a category and
   * gets a CashCategory back. A null uid fails the call, because Retrofit cannot fill a path
   * segment with null.
   */
  @POST("/finance/{uid}/category")
  CashCategory createCategory(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashCategory category
  );

  
  @POST("/finance/{uid}/category")
  void createCategoryAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashCategory category, Callback<CashCategory> cb);
  
  /**
   * createIncoming and createPayment send the same CashRequest body type. In this client, the
   * final path segment is the only thing that separates an incoming entry from a payment.
   */
  @POST("/finance/{uid}/incoming")
  ApiResult createIncoming(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashRequest body
  );

  
  @POST("/finance/{uid}/incoming")
  void createIncomingAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashRequest body, Callback<ApiResult> cb);
  
  /**
   * Same shape as createIncoming, posted to the payment path instead. The body parameter is named
   * data here, but that name has no effect on the request.
   */
  @POST("/finance/{uid}/payment")
  ApiResult createPayment(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashRequest data
  );

  
  @POST("/finance/{uid}/payment")
  void createPaymentAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Body CashRequest data, Callback<ApiResult> cb);

  /**
   * Removes one cash record addressed by both uid and cid. The same path with GET, in getCash,
   * returns that record's CashDetails.
   */
  @DELETE("/finance/{uid}/cash/{cid}")
  ApiResult deleteCash(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("cid") Integer cid
  );

  
  @DELETE("/finance/{uid}/cash/{cid}")
  void deleteCashAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("cid") Integer cid, Callback<ApiResult> cb);
  
  @POST("/finance/{uid}/delete-category")
  ApiResult deleteCategories(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Body List<CashCategory> category, @retrofit.http.Query("shopid") Integer shopid
  );

  
  @POST("/finance/{uid}/delete-category")
  void deleteCategoriesAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Body List<CashCategory> category, @retrofit.http.Query("shopid") Integer shopid, Callback<ApiResult> cb);
  
  /**
   * 查询账户列表
   * @return List<CashAccount>
   */
  @GET("/finance/account")
  List<CashAccount> getAccount(
          
  );

  
  /**
   * The only read here with no uid and no shopid; the account list depends on no argument given by
   * the caller.
   */
  @GET("/finance/account")
  void getAccountAsync(Callback<List<CashAccount>> cb);
  /**
   * 
   * @return List<CashCategory>
   */
  @GET("/finance/{uid}/category")
  List<CashCategory> getCategories(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("type") Boolean type
  );

  
  /**
   * type is a Boolean query: true or false is written as its string form, and null leaves the
   * parameter out of the URL entirely.
   */
  @GET("/finance/{uid}/category")
  void getCategoriesAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("type") Boolean type, Callback<List<CashCategory>> cb);
  /**
   * 
   * @return CashDetails
   */
  @GET("/finance/{uid}/cash/{cid}")
  CashDetails getCash(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("cid") Integer cid
          
  );

  
  @GET("/finance/{uid}/cash/{cid}")
  void getCashAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("cid") Integer cid, Callback<CashDetails> cb);
  
  /**
   * 查询账流水
   * @return List<CashDayDetailsItem>
   */
  @GET("/finance/{uid}/cash-flow")
  List<CashDayDetailsItem> getCashFlow(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("start") String start, @retrofit.http.Query("size") Integer size, @retrofit.http.Query("page") Integer page
  );

  
  /**
   * start is passed as a plain string, URL-encoded but not parsed on the client. Together with
   * size and page it selects a page of the day-grouped flow items.
   */
  @GET("/finance/{uid}/cash-flow")
  void getCashFlowAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("start") String start, @retrofit.http.Query("size") Integer size, @retrofit.http.Query("page") Integer page, Callback<List<CashDayDetailsItem>> cb);
  /**
   * 
   * @return List<CashItem>
   */
  @GET("/finance/{uid}/cash/list")
  List<CashItem> getCashList(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("text") String text, @retrofit.http.Query("day") String day, @retrofit.http.Query("shopid") Integer shopid
  );

  
  /**
   * text, day and shopid are all optional queries, and any that is null is omitted from the URL.
   */
  @GET("/finance/{uid}/cash/list")
  void getCashListAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("text") String text, @retrofit.http.Query("day") String day, @retrofit.http.Query("shopid") Integer shopid, Callback<List<CashItem>> cb);
  
  /**
   * 查询各类收支金额
   * 
   * @return List<CashMetric>
   */
  @GET("/finance/{uid}/cash/metric")
  List<CashMetric> getCashMetrics(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("month") String month
  );

  
  /**
   * month is sent as a string with no client-side formatting or checking, so the caller must
   * supply it in the form the server accepts.
   */
  @GET("/finance/{uid}/cash/metric")
  void getCashMetricsAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("month") String month, Callback<List<CashMetric>> cb);
  /**
   * 
   * @return CashReport
   */
  @GET("/finance/{uid}/cash/report")
  CashReport getCashReport(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("start_time") String startTime, @retrofit.http.Query("end_time") String endTime, @retrofit.http.Query("month") String month, @retrofit.http.Query("shopid") Integer shopid
  );

  
  /**
   * Accepts both a start_time/end_time range and a month. The client sends whichever of them are
   * non-null and applies no rule about which combination is valid.
   */
  @GET("/finance/{uid}/cash/report")
  void getCashReportAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("start_time") String startTime, @retrofit.http.Query("end_time") String endTime, @retrofit.http.Query("month") String month, @retrofit.http.Query("shopid") Integer shopid, Callback<CashReport> cb);
  /**
   * 
   * @return CashReport
   */
  @GET("/finance/{uid}/cash/report/{type}")
  CashReport getCashReportByType(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("type") String type, @retrofit.http.Query("start_time") String startTime, @retrofit.http.Query("end_time") String endTime, @retrofit.http.Query("month") String month, @retrofit.http.Query("shopid") Integer shopid
  );

  
  /**
   * Same queries as getCashReport plus a {type} path segment. A null type fails the call, as with
   * any path value.
   */
  @GET("/finance/{uid}/cash/report/{type}")
  void getCashReportByTypeAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Path("type") String type, @retrofit.http.Query("start_time") String startTime, @retrofit.http.Query("end_time") String endTime, @retrofit.http.Query("month") String month, @retrofit.http.Query("shopid") Integer shopid, Callback<CashReport> cb);
  /**
   * 
   * @return CashSummary
   */
  @GET("/finance/{uid}/summary")
  CashSummary getSummary(
          @retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("month") String month
  );

  
  /**
   * Takes the same shopid and month pair as the metric endpoint but returns a single CashSummary
   * instead of a list.
   */
  @GET("/finance/{uid}/summary")
  void getSummaryAsync(@retrofit.http.Path("uid") Integer uid, @retrofit.http.Query("shopid") Integer shopid, @retrofit.http.Query("month") String month, Callback<CashSummary> cb);
  
  @POST("/finance/withdraw")
  ApiResult withdraw(
          @retrofit.http.Body Withdraw body
  );

  
  /**
   * Posts a Withdraw body to a path with no uid. This is a different body type from the
   * WithdrawRequestV4 used by the beautician and shop withdraw endpoints.
   */
  @POST("/finance/withdraw")
  void withdrawAsync(@retrofit.http.Body Withdraw body, Callback<ApiResult> cb);
  

}
