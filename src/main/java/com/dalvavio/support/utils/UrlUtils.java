/*
 * Prefixes root-relative paths with http and the configured host; null and all other strings
 * return unchanged.
 */
package com.dalvavio.support.utils;

import com.dalvavio.support.common.Constants;

/**
 * 网页地址工具。
 */
public class UrlUtils {

    /**
     * 绝对地址原样返回；以 "/" 开头的相对地址按当前服务器地址补全。
     */
    public static String resolve(String url) {
        if (url != null && url.startsWith("/")) {
            return "http://" + Constants.getHost() + url;
        }
        return url;
    }
}
