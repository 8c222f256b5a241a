package com.dalvavio.shopkeeper.ui.activity.project;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.bean.detail.BookableOnlineEditor;
import com.dalvavio.shopkeeper.bean.detail.BookableTimeEditor;
import com.dalvavio.shopkeeper.bean.detail.ProjectPriceEditor;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.ui.widget.mnjcalendarview.MnjCalendarView;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShopPlatformItemUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one platform item's price, its online (bookable) flag and, for device single items, the
 * dates it can be booked. All initial values come from intent extras. beginLoading hands the
 * assembled item to the base under SET_DETAIL_KEY instead of calling the server. Custom holders
 * draw the date row, with date tags and a calendar, and the online selector. The selector refuses
 * to turn booking on for a device item that has no dates while editing. Updates go through
 * updateShopPlatformItem, and success closes the page with RESULT_OK.
 */
public class MeiNingProjectDetailActivity extends BaseDetailActivity<ShopPlatformItemUpdateInfo> {
    /**
     * Event key used to deliver the locally built item as if it had been loaded.
     */
    private static final String SET_DETAIL_KEY = "SET_DETAIL";
    private ShopPresenter presenter;
    private int shopId;
    /**
     * The price bounds come from extras and are passed to the price editor; missing extras read as
     * 0.0.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Compared with DEVICE_SINGLE_ITEM to decide whether the date row and the selector check
     * apply.
     */
    private String itemType;
    private ShopPlatformItemUpdateInfo item;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("项目详情");
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();

        // The extras bundle is dereferenced without a check, so the page expects to be started
        // with extras.
        Bundle bundle = getIntent().getExtras();
        double itemPrice = bundle.getDouble("price");
        String theStatus = bundle.getString("status");
        minPrice = bundle.getDouble("min_price");
        maxPrice = bundle.getDouble("max_price");
        itemType = bundle.getString("type");

        String listData = bundle.getString("list_data");
        // list_data holds a JSON array of date strings that become the item's bookable dates.
        ArrayList<String> spareDate = JsonUtils.fromJson(listData, new TypeToken<ArrayList<String>>() {
        });

        item = new ShopPlatformItemUpdateInfo();
        // entityId comes from the base class and becomes the item's id.
        item.setId(Integer.valueOf(entityId));
        item.setPrice(Double.valueOf(itemPrice));
        item.setStatus(theStatus);
        item.setSpareDate(spareDate);

        buildItems(item);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // No request is made here; the item built in initHelpers is delivered straight to the
        // base.
        setResultData(SET_DETAIL_KEY, item);
    }

    @Override
    protected List buildItems(final ShopPlatformItemUpdateInfo item) {
        List items = new ArrayList();
        InputField priceItem = new ProjectPriceEditor(item, maxPrice, minPrice);
        priceItem.setTrimmed(isCreating);
        items.add(priceItem);

        items.add(new ValueItem(""));
        InputField onlineItem = new BookableOnlineEditor(item);
        // Attaching the price editor as payload lets the online selector read its trimmed state
        // later.
        onlineItem.setPayload(priceItem);
        onlineItem.setTrimmed(true);
        items.add(onlineItem);

        // The date row, with its spacer, is only added for device single items.
        if (ItemType.DEVICE_SINGLE_ITEM.getValue().equals(itemType)) {
            items.add(new ValueItem(""));
            items.add(new BookableTimeEditor(item));
        }

        return items;
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;

        if (viewType == BookableTimeEditor.height) { //选择日期
            LayoutInflater inflater = LayoutInflater.from(this);
            View itemView = inflater.inflate(R.layout.item_meining_spare_time, parent, false);
            holder = new ItemViewHolder(itemView);
        } else if (viewType == 120) {   // 立即预约
            ItemSelectView itemSelectView = new ItemSelectView(host) {
                @Override
                protected void onOptionSelected(String optionTitle, String selectValue) {
                    // The dates are read from bean at tap time, so dates picked in the calendar
                    // are included.
                    List<String> spareDate = ((ShopPlatformItemUpdateInfo) bean).getSpareDate();

                    // The selection is blocked when four things are all true: the payload editor
                    // is not trimmed, "true" is picked, the item is a device single item, and it
                    // has no dates. Then only the toast appears and super is skipped, so the
                    // option does not change.
                    if (!((InputField) item.getPayload()).isTrimmed() &&
                            "true".equals(optionTitle) &&
                            ItemType.DEVICE_SINGLE_ITEM.getValue().equals(itemType) &&
                            (spareDate == null || spareDate.isEmpty())) {
                        showLongToast("请填写可预约时间");
                    } else {
                        super.onOptionSelected(optionTitle, selectValue);
                    }
                }
            };
            holder = new ItemViewHolder(itemSelectView);
        } else {
            holder = super.createHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        // The date layout is filled in before the standard bind for that row runs.
        if (itemViewType == BookableTimeEditor.height) {
            setSpareTimeShow(holder.itemView);
        }

        super.bindHolder(holder, position, itemViewType);
    }

    private void setSpareTimeShow(View view) {
        // The row's tag holds the BookableTimeEditor, and its item carries the dates being shown
        // and edited.
        final ShopPlatformItemUpdateInfo item = ((BookableTimeEditor) view.getTag(R.id.data)).item;
        TextView tipView = (TextView) ViewHelper.findView(view, R.id.tv_tip);
        FlowLayout flTopView = (FlowLayout) ViewHelper.findView(view, R.id.fl_top);
        FlowLayout flBottomView = (FlowLayout) ViewHelper.findView(view, R.id.fl_bottom);
        // With no dates, both tag rows are hidden, and the tip shows only in editing mode.
        if (item.getSpareDate() == null || item.getSpareDate().size() == 0) {
            tipView.setVisibility(isCreating ? View.VISIBLE : View.GONE);
            flTopView.setVisibility(View.GONE);
            flBottomView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.GONE);
            fillTags(item, flTopView, flBottomView);
        }

        final View itemView = view;
        // The calendar is bound whether or not any dates exist.
        bindCalendar(item, itemView);
    }

    private void fillTags(ShopPlatformItemUpdateInfo item, FlowLayout flTopView, FlowLayout flBottomView) {
        // Both rows are cleared first, so redrawing after each calendar tap does not duplicate
        // tags.
        flTopView.removeAllViews();
        flBottomView.removeAllViews();
        List<String> spareDate = item.getSpareDate();
        flTopView.setVisibility(View.VISIBLE);
        // The first two dates go in the top row and the rest in the bottom row. For example, 4
        // dates give 2 top and 2 bottom, and 2 dates hide the bottom row.
        flBottomView.setVisibility(spareDate.size() < 3 ? View.GONE : View.VISIBLE);

        for (int i = 0; i < spareDate.size(); i++) {
            View view = LayoutInflater.from(host).inflate(R.layout.service_tag, null);
            TextView tagName = (TextView) ViewHelper.findView(view, R.id.text_tv);
            tagName.setText(spareDate.get(i));
            FlowLayout.LayoutParams tagLayouts = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(host, 24.0F));
            if (i < 2) {
                tagLayouts.leftMargin = DensityUtils.dip2px(this, 10.0F);
                flTopView.addView(view, tagLayouts);
            } else {
                tagLayouts.leftMargin = DensityUtils.dip2px(this, 0.0F);
                tagLayouts.rightMargin = DensityUtils.dip2px(this, 10.0F);
                tagLayouts.topMargin = DensityUtils.dip2px(this, 10.0F);
                tagLayouts.bottomMargin = DensityUtils.dip2px(this, 10.0F);
                flBottomView.addView(view, tagLayouts);
            }
        }
    }

    private void bindCalendar(final ShopPlatformItemUpdateInfo item, final View itemView) {
        MnjCalendarView calenderView = (MnjCalendarView) ViewHelper.findView(itemView, R.id.cv_spare_time);
        // The calendar is shown only in editing mode.
        if (!isCreating) {
            calenderView.setVisibility(View.GONE);
        } else {
            calenderView.setVisibility(View.VISIBLE);
            List<String> spareDate = item.getSpareDate();
            if (spareDate != null && spareDate.size() != 0) {
                // The calendar's selection is reset to the item's dates, or to an empty list when
                // there are none.
                calenderView.setSelectedDates(spareDate);
            } else {
                calenderView.setSelectedDates(new ArrayList());
            }

            // Each tap replaces the item's dates with the calendar's list and redraws the whole
            // row, which also rebinds the calendar and this listener.
            calenderView.setOnClickDateLister(new MnjCalendarView.OnClickDateLister() {
                @Override
                public void onClickDate(int year, int month, int day, boolean isSelect, List<String> spareDays) {
                    //现在设定的时间
                    item.setSpareDate(spareDays);
                    // 出现上下布局
                    setSpareTimeShow(itemView);
                }
            });
        }
    }

    @Override
    public void onEvent(String event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case "onOptionSelect":
                // An option change on an existing item is sent at once when not in editing mode;
                // otherwise it waits for the normal save.
                if (entityId != 0 && !isCreating) {
                    onUpdate();
                }
                break;
        }
    }

    @Override
    protected boolean isDataResult(String event) {
        return SET_DETAIL_KEY.equals(event);
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        Integer integer = Integer.valueOf(shopId);
        Integer integer1 = Integer.valueOf(entityId);
        // The update sends bean, using the shop id from app data and this page's entityId.
        presenter.updateShopPlatformItem(integer, integer1, bean);
    }

    @Override
    public void onDataLoaded(String event, Object data) {
        super.onDataLoaded(event, data);
        // Only the updateShopPlatformItem reply closes the page, returning RESULT_OK.
        if (Constants.DATASET_TYPE.SHOP_API.updateShopPlatformItem.toString().equals(event)) {
            showLongToast("提交成功！");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
