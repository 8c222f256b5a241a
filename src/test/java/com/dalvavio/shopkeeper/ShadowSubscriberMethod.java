package com.dalvavio.shopkeeper;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import de.greenrobot.event.ThreadMode;

/**
 * Host adapter, not app code: Android's runtime lets EventBus call a public onEvent method of a
 * non-public class (the app registers anonymous subscribers), the JVM refuses it. This makes each
 * subscriber method accessible when EventBus records it, so events reach them under Robolectric as
 * they do on a device.
 */
@Implements(className = "de.greenrobot.event.SubscriberMethod", isInAndroidSdk = false)
public class ShadowSubscriberMethod {
    @RealObject
    private Object real;

    @Implementation
    protected void __constructor__(Method method, ThreadMode threadMode, Class<?> eventType) {
        method.setAccessible(true);
        Shadow.invokeConstructor(real.getClass(), real,
                ClassParameter.from(Method.class, method),
                ClassParameter.from(ThreadMode.class, threadMode),
                ClassParameter.from(Class.class, eventType));
    }
}
