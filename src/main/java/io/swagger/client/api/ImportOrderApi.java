package io.swagger.client.api;

import io.swagger.client.model.PlacementSalesOrderStatus;
import io.swagger.client.model.PrePayOrderInfo;
import io.swagger.client.model.QrPayInfo;
import io.swagger.client.model.XnrSolutionImport;
import io.swagger.client.model.XnrSolutionImportOrder;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit interface for import orders. Each call comes twice: the value-returning form blocks the
 * calling thread and throws RetrofitError on failure, while the void form with a trailing Callback
 * returns at once and reports to that callback. Keep both paths identical. createImportOrder
 * returns the PrePayOrderInfo that prePayImportOrder takes as its body to get a QrPayInfo.
 * Retrofit rejects a null orderId before sending, and a null size, page or key is left out of the
 * query.
 */
public interface ImportOrderApi {

    /**
     * 查询pos导入订单信息
     * 
     * @param orderId
     *            (required)
     * @return PlacementSalesOrderStatus
     */

    @GET("/solution/import/order/{id}/status")
    PlacementSalesOrderStatus getOrderStatus(
            @Path("id") String orderId
    );

    /**
     * 创建商品导入订单
     * 该接口创建pos导入订单数据
     * @param body  (optional)
     * @return PrePayOrderInfo
     */
    
    @POST("/solution/import/order")
    PrePayOrderInfo createImportOrder(
            @Body XnrSolutionImportOrder body
    );

    /**
     * 下单并返回支付二维码
     * @param body  (optional)
     * @return QrPayInfo
     */
    
    @POST("/solution/import/order/pre-pay")
    QrPayInfo prePayImportOrder(
            @Body PrePayOrderInfo body
    );

    /**
     * 获取商品导入数据记录
     * 获取导入数据记录
     * @param size 每页数据量 (optional)
     * @param page 页码 (optional)
     * @param key 搜索关键字 (optional)
     * @return List&lt;XnrSolutionImport&gt;
     */
    
    @GET("/solution/import/list")
    List<XnrSolutionImport> listImports(
            @Query("size") Integer size, @Query("page") Integer page, @Query("key") String key
    );

    /**
     * 下单并返回支付二维码
     * @param body  (optional)
     */
    
    @POST("/solution/import/order/pre-pay")
    void prePayImportOrderAsync(
            @Body PrePayOrderInfo body, Callback<QrPayInfo> cb
    );

    /**
     * 创建商品导入订单
     * 该接口创建pos导入订单数据
     * @param body  (optional)
     */
    
    @POST("/solution/import/order")
    void createImportOrderAsync(
            @Body XnrSolutionImportOrder body, Callback<PrePayOrderInfo> cb
    );

    /**
     * 获取商品导入数据记录
     * 获取导入数据记录
     * @param size 每页数据量 (optional)
     * @param page 页码 (optional)
     * @param key 搜索关键字 (optional)
     */
    
    @GET("/solution/import/list")
    void listImportsAsync(
            @Query("size") Integer size, @Query("page") Integer page, @Query("key") String key, Callback<List<XnrSolutionImport>> cb
    );

    /**
     * 查询pos导入订单信息
     * 
     * @param orderId
     *            (required)
     */
    
    @GET("/solution/import/order/{id}/status")
    void getOrderStatusAsync(
            @Path("id") String orderId, Callback<PlacementSalesOrderStatus> cb
    );

}
