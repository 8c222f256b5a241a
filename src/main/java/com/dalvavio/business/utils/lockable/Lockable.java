/*
 * Marks a View field for lock hooking and is kept at runtime for reflection. funcNumber is matched
 * exactly against menu ids. An imageViewId of 0 skips the icon update, and the two image values go
 * to the updater.
 */
package com.dalvavio.business.utils.lockable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Lockable {
    /**
     * 功能编码
     */
    String funcNumber();

    int imageViewId() default 0;

    int defaultImage() default 0;

    int lockImage() default 0;
}
