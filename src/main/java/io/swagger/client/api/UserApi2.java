package io.swagger.client.api;

import io.swagger.client.model.Activity2;
import io.swagger.client.model.AppPerformanceSummary;
import io.swagger.client.model.City;
import io.swagger.client.model.GuideResume;
import io.swagger.client.model.IncomeByMonth;
import io.swagger.client.model.KeyShopMark;
import io.swagger.client.model.NewShop;
import io.swagger.client.model.OngoingShopSales;
import io.swagger.client.model.Performance;
import io.swagger.client.model.PlacementItem;
import io.swagger.client.model.PlacementSalesOrder;
import io.swagger.client.model.PrePayOrderInfo;
import io.swagger.client.model.QrPayInfo;
import io.swagger.client.model.Response;
import io.swagger.client.model.Sales;
import io.swagger.client.model.ShopInviteItem;
import io.swagger.client.model.ShopListItem;
import io.swagger.client.model.ShopSalesItem;
import io.swagger.client.model.ShopTrainStatus;
import io.swagger.client.model.SimpleShopItem;
import io.swagger.client.model.WorkLog;
import io.swagger.client.model.WorkLogItem2;
import io.swagger.client.model.XnrActivityInviteOrder;
import io.swagger.client.model.XnrAdvertisement;
import io.swagger.client.model.XnrUserAlipay;
import io.swagger.client.model.XnrUserMyAppPerformanceList;
import io.swagger.client.model.XnrUserMyShopSummary;
import io.swagger.client.model.XnrUserMyShopsOverview;
import io.swagger.client.model.XnrUserMyTraining;
import io.swagger.client.model.XnrUserMyWithdrawCoin;
import io.swagger.client.model.XnrUserWithdraw;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserApi2 {

    /**
     * 更新导购简历
     * @param user
     *            用户id (required)
     * @param body  导购简历信息 (optional)
     * @return Response
     */
    
    @PUT("/user/{id}/resume")
    Response updateResume(
            @Path("id") Integer user, @Body GuideResume body
    );

    /**
     * 更新导购简历
     * @param user
     *            用户id (required)
     * @param body  导购简历信息 (optional)
     */
    
    @PUT("/user/{id}/resume")
    void updateResumeAsync(
            @Path("id") Integer user, @Body GuideResume body, Callback<Response> cb
    );

    /**
     * 转介绍支付下单接口
     * @param body  (optional)
     * @return PrePayOrderInfo
     */
    
    @POST("/activity-invite/order")
    PrePayOrderInfo createActivityInviteOrder(
            @Body XnrActivityInviteOrder body
    );

    /**
     * 转介绍支付下单接口
     * @param body  (optional)
     */
    
    @POST("/activity-invite/order")
    void createActivityInviteOrderAsync(
            @Body XnrActivityInviteOrder body, Callback<PrePayOrderInfo> cb
    );

    /**
     * 请求转介绍订单的支付二维码
     * 
     * @param body
     *            下单支付信息 (optional)
     * @return QrPayInfo
     */
    
    @POST("/activity-invite/order/pre-pay")
    QrPayInfo prePayActivityInviteOrder(
            @Body PrePayOrderInfo body
    );

    /**
     * 请求转介绍订单的支付二维码
     * 
     * @param body
     *            下单支付信息 (optional)
     */
    
    @POST("/activity-invite/order/pre-pay")
    void prePayActivityInviteOrderAsync(
            @Body PrePayOrderInfo body, Callback<QrPayInfo> cb
    );

    /**
     * 导购更新工作日志
     * 
     * @param body
     *            导购工作日志信息 (optional)
     * @param user
     *            用户id (required)
     * @return Response
     */
    
    @PUT("/user/{id}/add-work-log")
    Response addWorkLog(
            @Path("id") Integer user, @Body WorkLog body
    );

    /**
     * 导购更新工作日志
     * 
     * @param body
     *            导购工作日志信息 (optional)
     * @param user
     *            用户id (required)
     */
    
    @PUT("/user/{id}/add-work-log")
    void addWorkLogAsync(
            @Path("id") Integer user, @Body WorkLog body, Callback<Response> cb
    );

    /**
     * 标记重点门店
     * @param user
     *            导购用户id (required)
     * @param body  重点门店信息 (optional)
     * @return Response
     */
    
    @POST("/user/{id}/mark-key-shop")
    Response markKeyShop(
            @Path("id") Integer user, @Body KeyShopMark body
    );

    /**
     * 标记重点门店
     * @param user
     *            导购用户id (required)
     * @param body  重点门店信息 (optional)
     */
    
    @POST("/user/{id}/mark-key-shop")
    void markKeyShopAsync(
            @Path("id") Integer user, @Body KeyShopMark body, Callback<Response> cb
    );

    /**
     * Posts one ShopInviteItem for the user in {id}. getShopInvites reads the same path with GET
     * and returns the same ShopInviteItem type, so a field added to that model travels in both
     * directions. The returned Response is the converted model body, and failures surface as
     * RetrofitError. A null user is rejected before the request is built, as is a null body.
     */
    @POST("/user/{id}/shop-invite")
    Response inviteShop(
            @Path("id") Integer user, @Body ShopInviteItem body
    );

    /**
     * Asynchronous twin of inviteShop with the same verb, path and body. It returns at once, and
     * the Callback receives either the converted Response or the RetrofitError. Keep its
     * annotations in step with inviteShop, since nothing ties the two together at compile time.
     */
    @POST("/user/{id}/shop-invite")
    void inviteShopAsync(
            @Path("id") Integer user, @Body ShopInviteItem body, Callback<Response> cb
    );

    /**
     * 导购门店审核放弃
     * @param user
     *            用户id (required)
     * @param body
     *            门店信息 (optional)
     * @return Response
     */
    
    @PUT("/user/{id}/abandon-shop")
    Response abandonShop(
            @Path("id") Integer user, @Body SimpleShopItem body
    );

    /**
     * 导购门店审核放弃
     * @param user
     *            用户id (required)
     * @param body
     *            门店信息 (optional)
     */
    
    @PUT("/user/{id}/abandon-shop")
    void abandonShopAsync(
            @Path("id") Integer user, @Body SimpleShopItem body, Callback<Response> cb
    );

    /**
     * 导购绑定支付宝用户信息
     * 
     * @param body
     *            绑定支付宝用户信息 (optional)
     * @param user
     *            用户id (required)
     * @return Response
     */
    
    @PUT("/user/{id}/bind-alipay")
    Response bindAlipay(
            @Path("id") Integer user, @Body XnrUserAlipay body
    );

    /**
     * 导购绑定支付宝用户信息
     * 
     * @param body
     *            绑定支付宝用户信息 (optional)
     * @param user
     *            用户id (required)
     */
    
    @PUT("/user/{id}/bind-alipay")
    void bindAlipayAsync(
            @Path("id") Integer user, @Body XnrUserAlipay body, Callback<Response> cb
    );

    /**
     * 提交提现申请
     * 
     * @param body
     *            提交提现申请信息 (optional)
     * @param user
     *            用户id (required)
     * @return Response
     */
    
    @PUT("/user/{id}/withdraw-mn-coin")
    Response withdrawMnCoin(
            @Path("id") Integer user, @Body XnrUserWithdraw body
    );

    /**
     * 提交提现申请
     * 
     * @param body
     *            提交提现申请信息 (optional)
     * @param user
     *            用户id (required)
     */
    
    @PUT("/user/{id}/withdraw-mn-coin")
    void withdrawMnCoinAsync(
            @Path("id") Integer user, @Body XnrUserWithdraw body, Callback<Response> cb
    );

    /**
     * 导购更新培训状态
     * 
     * @param body
     *            修改培训状态信息 (optional)
     * @param user
     *            用户id (required)
     * @param shop
     *            门店id (required)
     * @return Response
     */
    
    @PUT("/user/{id}/shop/{shopId}/update-train-status")
    Response updateTrainStatus(
            @Path("id") Integer user, @Path("shopId") Integer shop, @Body ShopTrainStatus body
    );

    /**
     * 导购更新培训状态
     * 
     * @param body
     *            修改培训状态信息 (optional)
     * @param user
     *            用户id (required)
     * @param shop
     *            门店id (required)
     */
    
    @PUT("/user/{id}/shop/{shopId}/update-train-status")
    void updateTrainStatusAsync(
            @Path("id") Integer user, @Path("shopId") Integer shop, @Body ShopTrainStatus body, Callback<Response> cb
    );

    /**
     * 获取当前可用物料
     * 导购获取当前城市的可用物料
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param ads_type
     *            物料类型 (optional)
     * @return List&lt;XnrAdvertisement&gt;
     */
    
    @GET("/user/{id}/advertisement")
    List<XnrAdvertisement> getAdvertisements(
            @Path("id") Integer user, @Query("city") Integer city, @Query("type") Integer ads_type
    );

    /**
     * 获取当前可用物料
     * 导购获取当前城市的可用物料
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param ads_type
     *            物料类型 (optional)
     */
    
    @GET("/user/{id}/advertisement")
    void getAdvertisementsAsync(
            @Path("id") Integer user, @Query("city") Integer city, @Query("type") Integer ads_type, Callback<List<XnrAdvertisement>> cb
    );

    /**
     * 批量签约门店
     * @param user
     *            签约用户 (required)
     * @param actInviteId
     *            单据id (required)
     * @param body
     *            门店信息 (optional)
     * @return Response
     */
    
    @PUT("/user/{id}/activity-invite/{inviteId}/add-shop")
    Response addShopToInvite(
            @Path("id") Integer user, @Path("inviteId") Integer actInviteId, @Body List<SimpleShopItem> body
    );

    /**
     * 批量签约门店
     * @param user
     *            签约用户 (required)
     * @param actInviteId
     *            单据id (required)
     * @param body
     *            门店信息 (optional)
     */
    
    @PUT("/user/{id}/activity-invite/{inviteId}/add-shop")
    void addShopToInviteAsync(
            @Path("id") Integer user, @Path("inviteId") Integer actInviteId, @Body List<SimpleShopItem> body, Callback<Response> cb
    );

    /**
     * 获取转介绍单据包含的门店列表
     * 
     * @param user
     *            用户ID (required)
     * @param actInviteId
     *            转介绍单据ID (required)
     * @return List&lt;SimpleShopItem&gt;
     */
    
    @GET("/user/{id}/activity-invite/{inviteId}/shop-list")
    List<SimpleShopItem> getInviteShopList(
            @Path("id") Integer user, @Path("inviteId") Integer actInviteId
    );

    /**
     * 获取转介绍单据包含的门店列表
     * 
     * @param user
     *            用户ID (required)
     * @param actInviteId
     *            转介绍单据ID (required)
     */
    
    @GET("/user/{id}/activity-invite/{inviteId}/shop-list")
    void getInviteShopListAsync(
            @Path("id") Integer user, @Path("inviteId") Integer actInviteId, Callback<List<SimpleShopItem>> cb
    );

    /**
     * 导购查询指定月份所得
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return IncomeByMonth
     */
    
    @GET("/user/{id}/month/{month}/my-income")
    IncomeByMonth getMonthIncome(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 导购查询指定月份所得
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/month/{month}/my-income")
    void getMonthIncomeAsync(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page, Callback<IncomeByMonth> cb
    );

    /**
     * 获取当前门店列表
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param type
     *            门店类型 (optional)
     * @param district
     *            行政区 (optional)
     * @param level
     *            门店等级 (optional)
     * @param key
     *            查询关键字 (optional)
     * @param is_search_name_only
     *            是否只查询门店名 (optional)
     * @param size
     *            页大小 (optional)
     * @param page
     *            页码 (optional)
     * @param longitude
     *            经度 (optional)
     * @param latitude
     *            纬度 (optional)
     * @return List&lt;ShopListItem&gt;
     */
    
    @GET("/user/{id}/get-shop-list")
    List<ShopListItem> getShops(
            @Path("id") Integer user, @Query("city") String city, @Query("type") String type, @Query("district") String district, @Query("level") String level, @Query("key") String key, @Query("is_search_name_only") Boolean is_search_name_only, @Query("size") Integer size, @Query("page") Integer page, @Query("longitude") Double longitude, @Query("latitude") Double latitude
    );

    /**
     * 获取当前门店列表
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param type
     *            门店类型 (optional)
     * @param district
     *            行政区 (optional)
     * @param level
     *            门店等级 (optional)
     * @param key
     *            查询关键字 (optional)
     * @param is_search_name_only
     *            是否只查询门店名 (optional)
     * @param size
     *            页大小 (optional)
     * @param page
     *            页码 (optional)
     * @param longitude
     *            经度 (optional)
     * @param latitude
     *            纬度 (optional)
     */
    
    @GET("/user/{id}/get-shop-list")
    void getShopsAsync(
            @Path("id") Integer user, @Query("city") String city, @Query("type") String type, @Query("district") String district, @Query("level") String level, @Query("key") String key, @Query("is_search_name_only") Boolean is_search_name_only, @Query("size") Integer size, @Query("page") Integer page, @Query("longitude") Double longitude, @Query("latitude") Double latitude, Callback<List<ShopListItem>> cb
    );

    /**
     * 获取工作日志列表
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param startDate
     *            查询起始日期（格式：yyyy-mm-dd） (optional)
     * @param endDate
     *            查询结束日期（格式：yyyy-mm-dd） (optional)
     * @return List&lt;WorkLogItem2&gt;
     */
    
    @GET("/user/{id}/get-work-log-list")
    List<WorkLogItem2> getWorkLogs(
            @Path("id") Integer user, @Query("city") String city, @Query("start_date") String startDate, @Query("end_date") String endDate
    );

    /**
     * 获取工作日志列表
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @param startDate
     *            查询起始日期（格式：yyyy-mm-dd） (optional)
     * @param endDate
     *            查询结束日期（格式：yyyy-mm-dd） (optional)
     */
    
    @GET("/user/{id}/get-work-log-list")
    void getWorkLogsAsync(
            @Path("id") Integer user, @Query("city") String city, @Query("start_date") String startDate, @Query("end_date") String endDate, Callback<List<WorkLogItem2>> cb
    );

    /**
     * 获取导购某个月上架列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @return XnrUserMyAppPerformanceList
     */
    
    @GET("/user/{id}/month/{month}/my-app-performance-list")
    XnrUserMyAppPerformanceList getAppPerformanceList(
            @Path("id") Integer user, @Path("month") String month
    );

    /**
     * 获取导购某个月上架列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     */
    
    @GET("/user/{id}/month/{month}/my-app-performance-list")
    void getAppPerformanceListAsync(
            @Path("id") Integer user, @Path("month") String month, Callback<XnrUserMyAppPerformanceList> cb
    );

    /**
     * 获取导购的简历信息
     * 
     * @param user
     *            要获取简历的用户id (required)
     * @return GuideResume
     */
    
    @GET("/user/{id}/resume")
    GuideResume getResume(
            @Path("id") Integer user
    );

    /**
     * 获取导购的简历信息
     * 
     * @param user
     *            要获取简历的用户id (required)
     */
    
    @GET("/user/{id}/resume")
    void getResumeAsync(
            @Path("id") Integer user, Callback<GuideResume> cb
    );

    /**
     * 获取导购当前开店数量
     * @return OngoingShopSales
     */
    
    @GET("/user/shop-sales/ongoing")
    OngoingShopSales getOngoingShopSales();

    /**
     * 获取导购当前开店数量
     */
    
    @GET("/user/shop-sales/ongoing")
    void getOngoingShopSalesAsync(
            Callback<OngoingShopSales> cb
    );

    /**
     * 导购领门店
     * @param user
     *            用户id (required)
     * @param body
     *            领用门店信息 (optional)
     * @return Response
     */
    
    @PUT("/user/{id}/add-public-sea-shop")
    Response addPublicSeaShop(
            @Path("id") Integer user, @Body SimpleShopItem body
    );

    /**
     * 导购领门店
     * @param user
     *            用户id (required)
     * @param body
     *            领用门店信息 (optional)
     */
    
    @PUT("/user/{id}/add-public-sea-shop")
    void addPublicSeaShopAsync(
            @Path("id") Integer user, @Body SimpleShopItem body, Callback<Response> cb
    );

    /**
     * 获取导购某个月绩效汇总
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @return AppPerformanceSummary
     */
    
    @GET("/user/{id}/month/{month}/my-app-performance-summary")
    AppPerformanceSummary getPerformanceSummary(
            @Path("id") Integer user, @Path("month") String month
    );

    /**
     * 获取导购某个月绩效汇总
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     */
    
    @GET("/user/{id}/month/{month}/my-app-performance-summary")
    void getPerformanceSummaryAsync(
            @Path("id") Integer user, @Path("month") String month, Callback<AppPerformanceSummary> cb
    );

    /**
     * 获取转介绍活动列表
     * @param user
     *            用户id (required)
     * @return List&lt;Activity2&gt;
     */
    
    @GET("/user/{id}/activity-invite/activity-list")
    List<Activity2> getActivityList(
            @Path("id") Integer user
    );

    /**
     * 获取转介绍活动列表
     * @param user
     *            用户id (required)
     */
    
    @GET("/user/{id}/activity-invite/activity-list")
    void getActivityListAsync(
            @Path("id") Integer user, Callback<List<Activity2>> cb
    );

    /**
     * 获取导购的门店邀请列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;ShopInviteItem&gt;
     */
    
    @GET("/user/{id}/shop-invite")
    List<ShopInviteItem> getShopInvites(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取导购的门店邀请列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/shop-invite")
    void getShopInvitesAsync(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopInviteItem>> cb
    );

    /**
     * 获取导购某个月的新门店列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;NewShop&gt;
     */
    
    @GET("/user/{id}/month/{month}/new-shop")
    List<NewShop> getNewShops(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取导购某个月的新门店列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/month/{month}/new-shop")
    void getNewShopsAsync(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page, Callback<List<NewShop>> cb
    );

    /**
     * 导购延迟放弃审核
     * @param user
     *            用户id (required)
     * @param body
     *            延迟放弃门店 (optional)
     * @return Response
     */
    
    @POST("/user/{id}/delay-abandon-shop")
    Response delayAbandonShop(
            @Path("id") Integer user, @Body SimpleShopItem body
    );

    /**
     * 导购延迟放弃审核
     * @param user
     *            用户id (required)
     * @param body
     *            延迟放弃门店 (optional)
     */
    
    @POST("/user/{id}/delay-abandon-shop")
    void delayAbandonShopAsync(
            @Path("id") Integer user, @Body SimpleShopItem body, Callback<Response> cb
    );

    /**
     * 导购查询指定月份绩效
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     * @return Performance
     */
    
    @GET("/user/{id}/month/{month}/my-performance")
    Performance getPerformance(
            @Path("id") Integer user, @Path("month") String month
    );

    /**
     * 导购查询指定月份绩效
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     */
    
    @GET("/user/{id}/month/{month}/my-performance")
    void getPerformanceAsync(
            @Path("id") Integer user, @Path("month") String month, Callback<Performance> cb
    );

    /**
     * 导购获取所签约的门店统计信息
     * 
     * @param user
     *            用户id (required)
     * @return XnrUserMyShopSummary
     */
    
    @GET("/user/{id}/my_shop_summary")
    XnrUserMyShopSummary getShopSummary(
            @Path("id") Integer user
    );

    /**
     * 导购获取所签约的门店统计信息
     * 
     * @param user
     *            用户id (required)
     */
    
    @GET("/user/{id}/my_shop_summary")
    void getShopSummaryAsync(
            @Path("id") Integer user, Callback<XnrUserMyShopSummary> cb
    );

    /**
     * 获取已售门店列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;ShopSalesItem&gt;
     */
    
    @GET("/user/{id}/shop-sales-list")
    List<ShopSalesItem> getShopSalesList(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取已售门店列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/shop-sales-list")
    void getShopSalesListAsync(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopSalesItem>> cb
    );

    /**
     * 获取导购某个月上架汇总
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;PlacementItem&gt;
     */
    
    @GET("/user/{id}/month/{month}/placement-item")
    List<PlacementItem> getPlacementItems(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取导购某个月上架汇总
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/month/{month}/placement-item")
    void getPlacementItemsAsync(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page, Callback<List<PlacementItem>> cb
    );

    /**
     * 导购获取开单列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return Sales
     */
    
    @GET("/user/{id}/month/{month}/sales")
    Sales getSales(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 导购获取开单列表
     * @param user
     *            用户id (required)
     * @param month
     *            查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/month/{month}/sales")
    void getSalesAsync(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page, Callback<Sales> cb
    );

    /**
     * 导购获取各状态签约的门店信息
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     * @return XnrUserMyShopsOverview
     */
    
    @GET("/user/{id}/get-my-shops-overview")
    XnrUserMyShopsOverview getShopsOverview(
            @Path("id") Integer user, @Query("city") String city
    );

    /**
     * 导购获取各状态签约的门店信息
     * 
     * @param user
     *            用户id (required)
     * @param city
     *            城市id (optional)
     */
    
    @GET("/user/{id}/get-my-shops-overview")
    void getShopsOverviewAsync(
            @Path("id") Integer user, @Query("city") String city, Callback<XnrUserMyShopsOverview> cb
    );

    /**
     * 导购查询可提现金额及提现信息
     * 
     * @param user
     *            用户id (required)
     * @return XnrUserMyWithdrawCoin
     */
    
    @GET("/user/{id}/my-mn-coin")
    XnrUserMyWithdrawCoin getMnCoin(
            @Path("id") Integer user
    );

    /**
     * 导购查询可提现金额及提现信息
     * 
     * @param user
     *            用户id (required)
     */
    
    @GET("/user/{id}/my-mn-coin")
    void getMnCoinAsync(
            @Path("id") Integer user, Callback<XnrUserMyWithdrawCoin> cb
    );

    /**
     * 获取导购订单列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return List&lt;PlacementSalesOrder&gt;
     */
    
    @GET("/user/{id}/sales-order-list")
    List<PlacementSalesOrder> getSalesOrders(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 获取导购订单列表
     * @param user
     *            用户id (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/sales-order-list")
    void getSalesOrdersAsync(
            @Path("id") Integer user, @Query("size") Integer size, @Query("page") Integer page, Callback<List<PlacementSalesOrder>> cb
    );

    /**
     * 导购获取工作日志详细
     * 
     * @param user
     *            用户id (required)
     * @param logDate
     *            要获取工作日志的日期（格式：yyyy-mm-dd） (required)
     * @return WorkLog
     */
    
    @GET("/user/{id}/get-work-log-detail")
    WorkLog getWorkLogDetail(
            @Path("id") Integer user, @Query("log_date") String logDate
    );

    /**
     * 导购获取工作日志详细
     * 
     * @param user
     *            用户id (required)
     * @param logDate
     *            要获取工作日志的日期（格式：yyyy-mm-dd） (required)
     */
    
    @GET("/user/{id}/get-work-log-detail")
    void getWorkLogDetailAsync(
            @Path("id") Integer user, @Query("log_date") String logDate, Callback<WorkLog> cb
    );

    /**
     * 导购查询指定月份培训信息
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     * @return XnrUserMyTraining
     */
    
    @GET("/user/{id}/month/{month}/training")
    XnrUserMyTraining getTraining(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page
    );

    /**
     * 导购查询指定月份培训信息
     * 
     * @param user
     *            用户id (required)
     * @param month
     *            要查询的月份（格式yyyy-mm） (required)
     * @param size
     *            查询每页大小 (optional)
     * @param page
     *            查询的页码 (optional)
     */
    
    @GET("/user/{id}/month/{month}/training")
    void getTrainingAsync(
            @Path("id") Integer user, @Path("month") String month, @Query("size") Integer size, @Query("page") Integer page, Callback<XnrUserMyTraining> cb
    );

    /**
     * 获取该用户对应的开单城市列表
     * 
     * @param user
     *            用户ID (required)
     * @return List&lt;City&gt;
     */
    
    @GET("/user/{id}/get-open-city-list")
    List<City> getOpenCities(
            @Path("id") Integer user
    );

    /**
     * 获取该用户对应的开单城市列表
     * 
     * @param user
     *            用户ID (required)
     */
    
    @GET("/user/{id}/get-open-city-list")
    void getOpenCitiesAsync(
            @Path("id") Integer user, Callback<List<City>> cb
    );

    /**
     * 获取当前用户绑定的支付宝信息
     * 
     * @param user
     *            用户id (required)
     * @return XnrUserAlipay
     */
    
    @GET("/user/{id}/alipay")
    XnrUserAlipay getAlipay(
            @Path("id") Integer user
    );

    /**
     * 获取当前用户绑定的支付宝信息
     * 
     * @param user
     *            用户id (required)
     */
    
    @GET("/user/{id}/alipay")
    void getAlipayAsync(
            @Path("id") Integer user, Callback<XnrUserAlipay> cb
    );

}
