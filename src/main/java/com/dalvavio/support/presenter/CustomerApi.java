/*
 * Issues customer-related requests through ServiceProvider's services and reports each response to
 * one BaseView through setResultData. Requests cover beauticians, bonuses, profile, contacts,
 * cards, appointments, orders, bonus points and online cities. Keys come from string literals or
 * from Constants.BONUS_TYPE, REQUEST_TYPE or DATASET_TYPE. Each request method passes an
 * ApiErrorCallback subclass bound to the same view, and that subclass's success receives the
 * response later. Where a RequestOptions is given, it is stored on the callback's request field.
 * loadCustomerProfile, refundCard and rechargeCard read it back when building the value they
 * deliver.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ServiceProvider;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.BonusOrCard;
import io.swagger.client.model.BonusPointItem;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardRechargeRequest;
import io.swagger.client.model.CardRefundRequest;
import io.swagger.client.model.ContactItem;
import io.swagger.client.model.CustomerAppointment;
import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Profile;
import io.swagger.client.model.RedeemCode;
import io.swagger.client.model.Switcher;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestResult;
import retrofit.RequestOptions;

/**
 * 客户信息相关API
 */
public class CustomerApi {

    /**
     * Set once in the constructor. Every success callback reads it to hide loading and deliver the
     * result, and each ApiErrorCallback is also built with it.
     */
    private BaseView view;

    public CustomerApi(BaseView view) {
        this.view = view;
    }

    /**
     * Delivers a plain String result. In this class only modifyProfile calls it, with
     * MODIFY_PROFILE.
     */
    public void sendResult(Constants.REQUEST_TYPE type, String result){
        view.setResultData(type.toString(), result);
    }

    public void loadBeauticians(Integer shopId, Double longitude, Double latitude, Integer status, Integer skillType){
        // Passes null options, so the callback's request field stays null.
        loadBeauticians(shopId, longitude, latitude, status, skillType, null);
    }

    public void loadBeauticians(Integer shopId, Double longitude, Double latitude, Integer status, Integer skillType,RequestOptions params){
        // skillType must not be null, because comparing it with 0 unboxes it. The indicator
        // appears only for skillType 0, yet success hides it for every skillType.
        if(0 == skillType){
            view.showLoading();
        }
        // The callback is built before the call so the options can be stored on it first.
        ApiErrorCallback<List<BeauticianItem>> callback = new ApiErrorCallback<List<BeauticianItem>>(view) {
            @Override
            public void success(List<BeauticianItem> result, Response response) {
                view.hideLoading();
                showBeauticians(result);
            }
        };
        // This success never reads the stored options.
        callback.request = params;
        ServiceProvider.getCustomerService().listBeauticians(shopId, longitude, latitude, status, skillType, callback);
    }


    public void showBeauticians(List<BeauticianItem> items){
        // The key is the literal text "List<BeauticianItem>", angle brackets included.
        view.setResultData("List<BeauticianItem>", items);
    }


    public void loadAvailableBonuses(int customerId, int takeNum, int page){
        // Only the first page shows loading, so later pages load without the indicator. For
        // example, page 0 shows it and page 1 does not.
        if(0 == page){
            view.showLoading();
        }
        ServiceProvider.getCustomerService().listAvailableBonus(customerId, takeNum, page, new ApiErrorCallback<List<Bonus>>(view) {
            @Override
            public void success(List<Bonus> result, Response response) {
                view.hideLoading();
                showAvailableBonuses(result);
            }
        });
    }

    public void showAvailableBonuses(List<Bonus> items){
        // Available and historical bonuses use different BONUS_TYPE keys, so one view can receive
        // both lists and tell them apart.
        view.setResultData(Constants.BONUS_TYPE.BONUS_BY_AVAILABLE.toString(), items);
    }

    public void loadBonusHistory(int customerId, Integer takeNum, Integer page){
        // page is an Integer here, so a null page fails when it is unboxed for the comparison with
        // 0.
        if(0 == page){
            view.showLoading();
        }
        ServiceProvider.getCustomerService().listBonusHistory(customerId, takeNum, page, new ApiErrorCallback<List<Bonus>>(view) {
            @Override
            public void success(List<Bonus> result, Response response) {
                view.hideLoading();
                showBonusHistory(result);
            }
        });
    }

    public void showBonusHistory(List<Bonus> items){
        view.setResultData(Constants.BONUS_TYPE.BONUS_BY_HISTORY.toString(), items);
    }

    public void loadCustomerProfile(int customerId){
        // With null options, success always takes the else branch and replaces the
        // application-wide profile through MNJBaseApplication.setProfile.
        loadCustomerProfile(customerId,null);
    }

    /**
     * Unlike most loads here, this one does not show loading, though success still calls
     * hideLoading. The options are stored before getProfile is called so that success finds them
     * in this.request.
     */
    public void loadCustomerProfile(int customerId,RequestOptions params){
        ApiErrorCallback<Profile> callback = new ApiErrorCallback<Profile>(view) {
            @Override
            public void success(Profile profile, Response response) {
                view.hideLoading();
                // When params are present and their deliverRequest flag is set, the profile is delivered
                // wrapped together with the params. The application-wide profile is then left
                // untouched. Both branches use the same key, so the receiver must check whether it
                // got a Profile or the wrapper.
                if(null != this.request && this.request.deliverRequest){
                    RequestResult profileResult = new RequestResult();
                    profileResult.value = profile;
                    profileResult.requestData = this.request;
                    // The wrapper's requestData is the same options object the caller passed, so
                    // the caller can match the response to its own request object.
                    view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getCustomerProfile.toString(), profileResult);
                }else{
                    MNJBaseApplication.setProfile(profile);
                    view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getCustomerProfile.toString(), profile);
                }
            }
        };
        callback.request = params;
        ServiceProvider.getCustomerService().getProfile(customerId,callback);
    }

    public void modifyProfile(int customerId, Profile newInfo){
        view.showLoading();
        ServiceProvider.getCustomerService().updateProfile(customerId, newInfo, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                // Only apiResult.getMessage() reaches the view, through sendResult under
                // MODIFY_PROFILE. The rest of the ApiResult is dropped.
                sendResult(Constants.REQUEST_TYPE.MODIFY_PROFILE, apiResult.getMessage());
            }
        });
    }

    public void uploadHeadImg(int customerId, retrofit.mime.TypedFile headImg){
        uploadHeadImg(customerId,headImg,null);
    }

    public void uploadHeadImg(int customerId, retrofit.mime.TypedFile headImg,RequestOptions params){
        view.showLoading();
        // The variable uses the raw ApiErrorCallback type. The anonymous class still receives an
        // ApiResult in success, and only its message string is delivered.
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.UploadCustomerHeadImg.toString(), result.getMessage());
            }
        };
        callback.request = params;
        ServiceProvider.getCustomerService().uploadProfileHead(customerId, headImg, callback);
    }

    public void loadOnlineCities() {
        view.showLoading();
        ServiceProvider.getCityService().getOnlineCities(new ApiErrorCallback<List<GeneralItem>>(view) {
            @Override
            public void success(List<GeneralItem> result, Response response) {
                view.hideLoading();
                // The list is stored as JSON under "online_city" before it is delivered, replacing
                // any earlier copy on each success.
                SharedPreferencesUtil.putString("online_city", JsonUtils.toJson(result));
                view.setResultData(Constants.DATASET_TYPE.CITY_API.GetOnlineCity.toString(), result);
            }
        });
    }

    public void loadCustomerOrders(int customerId, int takeNum, int page, int status){
        // Only page 0 shows loading. The status filter is forwarded unchanged.
        if (0 == page) {
            view.showLoading();
        }
        ServiceProvider.getCustomerService().listOrders(customerId, takeNum, page, status, new ApiErrorCallback<List<OrderItem>>(view) {
            @Override
            public void success(List<OrderItem> result, Response response) {
                view.hideLoading();
                // Calling toString on a String literal returns the same string, so the key is
                // exactly "getCustomerOrders".
                view.setResultData("getCustomerOrders".toString(), result);
            }
        });
    }

    public void setDefaultContact(Integer storeUid, Switcher switcher){
        // No showLoading is issued here, though success calls hideLoading.
        ServiceProvider.getCustomerService().setDefaultContact(storeUid, switcher, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData("setDefaultContactByCustomer".toString(), apiResult);
            }
        });
    }

    public void addContact(Integer storeUid, ContactItem contact){
        view.showLoading();
        // Loading shows unconditionally for the add, drop and modify contact calls. Each delivers
        // the whole ApiResult, unlike modifyProfile, which sends only the message.
        ServiceProvider.getCustomerService().addContact(storeUid, contact, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData("addContactsByCustomer".toString(), result);
            }
        });
    }

    public void loadContacts(Integer storeUid, int takeNum, int page){
        if(0 == page){
            view.showLoading();
        }
        ServiceProvider.getCustomerService().listContacts(storeUid, takeNum, page, new ApiErrorCallback<List<ContactItem>>(view) {
            @Override
            public void success(List<ContactItem> result, Response response) {
                view.hideLoading();
                view.setResultData("getContactsByCustomer".toString(), result);
            }
        });
    }

    public void dropContact(Integer storeUid, Integer contactId){
        view.showLoading();
        ServiceProvider.getCustomerService().deleteContact(storeUid, contactId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                // Contact keys are literals with differing case, for example "dropcontactsbyid"
                // against "modifyContactsById". String comparison is case-sensitive, so receivers
                // must match each one exactly.
                view.setResultData("dropcontactsbyid".toString(), result);
            }
        });
    }

    public void modifyContact(Integer storeUid, ContactItem contact){
        view.showLoading();
        ServiceProvider.getCustomerService().updateContact(storeUid, contact, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData("modifyContactsById".toString(), result);
            }
        });
    }

    public void loadCards(Integer pageSize, Integer page, Integer shopId) {
        view.showLoading();
        // Loading shows on every page here, and the arguments go in the order pageSize, page,
        // shopId.
        ServiceProvider.getCustomerService().listCards(pageSize, page, shopId, new ApiErrorCallback<List<Card>>(view) {
            @Override
            public void success(List<Card> cards, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getCardsByCustomer.toString(), cards);
            }
        });
    }

    public void loadAppointments(Integer shopId, RequestOptions params){
        view.showLoading();
        // Options are attached, but this success does not read them and delivers only the
        // appointment list.
        ApiErrorCallback callback =  new ApiErrorCallback<List<CustomerAppointment>>(view) {
            @Override
            public void success(List<CustomerAppointment> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getCustomerAppointments.toString(), result);
            }
        };
        callback.request = params;
        ServiceProvider.getCustomerService().listAppointments(shopId, callback );
    }

    /**
     *   退卡
     */
    public void refundCard(Integer id,CardRefundRequest refund){
        view.showLoading();
        // This overload stores no options, so request stays null. Its key, refundMeiningjiaCard,
        // differs from the refundCardById key used by the four-argument overload.
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view){
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.refundMeiningjiaCard.toString(),result);
            }
        };
        ServiceProvider.getCustomerService().refundMeiningjiaCard(id,refund,callback);
    }

    /**
     * 按卡ID退卡
     */
    public void refundCard(Integer id,CardRefundRequest refund, boolean all, RequestOptions params){
        // params must not be null, because success reads request.extra. The view receives a
        // two-element array: request.extra first, then the ApiResult.
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view){
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                // For example, with extra "row3" the view receives {"row3", result}: index 0 is
                // the caller's extra and index 1 is the ApiResult.
                Object obj[] = {request.extra,result};
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.refundCardById.toString(),obj);
            }
        };
        callback.request = params;
        // The all flag is passed on unchanged, together with id and refund, to the service's
        // addCard.
        ServiceProvider.getCustomerService().addCard(id,refund,all,callback);
    }

    /**
     * 卡充值
     */
    public void rechargeCard(Integer id, CardRechargeRequest recharge, RequestOptions params){
        // params must not be null. On success, request.extra becomes {previous extra, result} and the
        // params object itself is delivered, so the result sits at index 1 of extra. Reusing the same
        // params for another recharge nests the earlier pair as the first element.
        view.showLoading();
        ApiErrorCallback callback = new ApiErrorCallback<ApiResult>(view){
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                // This writes to the caller's own RequestOptions, so the change stays visible to
                // the caller after delivery. For example, extra "a" becomes {"a", r1}, and a
                // second recharge with the same options gives {{"a", r1}, r2}.
                request.extra = new Object[]{request.extra, result};
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.rechargeMeiningjiaCard.toString(),request);
            }
        };
        callback.request = params;
        ServiceProvider.getCustomerService().rechargeMeiningjiaCard(id,recharge,callback);
    }

    /**
     * 查询可以领取的礼金券或卡券(使用兑换码)
     */
    public void loadBonusByRedeemCode(Integer id, RedeemCode redeem){
        view.showLoading();
        // Delivers the full list of redeemable items, and loading shows on every call.
        ServiceProvider.getCustomerService().redeemCode(id,redeem,new ApiErrorCallback<List<BonusOrCard>>(view){
            @Override
            public void success(List<BonusOrCard> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getBonusAndCardByRedeemCode.toString(),result);
            }
        });
    }

    /**
     * 查询积分明细
     * @param customerId 顾客ID
     * @param takeNum 每次获取数量
     * @param page 页码
     */
    public void loadBonusPointTips(Integer customerId,Integer takeNum,Integer page){
        view.showLoading();
        // Loading shows on every page here, unlike loadAvailableBonuses and loadBonusHistory,
        // which show it only for page 0.
        ServiceProvider.getCustomerService().listBonusPoints(customerId,takeNum,page,new ApiErrorCallback<List<BonusPointItem>>(view){
            @Override
            public void success(List<BonusPointItem> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.CUSTOMER_API.getBonusPointTips.toString(),result);
            }
        });
    }

}
