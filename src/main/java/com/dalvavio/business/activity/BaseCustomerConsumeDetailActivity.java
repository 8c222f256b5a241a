/*
 * Shows one consume or cashier record as a list of detail rows. Loading the page calls
 * requestDetail, which calls loadConsumeDetail so the subclass can send the request. When a result
 * comes back through setResultData and isDetailResult accepts its key, the data is kept in detail,
 * turned into items by buildItems and put into the list adapter. Each OrderDetailItem uses its
 * input type as its view type. onCreateViewHolder builds a group title or a three-text row for
 * that type, and onBindViewHolder fills it; any other item falls back to the base handling.
 */
package com.dalvavio.business.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.bean.OrderDetailItem;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费、收银记录详情的基类. 页面打开或下拉刷新时请求详情(requestDetail/loadConsumeDetail),
 * 返回的详情由子类转换为条目(buildItems/buildDetailItems)显示在列表中.
 * <p>
 * 条目为 OrderDetailItem 时按其类型显示: 104 分组标题, 102 人员(客户、美容师),
 * 其它为 "标题: 内容" 一行, 有提示时在右侧显示; ValueItem 为分隔空行.
 *
 * @param <T> 详情数据的类型
 */
public abstract class BaseCustomerConsumeDetailActivity<T> extends BusinessBaseActivity {

    /**
     * View type for group titles. onCreateViewHolder tests it before the row range, so a label is
     * never built as a three-text row.
     */
    private static final int TYPE_LABEL = OrderDetailItem.TYPE_LABEL;
    /**
     * Items whose input type equals OrderDetailItem.TYPE_DATE are drawn as person rows by
     * onBindViewHolder.
     */
    private static final int TYPE_PERSON = OrderDetailItem.TYPE_DATE;

    /**
     * 最近一次返回的详情.
     */
    protected T detail;

    @Override
    protected void initViews() {
        // The base initViews runs first, then initTitleBar. Because initComponents calls initData
        // before initViews, the title can use data that has already been read.
        super.initViews();
        initTitleBar();
    }

    /**
     * 设置标题栏.
     */
    protected void initTitleBar() {
    }

    public void setTitleText(String title) {
        setTopBarCenterText(title);
    }

    @Override
    public void loadData() {
        // super.loadData resets paging and calls loadItems, and requestDetail then sends the
        // detail request, so the detail is fetched again each time loadData runs.
        super.loadData();
        requestDetail();
    }

    /**
     * 请求详情.
     */
    public void requestDetail() {
        loadConsumeDetail();
    }

    /**
     * 按记录的类别请求消费详情.
     */
    public void loadConsumeDetail() {
    }

    @Override
    public void setResultData(String key, Object data) {
        super.setResultData(key, data);
        // Only keys that isDetailResult accepts change the list. All three default checks return
        // false, so nothing is shown until a subclass overrides at least one of them.
        if (isDetailResult(key)) {
            // This cast is unchecked. A result of another type does not fail here but later, where
            // detail is used as T.
            detail = (T) data;
            MultiTypeAdapter adapter = getListAdapter();
            adapter.clearItems(false);
            adapter.addItems(buildItems(detail), false);
            // One notifyDataSetChanged follows both the clear and the add, so the whole list is
            // redrawn once with the new items.
            adapter.notifyDataSetChanged();
            // This runs after the new items are in, so the empty view reflects the fresh list, for
            // example an empty buildItems result.
            updateEmptyView(adapter);
        }
    }

    /**
     * 返回的数据是否为本页的详情.
     */
    protected boolean isDetailResult(String key) {
        // A key that matches any one of the detail, group-card purchase or cashier checks is
        // accepted.
        return isValidCategory(key) || isOnlineGroupCardBuy(key) || matchesCashierDetailApi(key);
    }

    /**
     * 消费详情: 返回的数据是否属于可显示的消费类别.
     */
    protected boolean isValidCategory(String key) {
        return false;
    }

    /**
     * 拼团疗程购买详情: 返回的数据是否为拼团疗程的详情.
     */
    protected boolean isOnlineGroupCardBuy(String key) {
        return false;
    }

    /**
     * 收银详情: 返回的数据是否为收银详情接口的结果.
     */
    protected boolean matchesCashierDetailApi(String key) {
        return false;
    }

    /**
     * 把详情转换为列表条目.
     */
    protected List<Object> buildItems(T detail) {
        // By default this returns exactly what buildDetailItems returns; a subclass can override
        // it to wrap or change that list.
        return buildDetailItems(detail);
    }

    protected List<Object> buildDetailItems(T detail) {
        // The default empty list leaves the page showing its empty view.
        return new ArrayList<>();
    }

    protected MultiTypeAdapter getListAdapter() {
        return createAdapter();
    }

    public int getResColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getListAdapter().getItem(position);
        if (item instanceof OrderDetailItem) {
            // The item's input type becomes the view type, so the range checks in
            // onCreateViewHolder and onBindViewHolder decide its layout.
            return ((OrderDetailItem) item).getInputType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        // 分隔空行
        View view = LayoutInflater.from(this).inflate(R.layout.item_component_label, parent, false);
        // The view is inflated with attachToRoot false because RecyclerView adds the view itself.
        return new ValueViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LABEL) {
            TextView label = createText(14, Color.parseColor("#999999"));
            int padding = DensityUtils.dp2px(this, 15);
            // Label padding is 15dp on the left, top and right and 8dp on the bottom, on a light
            // grey full-width background.
            label.setPadding(padding, padding, padding, DensityUtils.dp2px(this, 8));
            label.setBackgroundColor(Color.parseColor("#f8f8f8"));
            label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(label);
        } else if (viewType >= OrderDetailItem.TYPE_TEXT && viewType <= TYPE_LABEL) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            int padding = DensityUtils.dp2px(this, 15);
            // Row padding is 15dp at the sides and 12dp at the top and bottom.
            row.setPadding(padding, DensityUtils.dp2px(this, 12), padding, DensityUtils.dp2px(this, 12));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The children are added in the order title, value, hint. onBindViewHolder reads them
            // back by index 0, 1 and 2, so this order must not change.
            row.addView(createText(15, Color.parseColor("#999999")));
            TextView value = createText(15, Color.parseColor("#333333"));
            // The value view has zero width and weight 1, so it takes whatever width the title and
            // hint leave over.
            row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(createText(15, Color.parseColor("#333333")));
            return new ItemViewHolder(row);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    private TextView createText(int sizeSp, int color) {
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        return text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.onBindViewHolder(holder, position, viewType);
        Object data = holder.itemView.getTag(R.id.data);
        // Rows that do not hold an OrderDetailItem, such as spacer rows, are left as the base
        // bound them.
        if (!(data instanceof OrderDetailItem)) {
            return;
        }
        OrderDetailItem item = (OrderDetailItem) data;
        if (viewType == TYPE_LABEL) {
            ((TextView) holder.itemView).setText(item.getTitle());
        } else if (viewType >= OrderDetailItem.TYPE_TEXT && viewType < TYPE_LABEL) {
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView title = (TextView) row.getChildAt(0);
            TextView value = (TextView) row.getChildAt(1);
            TextView hint = (TextView) row.getChildAt(2);
            if (viewType == TYPE_PERSON) {
                // 人员条目: 姓名(regex)和头衔(placeholder)
                OrderDetailItem.InputRule person = item.getRule();
                title.setText("");
                // A missing rule or a null field is shown as empty text. The hint in person rows
                // uses a fixed grey rather than the item's hint color.
                value.setText(person == null || person.getRegex() == null ? "" : person.getRegex());
                value.setTextColor(item.getTextColor());
                hint.setText(person == null || person.getPlaceholder() == null ? "" : person.getPlaceholder());
                hint.setTextColor(Color.parseColor("#999999"));
            } else {
                title.setText(item.getTitle());
                // A null value or hint becomes empty text, which also overwrites text left behind
                // in a recycled row.
                value.setText(item.getValue() == null ? "" : item.getValue());
                value.setTextColor(item.getTextColor());
                hint.setText(item.getHint() == null ? "" : item.getHint());
                hint.setTextColor(item.getHintColor());
            }
        }
    }
}
