/*
 * Empty subclass; WeChat callback handling comes entirely from the Umeng WXCallbackActivity it
 * extends.
 */
package com.dalvavio.shopkeeper.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
