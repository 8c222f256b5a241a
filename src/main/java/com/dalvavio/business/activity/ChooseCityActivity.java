/*
 * Shows a window-height list for picking one entry at one of three levels: open cities, the
 * districts of a city, or a third level for a city and district. The "type" extra decides which
 * CityPresenter request runs in initViews. The presenter's answer comes back through
 * setResultData, which stores the list and rebuilds the adapter through showList. Tapping a row
 * puts its id and name into the result intent and finishes with a slide-out animation, while
 * cancel finishes without setting a result.
 */
package com.dalvavio.business.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.presenter.CityPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.GeneralItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BusinessBaseActivity {
    /**
     * Level codes carried in the "type" extra; any other value, including the default 0, selects
     * the third level.
     */
    public static final int TYPE_OPEN_CITY = 10;
    public static final int TYPE_DISTRICT = 20;
    private CityPresenter cityPresenter;
    private MnjBaseRecyclerView recycleView;
    private List<GeneralItem> openCityList;
    private List<GeneralItem> districtList;
    private List<GeneralItem> otherList;
    private int type;
    private int city;
    private int district;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_choose_city);
        // Full width but wrap-content height, so the window only grows as tall as its list.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        cityPresenter = new CityPresenter(this);
        // Missing extras default to 0, so an intent without "type" asks for the third level using
        // city 0 and district 0.
        type = getIntent().getIntExtra("type", 0);
        city = getIntent().getIntExtra("city", 0);
        district = getIntent().getIntExtra("district", 0);
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected void initViews() {
        recycleView = findView(R.id.recycle_view);
        Button btnCancel = findView(R.id.btn_cancel);
        Button btnConfirm = findView(R.id.btn_confirm);
        recycleView.setCanLoadMore(false);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        if (type == TYPE_OPEN_CITY) {
            cityPresenter.getOpenCity();
        } else if (type == TYPE_DISTRICT) {
            cityPresenter.getDistrict(city);
        } else {
            cityPresenter.getCircle(city, district);
        }

    }

    @Override
    public void setResultData(String key, Object value) {
        super.setResultData(key, value);
        // Keys are matched ignoring case, and any key other than the two named ones is cast and
        // stored as the third-level list.
        if ("getOpenCity".equalsIgnoreCase(key)) {
            openCityList = (List<GeneralItem>) value;
            showList();
        } else if ("getDistrict".equalsIgnoreCase(key)) {
            districtList = (List<GeneralItem>) value;
            showList();
        } else {
            otherList = (List<GeneralItem>) value;
            showList();
        }
    }

    private void showList() {
        // Show the list that matches the requested level
        List models = null;
        // The list shown is chosen by the requested type, not by which key just arrived, so a
        // reply for another level is stored but not displayed.
        if (type == TYPE_OPEN_CITY) {
            models = openCityList;
        } else if (type == TYPE_DISTRICT) {
            models = districtList;
        } else {
            models = otherList;
        }
        // A new adapter is built on every reply, and the cast requires the presenter to have
        // delivered an ArrayList.
        MultiTypeAdapter adapter = new MultiTypeAdapter((ArrayList) models) {

            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) ChooseCityActivity.this.getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.city_item_view, parent, false);
                return new ItemViewHolder(view);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The row's item is read from the view tag stored under R.id.data rather than
                // looked up by position.
                final GeneralItem item = (GeneralItem) holder.itemView.getTag(R.id.data);
                final TextView areaDes = ViewHelper.findView(holder.itemView, R.id
                        .select_city_name);
                areaDes.setText(item.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The caller reads the choice back from the "id" (as an int via
                        // NumberUtils) and "name" extras.
                        intent.putExtra("id", NumberUtils.intValue(item.getId()));
                        intent.putExtra("name", item.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                        activity.overridePendingTransition(R.anim.bottom_out, 0);
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes with the same slide-out animation as a row tap, while confirm does
        // nothing.
        if (id == R.id.btn_cancel) {
            finish();
            activity.overridePendingTransition(R.anim.bottom_out, 0);
        } else if (id == R.id.btn_confirm) {
        }
    }
}
