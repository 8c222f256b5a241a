package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.BonusOrCard;
import io.swagger.client.model.BonusPointItem;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BindPhone;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardRechargeRequest;
import io.swagger.client.model.CardRefundRequest;
import io.swagger.client.model.ContactItem;
import io.swagger.client.model.CustomerAppointment;
import io.swagger.client.model.Metric;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Profile;
import io.swagger.client.model.QuizAnswer;
import io.swagger.client.model.RedeemCode;
import io.swagger.client.model.ShareGroupInstance;
import io.swagger.client.model.ShareGroupInstanceDetails;
import io.swagger.client.model.Switcher;
import io.swagger.client.model.TipOptionWithPoint;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CustomerApi {
  /**
   * 客户详情
   * 获取当前帐号的客户信息
   * @return Profile
   */
  @GET("/customer/whoami")
   Profile getWhoami(
    );
    
  /**
   * 回答问题
   * 
   * @param quizAnswer 提交问题答案 (required)
   * @return ApiResult
   */
  @POST("/customer/quiz/answer")
  public ApiResult answerQuiz(
    @Body QuizAnswer quizAnswer  );
    
  /**
   * 客户绑定手机
   * 客户绑定手机
   * @param id 客户 id (required)
   * @param bindPhone 验证码 (required)
   * @return ApiResult
   */
  @POST("/customer/{id}/bind-phone")
  public ApiResult bindPhone(
    @Path("id") Integer id, @Body BindPhone bindPhone  );
    
  /**
   * 充值会员卡
   * 
   * @param id 会员id (required)
   * @param cardRechargeRequest 充值数据 (required)
   * @return ApiResult
   */
  @PUT("/customer/{id}/meiningjia-card/recharge")
  public ApiResult rechargeMeiningjiaCard(
    @Path("id") Integer id, @Body CardRechargeRequest cardRechargeRequest  );
    
  /**
   * 会员卡提现
   * 
   * @param id 会员id (required)
   * @param cardRefundRequest 提现数据 (required)
   * @return ApiResult
   */
  @POST("/customer/{id}/meiningjia-card/refund")
  public ApiResult refundMeiningjiaCard(
    @Path("id") Integer id, @Body CardRefundRequest cardRefundRequest  );
    
  /**
   * 返回结果
   * 绑定会员卡
   * @param id 会员ID (required)
   * @param cardRefundRequest 绑定信息 (required)
   * @param inShop 到店绑定会员卡 (optional)
   * @return ApiResult
   */
  @POST("/customer/{id}/cards")
  public ApiResult addCard(
    @Path("id") Integer id, @Body CardRefundRequest cardRefundRequest, @Query("in_shop") Boolean inShop  );
    
  /**
   * 返回结果
   * 
   * @param id 客户id (required)
   * @param contactItem 联系人 (required)
   * @return ApiResult
   */
  @POST("/customer/{id}/contacts")
  public ApiResult addContact(
    @Path("id") Integer id, @Body ContactItem contactItem  );
    
  /**
   * 更新客户信息
   * 
   * @param id 客户 id (required)
   * @param profile 客户信息 (required)
   * @return ApiResult
   */
  @PUT("/customer/{id}/profile")
  public ApiResult updateProfile(
    @Path("id") Integer id, @Body Profile profile  );
    
  /**
   * 返回结果
   * 设置默认联系人
   * @param id 客户id (required)
   * @param contactItem  (required)
   * @return ApiResult
   */
  @PUT("/customer/{id}/contacts/default")
  public ApiResult setDefaultContact(
    @Path("id") Integer id, @Body Switcher contactItem  );
    
  /**
   * 删除联系人
   * 
   * @param id 客户id (required)
   * @param cid 联系人id (required)
   * @return ApiResult
   */
  @DELETE("/customer/{id}/contacts")
  public ApiResult deleteContact(
    @Path("id") Integer id, @Query("cid") Integer cid  );
    
  /**
   * 发起分享拼团
   * 发起分享拼团
   * @param id 客户 id (required)
   * @param gid 分享拼团活动 id (required)
   * @param memberLimit 拼团成功人数限制 (optional)
   * @param price 限时价格 (optional)
   * @return ApiResult
   */
  @PUT("/customer/{id}/share-group/{gid}/start")
  public ApiResult startShareGroup(
    @Path("id") Integer id, @Path("gid") Integer gid, @Query("member_limit") Integer memberLimit, @Query("price") String price  );
    
  /**
   * 更新客户头像
   * 更新客户头像
   * @param id 客户 id (required)
   * @param head  (optional)
   * @return ApiResult
   */
  @Multipart
  @POST("/customer/{id}/profile/head")
  public ApiResult uploadProfileHead(
    @Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head  );
    
  /**
   * 客户提成详情
   * 获取当前账户某个客户的提成详情
   * @param id 客户 id (required)
   * @return TipOptionWithPoint
   */
  @GET("/customer/{id}/tips")
  public TipOptionWithPoint getTips(
    @Path("id") Integer id  );
    
  /**
   * 兑换码
   * 客户折扣券, 奖品券等兑换
   * @param id 客户 id (required)
   * @param redeemCode 兑换码 (required)
   * @return List<BonusOrCard>
   */
  @POST("/customer/{id}/redeem-code")
  public List<BonusOrCard> redeemCode(
    @Path("id") Integer id, @Body RedeemCode redeemCode  );
    
  /**
   * 附近可预约的技师列表
   * 获取当前用户附近可预约的技师列表
   * @param id 客户 id (required)
   * @param longitude 经度 (optional)
   * @param latitude 纬度 (optional)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<BeauticianItem>
   */
  @GET("/customer/{id}/beauticians")
   List<BeauticianItem> listBeauticians(
    @Path("id") Integer id, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 获取客户可用券列表（红包券）
   * 获取客户可用券列表（红包券）
   * @param id 客户 id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<Bonus>
   */
  @GET("/customer/{id}/bonus/available")
   List<Bonus> listAvailableBonus(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 微商城订单列表
   * 微商城订单列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param status 订单状态 (optional)
   * @return List<OrderItem>
   */
  @GET("/customer/{id}/orders")
   List<OrderItem> listOrders(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, @Query("status") Integer status  );
    
  /**
   * 回答问题
   * @param quizAnswer 提交问题答案 (required)
   * @param cb 返回ApiResult结果
   */
  @POST("/customer/quiz/answer")
  public void answerQuiz(
    @Body QuizAnswer quizAnswer, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 客户绑定手机
   * 客户绑定手机
   * @param id 客户 id (required)
   * @param bindPhone 验证码 (required)
   * @param cb 返回ApiResult结果
   */
  @POST("/customer/{id}/bind-phone")
  public void bindPhone(
    @Path("id") Integer id, @Body BindPhone bindPhone, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 充值会员卡
   * 充值会员卡
   * @param id 会员id (required)
   * @param cardRechargeRequest 充值数据 (required)
   * @param cb 返回ApiResult结果
   */
  @PUT("/customer/{id}/meiningjia-card/recharge")
  public void rechargeMeiningjiaCard(
    @Path("id") Integer id, @Body CardRechargeRequest cardRechargeRequest, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 绑定会员卡
   * 绑定会员卡
   * @param id 会员ID (required)
   * @param cardRefundRequest 绑定信息 (required)
   * @param inShop 到店绑定会员卡 (optional)
   * @param cb 返回ApiResult结果
   */
  @POST("/customer/{id}/cards")
  public void addCard(
    @Path("id") Integer id, @Body CardRefundRequest cardRefundRequest, @Query("in_shop") Boolean inShop, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 会员卡提现
   * 会员卡提现
   * @param id 会员id (required)
   * @param cardRefundRequest 提现数据 (required)
   * @param cb 返回ApiResult结果
   */
  @POST("/customer/{id}/meiningjia-card/refund")
  public void refundMeiningjiaCard(
    @Path("id") Integer id, @Body CardRefundRequest cardRefundRequest, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 添加联系人
   * 返回ApiResult结果.
   * @param id 客户id (required)
   * @param contactItem 联系人 (required)
   * @param cb 返回ApiResult结果
   */
  @POST("/customer/{id}/contacts")
  public void addContact(
    @Path("id") Integer id, @Body ContactItem contactItem, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 更新客户信息
   * 更新客户信息
   * @param id 客户 id (required)
   * @param profile 客户信息 (required)
   * @param cb 返回ApiResult结果
   */
  @PUT("/customer/{id}/profile")
  public void updateProfile(
    @Path("id") Integer id, @Body Profile profile, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 兑换码
   * 客户折扣券, 奖品券等兑换
   * @param id 客户 id (required)
   * @param redeemCode 兑换码 (required)
   * @param cb 返回结果
   */
  @POST("/customer/{id}/redeem-code")
  public void redeemCode(
    @Path("id") Integer id, @Body RedeemCode redeemCode, retrofit.Callback<List<BonusOrCard>> cb  );
    
  /**
   * 设置默认联系人
   * 设置默认联系人
   * @param id 客户id (required)
   * @param contactItem 联系人 (required)
   * @param cb 返回ApiResult
   */
  @PUT("/customer/{id}/contacts/default")
  public void setDefaultContact(
    @Path("id") Integer id, @Body Switcher contactItem, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 附近可预约的技师列表
   * 附近可预约的技师列表
   * @param id 客户 id (required)
   * @param longitude 经度 (optional)
   * @param latitude 纬度 (optional)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/beauticians")
  public void listBeauticians(
    @Path("id") Integer id, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<BeauticianItem>> cb  );
    
  /**
   * 微商城订单列表
   * 微商城订单列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param status 订单状态 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/orders")
  public void listOrders(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, @Query("status") Integer status, retrofit.Callback<List<OrderItem>> cb  );
    
  /**
   * 发起分享拼团
   * 发起分享拼团
   * @param id 客户 id (required)
   * @param gid 分享拼团活动 id (required)
   * @param memberLimit 拼团成功人数限制 (optional)
   * @param price 限时价格 (optional)
   * @param cb 返回ApiResult结果
   */
  @PUT("/customer/{id}/share-group/{gid}/start")
  public void startShareGroup(
    @Path("id") Integer id, @Path("gid") Integer gid, @Query("member_limit") Integer memberLimit, @Query("price") String price, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 获取客户可用券列表（红包券）
   * 获取客户可用券列表（红包券）
   * @param id 客户 id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/bonus/available")
  public void listAvailableBonus(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<Bonus>> cb  );
    
  /**
   * 删除联系人
   * 删除联系人
   * @param id 客户id (required)
   * @param cid 联系人id (required)
   * @param cb 返回ApiResult结果
   */
  @DELETE("/customer/{id}/contacts")
  public void deleteContact(
    @Path("id") Integer id, @Query("cid") Integer cid, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 客户提成详情
   * 客户提成详情
   * @param id 客户 id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/tips")
  public void getTips(
    @Path("id") Integer id, retrofit.Callback<TipOptionWithPoint> cb  );
    
  /**
   * 更新客户头像
   * 更新客户头像
   * @param id 客户 id (required)
   * @param head  (optional)
   * @param cb 返回ApiResult结果
   */
  @Multipart
  @POST("/customer/{id}/profile/head")
  public void uploadProfileHead(
    @Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 客户详情
   * 客户详情
   * @param cb 返回结果
   */
  @GET("/customer/whoami")
  public void getWhoami(
    retrofit.Callback<Profile> cb  );
    
  /**
   * 返回ApiResult结果.
   * 修改联系人
   * @param id 客户id (required)
   * @param contactItem 联系人 (required)
   * @return ApiResult
   */
  @PUT("/customer/{id}/contacts")
  public ApiResult updateContact(
    @Path("id") Integer id, @Body ContactItem contactItem  );
    
  /**
   * 获取当前会员的某次分享拼团信息
   * 
   * @param id 客户 id (required)
   * @param giid 分享拼团活动实例 id (required)
   * @return ShareGroupInstanceDetails
   */
  @GET("/customer/{id}/share-group/instance/{giid}")
   ShareGroupInstanceDetails getShareGroupInstance(
    @Path("id") Integer id, @Path("giid") Integer giid  );
    
  /**
   * 获取当前账户当日的客户预约信息
   * 获取当前账户当日的客户预约信息
   * @param id 客户 id (required)
   * @return List<CustomerAppointment>
   */
  @GET("/customer/{id}/appointments")
   List<CustomerAppointment> listAppointments(
    @Path("id") Integer id  );
    
  /**
   * 卡券兑换
   * 兑换线下卡券
   * @param id 客户 id (required)
   * @param redeemCode 兑换码 (required)
   * @return List<Card>
   */
  @POST("/customer/{id}/redeem-code/card")
  public List<Card> redeemCardCode(
    @Path("id") Integer id, @Body RedeemCode redeemCode  );
    
  /**
   * 客户积分历史
   * 获取客户积分历史记录
   * @param id 客户 id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<BonusPointItem>
   */
  @GET("/customer/{id}/bonus-point")
   List<BonusPointItem> listBonusPoints(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 获取当前会员的分享拼团实例
   * 获取当前会员的分享拼团实例
   * @param id 客户 id (required)
   * @param shopId 门店id (optional)
   * @param size 页大小 (optional)
   * @param page 页数 (optional)
   * @return List<ShareGroupInstance>
   */
  @GET("/customer/{id}/share-group/instance/list")
   List<ShareGroupInstance> listShareGroupInstances(
    @Path("id") Integer id, @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 返回ApiResult结果.
   * 修改联系人
   * @param id 客户id (required)
   * @param contactItem 联系人 (required)
   * @param cb 返回ApiResult结果
   */
  @PUT("/customer/{id}/contacts")
  public void updateContact(
    @Path("id") Integer id, @Body ContactItem contactItem, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 卡券兑换
   * 兑换线下卡券
   * @param id 客户 id (required)
   * @param redeemCode 兑换码 (required)
   * @param cb 返回结果
   */
  @POST("/customer/{id}/redeem-code/card")
  public void redeemCardCode(
    @Path("id") Integer id, @Body RedeemCode redeemCode, retrofit.Callback<List<Card>> cb  );
    
  /**
   * 获取当前会员的分享拼团实例
   * 获取当前会员的分享拼团实例
   * @param id 客户 id (required)
   * @param shopId 门店id (optional)
   * @param size 页大小 (optional)
   * @param page 页数 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/share-group/instance/list")
  public void listShareGroupInstances(
    @Path("id") Integer id, @Query("shop_id") Integer shopId, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<ShareGroupInstance>> cb  );
    
  /**
   * 客户积分历史
   * 客户积分历史
   * @param id 客户 id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/bonus-point")
  public void listBonusPoints(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<BonusPointItem>> cb  );
    
  /**
   * 获取当前会员的某次分享拼团信息
   * 获取当前会员的某次分享拼团信息
   * @param id 客户 id (required)
   * @param giid 分享拼团活动实例 id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/share-group/instance/{giid}")
  public void getShareGroupInstance(
    @Path("id") Integer id, @Path("giid") Integer giid, retrofit.Callback<ShareGroupInstanceDetails> cb  );
    
  /**
   * 获取当前账户当日的客户预约信息
   * 获取当前账户当日的客户预约信息
   * @param id 客户 id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/appointments")
  public void listAppointments(
    @Path("id") Integer id, retrofit.Callback<List<CustomerAppointment>> cb  );
    
  /**
   * 门店礼品详情
   * @param id 客户id (required)
   * @param bonusId 礼品id (required)
   * @return Bonus
   */
  @GET("/customer/{id}/shop-bonus-detail")
   Bonus getShopBonusDetail(
    @Path("id") Integer id, @Query("bonus_id") Integer bonusId  );
    
  /**
   * 指标
   * 获取当前账户某个客户的指标值历史
   * @param id 客户 id (required)
   * @return List<Metric>
   */
  @GET("/customer/{id}/metrics")
   List<Metric> getMetrics(
    @Path("id") Integer id  );
    
  /**
   * 客户会员卡列表
   * 获得客户会员卡列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<Card>
   */
  @GET("/customer/{id}/cards")
   List<Card> listCards(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 客户会员卡列表
   * 客户会员卡列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/cards")
  public void listCards(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<Card>> cb  );
    
  /**
   * 门店礼品详情
   * 门店礼品详情
   * @param id 客户id (required)
   * @param bonusId 礼品id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/shop-bonus-detail")
  public void getShopBonusDetail(
    @Path("id") Integer id, @Query("bonus_id") Integer bonusId, retrofit.Callback<Bonus> cb  );
    
  /**
   * 指标
   * 指标
   * @param id 客户 id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/metrics")
  public void getMetrics(
    @Path("id") Integer id, retrofit.Callback<List<Metric>> cb  );
    
  /**
   * 客户详情
   * 获取客户信息
   * @param id (required)
   * @return Profile
   */
  @GET("/customer/{id}/profile")
   Profile getProfile(
    @Path("id") Integer id  );
    
  /**
   * 参与会员的分享拼团
   * 
   * @param id 客户 id (required)
   * @param giid 分享拼团活动实例 id (required)
   * @return ApiResult
   */
  @POST("/customer/{id}/share-group/instance/{giid}/join")
  public ApiResult joinShareGroupInstance(
    @Path("id") Integer id, @Path("giid") Integer giid  );
    
  /**
   * 获得联系人列表
   * 获得联系人列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<ContactItem>
   */
  @GET("/customer/{id}/contacts")
   List<ContactItem> listContacts(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 获得联系人列表
   * 获得联系人列表
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/contacts")
  public void listContacts(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<ContactItem>> cb  );
    
  /**
   * 客户详情
   * 客户详情
   * @param id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/profile")
  public void getProfile(
    @Path("id") Integer id, retrofit.Callback<Profile> cb  );
    
  /**
   * 获得默认联系人
   * 获得默认联系人
   * @param id 客户id (required)
   * @return ContactItem
   */
  @GET("/customer/{id}/contacts/default")
   ContactItem getDefaultContact(
    @Path("id") Integer id  );
    
  /**
   * 客户选择领取哪个礼品
   * 
   * @param id 客户id (required)
   * @param bonusId 选择礼品id (required)
   * @return ApiResult
   */
  @PUT("/customer/{id}/pick-bonus")
  public ApiResult pickBonus(
    @Path("id") Integer id, @Body Integer bonusId  );
    
  /**
   * 客户礼品历史
   * 客户礼品历史
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @return List<Bonus>
   */
  @GET("/customer/{id}/bonus/history")
   List<Bonus> listBonusHistory(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page  );
    
  /**
   * 客户礼品历史
   * 客户礼品历史
   * @param id 客户id (required)
   * @param size 分页大小 (optional)
   * @param page 分页标识 (optional)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/bonus/history")
  public void listBonusHistory(
    @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, retrofit.Callback<List<Bonus>> cb  );
    
  /**
   * 客户选择领取哪个礼品
   * 客户选择领取哪个礼品
   * @param id 客户id (required)
   * @param bonusId 选择礼品id (required)
   * @param cb 返回ApiResult结果
   */
  @PUT("/customer/{id}/pick-bonus")
  public void pickBonus(
    @Path("id") Integer id, @Body Integer bonusId, retrofit.Callback<ApiResult> cb  );
    
  /**
   * 获得默认联系人
   * 获得默认联系人
   * @param id 客户id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/contacts/default")
  public void getDefaultContact(
    @Path("id") Integer id, retrofit.Callback<ContactItem> cb  );
    
  /**
   * 客户会员卡详情
   * 获取客户会员卡详情
   * @param id 客户id (required)
   * @return Card
   */
  @GET("/customer/{id}/meiningjia-card")
   Card getMeiningjiaCard(
    @Path("id") Integer id  );
    
  /**
   * 客户会员卡详情
   * 客户会员卡详情
   * @param id 客户id (required)
   * @param cb 返回结果
   */
  @GET("/customer/{id}/meiningjia-card")
  public void getMeiningjiaCard(
    @Path("id") Integer id, retrofit.Callback<Card> cb  );
    
  /**
   * 获取是否已经填写过调查问卷
   * 获取是否已经填写过调查问卷
   * @param cid 客户id (required)
   * @return ApiResult
   */
  @GET("/customer/has-answer")
   ApiResult checkHasAnswer(
    @Query("cid") Integer cid  );
    
  /**
   * 获取是否已经填写过调查问卷
   * 获取是否已经填写过调查问卷
   * @param cid 客户id (required)
   * @param cb 返回ApiResult结果
   */
  @GET("/customer/has-answer")
  public void checkHasAnswer(
    @Query("cid") Integer cid, retrofit.Callback<ApiResult> cb  );
    
  
}
