package com.dalvavio.support.ui;

import java.util.List;

/**
 * 列表的 adapter：每行由 layoutId 布局生成，子类在 bindView 中填充数据（见 MnjBaseAdapter）。
 */
public abstract class SimpleListAdapter<E> extends MnjBaseAdapter<E> {

    public SimpleListAdapter(List<E> items, int layoutId) {
        super(items, layoutId);
    }
}
