/*
 * Fetches one promotion share group by its id, in blocking or Callback form.
 */
package io.swagger.client.api;

import io.swagger.client.model.PromotionShareGroup;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShareGroupApi {

  /**
   * The id goes into the path, while a null cid is omitted from the query string.
   */
  @GET("/share-group/{id}")
  PromotionShareGroup getShareGroup(
    @Path("id") Integer id, @Query("cid") Integer cid
  );
  

  /**
   * Asynchronous version of {@link #getShareGroup} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/share-group/{id}")
  void getShareGroup(
    @Path("id") Integer id, @Query("cid") Integer cid, Callback<PromotionShareGroup> cb
  );
  
}
