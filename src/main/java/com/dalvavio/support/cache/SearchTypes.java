package com.dalvavio.support.cache;

/**
 * 搜索Types
 */
public class SearchTypes {
    /**发现搜索*/
    public static final String SEARCH_DISCOVER = "search_discover";

    /**美容师搜索*/
    public static final String SEARCH_BEAUTICIAN = "search_beautician";
    /**服务搜索*/
    public static final String SEARCH_SERVICE = "search_service";

    /**商家搜索*/
    public static final String SEARCH_SHOP = "search_shop";
}
