/*
 * Hands out one cached instance per generated API interface, each held in its own static field.
 * Every getter except the getCityService alias is static synchronized, creates its service through
 * create() only while the field is still null, and returns that same object on each later call.
 * Field and getter names do not follow the interface names: getShopApi returns ShopApi2 while
 * getItemOrderApi returns ShopApi, so check the return type before adding a call.
 */
package com.dalvavio.support.utils;

import com.dalvavio.support.ApiSession;

import io.swagger.client.api.BeauticianApi;
import io.swagger.client.api.BeauticianApi2;
import io.swagger.client.api.BeauticianFinanceApi;
import io.swagger.client.api.BusinessApi;
import io.swagger.client.api.CashierApi;
import io.swagger.client.api.CategoryApi;
import io.swagger.client.api.CityApi;
import io.swagger.client.api.ConsumeApi;
import io.swagger.client.api.CrowdFundingApi;
import io.swagger.client.api.CustomerApi;
import io.swagger.client.api.CustomerConsumeApi;
import io.swagger.client.api.FestivalApi;
import io.swagger.client.api.FinanceApi;
import io.swagger.client.api.ImageApi;
import io.swagger.client.api.ImportApi;
import io.swagger.client.api.ItemApi;
import io.swagger.client.api.MiscApi;
import io.swagger.client.api.OrderApi;
import io.swagger.client.api.SearchApi;
import io.swagger.client.api.SecurityApi;
import io.swagger.client.api.SessionApi;
import io.swagger.client.api.ShareGroupShopApi;
import io.swagger.client.api.ShopApi;
import io.swagger.client.api.ShopApi2;
import io.swagger.client.api.ShopOrderApi;
import io.swagger.client.api.ShopkeeperApi;
import io.swagger.client.api.SpecialProductApi;
import io.swagger.client.api.TemplateApi;
import io.swagger.client.api.UserApi;

/**
 * The REST services the presenters call. Each is created once, on first use, from the client that
 * ApiSession builds, so they all share its base URL, headers and API key.
 */
public class ServiceProvider {

    /**
     * Each field stays null until its getter first runs, and nothing here resets it.
     */
    private static ShopApi2 shopApi;
    private static ConsumeApi consumeApi;
    private static ShopApi itemOrderApi;
    private static BeauticianApi serviceB;
    private static BusinessApi serviceC;
    private static BeauticianApi2 incomeApi;
    private static BeauticianFinanceApi accountApi;
    private static ImportApi firmBusinessApi;
    private static MiscApi commonApi;
    private static SessionApi authApi;
    private static SecurityApi userApi;
    private static UserApi passwordApi;
    private static CustomerApi customerService;
    private static CityApi cityApi;
    private static FinanceApi financeService;
    private static FestivalApi festivalService;
    private static CustomerConsumeApi consumeService;
    private static CashierApi cashierApi;
    private static OrderApi orderApi;
    private static ShopOrderApi shopOrderApi;
    private static CrowdFundingApi crowdFundingApi;
    private static ShareGroupShopApi shareGroupApi;
    private static ItemApi itemApi;
    private static CategoryApi categoryApi;
    private static ImageApi imageApi;
    private static SearchApi searchApi;
    private static ShopkeeperApi shopkeeperApi;
    private static TemplateApi templateApi;
    private static SpecialProductApi specialProductApi;

    private static <S> S create(Class<S> serviceClass) {
        // ApiSession is asked again on every creation, so a service uses whatever the session
        // returns when its getter is first called; a cached service is never rebuilt afterwards.
        return ApiSession.getInstance().getRetrofit().createService(serviceClass);
    }

    /**
     * 门店: the shop's own records (/shop/{id}/...).
     */
    public static synchronized ShopApi2 getShopApi() {
        // The null check runs under the class lock, so two threads calling at once still get one
        // single instance.
        if (shopApi == null) {
            shopApi = create(ShopApi2.class);
        }
        return shopApi;
    }

    /**
     * 门店消费记录 (/shop/{shop_id}/consume/...).
     */
    public static synchronized ConsumeApi getConsumeApi() {
        if (consumeApi == null) {
            consumeApi = create(ConsumeApi.class);
        }
        return consumeApi;
    }

    /**
     * The shop's subscription, substitute service and sorted items (/shop/{shop_id}/...).
     */
    public static synchronized ShopApi getItemOrderApi() {
        // itemOrderApi holds a ShopApi, not the ShopApi2 from getShopApi; the two are separate
        // instances of different interfaces.
        if (itemOrderApi == null) {
            itemOrderApi = create(ShopApi.class);
        }
        return itemOrderApi;
    }

    /**
     * 美容师 (/beautician/{id}/...).
     */
    public static synchronized BeauticianApi getServiceB() {
        // serviceB is the BeauticianApi; getIncomeApi returns the separate BeauticianApi2, and
        // getAccountApi the BeauticianFinanceApi.
        if (serviceB == null) {
            serviceB = create(BeauticianApi.class);
        }
        return serviceB;
    }

    /**
     * 公告与活动 (/business/...).
     */
    public static synchronized BusinessApi getServiceC() {
        if (serviceC == null) {
            serviceC = create(BusinessApi.class);
        }
        return serviceC;
    }

    /**
     * 美容师薪资 (/shop/{shop_id}/beautician/{bid}/...).
     */
    public static synchronized BeauticianApi2 getIncomeApi() {
        if (incomeApi == null) {
            incomeApi = create(BeauticianApi2.class);
        }
        return incomeApi;
    }

    /**
     * 提现账户 of the shop and of the beautician.
     */
    public static synchronized BeauticianFinanceApi getAccountApi() {
        if (accountApi == null) {
            accountApi = create(BeauticianFinanceApi.class);
        }
        return accountApi;
    }

    /**
     * 厂商项目导入与订单 (/b/...).
     */
    public static synchronized ImportApi getFirmBusinessApi() {
        if (firmBusinessApi == null) {
            firmBusinessApi = create(ImportApi.class);
        }
        return firmBusinessApi;
    }

    /**
     * Release, feedback, banners, settings and weather.
     */
    public static synchronized MiscApi getCommonApi() {
        if (commonApi == null) {
            commonApi = create(MiscApi.class);
        }
        return commonApi;
    }

    public static synchronized SessionApi getAuthApi() {
        // getAuthApi returns SessionApi, getUserApi returns SecurityApi and getPasswordApi returns
        // UserApi, so the field names do not match the types they hold.
        if (authApi == null) {
            authApi = create(SessionApi.class);
        }
        return authApi;
    }

    /**
     * 登录注册 (/security/...).
     */
    public static synchronized SecurityApi getUserApi() {
        if (userApi == null) {
            userApi = create(SecurityApi.class);
        }
        return userApi;
    }

    /**
     * 重置与修改密码 (/user/...).
     */
    public static synchronized UserApi getPasswordApi() {
        if (passwordApi == null) {
            passwordApi = create(UserApi.class);
        }
        return passwordApi;
    }

    public static synchronized CustomerApi getCustomerService() {
        // customerService holds CustomerApi and consumeService holds CustomerConsumeApi, while
        // getConsumeApi returns yet another type, ConsumeApi.
        if (customerService == null) {
            customerService = create(CustomerApi.class);
        }
        return customerService;
    }

    public static synchronized CityApi getCityApi() {
        if (cityApi == null) {
            cityApi = create(CityApi.class);
        }
        return cityApi;
    }

    public static CityApi getCityService() {
        // This alias takes no lock itself; the lock is taken inside getCityApi, so both names
        // return the one cached CityApi.
        return getCityApi();
    }

    /**
     * 记账 (/finance/{uid}/...).
     */
    public static synchronized FinanceApi getFinanceService() {
        if (financeService == null) {
            financeService = create(FinanceApi.class);
        }
        return financeService;
    }

    public static synchronized FestivalApi getFestivalService() {
        if (festivalService == null) {
            festivalService = create(FestivalApi.class);
        }
        return festivalService;
    }

    /**
     * 顾客消费分析 (/shop/{shop_id}/customer/{customer_id}/...).
     */
    public static synchronized CustomerConsumeApi getConsumeService() {
        if (consumeService == null) {
            consumeService = create(CustomerConsumeApi.class);
        }
        return consumeService;
    }

    public static synchronized CashierApi getCashierApi() {
        if (cashierApi == null) {
            cashierApi = create(CashierApi.class);
        }
        return cashierApi;
    }

    public static synchronized OrderApi getOrderApi() {
        // orderApi holds OrderApi and shopOrderApi holds ShopOrderApi, two distinct interfaces
        // with distinct cached instances.
        if (orderApi == null) {
            orderApi = create(OrderApi.class);
        }
        return orderApi;
    }

    public static synchronized ShopOrderApi getShopOrderApi() {
        if (shopOrderApi == null) {
            shopOrderApi = create(ShopOrderApi.class);
        }
        return shopOrderApi;
    }

    public static synchronized CrowdFundingApi getCrowdFundingApi() {
        if (crowdFundingApi == null) {
            crowdFundingApi = create(CrowdFundingApi.class);
        }
        return crowdFundingApi;
    }

    public static synchronized ShareGroupShopApi getShareGroupApi() {
        if (shareGroupApi == null) {
            shareGroupApi = create(ShareGroupShopApi.class);
        }
        return shareGroupApi;
    }

    public static synchronized ItemApi getItemApi() {
        if (itemApi == null) {
            itemApi = create(ItemApi.class);
        }
        return itemApi;
    }

    public static synchronized CategoryApi getCategoryApi() {
        if (categoryApi == null) {
            categoryApi = create(CategoryApi.class);
        }
        return categoryApi;
    }

    public static synchronized ImageApi getImageApi() {
        if (imageApi == null) {
            imageApi = create(ImageApi.class);
        }
        return imageApi;
    }

    public static synchronized SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * 店主: profile, shops, delivery addresses, favourites and shopping cart (/shopkeeper/{id}/...).
     */
    public static synchronized ShopkeeperApi getShopkeeperApi() {
        if (shopkeeperApi == null) {
            shopkeeperApi = create(ShopkeeperApi.class);
        }
        return shopkeeperApi;
    }

    public static synchronized TemplateApi getTemplateApi() {
        if (templateApi == null) {
            templateApi = create(TemplateApi.class);
        }
        return templateApi;
    }

    public static synchronized SpecialProductApi getSpecialProductApi() {
        // As with every getter here, if create returned null the field would stay null and the
        // next call would try again.
        if (specialProductApi == null) {
            specialProductApi = create(SpecialProductApi.class);
        }
        return specialProductApi;
    }
}
