/*
 * Shows the training and in-store sales application details for one imported solution order, and
 * lets the shop owner apply for more sessions, confirm past sessions and record exclusive-sale
 * completion percentages. initParams reads the shop, target and order ids, initViews wires the
 * views and calls loadData, and the overview reply arrives in setResultData, which stores it and
 * calls bindData to draw both sections and the header. Each confirm, percentage or completion
 * reply also goes through setResultData, posts a GroupEvent and reloads the overview. The
 * confirmAfterSave flag carries state from the percentage dialog to the save reply, where it
 * decides whether ConfirmDialogActivity opens next.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NullFieldFiller;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShopApplicationHistory;
import io.swagger.client.model.ShopImportedSolutionOverview;
import io.swagger.client.model.ShopSalesApplication;
import io.swagger.client.model.ShopTrainingApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货套餐的培训与店销申请详情
 */
public class ApplyShopSaleOrTrainingActivity extends ShopKeeperBaseActivity {

    //未完成
    public static final String UNFINISHED_STATUS = "0";
    /**
     * Made visible in bindData, so the content is shown once an overview reply has been bound.
     */
    private ScrollView rootScrollView;

    /**
     * Training section views; trainLayout is shown only when the overview carries training data.
     */
    private LinearLayout trainLayout;
    private RecyclerView trainRecyclerView;
    private TextView statusView;
    private TextView totalTimesView;
    private TextView applyTimesView;
    private TextView trainedTimesView;
    private TextView surplusTimesView;
    private TextView applyTrainView;
    private TextView descView;


    /**
     * Shop sales section views; shopLayout is shown only when the overview carries sales data.
     */
    private LinearLayout shopLayout;
    private RecyclerView saleRecyclerView;
    private TextView totalStoreTimesView;
    private TextView applyStoreTimesView;
    private TextView salesTimesView;
    private TextView applyStoreSaleView;
    private TextView surplusSalesTimesView;
    private TextView planView;
    private ImageView projectPicView;
    private TextView nameView;

    /**
     * shopId comes from the application, while targetId and orderId come from the launching intent
     * and are sent with every presenter request.
     */
    private int shopId;
    private int targetId;
    private String orderId;

    /**
     * Last loaded overview and its two parts, replaced on each overview reply and null until the
     * first one arrives.
     */
    private ShopImportedSolutionOverview overview;
    private ShopTrainingApplication shopTraining;
    private ShopSalesApplication shopSales;

    /**
     * Replies to its requests are handled in setResultData, matched by request type name.
     */
    private ShopPresenter presenter;
    // 完结当前这行并确认完成
    private boolean confirmAfterSave = false;
    /**
     * Id of the sales history row whose confirm button was pressed last; used as the record id for
     * percentage input and passed to ConfirmDialogActivity as "id".
     */
    private int selectedId;

    /**
     * Sets the layout and reads the ids; targetId falls back to 0 when the intent has no "id"
     * extra, and orderId is null when "order_id" is absent.
     */
    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_shop_sale_training);
        presenter = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
        targetId = getIntent().getIntExtra("id", 0);
        orderId = getIntent().getStringExtra("order_id");
    }

    /**
     * Both apply buttons route to this activity's onClick; loadData runs last so every view is
     * found before a reply can bind it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("申请详情");
        setTopBarRightImage(R.drawable.ic_consultants);

        projectPicView = (ImageView) findView(R.id.iv_project_pic);
        nameView = (TextView) findView(R.id.tv_name);
        planView = (TextView) this.findView(R.id.tv_plan);

        trainLayout = (LinearLayout) findView(R.id.ll_train);
        shopLayout = (LinearLayout) findView(R.id.ll_shop);
        rootScrollView = (ScrollView) findView(R.id.root_sv);
        trainRecyclerView = (RecyclerView) findView(R.id.rv_train);
        saleRecyclerView = (RecyclerView) findView(R.id.rv_sale);

        statusView = (TextView) findView(R.id.tv_status);
        //申请培训获取数据
        totalTimesView = (TextView) findView(R.id.tv_total_times);
        applyTimesView = (TextView) findView(R.id.tv_apply_times);
        trainedTimesView = (TextView) findView(R.id.tv_trained_times);
        surplusTimesView = (TextView) findView(R.id.tv_surplus_times);
        applyTrainView = (TextView) findView(R.id.tv_apply_train);
        descView = (TextView) findView(R.id.tv_desc);

        //进店获取数据
        applyStoreTimesView = (TextView) this.findView(R.id.tv_apply_store_times);
        totalStoreTimesView = (TextView) findView(R.id.tv_total_store_times);
        salesTimesView = (TextView) this.findView(R.id.tv_sales_times);
        applyStoreSaleView = (TextView) this.findView(R.id.tv_apply_store_sale);
        surplusSalesTimesView = (TextView) this.findView(R.id.tv_surplus_sales_times);
        totalStoreTimesView = (TextView) this.findView(R.id.tv_total_store_times);
        applyStoreSaleView.setOnClickListener(this);
        applyTrainView.setOnClickListener(this);
        loadData();
    }

    /**
     * Only requests the overview; the result comes back through setResultData, which calls
     * bindData. Called at start, after each successful action and after returning from the apply
     * or confirm screens.
     */
    private void loadData() {
        presenter.getShopImportedSolutionApplicationOverview(shopId, targetId, orderId);
    }

    /**
     * Redraws from the current fields; each section is shown only when its part is non-null, and a
     * new adapter replaces the old one on every call.
     */
    private void bindData() {
        rootScrollView.setVisibility(View.VISIBLE);
        if (shopTraining != null) {
            trainLayout.setVisibility(View.VISIBLE);
            //申请培训
            if (shopTraining.getLeftTimes() == 0) {
                applyTrainView.setAlpha(0.4f);
            } else {
                applyTrainView.setAlpha(1f);
            }
            totalTimesView.setText(shopTraining.getTotalTimes() + "次");
            applyTimesView.setText(shopTraining.getApplyTimes() + "次");
            trainedTimesView.setText(shopTraining.getUsedTimes() + "次");
            surplusTimesView.setText(shopTraining.getLeftTimes() + "次");

            final List<ShopApplicationHistory> history = shopTraining.getHistory();
            if (!history.isEmpty()) {
                trainRecyclerView.setVisibility(View.VISIBLE);
                // Each row reads its history entry from the item view's R.id.data tag, not from
                // the list directly.
                trainRecyclerView.setAdapter(new MultiTypeAdapter((ArrayList<ShopApplicationHistory>) history) {
                    @Override
                    public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                        return new ItemViewHolder(LayoutInflater.from(ApplyShopSaleOrTrainingActivity.this.getContext()).inflate(R.layout.apply_train_item, parent, false));
                    }

                    @Override
                    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                        final ShopApplicationHistory tag = (ShopApplicationHistory) holder.itemView.getTag(R.id.data);
                        TextView itemNameView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_item_name);
                        TextView confirmButtonView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_confirm);
                        TextView rateView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_rate);
                        // Rows are numbered from 1, so position 0 is shown as the first session.
                        int count = position + 1;
                        String date = tag.getDate();
                        String status = tag.getStatus();
                        // Status "0" means unfinished and shows the enabled confirm button; any
                        // other status, null included, shows the row as completed with the button
                        // hidden and disabled.
                        if (UNFINISHED_STATUS.equals(status)) {
                            itemNameView.setTextColor(Color.parseColor("#c3a373"));
                            confirmButtonView.setTextColor(Color.parseColor("#c3a373"));
                            itemNameView.setText("第" + count + "次培训时间: " + date);
                            confirmButtonView.setEnabled(true);
                            confirmButtonView.setText("确认完成");
                            rateView.setVisibility(View.GONE);
                            confirmButtonView.setVisibility(View.VISIBLE);
                        } else {
                            itemNameView.setTextColor(Color.parseColor("#999999"));
                            confirmButtonView.setTextColor(Color.parseColor("#999999"));
                            itemNameView.setText("第" + count + "次培训时间: " + date);
                            rateView.setText("已完成");
                            rateView.setVisibility(View.VISIBLE);
                            confirmButtonView.setVisibility(View.GONE);
                            confirmButtonView.setEnabled(false);
                            confirmButtonView.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                        // The listener is set on every bind, finished rows included, and sends the
                        // row's history id to completeSolutionTraining; the reply triggers a
                        // reload.
                        holder.itemView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.completeSolutionTraining(shopId, targetId, tag.getId());
                            }
                        });
                    }
                });
            }
        }

        //申请店销
        if (shopSales != null) {
            shopLayout.setVisibility(View.VISIBLE);
            if (shopSales.getLeftTimes() == 0) {
                applyStoreSaleView.setAlpha(0.4f);
            } else {
                applyStoreSaleView.setAlpha(1f);
            }

            // The total is derived rather than read, as applied plus left plus used: 2 applied, 3
            // left and 1 used shows 6.
            int totalGuideTimes = shopSales.getTotalGuideTimes();
            int totalExpertTimes = shopSales.getTotalExpertTimes();
            int applyTimes = shopSales.getApplyTimes();
            int leftTimes = shopSales.getLeftTimes();
            int usedTimes = shopSales.getUsedTimes();
            totalStoreTimesView.setText((applyTimes + leftTimes + usedTimes) + "次");
            // descView shows the ordinary and expert guide person-time counts that make up the
            // sales total.
            descView.setText("(普通美导" + totalGuideTimes + "人次+专家美导" + totalExpertTimes + "人次)");
            applyStoreTimesView.setText(applyTimes + "次");
            salesTimesView.setText(usedTimes + "次");
            surplusSalesTimesView.setText(leftTimes + "次");

            final List<ShopApplicationHistory> history = shopSales.getHistory();
            if (!history.isEmpty()) {
                saleRecyclerView.setVisibility(View.VISIBLE);
                saleRecyclerView.setAdapter(new MultiTypeAdapter((ArrayList<ShopApplicationHistory>) history) {
                    @Override
                    public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                        return new ItemViewHolder(LayoutInflater.from(ApplyShopSaleOrTrainingActivity.this.getContext()).inflate(R.layout.apply_train_item, parent, false));
                    }

                    @Override
                    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        // Same row layout and status rules as the training list, but finished rows
                        // show the exclusive-sale completion percentage instead of plain completed
                        // text.
                        final ShopApplicationHistory tag = (ShopApplicationHistory) holder.itemView.getTag(R.id.data);
                        TextView itemNameView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_item_name);
                        TextView confirmButtonView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_confirm);
                        TextView rateView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_rate);
                        int count = position + 1;
                        String date = tag.getDate();
                        String status = tag.getStatus();
                        if (UNFINISHED_STATUS.equals(status)) {
                            itemNameView.setTextColor(Color.parseColor("#c3a373"));
                            confirmButtonView.setTextColor(Color.parseColor("#c3a373"));
                            itemNameView.setText("第" + count + "次店销时间: " + date);
                            confirmButtonView.setEnabled(true);
                            rateView.setVisibility(View.GONE);
                            confirmButtonView.setVisibility(View.VISIBLE);
                            confirmButtonView.setText("确认完成");
                        } else {
                            itemNameView.setTextColor(Color.parseColor("#999999"));
                            confirmButtonView.setTextColor(Color.parseColor("#999999"));
                            itemNameView.setText("第" + count + "次店销时间: " + date);
                            rateView.setVisibility(View.VISIBLE);
                            confirmButtonView.setVisibility(View.GONE);
                            confirmButtonView.setEnabled(false);
                            confirmButtonView.setBackgroundColor(Color.parseColor("#ffffff"));

                            // The stored percentage is rounded and formatted to two decimals
                            // before the percent sign is added.
                            rateView.setText("已完成包销业绩"
                                    + NumberUtils.formatTwoDecimals(NumberUtils.round(tag.getExclusiveSaleFinishPercentage().doubleValue())) + "%");
                        }

                        holder.itemView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Recorded before any branch so the percentage request and
                                // navigateToConfirm both use this row's id.
                                selectedId = tag.getId();
                                // Without an exclusive sale the row is confirmed directly, with no
                                // percentage step.
                                if (!overview.getIsExclusiveSale()) {
                                    //如果不存在包销则直接确认完成
                                    presenter.completeSolutionSales(shopId, targetId, tag.getId());
                                } else {
                                    //需先完成上一次包销；最后一次已有完成比例时进入确认页面，否则输入完成比例
                                    if (position != 0) {
                                        // The previous row must be finished first; since position
                                        // is 0-based, it equals the previous row's 1-based number,
                                        // so pressing the third row with the second unfinished
                                        // names the second in the toast.
                                        if (UNFINISHED_STATUS.equals(history.get(position - 1).getStatus())) {
                                            showLongToast("请先确认完成第" + position + "次包销");
                                            return;
                                        }
                                    }
                                    // For the last row, a nonzero percentage that is already saved
                                    // means only the final confirmation remains, so the dialog is
                                    // skipped.
                                    if (position == history.size() - 1 && NumberUtils.doubleValue(tag.getExclusiveSaleFinishPercentage()) != 0) {
                                        navigateToConfirm();
                                        return;
                                    }
                                    // Otherwise the user types a completion percentage for this
                                    // row.
                                    final CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM_EDIT);
                                    dialog.setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The raw text is parsed with NumberUtils.parseDouble
                                            // at each place it is used.
                                            String rate = ((EditText) dialog.findViewById(R.id.input_et)).getText().toString();
                                            // The first row has no earlier percentage to compare
                                            // against, so its value is saved as entered.
                                            if (position == 0) {
                                                presenter.inputSolutionSalesPercentage(shopId, selectedId, targetId, NumberUtils.parseDouble(rate));
                                                //最后一次输入：等于100直接确认完成，小于100则保存后进入确认页面
                                                if (position == history.size() - 1) {
                                                    // Dismissed here because both returns below skip the
                                                    // dismiss at the end of the handler.
                                                    dialogInterface.dismiss();
                                                    double v = NumberUtils.parseDouble(rate);
                                                    if (v < 100) {
                                                        // 保存输入的比例后直接进入下级页面
                                                        confirmAfterSave = true;
                                                        return;
                                                    } else if (v == 100) {
                                                        presenter.completeSolutionSales(shopId, targetId, tag.getId());
                                                    }
                                                    return;
                                                }
                                            } else {
                                                // A later row must exceed the previous row's
                                                // percentage, and equal counts as too low: with 40
                                                // before, entering 40 shows the toast and returns
                                                // before the dismiss call.
                                                if (NumberUtils.parseDouble(rate) <= history.get(position - 1).getExclusiveSaleFinishPercentage()) {
                                                    showLongToast("本次完成比例不得小于上次比例");
                                                    return;
                                                } else {
                                                    // Saves the value, then applies the same last-row
                                                    // rule as the first row: below 100 waits for the
                                                    // save reply to open the confirm screen, and exactly
                                                    // 100 completes the sales.
                                                    presenter.inputSolutionSalesPercentage(shopId, selectedId, targetId, NumberUtils.parseDouble(rate));
                                                    if (position == history.size() - 1) {
                                                        double v = NumberUtils.parseDouble(rate);
                                                        if (v < 100) {
                                                            // 保存输入的比例后直接进入下级页面
                                                            confirmAfterSave = true;
                                                        } else if (v == 100) {
                                                            presenter.completeSolutionSales(shopId, targetId, tag.getId());
                                                        }
                                                    }
                                                }
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        // The header (summary, name, delivery status, picture) is filled after both sections,
        // so it is bound whenever the overview is loaded.
        if (overview != null) {
            // The header is filled from the overview whenever it is non-null, independent of which
            // sections are shown.
            planView.setText(overview.getTargetSummary());
            nameView.setText(overview.getTargetName());
            statusView.setText(overview.getDeliveryStatus());
            // Requests a thumbnail sized to 96 by 72 dp in pixels, with the same default drawable
            // as placeholder and error image, tagged with the context so its requests can be
            // grouped.
            PicassoManager.from(getContext())
                    .load(ImageUrlUtils.getThumbnailUrl(overview.getTargetImage(),
                            DensityUtils.dipToPx(host, 96f),
                            DensityUtils.dipToPx(host, 72f)))
                    .fit().centerCrop()
                    .placeholder(R.drawable.ic_default_meining_product)
                    .error(R.drawable.ic_default_meining_product)
                    .noFade().tag(getContext())
                    .into(projectPicView);
        }
    }

    /**
     * Opens the chat screen with a fixed user id and title passed in the bundle.
     */
    @Override
    public void onClickTopBarRight() {
        BundleWrapper wrapper = new BundleWrapper();
        wrapper.putString("userId", "CS0001");
        wrapper.putString("title", "示例客服");
        ActivityNavigator.startActivity(host, ShopKeeperEMChatActivity.class, wrapper);
    }

    /**
     * ids is read from the overview's target id; the apply screen opens unless that section's data
     * exists and has no times left, so a missing section does not block it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int ids = NumberUtils.intValue(overview.getTargetId());
        switch (view.getId()) {
            // 申请培训
            case R.id.tv_apply_train:
                if (shopTraining != null && NumberUtils.intValue(shopTraining.getLeftTimes()) == 0) {
                    showLongToast("您的培训可申请次数用完啦");
                } else {
                    BundleWrapper bundleWrapper = new BundleWrapper();
                    bundleWrapper.putInt("ids", ids);
                    bundleWrapper.putString("order_id", orderId);
                    // Request code 456 marks the training apply screen; onActivityResult reloads
                    // on a non-cancelled return.
                    ActivityNavigator.startActivityForResult(host, ApplyTrainActivity.class, 456, bundleWrapper);
                }
                break;
            // 申请店销
            case R.id.tv_apply_store_sale:
                if (shopSales != null && NumberUtils.intValue(shopSales.getLeftTimes()) == 0) {
                    showLongToast("您的店销可申请次数用完啦");
                } else {
                    BundleWrapper bundleWrapper = new BundleWrapper();
                    bundleWrapper.putInt("ids", ids);
                    bundleWrapper.putString("order_id", orderId);
                    // Request code 123 marks the sales apply screen.
                    ActivityNavigator.startActivityForResult(host, ApplyShopSaleActivity.class, 123, bundleWrapper);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * Any result other than cancelled for code 123 or 456 reloads the overview; 456 is also the
     * code used by navigateToConfirm, so returning from the confirm screen reloads too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent in) {
        super.onActivityResult(requestCode, resultCode, in);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 123) {
                loadData();
            }
            if (requestCode == 456) {
                loadData();
            }
            if (requestCode == 456) {
                loadData();
            }
        }
    }

    /**
     * Dispatches presenter replies by request type name, ignoring case.
     */
    @Override
    public void setResultData(String requestType, Object resultData) {
        super.setResultData(requestType, resultData);
        if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionApplicationOverview.toString())) {
            this.overview = (ShopImportedSolutionOverview) resultData;
            // Null fields are filled before the training and sales parts are read, so bindData
            // works on the filled object.
            NullFieldFiller.fillNullFields(overview);
            this.shopTraining = overview.getShopTraining();
            this.shopSales = overview.getShopSales();
            bindData();
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.inputSolutionSalesPercentage.toString())) {
            // 输入比例后
            EventBusHelper.post(new GroupEvent());
            // A GroupEvent is posted so other listeners can refresh, then the overview is
            // reloaded.
            loadData();
            // The flag is consumed and reset here, so a later save without it shows the success
            // toast instead of opening the confirm screen.
            if (confirmAfterSave) {
                confirmAfterSave = false;
                // 保存输入比例后进入下级页面
                navigateToConfirm();
            } else {
                showLongToast("操作成功");
            }
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.completeSolutionTraining.toString())) {
            // 完成培训
            EventBusHelper.post(new GroupEvent());
            // Completing a training session posts the same event and reloads, then confirms with a
            // toast.
            loadData();
            showLongToast("操作成功");
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.completeSolutionSales.toString())) {
            // Sales completion posts the event and reloads without a toast.
            EventBusHelper.post(new GroupEvent());
            loadData();
        }
    }

    /**
     * Opens the confirm screen with targetId as "ids" and selectedId as "id", using request code
     * 456 so the return reloads the overview, and slides it in from the bottom.
     */
    private void navigateToConfirm() {
        BundleWrapper bundleWrapper = new BundleWrapper();
        bundleWrapper.putInt("ids", this.targetId);
        bundleWrapper.putInt("id", this.selectedId);
        ActivityNavigator.startActivityForResult(host, ConfirmDialogActivity.class, 456, bundleWrapper);
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }
}
