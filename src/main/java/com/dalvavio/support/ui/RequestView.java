/*
 * Extends the screen contract with network-request outcomes: a keyed success callback carrying
 * RequestOptions, separate error and failure messages, and deprecated loading toggles.
 */
package com.dalvavio.support.ui;

import retrofit.RequestOptions;

/**
 * 网络请求状态的界面
 *
 */
public interface RequestView extends BaseView {

    /**
     * 请求成功时回调
     */
    void onResponse(final String key, final RequestOptions response);

    @Override
    @Deprecated
    void showLoading();

    @Override
    @Deprecated
    void hideLoading();


    /**
     * 显示网络请求出错的状态
     */
    void onError(final String msg);

    /**
     * 显示网络请求出错的状态
     */
    void onFailure(final String msg);
}
