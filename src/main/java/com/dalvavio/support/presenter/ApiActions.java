/*
 * Holds a flat set of string constants that name server actions and result kinds. In the shown
 * presenters, FestivalApi passes three of them (RECENT_FESTIVAL_TEMPLATE, FESTIVALS,
 * APP_BOOT_PAGE) to view.setResultData as the key for a delivered response, so a receiving view
 * must compare against the same string value. The constants carry no state and have no behaviour.
 * What receivers compare is the value, not the constant's name, and several values start with a
 * get prefix that the name lacks.
 */
package com.dalvavio.support.presenter;

/**
 * Only static constants live here, so nothing needs an instance. Each one is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value takes
 * effect there only after those classes are compiled again.
 */
public class ApiActions {
    /**
     * All values in this class are currently distinct and must stay so. A receiver that branches
     * on the key cannot tell two results apart if they share a string.
     */
    public final static String FESTIVALS = "getFestivals";
    public final static String ACT_INFO_LIST = "actInfoList";
    public final static String V2_ACT_INFO_LIST ="v2ActInfoList";
    public final static String LOGIN_BY_QR = "loginByQR";
    public final static String DETAILS = "getDetails";
    public final static String APP_BOOT_PAGE = "appBootPage";

    /**
     * The read key and the save key for the per-shop item order are separate strings, so a save
     * result cannot be confused with a fetch result.
     */
    public final static String SORTED_ITEMS_BY_SHOP = "getSortedItemsByShop";
    public final static String SAVE_SORTED_ITEMS_BY_SHOP = "saveSortedItemsByShop";

    public final static String UNBIND_SHOP_ACCOUNT = "unbindShopAccount";
    public final static String UNBIND_BEAUTICIAN_ACCOUNT = "unbindBeauticianAccount";
    public final static String DELETE_OFFLINE_APPOINTMENT = "deleteOfflineAppointment";

    /**
     * String equality in Java is case-sensitive, so a receiver must match these values exactly,
     * including the capital letters inside them.
     */
    public final static String BEAUTICIAN_INCOME_OVERVIEW = "beauticianIncomeOverview";
    public final static String BEAUTICIAN_INCOME_SELLS = "beauticianIncomeSells";
    public final static String BEAUTICIAN_INCOME_TIPS = "beauticianIncomeTips";

    public final static String ADD_OR_MODIFY = "addOrModify";
    public final static String SAVE_SHARE_GROUP_BY_SHOP = "saveShareGroupByShop";
    public final static String DELETE_SHARE_GROUP_BY_SHOP = "deleteShareGroupByShop";

    public final static String TEMPLATE = "getTemplate";
    public final static String ON_OR_OFF = "onOrOff";
    public final static String ADD_CT_CATEGORY = "addCTCategory";
    public final static String DEL_CT_CATEGORY = "delCTCategory";

    //finance
    public final static String CASHIER_CONTRACT_STATUS = "getCashierContractStatus";
    /**
     * This group mixes values with and without the get prefix. The strings themselves are what
     * gets matched, so renaming a constant changes nothing for receivers, but editing its value
     * does.
     */
    public final static String CASHIER_LIST = "getCashierList";
    public final static String CASHIER_DETAIL = "getCashierDetail";
    public final static String CASHIER_STATISTICS_BY_MONTH = "getCashierStatisticsByMonth";
    public final static String CASHIER_OTHER = "cashierOther";
    public final static String COMPLETE_CASHIER_ORDER = "completeCashierOrder";
    public final static String CASHIER_UNKNOWN_CUSTOMER = "cashierUnknownCustomer";
    public final static String CASHIER_CARD = "cashierCard";
    public final static String RECENT_FESTIVAL_TEMPLATE = "getRecentFestivalTemplate";
    public final static String SHOP_SHARE_INFO_BY_BEAUTICIAN = "getShopShareInfoByBeautician";

    public final static String SPECIAL_PRODUCT_ORDERS_BY_SHOP = "specialProductOrdersByShop";
    public final static String SPECIAL_PRODUCT_ORDER_DETAILS = "specialProductOrderDetails";
    public final static String TAKE_SPECIAL_PRODUCT_ORDER_BY_CUSTOMER = "takeSpecialProductOrderByCustomer";
    public final static String ONLINE_GROUP_CARD_BUY="getOnlineGroupCardBuy";


    //share group
    public final static String SHARE_GROUP_LIST_BY_SHOP = "shareGroupListByShop";
    public final static String SHARE_GROUP_DETAILS_BY_SHOP_AND_ID = "shareGroupDetailsByShopAndId";

    /**
     * 员工提成
     */
    public final static String BEAUTICIAN_INCOME_DETAIL = "beauticianIncomeDetail";
    public final static String BEAUTICIAN_INCOME_DEDUCT = "beauticianIncomeDeduct";
    public final static String SETUP_BASE_SALARY = "setupBaseSalary";
    public final static String BASE_SALARY = "getBaseSalary";
    public final static String BEAUTICIAN_INCOME_LIST = "beauticianIncomeList";
    public final static String SALES_FEE = "getSalesFee";
    public final static String SETUP_SALES_FEE = "setupSalesFee";
    public final static String APPLY_SALES_FEE_TO_ALL = "applySalesFeeToAll";
    public final static String HANDWORK_FEE = "getHandworkFee";
    public final static String SETUP_HANDWORK_FEE = "setupHandworkFee";
    public final static String APPLY_HANDWORK_FEE_TO_ALL = "applyHandworkFeeToAll";
    /**
     * 获取门店支付宝账号绑定信息
     */
    public final static String BIND_ACCOUNT_INFO = "getBindAccount";
    /**
     * 门店提现
     */
    public final static String WITHDRAW_CASH = "withdrawCash";

    /**
     * The get and set keys for the substitute service differ only in their prefix, so a receiver
     * that handles both must compare the full value.
     */
    public final static String SHOP_SUBSTITUTE_SERVICE = "getShopSubstituteService";
    public final static String SET_SHOP_SUBSTITUTE_SERVICE = "setShopSubstituteService";
    /**
     * 获取门店订阅状态
     */
    public final static String SHOP_SUBSCRIBE_STATUS = "getShopSubscribeStatus";
    /**
     * 验证用户密码
     */
    public final static String VERIFY_USER_PASSWORD = "verifyUserPassword";
    /**
     * 标记门店订阅消息已读
     */
    public final static String SHOP_SUBSCRIBE_NOTIFICATION_READ = "setShopSubscribeNotificationRead";
    /**
     * 门店绑定支付宝信息
     */
    public final static String ALIPAY_AUTH_INFO = "getAlipayAuthInfo";
    /**
     * 门店绑定支付宝账号
     */
    public final static String BIND_ACCOUNT = "bindAccount";
    /**
     * 获取员工身份的支付宝绑定信息
     */
    public final static String BEAUTICIAN_ALIPAY_AUTH_INFO = "getBeauticianAlipayAuthInfo";
    /**
     * 员工提现
     */
    public final static String BEAUTICIAN_WITHDRAW_CASH = "beauticianWithdrawCash";
    /**
     * 绑定员工支付宝账户
     */
    public final static String BIND_BEAUTICIAN_ACCOUNT = "bindBeauticianAccount";
    /**
     * 获取员工身份支付宝绑定信息
     */
    public final static String BEAUTICIAN_BIND_ACCOUNT_INFO = "getBeauticianBindAccount";

    public final static String SHOP_SUBSCRIBE_MENU = "getShopSubscribeMenu";
}
