package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AuthToken;
import io.swagger.client.model.CheckPhone;
import io.swagger.client.model.QQAuthentication;
import io.swagger.client.model.QQRegistration;
import io.swagger.client.model.Response;
import io.swagger.client.model.SecurityUser;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import io.swagger.client.model.WeiboAuthentication;
import io.swagger.client.model.WeiboRegistration;
import io.swagger.client.model.WeixinAuthentication;
import io.swagger.client.model.WeixinRegistration;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Login and password endpoints take a SecurityUser body or a query value; none uses a path value.
 * Registration and verification by phone and by QQ, Weibo and Weixin accounts. The verify calls
 * decode to Token, while the reg, check and change calls decode to ApiResult.
 */
public interface SecurityApi {

  /**
   * phone is a query value, so it appears in the request URL.
   */
  @GET("/security/phone")
  Response checkPhone(@Query("phone") String phone);

  /**
   * Returns an AuthToken, like login.
   */
  @POST("/security/verify/captcha")
  AuthToken verifyCaptcha(@Body SecurityUser body);

  @POST("/security/verify/captcha")
  void verifyCaptcha(@Body SecurityUser body, Callback<AuthToken> cb);

  @GET("/security/phone")
  void checkPhone(@Query("phone") String phone, Callback<Response> cb);

  @POST("/security/login")
  AuthToken login(@Body SecurityUser body);

  @POST("/security/login")
  void login(@Body SecurityUser body, Callback<AuthToken> cb);

  /**
   * resetLoginPassword and updateLoginPassword share the body type but differ in path.
   */
  @POST("/security/reset-password")
  Response resetLoginPassword(@Body SecurityUser body);

  @POST("/security/reset-password")
  void resetLoginPassword(@Body SecurityUser body, Callback<Response> cb);

  @POST("/security/update-password")
  Response updateLoginPassword(@Body SecurityUser body);

  @POST("/security/update-password")
  void updateLoginPassword(@Body SecurityUser body, Callback<Response> cb);

  /**
   * Posts the number inside a CheckPhone body. getPhone sends it as a query parameter instead, so
   * it ends up in the URL.
   */
  @POST("/security/check/phone")
  ApiResult checkPhone(
    @Body CheckPhone body
  );
  

  /**
   * Each QQ, Weibo and Weixin registration has a matching verify call that takes its own
   * authentication type.
   */
  @POST("/security/reg-user-qq")
  ApiResult regUserQq(
    @Body QQRegistration body
  );
  

  /**
   * changePhone, verifyCaptcha, verifyUser and regUser all post the same User model, so only the
   * path tells these calls apart.
   */
  @POST("/security/change-phone")
  ApiResult changePhone(
    @Body User body
  );
  

  @POST("/security/reg-user-weibo")
  ApiResult regUserWeibo(
    @Body WeiboRegistration body
  );
  

  @POST("/security/reg-user-weixin")
  ApiResult regUserWeixin(
    @Body WeixinRegistration body
  );
  

  /**
   * A null phone drops the parameter, and the request goes out without it.
   */
  @GET("/security/phone")
  ApiResult getPhone(
    @Query("phone") String phone
  );
  

  @POST("/security/verify/qq")
  Token verifyQq(
    @Body QQAuthentication body
  );
  

  @POST("/security/verify/weibo")
  Token verifyWeibo(
    @Body WeiboAuthentication body
  );
  

  @POST("/security/verify/weixin")
  Token verifyWeixin(
    @Body WeixinAuthentication body
  );
  

  /**
   * Asynchronous version of {@link #checkPhone(CheckPhone)} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/check/phone")
  void checkPhone(
    @Body CheckPhone body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #verifyQq} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify/qq")
  void verifyQq(
    @Body QQAuthentication body, Callback<Token> cb
  );
  

  /**
   * Asynchronous version of {@link #regUserQq} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/reg-user-qq")
  void regUserQq(
    @Body QQRegistration body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #changePhone} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/change-phone")
  void changePhone(
    @Body User body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #verifyWeibo} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify/weibo")
  void verifyWeibo(
    @Body WeiboAuthentication body, Callback<Token> cb
  );
  

  /**
   * Asynchronous version of {@link #regUserWeibo} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/reg-user-weibo")
  void regUserWeibo(
    @Body WeiboRegistration body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #verifyWeixin} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify/weixin")
  void verifyWeixin(
    @Body WeixinAuthentication body, Callback<Token> cb
  );
  

  /**
   * Asynchronous version of {@link #regUserWeixin} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/reg-user-weixin")
  void regUserWeixin(
    @Body WeixinRegistration body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #getPhone} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/security/phone")
  void getPhone(
    @Query("phone") String phone, Callback<ApiResult> cb
  );
  

  /**
   * Posts a User rather than a dedicated captcha type, and decodes to Token.
   */
  @POST("/security/verify/captcha")
  Token verifyCaptcha(
    @Body User body
  );
  

  /**
   * Asynchronous version of {@link #verifyCaptcha(User)} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify/captcha")
  void verifyCaptcha(
    @Body User body, Callback<Token> cb
  );
  

  /**
   * Same body type and response as verifyCaptcha. Only the path differs.
   */
  @POST("/security/verify/user")
  Token verifyUser(
    @Body User body
  );
  

  /**
   * Asynchronous version of {@link #verifyUser} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify/user")
  void verifyUser(
    @Body User body, Callback<Token> cb
  );
  

  @POST("/security/reg-user")
  ApiResult regUser(
    @Body User body
  );
  

  /**
   * Asynchronous version of {@link #regUser} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/reg-user")
  void regUser(
    @Body User body, Callback<ApiResult> cb
  );
  
}
