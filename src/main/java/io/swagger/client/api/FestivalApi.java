package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.FestivalTemplateV4;
import io.swagger.client.model.FestivalV4;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FestivalApi {
  /**
   * 返回结果
   * 获取启动页推广信息
   * @return ApiResult
   */
  @GET("/app/boot-page")
   ApiResult getBootPage(
    );
    
  /**
   * 获取门店最近在推广的节日模板列表
   * 获取门店最近在推广的节日模板列表
   * @param shopId shop_id (required)
   * @return List<FestivalTemplateV4>
   */
  @GET("/shop/{shop_id}/recent-festival-template")
   List<FestivalTemplateV4> listRecentFestivalTemplates(
    @Path("shop_id") Integer shopId  );
    
  /**
   * 获取门店给客户推广的节日管理活动
   * 获取门店给客户推广的节日管理活动
   * @param shopId shop_id (required)
   * @param month 月份 (optional)
   * @return List<FestivalV4>
   */
  @GET("/shop/{shop_id}/festivals")
   List<FestivalV4> listFestivals(
    @Path("shop_id") Integer shopId, @Query("month") String month  );
    
  /**
   * 获取门店给客户推广的节日管理活动
   * 获取门店给客户推广的节日管理活动
   * @param shopId shop_id (required)
   * @param month 月份 (optional)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/festivals")
  public void listFestivals(
    @Path("shop_id") Integer shopId, @Query("month") String month, retrofit.Callback<List<FestivalV4>> cb  );
    
  /**
   * 获取门店最近在推广的节日模板列表
   * 获取门店最近在推广的节日模板列表
   * @param shopId shop_id (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/recent-festival-template")
  public void listRecentFestivalTemplates(
    @Path("shop_id") Integer shopId, retrofit.Callback<List<FestivalTemplateV4>> cb  );
    
  /**
   * 返回结果
   * 获取启动页推广信息
   * @param cb 返回结果
   */
  @GET("/app/boot-page")
  public void getBootPage(
    retrofit.Callback<ApiResult> cb  );
    
  
}
