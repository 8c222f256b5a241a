package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Category;
import io.swagger.client.model.CategoryParentTree;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.Facet;
import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.ItemCourse;
import io.swagger.client.model.ItemCourseDetails;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ItemQueryRequest;
import io.swagger.client.model.OrderItemInfo;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.ServiceItem2;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ThemeItem;
import io.swagger.client.model.TypedTag;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ItemApi {

  /**
   * 按照分类，并加入搜索和过滤条件搜索项目
   * 
   * @param itemId 项目/分类Id
   * @param text 搜索文字
   * @param categoryId 分类Id
   * @param needAdv 应用漫游规则于项目检索
   * @param longitude 用户的经度
   * @param latitude 用户的纬度
   * @param ordering 排序方法，多个排序方法用逗号分隔，例如下面的组合：( distance / price /-price /hot /-income /income,price /sales /-sales )
   * @param maxDistance 用户的最大距离（米）
   * @param businessArea 商圈Id
   * @param district 区域
   * @param city 城市Id
   * @param filters 排除的过滤选项，可能的取值为province/city/district/area/landmark/item等，另外多个值之间用逗号分隔
   * @param pageSize 每页条数
   * @param page 页数
   * @return List<ServiceSimpleItem>
   */
  @GET("/item/{parent}/list")
  public List<ServiceSimpleItem> searchItems(
    @Path("parent") Integer itemId, @Query("text") String text, @Query("category") Integer categoryId, @Query("need_advt") Boolean needAdv, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String ordering, @Query("distance") Integer maxDistance, @Query("business") Integer businessArea, @Query("district") String district, @Query("city") Integer city, @Query("filter") String filters, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 按照分类，并加入搜索和过滤条件搜索项目
   * 
   * @param itemId 项目/分类Id
   * @param text 搜索文字
   * @param categoryId 分类Id
   * @param needAdv 应用漫游规则于项目检索
   * @param longitude 用户的经度
   * @param latitude 用户的纬度
   * @param ordering 排序方法，多个排序方法用逗号分隔，例如下面的组合：( distance / price /-price /hot /-income /income,price /sales /-sales )
   * @param maxDistance 用户的最大距离（米）
   * @param businessArea 商圈Id
   * @param district 区域
   * @param city 城市Id
   * @param filters 排除的过滤选项，可能的取值为province/city/district/area/landmark/item等，另外多个值之间用逗号分隔
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/item/{parent}/list")
  public void searchItems(
    @Path("parent") Integer itemId, @Query("text") String text, @Query("category") Integer categoryId, @Query("need_advt") Boolean needAdv, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String ordering, @Query("distance") Integer maxDistance, @Query("business") Integer businessArea, @Query("district") String district, @Query("city") Integer city, @Query("filter") String filters, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<ServiceSimpleItem>> cb
  );
  
  /**
   * 获取项目分类树
   * 
   * @param itemId 项目/分类Id
   * @param cityId 城市Id
   * @return List<Category>
   */
  @GET("/item/{root}/category")
  public List<Category> fetchCategories(
    @Path("root") Integer itemId, @Query("city") Integer cityId
  );
  
  /**
   * 获取项目分类树
   * 
   * @param itemId 项目/分类Id
   * @param cityId 城市Id
   * @param cb callback method
   */
  @GET("/item/{root}/category")
  public void fetchCategories(
    @Path("root") Integer itemId, @Query("city") Integer cityId, Callback<List<Category>> cb
  );
  
  /**
   * 获取一级分类和其下所有子（二级）分类列表。
   * 
   * @return List<CategoryParentTree>
   */
  @GET("/item/category/all")
  public List<CategoryParentTree> fetchAllCategories(
  );
  
  /**
   * 获取一级分类和其下所有子（二级）分类列表。
   * 
   * @param cb callback method
   */
  @GET("/item/category/all")
  public void fetchAllCategories(
     Callback<List<CategoryParentTree>> cb
  );
  
  /**
   * 检查项目是否下线
   * 
   * @param itemId 项目/分类Id
   * @return ApiResult
   */
  @GET("/item/{id}/offline-check")
  public ApiResult checkOffline(
    @Path("id") Integer itemId
  );
  
  /**
   * 检查项目是否下线
   * 
   * @param itemId 项目/分类Id
   * @param cb callback method
   */
  @GET("/item/{id}/offline-check")
  public void checkOffline(
    @Path("id") Integer itemId, Callback<ApiResult> cb
  );
  
  /**
   * 获取指定项目的下单信息
   * 
   * @param itemId 项目Id
   * @param courseId 课时ID
   * @param contactName 联系人姓名
   * @param contactPhone 联系人电话
   * @param shopId 店铺Id
   * @param appDatetime 预约时间
   * @param useBonus 是否使用奖金，0-不使用 1-使用
   * @param bonusId 奖金ID
   * @param payment 支付方式Id
   * @param isService 是否指定美容师，0-指定 1-不指定
   * @return OrderItemInfo
   */
  @GET("/item/{id}/order-info")
  public OrderItemInfo fetchOrderInfo(
    @Path("id") Integer itemId, @Query("cid") Integer courseId, @Query("contact_name") String contactName, @Query("contact_phone") String contactPhone, @Query("bid") Integer shopId, @Query("app_datetime") String appDatetime, @Query("use_bonus") Integer useBonus, @Query("bonus_id") Integer bonusId, @Query("payment") Integer payment, @Query("type") Integer isService
  );
  
  /**
   * 获取指定项目的下单信息
   * 
   * @param itemId 项目Id
   * @param courseId 课时ID
   * @param contactName 联系人姓名
   * @param contactPhone 联系人电话
   * @param shopId 店铺Id
   * @param appDatetime 预约时间
   * @param useBonus 是否使用奖金，0-不使用 1-使用
   * @param bonusId 奖金ID
   * @param payment 支付方式Id
   * @param isService 是否指定美容师，0-指定 1-不指定
   * @param cb callback method
   */
  @GET("/item/{id}/order-info")
  public void fetchOrderInfo(
    @Path("id") Integer itemId, @Query("cid") Integer courseId, @Query("contact_name") String contactName, @Query("contact_phone") String contactPhone, @Query("bid") Integer shopId, @Query("app_datetime") String appDatetime, @Query("use_bonus") Integer useBonus, @Query("bonus_id") Integer bonusId, @Query("payment") Integer payment, @Query("type") Integer isService, Callback<OrderItemInfo> cb
  );
  
  /**
   * 获取某个分类下的标签
   * 
   * @param categoryId 项目/分类Id
   * @return List<TypedTag>
   */
  @GET("/item/category/{cid}/tags")
  public List<TypedTag> fetchTags(
    @Path("cid") Integer categoryId
  );
  
  /**
   * 获取某个分类下的标签
   * 
   * @param categoryId 项目/分类Id
   * @param cb callback method
   */
  @GET("/item/category/{cid}/tags")
  public void fetchTags(
    @Path("cid") Integer categoryId, Callback<List<TypedTag>> cb
  );
  
  /**
   * 获取指定的课程
   * 
   * @param courseId 课程Id
   * @return ItemCourse
   */
  @GET("/item-course/{id}")
  public ItemCourse fetchCourse(
    @Path("id") Integer courseId
  );
  
  /**
   * 获取指定的课程
   * 
   * @param courseId 课程Id
   * @param cb callback method
   */
  @GET("/item-course/{id}")
  public void fetchCourse(
    @Path("id") Integer courseId, Callback<ItemCourse> cb
  );
  
  /**
   * 获取课程列表
   * 
   * @param shopId 店铺Id
   * @return List<ItemCourse>
   */
  @GET("/item-course/list")
  public List<ItemCourse> fetchCourseList(
    @Query("id") Integer shopId
  );
  
  /**
   * 获取课程列表
   * 
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/item-course/list")
  public void fetchCourseList(
    @Query("id") Integer shopId, Callback<List<ItemCourse>> cb
  );
  
  /**
   * 获取课程详情
   * 
   * @param courseId 课程Id
   * @return ItemCourseDetails
   */
  @GET("/item-course/details/{id}")
  public ItemCourseDetails fetchCourseDetails(
    @Path("id") Integer courseId
  );
  
  /**
   * 获取课程详情
   * 
   * @param courseId 课程Id
   * @param cb callback method
   */
  @GET("/item-course/details/{id}")
  public void fetchCourseDetails(
    @Path("id") Integer courseId, Callback<ItemCourseDetails> cb
  );
  
  /**
   * 获取下单项目的基本信息，以及需要的预约条件
   * 
   * @param itemId 项目Id
   * @return ServiceSimpleItem
   */
  @GET("/item/{id}/brief")
  public ServiceSimpleItem fetchBrief(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取下单项目的基本信息，以及需要的预约条件
   * 
   * @param itemId 项目Id
   * @param cb callback method
   */
  @GET("/item/{id}/brief")
  public void fetchBrief(
    @Path("id") Integer itemId, Callback<ServiceSimpleItem> cb
  );
  
  /**
   * 获取推荐项目
   * 
   * @param shopId 店铺Id
   * @param cityId 城市Id
   * @param onlyRec 只显示可预约项目
   * @param itemId 项目/分类Id
   * @param latitude 用户的纬度
   * @param longitude 用户的经度
   * @param pageSize 每页条数
   * @param page 页数
   * @return List<ServiceSimpleItem>
   */
  @GET("/item/recommend")
  public List<ServiceSimpleItem> fetchRecommended(
    @Query("cid") Integer shopId, @Query("city") Integer cityId, @Query("hasShop") Boolean onlyRec, @Query("type") Integer itemId, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取推荐项目
   * 
   * @param shopId 店铺Id
   * @param cityId 城市Id
   * @param onlyRec 只显示可预约项目
   * @param itemId 项目/分类Id
   * @param latitude 用户的纬度
   * @param longitude 用户的经度
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/item/recommend")
  public void fetchRecommended(
    @Query("cid") Integer shopId, @Query("city") Integer cityId, @Query("hasShop") Boolean onlyRec, @Query("type") Integer itemId, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<ServiceSimpleItem>> cb
  );
  
  /**
   * 获取项目的评论
   * 
   * @param itemId 项目Id
   * @param pageSize 每页的条数
   * @param page 显示页数（第几页）
   * @return CommentGroup
   */
  @GET("/item/{id}/comments")
  public CommentGroup fetchComments(
    @Path("id") Integer itemId, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取项目的评论
   * 
   * @param itemId 项目Id
   * @param pageSize 每页的条数
   * @param page 显示页数（第几页）
   * @param cb callback method
   */
  @GET("/item/{id}/comments")
  public void fetchComments(
    @Path("id") Integer itemId, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<CommentGroup> cb
  );
  
  /**
   * 获取可服务该项目的美容师列表
   * 
   * @param itemId 项目Id
   * @param shopId 店铺Id
   * @param startDatetime 开始时间
   * @param endDatetime 结束时间
   * @param type 类型
   * @param pageSize 每页的条数
   * @param page 显示页数（第几页）
   * @return List<BeauticianItem>
   */
  @GET("/item/{id}/beauticians")
  public List<BeauticianItem> fetchBeauticians(
    @Path("id") Integer itemId, @Query("srid") Integer shopId, @Query("start_datetime") String startDatetime, @Query("end_datetime") String endDatetime, @Query("type") Integer type, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取可服务该项目的美容师列表
   * 
   * @param itemId 项目Id
   * @param shopId 店铺Id
   * @param startDatetime 开始时间
   * @param endDatetime 结束时间
   * @param type 类型
   * @param pageSize 每页的条数
   * @param page 显示页数（第几页）
   * @param cb callback method
   */
  @GET("/item/{id}/beauticians")
  public void fetchBeauticians(
    @Path("id") Integer itemId, @Query("srid") Integer shopId, @Query("start_datetime") String startDatetime, @Query("end_datetime") String endDatetime, @Query("type") Integer type, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<BeauticianItem>> cb
  );
  
  /**
   * 删除课程
   * 
   * @param shopId 课程Id
   * @return ApiResult
   */
  @DELETE("/item-course/{id}")
  public ApiResult deleteCourse(
    @Path("id") Integer shopId
  );
  
  /**
   * 删除课程
   * 
   * @param shopId 课程Id
   * @param cb callback method
   */
  @DELETE("/item-course/{id}")
  public void deleteCourse(
    @Path("id") Integer shopId, Callback<ApiResult> cb
  );
  
  /**
   * 获取项目检索的分面信息
   * 
   * @return List<Facet>
   */
  @GET("/item/facets")
  public List<Facet> fetchFacets(
  );
  
  /**
   * 获取项目检索的分面信息
   * 
   * @param cb callback method
   */
  @GET("/item/facets")
  public void fetchFacets(
     Callback<List<Facet>> cb
  );
  
  /**
   * 获取项目主题列表
   * 
   * @param cityId 城市Id
   * @param pageSize 每页条数
   * @param page 页数
   * @return List<ThemeItem>
   */
  @GET("/item/themes")
  public List<ThemeItem> fetchThemes(
    @Query("city") Integer cityId, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取项目主题列表
   * 
   * @param cityId 城市Id
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/item/themes")
  public void fetchThemes(
    @Query("city") Integer cityId, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<ThemeItem>> cb
  );
  
  /**
   * 获取新的项目主题列表
   * 
   * @param cityId 城市Id
   * @param pageSize 每页条数
   * @param page 页数
   * @return List<ThemeItem>
   */
  @GET("/item/themes/new")
  public List<ThemeItem> fetchNewThemes(
    @Query("city") Integer cityId, @Query("size") Integer pageSize, @Query("page") Integer page
  );
  
  /**
   * 获取新的项目主题列表
   * 
   * @param cityId 城市Id
   * @param pageSize 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/item/themes/new")
  public void fetchNewThemes(
    @Query("city") Integer cityId, @Query("size") Integer pageSize, @Query("page") Integer page, Callback<List<ThemeItem>> cb
  );
  
  /**
   * 获取项目的主题项目，主题项目即另一张面孔点击后的结果
   * 
   * @param itemId 项目Id
   * @param longitude 用户经度
   * @param latitude 用户纬度
   * @return List<ServiceSimpleItem>
   */
  @GET("/item/theme/{id}/items")
  public List<ServiceSimpleItem> fetchThemeItems(
    @Path("id") Integer itemId, @Query("longitude") Double longitude, @Query("latitude") Double latitude
  );
  
  /**
   * 获取项目的主题项目，主题项目即另一张面孔点击后的结果
   * 
   * @param itemId 项目Id
   * @param longitude 用户经度
   * @param latitude 用户纬度
   * @param cb callback method
   */
  @GET("/item/theme/{id}/items")
  public void fetchThemeItems(
    @Path("id") Integer itemId, @Query("longitude") Double longitude, @Query("latitude") Double latitude, Callback<List<ServiceSimpleItem>> cb
  );
  
  /**
   * 获取项目的产品
   * 
   * @param itemId 项目Id
   * @return List<String>
   */
  @GET("/item/{id}/products")
  public List<String> fetchProducts(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取项目的产品
   * 
   * @param itemId 项目Id
   * @param cb callback method
   */
  @GET("/item/{id}/products")
  public void fetchProducts(
    @Path("id") Integer itemId, Callback<List<String>> cb
  );
  
  /**
   * 获取项目类型列表
   * 
   * @return List<GeneralItem>
   */
  @GET("/item/type")
  public List<GeneralItem> fetchItemTypes(
  );
  
  /**
   * 获取项目类型列表
   * 
   * @param cb callback method
   */
  @GET("/item/type")
  public void fetchItemTypes(
     Callback<List<GeneralItem>> cb
  );
  
  /**
   * 获取该项目的体验页
   * 
   * @param itemId 项目Id
   * @return ServiceItem
   */
  @GET("/item/{id}/outlooking")
  public ServiceItem fetchOutlooking(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取该项目的体验页
   * 
   * @param itemId 项目Id
   * @param cb callback method
   */
  @GET("/item/{id}/outlooking")
  public void fetchOutlooking(
    @Path("id") Integer itemId, Callback<ServiceItem> cb
  );
  
  /**
   * 获取项目包的详细信息
   * 
   * @param packageId 项目包Id
   * @return ItemPackage
   */
  @GET("/item-package/{id}")
  public ItemPackage fetchPackage(
    @Path("id") Integer packageId
  );
  
  /**
   * 获取项目包的详细信息
   * 
   * @param packageId 项目包Id
   * @param cb callback method
   */
  @GET("/item-package/{id}")
  public void fetchPackage(
    @Path("id") Integer packageId, Callback<ItemPackage> cb
  );
  
  /**
   * 获取项目的标准项目包集合
   * 
   * @param itemId 项目Id
   * @return List<ItemPackage>
   */
  @GET("/item/{id}/package")
  public List<ItemPackage> fetchItemPackages(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取项目的标准项目包集合
   * 
   * @param itemId 项目Id
   * @param cb callback method
   */
  @GET("/item/{id}/package")
  public void fetchItemPackages(
    @Path("id") Integer itemId, Callback<List<ItemPackage>> cb
  );
  
  /**
   * 获取分享的课程
   * 
   * @param shareId 分享Id
   * @return ItemCourse
   */
  @GET("/item/share-group/{id}")
  public ItemCourse fetchShareGroup(
    @Path("id") Integer shareId
  );
  
  /**
   * 获取分享的课程
   * 
   * @param shareId 分享Id
   * @param cb callback method
   */
  @GET("/item/share-group/{id}")
  public void fetchShareGroup(
    @Path("id") Integer shareId, Callback<ItemCourse> cb
  );
  
  /**
   * 获取项目的步骤
   * 
   * @param itemId 项目Id
   * @return List<String>
   */
  @GET("/item/{id}/steps")
  public List<String> fetchSteps(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取项目的步骤
   * 
   * @param itemId 项目Id
   * @param cb callback method
   */
  @GET("/item/{id}/steps")
  public void fetchSteps(
    @Path("id") Integer itemId, Callback<List<String>> cb
  );
  
  /**
   * 获取指定的项目主题
   * 
   * @param itemId 主题Id
   * @return ThemeItem
   */
  @GET("/item/theme/{id}")
  public ThemeItem fetchTheme(
    @Path("id") Integer itemId
  );
  
  /**
   * 获取指定的项目主题
   * 
   * @param itemId 主题Id
   * @param cb callback method
   */
  @GET("/item/theme/{id}")
  public void fetchTheme(
    @Path("id") Integer itemId, Callback<ThemeItem> cb
  );
  
  /**
   * 向指定店铺提交课程详情
   * 
   * @param seriesId 店铺Id
   * @param body 课程详情
   * @return ItemCourseDetails
   */
  @POST("/item-course/shop/{id}")
  public ItemCourseDetails updateCourseShop(
    @Path("id") Integer seriesId, @Body ItemCourseDetails body
  );
  
  /**
   * 向指定店铺提交课程详情
   * 
   * @param seriesId 店铺Id
   * @param body 课程详情
   * @param cb callback method
   */
  @POST("/item-course/shop/{id}")
  public void updateCourseShop(
    @Path("id") Integer seriesId, @Body ItemCourseDetails body, Callback<ItemCourseDetails> cb
  );
  
  /**
   * 获取一个系列项目
   * 
   * @param seriesId 项目系列Id
   * @param longitude 用户当前经度
   * @param latitude 用户当前纬度
   * @param sort 排序方式，price 升序排列，distance 近距离优先
   * @param distance 距离，单位米
   * @param cityId 城市Id
   * @param district 区域
   * @param size 每页条数
   * @param page 页数
   * @return List<ServiceItem2>
   */
  @GET("/item/series/{id}/list")
  public List<ServiceItem2> fetchSeriesList(
    @Path("id") Integer seriesId, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String sort, @Query("distance") Integer distance, @Query("city") Integer cityId, @Query("district") String district, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * 获取一个系列项目
   * 
   * @param seriesId 项目系列Id
   * @param longitude 用户当前经度
   * @param latitude 用户当前纬度
   * @param sort 排序方式，price 升序排列，distance 近距离优先
   * @param distance 距离，单位米
   * @param cityId 城市Id
   * @param district 区域
   * @param size 每页条数
   * @param page 页数
   * @param cb callback method
   */
  @GET("/item/series/{id}/list")
  public void fetchSeriesList(
    @Path("id") Integer seriesId, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String sort, @Query("distance") Integer distance, @Query("city") Integer cityId, @Query("district") String district, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ServiceItem2>> cb
  );
  
  /**
   * 提交项目查询请求，获取下单信息
   * 
   * @param body 项目查询请求
   * @param courseId 课时ID
   * @param contactName 联系人姓名
   * @param contactPhone 联系人电话
   * @param shopId 店铺Id
   * @param appDatetime 预约时间
   * @param useBonus 是否使用奖金，0-不使用 1-使用
   * @param bonusId 奖金ID
   * @param payment 支付方式Id
   * @param type 类型
   * @return OrderItemInfo
   */
  @POST("/item/order-info")
  public OrderItemInfo submitOrderInfo(
    @Body ItemQueryRequest body, @Query("cid") Integer courseId, @Query("contact_name") String contactName, @Query("contact_phone") String contactPhone, @Query("bid") Integer shopId, @Query("app_datetime") String appDatetime, @Query("use_bonus") Integer useBonus, @Query("bonus_id") Integer bonusId, @Query("payment") Integer payment, @Query("type") Integer type
  );
  
  /**
   * 提交项目查询请求，获取下单信息
   * 
   * @param body 项目查询请求
   * @param courseId 课时ID
   * @param contactName 联系人姓名
   * @param contactPhone 联系人电话
   * @param shopId 店铺Id
   * @param appDatetime 预约时间
   * @param useBonus 是否使用奖金，0-不使用 1-使用
   * @param bonusId 奖金ID
   * @param payment 支付方式Id
   * @param type 类型
   * @param cb callback method
   */
  @POST("/item/order-info")
  public void submitOrderInfo(
    @Body ItemQueryRequest body, @Query("cid") Integer courseId, @Query("contact_name") String contactName, @Query("contact_phone") String contactPhone, @Query("bid") Integer shopId, @Query("app_datetime") String appDatetime, @Query("use_bonus") Integer useBonus, @Query("bonus_id") Integer bonusId, @Query("payment") Integer payment, @Query("type") Integer type, Callback<OrderItemInfo> cb
  );
  
}
