package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CrowdFundingActGeneralInfo;
import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingViTemplate;
import io.swagger.client.model.V2CfActGeneralInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CrowdFundingApi {
  /**
   * 活动详情信息
   * 获取某次活动的详细信息
   * @param activityId (required)
   * @param openId (optional)
   * @param instanceId (optional)
   * @return CrowdFundingActInfo
   */
  @GET("/crowd-funding/{activity_id}/get-details")
   CrowdFundingActInfo getActivityDetails(
    @Path("activity_id") Integer activityId, @Query("open_id") String openId, @Query("instance_id") Integer instanceId  );
    
  /**
   * 返回值
   * 活动创建和修改
   * @param crowdFundingActInfo 活动 (required)
   * @return ApiResult
   */
  @POST("/crowd-funding/add-modify")
  public ApiResult addModifyActivity(
    @Body CrowdFundingActInfo crowdFundingActInfo  );
    
  /**
   * 返回值
   * 隐藏或显示活动
   * @param shopId 门店编号 (required)
   * @param crowdFundingActInfo  (required)
   * @return ApiResult
   */
  @POST("/crowd-funding/{shop_id}/on-off")
  public ApiResult setActivityOnOff(
    @Path("shop_id") Integer shopId, @Body CrowdFundingActInfo crowdFundingActInfo  );
    
  /**
   * 返回值
   * 获取活动模板
   * @return List<CrowdFundingViTemplate>
   */
  @GET("/crowd-funding/get-template")
   List<CrowdFundingViTemplate> getTemplate(
    );
    
  /**
   * 门店筹划活动列表
   * 门店活动列表
   * @param shopId 门店编号 (required)
   * @param size 页大小 (optional)
   * @param page 页序号 (optional)
   * @return List<CrowdFundingActGeneralInfo>
   */
  @GET("/crowd-funding/shop/{shop_id}/list")
   List<CrowdFundingActGeneralInfo> listShopActivities(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 门店筹划活动列表 V2
   * 门店活动列表
   * @param shopId 门店id (required)
   * @param size 页大小 (optional)
   * @param curPage 当前页 (optional)
   * @param filterParam 筛选参数 (optional)
   * @return List<V2CfActGeneralInfo>
   */
  @GET("/crowd-funding/shop/{shop_id}/v2/list")
   List<V2CfActGeneralInfo> listShopActivitiesV2(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("cur_page") Integer curPage, @Query("filter_param") Integer filterParam  );
    
  /**
   * 活动创建和修改
   * 活动创建和修改
   * @param crowdFundingActInfo 活动 (required)
   * @param cb 返回值
   */
  @POST("/crowd-funding/add-modify")
  public void addModifyActivity(
    @Body CrowdFundingActInfo crowdFundingActInfo, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 隐藏或显示活动
   * 隐藏或显示活动
   * @param shopId 门店编号 (required)
   * @param crowdFundingActInfo  (required)
   * @param cb 返回值
   */
  @POST("/crowd-funding/{shop_id}/on-off")
  public void setActivityOnOff(
    @Path("shop_id") Integer shopId, @Body CrowdFundingActInfo crowdFundingActInfo, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 门店筹划活动列表 V2
   * 门店筹划活动列表 V2
   * @param shopId 门店id (required)
   * @param size 页大小 (optional)
   * @param curPage 当前页 (optional)
   * @param filterParam 筛选参数 (optional)
   * @param cb 返回结果
   */
  @GET("/crowd-funding/shop/{shop_id}/v2/list")
  public void listShopActivitiesV2(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("cur_page") Integer curPage, @Query("filter_param") Integer filterParam, retrofit.Callback<List<V2CfActGeneralInfo>> cb  );
    
  /**
   * 门店筹划活动列表
   * 门店筹划活动列表
   * @param shopId 门店编号 (required)
   * @param size 页大小 (optional)
   * @param page 页序号 (optional)
   * @param cb 返回值
   */
  @GET("/crowd-funding/shop/{shop_id}/list")
  public void listShopActivities(
    @Path("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<CrowdFundingActGeneralInfo>> cb  );
    
  /**
   * 活动详情信息
   * 活动详情信息
   * @param activityId (required)
   * @param openId (optional)
   * @param instanceId (optional)
   * @param cb 返回结果
   */
  @GET("/crowd-funding/{activity_id}/get-details")
  public void getActivityDetails(
    @Path("activity_id") Integer activityId, @Query("open_id") String openId, @Query("instance_id") Integer instanceId, retrofit.Callback<CrowdFundingActInfo> cb  );
    
  /**
   * 获取活动模板
   * 获取活动模板
   * @param cb 返回值
   */
  @GET("/crowd-funding/get-template")
  public void getTemplate(
    retrofit.Callback<List<CrowdFundingViTemplate>> cb  );
    
  
}
