package io.swagger.client.api;

import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.GeneralTreeItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Retrofit 1 interface for city lookup. Several calls take no arguments, so their void form has
 * the Callback as its only parameter. Every other argument is a path segment, so city, district,
 * province and level must be non-null, because Retrofit refuses a null path value. For example,
 * getCircles(310, 5) requests /city/310/district/5/circle and getLevelCities(310, 2) requests
 * /city/310/level/2. The blocking forms throw RetrofitError on failure, and the void forms report
 * through the Callback. Both forms of a pair must keep the same path.
 */
public interface CityApi {
  
  /**
   * 
   * 
   * @return List<GeneralTreeItem>
   */
  
  @GET("/city/all-province-and-city")
  List<GeneralTreeItem> getAllProvincesAndCities(
    
  );
  
  /**
   * asynchronous
   * 
   * 
   * @return void
   */
  @GET("/city/all-province-and-city")
  void getAllProvincesAndCities(
    
   Callback<List<GeneralTreeItem>> cb
  );
  
  /**
   * 
   * @param city
   * @return List<GeneralItem>
   */
  
  @GET("/city/{city}/district")
  List<GeneralItem> getDistricts(
    @Path("city") Integer city
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @return void
   */
  @GET("/city/{city}/district")
  void getDistricts(
    @Path("city") Integer city,
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * @param city
   * @param district
   * @return List<GeneralItem>
   */
  
  @GET("/city/{city}/district/{district}/circle")
  List<GeneralItem> getCircles(
    @Path("city") Integer city, @Path("district") Integer district
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @param district
   * @return void
   */
  @GET("/city/{city}/district/{district}/circle")
  void getCircles(
    @Path("city") Integer city, @Path("district") Integer district,
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * 
   * @return List<GeneralItem>
   */
  
  @GET("/city/hot")
  List<GeneralItem> getHotCities(
    
  );
  
  /**
   * asynchronous
   * 
   * 
   * @return void
   */
  @GET("/city/hot")
  void getHotCities(
    
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * @return List<GeneralItem>
   */
  
  @GET("/city/online")
  List<GeneralItem> getOnlineCities(
    
  );
  
  /**
   * asynchronous
   * 
   * @return void
   */
  @GET("/city/online")
  void getOnlineCities(
    
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * @param province
   * @return List<GeneralItem>
   */
  
  @GET("/city/{province}/online-city")
  List<GeneralItem> getOnlineCitiesByProvince(
    @Path("province") Integer province
  );
  
  /**
   * asynchronous
   * 
   * @param province
   * @return void
   */
  @GET("/city/{province}/online-city")
  void getOnlineCitiesByProvince(
    @Path("province") Integer province,
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * 
   * @return List<GeneralItem>
   */
  
  @GET("/city/online-province")
  List<GeneralItem> getOnlineProvinces(
    
  );
  
  /**
   * asynchronous
   * 
   * 
   * @return void
   */
  @GET("/city/online-province")
  void getOnlineProvinces(
    
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * 
   * @return List<GeneralItem>
   */
  
  @GET("/city/open")
  List<GeneralItem> getOpenCities(
    
  );
  
  /**
   * asynchronous
   * 
   * 
   * @return void
   */
  @GET("/city/open")
  void getOpenCities(
    
   Callback<List<GeneralItem>> cb
  );
  
  /**
   * 
   * @param city
   * @param level
   * @return List<GeneralTreeItem>
   */
  
  @GET("/city/{city}/level/{level}")
  List<GeneralTreeItem> getLevelCities(
    @Path("city") Integer city, @Path("level") Integer level
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @param level
   * @return void
   */
  @GET("/city/{city}/level/{level}")
  void getLevelCities(
    @Path("city") Integer city, @Path("level") Integer level,
   Callback<List<GeneralTreeItem>> cb
  );
  
}
