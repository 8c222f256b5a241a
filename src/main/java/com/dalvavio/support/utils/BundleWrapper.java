/*
 * Chains writes into a single Bundle. Each put method stores into it and returns this, so calls
 * can be strung together. getBundle returns that same Bundle rather than a copy, so later puts
 * still show up in it.
 */
package com.dalvavio.support.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 启动页面时携带的参数，内部是一个 Bundle（见 getBundle），由 ActivityNavigator 放入 Intent。
 */
public class BundleWrapper {
    private final Bundle bundle = new Bundle();

    public BundleWrapper putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleWrapper putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleWrapper putAll(Bundle extras) {
        if (extras != null) {
            // A null source is ignored. Keys already present are overwritten by the source's
            // values.
            bundle.putAll(extras);
        }
        return this;
    }

    /**
     * 按值的类型放入：Integer、Long、Double、Float、Boolean、String，其余按 Parcelable 或 Serializable。
     */
    public BundleWrapper put(String key, Object value) {
        if (value == null) {
            // null is stored as a null String, so the key exists and reading it as a String gives
            // null.
            bundle.putString(key, null);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            // Order matters here. Boxed numbers and String are also Serializable, so they must be
            // matched first, and a class that is both Parcelable and Serializable is stored as
            // Parcelable.
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Any other object is stored as its toString text, so it comes back as a String, not
            // as the original object.
            bundle.putString(key, value.toString());
        }
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
