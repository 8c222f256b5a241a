package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShareGroupDetailsV4;
import io.swagger.client.model.ShareGroupOverview;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Every call needs a non-null shopId, because it is written into the path.
 */
public interface ShareGroupShopApi {

  /**
   * Adding posts the group details as the body under the shop path. Remove and get instead carry
   * the group id in the path, ahead of the shop id.
   */
  @POST("/share-group/shop/{shop_id}")
  ApiResult addShopToGroup(
    @Path("shop_id") Integer shopId, @Body ShareGroupDetailsV4 body
  );
  

  /**
   * Shares its path with getShopInGroup, and only the verb differs. A change to this template must
   * be made to both, and to their async overloads.
   */
  @DELETE("/share-group/{share_group_id}/shop/{shop_id}")
  ApiResult removeShopFromGroup(
    @Path("share_group_id") Integer shareGroupId, @Path("shop_id") Integer shopId
  );
  

  /**
   * size and page are dropped from the URL when null.
   */
  @GET("/share-group/shop/{shop_id}/list")
  List<ShareGroupOverview> listShopGroups(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page
  );
  

  @GET("/share-group/{share_group_id}/shop/{shop_id}")
  ShareGroupDetailsV4 getShopInGroup(
    @Path("share_group_id") Integer shareGroupId, @Path("shop_id") Integer shopId
  );
  

  /**
   * Asynchronous version of {@link #addShopToGroup} - see Retrofit asynchronous interface declaration rules. 
   */
  @POST("/share-group/shop/{shop_id}")
  void addShopToGroup(
    @Path("shop_id") Integer shopId, @Body ShareGroupDetailsV4 body, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #listShopGroups} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/share-group/shop/{shop_id}/list")
  void listShopGroups(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShareGroupOverview>> cb
  );
  

  /**
   * Asynchronous version of {@link #removeShopFromGroup} - see Retrofit asynchronous interface declaration rules. 
   */
  @DELETE("/share-group/{share_group_id}/shop/{shop_id}")
  void removeShopFromGroup(
    @Path("share_group_id") Integer shareGroupId, @Path("shop_id") Integer shopId, Callback<ApiResult> cb
  );
  

  /**
   * Asynchronous version of {@link #getShopInGroup} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/share-group/{share_group_id}/shop/{shop_id}")
  void getShopInGroup(
    @Path("share_group_id") Integer shareGroupId, @Path("shop_id") Integer shopId, Callback<ShareGroupDetailsV4> cb
  );
  
}
