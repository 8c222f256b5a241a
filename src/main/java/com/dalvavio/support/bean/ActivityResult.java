package com.dalvavio.support.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 Fragment 的 onActivityResult(int, int, Intent) 上，列出它要处理的 request code。
 * MnjBaseActivity 运行时读取它，把结果转给对应的 Fragment。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActivityResult {
    int[] value();
}
