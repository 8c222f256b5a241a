package com.dalvavio.business.activity.detail;

/**
 * 详情页中的一个条目. 条目视图据此知道内容是否被修改过、是否需要校验.
 */
public interface DetailItem {

    /**
     * 内容是否被修改过.
     */
    boolean isDirty();

    /**
     * 保存前是否需要校验.
     */
    boolean isValidated();
}
