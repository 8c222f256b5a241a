/*
 * Shows the shop's online service items and returns the user's choice as a JSON string in the
 * "data" extra. The "type" extra picks the mode: 20 allows several choices and adds a select-all
 * footer, while 23 keeps at most one item selected. Choices live in selectedServices, keyed by
 * item id. applyResultData seeds that map on load, either from the "id" extra or, in mode 20 with
 * no such extra, with every item. submitSelection turns the choice into JSON, and an empty array
 * in the result means everything was selected.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.RequestOptions;

/**
 * 上线项目列表:把选中的项目转换为json数据返回，每项为 [id, 名称, 类型]
 */
public class ServiceListActivity extends ShopKeeperBaseActivity {
    public static final int SELECT_REQUEST_CODE = 100;

    public static final int SELECT_RESULT_CODE = 200;
    /**
     * Ids to preselect, taken from the launching intent; null when the extra is absent. The list
     * is cleared after the first load, so later refreshes keep the user's own choice instead.
     */
    private ArrayList<Integer> selectedIds;
    /**
     * True only in mode 20 when no ids were passed; the first applyResultData uses it and then
     * resets it.
     */
    private boolean selectAll = false;
    private ShopPresenter presenter;
    /**
     * Keyed by item id so bindItem and the click handler can test membership with one lookup; its
     * size is compared with the adapter count to detect select-all.
     */
    private SparseArray<ServiceSimpleItem> selectedServices = new SparseArray<>();

    /**
     * Set only in mode 20, where onBaseContentReady inflates the footer; in mode 23 it stays null,
     * which is why initViews checks it.
     */
    private ImageView selectAllIcon;

    //列表类型：20 可多选并全选；23 只能单选
    private int listType = 20;

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        presenter = new ShopPresenter(this);
        selectedIds = getIntent().getIntegerArrayListExtra("id");
        listType = getIntent().getIntExtra("type", 20);
        // In mode 23 selectAll stays false, so a missing id list preselects nothing.
        if (listType == 20) {
            selectAll = selectedIds == null;
        }
    }

    @Override
    protected void initViews() {
        super.initParams();
        setTopBarCenterText("上线项目");
        setTopBarRightText("确定");
        if (selectAllIcon != null) {
            selectAllIcon.setImageResource(selectAll ? R.drawable.icon_s : R.drawable.icon_ds);
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.adapter_promo_service_item, parent,
            false);

        return new ItemViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ServiceSimpleItem item = (ServiceSimpleItem) holder.itemView.getTag(R.id.data);
        TextView textView = (TextView) ViewHelper.findView(holder.itemView, R.id.service_title);
        ImageView icon = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_choose_service);
        textView.setText(item.getName());
        Integer id = item.getId();
        // The icon shows membership in selectedServices, so notifyDataSetChanged after any change
        // redraws every row's state.
        ServiceSimpleItem select = selectedServices.get(id);
        if (select != null) {
            icon.setImageResource(R.drawable.icon_s);
        } else {
            icon.setImageResource(R.drawable.icon_ds);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceSimpleItem item = (ServiceSimpleItem) view.getTag(R.id.data);

                Integer id = item.getId();
                ServiceSimpleItem select = selectedServices.get(id);

                //单选时先清空已选项目
                if (listType == 23) selectedServices.clear();

                // In mode 23 the map was just emptied, so a tap on an unselected item makes it the
                // only selection and a tap on the same stored instance puts it back. When a
                // different instance with that id was stored, for example after a reload, the
                // delete branch runs and nothing stays selected. In mode 20 a tap simply toggles
                // the item.
                if (select == null) {
                    selectedServices.put(id, item);
                } else if (listType == 23) {
                    if (select == item) {
                        selectedServices.put(id, item);
                    } else {
                        selectedServices.delete(id);
                    }
                } else {
                    selectedServices.delete(id);
                }

                // Only mode 20 has the footer icon, so this check keeps mode 23 from touching a
                // null view.
                if (listType == 20)
                    selectAllIcon.setImageResource(isAllSelected() ? R.drawable.icon_s
                        : R.drawable.icon_ds);
                createAdapter().notifyDataSetChanged();
            }
        });
        //设置最后一条的下边距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView
            .getLayoutParams();
        // Only the last row gets a 47dp bottom margin; other rows are reset to 0 because recycled
        // holders keep the params of the row they showed before.
        if (createAdapter().getItemCount() == position + 1) {
            layoutParams.bottomMargin = DensityUtils.dip2px(host, 47.0F);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

    }

    private boolean isAllSelected() {
        // Mode 23 never counts as all selected. In mode 20, equal counts mean all are selected, so
        // with zero loaded items an empty selection also counts as all.
        return listType != 23 && (selectedServices.size() == createAdapter().getItemCount());
    }

    @Override
    public void beginLoading() {
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        // Passes the fixed arguments "1", 1000 and 0 for the current shop, with cacheFirst set on
        // the request options.
        presenter.getItemsByShopWithOptions(MNJApplication.getShopId(), "1", 1000, 0, params);

    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        submitSelection();
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无上线项目";
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_account_nothing;
    }

    /**
     * 提交选择
     */
    private void submitSelection() {
        JSONArray data = new JSONArray();
        // Each selected item becomes [id, name, itemType]. When everything is selected no entries
        // are written and the result is "[]"; for example, two of five chosen gives two inner
        // arrays, while all five gives [].
        if (!isAllSelected()) {
            int i = 0;
            for (int size = selectedServices.size(); i < size; i++) {
                ServiceSimpleItem item = selectedServices.valueAt(i);
                JSONArray array = new JSONArray();
                array.put(item.getId());
                array.put(item.getName());
                array.put(item.getItemType());
                data.put(array);
            }
        }
        // With nothing chosen and not all selected, a toast shows and the screen stays open.
        // Otherwise RESULT_OK is set with the JSON string and the screen finishes.
        if (data.length() < 1 && !isAllSelected()) {
            showLongToast("你还没有选择项目喔");

        } else {
            Intent intent = new Intent();
            intent.putExtra("data", data.toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onBaseContentReady(FrameLayout content) {
        super.onBaseContentReady(content);
        if (listType == 20) {
            // Passing content as the root attaches the footer to content, and View.inflate then
            // returns content, so the lookups below search the whole content frame.
            View alterView = View.inflate(host, R.layout.adapter_promo_service_footer, content);
            selectAllIcon = (ImageView) ViewHelper.findView(alterView, R.id.iv_select_all);

            ViewHelper.findView(alterView, R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles: if not everything is selected it adds every adapter item
                    // to the map, otherwise it clears the map.
                    MultiTypeAdapter adapter = createAdapter();
                    boolean isSelectAll = isAllSelected();
                    if (!isSelectAll) {
                        int i = 0;
                        for (int size = adapter.getItemCount(); i < size; i++) {
                            ServiceSimpleItem item = (ServiceSimpleItem) adapter.getItem(i);
                            selectedServices.put(item.getId(), item);
                        }
                    } else {
                        selectedServices.clear();
                    }
                    adapter.notifyDataSetChanged();
                    selectAllIcon.setImageResource(isAllSelected() ? R.drawable.icon_s : R.drawable.icon_ds);
                }
            });
        }
    }

    @Override
    protected void applyResultData(String type, Object data) {
        // An item is added when select-all is pending or its id is in selectedIds. After the first
        // load selectAll is false and selectedIds is empty, so later loads add nothing and the
        // earlier choices stay in the map as the instances stored then.
        for (ServiceSimpleItem item : (List<ServiceSimpleItem>) data) {
            if (selectAll || isPreselected(item)) {
                selectedServices.put(item.getId(), item);
            }
        }
        // This clears the list object taken from the intent extra itself.
        if (selectedIds != null) selectedIds.clear();
        selectAll = false;
        super.applyResultData(type, data);
    }

    private boolean isPreselected(ServiceSimpleItem item) {
        // A linear scan that compares int values, so boxed Integers from different sources still
        // match; a null or empty list preselects nothing.
        if (selectedIds != null && !selectedIds.isEmpty()) {
            Integer id = item.getId();
            for (Integer selectedId : selectedIds) {
                if (selectedId.intValue() == id.intValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
