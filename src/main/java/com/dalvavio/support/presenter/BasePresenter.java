package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;

/**
 * Holds the view that a presenter reports to: loading, errors and results under a string key.
 */
public class BasePresenter {

    protected BaseView view;

    public BasePresenter(BaseView view) {
        this.view = view;
    }
}
