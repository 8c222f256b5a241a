/*
 * Declares Retrofit 1 search endpoints under /search. Each has a blocking form that returns the
 * decoded body and a void twin that takes a Callback as its last argument. The beautician, item
 * and shop searches share one parameter shape (text, city, latitude, longitude, size, page), all
 * sent as query parameters. searchAll drops size and page and returns a single SearchItem. The
 * interface keeps no state; the base URL and JSON converter come from the Retrofit adapter that
 * implements it.
 */
package io.swagger.client.api;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.SearchItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ShopItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchApi {

  /**
   * Retrofit leaves null query arguments out of the URL, so a search can go out without city or
   * coordinates. The blocking form reports failures by throwing RetrofitError, not by returning
   * null.
   */
  @GET("/search/all")
  SearchItem searchAll(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude
  );
  

  /**
   * Only the type selector is sent, and the reply is decoded as a plain list of strings.
   */
  @GET("/search/hot")
  List<String> searchHot(
    @Query("type") Integer type
  );
  

  /**
   * size and page are passed through unchanged, so any defaults or limits are set by the server.
   */
  @GET("/search/beautician")
  List<BeauticianItem> searchBeauticians(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page
  );
  

  /**
   * Asynchronous version of {@link #searchHot} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/search/hot")
  void searchHot(
    @Query("type") Integer type, Callback<List<String>> cb
  );
  

  /**
   * Asynchronous version of {@link #searchBeauticians} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/search/beautician")
  void searchBeauticians(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianItem>> cb
  );
  

  /**
   * Asynchronous version of {@link #searchAll} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/search/all")
  void searchAll(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, Callback<SearchItem> cb
  );
  

  /**
   * Same parameter shape as searchBeauticians; only the path and the element type of the result
   * differ.
   */
  @GET("/search/item")
  List<ServiceSimpleItem> searchItems(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page
  );
  

  /**
   * Asynchronous version of {@link #searchItems} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/search/item")
  void searchItems(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ServiceSimpleItem>> cb
  );
  

  /**
   * Same parameter shape again, with the results decoded as ShopItem entries.
   */
  @GET("/search/shop")
  List<ShopItem> searchShops(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page
  );
  

  /**
   * Asynchronous version of {@link #searchShops} - see Retrofit asynchronous interface declaration rules. 
   */
  @GET("/search/shop")
  void searchShops(
    @Query("text") String text, @Query("city") Integer city, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopItem>> cb
  );
  
}
