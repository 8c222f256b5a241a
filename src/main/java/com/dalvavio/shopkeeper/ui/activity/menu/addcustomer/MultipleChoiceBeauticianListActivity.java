/*
 * Lets the user pick several beauticians and returns them as a JSON string. It reuses the parent's
 * loading, ordering and row filling, and keeps the choice in selectedMap, which row taps, the
 * select-all footer and the ids preselected by the caller all update. totalCount, taken from the
 * loaded list, decides whether the footer icon shows everything selected. The submit button in the
 * top bar packs the selected items into a JSON array and closes the screen with RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.addcustomer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 多项选择的美容师
public class MultipleChoiceBeauticianListActivity extends BeauticianListActivity {

    /**
     * Holds only selected items: every put stores true and deselecting removes the key, so its
     * size is the selected count. Lookups depend on BeauticianSimpleItem's equals and hashCode.
     */
    private HashMap<BeauticianSimpleItem, Boolean> selectedMap = new HashMap<>();

    private ImageView selectAllFlag;// 全选标志
    /**
     * Mirrors the footer icon; it is recomputed after each row tap and after preselection is
     * applied.
     */
    private boolean allSelected = false;

    private int totalCount;// 总共多少项

    private int bottomMargin;// 最后一个元素的margin，可能被底部的选择按钮遮住了

    /**
     * Ids from the intent's "data" extra; null when the caller passes none, and cleared once they
     * have been applied.
     */
    private ArrayList<Integer> preselectedIds = null;

    @Override
    protected void initViews() {
        super.initViews();
        getRecyclerView().setBackgroundResource(R.color.bg_style_f8f8f8);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();

        setTopBarRightTextRes(R.string.submit);
        preselectedIds = getIntent().getIntegerArrayListExtra("data");
        bottomMargin = DensityUtils.dpToPx(host, 60f);
    }

    @Override
    protected void onFixFooterReady(FrameLayout footerView) {
        super.onFixFooterReady(footerView);

        // The select-all layout is inflated straight into the footer, and selectAllFlag is
        // assigned only here, so the methods that set its icon rely on this having run.
        View selectAllView = View.inflate(host, R.layout.adapter_multiple_choice_select_all, footerView);

        View selectAllLayout = selectAllView.findViewById(R.id.all_rl);
        selectAllFlag = (ImageView) ViewHelper.findView(selectAllView, R.id.flag);


        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first so the icon and setAllChecked both use the new value.
                allSelected = !allSelected;
                if (allSelected) {
                    selectAllFlag.setImageResource(R.drawable.ic_choosed);
                } else {
                    selectAllFlag.setImageResource(R.drawable.ic_unchoose);
                }

                setAllChecked(allSelected);
            }
        });
    }

    private void setAllChecked(boolean isChecked) {

        MultiTypeAdapter adapter = createAdapter();

        // Unchecking clears every selection; checking puts every BeauticianSimpleItem held by the
        // adapter, skipping rows of any other type.
        if (!isChecked) {
            selectedMap.clear();
        } else {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                Object item = adapter.getItem(i);
                if (item instanceof BeauticianSimpleItem) {
                    selectedMap.put((BeauticianSimpleItem) item, isChecked);
                }
            }
        }
        // Redraws all rows so each picks up its new flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);

        BeauticianSimpleItem model = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);
        ImageView flag = (ImageView) holder.itemView.findViewById(R.id.flag);
        // A missing entry means the row is unselected.
        Boolean isChecked = selectedMap.get(model);
        if (isChecked != null && isChecked) {
            flag.setImageResource(R.drawable.ic_choosed);
        } else {
            // Binding any unselected row also shows the footer icon as unselected.
            selectAllFlag.setImageResource(R.drawable.ic_unchoose);
            flag.setImageResource(R.drawable.ic_unchoose);
        }

        // 处理marginBottom问题
        View itemLayout = holder.itemView.findViewById(R.id.beautician_root_id);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemLayout.getLayoutParams();
        // The margin is reset on every other row because row views are recycled; without that, a
        // view that once held the last row would keep the extra space.
        if (position == createAdapter().getItemCount() - 1) {
            layoutParams.bottomMargin = bottomMargin;
        } else {
            layoutParams.bottomMargin = 0;
        }
        itemLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeauticianSimpleItem model = (BeauticianSimpleItem) v.getTag(R.id.data);

                // Toggle: an absent item becomes true, and since a present entry is always true,
                // tapping it again removes the key.
                Boolean selected = selectedMap.get(model);
                if (selected == null) {
                    selectedMap.put(model, true);
                } else {
                    selected = !selected;
                    if (selected) {
                        selectedMap.put(model, selected);
                    } else {
                        selectedMap.remove(model);
                    }
                }
                // All rows are redrawn, not only the tapped one.
                createAdapter().notifyDataSetChanged();

                // Example: with 5 loaded and 4 selected, tapping the fifth makes the size 5, equal
                // to totalCount, so the footer shows everything selected.
                allSelected = selectedMap.size() == totalCount;
                if (allSelected) {
                    selectAllFlag.setImageResource(R.drawable.ic_choosed);
                } else {
                    selectAllFlag.setImageResource(R.drawable.ic_unchoose);
                }
            }
        };
    }

    // 右上方确认
    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        JSONArray jsonArray = new JSONArray();
        try {
            // Entries come out in HashMap order, not in list order.
            for (Map.Entry<BeauticianSimpleItem, Boolean> map : selectedMap.entrySet()) {
                if (map.getValue()) {
                    JSONObject object = new JSONObject();
                    BeauticianSimpleItem item = map.getKey();
                    // Each object carries id, name and img_id.
                    object.put("id", item.getId());
                    object.put("name", item.getName());
                    object.put("img_id", item.getImgId());
                    jsonArray.put(object);
                }
            }
        } catch (Exception e) {
            // If building fails, the objects added before the failure are still sent.
            Log.e("JSONArray", e.getMessage());
        }

        Intent intent = new Intent();
        // The result is the array as JSON text in the "data" extra.
        intent.putExtra("data", jsonArray.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResultData(String typeName, Object data) {
        super.setResultData(typeName, data);
        // totalCount follows the size of any List delivered here.
        if (data instanceof List) {
            totalCount = ((List) data).size();
        }

        // Preselection runs on the first delivery that finds ids; clearing them afterwards stops
        // later deliveries from overriding the user's own choices.
        if (preselectedIds != null && !preselectedIds.isEmpty()) {
            int count = createAdapter().getItemCount();

            for (int i = 0; i < count; i++) {
                Object item = createAdapter().getItem(i);
                if (item instanceof BeauticianSimpleItem) {
                    // Matches by id, so only loaded items whose ids are in the caller's list are
                    // selected; ids with no loaded item are ignored.
                    if (preselectedIds.contains(((BeauticianSimpleItem) item).getId())) {
                        selectedMap.put((BeauticianSimpleItem) item, true);
                    }
                }
            }
            allSelected = selectedMap.size() == totalCount;
            if (allSelected) {
                selectAllFlag.setImageResource(R.drawable.ic_choosed);
            } else {
                selectAllFlag.setImageResource(R.drawable.ic_unchoose);
            }
            preselectedIds.clear();
        }
    }
}
