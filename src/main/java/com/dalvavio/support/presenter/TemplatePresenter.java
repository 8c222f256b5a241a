/*
 * Presenter that fetches one page of templates. It shows loading and calls the template API with
 * category, classification, size and page. On success it hides loading and gives the list to the
 * view under TEMPLATE_API.templateGet.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.TemplateItem;

import java.util.List;

import retrofit.client.Response;

/**
 * 模板: ready-made texts and fields for items, products and shop descriptions.
 */
public class TemplatePresenter extends BasePresenter {

    public TemplatePresenter(BaseView view) {
        super(view);
    }

    /**
     * Templates of one category (e.g. "ITEM_PRODUCT"), optionally of one classification.
     */
    public void getTemplates(String category, Integer classifyId, Integer size, Integer page) {
        view.showLoading();
        // All four arguments go to listTemplates unchanged, and the list reaches the view as
        // delivered.
        ServiceProvider.getTemplateApi().listTemplates(category, classifyId, size, page, new ApiErrorCallback<List<TemplateItem>>(view) {
            @Override
            public void success(List<TemplateItem> templateItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.TEMPLATE_API.templateGet.toString(), templateItems);
            }
        });
    }
}
