package com.dalvavio.business.widget;

/**
 * 可以绑定列表条目数据的视图. 列表绑定条目时把该行的数据交给 set.
 */
public interface BindableView<T> extends ValueSetter<T> {
}
