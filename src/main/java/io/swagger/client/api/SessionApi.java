package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AuthV4;
import io.swagger.client.model.QRLogin;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Session calls under the same /security prefix as SecurityApi.
 */
public interface SessionApi {

  @POST("/security/logout")
  ApiResult logout();
  

  @POST("/security/qr-login")
  ApiResult qrLogin(
    @Body QRLogin body
  );
  

  @POST("/security/verify-password")
  ApiResult verifyPassword(
    @Body AuthV4 body
  );
  

  /**
   * Asynchronous version of {@link #qrLogin} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/qr-login")
  void qrLogin(
    @Body QRLogin body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #verifyPassword} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/verify-password")
  void verifyPassword(
    @Body AuthV4 body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #logout} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/security/logout")
  void logout(
    Callback<ApiResult> cb
  );
  
}
