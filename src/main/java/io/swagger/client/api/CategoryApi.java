package io.swagger.client.api;

import io.swagger.client.model.ApiResult;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Both calls are POSTs without a body. The category id or the new name travels as a query
 * parameter, so the name is URL-encoded into the query string. A null value is left out entirely,
 * and a null shopId is rejected.
 */
public interface CategoryApi {
  
  /**
   * 删除分堆
   * 
   * @param shopId 店铺Id
   * @param categoryId 分堆ID
   * @return ApiResult
   */
  @POST("/category/{shop_id}/delctcategory")
  public ApiResult deleteCategory(
    @Path("shop_id") Integer shopId, @Query("id") Integer categoryId
  );
  
  /**
   * 删除分堆
   * 
   * @param shopId 店铺Id
   * @param categoryId 分堆ID
   * @param cb callback method
   */
  @POST("/category/{shop_id}/delctcategory")
  public void deleteCategory(
    @Path("shop_id") Integer shopId, @Query("id") Integer categoryId, Callback<ApiResult> cb
  );
  
  /**
   * 增加新的分堆
   * 
   * @param shopId 店铺Id
   * @param name 新分堆的名称
   * @return ApiResult
   */
  @POST("/category/{shop_id}/addctcategory")
  public ApiResult addCategory(
    @Path("shop_id") Integer shopId, @Query("name") String name
  );
  
  /**
   * 增加新的分堆
   * 
   * @param shopId 店铺Id
   * @param name 新分堆的名称
   * @param cb callback method
   */
  @POST("/category/{shop_id}/addctcategory")
  public void addCategory(
    @Path("shop_id") Integer shopId, @Query("name") String name, Callback<ApiResult> cb
  );
  
}
