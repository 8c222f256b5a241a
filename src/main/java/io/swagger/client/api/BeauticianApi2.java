package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BaseIncomeRule;
import io.swagger.client.model.BeauticianIncomeDetail;
import io.swagger.client.model.Deduction;
import io.swagger.client.model.ExtIncomeRule;
import io.swagger.client.model.ExtIncomeRuleWithLabel;
import io.swagger.client.model.IncomeList;
import io.swagger.client.model.IncomeSummary;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BeauticianApi2 {

  /**
   * 列出所有员工经营总收入
   * 
   * @param shopId 店铺Id
   * @param pageSize 每页条数
   * @param page 页数
   * @return List<IncomeSummary>
   */
  @GET("/shop/{shop_id}/beautician/income-overview")
  public List<IncomeSummary> fetchIncomeOverview(
    @Path("shop_id") Integer shopId, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 列出所有员工经营总收入
   * 
   * @param shopId 店铺Id
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/income-overview")
  public void fetchIncomeOverview(
    @Path("shop_id") Integer shopId, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<IncomeSummary>> cb
  );
  
  /**
   * 设置员工基本工资
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 基本工资信息
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/base-salary")
  public ApiResult updateBaseSalary(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body BaseIncomeRule body
  );
  
  /**
   * 设置员工基本工资
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 基本工资信息
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/base-salary")
  public void updateBaseSalary(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body BaseIncomeRule body, Callback<ApiResult> cb
  );
  
  /**
   * 从员工的工资中扣钱
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 扣钱理由和扣款金额
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/deduct-income")
  public ApiResult deductIncome(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body Deduction body
  );
  
  /**
   * 从员工的工资中扣钱
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 扣钱理由和扣款金额
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/deduct-income")
  public void deductIncome(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body Deduction body, Callback<ApiResult> cb
  );
  
  /**
   * 获取指定员工的收入明细
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param pageSize 每页条数
   * @param page 页数
   * @return BeauticianIncomeDetail
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/income-detail")
  public BeauticianIncomeDetail fetchIncomeDetail(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取指定员工的收入明细
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/income-detail")
  public void fetchIncomeDetail(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<BeauticianIncomeDetail> cb
  );
  
  /**
   * 列出指定员工经营总收入
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param type 收入类型
   * @param month 月份
   * @param pageSize 每页条数
   * @param page 页数
   * @return IncomeList
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/income-list")
  public IncomeList fetchIncomeList(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Query("type") String type, @Query("month") String month, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 列出指定员工经营总收入
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param type 收入类型
   * @param month 月份
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/income-list")
  public void fetchIncomeList(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Query("type") String type, @Query("month") String month, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<IncomeList> cb
  );
  
  /**
   * 设置提成奖励
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 按照不同项目类别设置提成奖励
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee")
  public ApiResult updateHandworkFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body List<ExtIncomeRule> body
  );
  
  /**
   * 设置提成奖励
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 按照不同项目类别设置提成奖励
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee")
  public void updateHandworkFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body List<ExtIncomeRule> body, Callback<ApiResult> cb
  );
  
  /**
   * 应用默认提成奖励，如果已经设置过其他信息，则该设置会被覆盖
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/apply-handwork-fee-to-all")
  public ApiResult applyHandworkFeeToAll(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId
  );
  
  /**
   * 应用默认提成奖励，如果已经设置过其他信息，则该设置会被覆盖
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/apply-handwork-fee-to-all")
  public void applyHandworkFeeToAll(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<ApiResult> cb
  );
  
  /**
   * 设置销售提成奖励
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 按照不同项目类别设置提成奖励
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/sales-fee")
  public ApiResult updateSalesFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body List<ExtIncomeRule> body
  );
  
  /**
   * 设置销售提成奖励
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param body 按照不同项目类别设置提成奖励
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/sales-fee")
  public void updateSalesFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, @Body List<ExtIncomeRule> body, Callback<ApiResult> cb
  );
  
  /**
   * 应用默认销售提成奖励，如果已经设置过其他信息，则该设置会被覆盖
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @return ApiResult
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/apply-sales-fee-to-all")
  public ApiResult applySalesFeeToAll(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId
  );
  
  /**
   * 应用默认销售提成奖励，如果已经设置过其他信息，则该设置会被覆盖
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @POST("/shop/{shop_id}/beautician/{beautician_id}/apply-sales-fee-to-all")
  public void applySalesFeeToAll(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<ApiResult> cb
  );
  
  /**
   * 获取员工的基本工资设置
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @return BaseIncomeRule
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/base-salary")
  public BaseIncomeRule fetchBaseSalary(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId
  );
  
  /**
   * 获取员工的基本工资设置
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/base-salary")
  public void fetchBaseSalary(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<BaseIncomeRule> cb
  );
  
  /**
   * 获取员工提成信息
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @return List<ExtIncomeRuleWithLabel>
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee")
  public List<ExtIncomeRuleWithLabel> fetchHandworkFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId
  );
  
  /**
   * 获取员工提成信息
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee")
  public void fetchHandworkFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<List<ExtIncomeRuleWithLabel>> cb
  );
  
  /**
   * 获取员工销售提成信息
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @return List<ExtIncomeRuleWithLabel>
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/sales-fee")
  public List<ExtIncomeRuleWithLabel> fetchSalesFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId
  );
  
  /**
   * 获取员工销售提成信息
   * 
   * @param beauticianId 员工Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/shop/{shop_id}/beautician/{beautician_id}/sales-fee")
  public void fetchSalesFee(
    @Path("shop_id") Integer shopId, @Path("beautician_id") Integer beauticianId, Callback<List<ExtIncomeRuleWithLabel>> cb
  );
  
}
