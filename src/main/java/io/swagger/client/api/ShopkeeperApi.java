/*
 * Retrofit declarations for a shopkeeper account, addressed by an Integer id path value: profile
 * and avatar upload, owned shops, delivery addresses, favourites and shopping cart, plus one
 * settle call under the security path. Every write answers with an ApiResult, while reads return
 * the model or a list of it. Each blocking method returns the decoded body and throws
 * RetrofitError on failure. Each also has a void overload that hands the same type to a Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CartInfo;
import io.swagger.client.model.CartItem3;
import io.swagger.client.model.DeliveryAddress;
import io.swagger.client.model.Favorite;
import io.swagger.client.model.Profile;
import io.swagger.client.model.SettleRequest;
import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopItem;
import io.swagger.client.model.ShopkeeperShoppingCartItems;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopkeeperApi {

  @PUT("/security/shopkeeper/settle")
  ApiResult settleSecurity(@Body SettleRequest body);

  @PUT("/shopkeeper/{id}/profile")
  ApiResult updateProfile(@Path("id") Integer id, @Body Profile body);

  @POST("/shopkeeper/{id}/shops")
  ApiResult createShop(@Path("id") Integer id, @Body ShopDetails body);

  @POST("/shopkeeper/{id}/delivery-address")
  ApiResult addDeliveryAddress(@Path("id") Integer id, @Body DeliveryAddress body);

  @DELETE("/shopkeeper/{id}/delivery-address/{addressId}")
  ApiResult deleteDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId);

  @PUT("/shopkeeper/{id}/delivery-address/{addressId}")
  ApiResult updateDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId, @Body DeliveryAddress body);

  @POST("/shopkeeper/{id}/shopping-cart")
  ApiResult addShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body);

  /**
   * Multipart upload: the file is sent as a part named head, with TypedFile supplying its mime
   * type and content. Retrofit leaves out a part whose value is null.
   */
  @Multipart
  @POST("/shopkeeper/{id}/profile/head")
  ApiResult uploadProfileHead(@Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head);

  @GET("/shopkeeper/{id}/delivery-address/all")
  List<DeliveryAddress> listDeliveryAddresses(@Path("id") Integer id);

  @GET("/shopkeeper/{id}/shops")
  List<ShopItem> listShops(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page);

  @PUT("/security/shopkeeper/settle")
  void settleSecurity(@Body SettleRequest body, Callback<ApiResult> cb);

  @PUT("/shopkeeper/{id}/profile")
  void updateProfile(@Path("id") Integer id, @Body Profile body, Callback<ApiResult> cb);

  @POST("/shopkeeper/{id}/shops")
  void createShop(@Path("id") Integer id, @Body ShopDetails body, Callback<ApiResult> cb);

  @POST("/shopkeeper/{id}/delivery-address")
  void addDeliveryAddress(@Path("id") Integer id, @Body DeliveryAddress body, Callback<ApiResult> cb);

  @PUT("/shopkeeper/{id}/delivery-address/{addressId}")
  void updateDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId, @Body DeliveryAddress body, Callback<ApiResult> cb);

  @GET("/shopkeeper/{id}/shops")
  void listShops(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page, Callback<List<ShopItem>> cb);

  @DELETE("/shopkeeper/{id}/delivery-address/{addressId}")
  void deleteDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId, Callback<ApiResult> cb);

  @POST("/shopkeeper/{id}/shopping-cart")
  void addShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body, Callback<ApiResult> cb);

  @GET("/shopkeeper/{id}/delivery-address/all")
  void listDeliveryAddresses(@Path("id") Integer id, Callback<List<DeliveryAddress>> cb);

  @Multipart
  @POST("/shopkeeper/{id}/profile/head")
  void uploadProfileHead(@Path("id") Integer id, @Part("head") retrofit.mime.TypedFile head, Callback<ApiResult> cb);

  @PUT("/shopkeeper/{id}/delivery-address/{addressId}/default")
  ApiResult setDefaultDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId);

  @PUT("/shopkeeper/{id}/favorite/delete")
  ApiResult deleteFavorites(@Path("id") Integer id, @Body List<Favorite> body);

  @GET("/shopkeeper/{id}/favorite/all")
  List<Favorite> listFavorites(@Path("id") Integer id);

  @PUT("/shopkeeper/{id}/delivery-address/{addressId}/default")
  void setDefaultDeliveryAddress(@Path("id") Integer id, @Path("addressId") Integer addressId, Callback<ApiResult> cb);

  @PUT("/shopkeeper/{id}/favorite/delete")
  void deleteFavorites(@Path("id") Integer id, @Body List<Favorite> body, Callback<ApiResult> cb);

  @GET("/shopkeeper/{id}/favorite/all")
  void listFavorites(@Path("id") Integer id, Callback<List<Favorite>> cb);

  @GET("/shopkeeper/{id}/profile")
  Profile getProfile(@Path("id") Integer id);

  @POST("/shopkeeper/{id}/shopping-cart-delete")
  ApiResult deleteShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body);

  @POST("/shopkeeper/{id}/shopping-cart-delete")
  void deleteShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body, Callback<ApiResult> cb);

  @GET("/shopkeeper/{id}/profile")
  void getProfile(@Path("id") Integer id, Callback<Profile> cb);

  @GET("/shopkeeper/{id}/shopping-cart-info")
  CartInfo getShoppingCartInfo(@Path("id") Integer id);

  @PUT("/shopkeeper/{id}/shopping-cart")
  ApiResult updateShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body);

  @PUT("/shopkeeper/{id}/shopping-cart")
  void updateShoppingCart(@Path("id") Integer id, @Body List<CartItem3> body, Callback<ApiResult> cb);

  @GET("/shopkeeper/{id}/shopping-cart-info")
  void getShoppingCartInfo(@Path("id") Integer id, Callback<CartInfo> cb);

  @GET("/shopkeeper/{id}/shopping-cart")
  List<ShopkeeperShoppingCartItems> listShoppingCart(@Path("id") Integer id);

  @GET("/shopkeeper/{id}/shopping-cart")
  void listShoppingCart(@Path("id") Integer id, Callback<List<ShopkeeperShoppingCartItems>> cb);

}
