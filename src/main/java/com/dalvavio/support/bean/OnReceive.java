package com.dalvavio.support.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 Fragment 的 onReceive(String, Object) 上，列出它要接收的 action。
 * MnjBaseActivity 运行时读取它，把 action 分发给对应的 Fragment。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnReceive {
    String[] value();
}
