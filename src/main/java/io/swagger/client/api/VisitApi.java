package io.swagger.client.api;

import io.swagger.client.model.PlacementItemEntry;
import io.swagger.client.model.Response;
import io.swagger.client.model.ShopVisit;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit interface for visits and the goods list used with them. Each call has a value-returning
 * form that blocks and throws RetrofitError, and a void form that reports to its trailing
 * Callback; both share one verb and path. createVisitPlacement and createShopVisit post the same
 * ShopVisit type to different paths, so the path alone decides which kind of visit is recorded. In
 * listVisits every filter is optional, and null values are left out of the query. timeRange is
 * sent as one string, the start date and end date joined by ~. A null visitId is rejected before
 * sending.
 */
public interface VisitApi {

    /**
     * 电销拜访门店
     * @param body
     *            拜访信息 (optional)
     * @return Response
     */
    
    @POST("/visit/placement-visit")
    Response createVisitPlacement(
            @Body ShopVisit body
    );

    /**
     * 电销拜访门店
     * @param body
     *            拜访信息 (optional)
     */
    
    @POST("/visit/placement-visit")
    void createVisitPlacementAsync(
            @Body ShopVisit body, Callback<Response> cb
    );

    /**
     * 获取拜访记录
     * @param visitId
     *            拜访记录id (required)
     * @return ShopVisit
     */
    
    @GET("/visit/{id}")
    ShopVisit getVisit(
            @Path("id") Integer visitId
    );

    /**
     * 获取拜访记录
     * @param visitId
     *            拜访记录id (required)
     */
    
    @GET("/visit/{id}")
    void getVisitAsync(
            @Path("id") Integer visitId, Callback<ShopVisit> cb
    );

    /**
     * 获取拜访记录列表
     * @param timeRange
     *            时间范围（格式：起始日期~结束日期） (optional)
     * @param userId
     *            导购id (optional)
     * @param shopId
     *            门店id (optional)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;ShopVisit&gt;
     */
    
    @GET("/visit/list")
    List<ShopVisit> listVisits(
            @Query("time_range") String timeRange, @Query("user_id") Integer userId, @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取拜访记录列表
     * @param timeRange
     *            时间范围（格式：起始日期~结束日期） (optional)
     * @param userId
     *            导购id (optional)
     * @param shopId
     *            门店id (optional)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/visit/list")
    void listVisitsAsync(
            @Query("time_range") String timeRange, @Query("user_id") Integer userId, @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopVisit>> cb
    );

    /**
     * 获取商品列表
     * @param key
     *            搜索关键字 (optional)
     * @param size
     *            每页商品数量 (optional)
     * @param page
     *            查询页码 (optional)
     * @return List&lt;PlacementItemEntry&gt;
     */
    
    @GET("/visit/placement-item-list")
    List<PlacementItemEntry> getPlacementItemList(
            @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取商品列表
     * @param key
     *            搜索关键字 (optional)
     * @param size
     *            每页商品数量 (optional)
     * @param page
     *            查询页码 (optional)
     */
    
    @GET("/visit/placement-item-list")
    void getPlacementItemListAsync(
            @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<PlacementItemEntry>> cb
    );

    /**
     * 拜访轮询门店
     * @param body
     *            拜访信息 (optional)
     * @return Response
     */
    
    @POST("/visit/shop-visit")
    Response createShopVisit(
            @Body ShopVisit body
    );

    /**
     * 拜访轮询门店
     * @param body
     *            拜访信息 (optional)
     */
    
    @POST("/visit/shop-visit")
    void createShopVisitAsync(
            @Body ShopVisit body, Callback<Response> cb
    );

}
