package com.dalvavio.support.ui;

/**
 * MVP 中的页面：presenter 通过它显示加载状态、错误和结果（见 BaseView）。
 */
public interface IView extends BaseView {
}
