/*
 * Declares a Retrofit 1 REST interface that a RestAdapter turns into HTTP calls for one shop's
 * data: profile, items, customers, cards, bonuses, promotions, orders, beauticians, work logs,
 * metrics, revenue, and imported firms and solutions. Endpoints come in pairs. The blocking form
 * returns the parsed response body and throws on failure. The void form takes a Callback as its
 * last parameter, returns at once and later delivers the result or the error to that callback.
 * Both forms of a pair share one path and parameter list, so a change to one must be copied to the
 * other. Most paths start with "/shop/{id}" filled from an Integer shop id, @Query values are
 * added to the query string in declaration order with nulls left out, and @Body objects are
 * serialized by the adapter's converter.
 */
package io.swagger.client.api;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.BirthdayCustomer;
import io.swagger.client.model.BirthdayWishSend;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.BonusHistory;
import io.swagger.client.model.BonusSend;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardConsumer;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.CardRechargeRequest;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.CopyItemDetail;
import io.swagger.client.model.CustomerDetails;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;
import io.swagger.client.model.DismissRequest;
import io.swagger.client.model.Facet;
import io.swagger.client.model.FinanceOverview;
import io.swagger.client.model.Invitation;
import io.swagger.client.model.ItemDetails;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ItemPackageRequest;
import io.swagger.client.model.Metric;
import io.swagger.client.model.OfflineOrderRequest;
import io.swagger.client.model.OrderInShop;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.OrderListItem;
import io.swagger.client.model.OrderSolutionInfo;
import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionItem;
import io.swagger.client.model.RevenueBrief;
import io.swagger.client.model.RevenueDetails;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ShareGroupDetails;
import io.swagger.client.model.ShareGroupMember;
import io.swagger.client.model.ShareInfo;
import io.swagger.client.model.ShopBonus;
import io.swagger.client.model.ShopBrief;
import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopImportedFirm;
import io.swagger.client.model.ShopImportedFirmItem;
import io.swagger.client.model.ShopImportedSolutionOverview;
import io.swagger.client.model.ShopItem;
import io.swagger.client.model.ShopMetrics;
import io.swagger.client.model.ShopOutlooking;
import io.swagger.client.model.ShopPlatformItemListItem;
import io.swagger.client.model.ShopPlatformItemUpdateInfo;
import io.swagger.client.model.ShopSolutionSalesApply;
import io.swagger.client.model.ShopSolutionTrainingApply;
import io.swagger.client.model.Switcher;
import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Shop endpoints, each in a blocking and a callback form.
 */

public interface ShopApi2 {
  
  
  /**
   * Posts the Invitation to "/invite", a path with no shop id, so everything the server needs must
   * travel in the body. A null body makes Retrofit throw IllegalArgumentException before any
   * request is sent. The reply is read as an ApiResult.
   */
  @POST("/invite")
  ApiResult inviteShop(
      @Body Invitation invitation
  );
  
  
  /**
   * Retrofit 1 treats a method as asynchronous only when its last parameter is a Callback and its
   * return type is void. Any network, HTTP-status or conversion error goes to cb.failure instead
   * of being thrown.
   */
  @POST("/invite")
  void inviteShopAsync(
      @Body Invitation invitation, Callback<ApiResult> cb
  );

  /**
   * The shop id only fills the path. With id 42 the request is POST
   * "/shop/42/order/offline/create" and carries the serialized OfflineOrderRequest as its body.
   */
  @POST("/shop/{id}/order/offline/create")
  ApiResult createOfflineOrder(
      @Path("id") Integer id, @Body OfflineOrderRequest offlineOrderRequest
  );
  
  
  @POST("/shop/{id}/order/offline/create")
  void createOfflineOrderAsync(
      @Path("id") Integer id, @Body OfflineOrderRequest offlineOrderRequest, Callback<ApiResult> cb
  );
  
  
  /**
   * The method takes no parameters, so the request is always a plain GET of "/shop/facets". Its
   * result cannot differ between shops through anything this call sends.
   */
  @GET("/shop/facets")
  List<Facet> getShopFacets(
      
  );
  
  
  /**
   * The callback is the only parameter, and it receives the same List<Facet> that the blocking
   * form returns.
   */
  @GET("/shop/facets")
  void getShopFacetsAsync(
       Callback<List<Facet>> cb
  );
  
  /**
  Search shops with a brief result list 
  **/
  @GET("/shop/list")
  List<ShopItem> searchShops(
      @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district, @Query("business") Integer business, @Query("city") Integer city, @Query("filter") String filter, @Query("size") Integer size, @Query("page") Integer page
  );
  /**
   * The ten query values are added in this order, and each null one is left out. For example,
   * longitude 121.5, latitude 31.2, size 20, page 1 and all others null produce
   * "/shop/list?longitude=121.5&latitude=31.2&size=20&page=1". Note that district is a String
   * while business and city are Integer.
   */
  @GET("/shop/list")
   void searchShopsAsync(
      @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district, @Query("business") Integer business, @Query("city") Integer city, @Query("filter") String filter, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopItem>> cb
  );
  
  
  /**
  Shop details by id
  **/
  @GET("/shop/{id}")
  ShopDetails getShop(
      @Path("id") Integer id
  );
  /**
  Shop details by id
  **/
  @GET("/shop/{id}")
  void getShopAsync(
      @Path("id") Integer id, Callback<ShopDetails> cb
  );
  
  /**
   * Reads the "/brief" sub-resource of the shop path, which is parsed as a ShopBrief rather than
   * the ShopDetails that getShop returns.
   */
  @GET("/shop/{id}/brief")
  ShopBrief getBrief(
      @Path("id") Integer id
  );

  /**
   * Delivers to cb the same ShopBrief that getBrief returns.
   */
  @GET("/shop/{id}/brief")
  void getBriefAsync(
      @Path("id") Integer id, Callback<ShopBrief> cb
  );
  
  /**
   * Sends a ShopBrief, the same type getBrief returns, so a fetched brief can be edited and sent
   * back as is. The verb is PUT on the same URL that getBrief reads.
   */
  @PUT("/shop/{id}/brief")
  ApiResult updateBrief(
      @Path("id") Integer id, @Body ShopBrief body
  );

  /**
   * Callback twin of updateBrief, with the same path and body.
   */
  @PUT("/shop/{id}/brief")
  void updateBriefAsync(
      @Path("id") Integer id, @Body ShopBrief body, Callback<ApiResult> cb
  );

  /**
   * The body is declared before the path id. Retrofit binds each argument by its annotation, not
   * its position, so the URL is still "/shop/{id}". Callers must still pass the ShopDetails first
   * and the id second.
   */
  @PUT("/shop/{id}")
  ApiResult updateShop(
       @Body ShopDetails shop, @Path("id") Integer id
  );

  /**
   * The path names the shop but no beautician. Whatever selects the beautician and the on/off
   * state has to be inside the Switcher body.
   */
  @PUT("/shop/{id}/beautician/set/shopmanager")
  ApiResult setBeauticianShopManager(
      @Path("id") Integer id, @Body Switcher body
  );
  /**
   * Callback form of setBeauticianShopManager, with the same path, body and order of arguments.
   */
  @PUT("/shop/{id}/beautician/set/shopmanager")
  void setBeauticianShopManagerAsync(
      @Path("id") Integer id, @Body Switcher body, Callback<ApiResult> cb
  );
  /**
   * Async twin of updateShop, declared away from it. It keeps the body-then-id order and adds the
   * Callback last.
   */
  @PUT("/shop/{id}")
  void updateShopAsync(
       @Body ShopDetails shop, @Path("id") Integer id, Callback<ApiResult> cb
  );
    //Shop sold card
  @PUT("/shop/{id}/sell-card")
  ApiResult sellCard(
      @Path("id") Integer id, @Body Switcher body
  );
  //Shop sold card
  @PUT("/shop/{id}/sell-card")
  void sellCardAsync(
      @Path("id") Integer id, @Body Switcher body, Callback<ApiResult> cb
  );

   /**
    * Reads the shop's "/outlooking" sub-resource as a ShopOutlooking object. Only the path id
    * varies.
    */
   @GET("/shop/{id}/outlooking")
  ShopOutlooking getOutlooking(
      @Path("id") Integer id
  );

  /**
   * Callback form of getOutlooking.
   */
  @GET("/shop/{id}/outlooking")
  void getOutlookingAsync(
      @Path("id") Integer id, Callback<ShopOutlooking> cb
  );


/**
  list of servcies, devices and products
  **/
  @GET("/shop/{id}/item/list")
  List<ServiceSimpleItem> getItemList(
      @Path("id") Integer id, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("itempackage") Boolean itempackage, @Query("showDevice") Boolean showDevice, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * The two Boolean flags are written as "true" or "false". A null flag drops its parameter from
   * the URL entirely, which is a different request from sending "false".
   */
  @GET("/shop/{id}/item/list")
  void getItemListAsync(
      @Path("id") Integer id, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("itempackage") Boolean itempackage, @Query("showDevice") Boolean showDevice, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ServiceSimpleItem>> cb
  );


  /**
   * Pages through a shop's customers. Size and page are plain Integers passed unchanged, so any
   * numbering rule for pages belongs to the server.
   */
  @GET("/shop/{id}/customers")
  List<CustomerItem> getCustomers(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getCustomers. A null size or page is left out of the query string here as
   * well.
   */
  @GET("/shop/{id}/customers")
  void getCustomersAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<CustomerItem>> cb
  );

  /**
  Find a customer by mobile number
  */
  @GET("/shop/{id}/customer")
  CustomerItem getCustomerByMobile(
      @Path("id") Integer id, @Query("mobile") String mobile
  );

  /**
   * The mobile value is URL-encoded as a query value, so spaces become "+" and "+" becomes "%2B".
   * For example, "+1 555" is sent as "mobile=%2B1+555".
   */
  @GET("/shop/{id}/customer")
  void getCustomerByMobileAsync(
      @Path("id") Integer id, @Query("mobile") String mobile, Callback<CustomerItem> cb
  );


  /**
  Create a customer of the shop
  */
  @POST("/shop/{id}/customers")
  ApiResult createCustomer(
      @Path("id") Integer id, @Body CustomerDetails customerDetails
  );
  
  /**
   * Uses the same "/shop/{id}/customers" path as getCustomers. Only the POST verb and the body
   * tell creating apart from listing.
   */
  @POST("/shop/{id}/customers")
  void createCustomerAsync(
      @Path("id") Integer id, @Body CustomerDetails customerDetails, Callback<ApiResult> cb
  );


  /**
   * Has no paging or date parameters, so each call asks for the whole birthday list of the shop.
   */
  @GET("/shop/{id}/birthday-customer-list")
  List<BirthdayCustomer> getBirthdayCustomers(
      @Path("id") Integer id
  );

  /**
   * Callback form of getBirthdayCustomers.
   */
  @GET("/shop/{id}/birthday-customer-list")
  void getBirthdayCustomersAsync(
      @Path("id") Integer id, Callback<List<BirthdayCustomer>> cb
  );
  
  /**
   * Lists items under the plural "/items" path, filtered by a status String. This is a different
   * resource from "/item/list" used by getItemList.
   */
  @GET("/shop/{id}/items")
  List<ServiceSimpleItem> getItems(
      @Path("id") Integer id, @Query("status") String status, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getItems. A null status leaves out the filter.
   */
  @GET("/shop/{id}/items")
  void getItemsAsync(
      @Path("id") Integer id, @Query("status") String status, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ServiceSimpleItem>> cb
  );
  
  @POST("/shop/{id}/items")
  ApiResult createItem(
      @Path("id") Integer shopId, @Body ItemDetails itemBody
  );
  
  /**
   * Callback form of createItem. It posts the same ItemDetails body to the same URL.
   */
  @POST("/shop/{id}/items")
  void createItemAsync(
      @Path("id") Integer shopId, @Body ItemDetails itemBody, Callback<ApiResult> cb
  );
  
  /**
   * Fills two placeholders. With shopId 3 and itemId 17 the request is PUT "/shop/3/item/17", with
   * the ItemDetails as its body.
   */
  @PUT("/shop/{id}/item/{iid}")
  ApiResult updateItem(
      @Path("id") Integer shopId, @Path("iid") Integer itemId, @Body ItemDetails itemBody
  );
  /**
   * Callback form of updateItem. The path and the order of arguments are the same.
   */
  @PUT("/shop/{id}/item/{iid}")
  void updateItemAsync(
      @Path("id") Integer shopId, @Path("iid") Integer itemId, @Body ItemDetails itemBody, Callback<ApiResult> cb
  );
  
  /**
   * Returns ItemDetails, the same type that createItem and updateItem send, so an item can be
   * read, edited and written back.
   */
  @GET("/shop/{id}/item/{iid}")
  ItemDetails getItem(
      @Path("id") Integer shopId, @Path("iid") Integer itemId
  );

  /**
   * Callback form of getItem.
   */
  @GET("/shop/{id}/item/{iid}")
  void getItemAsync(
      @Path("id") Integer shopId, @Path("iid") Integer itemId, Callback<ItemDetails> cb
  );

  @DELETE("/shop/{id}/items/{itemId}")
  ApiResult deleteItem(
      @Path("id") Integer shopId, @Path("itemId") Integer itemId
  );

  /**
   * Callback form of deleteItem. It keeps the plural path and the {itemId} placeholder.
   */
  @DELETE("/shop/{id}/items/{itemId}")
  void deleteItemAsync(
      @Path("id") Integer shopId, @Path("itemId") Integer itemId, Callback<ApiResult> cb
  );

  /**
   * Binds the shop id and the platform item id into the path and sends the
   * ShopPlatformItemUpdateInfo as the POST body. It has the same shape as the multi-line
   * declarations, only written on one line.
   */
  @POST("/shop/{id}/items/platform-item/{itemId}")
  ApiResult addPlatformItem(@Path("id") Integer id, @Path("itemId") Integer itemId, @Body ShopPlatformItemUpdateInfo info);

  /**
   * Callback form of addPlatformItem.
   */
  @POST("/shop/{id}/items/platform-item/{itemId}")
  void addPlatformItemAsync(
      @Path("id") Integer id, @Path("itemId") Integer itemId, @Body ShopPlatformItemUpdateInfo info, Callback<ApiResult> cb
  );

  /**
   * Here "all" is a literal path segment, not a placeholder, so only {id} is substituted.
   */
  @GET("/shop/{id}/items/platform-item/all")
  List<ShopPlatformItemListItem> getPlatformItems(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getPlatformItems, with the same size and page paging.
   */
  @GET("/shop/{id}/items/platform-item/all")
  void getPlatformItemsAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopPlatformItemListItem>> cb
  );

  /**
   * The date is passed as a raw String, so its format is whatever the caller builds, and it is
   * only URL-encoded. The Integer type value is sent unchanged.
   */
  @GET("/shop/{id}/item/{iid}/schedule")
  List<ScheduleItem> getItemSchedule(
      @Path("id") Integer id, @Path("iid") Integer iid, @Query("type") Integer type, @Query("date") String date
  );
  
  
  /**
   * Callback form of getItemSchedule.
   */
  @GET("/shop/{id}/item/{iid}/schedule")
  void getItemScheduleAsync(
      @Path("id") Integer id, @Path("iid") Integer iid, @Query("type") Integer type, @Query("date") String date, Callback<List<ScheduleItem>> cb
  );

  /**
   * The response is parsed as PromotionDetails, the same type as the request body, rather than as
   * an ApiResult.
   */
  @POST("/shop/{id}/promotions")
  PromotionDetails createPromotion(
      @Path("id") Integer id, @Body PromotionDetails promotion
  );
  
  /**
   * Callback form of createPromotion. The callback receives a PromotionDetails.
   */
  @POST("/shop/{id}/promotions")
  void createPromotionAsync(
      @Path("id") Integer id, @Body PromotionDetails promotion, Callback<PromotionDetails> cb
  );
  
  /**
  create or update the share group promotion
  **/
  @POST("/shop/{id}/promotions/share-group")
  PromotionDetails createPromotionShareGroup(
      @Path("id") Integer id, @Body PromotionDetails promotion, @Query("is_delete") Boolean isDelete
  );
  
  
  /**
   * Sends the body and the is_delete query together. With isDelete null the query parameter is
   * left out and only the body is posted.
   */
  @POST("/shop/{id}/promotions/share-group")
  void createPromotionShareGroupAsync(
      @Path("id") Integer id, @Body PromotionDetails promotion, @Query("is_delete") Boolean isDelete, Callback<PromotionDetails> cb
  );
  
  /**
  Get shop promotions
  **/ 
  @GET("/shop/{id}/promotions")
  List<PromotionItem> getPromotions(
      @Path("id") Integer id, @Query("recharge-bonus") Boolean rechargeBonus, @Query("size") Integer size, @Query("page") Integer page
  );
  
  
  /**
   * The query name "recharge-bonus" contains a hyphen and is used exactly as written. A null
   * rechargeBonus drops it from the query.
   */
  @GET("/shop/{id}/promotions")
  void getPromotionsAsync(
      @Path("id") Integer id, @Query("recharge-bonus") Boolean rechargeBonus, @Query("size") Integer size, @Query("page") Integer page, Callback<List<PromotionItem>> cb
  );
  
  /**
   * Both placeholders take Integers. With id 5 and pid 12 the request is GET
   * "/shop/5/promotion/12", under the singular "promotion".
   */
  @GET("/shop/{id}/promotion/{pid}")
  PromotionDetails getPromotion(
      @Path("id") Integer id, @Path("pid") Integer pid
  );
  
  /**
   * Callback form of getPromotion.
   */
  @GET("/shop/{id}/promotion/{pid}")
  void getPromotionAsync(
      @Path("id") Integer id, @Path("pid") Integer pid, Callback<PromotionDetails> cb
  );
  
  /**
   * Updates the promotion with a Switcher body, not the PromotionDetails type that createPromotion
   * posts.
   */
  @PUT("/shop/{id}/promotion/{pid}")
  ApiResult updatePromotion(
      @Path("id") Integer id , @Path("pid") Integer pid , @Body Switcher body
  );
  /**
   * Callback form of updatePromotion.
   */
  @PUT("/shop/{id}/promotion/{pid}")
  void updatePromotionAsync(
      @Path("id") Integer id , @Path("pid") Integer pid , @Body Switcher body, Callback<ApiResult> cb
  );

  /**
   * Uses the same singular "/promotion/{pid}" path as getPromotion and updatePromotion. Only the
   * DELETE verb differs.
   */
  @DELETE("/shop/{id}/promotion/{pid}")
  ApiResult deletePromotion(
      @Path("id") Integer id, @Path("pid") Integer pid
  );

  /**
   * Callback form of deletePromotion.
   */
  @DELETE("/shop/{id}/promotion/{pid}")
  void deletePromotionAsync(
      @Path("id") Integer id, @Path("pid") Integer pid, Callback<ApiResult> cb
  );

  /**
   * Returns one FinanceOverview object for the shop. There are no filters, only the path id.
   */
  @GET("/shop/{id}/finance/overview")
  FinanceOverview getFinanceOverview(
      @Path("id") Integer id
  );
  
  /**
   * Callback form of getFinanceOverview.
   */
  @GET("/shop/{id}/finance/overview")
  void getFinanceOverviewAsync(
      @Path("id") Integer id, Callback<FinanceOverview> cb
  );

  /**
   * Takes the same key, date, size and page query set as the order and card-history searches. For
   * example, id 8, key "abc" and page 2 with the rest null give
   * "/shop/8/finance/details?key=abc&page=2".
   */
  @GET("/shop/{id}/finance/details")
  List<OrderItem> getFinanceDetails(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getFinanceDetails.
   */
  @GET("/shop/{id}/finance/details")
  void getFinanceDetailsAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );

  /**
   * Searches every order of the shop. The finished and ongoing variants below change only the last
   * path segments.
   */
  @GET("/shop/{id}/orders")
  List<OrderItem> searchOrders(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of searchOrders.
   */
  @GET("/shop/{id}/orders")
  void searchOrdersAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );
  
  /**
   * Same parameters as searchOrders, but the path ends in "/order/finished".
   */
  @GET("/shop/{id}/order/finished")
  List<OrderItem> getFinishedOrders(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getFinishedOrders.
   */
  @GET("/shop/{id}/order/finished")
  void getFinishedOrdersAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );

  /**
   * Same parameters as searchOrders, but the path ends in "/order/ongoing".
   */
  @GET("/shop/{id}/order/ongoing")
  List<OrderItem> getOngoingOrders(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getOngoingOrders.
   */
  @GET("/shop/{id}/order/ongoing")
  void getOngoingOrdersAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );
  
  /**
   * The day_date query uses an underscore, unlike the Java name dayDate. The value is a raw String
   * sent unchanged apart from encoding.
   */
  @GET("/shop/{id}/metrics")
  ShopMetrics getShopMetrics(
      @Path("id") Integer id, @Query("day_date") String dayDate
  );
  
  /**
   * Callback form of getShopMetrics.
   */
  @GET("/shop/{id}/metrics")
  void getShopMetricsAsync(
      @Path("id") Integer id, @Query("day_date") String dayDate, Callback<ShopMetrics> cb
  );
  
  /**
   * Each end of the range is a separate query. If one is null only the other is sent, and if both
   * are null no range goes out at all.
   */
  @GET("/shop/{id}/appointments")
  List<AppointmentItem> getAppointments(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );
  /**
   * Callback form of getAppointments.
   */
  @GET("/shop/{id}/appointments")
  void getAppointmentsAsync(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page, Callback<List<AppointmentItem>> cb
  );
  
  /**
   * The String oid is URL-encoded into the path, so a "/" inside it becomes "%2F" instead of
   * starting a new path segment.
   */
  @GET("/shop/{id}/appointment/{oid}")
  OrderInShop getAppointment(
      @Path("id") Integer id, @Path("oid") String oid
  );
  
  /**
   * Callback form of getAppointment.
   */
  @GET("/shop/{id}/appointment/{oid}")
  void getAppointmentAsync(
      @Path("id") Integer id, @Path("oid") String oid, Callback<OrderInShop> cb
  );
  
  /**
   * Reads from the separate "/appointment/offline/{oid}" path but parses the response into the
   * same OrderInShop type as getAppointment.
   */
  @GET("/shop/{id}/appointment/offline/{oid}")
  OrderInShop getOfflineAppointment(
      @Path("id") Integer id, @Path("oid") String oid
  );
  
  /**
   * Callback form of getOfflineAppointment.
   */
  @GET("/shop/{id}/appointment/offline/{oid}")
  void getOfflineAppointmentAsync(
      @Path("id") Integer id, @Path("oid") String oid, Callback<OrderInShop> cb
  );

  /**
   * Paged like the list endpoints, but the response is a single CommentGroup object rather than a
   * List.
   */
  @GET("/shop/{id}/comments")
  CommentGroup getComments(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getComments.
   */
  @GET("/shop/{id}/comments")
  void getCommentsAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<CommentGroup> cb
  );
  
  
  /**
  get bonus configuration of a shop
  **/
  
  @GET("/shop/{id}/bonus")
  ShopBonus getBonus(
      @Path("id") Integer id
  );
  /**
   * Callback form of getBonus. The callback receives the ShopBonus.
   */
  @GET("/shop/{id}/bonus")
  void getBonusAsync(
      @Path("id") Integer id, Callback<ShopBonus> cb
  );

  /**
  post bonus configuration of a shop
  **/
  @POST("/shop/{id}/bonus")
  ApiResult createBonus(
      @Path("id") Integer id, @Body Bonus bonus
  );
  /**
   * Posts one Bonus to the shop's "/bonus" path, the same URL that getBonus reads.
   */
  @POST("/shop/{id}/bonus")
  void createBonusAsync(
      @Path("id") Integer id, @Body Bonus bonus, Callback<ApiResult> cb
  );
  
  /**
  update bonus configuration of a shop
  **/
  @PUT("/shop/{id}/bonus/{bonus-id}")
  ApiResult updateBonus(
      @Path("id") Integer id, @Path("bonus-id") Integer bonusId, @Body Bonus bonus
  );
  /**
   * The placeholder "{bonus-id}" contains a hyphen. Retrofit 1 accepts it because its placeholder
   * pattern allows letters, digits, underscores and hyphens.
   */
  @PUT("/shop/{id}/bonus/{bonus-id}")
  void updateBonusAsync(
      @Path("id") Integer id, @Path("bonus-id") Integer bonusId, @Body Bonus bonus, Callback<ApiResult> cb
  );
  
  /**
   * This is a GET whose response is parsed as the generic ApiResult, not as a promotion model.
   */
  @GET("/shop/{id}/recharge-promotion")
  ApiResult getRechargePromotion(
      @Path("id") Integer id
  );
  
  /**
   * Callback form of getRechargePromotion.
   */
  @GET("/shop/{id}/recharge-promotion")
  void getRechargePromotionAsync(
      @Path("id") Integer id, Callback<ApiResult> cb
  );

  /**
   * Pages the history of bonuses the shop has sent. getPickBonusHistory has the same shape under
   * "pick-bonus".
   */
  @GET("/shop/{id}/send-bonus/history")
  List<BonusHistory> getSendBonusHistory(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getSendBonusHistory.
   */
  @GET("/shop/{id}/send-bonus/history")
  void getSendBonusHistoryAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BonusHistory>> cb
  );

  /**
   * Posts a BirthdayWishSend. The path carries only the shop id, so the recipients must be named
   * in the body.
   */
  @POST("/shop/{id}/send-birthday-wish")
  ApiResult sendBirthdayWish(
      @Path("id") Integer id, @Body BirthdayWishSend birthdayWish
  );
  
  
  /**
   * Callback form of sendBirthdayWish.
   */
  @POST("/shop/{id}/send-birthday-wish")
  void sendBirthdayWishAsync(
      @Path("id") Integer id, @Body BirthdayWishSend birthdayWish, Callback<ApiResult> cb
  );

  /**
   * Here uid is a String, while the card update, add, consume and delete methods take an Integer.
   * Both are turned into text in the path, so "1007" and 1007 give the same URL.
   */
  @GET("/shop/{id}/customer/{uid}/cards")
  List<Card> getCustomerCards(
      @Path("id") Integer id, @Path("uid") String uid
  );
  
  /**
   * Callback form of getCustomerCards.
   */
  @GET("/shop/{id}/customer/{uid}/cards")
  void getCustomerCardsAsync(
      @Path("id") Integer id, @Path("uid") String uid, Callback<List<Card>> cb
  );
  
  /**
   * Uses PUT on the same cards path with a single Card body. addCustomerCards uses POST there with
   * a list.
   */
  @PUT("/shop/{id}/customer/{uid}/cards")
  ApiResult updateCustomerCards(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body Card body
  );
  /**
   * Callback form of updateCustomerCards.
   */
  @PUT("/shop/{id}/customer/{uid}/cards")
  void updateCustomerCardsAsync(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body Card body, Callback<ApiResult> cb
  );
  
  /**
   * The List<Card> body is serialized as a JSON array. With the default Gson converter an empty
   * list is still sent, as "[]".
   */
  @POST("/shop/{id}/customer/{uid}/cards")
  ApiResult addCustomerCards(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body List<Card> card
  );

  /**
   * Callback form of addCustomerCards.
   */
  @POST("/shop/{id}/customer/{uid}/cards")
  void addCustomerCardsAsync(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body List<Card> card, Callback<ApiResult> cb
  );
  
  /**
   * The CardConsumer body carries the details of the consumption. The path names only the shop and
   * the customer, not a card.
   */
  @PUT("/shop/{id}/customer/{uid}/card/consume")
  ApiResult consumeCustomerCard(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body CardConsumer cardConsumer
  );

  /**
   * Callback form of consumeCustomerCard.
   */
  @PUT("/shop/{id}/customer/{uid}/card/consume")
  void consumeCustomerCardAsync(
      @Path("id") Integer id, @Path("uid") Integer uid, @Body CardConsumer cardConsumer, Callback<ApiResult> cb
  );

  /**
   * Three Integer placeholders. For example, id 1, uid 2 and cid 3 give DELETE
   * "/shop/1/customer/2/card/3".
   */
  @DELETE("/shop/{id}/customer/{uid}/card/{cid}")
  ApiResult deleteCustomerCard(
      @Path("id") Integer id, @Path("uid") Integer uid, @Path("cid") Integer cid
  );

  /**
   * Callback form of deleteCustomerCard.
   */
  @DELETE("/shop/{id}/customer/{uid}/card/{cid}")
  void deleteCustomerCardAsync(
      @Path("id") Integer id, @Path("uid") Integer uid, @Path("cid") Integer cid, Callback<ApiResult> cb
  );

  /**
   * Sending a bonus uses PUT, not POST. Its record can be read back through getSendBonusHistory.
   */
  @PUT("/shop/{id}/send-bonus")
  ApiResult sendBonus(
      @Path("id") Integer id, @Body BonusSend bonus
  );

  /**
   * Callback form of sendBonus.
   */
  @PUT("/shop/{id}/send-bonus")
  void sendBonusAsync(
      @Path("id") Integer id, @Body BonusSend bonus, Callback<ApiResult> cb
  );

  /**
   * Same paging shape and BonusHistory result as getSendBonusHistory, but under "pick-bonus".
   */
  @GET("/shop/{id}/pick-bonus/history")
  List<BonusHistory> getPickBonusHistory(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getPickBonusHistory.
   */
  @GET("/shop/{id}/pick-bonus/history")
  void getPickBonusHistoryAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BonusHistory>> cb
  );

  /**
   * The path has no customer or card id, so anything identifying them travels in the
   * CardRechargeRequest body.
   */
  @POST("/shop/{id}/recharge")
  ApiResult recharge(
      @Path("id") Integer id, @Body CardRechargeRequest cardRechargeRequest
  );
  
  /**
   * Callback form of recharge.
   */
  @POST("/shop/{id}/recharge")
  void rechargeAsync(
      @Path("id") Integer id, @Body CardRechargeRequest cardRechargeRequest, Callback<ApiResult> cb
  );

  /**
   * Card history takes the same key, date, size and page query set as the order searches but
   * returns CardHistory entries.
   */
  @GET("/shop/{id}/card/history")
  List<CardHistory> getCardHistory(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getCardHistory.
   */
  @GET("/shop/{id}/card/history")
  void getCardHistoryAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<CardHistory>> cb
  );

  /**
   * Combines a time window given as two datetime Strings with a location given as two Doubles. A
   * Double such as 31.2 is written as "31.2", and nulls are left out.
   */
  @GET("/shop/{id}/beauticians")
  List<BeauticianItem> getBeauticians(
      @Path("id") Integer id, @Query("start_datetime") String startDatetime, @Query("end_datetime") String endDatetime, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getBeauticians.
   */
  @GET("/shop/{id}/beauticians")
  void getBeauticiansAsync(
      @Path("id") Integer id, @Query("start_datetime") String startDatetime, @Query("end_datetime") String endDatetime, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianItem>> cb
  );

  /**
  send a dismiss request for a beautician
  **/
  @POST("/shop/{id}/beautician/dismiss")
  ApiResult dismissBeautician(
      @Path("id") Integer id, @Body DismissRequest dismissRequest
  );

  /**
   * Callback form of dismissBeautician. It posts the same DismissRequest body.
   */
  @POST("/shop/{id}/beautician/dismiss")
  void dismissBeauticianAsync(
      @Path("id") Integer id, @Body DismissRequest dismissRequest, Callback<ApiResult> cb
  ); 
  
  /**
   * The today_only flag is written as "true" or "false". When it is null the flag is not sent.
   */
  @GET("/shop/{id}/beautician/agg-list")
  List<BeauticianSimpleItem> getBeauticianAggList(
      @Path("id") Integer id, @Query("today_only") Boolean todayOnly, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getBeauticianAggList.
   */
  @GET("/shop/{id}/beautician/agg-list")
  void getBeauticianAggListAsync(
      @Path("id") Integer id, @Query("today_only") Boolean todayOnly, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianSimpleItem>> cb
  );
  
  /**
   * Adds a shopkeeper_id query to paging. Like every query value here, it is left out when null.
   */
  @GET("/shop/{id}/beautician/status-list")
  List<BeauticianSimpleItem> getBeauticianStatusList(
      @Path("id") Integer id, @Query("shopkeeper_id") Integer shopkeeperId, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getBeauticianStatusList.
   */
  @GET("/shop/{id}/beautician/status-list")
  void getBeauticianStatusListAsync(
      @Path("id") Integer id, @Query("shopkeeper_id") Integer shopkeeperId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianSimpleItem>> cb
  );
  
  
  
  /**
   * Read as the generic ApiResult, so any value inside it must be pulled out of that wrapper.
   */
  @GET("/shop/{id}/beautician/lastmodified")
  ApiResult getBeauticianLastModified(
      @Path("id") Integer id
  );

  /**
   * Callback form of getBeauticianLastModified.
   */
  @GET("/shop/{id}/beautician/lastmodified")
  void getBeauticianLastModifiedAsync(
      @Path("id") Integer id, Callback<ApiResult> cb
  );

  /**
   * The Long timestamp is written in plain decimal with no suffix, so 123456789L is sent as
   * "timestamp=123456789". Filter is an Integer code.
   */
  @GET("/shop/{id}/beautician/all")
  List<BeauticianSimpleItem> getAllBeauticians(
      @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp
  );
  
  /**
   * Callback form of getAllBeauticians.
   */
  @GET("/shop/{id}/beautician/all")
  void getAllBeauticiansAsync(
      @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp, Callback<List<BeauticianSimpleItem>> cb
  );

  /**
   * Same Switcher body type as setBeauticianShopManager, on the "/set/online" path. The beautician
   * is chosen by the body, not the URL.
   */
  @PUT("/shop/{id}/beautician/set/online")
  ApiResult setBeauticianOnline(
      @Path("id") Integer id, @Body Switcher body
  );

  /**
   * Callback form of setBeauticianOnline.
   */
  @PUT("/shop/{id}/beautician/set/online")
  void setBeauticianOnlineAsync(
      @Path("id") Integer id, @Body Switcher body, Callback<ApiResult> cb
  );

  /**
   * Three path ids plus a query. For example, id 2, bid 9, logID 31 and shopkeeperId 4 give
   * "/shop/2/beautician/9/work-log/31?shopkeeper_id=4".
   */
  @GET("/shop/{id}/beautician/{bid}/work-log/{logID}")
  WorkLogDetails getWorkLog(
      @Path("id") Integer id, @Path("bid") Integer bid, @Path("logID") Integer logID, @Query("shopkeeper_id") Integer shopkeeperId
  );
  
  /**
   * Callback form of getWorkLog.
   */
  @GET("/shop/{id}/beautician/{bid}/work-log/{logID}")
  void getWorkLogAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Path("logID") Integer logID, @Query("shopkeeper_id") Integer shopkeeperId, Callback<WorkLogDetails> cb
  );

  /**
   * Here "search" is a literal segment after "work-log", so only {id} and {bid} are substituted.
   * The remaining five arguments become queries.
   */
  @GET("/shop/{id}/beautician/{bid}/work-log/search")
  List<WorkLogItem> searchWorkLogs(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("shopkeeper_id") Integer shopkeeperId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );


  /**
   * Callback form of searchWorkLogs.
   */
  @GET("/shop/{id}/beautician/{bid}/work-log/search")
  void searchWorkLogsAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("shopkeeper_id") Integer shopkeeperId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page, Callback<List<WorkLogItem>> cb
  );

  /**
   * Same query set as getFinishedOrders, narrowed to one beautician through {bid} in the path.
   */
  @GET("/shop/{id}/beautician/{bid}/order/finished")
  List<OrderItem> getBeauticianFinishedOrders(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getBeauticianFinishedOrders.
   */
  @GET("/shop/{id}/beautician/{bid}/order/finished")
  void getBeauticianFinishedOrdersAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );

  /**
   * Same query set as getOngoingOrders, narrowed to one beautician.
   */
  @GET("/shop/{id}/beautician/{bid}/order/ongoing")
  List<OrderItem> getBeauticianOngoingOrders(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getBeauticianOngoingOrders.
   */
  @GET("/shop/{id}/beautician/{bid}/order/ongoing")
  void getBeauticianOngoingOrdersAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("key") String key, @Query("date") String date, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb
  );



  /**
   * Reads one day's schedule by a date String. The PUT below writes the same ScheduleItem type
   * back to this path.
   */
  @GET("/shop/{id}/beautician/{bid}/schedule")
  List<ScheduleItem> getBeauticianSchedule(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("date") String date
  );

  /**
   * Callback form of getBeauticianSchedule.
   */
  @GET("/shop/{id}/beautician/{bid}/schedule")
  void getBeauticianScheduleAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("date") String date, Callback<List<ScheduleItem>> cb
  );
  
  /**
   * Sends the whole List<ScheduleItem> as a JSON array in a single PUT to the path that
   * getBeauticianSchedule reads.
   */
  @PUT("/shop/{id}/beautician/{bid}/schedule")
  ApiResult updateBeauticianSchedule(
      @Path("id") Integer id, @Path("bid") Integer bid, @Body List<ScheduleItem> scheduleItemList
  );
  
  /**
   * Callback form of updateBeauticianSchedule.
   */
  @PUT("/shop/{id}/beautician/{bid}/schedule")
  void updateBeauticianScheduleAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Body List<ScheduleItem> scheduleItemList, Callback<ApiResult> cb
  );

  /**
   * Same range and paging as the shop-wide getAppointments, limited to the beautician given by
   * {bid}.
   */
  @GET("/shop/{id}/beautician/{bid}/appointments")
  List<AppointmentItem> getBeauticianAppointments(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getBeauticianAppointments.
   */
  @GET("/shop/{id}/beautician/{bid}/appointments")
  void getBeauticianAppointmentsAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page, Callback<List<AppointmentItem>> cb
  );

  /**
   * Returns a List<Metric> for the date range, with no paging.
   */
  @GET("/shop/{id}/beautician/{bid}/metrics/appointment")
  List<Metric> getBeauticianAppointmentMetrics(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("start_date") String startDate, @Query("end_date") String endDate
  );

  /**
   * Callback form of getBeauticianAppointmentMetrics.
   */
  @GET("/shop/{id}/beautician/{bid}/metrics/appointment")
  void getBeauticianAppointmentMetricsAsync(
      @Path("id") Integer id, @Path("bid") Integer bid, @Query("start_date") String startDate, @Query("end_date") String endDate, Callback<List<Metric>> cb
  );

  /**
   * Shop-wide version of the appointment metrics, with no {bid} in the path.
   */
  @GET("/shop/{id}/metrics/appointment")
  List<Metric> getShopAppointmentMetrics(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate
  );

  /**
   * Callback form of getShopAppointmentMetrics.
   */
  @GET("/shop/{id}/metrics/appointment")
  void getShopAppointmentMetricsAsync(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, Callback<List<Metric>> cb
  );

  /**
   * Takes one date and returns a single RevenueDetails object.
   */
  @GET("/shop/{id}/revenue/details")
  RevenueDetails getRevenueDetails(
      @Path("id") Integer id, @Query("date") String date
  );

  /**
   * Callback form of getRevenueDetails.
   */
  @GET("/shop/{id}/revenue/details")
  void getRevenueDetailsAsync(
      @Path("id") Integer id, @Query("date") String date, Callback<RevenueDetails> cb
  );

  /**
   * Takes a date range and returns a List<RevenueBrief>, unlike getRevenueDetails, which takes one
   * date and returns one object.
   */
  @GET("/shop/{id}/revenue/brief")
  List<RevenueBrief> getRevenueBrief(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate
  );

  /**
   * Callback form of getRevenueBrief.
   */
  @GET("/shop/{id}/revenue/brief")
  void getRevenueBriefAsync(
      @Path("id") Integer id, @Query("start_date") String startDate, @Query("end_date") String endDate, Callback<List<RevenueBrief>> cb
  );

  /**
   * Pages the firms the shop has imported. The firmId values used by the next methods come from
   * this resource.
   */
  @GET("/shop/{id}/import/firm/imported-list")
  List<ShopImportedFirm> getImportedFirms(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );
  
  /**
   * Callback form of getImportedFirms.
   */
  @GET("/shop/{id}/import/firm/imported-list")
  void getImportedFirmsAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopImportedFirm>> cb
  );

  /**
   * Searches one imported firm's items by key. The literal "item/search" segment follows {firmId}.
   */
  @GET("/shop/{id}/import/firm/{firmId}/item/search")
  List<ShopImportedFirmItem> searchFirmItems(
      @Path("id") Integer id, @Path("firmId") Integer firmId, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of searchFirmItems.
   */
  @GET("/shop/{id}/import/firm/{firmId}/item/search")
  void searchFirmItemsAsync(
      @Path("id") Integer id, @Path("firmId") Integer firmId, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopImportedFirmItem>> cb
  );

  /**
   * Same path shape as searchFirmItems but ends in the literal "all" and takes no key.
   */
  @GET("/shop/{id}/import/firm/{firmId}/item/all")
  List<ShopImportedFirmItem> getFirmItems(
      @Path("id") Integer id, @Path("firmId") Integer firmId, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getFirmItems.
   */
  @GET("/shop/{id}/import/firm/{firmId}/item/all")
  void getFirmItemsAsync(
      @Path("id") Integer id, @Path("firmId") Integer firmId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopImportedFirmItem>> cb
  );


  /**
   * Filters imported solutions by a type String, with paging.
   */
  @GET("/shop/{id}/import/solution/imported/all")
  List<OrderSolutionInfo> getImportedSolutions(
      @Path("id") Integer id, @Query("type") String type, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getImportedSolutions.
   */
  @GET("/shop/{id}/import/solution/imported/all")
  void getImportedSolutionsAsync(
      @Path("id") Integer id, @Query("type") String type, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderSolutionInfo>> cb
  );

  /**
   * Keyword search over imported solutions, returning the same OrderSolutionInfo type.
   */
  @GET("/shop/{id}/import/solution/imported/search")
  List<OrderSolutionInfo> searchImportedSolutions(
      @Path("id") Integer id, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of searchImportedSolutions.
   */
  @GET("/shop/{id}/import/solution/imported/search")
  void searchImportedSolutionsAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderSolutionInfo>> cb
  );


  /**
   * Posts a sales application for one solution. The ShopSolutionSalesApply body holds the details.
   */
  @POST("/shop/{id}/import/solution/{solutionId}/application/sales")
  ApiResult submitSalesApplication(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Body ShopSolutionSalesApply shopSolutionSalesApply
  );

  /**
   * Callback form of submitSalesApplication.
   */
  @POST("/shop/{id}/import/solution/{solutionId}/application/sales")
  void submitSalesApplicationAsync(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Body ShopSolutionSalesApply shopSolutionSalesApply, Callback<ApiResult> cb
  );


  /**
   * The argument order is id, salesId, solutionId, while completeSalesApplication takes id,
   * solutionId, salesId. All are Integers, so swapped arguments compile without error. The Double
   * percentage uses Java's toString: 12.5 is sent as "12.5" and 0.0001 as "1.0E-4".
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/percentage")
  ApiResult updateSalesPercentage(
      @Path("id") Integer id, @Path("salesId") Integer salesId, @Path("solutionId") Integer solutionId, @Query("percentage") Double percentage
  );

  /**
   * Callback form of updateSalesPercentage, with the same salesId-before-solutionId order.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/percentage")
  void updateSalesPercentageAsync(
      @Path("id") Integer id, @Path("salesId") Integer salesId, @Path("solutionId") Integer solutionId, @Query("percentage") Double percentage, Callback<ApiResult> cb
  );

  /**
   * Here solutionId comes before salesId, the reverse of the percentage and fail-choice methods.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/complete")
  ApiResult completeSalesApplication(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Path("salesId") Integer salesId
  );

  /**
   * Callback form of completeSalesApplication, in solutionId then salesId order.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/complete")
  void completeSalesApplicationAsync(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Path("salesId") Integer salesId, Callback<ApiResult> cb
  );

  /**
   * Same argument order as updateSalesPercentage. The fail-choice value goes in a query whose name
   * contains a hyphen, not in a body.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/fail-choice")
  ApiResult setSalesFailChoice(
      @Path("id") Integer id, @Path("salesId") Integer salesId, @Path("solutionId") Integer solutionId, @Query("fail-choice") String failChoice
  );

  /**
   * Callback form of setSalesFailChoice.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/fail-choice")
  void setSalesFailChoiceAsync(
      @Path("id") Integer id, @Path("salesId") Integer salesId, @Path("solutionId") Integer solutionId, @Query("fail-choice") String failChoice, Callback<ApiResult> cb
  );


  /**
   * The orderId query is a String and is left out when null.
   */
  @GET("/shop/{id}/import/solution/{solutionId}/application/overview")
  ShopImportedSolutionOverview getSalesApplicationOverview(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Query("orderId") String orderId
  );

  /**
   * Callback form of getSalesApplicationOverview.
   */
  @GET("/shop/{id}/import/solution/{solutionId}/application/overview")
  void getSalesApplicationOverviewAsync(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Query("orderId") String orderId, Callback<ShopImportedSolutionOverview> cb
  );

  /**
   * Training counterpart of submitSalesApplication, with a ShopSolutionTrainingApply body.
   */
  @POST("/shop/{id}/import/solution/{solutionId}/application/training")
  ApiResult submitTrainingApplication(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Body ShopSolutionTrainingApply shopSolutionTrainingApply
  );

  /**
   * Callback form of submitTrainingApplication.
   */
  @POST("/shop/{id}/import/solution/{solutionId}/application/training")
  void submitTrainingApplicationAsync(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Body ShopSolutionTrainingApply shopSolutionTrainingApply, Callback<ApiResult> cb
  );


  /**
   * The trainingId is the third placeholder. The order is id, solutionId, trainingId.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/training/{trainingId}/complete")
  ApiResult completeTrainingApplication(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Path("trainingId") Integer trainingId
  );

  /**
   * Callback form of completeTrainingApplication.
   */
  @PUT("/shop/{id}/import/solution/{solutionId}/application/training/{trainingId}/complete")
  void completeTrainingApplicationAsync(
      @Path("id") Integer id, @Path("solutionId") Integer solutionId, @Path("trainingId") Integer trainingId, Callback<ApiResult> cb
  );

  /**
   * Lists imported device orders filtered by the order_status String.
   */
  @GET("/shop/{id}/import/order/device/list")
  List<OrderListItem> getOrderDevices(
      @Path("id") Integer id, @Query("order_status") String orderStatus, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getOrderDevices.
   */
  @GET("/shop/{id}/import/order/device/list")
  void getOrderDevicesAsync(
      @Path("id") Integer id, @Query("order_status") String orderStatus, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderListItem>> cb
  );

  /**
   * Same as getOrderDevices but for products, returning the same OrderListItem type.
   */
  @GET("/shop/{id}/import/order/product/list")
  List<OrderListItem> getOrderProducts(
      @Path("id") Integer id, @Query("order_status") String orderStatus, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getOrderProducts.
   */
  @GET("/shop/{id}/import/order/product/list")
  void getOrderProductsAsync(
      @Path("id") Integer id, @Query("order_status") String orderStatus, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderListItem>> cb
  );

  /**
   * Keyword search across imported orders.
   */
  @GET("/shop/{id}/import/order/search")
  List<OrderListItem> searchImportedOrders(
      @Path("id") Integer id, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of searchImportedOrders.
   */
  @GET("/shop/{id}/import/order/search")
  void searchImportedOrdersAsync(
      @Path("id") Integer id, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderListItem>> cb
  );


  /**
  get the share group promotion of a shop
  **/

  @GET("/shop/{id}/promotion/share-group")
  ShareGroupDetails getShareGroupPromotion(
      @Path("id") Integer id, @Query("share_group_id") Integer shareGroupId, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getShareGroupPromotion. The callback receives a single ShareGroupDetails.
   */
  @GET("/shop/{id}/promotion/share-group")
  void getShareGroupPromotionAsync(
      @Path("id") Integer id, @Query("share_group_id") Integer shareGroupId, @Query("size") Integer size, @Query("page") Integer page, Callback<ShareGroupDetails> cb
  );


  /**
  Get the members of a share group instance
  **/
  @GET("/shop/{id}/promotion/share-group/member")
  List<ShareGroupMember> getShareGroupMembers(
      @Path("id") Integer id, @Query("share_group_instance_id") Integer shareGroupInstanceId, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getShareGroupMembers, keyed by share_group_instance_id.
   */
  @GET("/shop/{id}/promotion/share-group/member")
  void getShareGroupMembersAsync(
      @Path("id") Integer id, @Query("share_group_instance_id") Integer shareGroupInstanceId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShareGroupMember>> cb
  );

  /**
   * Sits under the plural "promotions" path, next to the share-group creation endpoint.
   */
  @GET("/shop/{id}/promotions/customer-development")
  List<PromotionItem> getCustomerDevelopmentPromotions(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of getCustomerDevelopmentPromotions.
   */
  @GET("/shop/{id}/promotions/customer-development")
  void getCustomerDevelopmentPromotionsAsync(
      @Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<PromotionItem>> cb
  );

  /**
  get shop share info
  **/
  @GET("/shop/{id}/shareinfo")
  ShareInfo getShareInfo(
      @Path("id") Integer id
  );

  /**
   * Callback form of getShareInfo.
   */
  @GET("/shop/{id}/shareinfo")
  void getShareInfoAsync(
      @Path("id") Integer id, Callback<ShareInfo> cb
  );

  /**
   * Shop-wide work-log search, with the same queries as searchWorkLogs but no {bid} in the path.
   */
  @GET("/shop/{id}/work-log/search")
  List<WorkLogItem> searchShopWorkLogs(
      @Path("id") Integer id, @Query("shopkeeper_id") Integer shopkeeperId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );

  
  /**
   * Callback form of searchShopWorkLogs.
   */
  @GET("/shop/{id}/work-log/search")
  void searchShopWorkLogsAsync(
      @Path("id") Integer id, @Query("shopkeeper_id") Integer shopkeeperId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page, Callback<List<WorkLogItem>> cb
  );

   /**
    * Turns the bonus off by calling a dedicated "bonus-off" URL with no body, instead of sending a
    * Switcher.
    */
   @PUT("/shop/{id}/item/{sid}/bonus-off")
  ApiResult disableItemBonus(
      @Path("id") Integer id, @Path("sid") Integer sid
  );
   
   /**
    * Callback form of disableItemBonus.
    */
   @PUT("/shop/{id}/item/{sid}/bonus-off")
   void disableItemBonusAsync(
       @Path("id") Integer id, @Path("sid") Integer sid, Callback<ApiResult> cb
   );
   
   /**
    * Mirror of disableItemBonus that calls the "bonus-on" path. The same sid placeholder fills
    * both.
    */
   @PUT("/shop/{id}/item/{sid}/bonus-on")
   ApiResult enableItemBonus(
       @Path("id") Integer id, @Path("sid") Integer sid
   );
 
   /**
    * Callback form of enableItemBonus.
    */
   @PUT("/shop/{id}/item/{sid}/bonus-on")
   void enableItemBonusAsync(
       @Path("id") Integer id, @Path("sid") Integer sid, Callback<ApiResult> cb
   );

  /**
   * Reads packages as ItemPackage, filtered by status, with no paging.
   */
  @GET("/shop/{id}/item-package")
  List<ItemPackage> getItemPackages(
      @Path("id") Integer id, @Query("status") String status
  );

  /**
   * Callback form of getItemPackages.
   */
  @GET("/shop/{id}/item-package")
  void getItemPackagesAsync(
      @Path("id") Integer id, @Query("status") String status, Callback<List<ItemPackage>> cb
  );

  /**
   * Creating a package sends an ItemPackageRequest, not the ItemPackage type that getItemPackages
   * returns.
   */
  @POST("/shop/{id}/item-package")
  ApiResult createItemPackage(
      @Path("id") Integer id, @Body ItemPackageRequest body
  );

  /**
   * Callback form of createItemPackage.
   */
  @POST("/shop/{id}/item-package")
  void createItemPackageAsync(
      @Path("id") Integer id, @Body ItemPackageRequest body, Callback<ApiResult> cb
  );

  /**
   * Deletes a package by its pid in the path.
   */
  @DELETE("/shop/{id}/item-package/{pid}")
  ApiResult deleteItemPackage(
      @Path("id") Integer id, @Path("pid") Integer pid
  );

  /**
   * Callback form of deleteItemPackage.
   */
  @DELETE("/shop/{id}/item-package/{pid}")
  void deleteItemPackageAsync(
      @Path("id") Integer id, @Path("pid") Integer pid, Callback<ApiResult> cb
  );

  /**
   * Customer counterpart of getBeauticianLastModified, also returned as a generic ApiResult.
   */
  @GET("/shop/{id}/customer/lastmodified")
  ApiResult getCustomerLastModified(
      @Path("id") Integer id
  );

  /**
   * Callback form of getCustomerLastModified.
   */
  @GET("/shop/{id}/customer/lastmodified")
  void getCustomerLastModifiedAsync(
      @Path("id") Integer id, Callback<ApiResult> cb
  );

  /**
   * Same filter and Long timestamp shape as getAllBeauticians. The timestamp is written as plain
   * decimal digits.
   */
  @GET("/shop/{id}/customer/all")
  List<CustomerItem> getAllCustomers(
      @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp
  );

  /**
   * Callback form of getAllCustomers.
   */
  @GET("/shop/{id}/customer/all")
  void getAllCustomersAsync(
      @Path("id") Integer id, @Query("filter") Integer filter, @Query("timestamp") Long timestamp, Callback<List<CustomerItem>> cb
  );

  /**
   * Looks a customer up by the path id cid, while getCustomerByMobile uses "/customer" with a
   * query. Here in_shop is a Boolean query, left out when null.
   */
  @GET("/shop/{id}/customer/{cid}")
  CustomerDetails getCustomer(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop
  );

  /**
   * Callback form of getCustomer.
   */
  @GET("/shop/{id}/customer/{cid}")
  void getCustomerAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, Callback<CustomerDetails> cb
  );

  /**
   * Sends the same CustomerDetails type that getCustomer returns, with PUT.
   */
  @PUT("/shop/{id}/customer/{cid}")
  ApiResult updateCustomer(
      @Path("id") Integer id, @Path("cid") Integer cid, @Body CustomerDetails body
  );

  /**
   * Callback form of updateCustomer.
   */
  @PUT("/shop/{id}/customer/{cid}")
  void updateCustomerAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Body CustomerDetails body, Callback<ApiResult> cb
  );

  /**
   * Deletes the customer at the path that getCustomer reads.
   */
  @DELETE("/shop/{id}/customer/{cid}")
  ApiResult deleteCustomer(
      @Path("id") Integer id, @Path("cid") Integer cid
  );

  /**
   * Callback form of deleteCustomer.
   */
  @DELETE("/shop/{id}/customer/{cid}")
  void deleteCustomerAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, Callback<ApiResult> cb
  );

  /**
   * Returns a summary object, not a list. The in_shop flag is passed as with the other service-log
   * calls.
   */
  @GET("/shop/{id}/customer/{cid}/service-log/summary")
  CustomerServiceLogSummary getServiceLogSummary(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop
  );

  /**
   * Callback form of getServiceLogSummary.
   */
  @GET("/shop/{id}/customer/{cid}/service-log/summary")
  void getServiceLogSummaryAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, Callback<CustomerServiceLogSummary> cb
  );

  /**
   * Sends the in_shop query together with the CustomerServiceLogDetails body.
   */
  @POST("/shop/{id}/customer/{cid}/service-log")
  ApiResult createServiceLog(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Body CustomerServiceLogDetails body
  );

  /**
   * Callback form of createServiceLog.
   */
  @POST("/shop/{id}/customer/{cid}/service-log")
  void createServiceLogAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Body CustomerServiceLogDetails body, Callback<ApiResult> cb
  );

  /**
   * The in_shop query is declared between the path parameters, but queries always go after the
   * path. For example, id 1, cid 2, inShop true and logID 3 give
   * "/shop/1/customer/2/service-log/3?in_shop=true".
   */
  @GET("/shop/{id}/customer/{cid}/service-log/{logID}")
  CustomerServiceLogDetails getServiceLog(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID
  );

  /**
   * Callback form of getServiceLog.
   */
  @GET("/shop/{id}/customer/{cid}/service-log/{logID}")
  void getServiceLogAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID, Callback<CustomerServiceLogDetails> cb
  );

  /**
   * Uses the same path and query layout as getServiceLog, with DELETE.
   */
  @DELETE("/shop/{id}/customer/{cid}/service-log/{logID}")
  ApiResult deleteServiceLog(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID
  );

  /**
   * Callback form of deleteServiceLog.
   */
  @DELETE("/shop/{id}/customer/{cid}/service-log/{logID}")
  void deleteServiceLogAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Path("logID") Integer logID, Callback<ApiResult> cb
  );

  /**
   * Here "search" is a literal segment. The free text is URL-encoded as a query value, so spaces
   * become "+".
   */
  @GET("/shop/{id}/customer/{cid}/service-log/search")
  List<CustomerServiceLogDetails> searchServiceLogs(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Query("text") String text, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page
  );

  /**
   * Callback form of searchServiceLogs.
   */
  @GET("/shop/{id}/customer/{cid}/service-log/search")
  void searchServiceLogsAsync(
      @Path("id") Integer id, @Path("cid") Integer cid, @Query("in_shop") Boolean inShop, @Query("text") String text, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("size") Integer size, @Query("page") Integer page, Callback<List<CustomerServiceLogDetails>> cb
  );

  /**
   * The path has no shop id, so the CopyItemDetail body alone says what to copy and where.
   */
  @POST("/shop/items/copy")
  ApiResult copyShopItems(
      @Body CopyItemDetail copyItemDetail
  );

  /**
   * Callback form of copyShopItems.
   */
  @POST("/shop/items/copy")
  void copyShopItemsAsync(
      @Body CopyItemDetail copyItemDetail, Callback<ApiResult> cb
  );

  /**
   * The List<Integer> body is serialized as a JSON array, so [4, 9] is posted to
   * "/shop/{id}/items/copy" as "[4,9]".
   */
  @POST("/shop/{id}/items/copy")
  ApiResult copyItems(
      @Path("id") Integer id, @Body List<Integer> body
  );

  /**
   * Callback form of copyItems.
   */
  @POST("/shop/{id}/items/copy")
  void copyItemsAsync(
      @Path("id") Integer id, @Body List<Integer> body, Callback<ApiResult> cb
  );

  /**
   * The type String is URL-encoded into the path, so a value with spaces or slashes stays in one
   * path segment.
   */
  @GET("/shop/{id}/promotion/type/{type}")
  PromotionDetails getPromotionByType(
      @Path("id") Integer id, @Path("type") String type
  );

  /**
   * Callback form of getPromotionByType.
   */
  @GET("/shop/{id}/promotion/type/{type}")
  void getPromotionByTypeAsync(
      @Path("id") Integer id, @Path("type") String type, Callback<PromotionDetails> cb
  );


}
