/*
 * A separate singleton with PinyinHelper's conversion unchanged; its instance is distinct from
 * PinyinHelper.getInstance(), and PinyinHelper's protected constructor is what lets this subclass
 * exist.
 */
package com.dalvavio.shopkeeper.ui.widget;

/**
 * 字母索引列表页使用的拼音转换(与 PinyinHelper 相同的转换规则).
 */
public class WidgetManager extends PinyinHelper {

    private static WidgetManager instance;

    private WidgetManager() {
    }

    public static synchronized WidgetManager getInstance() {
        if (instance == null) {
            instance = new WidgetManager();
        }
        return instance;
    }
}
