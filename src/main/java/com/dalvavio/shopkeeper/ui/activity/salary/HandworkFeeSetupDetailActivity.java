/*
 * Lets the shop edit one beautician's handwork-fee rules, grouped under labels, and copy them to
 * all beauticians. The presenter loads the groups under the action getHandworkFee, and buildItems
 * flattens them into header and rule rows. Tapping a rule row opens HandworkFeeSetupDialog, whose
 * confirm comes back through onResult2 to redraw the list. Saving sends every rule of every group
 * through setupHandworkFee. A JSON snapshot of the last loaded or saved data is kept in
 * originalJson so the footer button can refuse to apply unsaved edits.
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
import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.salary.CommissionItem;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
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

public class HandworkFeeSetupDetailActivity extends BaseDetailActivity<List<ExtIncomeRuleWithLabel>> {
  private BeauticianIncomePresenter presenter;
  private Integer                   shopId;
  private Integer                   beauticianId;
  private View                      footerView;

  @Override protected void initHelpers() {
    super.initHelpers();

    presenter = new BeauticianIncomePresenter(this);
    shopId = getIntent().getIntExtra("shop_id", 0);
    beauticianId = getIntent().getIntExtra("beautician_id", 0);
  }

  @Override protected void initViews() {
    super.initViews();
    setTopBarCenterText("手工费设置");
  }

  @Override public void beginLoading() {
    super.beginLoading();
    presenter.getHandworkFee(shopId, beauticianId);
  }

  @Override protected List buildItems(List<ExtIncomeRuleWithLabel> data) {
    List result = new ArrayList();
    // Example: a group with rules A and B yields a header row, then A, then B, with only B marked
    // last of its group and drawn without a divider.
    for (ExtIncomeRuleWithLabel rule : data) {
      String label = rule.getLabel();
      result.add(new ValueItem(label));
      List<ExtIncomeRule> extIncomeRules = rule.getIncomeRules();
      // Reset for each group, so a group with no rules marks nothing and an earlier group's last
      // row is not marked again.
      CommissionItem subItem = null;
      for (ExtIncomeRule subRule : extIncomeRules) {
        subItem = new CommissionItem(subRule);
        subItem.setClickable(true);
        result.add(subItem);
      }

      if (null != subItem) {
        subItem.setLastOfGroup(true);
        subItem.setShowDivider(false);
      }
    }

    return result;
  }

  @Override
  protected boolean isDataResult(String action) {
    return "getHandworkFee".equals(action);
  }

  @Override public ValueViewHolder createEmptyHolder(ViewGroup parent) {
    return new ValueViewHolder(inflater.inflate(R.layout.adapter_salary_setup_group, parent, false));
  }

  @Override public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
    super.bindEmpty(holder,position);
    ValueItem item = (ValueItem) holder.itemView.getTag(R.id.data);


    TextView tvLabel = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_label);

    ViewGroup.LayoutParams labelLp = tvLabel.getLayoutParams();

    TextView tvTitle = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_group);
    // Only the first group header carries the explanatory note at wrapping height; later headers
    // clear the text and shrink the label to a 10dp spacer.
    if (position == 0) {
      if (null != labelLp) {
        labelLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
      tvLabel.setText("如果您门店中存在没有手工费提成的项目或套餐，请将手工费设置为0%/笔或者0元/笔");
    } else {
      tvLabel.setText("");
      if (null != labelLp) {
        labelLp.height = DensityUtils.dip2px(host, 10.0F);
      }
    }
    tvTitle.setText(item.item.toString());

    if (null != labelLp) {
      tvLabel.setLayoutParams(labelLp);
    }

  }

  @Override protected void onUpdate() {
    super.onUpdate();

    // Rules are flattened across all groups in display order and sent in one request.
    List<ExtIncomeRule> extIncomeRules = new ArrayList<>();
    for (ExtIncomeRuleWithLabel rule : bean) {
      extIncomeRules.addAll(rule.getIncomeRules());
    }
    presenter.setupHandworkFee(shopId, beauticianId, extIncomeRules);
  }

  @Override protected void onCreate() {
    super.onCreate();
    // Same flattened save as onUpdate.
    List<ExtIncomeRule> extIncomeRules = new ArrayList<>();
    for (ExtIncomeRuleWithLabel rule : bean) {
      extIncomeRules.addAll(rule.getIncomeRules());
    }
    presenter.setupHandworkFee(shopId, beauticianId, extIncomeRules);
  }

  @Override
  public void onDataLoaded(String action, Object data) {
    super.onDataLoaded(action, data);
    if ("setupHandworkFee".equals(action)) {
      ApiResult result = (ApiResult) data;
      showLongToast(result.getMessage());
      // After a successful save the saved data becomes the new baseline for the unsaved-change
      // check, and the footer is enabled.
      originalJson = JsonUtils.toJson(bean);

      footerView.setVisibility(View.VISIBLE);
      footerView.setBackgroundColor(Color.parseColor("#c3a373"));
      footerView.setEnabled(true);
    } else if ("getHandworkFee".equals(action)) {
      List<ExtIncomeRuleWithLabel> labels = (List<ExtIncomeRuleWithLabel>) data;
      // The snapshot is taken from the freshly loaded data, before any edit, for the
      // unsaved-change check in the footer.
      originalJson = JsonUtils.toJson(labels);
      if (!labels.isEmpty()) {
        footerView.setVisibility(View.VISIBLE);

        // The footer is enabled only if every rule has a number. Example: groups holding [5, 3]
        // and [empty] disable it, and the outer loop stops after the first group that contains an
        // empty number.
        boolean canApplyToAll = true;
        for (ExtIncomeRuleWithLabel label : labels) {
          List<ExtIncomeRule> rules = label.getIncomeRules();
          for (ExtIncomeRule rule : rules) {
            String number = rule.getRuleNumber();
            if (TextUtils.isEmpty(number)) {
              canApplyToAll = false;
            }
          }
          if (!canApplyToAll) {
            break;
          }
        }
        if (canApplyToAll) {
          footerView.setBackgroundColor(Color.parseColor("#c3a373"));
          footerView.setEnabled(true);
        } else {
          footerView.setBackgroundColor(Color.parseColor("#e5e5e5"));
          footerView.setEnabled(false);
        }
      } else {
        // With no groups the footer is hidden entirely.
        footerView.setVisibility(View.GONE);
      }

    } else if ("applyHandworkFeeToAll".equals(action)) {
      showLongToast(((ApiResult) data).getMessage());
    }

  }

  @Override protected void onFixFooterReady(FrameLayout fixFooterLayout) {
    super.onFixFooterReady(fixFooterLayout);
    // The footer layout is inflated into the fixed footer container, and its tv_label view acts as
    // the button; it stays hidden until data arrives.
    View.inflate(host, R.layout.adapter_salary_setup_footer, fixFooterLayout);
    footerView = ViewHelper.findView(fixFooterLayout, R.id.tv_label);
    footerView.setVisibility(View.GONE);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String currentJson = JsonUtils.toJson(bean);
        // Any edit since the last load or save changes the JSON, so the user must save before
        // applying to all.
        if (!currentJson.equals(originalJson)) {
          showLongToast("数据发生改变，请先保存后再点击“应用到所有美容师”按钮");
          return;
        }

        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定要应用到所有美容师？")
            .setNoButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).setYesButton("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The request names this shop and beautician, and its reply is handled in onDataLoaded
            // under applyHandworkFeeToAll.
            presenter.applyHandworkFeeToAll(shopId, beauticianId);
          }
        }).show();

      }
    });
  }

  @Override
  public void onResult2(String action, Object data) {
    super.onResult2(action, data);

    // A CommissionItem arriving with its class name as the action opens the edit dialog for it.
    // onConfirm is what HandworkFeeSetupDialog sends after writing the new value into the item.
    if (CommissionItem.class.getName().equals(action)) {
      CommissionItem item = (CommissionItem) data;
      new HandworkFeeSetupDialog(host).setItem(item).show();
    } else if ("onConfirm".equals(action)) {
      createAdapter().notifyDataSetChanged();
    }
  }

  @Override public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
    ItemViewHolder holder = null;

    // View type 160 gets an ItemActivityView using the item_component_activity layout, and every
    // other type is left to the base class.
    if (viewType == 160) {
      holder = new ItemViewHolder(new ItemActivityView(host) {
        @Override protected int getLayout() {
          return R.layout.item_component_activity;
        }
      });
    } else {
      holder = super.createViewHolderByType(parent, viewType);
    }
    return holder;
  }
}
