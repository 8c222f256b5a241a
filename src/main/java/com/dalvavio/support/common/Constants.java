/*
 * Collects app-wide settings and the keys presenters use to tag returned data. The base-URL
 * methods join a host taken from a system property with the version path the app sets at startup.
 * The database helpers resolve paths through the running application instance. The nested enums
 * only supply names to use as keys, except ORDER_STATE and PAY_METHOD, which map server strings to
 * Chinese display text.
 */
package com.dalvavio.support.common;

import android.content.Context;

import com.dalvavio.support.app.MNJBaseApplication;

/**
 * 全局常量：服务器地址、数据库位置，以及 presenter 回传结果时用作 key 的各类请求名。
 * 服务器地址取自设置 "shopkeeper.host"（主机名:端口），没有设置时为本机。
 */
public class Constants {

    /** 接口版本路径，由应用在启动时设置（MNJApplication 设为 "/v4"）。 */
    public static String API_VERSION_PATH = "";

    /**
     * Used both to find the database directory and to build the full file path, so the two always
     * point at the same file.
     */
    private static final String DATABASE_NAME = "mnj.db";

    /**
     * Falls back to "localhost:8080" when the property is not set. The value is read again on
     * every call.
     */
    public static String getHost() {
        return System.getProperty("shopkeeper.host", "localhost:8080");
    }

    public static String getHttpBaseUrl() {
        return "http://" + getHost() + API_VERSION_PATH;
    }

    /**
     * Same host and path as getHttpBaseUrl, with the https scheme.
     */
    public static String getHttpsBaseUrl() {
        return "https://" + getHost() + API_VERSION_PATH;
    }

    /** 数据库所在目录，以 "/" 结尾。 */
    public static String getDatabaseDir() {
        // getDatabasePath places the name inside the app's own databases directory, and getParent
        // strips the file name. This needs the MNJBaseApplication instance to exist already.
        return MNJBaseApplication.getInstance().getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * The directory already ends in "/", so the name is appended directly.
     */
    public static String getDatabaseFilePath() {
        return getDatabaseDir() + DATABASE_NAME;
    }

    /** presenter 通过 setResultData 回传数据时使用的 key，按接口分组。 */
    public static class DATASET_TYPE {
        /**
         * Keys for beautician-side requests such as profile, work logs, invitations and service
         * logs.
         */
        public enum BEAUTICIAN_API {
            FinishedOrdersByBeautician,
            GetAppointmentMetricsByBeautician,
            OngoingOrdersByBeautician,
            acceptInvitation,
            addCustomerForBeautician,
            addItemForBeautician,
            consumeCardByUidAndBeautician,
            dropBeauticianCustomer,
            dropCustomerServiceLogByBeautician,
            getAllCustomersByBeautician,
            getBeauticianCardsHistoryByUid,
            getBeauticianProfile,
            getBeauticianWorkLogList,
            getCustomerServiceLogByBeautician,
            getCustomerServiceLogListByBeautician,
            getCustomerServiceLogSummaryByBeautician,
            getFinanceOverviewByBeautician,
            getIncomingDetailsByBeautician,
            getInvitationsList,
            getItembyBeautician,
            getSchedulerById,
            getWorkLog,
            modifyBeauticianById,
            modifySchedulerById,
            rejectInvitation,
            saveCustomerServiceLogByBeautician,
            saveWorkLog,
            tipBeautician,
            tipsDetails,
            updateBeauticianProfile,
            updateCustomerForBeautician,
            uploadBeauticianHeadImg
        }
        /**
         * Keys for activity and announcement requests.
         */
        public enum BUSINESS_API {
            getActivityList,
            getAnnouncements,
            getCarouselAnnouncements,
            getIndexNotification
        }
        /**
         * Key for the list of cities that are online.
         */
        public enum CITY_API {
            GetOnlineCity
        }
        /**
         * Keys for customer profile, card, appointment and bonus requests.
         */
        public enum CUSTOMER_API {
            UploadCustomerHeadImg,
            getBonusAndCardByRedeemCode,
            getBonusPointTips,
            getCardsByCustomer,
            getCustomerAppointments,
            getCustomerProfile,
            rechargeMeiningjiaCard,
            refundCardById,
            refundMeiningjiaCard
        }
        /**
         * Key for the history of bonuses sent by a shop.
         */
        public enum DEFAULT_API {
            getSendBonusHistoryByShop
        }
        /**
         * Keys for cash flow, category and report requests.
         */
        public enum FINANCE_API {
            addCategoryByUid,
            dropCashDetailsById,
            dropCategoriesByUid,
            getCashDetailsById,
            getCashFlowDetailsByUid,
            getCashMetric,
            getCashReportByUid
        }
        /**
         * Keys for firm item, solution, cart and order requests.
         */
        public enum FIRM_BUSINESS_API {
            addComment,
            applyDeviceSolution,
            cancelOrder,
            completeBOrder,
            createCartOrder,
            createDeviceSolutionDepositOrder,
            createOrder,
            getImportSearchHotWordList,
            getItemAllList,
            getItemRecommendedList,
            getOrderDetail,
            getOrderLogisticsAllList,
            getSolutionAllList,
            getSolutionDeviceList,
            getSolutionProductList,
            getSolutionRecommendedList,
            getToConfirmOrderInfo,
            importSearch,
            payBOrder,
            refundBOrder,
            updateItemFavorite,
            updateSolutionFavorite
        }
        /**
         * Keys for shopkeeper profile, shop, cart, favorite and delivery address requests.
         */
        public enum SHOPKEEPER_API {
            GetShopkeeperProfile,
            GetShops,
            addShop,
            addShopkeeperShoppingCartItems,
            deleteDeliveryAddress,
            deleteFavorite,
            deleteShopkeeperShoppingCartItems,
            editShopkeeperShoppingCartItems,
            getDeliveryAddressAllList,
            getShopkeeperShoppingCartInfo,
            getShopkeeperShoppingCartItems,
            modifyShopkeeperProfile,
            setDeliveryAddressDefault,
            settleInShop
        }
        /**
         * Keys for shop-side requests, covering beauticians, customers, items, orders, promotions,
         * solutions and reports.
         */
        public enum SHOP_API {
            AddCustomerInShop,
            GetAllBeauticiansByShop,
            GetAppointmentMetricsByShop,
            GetAppointmentsByBeauticianid,
            GetAppointmentsByShop,
            GetBeauticianAppListByShop,
            GetBeauticiansByShop,
            GetCardsHistoryByUid,
            GetFinanceOverviewByShop,
            GetFinishedOrdersByShop,
            GetFinishedOrdersByShopAndBeautician,
            GetItemListByShopForCustomer,
            GetItemsByShop,
            GetOfflineAppointmentDetails,
            GetOngoingOrdersByShop,
            GetOngoingOrdersByShopAndBeautician,
            GetOrderMetricsByShop,
            GetSchedulerByIdAndShop,
            GetShopAppointmentDetails,
            GetShopBriefByShopId,
            GetShopDetails,
            GetShopDetailsForCustomer,
            GetShopListByLocation,
            ModifyById,
            RecordOfflineOrder,
            UpdateShopBrief,
            addItemInShop,
            addUnknownCustomerConsume,
            applySolutionSales,
            applySolutionTraining,
            completeSolutionSales,
            completeSolutionTraining,
            consumeCardByUid,
            copyItemsToShops,
            deleteShopItem,
            deleteUnknownCustomerConsume,
            dismissBeauticianInShop,
            dropCustomerServiceLog,
            dropPackageInShop,
            dropShopCustomer,
            getAllCustomersByShop,
            getBeauticianStatusListByShop,
            getBeauticianWorkLog,
            getBirthdayCustomerList,
            getConsumeList,
            getConsumeOnlineCardCourse,
            getConsumeOnlineCardCourseConsume,
            getConsumeOnlineCardRecharge,
            getConsumeOnlineCardRechargeConsume,
            getConsumeOnlineOrder,
            getCustomerDevelopmentPromotionsByShop,
            getCustomerServiceLogList,
            getCustomerServiceLogSummary,
            getItemPackageInShop,
            getItemsByShop,
            getPickBonusHistoryByShop,
            getPromotionDetailsById,
            getPromotionDetailsByType,
            getPromotionsByShop,
            getShareGroupDetailList,
            getShareGroupMember,
            getShopComments,
            getShopCustomerByMobile,
            getShopCustomerDetails,
            getShopDeviceOrderList,
            getShopFacets,
            getShopImportedFirmItemAllList,
            getShopImportedFirmItemSearchList,
            getShopImportedFirmList,
            getShopImportedSolutionAllList,
            getShopImportedSolutionApplicationOverview,
            getShopImportedSolutionSearchList,
            getShopItemDetails,
            getShopMetrics,
            getShopPlatformItemAllList,
            getShopProductOrderList,
            getShopRechargePromotion,
            getShopRevenueBrief,
            getShopRevenueDetails,
            getShopSearchOrderList,
            getShopShareInfo,
            getUnknownCustomerConsume,
            getWorkLogList,
            getWorkLogListByBeautician,
            inputSolutionSalesFailChoice,
            inputSolutionSalesPercentage,
            inviteBeautician,
            itemsRanking,
            modifyItemInShop,
            rechargeShop,
            removePromotionById,
            saveCustomerServiceLog,
            saveItemPackageInShop,
            savePromotionInShop,
            saveSingleShareGroupPromotionInShop,
            sendShopBonus,
            setBeauticianOnline,
            setBeauticianShopManager,
            suspendPromotionById,
            switchShopSellCard,
            updateCustomerDetails,
            updateShopPlatformItem
        }
        /**
         * Key for the template request.
         */
        public enum TEMPLATE_API {
            templateGet
        }
    }

    /**
     * Keys for account requests such as login, registration, captcha, password and third-party
     * verification, plus a few order actions.
     */
    public enum REQUEST_TYPE {
        CHANGE_PHONE,
        COMPLETE_ORDER,
        GET_CAPTCHA_BY_PHONE,
        LOGIN,
        MODIFY_PROFILE,
        OPINION_FEED_BACK,
        REGISTER,
        REGISTERUSERBYQQ,
        REGISTERUSERBYWEIBO,
        REGISTERUSERBYWEIXIN,
        RESET_PWD,
        SUBMIT_IMAGE,
        UPDATE_PWD,
        VERIFYUSERBYQQ,
        VERIFYUSERBYWEIBO,
        VERIFYUSERBYWEIXIN,
        cancelById,
        checkRelease,
        refundOrder
    }

    /**
     * Keys for item, course, package, theme and tag requests.
     */
    public enum Item_Api {
        GetThemeItems,
        dropCourseById,
        getAllItemTags,
        getItemCourseById,
        getItemCourseDetailsById,
        getItemCoursesByShop,
        getItemDetailsForCustomer,
        getItemFacets,
        getItemListBySeries,
        getItemPackageById,
        getItemPackageByItem,
        getItemProducts,
        getItemShareGroupById,
        getItemSteps,
        getNewThemes,
        getOrderItemByItems,
        itemRecommendGet,
        saveCourseInShop
    }

    /**
     * Keys for creating, completing and viewing orders.
     */
    public enum ORDER_TYPE {
        completeOrder,
        createCartOrder,
        createDeviceAppointment,
        createMultiItemAppointment,
        getOrderDetailsForCustomer
    }

    /**
     * Keys for beautician comments, details and facets as seen by customers.
     */
    public enum BEAUTICIAN_TYPE {
        getBeauticianComments,
        getBeauticianDetailsForCustomer,
        getBeauticianFacets
    }

    /**
     * Selects whether bonuses are listed as currently available or as history.
     */
    public enum BONUS_TYPE {
        BONUS_BY_AVAILABLE,
        BONUS_BY_HISTORY
    }

    /**
     * Selects the source an item list is built from: shop, category, series, beautician, customer
     * or recommendations.
     */
    public enum SERVICEITEMS_TYPE {
        ITEMS_BY_SHOP,
        ITEMS_BY_CATEGORY,
        ITEMS_BY_SERIES,
        ITEMS_BY_BEAUTICIAN,
        ITEMS_SELECT_BY_BEAUTICIAN,
        ITEMS_BY_CUSTOMER,
        ITEMS_BY_RECOMMENDED
    }

    /** 订单状态，value 为服务器上的取值。 */
    public enum ORDER_STATE {
        UNPAID("UNPAID", "待支付"),
        PAYED("PAYED", "已支付"),
        DONE("DONE", "已完成"),
        CANCELLED("CANCELLED", "已取消"),
        REFUNDED("REFUNDED", "已退款");

        /**
         * Server string that state arguments are compared against, with its Chinese display text
         * in description.
         */
        private final String value;
        private final String description;

        ORDER_STATE(String value, String description) {
            this.value = value;
            this.description = description;
        }

        public String getValue() {
            return value;
        }

        /**
         * True only for the CANCELLED or REFUNDED strings. A null state gives false, because
         * equals(null) is false.
         */
        public static boolean isCancelled(String state) {
            return CANCELLED.value.equals(state) || REFUNDED.value.equals(state);
        }

        /** 状态的文字说明，未知的状态原样返回。 */
        public static String getStateDescription(Context context, String state, boolean shortText) {
            // Scans every constant and returns the description of the first one whose value
            // matches exactly, for example "PAYED" gives "已支付".
            for (ORDER_STATE orderState : values()) {
                if (orderState.value.equals(state)) {
                    return orderState.description;
                }
            }
            // An unknown state such as "SHIPPED" comes back unchanged, and null becomes an empty
            // string.
            return state == null ? "" : state;
        }
    }

    /** 支付方式，value 为服务器上的取值。 */
    public enum PAY_METHOD {
        /**
         * NONE has an empty value, so an empty payment string matches it in the lookup below and
         * shows "未支付".
         */
        NONE("", "未支付"),
        CASH("CASH", "现金"),
        ALIPAY("ALIPAY", "支付宝"),
        WEIXIN("WEIXIN", "微信"),
        CARD("CARD", "会员卡");

        private final String value;
        private final String name;

        PAY_METHOD(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Returns the Chinese name of the first method whose value matches, for example "ALIPAY"
         * gives "支付宝". Null also gives NONE's name, and any other string is returned unchanged.
         */
        public static String getPayMethodName(String payment) {
            for (PAY_METHOD method : values()) {
                if (method.value.equals(payment)) {
                    return method.name;
                }
            }
            return payment == null ? NONE.name : payment;
        }
    }
}
