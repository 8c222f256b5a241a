/*
 * Declares the finance endpoints for a beautician's own account and for a shop's account as a
 * Retrofit 1 interface, so each method is turned into an HTTP request by a Retrofit proxy. Each
 * endpoint is declared twice. The plain method blocks the calling thread and returns the parsed
 * body, or throws RetrofitError. The Async twin returns void and passes the result or the error to
 * the Callback given as its last argument. The beautician methods name no account in their paths
 * or arguments, while the shop methods put the shop id into the path.
 */
package io.swagger.client.api;

import io.swagger.client.model.AlipayAuthInfo;
import io.swagger.client.model.AlipayBindAccountData;
import io.swagger.client.model.BeauticianOwnIncomeDetails;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.WithdrawAccount;
import io.swagger.client.model.WithdrawRequestV4;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;

public interface BeauticianFinanceApi {
  /**
   * 绑定支付宝账号
   * @return ApiResult
   */
  @POST("/beautician/finance/bind-account")
  ApiResult bindAccount(

          @retrofit.http.Body AlipayBindAccountData body

  );

  /**
   * Same POST and body as bindAccount. Success arrives through Callback.success together with the
   * raw Response, and network or HTTP errors arrive through Callback.failure.
   */
  @POST("/beautician/finance/bind-account")
  void bindAccountAsync(

          @retrofit.http.Body AlipayBindAccountData body

          , Callback<ApiResult> cb);

  /**
   * 提现接口
   * @return ApiResult
   */
  @POST("/beautician/finance/withdraw")
  ApiResult beauticianWithdraw(

          @retrofit.http.Body WithdrawRequestV4 body

  );

  @POST("/beautician/finance/withdraw")
  void beauticianWithdrawAsync(

          @retrofit.http.Body WithdrawRequestV4 body

          , Callback<ApiResult> cb);

  /**
   * 获取支付宝授权信息
   * @return AlipayAuthInfo
   */
  @GET("/beautician/finance/get-alipay-auth-info")
  AlipayAuthInfo getAlipayAuthInfo(
          
  );

  /**
   * Takes no argument besides the callback, so nothing in this client picks which beautician the
   * auth info is for.
   */
  @GET("/beautician/finance/get-alipay-auth-info")
  void getAlipayAuthInfoAsync(

          Callback<AlipayAuthInfo> cb);

  /**
   * 获取美容师账户绑定状态
   * @return WithdrawAccount
   */
  @GET("/beautician/finance/bind-account")
  WithdrawAccount getBindAccount(
          
  );

  /**
   * One bind-account path is used three ways, and only the HTTP verb tells them apart: GET here
   * reads the binding state, POST in bindAccount creates it and DELETE in deleteBindAccount
   * removes it.
   */
  @GET("/beautician/finance/bind-account")
  void getBindAccountAsync(

          Callback<WithdrawAccount> cb);

  /**
   * 美容师业务及居间收入明细
   * @return List<BeauticianOwnIncomeDetails>
   */
  @GET("/beautician/{beautician_id}/income-sells")
  List<BeauticianOwnIncomeDetails> getIncomeSells(
          @retrofit.http.Path("beautician_id") Integer beauticianId

          , @retrofit.http.Query("key") String key

          , @retrofit.http.Query("date") String date

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

  );

  /**
   * income-sells and income-tips take identical arguments and return the same element type; they
   * differ only in the last path segment. Retrofit 1 leaves out any query parameter whose value is
   * null, so a null key or date is simply absent from the URL. size and page select the page of
   * results.
   */
  @GET("/beautician/{beautician_id}/income-sells")
  void getIncomeSellsAsync(@retrofit.http.Path("beautician_id") Integer beauticianId

          , @retrofit.http.Query("key") String key

          , @retrofit.http.Query("date") String date

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<BeauticianOwnIncomeDetails>> cb);

  /**
   * 美容师提成明细
   * @return List<BeauticianOwnIncomeDetails>
   */
  @GET("/beautician/{beautician_id}/income-tips")
  List<BeauticianOwnIncomeDetails> getIncomeTips(
          @retrofit.http.Path("beautician_id") Integer beauticianId

          , @retrofit.http.Query("key") String key

          , @retrofit.http.Query("date") String date

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Same argument rules as getIncomeSellsAsync, but the request is sent to the income-tips path.
   */
  @GET("/beautician/{beautician_id}/income-tips")
  void getIncomeTipsAsync(@retrofit.http.Path("beautician_id") Integer beauticianId

          , @retrofit.http.Query("key") String key

          , @retrofit.http.Query("date") String date

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<BeauticianOwnIncomeDetails>> cb);

  /**
   * 解绑支付宝账号
   * @return ApiResult
   */
  @DELETE("/beautician/finance/bind-account")
  ApiResult deleteBindAccount(
          
  );

  @DELETE("/beautician/finance/bind-account")
  void deleteBindAccountAsync(

          Callback<ApiResult> cb);

  /**
   * 获取美容机构支付宝授权信息
   * @return AlipayAuthInfo
   */
  @GET("/shop/{shop_id}/finance/get-alipay-auth-info")
  AlipayAuthInfo getShopAlipayAuthInfo(
          @retrofit.http.Path("shop_id") Integer shopId

  );

  /**
   * The shop variants mirror the beautician ones but place shopId in the path. Retrofit cannot
   * fill the {shop_id} segment with null, so a null shopId makes the call fail instead of being
   * sent.
   */
  @GET("/shop/{shop_id}/finance/get-alipay-auth-info")
  void getShopAlipayAuthInfoAsync(@retrofit.http.Path("shop_id") Integer shopId

          , Callback<AlipayAuthInfo> cb);

  /**
   * 获取美容机构账户绑定状态
   * @return WithdrawAccount
   */
  @GET("/shop/{shop_id}/finance/bind-account")
  WithdrawAccount getShopBindAccount(
          @retrofit.http.Path("shop_id") Integer shopId

  );

  @GET("/shop/{shop_id}/finance/bind-account")
  void getShopBindAccountAsync(@retrofit.http.Path("shop_id") Integer shopId

          , Callback<WithdrawAccount> cb);

  /**
   * 解绑支付宝账号
   * @return ApiResult
   */
  @DELETE("/shop/{shop_id}/finance/bind-account")
  ApiResult deleteShopBindAccount(
          @retrofit.http.Path("shop_id") Integer shopId

  );

  @DELETE("/shop/{shop_id}/finance/bind-account")
  void deleteShopBindAccountAsync(@retrofit.http.Path("shop_id") Integer shopId

          , Callback<ApiResult> cb);

  /**
   * 绑定支付宝账号
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/finance/bind-account")
  ApiResult bindShopAccount(
          @retrofit.http.Path("shop_id") Integer shopId

          , @retrofit.http.Body AlipayBindAccountData body

  );

  /**
   * Needs both the path value and the body. shopId picks the shop, and the AlipayBindAccountData
   * body, the same type used by bindAccount, is serialized as the request entity.
   */
  @POST("/shop/{shop_id}/finance/bind-account")
  void bindShopAccountAsync(@retrofit.http.Path("shop_id") Integer shopId

          , @retrofit.http.Body AlipayBindAccountData body

          , Callback<ApiResult> cb);

  /**
   * 提现接口
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/finance/withdraw")
  ApiResult shopWithdraw(
          @retrofit.http.Path("shop_id") Integer shopId

          , @retrofit.http.Body WithdrawRequestV4 body

  );

  /**
   * Reuses WithdrawRequestV4, the body type of beauticianWithdraw, and returns the generic
   * ApiResult. Any outcome detail therefore has to be read from that object.
   */
  @POST("/shop/{shop_id}/finance/withdraw")
  void shopWithdrawAsync(@retrofit.http.Path("shop_id") Integer shopId

          , @retrofit.http.Body WithdrawRequestV4 body

          , Callback<ApiResult> cb);

}
