/*
 * Decides whether the device should handle push itself by checking whether one system property has
 * a non-empty value.
 */
package com.dalvavio.support.config;

import java.lang.reflect.Method;

/**
 * 推送方式的判断。
 * <p/>
 * 系统带有厂商推送（设置了系统属性 ro.miui.ui.version.name）时，新消息由应用自己弹出通知，
 * 不向 JPush 注册标签和别名；否则交给 JPush。
 */
public class PushInitializer {
    private static final String PUSH_PROPERTY = "ro.miui.ui.version.name";

    public static boolean isPropertyAvailable() {
        try {
            // SystemProperties is not part of the public SDK, so it is looked up by reflection.
            // Any failure along the way, such as a missing class or method, makes the check return
            // false.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // The method is static, so it is invoked on null. The "" default means an unset
            // property yields an empty string and therefore false.
            String value = (String) get.invoke(null, PUSH_PROPERTY, "");
            return value != null && value.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
