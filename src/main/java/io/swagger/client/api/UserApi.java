/*
 * Retrofit declarations for a user's password changes and per-user resources. Resources are
 * addressed by an Integer uid path value and share one path: add by POST, update by PUT and list
 * by GET.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.User;
import io.swagger.client.model.UserResource;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserApi {

  @POST("/user/reset-password")
  ApiResult resetPassword(@Body User body);

  @POST("/user/{uid}/resource")
  ApiResult addUserResource(@Path("uid") Integer uid, @Body UserResource body);

  @GET("/user/{uid}/resource")
  List<UserResource> listUserResources(@Path("uid") Integer uid, @Query("type") String type, @Query("resid") Integer resid);

  @POST("/user/reset-password")
  void resetPassword(@Body User body, Callback<ApiResult> cb);

  @POST("/user/{uid}/resource")
  void addUserResource(@Path("uid") Integer uid, @Body UserResource body, Callback<ApiResult> cb);

  @GET("/user/{uid}/resource")
  void listUserResources(@Path("uid") Integer uid, @Query("type") String type, @Query("resid") Integer resid, Callback<List<UserResource>> cb);

  @POST("/user/update-password")
  ApiResult updatePassword(@Body User body);

  @PUT("/user/{uid}/resource")
  ApiResult updateUserResource(@Path("uid") Integer uid, @Body UserResource body);

  @POST("/user/update-password")
  void updatePassword(@Body User body, Callback<ApiResult> cb);

  @PUT("/user/{uid}/resource")
  void updateUserResource(@Path("uid") Integer uid, @Body UserResource body, Callback<ApiResult> cb);

}
