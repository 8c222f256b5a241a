package com.dalvavio.support.utils;

import android.view.View;

/**
 * View 查找，见 ViewHelper.findView（结果缓存在 root 的 tag 中）。
 */
public class ViewUtils extends ViewHelper {

    public ViewUtils(View root) {
        super(root);
    }
}
