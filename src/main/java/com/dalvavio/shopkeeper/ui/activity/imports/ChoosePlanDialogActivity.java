/*
 * Bottom-sheet picker that, for a solution, chooses one cooperation plan plus a quantity, and for
 * an item, chooses only a quantity with a minimum. initHelpers parses the "data" extra as
 * SolutionDetail or BItemDetail depending on the "type" extra, filling name, price, plans and
 * minAmount. initViews reads showBottom and those fields, so it depends on initHelpers having run
 * first. Confirm returns the plan's name and id when one was picked, and always the amount under
 * "data".
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.BItemDetail;
import io.swagger.client.model.SolutionCooperate;
import io.swagger.client.model.SolutionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择方案的弹出框
 */
public class ChoosePlanDialogActivity extends ShopKeeperBaseActivity {

    private String data;//传递过来的文字信息
    private TextView tv_deposit_amount;
    private TextView tv_amount_edit;
    private FlowLayout fl_select_tag;
    /**
     * From the "isShow" extra, defaulting to true; it decides whether ll_bottom is visible.
     */
    private boolean showBottom;
    /**
     * Shown as the price until a plan is picked. A null source price becomes "0".
     */
    private String price;
    private List<SolutionCooperate> plans= new ArrayList<>();
    /**
     * -1 means no plan is chosen. It is compared with each plan's solutionId to decide which tag
     * is highlighted.
     */
    private int selectedId=-1;
    private SolutionCooperate selectedPlan;
    /**
     * Overwritten in initHelpers by the "type" extra, which may be null. initHelpers and
     * updateViews treat null like SOLUTION_TYPE, but the confirm check requires a plan only when
     * type equals SOLUTION_TYPE exactly.
     */
    private String type=SOLUTION_TYPE;
    private TextView tv_item_name;
    private String name="";
    private TextView tv_item_amount;
    /**
     * Current quantity. It starts at 1, or at minAmount for items.
     */
    private int amount=1;
    private int minAmount=1;
    private View tv_plan_name;
    private View line2;

    @Override
    protected void initParams() {
        super.initParams();
        this.setContentView(R.layout.activity_choose_plan);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ImageView iv_close= (ImageView) findView(R.id.iv_close);
        tv_item_amount= (TextView) findView(R.id.tv_item_amount);
        tv_item_name= (TextView) findView(R.id.tv_item_name);
        TextView tv_confirm= (TextView) findView(R.id.tv_confirm);
        tv_deposit_amount= (TextView) findView(R.id.tv_deposit_amount);
        fl_select_tag= (FlowLayout) findView(R.id.fl_select_tag);
        tv_amount_edit= (TextView) findView(R.id.tv_amount_edit);
        findView(R.id.ll_bottom).setVisibility(showBottom ? View.VISIBLE : View.GONE);
        ImageView iv_add= (ImageView) findView(R.id.iv_add);
        ImageView iv_decrease= (ImageView) findView(R.id.iv_decrease);
        tv_plan_name=findView(R.id.tv_plan_name);
        line2=findView(R.id.line2);
        iv_close.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_decrease.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        updateViews();
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        data = getIntent().getStringExtra("data");
        showBottom = getIntent().getBooleanExtra("isShow", true);
        type=getIntent().getStringExtra("type");
        if(type==null||SOLUTION_TYPE.equals(type)){
            SolutionDetail solutionDetail= JsonUtils.fromJson(data,SolutionDetail.class);
            if(solutionDetail!=null){
                name=solutionDetail.getName();
                price=solutionDetail.getPrice()==null?"0":solutionDetail.getPrice();
                plans.clear();
                plans.addAll(solutionDetail.getCooperate());
            }
        }else if(ITEM_TYPE.equals(type)){
            BItemDetail bItemDetail=JsonUtils.fromJson(data,BItemDetail.class);
            if(bItemDetail!=null){
                name=bItemDetail.getName();
                price=bItemDetail.getPrice()==null?"0":bItemDetail.getPrice();
                // A box minimum of 0 becomes 1, so "0" gives 1 and "6" gives 6. The amount then
                // starts at that minimum.
                minAmount=NumberUtils.parseInt(bItemDetail.getBoxMinQuantity())==0?1:NumberUtils.parseInt(bItemDetail.getBoxMinQuantity());
                amount=minAmount;
            }
        }
    }

    /**
     * 刷新方案的标签
     */
    private void refreshPlanTags(){
        // Rebuilds every tag from scratch. Tapping a tag stores its id and plan and calls this
        // method again, so the highlight and price labels follow the latest tap.
        fl_select_tag.removeAllViews();
        for (final SolutionCooperate plan : plans) {
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_plan_item, fl_select_tag, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedId = plan.getSolutionId();
                    selectedPlan=plan;
                    refreshPlanTags();
                }
            });
            TextView tv_tag= (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(plan.getName());
            if (selectedId == plan.getSolutionId()) {
                tv_tag.setBackgroundResource(R.drawable.bg_corner_selected);
                tv_tag.setTextColor(Color.parseColor("#c3a373"));
                // The highlighted plan's price replaces the base price in tv_item_amount.
                if (selectedPlan != null) { //已选
                    tv_item_amount.setText("￥"+selectedPlan.getPrice());
                    // The deposit label shows a positive deposit. Otherwise it shows ￥0, as the
                    // layout does before any plan is chosen.
                    if(NumberUtils.parseDouble(selectedPlan.getDeposit())>0){
                        tv_deposit_amount.setText("￥"+NumberUtils.parseDouble(selectedPlan.getDeposit()));
                    }else{
                        tv_deposit_amount.setText("￥0");
                    }
                }
            } else {
                tv_tag.setBackgroundResource(R.drawable.bg_corner_plan);
                tv_tag.setTextColor(Color.parseColor("#323232"));
            }
            fl_select_tag.addView(view);
        }
    }

    /**
     * Shows name, base price and amount. For items, the plan title, tag list and divider are
     * hidden; for any other type string, neither branch runs.
     */
    private void updateViews(){
        tv_item_name.setText(name);
        tv_item_amount.setText("￥"+price);
        tv_amount_edit.setText(amount+"");
        if(type==null||SOLUTION_TYPE.equals(type)){
            refreshPlanTags();
        }else if(ITEM_TYPE.equals(type)){
            tv_plan_name.setVisibility(View.GONE);
            fl_select_tag.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
    }
    /**
     * Any touch that reaches the activity rather than a child view closes it with the slide-out
     * animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish(); // 当触摸时 finish当前activity
        host.overridePendingTransition(R.anim.bottom_out, 0);
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
            case R.id.iv_add:
                // Increasing the amount has no upper bound.
                amount=amount+1;
                tv_amount_edit.setText(amount+"");
                break;
            case R.id.iv_decrease:
                // Decreasing stops at minAmount with a toast. With minAmount 6 and amount 7, one
                // tap gives 6 and the next tap shows the toast.
                if(amount<=minAmount){
                    showLongToast("最少购买"+minAmount+"个");
                }else{
                    if(amount>1)
                    amount=amount-1;
                    tv_amount_edit.setText(amount+"");
                }
                break;
            case R.id.tv_confirm:
                // For SOLUTION a plan is required. Otherwise the result carries "name" and "id"
                // only if a plan was selected, and "data" always holds the amount.
                if(selectedPlan==null&&SOLUTION_TYPE.equals(type)){
                    showLongToast("请选择合作方案");
                }else{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if(selectedPlan!=null){
                        bundle.putString("name", selectedPlan.getName());
                        bundle.putInt("id", selectedPlan.getSolutionId());
                    }
                    bundle.putInt("data", amount);//保存选择的数量
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }

    }

    /**
     * Values expected in the "type" extra; the type field also starts from SOLUTION_TYPE.
     */
    public static String SOLUTION_TYPE="SOLUTION";
    public static String ITEM_TYPE="ITEM";

}
