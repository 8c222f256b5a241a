/*
 * Shows the first ITEM_PRODUCT template for the category passed in and lets the user type a brand
 * for each of its lines, then returns the combined text. beginLoading requests the templates.
 * buildItems turns the first template's content into one InputField per line by way of
 * buildTemplateItems. The top-bar confirm button joins the filled-in fields into the result.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.localtemplate.LocalTemplateItem;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.TemplatePresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class SelectProductTemplateActivity extends BaseDetailActivity<List<TemplateItem>> {

    private TemplatePresenter templatePresenter;
    private int categoryId;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择模板");
        setTopBarRightText("确定");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        templatePresenter = new TemplatePresenter(this);
        // Defaults to 0 when the caller passes no "categoryId".
        categoryId = getIntent().getIntExtra("categoryId", 0);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        templatePresenter.getTemplates("ITEM_PRODUCT", categoryId, pageSize, pageNo);
    }

    @Override
    protected List buildItems(List<TemplateItem> response) {
        List items = new ArrayList();
        // Only the first template is used, and any others in the response are ignored. An empty
        // response shows a toast and gives an empty list with no header row.
        if (response.size() > 0) {
            items.add(new HeaderItem());
            TemplateItem templateItem = response.get(0);
            List<LocalTemplateItem> templateItems = buildTemplateItems(templateItem);
            for (final LocalTemplateItem templateItem1 : templateItems) {
                items.add(new InputField<LocalTemplateItem>(templateItem1) {

                    @Override
                    public void bind(LocalTemplateItem item) {
                        // The template line names the product; the brand typed in goes before it.
                        setName(item.getValue());
                        setRemark("请输入名牌名称");
                        setInputType(100);
                        setTrimmed(true);
                        // Input is trimmed and capped at 14 characters.
                        setMaxLength(14);
                    }

                });
            }
        } else {
            showLongToast("无可用模板");
        }
        return items;
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_choose_product_template_header, parent, false);
        return new HeaderViewHolder(header);
    }

    protected List<LocalTemplateItem> buildTemplateItems(TemplateItem templateItem) {
        // Each part of the split content becomes one row, and all rows share the template's id.
        String[] orderItemNames = StringUtils.splitContent(templateItem.getContent());
        List<LocalTemplateItem> items = new ArrayList<LocalTemplateItem>();
        for (String item : orderItemNames) {
            LocalTemplateItem templateItem1 = new LocalTemplateItem();
            templateItem1.setValue(item);
            templateItem1.setId(templateItem.getId());
            templateItem1.setType(503);
            items.add(templateItem1);
        }
        return items;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        StringBuilder sb = new StringBuilder();
        // Only InputField rows are read, and those left empty are skipped.
        for (Object item : createAdapter().getItems()) {
            if (item instanceof InputField) {
                String value = ((InputField) item).getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                String name = ((InputField) item).getName();
                // Example: a row named "shampoo" with the input "BrandX" adds "BrandXshampoo\n".
                // The result ends with a newline when any row was filled in, and is empty when
                // none was.
                sb.append(value).append(name).append("\n");
            }
        }
        Intent intent = new Intent();
        // The caller receives the template type in "type" and the joined text in "data".
        intent.putExtra("type", "ITEM_PRODUCT");
        intent.putExtra("data", sb.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean isDataResult(String requestCode) {
        // Only the templateGet request code is treated as a data result.
        if (Constants.DATASET_TYPE.TEMPLATE_API.templateGet.toString().equals(requestCode)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }
}
