package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ConsumeDetail;
import io.swagger.client.model.ConsumeSummary;
import io.swagger.client.model.ItemRanking;
import io.swagger.client.model.OfflineConsume;
import io.swagger.client.model.OnlineGroupCardConsumeDetail;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ConsumeApi {
  /**
   * 返回结果
   * 获取商品消费排行
   * @param shopId 门店id (required)
   * @param type 消费类型 (optional)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页参数 (optional)
   * @return ItemRanking
   */
  @GET("/shop/{shop_id}/consume/items-ranking")
   ItemRanking getItemsRanking(
    @Path("shop_id") Integer shopId, @Query("type") String type, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 返回结果
   * 添加其他消费情况
   * @param shopId 门店id (required)
   * @param offlineConsume 自定义消费信息 (required)
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/consume/unknown-customer")
  public ApiResult addUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Body OfflineConsume offlineConsume  );
    
  /**
   * 返回结果
   * 删除门店订单详情
   * @param shopId 门店id (required)
   * @param consumeId 订单详情id (required)
   * @return ApiResult
   */
  @DELETE("/shop/{shop_id}/consume/unknown-customer")
  public ApiResult deleteUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 返回结果
   * 查询门店消费流水
   * @param shopId 门店id (required)
   * @param type 消费类型 (optional)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页数 (optional)
   * @param key 关键词 (optional)
   * @return List<ConsumeSummary>
   */
  @GET("/shop/{shop_id}/consume/list")
   List<ConsumeSummary> getConsumeList(
    @Path("shop_id") Integer shopId, @Query("type") String type, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page, @Query("key") String key  );
    
  /**
   * 添加其他消费情况
   * 添加其他消费情况
   * @param shopId 门店id (required)
   * @param offlineConsume 自定义消费信息 (required)
   * @param cb 返回结果
   */
  @POST("/shop/{shop_id}/consume/unknown-customer")
  public void addUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Body OfflineConsume offlineConsume, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 删除门店订单详情
   * 删除门店订单详情
   * @param shopId 门店id (required)
   * @param consumeId 订单详情id (required)
   * @param cb 返回结果
   */
  @DELETE("/shop/{shop_id}/consume/unknown-customer")
  public void deleteUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 查询门店消费流水
   * 查询门店消费流水
   * @param shopId 门店id (required)
   * @param type 消费类型 (optional)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页数 (optional)
   * @param key 关键词 (optional)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/list")
  public void getConsumeList(
    @Path("shop_id") Integer shopId, @Query("type") String type, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page, @Query("key") String key, retrofit.Callback<List<ConsumeSummary>> cb  );
    
  /**
   * 获取商品消费排行
   * 获取商品消费排行
   * @param shopId 门店id (required)
   * @param type 消费类型 (optional)
   * @param start 开始时间 (optional)
   * @param end 结束时间 (optional)
   * @param size 单页返回条数 (optional)
   * @param page 分页参数 (optional)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/items-ranking")
  public void getItemsRanking(
    @Path("shop_id") Integer shopId, @Query("type") String type, @Query("start") String start, @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<ItemRanking> cb  );
    
  /**
   * 获取线上课程卡购买记录详情
   * 获取线上课程卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/online-course-card-buy")
  public ConsumeDetail getOnlineCourseCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取线上课程卡购买记录详情
   * 获取线上课程卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/online-course-card-buy")
  public void getOnlineCourseCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  /**
   * 获取线下课程卡消费记录详情
   * 获取线下课程卡消费记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/offline-course-card-consume")
  public ConsumeDetail getOfflineCourseCardConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取线下课程卡消费记录详情
   * 获取线下课程卡消费记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/offline-course-card-consume")
  public void getOfflineCourseCardConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  /**
   * 获取线上储值卡购买记录详情
   * 获取线上储值卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/online-recharge-card-buy")
  public ConsumeDetail getOnlineRechargeCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取线上储值卡购买记录详情
   * 获取线上储值卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/online-recharge-card-buy")
  public void getOnlineRechargeCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  /**
   * 获取线下储值卡消费记录详情
   * 获取线下储值卡消费记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/offline-recharge-card-consume")
  public ConsumeDetail getOfflineRechargeCardConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取线下储值卡消费记录详情
   * 获取线下储值卡消费记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/offline-recharge-card-consume")
  public void getOfflineRechargeCardConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  /**
   * 线上订单
   * 线上订单详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/online-order")
  public ConsumeDetail getOnlineOrder(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 线上订单
   * 线上订单详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/online-order")
  public void getOnlineOrder(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  /**
   * 获取线上团购卡购买记录详情
   * 获取线上团购卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return OnlineGroupCardConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/online-group-card-buy")
  public OnlineGroupCardConsumeDetail getOnlineGroupCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取线上团购卡购买记录详情
   * 获取线上团购卡购买记录详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/online-group-card-buy")
  public void getOnlineGroupCardBuy(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<OnlineGroupCardConsumeDetail> cb  );
    
  /**
   * 获取其他消费详情
   * 获取其他消费详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @return ConsumeDetail
   */
  @GET("/shop/{shop_id}/consume/unknown-customer")
  public ConsumeDetail getUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId  );
    
  /**
   * 获取其他消费详情
   * 获取其他消费详情
   * @param shopId 门店ID (required)
   * @param consumeId 记录ID (required)
   * @param cb 返回结果
   */
  @GET("/shop/{shop_id}/consume/unknown-customer")
  public void getUnknownCustomerConsume(
    @Path("shop_id") Integer shopId, @Query("consume_id") Integer consumeId, retrofit.Callback<ConsumeDetail> cb  );
    
  
}
