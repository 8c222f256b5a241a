package com.dalvavio.support.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 店长端旧页面（shopkeeper.ui.activity.BaseActivity）的基类，支持 support 库的 Fragment。
 */
public class SupportBaseActivity extends FragmentActivity {

    /**
     * 是否为首页; 首页（MainActivity）覆盖后返回 true。
     */
    protected boolean isMainActivity() {
        return false;
    }
}
