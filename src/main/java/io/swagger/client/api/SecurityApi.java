package io.swagger.client.api;

import io.swagger.client.model.AuthToken;
import io.swagger.client.model.Response;
import io.swagger.client.model.SecurityUser;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Login and password endpoints take a SecurityUser body or a query value; none uses a path value.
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

}
