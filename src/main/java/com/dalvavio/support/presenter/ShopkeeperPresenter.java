/*
 * Presenter for the shopkeeper's own data. Each method issues one ShopkeeperApi call with an
 * ApiErrorCallback tied to the view and, on success, hands the server's object to
 * view.setResultData. Keys are mostly SHOPKEEPER_API names turned to strings, but literal strings
 * for avatar, add and update address, and favourites. Most methods show loading and hide it on
 * success; getShops can skip both through noLoading, and three calls only hide it.
 * getShopkeeperProfile also stores the profile in MNJBaseApplication unless its options set
 * deliverRequest.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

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

import retrofit.client.Response;
import retrofit.RequestResult;
import retrofit.RequestOptions;
import retrofit.mime.TypedFile;

/**
 * 店主: the shopkeeper's profile, shops, delivery addresses, favourites and shopping cart, through
 * ServiceProvider.getShopkeeperApi(). Each success hides loading and hands the result to the view
 * under a SHOPKEEPER_API key.
 */
public class ShopkeeperPresenter extends BasePresenter {

    public ShopkeeperPresenter(BaseView view) {
        super(view);
    }

    /**
     * Convenience overload: null options mean loading is shown and hidden as usual.
     */
    public void getShops(Integer shopkeeperId, Integer size, Integer page) {
        getShops(shopkeeperId, size, page, null);
    }

    /**
     * 店主的门店列表. Loading is left alone when request.noLoading is set.
     */
    public void getShops(Integer shopkeeperId, Integer size, Integer page, RequestOptions request) {
        // noLoading is checked here and again on success, so both sides agree: with request null
        // or noLoading false the indicator is shown and then hidden, and with noLoading true it is
        // never touched.
        if (request == null || !request.noLoading) {
            view.showLoading();
        }
        ApiErrorCallback<List<ShopItem>> callback = new ApiErrorCallback<List<ShopItem>>(view) {
            @Override
            public void success(List<ShopItem> shopItems, Response response) {
                if (request == null || !request.noLoading) {
                    view.hideLoading();
                }
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShops.toString(), shopItems);
            }
        };
        // The options ride on the callback before the call starts.
        callback.request = request;
        ServiceProvider.getShopkeeperApi().listShops(shopkeeperId, size, page, callback);
    }

    /**
     * Null options send the result down the else branch, which replaces the application's stored
     * profile.
     */
    public void getShopkeeperProfile(Integer shopkeeperId) {
        getShopkeeperProfile(shopkeeperId, null);
    }

    /**
     * 店主资料. With a request whose deliverRequest is set (a chat row asking for its name and avatar), the
     * view gets a RequestResult of the profile and the request. Otherwise the profile becomes the
     * application's profile and the view gets it alone.
     */
    public void getShopkeeperProfile(Integer shopkeeperId, RequestOptions request) {
        ApiErrorCallback<Profile> callback = new ApiErrorCallback<Profile>(view) {
            @Override
            public void success(Profile profile, Response response) {
                view.hideLoading();
                // Only this branch leaves MNJBaseApplication's profile untouched. The
                // RequestResult pairs value with requestData, so the view can match each reply to
                // the request that asked for it when several replies share the same key.
                if (request != null && request.deliverRequest) {
                    RequestResult<Profile> result = new RequestResult<>();
                    result.value = profile;
                    result.requestData = request;
                    view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString(), result);
                } else {
                    // The profile is stored before the view is told, so the view's handler already
                    // finds the new profile in MNJBaseApplication.
                    MNJBaseApplication.setProfile(profile);
                    view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString(), profile);
                }
            }
        };
        callback.request = request;
        ServiceProvider.getShopkeeperApi().getProfile(shopkeeperId, callback);
    }

    /**
     * Sends the edited Profile, and the view gets only the ApiResult; MNJBaseApplication's stored
     * profile is not updated by this method.
     */
    public void modifyShopkeeperProfile(Integer shopkeeperId, Profile profile) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().updateProfile(shopkeeperId, profile, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.modifyShopkeeperProfile.toString(), apiResult);
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(Integer shopkeeperId, TypedFile file) {
        // The file is passed as a Retrofit TypedFile. This method does not show loading but hides
        // it on success, and it reports under the literal key "uploadAvatar".
        ServiceProvider.getShopkeeperApi().uploadProfileHead(shopkeeperId, file, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData("uploadAvatar", apiResult);
            }
        });
    }

    /**
     * 新开门店
     */
    public void addShop(Integer shopkeeperId, ShopDetails shopDetails) {
        // Creates a shop for this shopkeeper from shopDetails; the ApiResult arrives under
        // SHOPKEEPER_API.addShop, and the shop list is not reloaded by this method.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().createShop(shopkeeperId, shopDetails, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.addShop.toString(), apiResult);
            }
        });
    }

    /**
     * 入驻: a new shopkeeper applies to settle a shop.
     */
    public void settleInShop(SettleRequest request) {
        // Unlike the other calls it takes no shopkeeper id: everything the server receives travels
        // in the SettleRequest.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().settleSecurity(request, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.settleInShop.toString(), apiResult);
            }
        });
    }

    /**
     * 收货地址列表
     */
    public void getDeliveryAddressAllList(Integer shopkeeperId) {
        // Returns every address in one response, with no paging parameters.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().listDeliveryAddresses(shopkeeperId, new ApiErrorCallback<List<DeliveryAddress>>(view) {
            @Override
            public void success(List<DeliveryAddress> addresses, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.getDeliveryAddressAllList.toString(), addresses);
            }
        });
    }

    /**
     * Reports under the literal key "addDeliveryAddress", not a SHOPKEEPER_API name, so the view
     * must match that exact string.
     */
    public void addDeliveryAddress(Integer shopkeeperId, DeliveryAddress address) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().addDeliveryAddress(shopkeeperId, address, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData("addDeliveryAddress", apiResult);
            }
        });
    }

    /**
     * addressId picks the stored address that address replaces; the result key is the literal
     * "updateDeliveryAddress".
     */
    public void updateDeliveryAddress(Integer shopkeeperId, Integer addressId, DeliveryAddress address) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().updateDeliveryAddress(shopkeeperId, addressId, address, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData("updateDeliveryAddress", apiResult);
            }
        });
    }

    /**
     * Deletes by id only, and the address list is not reloaded here.
     */
    public void deleteDeliveryAddress(Integer shopkeeperId, Integer addressId) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().deleteDeliveryAddress(shopkeeperId, addressId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.deleteDeliveryAddress.toString(), apiResult);
            }
        });
    }

    /**
     * 设为默认地址
     */
    public void setDeliveryAddressDefault(Integer shopkeeperId, Integer addressId) {
        // Only the address id is sent, with no DeliveryAddress body.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().setDefaultDeliveryAddress(shopkeeperId, addressId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.setDeliveryAddressDefault.toString(), apiResult);
            }
        });
    }

    /**
     * 我的收藏
     */
    public void getFavoriteAllList(Integer shopkeeperId) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().listFavorites(shopkeeperId, new ApiErrorCallback<List<Favorite>>(view) {
            @Override
            public void success(List<Favorite> favorites, Response response) {
                view.hideLoading();
                view.setResultData("getFavoriteAllList", favorites);
            }
        });
    }

    /**
     * Removes several favourites in one call: the whole list of Favorite objects is sent, and a
     * single ApiResult comes back for all of them.
     */
    public void deleteFavorite(Integer shopkeeperId, List<Favorite> favorites) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().deleteFavorites(shopkeeperId, favorites, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.deleteFavorite.toString(), apiResult);
            }
        });
    }

    /**
     * 购物车件数与金额
     */
    public void getShopkeeperShoppingCartInfo(Integer shopkeeperId) {
        // Shows no loading of its own, yet success still calls hideLoading before passing the
        // CartInfo to the view.
        ServiceProvider.getShopkeeperApi().getShoppingCartInfo(shopkeeperId, new ApiErrorCallback<CartInfo>(view) {
            @Override
            public void success(CartInfo cartInfo, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.getShopkeeperShoppingCartInfo.toString(), cartInfo);
            }
        });
    }

    /**
     * 购物车
     */
    public void getShopkeeperShoppingCartItems(Integer shopkeeperId) {
        // Items come grouped as ShopkeeperShoppingCartItems, and the list reaches the view
        // unchanged.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().listShoppingCart(shopkeeperId, new ApiErrorCallback<List<ShopkeeperShoppingCartItems>>(view) {
            @Override
            public void success(List<ShopkeeperShoppingCartItems> items, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.getShopkeeperShoppingCartItems.toString(), items);
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addShopkeeperShoppingCartItems(Integer shopkeeperId, List<CartItem3> items) {
        // Add, delete and edit all send a List<CartItem3>, so one call can cover several goods,
        // and each reports one ApiResult under its own SHOPKEEPER_API key.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().addShoppingCart(shopkeeperId, items, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.addShopkeeperShoppingCartItems.toString(), apiResult);
            }
        });
    }

    public void deleteShopkeeperShoppingCartItems(Integer shopkeeperId, List<CartItem3> items) {
        view.showLoading();
        ServiceProvider.getShopkeeperApi().deleteShoppingCart(shopkeeperId, items, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.deleteShopkeeperShoppingCartItems.toString(), apiResult);
            }
        });
    }

    /**
     * 修改购物车中的数量
     */
    public void editShopkeeperShoppingCartItems(Integer shopkeeperId, List<CartItem3> items) {
        // Sends the CartItem3 list carrying the new quantities through updateShoppingCart; the
        // quantities are set by the caller, not computed here.
        view.showLoading();
        ServiceProvider.getShopkeeperApi().updateShoppingCart(shopkeeperId, items, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.editShopkeeperShoppingCartItems.toString(), apiResult);
            }
        });
    }
}
