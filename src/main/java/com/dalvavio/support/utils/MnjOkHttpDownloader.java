/*
 * Hands the given OkHttpClient to Picasso's OkHttpDownloader so Picasso fetches images through
 * that client.
 */
package com.dalvavio.support.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;

/**
 * Picasso 的图片下载器，使用应用配置好的 OkHttpClient（见 PicassoManager.buildHttpClient）。
 */
public class MnjOkHttpDownloader extends OkHttpDownloader {

    public MnjOkHttpDownloader(OkHttpClient client) {
        super(client);
    }
}
