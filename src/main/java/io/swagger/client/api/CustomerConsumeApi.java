package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CustomerConsumeOverview;
import io.swagger.client.model.FavoriteItem;
import io.swagger.client.model.OfflineCardV4;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CustomerConsumeApi {
  /**
   * 门店会员消费记录总览
   * 门店会员消费记录总览
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @return CustomerConsumeOverview
   */
  @GET("/shop/{shop_id}/customer/{contact_id}/consume-overview")
   CustomerConsumeOverview getConsumeOverview(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Query("start") String start, @Query("end") String end  );
    
  /**
   * 返回结果
   * 门店会员绑定会员卡
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param offlineCardV4 会员卡 (required)
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/customer/{contact_id}/card")
  public ApiResult addCustomerCard(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Body OfflineCardV4 offlineCardV4  );
    
  /**
   * 返回结果
   * 门店会员删除会员卡
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param cardId 会员卡编号 (required)
   * @return ApiResult
   */
  @DELETE("/shop/{shop_id}/customer/{contact_id}/card/{card_id}")
  public ApiResult deleteCustomerCard(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Path("card_id") Integer cardId  );
    
  /**
   * 返回结果
   * 获取偏好商品
   * @param shopId 门店id (required)
   * @param contactId 客户编号 (required)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页参数 (optional)
   * @return List<FavoriteItem>
   */
  @GET("/shop/{shop_id}/customer/{contact_id}/favorite-item")
   List<FavoriteItem> listFavoriteItems(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 门店会员绑定会员卡
   * 门店会员绑定会员卡
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param offlineCardV4 会员卡 (required)
   * @param cb 返回结果
   */
  @POST("/shop/{shop_id}/customer/{contact_id}/card")
  public void addCustomerCard(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Body OfflineCardV4 offlineCardV4, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 门店会员删除会员卡
   * 门店会员删除会员卡
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param cardId 会员卡编号 (required)
   * @param cb 返回结果
   */
  @DELETE("/shop/{shop_id}/customer/{contact_id}/card/{card_id}")
  public void deleteCustomerCard(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Path("card_id") Integer cardId, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 获取偏好商品
   * 获取偏好商品
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/customer/{contact_id}/favorite-item")
  public void listFavoriteItems(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<FavoriteItem>> cb  );
    
  /**
   * 门店会员消费记录总览
   * 门店会员消费记录总览
   * @param shopId 门店编号 (required)
   * @param contactId 客户编号 (required)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/customer/{contact_id}/consume-overview")
  public void getConsumeOverview(
    @Path("shop_id") Integer shopId, @Path("contact_id") Integer contactId, @Query("start") String start, @Query("end") String end, retrofit.Callback<CustomerConsumeOverview> cb  );
    
  
}
