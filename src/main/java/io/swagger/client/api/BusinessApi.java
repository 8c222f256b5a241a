package io.swagger.client.api;

import io.swagger.client.model.AnnouncementMessage;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BusinessActivity;
import io.swagger.client.model.BusinessActivityDetails;
import io.swagger.client.model.BusinessRegistration;
import io.swagger.client.model.NotificationResponse;
import io.swagger.client.model.ServiceImport;
import io.swagger.client.model.ServiceImportDetails;
import io.swagger.client.model.Solution;
import io.swagger.client.model.SolutionDetails;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit 1 interface for the business endpoints, paired the same way as the other API
 * interfaces. The returning form blocks and throws RetrofitError on failure, and the void form
 * reports through its trailing Callback. Both forms of a pair must keep the same verb, path and
 * parameters. Only getActivity, getServiceImport and getSolution take a path id, and a null there
 * is refused. Every other argument is a query value that is left out when null. For example,
 * getAnnouncements(null, 10, 1) requests /business/announcements?size=10&page=1 without any
 * shop_id. The city query is a String in getActivities, getServiceImports and getSolutions but an
 * Integer in getActivityNotification. Both are sent as text, so getActivities given "310" and
 * getActivityNotification given 310 each add city=310. registerBusiness needs a non-null
 * BusinessRegistration body, which the converter serializes as the POST body.
 */
public interface BusinessApi {
  
  /**
   * 
   * @param id
   * @return BusinessActivityDetails
   */
  
  @GET("/business/activity/{id}")
  BusinessActivityDetails getActivity(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/business/activity/{id}")
  void getActivity(
    @Path("id") Integer id,
   Callback<BusinessActivityDetails> cb
  );
  
  /**
   * 
   * @param body
   * @return ApiResult
   */
  
  @POST("/business/register")
  ApiResult registerBusiness(
    @Body BusinessRegistration body
  );
  
  /**
   * asynchronous
   * 
   * @param body
   * @return void
   */
  @POST("/business/register")
  void registerBusiness(
    @Body BusinessRegistration body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param shopId
   * @param size
   * @param page
   * @return List<AnnouncementMessage>
   */
  
  @GET("/business/announcements")
  List<AnnouncementMessage> getAnnouncements(
    @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @param size
   * @param page
   * @return void
   */
  @GET("/business/announcements")
  void getAnnouncements(
    @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<AnnouncementMessage>> cb
  );
  
  /**
   * 
   * @param city
   * @param size
   * @param page
   * @return List<BusinessActivity>
   */
  
  @GET("/business/activities")
  List<BusinessActivity> getActivities(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @param size
   * @param page
   * @return void
   */
  @GET("/business/activities")
  void getActivities(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<BusinessActivity>> cb
  );
  
  /**
   * 
   * @param shopId
   * @return List<AnnouncementMessage>
   */
  
  @GET("/business/announcements/carousel")
  List<AnnouncementMessage> getCarouselAnnouncements(
    @Query("shop_id") Integer shopId
  );
  
  /**
   * asynchronous
   * 
   * @param shopId
   * @return void
   */
  @GET("/business/announcements/carousel")
  void getCarouselAnnouncements(
    @Query("shop_id") Integer shopId,
   Callback<List<AnnouncementMessage>> cb
  );
  
  /**
   * 
   * @param city
   * @param size
   * @param page
   * @return List<ServiceImport>
   */
  
  @GET("/business/service-imports")
  List<ServiceImport> getServiceImports(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @param size
   * @param page
   * @return void
   */
  @GET("/business/service-imports")
  void getServiceImports(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<ServiceImport>> cb
  );
  
  /**
   * 
   * @param city
   * @return NotificationResponse
   */
  
  @GET("/business/activities/notification")
  NotificationResponse getActivityNotification(
    @Query("city") Integer city
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @return void
   */
  @GET("/business/activities/notification")
  void getActivityNotification(
    @Query("city") Integer city,
   Callback<NotificationResponse> cb
  );
  
  /**
   * 
   * @param city
   * @param size
   * @param page
   * @return List<Solution>
   */
  
  @GET("/business/solutions")
  List<Solution> getSolutions(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param city
   * @param size
   * @param page
   * @return void
   */
  @GET("/business/solutions")
  void getSolutions(
    @Query("city") String city, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<Solution>> cb
  );
  
  /**
   * 
   * @param id
   * @return ServiceImportDetails
   */
  
  @GET("/business/service-import/{id}")
  ServiceImportDetails getServiceImport(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/business/service-import/{id}")
  void getServiceImport(
    @Path("id") Integer id,
   Callback<ServiceImportDetails> cb
  );
  
  /**
   * 
   * @param id
   * @return SolutionDetails
   */
  
  @GET("/business/solution/{id}")
  SolutionDetails getSolution(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/business/solution/{id}")
  void getSolution(
    @Path("id") Integer id,
   Callback<SolutionDetails> cb
  );
  
}
