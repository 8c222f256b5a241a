/*
 * Shows one promotion's details as a RecyclerView list of PromotionBean rows, lets the user edit
 * them and saves, pauses, resumes or deletes the promotion through ShopPresenter. Each row's
 * getType() picks both the layout in createViewHolderByType and the binder in bindItemPayload.
 * Edits are written back into the row beans or into the shared promotion, and each edit sets
 * dataChanged through onResult2. Presenter results come back into setResultData, keyed by dataset
 * identifier. The detail identifier rebuilds the whole list from promotion through the subclass's
 * loadItems, while save and suspend results update promotion and then rebuild through that same
 * branch. A promotion id of zero means a new promotion, so a blank detail is built locally instead
 * of being loaded.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.DiscountBaseItem;
import com.dalvavio.shopkeeper.bean.bonus.MultiReductionBean;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketRuleItem;
import com.dalvavio.shopkeeper.bean.bonus.ScopedCouponData;
import com.dalvavio.shopkeeper.events.SyncEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.shopkeeper.ui.widget.promo.BonusLayout;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.ui.widget.TouchInterceptor;
import com.dalvavio.support.ui.widget.calendar.MnjDatePickerDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionDetailsLimits;
import io.swagger.client.model.Promotion;
import io.swagger.client.model.BonusRule;
import io.swagger.client.model.FullReductionRule;
import io.swagger.client.model.PromotionSuspendSwitcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

/**
 * 详情基类
 */
public abstract class BasePromoDetailActivity extends ShopKeeperBaseActivity
        implements DataCallback {

    /**
     * Request code used both to open ServiceListActivity in openServiceList and to match its
     * answer in onActivityResult.
     */
    public static final int REQUEST_CODE_SERVICE = 100;

    /**
     * Created in initHelpers before any request is made, and shared by the load, save, suspend and
     * remove calls.
     */
    protected ShopPresenter promoPresenter;
    /**
     * Replaced by every detail and save result in setResultData. The binders, the button handlers
     * and submitPromotion all read it without a null check, so a detail must have arrived before
     * rows are bound.
     */
    protected PromotionDetails promotion = null;
    /**
     * Rows handed to the adapter: a HeaderItem, then what loadItems adds, then a LoadMoreItem.
     * Cleared and refilled on each detail result.
     */
    protected List items = new ArrayList();

    protected String title3;
    /**
     * Read from the "id" intent extra with 0 as the default. Zero is treated as a new promotion by
     * shouldAutoLoad, updateRefreshState and initHelpers, and a save result overwrites it with the
     * saved id.
     */
    protected Integer promoId;
    /**
     * Not assigned in this class. It supplies the type of a blank detail and is compared with the
     * type codes in bindStepItem and buildSummaryText.
     */
    protected String promoType;
    /**
     * Changed only through setEditMode, which also relabels the top bar button and updates the
     * refresh control.
     */
    private boolean editMode = false;
    /**
     * Set only through onResult2. It is reset to false after each list rebuild and read by
     * onClickTopBarLeft.
     */
    private boolean dataChanged = false;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        promoPresenter = new ShopPresenter(this);

        // The "edit" extra lets the screen open directly in edit mode; it defaults to read-only.
        editMode = getIntent().getBooleanExtra("edit", false);
        promoId = getIntent().getIntExtra("id", 0);
        // For a new promotion the blank detail is built right away, so promoType must already hold
        // the type code when initHelpers runs.
        if (NumberUtils.intValue(getPromoIdValue()) == 0) {
            requestDetail();
        }
    }

    /**
     * 新建时生成空的活动详情
     */
    protected void requestDetail() {
        // A blank detail is passed through setResultData under the detail identifier, so a new
        // promotion is laid out by the same code path as a loaded one.
        PromotionDetails detail = new PromotionDetails();
        detail.setType(promoType);
        setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString(), detail);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Only a nonzero promoId loads from the server. A new promotion already got its blank
        // detail in initHelpers, so the loading indicator is just hidden.
        if (shouldAutoLoad()) {
            loadDetail();
        } else {
            hideLoading();
        }
    }

    /**
     * 加载详情数据
     */
    protected void loadDetail() {
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        int shopId = MNJApplication.getShopId();
        // setResultData handles the getPromotionDetailsById identifier that this call is named
        // after, and its detail branch rebuilds the list.
        promoPresenter.getPromotionDetailsById(shopId, promoId, params);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The right button label is set before the center title. The title extra replaces the
        // center text only when it is non-empty.
        refreshTitle();
        title3 = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title3)) {
            setTopBarCenterText(title3);
        }
    }

    /**
     * The label follows the same flag that onClickTopBarRight uses: 保存 (save) calls
     * submitPromotion and 修改 (modify) calls enableEditing.
     */
    private void refreshTitle() {
        if (isEditMode()) {
            setTopBarRightText("保存");
        } else {
            setTopBarRightText("修改");
        }
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header layout is inflated with no parent, so the holder is not attached to the
        // RecyclerView at creation.
        View headerView1 = inflater.inflate(R.layout.adapter_promo_icon_header, null);

        return new HeaderViewHolder(headerView1);
    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView1 = inflater.inflate(R.layout.adapter_promo_icon_footer, null);
        return new LoadMoreViewHolder(footerView1);
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        final TextView operateView = (TextView) ViewHelper.findView(holder.itemView, R.id.operate_tv);
        final TextView deleteView = (TextView) ViewHelper.findView(holder.itemView, R.id.delete_tv);

        // Both buttons are made visible first because the footer view can be reused. bindButtons
        // then hides whichever does not apply, and the check below decides the whole row from the
        // result.
        operateView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);

        bindButtons(operateView, deleteView, holder, position);

        View buttonsLayout = ViewHelper.findView(holder.itemView, R.id.ll_buttons);
        if (operateView.getVisibility() != View.VISIBLE && deleteView.getVisibility() != View.VISIBLE) {
            buttonsLayout.setVisibility(View.GONE);
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the footer for the two cases of the promotion id. A new promotion shows only an
     * introduction link. A saved one shows delete plus an operate button whose meaning depends on
     * status.
     */
    protected void bindButtons(TextView operateView, TextView deleteView, RecyclerView.ViewHolder holder, int position) {
        View introductionView = ViewHelper.findView(holder.itemView, R.id.introduction_tv);

        // A zero from getId() takes the new-promotion path: only the introduction link shows. Both
        // buttons go INVISIBLE, which bindFooter counts as not visible, so the button row is
        // hidden.
        if (NumberUtils.intValue(promotion.getId()) == 0) {
            introductionView.setVisibility(View.VISIBLE);

            operateView.setVisibility(View.INVISIBLE);
            deleteView.setVisibility(View.INVISIBLE);

            introductionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIntroductionClicked();
                }
            });
        } else {
            introductionView.setVisibility(View.INVISIBLE);
            final int status = NumberUtils.intValue(promotion.getStatus());

            // Status -1 or 1 hides the operate button. Status 0 labels it 暂停 (pause) and status 2
            // labels it 继续 (resume). Any other status leaves it visible with the layout's own
            // text, and a click then does nothing.
            if (status == -1 || status == 1) {
                operateView.setVisibility(View.GONE);
            } else {
                operateView.setVisibility(View.VISIBLE);
            }

            if (status == 0) {
                operateView.setText("暂停");
            } else if (status == 2) {
                operateView.setText("继续");
            }

            // The listener captures the status read at bind time. After a suspend call the list is
            // rebuilt, so the footer is bound again and picks up the new status.
            operateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 0) {
                        pausePromotion();
                    } else if (status == 2) {
                        resumePromotion();
                    }
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm();
                }
            });
        }
    }

    /**
     * Hook run when the introduction link of a new promotion is tapped. It does nothing by
     * default.
     */
    protected void onIntroductionClicked() {

    }

    /**
     * Confirms deletion in a yes/no dialog. Only the yes button sends the remove request, and its
     * result is handled by the remove branch of setResultData, which closes the screen with
     * RESULT_OK.
     */
    protected void showDeleteConfirm() {
        new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                .setTitleText((CharSequence) "确认一下")
                .setContentText("您确定要删除当前活动吗?")
                .setViewTextAppearance(R.id.yes, R.style.btn_custom_dialog_cancel)
                .setViewTextAppearance(R.id.no, R.style.btn_custom_dialog_submit)
                .setYesButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The id sent here is the promoId field rather than promotion.getId(). A
                        // save result sets both to the same value.
                        promoPresenter.removePromotionById(MNJApplication.getShopId(), promoId);
                    }
                })
                .setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    protected void pausePromotion() {
        pausePromotion(promotion.getId(), promotion);
    }

    /**
     * Sends a switcher with isOn false. onSuspendResult turns that into status 2, so the operate
     * button then reads 继续.
     */
    protected void pausePromotion(Integer id, Object data) {
        RequestOptions params = new RequestOptions();
        PromotionSuspendSwitcher switcher = new PromotionSuspendSwitcher();
        switcher.setIsOn(false);
        // The switcher and the promotion data travel together in params.extra. The suspend branch of
        // setResultData reads them back as args[0] and args[1], in this order.
        params.extra = new Object[]{switcher, data};
        promoPresenter.suspendPromotionById(MNJApplication.getShopId(), id, switcher, params);
    }

    protected void resumePromotion() {
        resumePromotion(promotion.getId(), promotion);
    }

    /**
     * The same request with isOn true. onSuspendResult turns that into status 0, so the operate
     * button reads 暂停 again.
     */
    protected void resumePromotion(Integer id, Object data) {
        RequestOptions params = new RequestOptions();
        PromotionSuspendSwitcher switcher = new PromotionSuspendSwitcher();
        switcher.setIsOn(true);
        params.extra = new Object[]{switcher, data};
        promoPresenter.suspendPromotionById(MNJApplication.getShopId(), id, switcher, params);
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int type) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (type == 80) {
            View loginView = inflater.inflate(R.layout.adapter_promo_common_item, null);
            return new ItemViewHolder(loginView);
        } else if (type == 10) {
            View loginView = inflater.inflate(R.layout.adapter_promo_date_item, null);
            return new ItemViewHolder(loginView);
        } else if (type == 20
                || type == 23) {
            View loginView = inflater.inflate(R.layout.adapter_promo_select_item, null);
            return new ItemViewHolder(loginView);
        } else if (type == 40) {
            BonusLayout rootView = new BonusLayout(host);
            return new ItemViewHolder(rootView);
        } else if (type == 30
                || type == 70) {
            View loginView = inflater.inflate(R.layout.adapter_promo_decrease_item, null);
            return new ItemViewHolder(loginView);
        } else if (type == 25) {
            View loginView = inflater.inflate(R.layout.adapter_promo_back_item, null);
            return new ItemViewHolder(loginView);
        } else if (type == 50) {
            View loginView = inflater.inflate(R.layout.adapter_promo_first, null);
            return new ItemViewHolder(loginView);
        } else if (type == 90) {
            return new ItemViewHolder(new ItemActivityView(host));
        }
        return super.createViewHolderByType(parent, type);
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder
            , int position, int type) {
        super.bindItemPayload(holder, position, type);
        // The row bean is read back from the item view's R.id.data tag, so that tag must be set
        // before this point. The same codes as in createViewHolderByType pick the binder.
        PromotionBean entity = (PromotionBean) holder.itemView.getTag(R.id.data);

        if (type == 80) {
            bindCommonItem(holder, entity);
        } else if (type == 10) {
            bindDateItem(holder, entity);
        } else if (type == 23
                | type == 20) {
            bindServiceItem(holder, entity);
        } else if (type == 40) {
            bindBonusItem(holder, entity);
        } else if (type == 30
                || type == 70) {
            bindStepItem(holder, entity);
        } else if (type == 25) {
            bindAddItem(holder, entity);
        } else if (type == 50) {
            bindFirstItem(holder, entity);
        } else if (type == 90) {
            ((ItemActivityView) holder.itemView).set(entity.createView());
        }
    }

    /**
     * Binds a labelled numeric field. emptyHint, followed by a colon, is the label and title is
     * the unit shown after the field.
     */
    protected void bindCommonItem(RecyclerView.ViewHolder holder, final PromotionBean item) {
        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_common_name);
        final EditText valueEdit = (EditText) ViewHelper.findView(holder.itemView, R.id.et_common_value);
        // The bean is stored on the EditText so the watcher below reads the bean at change time. A
        // reused view therefore writes into the bean it was last bound to, not one captured
        // earlier.
        valueEdit.setTag(R.id.data, item);
        TextView unitView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_common_unit);

        nameView.setText(item.emptyHint + ":");
        Object value = item.getValue();
        if (value != null) {
            // The value is shown as text with trailing zeros trimmed by NumberUtils. A null value
            // clears the field.
            valueEdit.setText(NumberUtils.trimTrailingZeros("" + value));
        } else {
            valueEdit.setText("");
        }

        unitView.setText(item.title);

        // The field is editable only in edit mode, and the underline background is shown only
        // then.
        valueEdit.setEnabled(isEditMode());
        if (isEditMode()) {
            valueEdit.setBackgroundResource(R.drawable.et_bottom_line);
        } else {
            valueEdit.setBackgroundResource(0);
        }

        valueEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                PromotionBean data = (PromotionBean) valueEdit.getTag(R.id.data);
                // The new text is stored in the bean as a string. Any parsing is left to the bean.
                data.setValue(s.toString());

                onResult2("isDataChange", true);
            }
        });

    }

    /**
     * 绑定最顶部ITEM
     */
    protected void bindFirstItem(RecyclerView.ViewHolder holder, PromotionBean item) {

    }

    /**
     * 添加项
     */
    protected void bindAddItem(RecyclerView.ViewHolder holder, final PromotionBean item) {
        // Row that adds a red-packet rule. The plus icon appears, and is clickable, only in edit
        // mode.
        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.name_tv);
        nameView.setText(item.emptyHint);

        View addView = ViewHelper.findView(holder.itemView, R.id.plus_iv);

        if (isEditMode()) {
            addView.setVisibility(View.VISIBLE);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last RedPacketRuleItem in the adapter must be complete before another
                    // rule is added. Its error text blocks the add.
                    final RedPacketRuleItem item = findLastTitleItem();
                    String msg = item.getError();
                    //判断是否有未写完的
                    if (!TextUtils.isEmpty(msg)) {
                        // The pattern strips a double quote at the very start or end and any quote
                        // next to a CRLF break. For example "\"满额\"" becomes 满额 and the toast
                        // reads [满额]不能为空.
                        msg = msg.replaceAll("^\"|\"$|\"(?=\r\n)|(?<=\r\n)\"", "");
                        showLongToast("[" + msg + "]不能为空");
                    } else {
                        // A blank ScopedCouponData is added to the bonus list. setResultData then
                        // rebuilds every row from promotion, so loadItems turns it into a new row.
                        promotion.getBonusList().add(new ScopedCouponData());

                        // The new row follows the last red-packet rule item, so the position is
                        // its index plus one. The index is taken before setResultData rebuilds the
                        // adapter, and the list is then scrolled there with a 100dp offset. The
                        // change is flagged after the rebuild, which resets the flag.
                        int position = createAdapter().indexOf2(item) + 1;
                        setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString()
                                , promotion);
                        onResult2("isDataChange", true);
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
                        layoutManager.scrollToPositionWithOffset(position, DensityUtils.dp2px(host, 100f));
                    }
                }
            });
        } else {
            addView.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠项目
     */
    protected void bindStepItem(final RecyclerView.ViewHolder holder, final PromotionBean item) {

        // Binds one discount step row: a label, two editable amounts and a plus or delete icon.
        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.name_tv);
        TextView valueView = (TextView) ViewHelper.findView(holder.itemView, R.id.value_tv);
        TextView text1View = (TextView) ViewHelper.findView(holder.itemView, R.id.text1_tv);
        final EditText value1Edit = (EditText) ViewHelper.findView(holder.itemView, R.id.value1_et);
        TextView text2View = (TextView) ViewHelper.findView(holder.itemView, R.id.text2_tv);
        final EditText value2Edit = (EditText) ViewHelper.findView(holder.itemView, R.id.value2_et);
        TextView text3View = (TextView) ViewHelper.findView(holder.itemView, R.id.text3_tv);
        ImageView plusView = (ImageView) ViewHelper.findView(holder.itemView, R.id.plus_iv);

        value1Edit.setTag(R.id.data, item);
        value2Edit.setTag(R.id.data, item);

        // Every optional text and edit is hidden first because views are reused. bindExtraFields
        // then shows only the ones named in the bean's JSON value.
        valueView.setVisibility(View.GONE);
        text1View.setVisibility(View.GONE);
        value1Edit.setVisibility(View.GONE);
        text2View.setVisibility(View.GONE);
        value2Edit.setVisibility(View.GONE);
        text3View.setVisibility(View.GONE);

        String label = item.emptyHint;
        nameView.setText(TextUtils.isEmpty(label) ? "" : label + ":");

        Object value = item.getValue();


        if (isEditMode()) {
            value1Edit.setBackgroundResource(R.drawable.black_bottom_line);
            value2Edit.setBackgroundResource(R.drawable.black_bottom_line);

            plusView.setVisibility(View.VISIBLE);
            // Here item is cast to DiscountBaseItem, so this binder only suits rows of that type.
            // An enabled item shows the add icon and any other shows the delete icon.
            if (((DiscountBaseItem) item).enabled) {
                plusView.setImageResource(R.drawable.ic_promo_add);
            } else {
                plusView.setImageResource(R.drawable.ic_promo_delete);
            }

            plusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and bean are read from the item view's tags at click time, not at
                    // bind time.
                    int position = (Integer) holder.itemView.getTag(R.id.position);
                    Object data = holder.itemView.getTag(R.id.data);
                    // findFirstDiscountItem returns the first DiscountBaseItem in the adapter.
                    // Only that row's icon adds a rule. Any other row's icon removes the row,
                    // asking first only when hasDiscountValue() is true.
                    DiscountBaseItem firstDiscountItem = findFirstDiscountItem(data);
                    if (firstDiscountItem == item) {
                        addPermissionCallback(position, firstDiscountItem);
                    } else {
                        if (((DiscountBaseItem) holder.itemView.getTag(R.id.data)).hasDiscountValue()) {
                            confirmRemoveItem(position, item);
                        } else {
                            removeItem(item);
                        }
                    }
                }
            });
        } else {
            value1Edit.setBackgroundResource(0);
            value2Edit.setBackgroundResource(0);
            plusView.setVisibility(View.GONE);
        }

        // A JSONObject value names the extra fields to show. Its keys are view ids and its values
        // are their texts.
        if (value instanceof JSONObject) {
            bindExtraFields(holder.itemView, (JSONObject) value);
        }

        // DISCOUNT promotions have no add or remove icon, even in edit mode.
        if ("DISCOUNT".equals(promoType)) {
            plusView.setVisibility(View.GONE);
        }

        if (isEditMode()) {
            // Watchers are added only in edit mode. Each one reads the bean from its EditText's
            // tag so that reused views update the right bean.
            value1Edit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    DiscountBaseItem data = (DiscountBaseItem) value1Edit.getTag(R.id.data);
                    // The first field holds the threshold amount, parsed to double by NumberUtils.
                    data.valueSource.setThresholdAmount(NumberUtils.parseDouble(s.toString()));

                    onResult2("isDataChange", true);
                }
            });

            value2Edit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // For DISCOUNT the second field is the promotion-wide discount, stored on
                    // promotion as a float. Otherwise it is the step's reduce amount.
                    if ("DISCOUNT".equals(promoType)) {
                        promotion.setDiscount(NumberUtils.parseFloat(s.toString()));
                    } else {
                        DiscountBaseItem data = (DiscountBaseItem) value2Edit.getTag(R.id.data);
                        data.valueSource.setReduceAmount(NumberUtils.parseDouble(s.toString()));
                    }

                    onResult2("isDataChange", true);
                }
            });
        }
    }

    /**
     * 是否删除节点
     */
    private void confirmRemoveItem(int position, final PromotionBean item) {
        // Asks before removing a step that already has a discount value. Cancel only closes the
        // dialog.
        new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                .setTitleText((CharSequence) "确认一下")
                .applyStyle().setContentText("你是否要删除？")
                .setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        removeItem(item);
                    }
                }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    protected void removeItem(PromotionBean item) {
        // item must be a MultiReductionBean. Its valueSource is removed from getLimitList() and its
        // row from the adapter, so the saved data and the list stay in step.
        promotion.getLimitList().remove(((MultiReductionBean) item).valueSource);
        createAdapter().removeItem(item);
    }

    /**
     * 添加一项
     */
    private void addPermissionCallback(int position, DiscountBaseItem firstItem) {
        // Adds a step only if the last DiscountBaseItem in the adapter has no error text.
        // Otherwise a toast shows the missing field.
        DiscountBaseItem discountBaseItem = findLastDiscountItem(firstItem);
        if (discountBaseItem != null) {
            String msg = discountBaseItem.getError();
            // 判断是否有未写完的
            if (!TextUtils.isEmpty(msg)) {
                try {
                    showLongToast("[" + msg + "]不能为空");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        // addRuleData changes promotion, and setResultData rebuilds the rows from it. The rebuild
        // resets the change flag, which is why the flag is set again at the end.
        addRuleData((DiscountBaseItem) firstItem);
        setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString()
                , promotion);

        setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString()
                , promotion);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // The list scrolls to the row after the tapped one, 100dp from the top. For example,
        // tapping the row at adapter position 2 scrolls to position 3.
        linearLayoutManager.scrollToPositionWithOffset(position + 1, DensityUtils.dp2px(host, 100f));
        onResult2("isDataChange", true);
    }

    protected void addRuleData(DiscountBaseItem firstItem) {
        // By default a new empty FullReductionRule entry is added to getLimitList(); subclasses may
        // override this.
        promotion.getLimitList().add(new PromotionDetailsLimits());
    }

    /**
     * Scans the adapter from the end toward the start and returns the last RedPacketRuleItem, or
     * null if there is none.
     */
    private RedPacketRuleItem findLastTitleItem() {
        for (int index = createAdapter().getItemCount(); index > -1; --index) {
            Object o = createAdapter().getItem(index);
            if (o instanceof RedPacketRuleItem) {
                return (RedPacketRuleItem) o;
            }
        }
        return null;
    }

    /**
     * Each key is parsed as an int and used as a view id inside itemView, so every key must be the
     * id of a TextView in that row. The view is shown and given the key's string value.
     */
    protected void bindExtraFields(View itemView, JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            TextView textView = (TextView) ViewHelper.findView(itemView, NumberUtils.parseInt(key));
            textView.setVisibility(View.VISIBLE);
            String value = jsonObject.optString(key);
            // optString's result is passed through an empty check, so an empty value shows as an
            // empty text.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            textView.setText(value);
        }
    }

    /**
     * The BonusLayout gets this activity as its listener and the row bean, which must be a
     * RedPacketRuleItem.
     */
    protected void bindBonusItem(RecyclerView.ViewHolder holder, PromotionBean item) {
        BonusLayout rootView = (BonusLayout) holder.itemView;
        rootView.listener = this;
        rootView.set((RedPacketRuleItem) item);
    }

    /**
     * 服务选择项目
     */
    protected void bindServiceItem(RecyclerView.ViewHolder holder, final PromotionBean item) {
        // Binds a service-selection row: a label, a tappable value and, for type 20, the chosen
        // service names as tags.
        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.name_tv);
        final TextView valueView = (TextView) ViewHelper.findView(holder.itemView, R.id.value_tv);
        FlowLayout servicesLayout = (FlowLayout) ViewHelper.findView(holder.itemView, R.id.services_fl);
        servicesLayout.layoutMode = 2;

        // Old tags are removed before adding new ones because the FlowLayout can be reused for
        // another row.
        servicesLayout.removeAllViews();

        // Only type 20 shows name tags. It hides the layout when there are no names. Type 23
        // always hides it.
        if (item.getType() == 20) {
            List<String> names = item.getItemNames();
            if (names == null || names.isEmpty()) {
                servicesLayout.setVisibility(View.GONE);
            } else {
                servicesLayout.setVisibility(View.VISIBLE);
                for (String name : names) {
                    View tagView = LayoutInflater.from(host).inflate(R.layout.service_tag, null);
                    TextView text1View = (TextView) ViewHelper.findView(tagView, R.id.text_tv);
                    text1View.setText(name);

                    // Each tag wraps its text width and is 24dp tall, with an 8dp top and 7dp
                    // right margin from applyTagMargins.
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(host, 24f));
                    applyTagMargins(params);
                    servicesLayout.addView(tagView, params);
                }
            }
        } else {
            servicesLayout.setVisibility(View.GONE);
        }

        String label = item.emptyHint;
        nameView.setText(TextUtils.isEmpty(label) ? "" : label + ":");
        // getValue() is turned into text without a null check, so rows of these types need a
        // non-null value.
        valueView.setText(item.getValue().toString());

        // In edit mode the value is underlined and opens the service list. Outside edit mode the
        // listener is cleared so a reused view cannot keep an old one.
        if (isEditMode()) {
            valueView.setTag(R.id.data, item);
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionBean tag = (PromotionBean) valueView.getTag(R.id.data);
                    openServiceList(tag);
                }
            });

            valueView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            valueView.setOnClickListener(null);
            valueView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }

        // The placeholder text 请选择项目 (please select an item) is shown grey, #999999. A chosen
        // value is shown dark, #333333.
        if ("请选择项目".equals(item.getValue().toString())) {
            valueView.setTextColor(Color.parseColor("#999999"));
        } else {
            valueView.setTextColor(Color.parseColor("#333333"));
        }
    }

    protected void applyTagMargins(FlowLayout.LayoutParams params) {
        params.topMargin = DensityUtils.dp2px(host, 8f);
        params.rightMargin = DensityUtils.dp2px(host, 7f);
    }

    /**
     * Opens ServiceListActivity with the row's current ids and type. The choice comes back in
     * onActivityResult under REQUEST_CODE_SERVICE.
     */
    protected void openServiceList(PromotionBean item) {
        Bundle extras = new Bundle();


        List<Integer> ids = item.getItemIds();
        // For a promotion whose getId() is above zero, an empty id list is sent as null rather than
        // empty. A new promotion passes its empty list as is.
        if (ids != null && ids.isEmpty()) {
            if (NumberUtils.intValue(promotion.getId()) > 0) {
                ids = null;
            }
        }
        // The cast means the id list must be an ArrayList or null; any other List type would throw
        // ClassCastException here.
        extras.putIntegerArrayList("id", (ArrayList<Integer>) ids);
        extras.putInt("type", item.getType());


        ActivityNavigator.startForResult(host, ServiceListActivity.class, REQUEST_CODE_SERVICE, extras);

    }

    /**
     * 日期项目
     */
    protected void bindDateItem(RecyclerView.ViewHolder holder, final PromotionBean item) {
        // Binds a date row. The value is a year-month-day string split on dashes and shown with 年,
        // 月 and 日 after the parts, or 请选择 in grey when it is null or empty.
        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.name_tv);
        TextView valueView = (TextView) ViewHelper.findView(holder.itemView, R.id.value_tv);
        String label = item.emptyHint;
        nameView.setText(TextUtils.isEmpty(label) ? "" : label + ":");

        Object value = item.getValue();
        if (value == null || TextUtils.isEmpty(value.toString())) {
            valueView.setText("请选择");
            valueView.setTextColor(Color.parseColor("#999999"));
        } else {
            String[] values = value.toString().split("-");
            valueView.setText(values[0] + "年" + values[1] + "月" + values[2] + "日");
            valueView.setTextColor(Color.parseColor("#333333"));
        }

        if (isEditMode()) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the stored date. An empty or incomplete value falls back
                    // to today in yyyy-MM-dd. The month is lowered by one because DatePicker
                    // counts months from zero.
                    String date = (String) item.getValue();
                    if (TextUtils.isEmpty(date)
                            || date.split("-").length < 3) {
                        date = DateUtils.getCurrentDate("yyyy-MM-dd");
                    }
                    String[] values = date.split("-");
                    int y = NumberUtils.parseInt(values[0]);
                    int m = NumberUtils.parseInt(values[1]) - 1;
                    int d = NumberUtils.parseInt(values[2]);

                    MnjDatePickerDialog datePickerDialog = new MnjDatePickerDialog(host, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // A true R.id.data tag on the picker marks that setValue failed. Later
                            // date-set calls on the same picker then do nothing.
                            if (view.getTag(R.id.data) == null) {
                                // The month is raised back by one and both parts are padded to two
                                // digits. For example, month index 2 and day 7 become "03" and
                                // "07".
                                monthOfYear += 1;
                                String monthS;
                                if (monthOfYear < 10) {
                                    monthS = "0" + monthOfYear;
                                } else {
                                    monthS = "" + monthOfYear;
                                }

                                String dayS;
                                if (dayOfMonth < 10) {
                                    dayS = "0" + dayOfMonth;
                                } else {
                                    dayS = "" + dayOfMonth;
                                }

                                try {
                                    item.setValue(year + "-" + monthS + "-" + dayS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    view.setTag(R.id.data, true);
                                    return;
                                }

                                // The whole list is redrawn so the date text and any rows that
                                // depend on it show the new value.
                                createAdapter().notifyDataSetChanged();

                                onResult2("isDataChange", true);
                            }
                        }
                    }, y, m, d);


                    // When past dates are not allowed, the earliest date is set one second before
                    // now, so today stays selectable.
                    if (!canSelectPastDate()) {
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    }
                    datePickerDialog.show();
                }
            });

            valueView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            valueView.setOnClickListener(null);
            valueView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 是否可选前一天
     */
    protected boolean canSelectPastDate() {
        // Hook deciding whether the date picker allows past days. It returns true by default.
        return true;
    }

    @Override
    public int getViewType(int position) {

        // A PromotionBean's getType() is its view type. Header and footer items fall through to
        // the superclass.
        Object data = createAdapter().getItem(position);
        if (data instanceof PromotionBean) {
            return ((PromotionBean) data).getType();
        }
        return super.getViewType(position);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void onBaseContentReady(FrameLayout contentLayout) {
        super.onBaseContentReady(contentLayout);
        // Styling runs once the base content frame exists.
        styleFooter(contentLayout);
    }

    /**
     * 定制内容区域样式
     */
    protected void styleFooter(FrameLayout contentLayout) {
        // Gives the content frame a #f8f8f8 background, 11dp side padding and 30dp bottom padding.
        contentLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        int padding = DensityUtils.dp2px(host, 11f);
        int paddingBottom = DensityUtils.dp2px(host, 30f);
        contentLayout.setPadding(padding, 0, padding, paddingBottom);
    }

    @Override
    protected void setupLoadMore() {
        super.setupLoadMore();
        styleRecyclerFooter();
    }

    protected void styleRecyclerFooter() {
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Gives the list a rounded background once load-more setup has run. Nothing is done if
            // there is no RecyclerView.
            recyclerView.setBackgroundResource(R.drawable.round_promo_footer_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored. Any other result code is processed for the service
        // request.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == REQUEST_CODE_SERVICE) {
            // A missing extra, null data or bad JSON throws inside this try. The exception is
            // printed and the list is not refreshed.
            try {
                String json = data.getStringExtra("data");
                parseSelectedIds(new JSONArray(json));
                createAdapter().notifyDataSetChanged();
                onResult2("isDataChange", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析服务ID
     */
    protected void parseSelectedIds(JSONArray jsonArray) throws JSONException {
        // Reads an array of [id, name] pairs into the promotion's id and name lists. For example
        // [[5,"A"],[9,"B"]] gives ids [5, 9] and names ["A", "B"]. Lists that are null are created
        // and stored before being filled.
        List<Integer> ids = promotion.getIds();
        List<String> names = promotion.getNames();
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (names == null) {
            names = new ArrayList<>();
        }

        promotion.setIds(ids);
        promotion.setNames(names);

        ids.clear();
        names.clear();
        int l = jsonArray.length();
        for (int i = 0; i < l; i++) {
            JSONArray json = jsonArray.getJSONArray(i);
            ids.add(json.getInt(0));
            names.add(json.getString(1));
        }

        // 若用户手动全部删除，则后台会认为是全选
        if (ids.isEmpty()) {
            promotion.setIds(null);
            promotion.setNames(null);
        }
    }

    /**
     * 设置返回数据
     */
    @Override
    public void setResultData(String idtifier, Object data) {
        // Dispatches on the dataset identifier: remove, detail, save and suspend each have a
        // branch. updateRefreshState runs after every call, including the nested ones the save and
        // suspend branches make.
        super.setResultData(idtifier, data);
        //  删除
        if (Constants.DATASET_TYPE.SHOP_API.removePromotionById.toString().equals(idtifier)) {
            // Delete success closes the screen and returns RESULT_OK to the caller.
            showLongToast("删除成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (isDetailRequest(idtifier)) {
            promotion = (PromotionDetails) data;
            // onPromotionLoaded runs before loadItems, so a subclass can prepare its state from
            // the new detail before the rows are built.
            onPromotionLoaded(promotion);

            items.clear();

            loadItems(items);
            for (Object item : items) {
                if (item instanceof PromotionBean) {
                    PromotionBean promoItem = (PromotionBean) item;
                    // Each bean is marked required according to edit mode and given the promotion
                    // type code as its code.
                    promoItem.required = isEditMode();
                    promoItem.code = promoType;
                }
            }
            // 头视图
            insertHeader();
            // 脚视图
            appendFooterItem();
            // The adapter is emptied and refilled, so each detail result fully replaces the rows.
            // The change flag is then reset to false.
            createAdapter().clearItems(true);
            createAdapter().addItems(items);

            onResult2("isDataChange", false);
            // 保存数据
        } else if (Constants.DATASET_TYPE.SHOP_API.savePromotionInShop.toString().equals(idtifier)) {
            // Save success: promotion is replaced by the saved detail, every ScopedCouponData
            // bonus gets enabled set to false, and edit mode is left before the rebuild so the
            // rows bind read-only.
            showLongToast("保存成功");
            dismissLoadingDialog();
            promotion = (PromotionDetails) data;
            // promoId takes getId() from the saved promotion, so the zero tests in shouldAutoLoad
            // and updateRefreshState now treat it as saved.
            promoId = promotion.getId();

            List<BonusRule> bonuses = promotion.getBonusList();
            if (bonuses != null) {
                for (BonusRule bonuse : bonuses) {
                    if (bonuse instanceof ScopedCouponData) {
                        ((ScopedCouponData) bonuse).enabled = false;
                    }
                }
            }

            setEditMode(false);

            // Rebuilds the list through getDetailDatasetType. That identifier must pass
            // isDetailRequest for the detail branch to run, and by default both use
            // getPromotionDetailsById.
            setResultData(getDetailDatasetType(), promotion);

            // A SyncEvent is posted on the event bus after both saves and status changes.
            EventBusHelper.post(new SyncEvent());

            trackSaveEvent();

        } else if (Constants.DATASET_TYPE.SHOP_API.suspendPromotionById.toString().equals(idtifier)) {
            // Suspend success updates the status through onSuspendResult and then rebuilds the
            // list, so the footer buttons show the new status.
            showLongToast("操作成功");
            Object[] args = (Object[]) data;
            onSuspendResult((PromotionSuspendSwitcher) args[0], args[1]);
            // 更新主界面
            setResultData(Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString()
                    , promotion);

            EventBusHelper.post(new SyncEvent());
        }
        updateRefreshState();
    }

    /**
     * 上报保存事件
     */
    private void trackSaveEvent() {
        // Sends a page event named after the promotion type. Types not listed send nothing, and
        // getType() must be non-null because a switch on a null String throws
        // NullPointerException.
        switch (promotion.getType()) {
            case "MULTI-MANJIAN":// 多档满减
                sendPageEvent("save_manjian");
                break;
            case "MANJIAN-BONUS-BACK":// 满返
                sendPageEvent("save_manfan");
                break;
            case "SHOUDAN-MIANFEI": // 首单免费
                sendPageEvent("save_shoudan_mianfei");
                break;
            case "SHOUDAN-JIANMIAN": //首单满减
                sendPageEvent("save_shoudan_manjian");
                break;
            case "DISCOUNT":// 折扣
                sendPageEvent("save_discount");
                break;
        }
    }

    /**
     * 插入HEADER项
     */
    protected void insertHeader() {
        // The header goes in at index 0 after loadItems has filled the list, so it always comes
        // first.
        HeaderItem header = new HeaderItem(null);
        items.add(0, header);
    }

    /**
     * 重写获得数据后的处理逻辑即可
     */
    protected void onPromotionLoaded(PromotionDetails promotion) {

    }

    /**
     * 获得详细信息时数据集类型
     */
    protected String getDetailDatasetType() {
        // Identifier that the save branch passes back into setResultData to rebuild the list.
        return Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString();
    }

    /**
     * 更新刷新控件状态
     */
    protected void updateRefreshState() {
        // swipeRefresh is cast to MnjSwipeRefreshLayout, so the refresh view must be of that type.
        MnjSwipeRefreshLayout swipeRefreshLayout = (MnjSwipeRefreshLayout) swipeRefresh;
        // For a new promotion or while editing, the interceptor turns refresh off on the first
        // touch and returns false so the touch still goes on. Otherwise refresh is turned on and
        // the interceptor is removed.
        if (NumberUtils.intValue(getPromoIdValue()) == 0 || editMode) {
            swipeRefreshLayout.setOnInterceptTouchEvent(new TouchInterceptor() {
                @Override
                public boolean intercept(MotionEvent ev) {
                    swipeRefresh.setEnabled(false);
                    return false;
                }
            });
        } else {
            swipeRefresh.setEnabled(true);
            swipeRefreshLayout.setOnInterceptTouchEvent(null);

        }
    }

    /**
     * The promoId field as an int, through NumberUtils.intValue.
     */
    protected int getPromoIdValue() {
        return NumberUtils.intValue(promoId);
    }

    protected void onSuspendResult(PromotionSuspendSwitcher switcher, Object data) {
        // A true getIsOn() sets status 0 and a false one sets status 2. These are the two values
        // bindButtons maps to pause and resume, so the button flips once the list is rebuilt
        // below.
        if (switcher.getIsOn()) {
            promotion.setStatus(Integer.valueOf(0));
        } else {
            promotion.setStatus(Integer.valueOf(2));
        }
    }

    /**
     * Hook deciding which identifiers the detail branch of setResultData handles. It matches
     * getPromotionDetailsById by default.
     */
    protected boolean isDetailRequest(String idtifier) {
        return Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsById.toString().equals(idtifier);
    }

    /**
     * 加脚视图
     */
    protected void appendFooterItem() {
        // The footer item is the row that bindFooter fills with the introduction link or the
        // operate and delete buttons.
        LoadMoreItem footer = new LoadMoreItem(null);
        items.add(footer);
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Only a saved promotion, with a nonzero id, is loaded from the server.
        return NumberUtils.intValue(getPromoIdValue()) != 0;
    }

    /**
     * 试图载入列表项目
     */
    abstract protected void loadItems(List<PromotionBean> items);

    //----------------- 是否可编辑-------------------//
    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        try {
            // The same flag that set the button label decides the action. An exception from either
            // path is shown as a toast with its message.
            if (editMode) {
                submitPromotion();
            } else {
                enableEditing();
            }
        } catch (Exception e) {
            showLongToast(e.getMessage());
        }
    }

    /**
     * 提交保存活动
     */
    public void submitPromotion() {
        // Saves in three steps. First every row's error text is collected and any error stops with
        // one generic dialog. Then the date range is checked, and only then are the lists filled
        // in and the request sent.
        JSONArray errorArray = new JSONArray();
        List dataSet = (List) createAdapter().getItems();
        for (Object data : dataSet) {
            if (data instanceof PromotionBean) {
                PromotionBean item = (PromotionBean) data;
                String error = item.getError();
                if (!TextUtils.isEmpty(error)) {
                    errorArray.put(error);
                }
            }
        }
        if (errorArray.length() > 0) {
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM)
                    .setContentText("你的信息还没有填写完全哦").applyStyle()
                    .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            String timeError = validateDateRange(promotion.getStartDate()
                    , promotion.getEndDate());
            if (!TextUtils.isEmpty(timeError)) {
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM)
                        .setContentText(timeError).applyStyle()
                        .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // parseSelectedIds stores null when nothing is selected. Here null lists become
                // empty lists just before saving, so the request always carries both lists. The
                // loop below does the same for getIds() and getNames() on each bonus.
                if (promotion.getIds() == null) {
                    promotion.setIds(new ArrayList<Integer>());
                }
                if (promotion.getNames() == null) {
                    promotion.setNames(new ArrayList<String>());
                }
                // Loading is shown before the request. The failure handler dismisses it and
                // returns false. On success the save branch of setResultData dismisses it.
                showDefaultLoading();
                // The summary is built from promotion's current data just before sending.
                promotion.setSummary(buildSummaryText());
                RequestOptions params = new RequestOptions();
                params.failureHandler = new RequestOptions.FailureHandler() {
                    @Override
                    public boolean handle(RetrofitError error
                            , RequestOptions requestParams) {
                        dismissLoadingDialog();
                        return false;
                    }
                };

                List<BonusRule> bonuses = promotion.getBonusList();
                if (bonuses != null) {
                    for (BonusRule bonus : bonuses) {
                        if (bonus.getIds() == null) {
                            bonus.setIds(new ArrayList());
                        }
                        if (bonus.getNames() == null) {
                            bonus.setNames(new ArrayList());
                        }
                    }
                }
                // beforeSubmit runs last, after all the lists are filled in and the summary is
                // set, so a subclass sees the final data.
                beforeSubmit(promotion);
                promoPresenter.savePromotionInShop(MNJApplication.getShopId(), promotion, params);
            }
        }
    }

    protected void beforeSubmit(Promotion promotion) {

    }

    /**
     * 构建摘要
     */
    private String buildSummaryText() {
        // Builds the summary from the first rule of the list that fits the type. The pattern
        // strips a trailing ".0", so a limit of 100.0 and a reduce of 20.0 are shown as 100 and
        // 20, while 100.5 is left as it is. Returns null for other types or an empty list.
        String intro = null;
        if ("MULTI-MANJIAN".equals(promoType)) {
            // For MULTI-MANJIAN and SHOUDAN-JIANMIAN the limit list, and for MANJIAN-BONUS-BACK
            // the bonus list, must be non-null here.
            List<FullReductionRule> limits = promotion.getLimitList();
            if (!limits.isEmpty()) {
                FullReductionRule item = limits.get(0);
                return formatString(R.string.promo_decrease, new Object[]{
                        ("" + item.getLimit()).replaceAll("\\.0+$", "")
                        , ("" + item.getReduce()).replaceAll("\\.0+$", "")
                });
            }
        }
        if ("MANJIAN-BONUS-BACK".equals(promoType)) {
            List<BonusRule> bonus = promotion.getBonusList();
            if (!bonus.isEmpty()) {
                BonusRule item = bonus.get(0);
                return formatString(R.string.promo_back, new Object[]{
                        ("" + item.getLimit()).replaceAll("\\.0+$", "")
                        , ("" + item.getAmount()).replaceAll("\\.0+$", "")
                });
            }
        }
        if ("DISCOUNT".equals(promoType)) {
            List<Integer> ids = promotion.getIds();
            String disCountValue = ("" + promotion.getDiscount()).replaceAll("\\.0+$", "");
            // With no service ids the discount summary uses the all-services text. Otherwise it
            // uses the some-services text.
            if (ids == null || ids.isEmpty()) {
                return formatString(R.string.promo_discount_all_service, new Object[]{disCountValue});
            }
            return formatString(R.string.promo_discount_some_service, new Object[]{disCountValue});
        }
        if ("SHOUDAN-MIANFEI".equals(promoType)) {
            return getStringById(R.string.promo_first_free);
        }

        if ("SHOUDAN-JIANMIAN".equals(promoType)) {
            List<FullReductionRule> limits = promotion.getLimitList();
            if (!limits.isEmpty()) {
                FullReductionRule item = limits.get(0);
                return formatString(R.string.promo_first_decrease, new Object[]{
                        ("" + item.getLimit()).replaceAll("\\.0+$", "")
                        , ("" + item.getReduce()).replaceAll("\\.0+$", "")
                });
            }
        }
        return intro;

    }

    /**
     * 允许编辑
     */
    public void enableEditing() {
        // Enters edit mode, marks every bean required and redraws the rows, so each binder
        // switches to its editable form.
        setEditMode(true);

        for (Object item : items) {
            if (item instanceof PromotionBean) {
                ((PromotionBean) item).required = true;
            }
        }

        createAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResult2(String key, Object value) {
        //  记录更改情况
        if ("isDataChange".equals(key)) {
            // Only the isDataChange key is handled, and its value must be a Boolean.
            setDataChanged((Boolean) value);
        }
    }

    /**
     * Returns the first DiscountBaseItem in adapter order, or null if there is none. The argument
     * is not used for the search.
     */
    protected DiscountBaseItem findFirstDiscountItem(Object data) {
        int end = createAdapter().getItemCount();
        for (int index = 0; index < end; ++index) {
            Object o = createAdapter().getItem(index);
            if (o instanceof DiscountBaseItem) {
                return (DiscountBaseItem) o;
            }
        }
        return null;
    }

    protected DiscountBaseItem findLastDiscountItem(DiscountBaseItem data) {
        // Scans from the end of the adapter and returns the last DiscountBaseItem, or null if
        // there is none.
        for (int index = createAdapter().getItemCount(); index > -1; --index) {
            Object o = createAdapter().getItem(index);
            if (o instanceof DiscountBaseItem) {
                return (DiscountBaseItem) o;
            }
        }
        return null;
    }


    /**
     * Updates the title button and the refresh control along with the flag. The rows are not
     * rebound here, so callers redraw them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refreshTitle();

        updateRefreshState();
    }

    @Override
    public void onClickTopBarLeft() {
        // Asks before leaving only when something changed and the screen is in edit mode.
        // Otherwise it goes back at once.
        if (isDataChanged() && isEditMode()) {
            new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setTitleText((CharSequence) "确认一下")
                    .setContentText("填写的内容还没有保存\n你确定要离开当前界面吗?")
                    .applyStyle()
                    .setViewTextAppearance(R.id.yes, R.style.btn_custom_dialog_cancel)
                    .setViewTextAppearance(R.id.no, R.style.btn_custom_dialog_submit)
                    .setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Calls the superclass method directly, which leaves the screen
                            // without reopening this dialog.
                            BasePromoDetailActivity.super.onClickTopBarLeft();
                        }
                    }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /**
     * 校验日期范围
     */
    protected String validateDateRange(String startDate, String endDate) {
        // Returns an error text only when both dates parse as yyyy-MM-dd and the start is strictly
        // after the end. Equal dates pass, and empty or unparsable dates return null.
        String errorMsg = null;
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date start = format.parse(startDate);
                Date end = format.parse(endDate);
                if (start.getTime() > end.getTime()) {
                    errorMsg = "活动开始时间要早于活动结束时间";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return errorMsg;
    }

    @Override
    protected void onScrollTopChanged(boolean onTop) {
        super.onScrollTopChanged(onTop);

        // The soft keyboard is hidden whenever the list's scroll-top state changes, which also
        // hides it while scrolling away from an edited field.
        ActivityUtils.hideSoftInput(host);
    }
}
