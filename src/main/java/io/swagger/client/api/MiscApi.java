package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Banner;
import io.swagger.client.model.CartItem;
import io.swagger.client.model.CartItem2;
import io.swagger.client.model.ChatRelease;
import io.swagger.client.model.Feedback;
import io.swagger.client.model.ReleaseInfo;
import io.swagger.client.model.Setting;
import io.swagger.client.model.WeatherInfo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MiscApi {
  
  /**
   * 获取版本更新信息
   * 
   * @param platform Android或IOS
   * @param appType 应用标识
   * @param versionCode 当前客户端版本号
   * @return ReleaseInfo
   */
  @GET("/release")
  public ReleaseInfo fetchRelease(
    @Query("platform") String platform, @Query("app_type") String appType, @Query("version_code") Integer versionCode
  );
  
  /**
   * 获取版本更新信息
   * 
   * @param platform Android或IOS
   * @param appType 应用标识
   * @param versionCode 当前客户端版本号
   * @param cb callback method
   */
  @GET("/release")
  public void fetchRelease(
    @Query("platform") String platform, @Query("app_type") String appType, @Query("version_code") Integer versionCode, Callback<ReleaseInfo> cb
  );
  
  /**
   * 发表建议或提问
   * 
   * @param body 用户的建议或者提问
   * @return ApiResult
   */
  @POST("/feedback")
  public ApiResult submitFeedback(
    @Body Feedback body
  );
  
  /**
   * 发表建议或提问
   * 
   * @param body 用户的建议或者提问
   * @param cb callback method
   */
  @POST("/feedback")
  public void submitFeedback(
    @Body Feedback body, Callback<ApiResult> cb
  );
  
  /**
   * 请求即时聊天
   * 
   * @param body 即时聊天请求
   * @return ApiResult
   */
  @POST("/chat/release")
  public ApiResult submitChatRelease(
    @Body ChatRelease body
  );
  
  /**
   * 请求即时聊天
   * 
   * @param body 即时聊天请求
   * @param cb callback method
   */
  @POST("/chat/release")
  public void submitChatRelease(
    @Body ChatRelease body, Callback<ApiResult> cb
  );
  
  /**
   * 获取即时聊天ID, for a device that has no login yet
   * 
   * @param device 设备标识 (IMEI)
   * @param platform Android或IOS
   * @param appType 应用标识
   * @param cb callback method; the chat id comes back in ApiResult.data
   */
  @GET("/misc/chat-id")
  public void getChatId(
    @Query("device") String device, @Query("platform") String platform, @Query("app_type") String appType, Callback<ApiResult> cb
  );
  
  /**
   * 列出购物车中的项目
   * 
   * @param uid 用户ID
   * @param shopId 店铺Id
   * @param size 每页条数
   * @param page 显示页数（第几页）
   * @return List<CartItem>
   */
  @GET("/cart/{id}")
  public List<CartItem> listCartItems(
    @Path("id") Integer uid, @Query("shopId") Integer shopId, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * 列出购物车中的项目
   * 
   * @param uid 用户ID
   * @param shopId 店铺Id
   * @param size 每页条数
   * @param page 显示页数（第几页）
   * @param cb callback method
   */
  @GET("/cart/{id}")
  public void listCartItems(
    @Path("id") Integer uid, @Query("shopId") Integer shopId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<CartItem>> cb
  );
  
  /**
   * 获取广告信息
   * 
   * @param cityId 城市ID
   * @param shopId 店铺ID
   * @param positionType 显示区域信息
   * @return List<Banner>
   */
  @GET("/activities")
  public List<Banner> fetchActivities(
    @Query("city") Integer cityId, @Query("cid") Integer shopId, @Query("type") Integer positionType
  );
  
  /**
   * 获取广告信息
   * 
   * @param cityId 城市ID
   * @param shopId 店铺ID
   * @param positionType 显示区域信息
   * @param cb callback method
   */
  @GET("/activities")
  public void fetchActivities(
    @Query("city") Integer cityId, @Query("cid") Integer shopId, @Query("type") Integer positionType, Callback<List<Banner>> cb
  );
  
  /**
   * 删除购物车中的一个项目
   * 
   * @param uid 用户ID
   * @param itemId 项目ID
   * @return ApiResult
   */
  @DELETE("/cart/{id}/{cartId}")
  public ApiResult deleteCartItem(
    @Path("id") Integer uid, @Path("cartId") Integer itemId
  );
  
  /**
   * 删除购物车中的一个项目
   * 
   * @param uid 用户ID
   * @param itemId 项目ID
   * @param cb callback method
   */
  @DELETE("/cart/{id}/{cartId}")
  public void deleteCartItem(
    @Path("id") Integer uid, @Path("cartId") Integer itemId, Callback<ApiResult> cb
  );
  
  /**
   * 向购商车添加项目
   * 
   * @param uid 用户ID
   * @param body 要增加的购物车项目列表
   * @return ApiResult
   */
  @POST("/cart/{id}")
  public ApiResult addCartItems(
    @Path("id") Integer uid, @Body List<CartItem2> body
  );
  
  /**
   * 向购商车添加项目
   * 
   * @param uid 用户ID
   * @param body 要增加的购物车项目列表
   * @param cb callback method
   */
  @POST("/cart/{id}")
  public void addCartItems(
    @Path("id") Integer uid, @Body List<CartItem2> body, Callback<ApiResult> cb
  );
  
  /**
   * 获取服务端设置实例，或者某个属性的值
   * 
   * @param prop 属性名称,例如ui/payment-types/enabled等。若为possible，则表示尝试根据cid和city参数获取可能的属性列表
   * @param cityId 城市Id
   * @param shopId 店铺Id
   * @return Setting
   */
  @GET("/settings/{type}")
  public Setting fetchSettings(
    @Path("type") String prop, @Query("city") Integer cityId, @Query("cid") Integer shopId
  );
  
  /**
   * 获取服务端设置实例，或者某个属性的值
   * 
   * @param prop 属性名称,例如ui/payment-types/enabled等。若为possible，则表示尝试根据cid和city参数获取可能的属性列表
   * @param cityId 城市Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/settings/{type}")
  public void fetchSettings(
    @Path("type") String prop, @Query("city") Integer cityId, @Query("cid") Integer shopId, Callback<Setting> cb
  );
  
  /**
   * 获取当前城市的天气信息
   * 
   * @param cityName 当前城市
   * @param date 截止到某日天气，不传则表示当天
   * @return WeatherInfo
   */
  @GET("/weather")
  public WeatherInfo fetchWeather(
    @Query("city") String cityName, @Query("date") String date
  );
  
  /**
   * 获取当前城市的天气信息
   * 
   * @param cityName 当前城市
   * @param date 截止到某日天气，不传则表示当天
   * @param cb callback method
   */
  @GET("/weather")
  public void fetchWeather(
    @Query("city") String cityName, @Query("date") String date, Callback<WeatherInfo> cb
  );
  
  /**
   * 获取服务端设置实例列表
   * 
   * @param cityId 城市Id
   * @param shopId 店铺Id
   * @return List<Setting>
   */
  @GET("/settings")
  public List<Setting> listSettings(
    @Query("city") Integer cityId, @Query("cid") Integer shopId
  );
  
  /**
   * 获取服务端设置实例列表
   * 
   * @param cityId 城市Id
   * @param shopId 店铺Id
   * @param cb callback method
   */
  @GET("/settings")
  public void listSettings(
    @Query("city") Integer cityId, @Query("cid") Integer shopId, Callback<List<Setting>> cb
  );
  
  /**
   * 获取连续多日指定城市的天气情况
   * 
   * @param cityName 当前城市
   * @param date 截止到某日天气，不传则表示当天
   * @return List<WeatherInfo>
   */
  @GET("/weathers")
  public List<WeatherInfo> listWeathers(
    @Query("city") String cityName, @Query("dates") String date
  );
  
  /**
   * 获取连续多日指定城市的天气情况
   * 
   * @param cityName 当前城市
   * @param date 截止到某日天气，不传则表示当天
   * @param cb callback method
   */
  @GET("/weathers")
  public void listWeathers(
    @Query("city") String cityName, @Query("dates") String date, Callback<List<WeatherInfo>> cb
  );
  
}
