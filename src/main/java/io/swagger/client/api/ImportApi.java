/*
 * Declares the purchasing endpoints under /b/import, plus a news feed under /b/news, as a Retrofit
 * 1 interface. They cover browsing and searching items and solutions, reading comments,
 * favouriting, building, paying for, completing, refunding and deleting orders, and applying for
 * solutions. Item and solution ids are Integer path values, while order ids are Strings. Each
 * endpoint has a blocking method that returns the parsed body or throws RetrofitError. Its Async
 * twin returns void and delivers success or failure to the Callback, which Retrofit 1 requires as
 * the final parameter.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BItemDetail;
import io.swagger.client.model.BNews;
import io.swagger.client.model.BOrderDetail;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.Comment2;
import io.swagger.client.model.ConfirmOrderInfo;
import io.swagger.client.model.ConfirmedOrderInfo;
import io.swagger.client.model.DeviceSolutionApplyRequest;
import io.swagger.client.model.Favorite;
import io.swagger.client.model.ItemAndSolutionListItem;
import io.swagger.client.model.OrderLogistics;
import io.swagger.client.model.Payment2;
import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.SolutionCooperate;
import io.swagger.client.model.SolutionDetail;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;

/**
 * Most list endpoints share a shop_id/size/page query trio, and a null value in any of them is
 * left out of the URL.
 */
public interface ImportApi {
  /**
   * 
   * @return ConfirmOrderInfo
   */
  @POST("/b/import/order-info")
  ConfirmOrderInfo createOrderInfo(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Body List<BOrderItem> orderItems
          , @retrofit.http.Query("address_id") Integer addressId

  );

  /**
   * The order items go in the JSON body, while shop_id, shopkeeper_id and address_id travel as
   * query parameters. Retrofit binds arguments by annotation, not by position, so address_id
   * coming after the body changes nothing; only the Callback's last place matters.
   */
  @POST("/b/import/order-info")
  void createOrderInfoAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Body List<BOrderItem> orderItems

          , @retrofit.http.Query("address_id") Integer addressId

          , Callback<ConfirmOrderInfo> cb);

  /**
   * 申请代理解决方案
   * @return ApiResult
   */
  @PUT("/b/import/solution/{solutionId}/apply")
  ApiResult applySolution(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Body DeviceSolutionApplyRequest request

  );

  /**
   * applySolution and createDepositOrder both take a solutionId path value and a
   * DeviceSolutionApplyRequest body. One is a PUT to apply, the other a POST to
   * create-deposit-order, and this client does not sequence or link the two calls.
   */
  @PUT("/b/import/solution/{solutionId}/apply")
  void applySolutionAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Body DeviceSolutionApplyRequest request

          , Callback<ApiResult> cb);

  /**
   * 
   * @return ApiResult
   */
  @POST("/b/import/order/cart/create")
  ApiResult createCart(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Body ConfirmedOrderInfo confirmedOrder

  );

  /**
   * createCart and createOrder have identical parameters and the same ConfirmedOrderInfo body;
   * only the path differs. createOrderInfo returns a different type, ConfirmOrderInfo, and nothing
   * here converts one into the other.
   */
  @POST("/b/import/order/cart/create")
  void createCartAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Body ConfirmedOrderInfo confirmedOrder

          , Callback<ApiResult> cb);

  /**
   * 收藏/取消收藏商品
   * @return ApiResult
   */
  @PUT("/b/import/item/{itemId}/favorite")
  ApiResult favoriteItem(

          @retrofit.http.Path("itemId") Integer itemId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Body Favorite body

  );

  /**
   * Same request shape as favoriteSolution: the id in the path, shopkeeper_id as a query and a
   * Favorite body. Only the item versus solution path prefix differs.
   */
  @PUT("/b/import/item/{itemId}/favorite")
  void favoriteItemAsync(@retrofit.http.Path("itemId") Integer itemId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Body Favorite body

          , Callback<ApiResult> cb);

  /**
   * 删除订单
   * @return ApiResult
   */
  @DELETE("/b/import/order/{orderId}")
  ApiResult deleteOrder(
          @retrofit.http.Path("orderId") String orderId

  );

  /**
   * Order ids are Strings in this and every other order endpoint, so they are inserted into the
   * path as URL-encoded text rather than as numbers.
   */
  @DELETE("/b/import/order/{orderId}")
  void deleteOrderAsync(@retrofit.http.Path("orderId") String orderId

          , Callback<ApiResult> cb);

  /**
   * 
   * @return List<SolutionCooperate>
   */
  @GET("/b/import/solution/{solutionId}/cooperate/all")
  List<SolutionCooperate> getCooperateSolutions(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Query("type") String type

  );

  /**
   * type is a free String query. When it is null it is omitted, and the request carries only
   * shop_id and shopkeeper_id.
   */
  @GET("/b/import/solution/{solutionId}/cooperate/all")
  void getCooperateSolutionsAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Query("type") String type

          , Callback<List<SolutionCooperate>> cb);

  /**
   * 创建代理订单
   * @return ApiResult
   */
  @POST("/b/import/solution/{solutionId}/create-deposit-order")
  ApiResult createDepositOrder(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Body DeviceSolutionApplyRequest request

  );

  /**
   * Returns only the generic ApiResult, so anything the server reports about the created deposit
   * order has to be read from that object.
   */
  @POST("/b/import/solution/{solutionId}/create-deposit-order")
  void createDepositOrderAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Body DeviceSolutionApplyRequest request

          , Callback<ApiResult> cb);

  /**
   * 
   * @return ApiResult
   */
  @POST("/b/import/order/create")
  ApiResult createOrder(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Body ConfirmedOrderInfo confirmedOrder

  );

  /**
   * Same arguments as createCartAsync. The ConfirmedOrderInfo is serialized by the adapter's
   * converter as the request body.
   */
  @POST("/b/import/order/create")
  void createOrderAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Body ConfirmedOrderInfo confirmedOrder

          , Callback<ApiResult> cb);

  /**
   * 评论订单
   * @return ApiResult
   */
  @POST("/b/import/order/{orderId}/comment")
  ApiResult createOrderComment(

          @retrofit.http.Path("orderId") String orderId
          , @retrofit.http.Body Comment2 comment

  );

  /**
   * Sends a Comment2 as the POST body, the same type that getItemComments and getSolutionComments
   * return as list elements.
   */
  @POST("/b/import/order/{orderId}/comment")
  void createOrderCommentAsync(@retrofit.http.Path("orderId") String orderId

          , @retrofit.http.Body Comment2 comment

          , Callback<ApiResult> cb);

  /**
   * 收藏/取消收藏解决方案
   * @return ApiResult
   */
  @PUT("/b/import/solution/{solutionId}/favorite")
  ApiResult favoriteSolution(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId
          , @retrofit.http.Body Favorite body

  );

  /**
   * The solution counterpart of favoriteItemAsync, with the same query and body.
   */
  @PUT("/b/import/solution/{solutionId}/favorite")
  void favoriteSolutionAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , @retrofit.http.Body Favorite body

          , Callback<ApiResult> cb);

  /**
   * 完成订单
   * @return ApiResult
   */
  @PUT("/b/import/order/{orderId}/complete")
  ApiResult completeOrder(
          @retrofit.http.Path("orderId") String orderId

  );

  /**
   * completeOrder and refundOrder are PUTs that carry only the order id. No body parameter is
   * declared, so the path alone states what is done to the order.
   */
  @PUT("/b/import/order/{orderId}/complete")
  void completeOrderAsync(@retrofit.http.Path("orderId") String orderId

          , Callback<ApiResult> cb);

  /**
   * 获取商品信息
   * @return BItemDetail
   */
  @GET("/b/import/item/{itemId}")
  BItemDetail getItem(

          @retrofit.http.Path("itemId") Integer itemId
          , @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

  );

  /**
   * Passes shop_id and shopkeeper_id as queries. If either is null it is dropped, and the server
   * receives the item id with whatever queries remain.
   */
  @GET("/b/import/item/{itemId}")
  void getItemAsync(@retrofit.http.Path("itemId") Integer itemId

          , @retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , Callback<BItemDetail> cb);

  /**
   * 获取所有商品信息，包含解决方案
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/item/all")
  List<ItemAndSolutionListItem> getAllItems(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * size and page are sent exactly as given: the client applies no default and no upper bound, and
   * a null leaves paging entirely to the server.
   */
  @GET("/b/import/item/all")
  void getAllItemsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取所有商品评论
   * @return List<Comment2>
   */
  @GET("/b/import/item/{itemId}/comment/all")
  List<Comment2> getItemComments(

          @retrofit.http.Path("itemId") Integer itemId
          , @retrofit.http.Query("type") String type
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Item and solution comments share the type/size/page queries and the Comment2 element type;
   * only the {itemId} versus {solutionId} path differs.
   */
  @GET("/b/import/item/{itemId}/comment/all")
  void getItemCommentsAsync(@retrofit.http.Path("itemId") Integer itemId

          , @retrofit.http.Query("type") String type

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<Comment2>> cb);

  /**
   * 获取商品推荐
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/item/recommended-list")
  List<ItemAndSolutionListItem> getRecommendedItems(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Same queries and element type as getAllItems; only the recommended-list path differs.
   */
  @GET("/b/import/item/recommended-list")
  void getRecommendedItemsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取热门搜索词
   * @return List<String>
   */
  @GET("/b/import/search/hot-word-list")
  List<String> getHotWords(

          @retrofit.http.Query("shop_id") Integer shopId

  );

  /**
   * Hot words come back as plain strings, which the converter parses into a List<String> rather
   * than a model type.
   */
  @GET("/b/import/search/hot-word-list")
  void getHotWordsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , Callback<List<String>> cb);

  /**
   * 搜索所有商品和解决方案
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/search")
  List<ItemAndSolutionListItem> searchItems(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("key") String key
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * key is the search text and is URL-encoded as a query value. A null key is omitted, leaving
   * only shop_id, size and page.
   */
  @GET("/b/import/search")
  void searchItemsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("key") String key

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取订单详细信息
   * @return BOrderDetail
   */
  @GET("/b/import/order/{orderId}/outlooking")
  BOrderDetail getOrderOutlooking(
          @retrofit.http.Path("orderId") String orderId

  );

  /**
   * Fetches the detail of one order from its outlooking sub-path, using the order's String id.
   */
  @GET("/b/import/order/{orderId}/outlooking")
  void getOrderOutlookingAsync(@retrofit.http.Path("orderId") String orderId

          , Callback<BOrderDetail> cb);

  /**
   * 支付订单
   * @return Payment2
   */
  @POST("/b/import/order/pay")
  Payment2 payOrder(

          @retrofit.http.Body PaymentRequest body

  );

  /**
   * The only order step here that returns Payment2 instead of ApiResult. It identifies the order
   * only through the PaymentRequest body, not through a path id.
   */
  @POST("/b/import/order/pay")
  void payOrderAsync(

          @retrofit.http.Body PaymentRequest body

          , Callback<Payment2> cb);

  /**
   * 获取品牌动态资讯
   * @return List<BNews>
   */
  @GET("/b/news/all")
  List<BNews> getNews(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * News sits under /b/news rather than /b/import but uses the same shop_id/size/page paging.
   */
  @GET("/b/news/all")
  void getNewsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<BNews>> cb);

  /**
   * 获取订单物流信息
   * @return List<OrderLogistics>
   */
  @GET("/b/import/order/{orderId}/logistics")
  List<OrderLogistics> getOrderLogistics(
          @retrofit.http.Path("orderId") String orderId

  );

  /**
   * The result is a list, so one order may yield several OrderLogistics entries.
   */
  @GET("/b/import/order/{orderId}/logistics")
  void getOrderLogisticsAsync(@retrofit.http.Path("orderId") String orderId

          , Callback<List<OrderLogistics>> cb);

  /**
   * 退款
   * @return ApiResult
   */
  @PUT("/b/import/order/{orderId}/refund")
  ApiResult refundOrder(
          @retrofit.http.Path("orderId") String orderId

  );

  /**
   * Same form as completeOrder: a bodiless PUT keyed by the String order id and answered with
   * ApiResult.
   */
  @PUT("/b/import/order/{orderId}/refund")
  void refundOrderAsync(@retrofit.http.Path("orderId") String orderId

          , Callback<ApiResult> cb);

  /**
   * 获取所有解决方案
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/solution/all")
  List<ItemAndSolutionListItem> getAllSolutions(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * All solutions, devices, products and recommended solutions share one query set and one element
   * type, ItemAndSolutionListItem, so the same list handling fits each of them.
   */
  @GET("/b/import/solution/all")
  void getAllSolutionsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取解决方案信息
   * @return SolutionDetail
   */
  @GET("/b/import/solution/{solutionId}")
  SolutionDetail getSolution(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

  );

  /**
   * Takes the same three identifiers as getItem, with the solution id in the path in place of the
   * item id.
   */
  @GET("/b/import/solution/{solutionId}")
  void getSolutionAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("shopkeeper_id") Integer shopkeeperId

          , Callback<SolutionDetail> cb);

  /**
   * 获取解决方案评论
   * @return List<Comment2>
   */
  @GET("/b/import/solution/{solutionId}/comment/all")
  List<Comment2> getSolutionComments(

          @retrofit.http.Path("solutionId") Integer solutionId
          , @retrofit.http.Query("type") String type
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Paging and type rules as in getItemCommentsAsync, applied to a solution's comments.
   */
  @GET("/b/import/solution/{solutionId}/comment/all")
  void getSolutionCommentsAsync(@retrofit.http.Path("solutionId") Integer solutionId

          , @retrofit.http.Query("type") String type

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<Comment2>> cb);

  /**
   * 获取设备列表
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/solution/device-list")
  List<ItemAndSolutionListItem> getDeviceList(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Same shop_id/size/page paging as getAllSolutions, served from the device-list path.
   */
  @GET("/b/import/solution/device-list")
  void getDeviceListAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取产品列表
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/solution/product-list")
  List<ItemAndSolutionListItem> getProductList(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * Same paging as getDeviceList, served from the product-list path under solution.
   */
  @GET("/b/import/solution/product-list")
  void getProductListAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

  /**
   * 获取解决方案推荐
   * @return List<ItemAndSolutionListItem>
   */
  @GET("/b/import/solution/recommended-list")
  List<ItemAndSolutionListItem> getRecommendedSolutions(

          @retrofit.http.Query("shop_id") Integer shopId
          , @retrofit.http.Query("size") Integer size
          , @retrofit.http.Query("page") Integer page

  );

  /**
   * The solution counterpart of getRecommendedItems, with identical queries and element type.
   */
  @GET("/b/import/solution/recommended-list")
  void getRecommendedSolutionsAsync(@retrofit.http.Query("shop_id") Integer shopId

          , @retrofit.http.Query("size") Integer size

          , @retrofit.http.Query("page") Integer page

          , Callback<List<ItemAndSolutionListItem>> cb);

}
