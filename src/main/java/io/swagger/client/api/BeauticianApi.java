package io.swagger.client.api;

import io.swagger.client.model.AddItemRequest;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BankInfo;
import io.swagger.client.model.BeauticianDetails;
import io.swagger.client.model.BeauticianFinanceOverview;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianMetrics;
import io.swagger.client.model.BeauticianOutlooking;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.BonusPointItem;
import io.swagger.client.model.CardConsumer;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.CustomerDetails;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;
import io.swagger.client.model.Facet;
import io.swagger.client.model.InvitationItem;
import io.swagger.client.model.InvitationRequest;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.TipRequest;
import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BeauticianApi {
  
  /**
   * 更新美容师个人信息
   * 
   * @param body
   * @param id
   * @return ApiResult
   */
  
  @PUT("/beautician/{id}")
  ApiResult updateDetails(
    @Body BeauticianDetails body, @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 更新美容师个人信息
   * 
   * @param body
   * @param id
   * @return void
   */
  @PUT("/beautician/{id}")
  void updateDetails(
          @Body BeauticianDetails body, @Path("id") Integer id, Callback<ApiResult> cb
  );

  
  /**
   * 获取美容师详细信息
   * 
   * @param bid
   * @return BeauticianDetails
   */
  
  @GET("/beautician/{bid}/details")
  BeauticianDetails getDetails(
    @Path("bid") Integer bid
  );
  
  /**
   * asynchronous
   * 获取美容师详细信息
   * 
   * @param bid
   * @return void
   */
  @GET("/beautician/{bid}/details")
  void getDetails(
    @Path("bid") Integer bid, Callback<BeauticianDetails> cb
  );
  
  /**
   * 更新美容师银行信息
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @PUT("/beautician/{id}/bind-bank")
  ApiResult bindBank(
    @Path("id") Integer id, @Body BankInfo body
  );
  
  /**
   * asynchronous
   * 更新美容师银行信息
   * 
   * @param id
   * @param body
   * @return void
   */
  @PUT("/beautician/{id}/bind-bank")
  void bindBank(
    @Path("id") Integer id, @Body BankInfo body,
   Callback<ApiResult> cb
  );
  
  /**
   * 更新美容师个人资料
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @PUT("/beautician/{id}/profile")
  ApiResult updateProfile(
    @Path("id") Integer id, @Body BeauticianProfile body
  );
  
  /**
   * asynchronous
   * 更新美容师个人资料
   * 
   * @param id
   * @param body
   * @return void
   */
  @PUT("/beautician/{id}/profile")
  void updateProfile(
    @Path("id") Integer id, @Body BeauticianProfile body,
   Callback<ApiResult> cb
  );
  
  /**
   * 修改
   * 
   * @param bid
   * @param body
   * @return ApiResult
   */
  
  @PUT("/beautician/{bid}/items")
  ApiResult updateItems(
    @Path("bid") Integer bid, @Body AddItemRequest body
  );
  
  /**
   * asynchronous
   * 修改
   * 
   * @param bid
   * @param body
   * @return void
   */
  @PUT("/beautician/{bid}/items")
  void updateItems(
    @Path("bid") Integer bid, @Body AddItemRequest body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param bid
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{bid}/customers")
  ApiResult addCustomer(
    @Path("bid") Integer bid, @Body CustomerDetails body
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @param body
   * @return void
   */
  @POST("/beautician/{bid}/customers")
  void addCustomer(
    @Path("bid") Integer bid, @Body CustomerDetails body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{id}/accept")
  ApiResult acceptInvitation(
    @Path("id") Integer id, @Body InvitationRequest body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param body
   * @return void
   */
  @POST("/beautician/{id}/accept")
  void acceptInvitation(
    @Path("id") Integer id, @Body InvitationRequest body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{id}/tips")
  ApiResult addTip(
    @Path("id") Integer id, @Body TipRequest body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param body
   * @return void
   */
  @POST("/beautician/{id}/tips")
  void addTip(
    @Path("id") Integer id, @Body TipRequest body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{id}/work-log")
  ApiResult addWorkLog(
    @Path("id") Integer id, @Body WorkLogDetails body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param body
   * @return void
   */
  @POST("/beautician/{id}/work-log")
  void addWorkLog(
    @Path("id") Integer id, @Body WorkLogDetails body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param uid
   * @param body
   * @return ApiResult
   */
  
  @PUT("/beautician/{id}/customer/{uid}/card/consume")
  ApiResult consumeCard(
    @Path("id") Integer id, @Path("uid") Integer uid, @Body CardConsumer body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param uid
   * @param body
   * @return void
   */
  @PUT("/beautician/{id}/customer/{uid}/card/consume")
  void consumeCard(
    @Path("id") Integer id, @Path("uid") Integer uid, @Body CardConsumer body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param bid
   * @param cid
   * @param body
   * @return ApiResult
   */
  
  @PUT("/beautician/{bid}/customer/{cid}")
  ApiResult updateCustomer(
    @Path("bid") Integer bid, @Path("cid") Integer cid, @Body CustomerDetails body
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @param cid
   * @param body
   * @return void
   */
  @PUT("/beautician/{bid}/customer/{cid}")
  void updateCustomer(
    @Path("bid") Integer bid, @Path("cid") Integer cid, @Body CustomerDetails body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{id}/customer/{cid}/service-log")
  ApiResult addServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Body CustomerServiceLogDetails body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param body
   * @return void
   */
  @POST("/beautician/{id}/customer/{cid}/service-log")
  void addServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Body CustomerServiceLogDetails body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param logID
   * @return ApiResult
   */
  
  @DELETE("/beautician/{id}/customer/{cid}/service-log/{logID}")
  ApiResult removeServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param logID
   * @return void
   */
  @DELETE("/beautician/{id}/customer/{cid}/service-log/{logID}")
  void removeServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param bid
   * @param cid
   * @return ApiResult
   */
  
  @DELETE("/beautician/{bid}/customer/{cid}")
  ApiResult removeCustomer(
    @Path("bid") Integer bid, @Path("cid") Integer cid
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @param cid
   * @return void
   */
  @DELETE("/beautician/{bid}/customer/{cid}")
  void removeCustomer(
    @Path("bid") Integer bid, @Path("cid") Integer cid,
   Callback<ApiResult> cb
  );
  
  /**
   * 更新头像
   * 
   * @param id
   * @param head
   * @return ApiResult
   */
  @Multipart
  @POST("/beautician/{id}/profile/head")
  ApiResult uploadProfileHead(
    @Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head
  );
  
  /**
   * asynchronous
   * 更新头像
   * 
   * @param id
   * @param head
   * @return void
   */
  @Multipart
  @POST("/beautician/{id}/profile/head")
  void uploadProfileHead(
    @Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param bid
   * @return List<ServiceSimpleItem>
   */
  
  @GET("/beautician/{bid}/items")
  List<ServiceSimpleItem> getItems(
    @Path("bid") Integer bid, @Query("size") Integer size, @Query("page") Integer page, @Query("items_only") Boolean itemsOnly
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @return void
   */
  @GET("/beautician/{bid}/items")
  void getItems(
    @Path("bid") Integer bid, @Query("size") Integer size, @Query("page") Integer page, @Query("items_only") Boolean itemsOnly,
   Callback<List<ServiceSimpleItem>> cb
  );
  
  /**
   * 
   * @param bid
   * @param size
   * @param page
   * @return CommentGroup
   */
  
  @GET("/beautician/{bid}/comments")
  CommentGroup getComments(
    @Path("bid") Integer bid, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{bid}/comments")
  void getComments(
    @Path("bid") Integer bid, @Query("size") Integer size, @Query("page") Integer page,
   Callback<CommentGroup> cb
  );
  
  /**
   * 
   * @param id
   * @param filter
   * @param timestamp
   * @return List<CustomerItem>
   */
  
  @GET("/beautician/{id}/customer/all")
  List<CustomerItem> getCustomers(
    @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param filter
   * @param timestamp
   * @return void
   */
  @GET("/beautician/{id}/customer/all")
  void getCustomers(
    @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp,
   Callback<List<CustomerItem>> cb
  );
  
  /**
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param logID
   * @return CustomerServiceLogDetails
   */
  
  @GET("/beautician/{id}/customer/{cid}/service-log/{logID}")
  CustomerServiceLogDetails getServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param logID
   * @return void
   */
  @GET("/beautician/{id}/customer/{cid}/service-log/{logID}")
  void getServiceLog(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID,
   Callback<CustomerServiceLogDetails> cb
  );
  
  /**
   * 
   * @param key
   * @param date
   * @param size
   * @param page
   * @return List<CardHistory>
   */
  
  @GET("/beautician/{id}/card/history")
  List<CardHistory> getCardHistory(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param key
   * @param date
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{id}/card/history")
  void getCardHistory(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<CardHistory>> cb
  );
  
  /**
   * 
   * @param id
   * @param dayDate
   * @return BeauticianMetrics
   */
  
  @GET("/beautician/{id}/metrics")
  BeauticianMetrics getMetrics(
    @Path("id") Integer id, @Query("day_date") String dayDate
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param dayDate
   * @return void
   */
  @GET("/beautician/{id}/metrics")
  void getMetrics(
    @Path("id") Integer id, @Query("day_date") String dayDate,
   Callback<BeauticianMetrics> cb
  );
  
  /**
   * 搜索列表
   * 
   * @param text
   * @param longitude
   * @param latitude
   * @param order
   * @param distance
   * @param district
   * @param business
   * @param city
   * @param filter
   * @param size
   * @param page
   * @return List<BeauticianItem>
   */
  
  @GET("/beautician/list")
  List<BeauticianItem> searchBeauticians(
    @Query("text") String text, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district, @Query("business") Integer business, @Query("city") Integer city, @Query("filter") String filter, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 搜索列表
   * 
   * @param text
   * @param longitude
   * @param latitude
   * @param order
   * @param distance
   * @param district
   * @param business
   * @param city
   * @param filter
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/list")
  void searchBeauticians(
    @Query("text") String text, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district, @Query("business") Integer business, @Query("city") Integer city, @Query("filter") String filter, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<BeauticianItem>> cb
  );
  
  /**
   * 
   * 
   * @return List<Facet>
   */
  
  @GET("/beautician/facets")
  List<Facet> getFacets(
    
  );
  
  /**
   * asynchronous
   * 
   * 
   * @return void
   */
  @GET("/beautician/facets")
  void getFacets(
    
   Callback<List<Facet>> cb
  );
  
  /**
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param text
   * @param startDate
   * @param endDate
   * @param size
   * @param page
   * @return List<CustomerServiceLogDetails>
   */
  
  @GET("/beautician/{id}/customer/{cid}/service-log/search")
  List<CustomerServiceLogDetails> searchServiceLogs(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Query("text") String text, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param cid
   * @param inShop
   * @param text
   * @param startDate
   * @param endDate
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{id}/customer/{cid}/service-log/search")
  void searchServiceLogs(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Query("text") String text, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<CustomerServiceLogDetails>> cb
  );
  
  /**
   * 
   * @param bid
   * @return BeauticianOutlooking
   */
  
  @GET("/beautician/{bid}/outlooking")
  BeauticianOutlooking getOutlooking(
    @Path("bid") Integer bid
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @return void
   */
  @GET("/beautician/{bid}/outlooking")
  void getOutlooking(
    @Path("bid") Integer bid,
   Callback<BeauticianOutlooking> cb
  );
  
  /**
   * 
   * @param id
   * @param body
   * @return ApiResult
   */
  
  @POST("/beautician/{id}/reject")
  ApiResult rejectInvitation(
    @Path("id") Integer id, @Body InvitationRequest body
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param body
   * @return void
   */
  @POST("/beautician/{id}/reject")
  void rejectInvitation(
    @Path("id") Integer id, @Body InvitationRequest body,
   Callback<ApiResult> cb
  );
  
  /**
   * 
   * @param id
   * @param cid
   * @param inShop
   * @return CustomerServiceLogSummary
   */
  
  @GET("/beautician/{id}/customer/{cid}/service-log/summary")
  CustomerServiceLogSummary getServiceLogSummary(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param cid
   * @param inShop
   * @return void
   */
  @GET("/beautician/{id}/customer/{cid}/service-log/summary")
  void getServiceLogSummary(
    @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop,
   Callback<CustomerServiceLogSummary> cb
  );
  
  /**
   * 
   * @param id
   * @param logID
   * @return WorkLogDetails
   */
  
  @GET("/beautician/{id}/work-log/{logID}")
  WorkLogDetails getWorkLog(
    @Path("id") Integer id, @Path("logID") Integer logID
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param logID
   * @return void
   */
  @GET("/beautician/{id}/work-log/{logID}")
  void getWorkLog(
    @Path("id") Integer id, @Path("logID") Integer logID,
   Callback<WorkLogDetails> cb
  );
  
  /**
   * 
   * @param bid
   * @param date
   * @return List<ScheduleItem>
   */
  
  @GET("/beautician/{bid}/schedule")
  List<ScheduleItem> getSchedule(
    @Path("bid") Integer bid, @Query("date") String date
  );
  
  /**
   * asynchronous
   * 
   * @param bid
   * @param date
   * @return void
   */
  @GET("/beautician/{bid}/schedule")
  void getSchedule(
    @Path("bid") Integer bid, @Query("date") String date,
   Callback<List<ScheduleItem>> cb
  );
  
  /**
   * 
   * @param id
   * @param startDate
   * @param endDate
   * @param size
   * @param page
   * @return List<WorkLogItem>
   */
  
  @GET("/beautician/{id}/work-log/search")
  List<WorkLogItem> searchWorkLogs(
    @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param startDate
   * @param endDate
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{id}/work-log/search")
  void searchWorkLogs(
    @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<WorkLogItem>> cb
  );
  
  /**
   * 
   * @param id
   * @return BeauticianProfile
   */
  
  @GET("/beautician/{id}/profile")
  BeauticianProfile getProfile(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/beautician/{id}/profile")
  void getProfile(
    @Path("id") Integer id,
   Callback<BeauticianProfile> cb
  );
  
  /**
   * 
   * @param id
   * @param key
   * @param date
   * @param size
   * @param page
   * @return List<OrderItem>
   */
  
  @GET("/beautician/{id}/finance/details")
  List<OrderItem> getFinanceDetails(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param key
   * @param date
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{id}/finance/details")
  void getFinanceDetails(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<OrderItem>> cb
  );
  
  /**
   * 
   * @param id
   * @return BeauticianFinanceOverview
   */
  
  @GET("/beautician/{id}/finance/overview")
  BeauticianFinanceOverview getFinanceOverview(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/beautician/{id}/finance/overview")
  void getFinanceOverview(
    @Path("id") Integer id,
   Callback<BeauticianFinanceOverview> cb
  );
  
  /**
   * 
   * @param id
   * @param key
   * @param date
   * @param size
   * @param page
   * @return List<BonusPointItem>
   */
  
  @GET("/beautician/{id}/tips")
  List<BonusPointItem> getTips(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @param key
   * @param date
   * @param size
   * @param page
   * @return void
   */
  @GET("/beautician/{id}/tips")
  void getTips(
    @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page,
   Callback<List<BonusPointItem>> cb
  );
  
  /**
   * 
   * @param id
   * @return List<InvitationItem>
   */
  
  @GET("/beautician/{id}/invitations")
  List<InvitationItem> getInvitations(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/beautician/{id}/invitations")
  void getInvitations(
    @Path("id") Integer id,
   Callback<List<InvitationItem>> cb
  );
  
  /**
   * 
   * @param id
   * @return AppointmentItem
   */
  
  @GET("/beautician/{id}/appointment/most-recent")
  AppointmentItem getMostRecentAppointment(
    @Path("id") Integer id
  );
  
  /**
   * asynchronous
   * 
   * @param id
   * @return void
   */
  @GET("/beautician/{id}/appointment/most-recent")
  void getMostRecentAppointment(
    @Path("id") Integer id,
   Callback<AppointmentItem> cb
  );
  
}
