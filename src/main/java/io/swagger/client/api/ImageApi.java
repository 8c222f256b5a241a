package io.swagger.client.api;

import io.swagger.client.model.ApiResult;

import java.io.File;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Image upload and download. uploadImage is multipart and sends its one part under the form name
 * "file", so renaming that key changes the field the server reads. Both fetch methods put the id
 * in the path, so a null id fails before sending.
 */
public interface ImageApi {

  /**
   * 上传图片
   * 
   * @param file 上传的图片
   * @return ApiResult
   */
  @Multipart
  @POST("/image/upload")
  public ApiResult uploadImage(
    @Part("file") retrofit.mime.TypedFile file
  );
  
  /**
   * 上传图片
   * 
   * @param file 上传的图片
   * @param cb callback method
   */
  @Multipart
  @POST("/image/upload")
  public void uploadImage(
    @Part("file") retrofit.mime.TypedFile file, Callback<ApiResult> cb
  );
  
  /**
   * 获取指定Id的图片
   * 
   * @param id 图片Id
   * @param type 图片类型
   * @return File
   */
  @GET("/image/{id}")
  public File fetchImage(
    @Path("id") Integer id, @Query("type") String type
  );
  
  /**
   * 获取指定Id的图片
   * 
   * @param id 图片Id
   * @param type 图片类型
   * @param cb callback method
   */
  @GET("/image/{id}")
  public void fetchImage(
    @Path("id") Integer id, @Query("type") String type, Callback<File> cb
  );
  
  /**
   * 获取指定用户的图片
   * 
   * @param uid 用户ID
   * @param type 图片类型
   * @return File
   */
  @GET("/image/u/{uid}")
  public File fetchUserImage(
    @Path("uid") Integer uid, @Query("type") String type
  );
  
  /**
   * 获取指定用户的图片
   * 
   * @param uid 用户ID
   * @param type 图片类型
   * @param cb callback method
   */
  @GET("/image/u/{uid}")
  public void fetchUserImage(
    @Path("uid") Integer uid, @Query("type") String type, Callback<File> cb
  );
  
}
