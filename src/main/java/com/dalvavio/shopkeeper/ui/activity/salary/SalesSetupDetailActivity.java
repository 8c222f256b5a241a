/*
 * Loads one beautician's sales commission rules for a shop, shows them as labelled groups of
 * editable proportion rows, saves them back and offers to apply them to all beauticians. Results
 * arrive in onDataLoaded, keyed by action name. After each load or successful save, a JSON
 * snapshot of the rules is kept in originalJson. The footer button compares the current rules
 * against that snapshot, so apply-to-all only goes ahead for saved data. onFixFooterReady must run
 * before any result arrives, because footerButton is only assigned there.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.salary.ProportionItem;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ExtIncomeRule;
import io.swagger.client.model.ExtIncomeRuleWithLabel;

import java.util.ArrayList;
import java.util.List;

public class SalesSetupDetailActivity extends BaseDetailActivity<List<ExtIncomeRuleWithLabel>> {
    private BeauticianIncomePresenter presenter;
    /**
     * Both ids come from the launching intent and default to 0 when the extra is missing; every
     * presenter call in this class passes them unchanged.
     */
    private Integer shopId;
    private Integer beauticianId;
    private View footerButton;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new BeauticianIncomePresenter(this);

        shopId = getIntent().getIntExtra("shop_id", 0);
        beauticianId = getIntent().getIntExtra("beautician_id", 0);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("销售提成设置");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        presenter.getSalesFee(shopId, beauticianId);
    }

    @Override
    protected List buildItems(List<ExtIncomeRuleWithLabel> bean) {
        List items = new ArrayList();
        for (ExtIncomeRuleWithLabel extIncomeRuleWithLabel : bean) {
            String label = extIncomeRuleWithLabel.getLabel();
            ValueItem valueItem = new ValueItem(label);
            items.add(valueItem);
            List<ExtIncomeRule> incomeRules = extIncomeRuleWithLabel.getIncomeRules();
            ProportionItem proportionItem = null;
            for (ExtIncomeRule rule : incomeRules) {
                proportionItem = new ProportionItem(rule);
                proportionItem.setEditable(true);
                items.add(proportionItem);
            }
            if (proportionItem != null) {
                proportionItem.setLastItem(true);
                proportionItem.setShowHeader(false);
            }
        }
        return items;
    }

    @Override
    protected boolean isDataResult(String action) {
        return "getSalesFee".equals(action);
    }


    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.adapter_salary_setup_group, parent, false);
        ValueViewHolder holder = new ValueViewHolder(view);
        return holder;

    }

    @Override
    public void bindEmpty(final RecyclerView.ViewHolder viewHolder, final int position) {
        super.bindEmpty(viewHolder, position);
        ValueItem item = (ValueItem) viewHolder.itemView.getTag(R.id.data);
        TextView view  = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_label);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        TextView tv_group  = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_group);
        if (position == 0) {
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setText("如果您门店中没有销售提成的项目或套餐，请将销售提成设置为0%/笔");

        } else {
            view.setText("");
            if (layoutParams != null) {
                layoutParams.height = DensityUtils.dpToPx(host, 10);
            }
        }
        tv_group.setText(item.item.toString());
        if (layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }




    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // Sends every rule from every group as one flat list, so the whole configuration is saved,
        // not only the edited rows.
        List<ExtIncomeRule> rules = new ArrayList<ExtIncomeRule>();
        for (ExtIncomeRuleWithLabel extIncomeRuleWithLabel : bean) {
            rules.addAll(extIncomeRuleWithLabel.getIncomeRules());
        }

        presenter.setupSalesFee(shopId, beauticianId, rules);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Same save as onUpdate; both paths end in the setupSalesFee result handled below.
        List<ExtIncomeRule> rules = new ArrayList<ExtIncomeRule>();
        for (ExtIncomeRuleWithLabel extIncomeRuleWithLabel : bean) {
            rules.addAll(extIncomeRuleWithLabel.getIncomeRules());
        }

        presenter.setupSalesFee(shopId, beauticianId, rules);

    }

    @Override
    public void onDataLoaded(String action, Object bean) {
        super.onDataLoaded(action, bean);
        if ("setupSalesFee".equals(action)) {
            ApiResult apiResult = (ApiResult) bean;
            showLongToast(apiResult.getMessage());
            // After a successful save the current rules become the new baseline, and the footer is
            // enabled without rechecking rule numbers.
            originalJson = JsonUtils.toJson(this.bean);
            footerButton.setVisibility(View.VISIBLE);
            footerButton.setBackgroundColor(Color.parseColor("#c3a373"));
            footerButton.setEnabled(true);

        } else if ("getSalesFee".equals(action)) {

            List<ExtIncomeRuleWithLabel> beans = (List<ExtIncomeRuleWithLabel>) bean;
            // The baseline is the freshly loaded list, so later edits are compared against what
            // the server returned.
            originalJson = JsonUtils.toJson(beans);
            if(!beans.isEmpty()) {
                // 应用到所有美容师只有设置过销售提成才可点击
                footerButton.setVisibility(View.VISIBLE);
                // setupBefore becomes false on the first rule with an empty rule number, and the
                // outer loop stops after that group. With rule numbers "5" and "" the button is
                // disabled; with "5" and "3" it is enabled.
                boolean setupBefore = true;
                for (ExtIncomeRuleWithLabel extRuleWithLabel : beans) {
                    List<ExtIncomeRule> rules = extRuleWithLabel.getIncomeRules();
                    for (ExtIncomeRule rule: rules) {
                        // 如果有为空的说明没设置
                        if (TextUtils.isEmpty(rule.getRuleNumber())) {
                            setupBefore = false;
                        }
                    }

                    if (!setupBefore) {
                        break;
                    }
                } 
                if (setupBefore) {
                    footerButton.setBackgroundColor(Color.parseColor("#c3a373"));
                    footerButton.setEnabled(true);
                } else {
                    footerButton.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    footerButton.setEnabled(false);
                }

            } else {
                // With no groups at all the apply-to-all button stays hidden.
                footerButton.setVisibility(View.GONE);
            }



        } else if ("applySalesFeeToAll".equals(action)) {
            ApiResult apiResult = (ApiResult) bean;
            showLongToast(apiResult.getMessage());
        }
    }

    @Override
    protected void onFixFooterReady(FrameLayout footerContainer) {
        super.onFixFooterReady(footerContainer);
        View.inflate(host, R.layout.adapter_salary_setup_footer, footerContainer);
        footerButton = (View) ViewHelper.findView(footerContainer, R.id.tv_label);
        footerButton.setVisibility(View.GONE);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any unsaved edit that changes the serialised rules makes them differ from
                // originalJson and blocks apply-to-all with a toast asking to save first; only a
                // match opens the confirmation dialog.
                String json = JsonUtils.toJson(bean);
                if (json.equals(originalJson)) {
                    CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO);
                    dialog.setContentText(("确定要应用到所有美容师？"));
                    dialog.setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.applySalesFeeToAll(shopId, beauticianId);
                        }
                    }).show();
                } else {
                    showLongToast("数据发生改变，请先保存后再点击“应用到所有美容师”按钮");
                }
            }
        });
    }
}
