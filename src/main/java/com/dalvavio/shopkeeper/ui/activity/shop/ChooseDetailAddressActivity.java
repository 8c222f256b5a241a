/*
 * Shows a bottom-anchored picker with three lists for province, city and district, and returns the
 * chosen entries as JSON. The province and city lists are filled from the tree that CityPresenter
 * returns. The incoming "ids" extra names the province and city to preselect, and selectDefaults
 * turns those ids into list positions once the tree arrives. The three selected* indices are
 * shared state: each adapter reads its index to highlight a row and writes it on click, and
 * submitSelection reads all three to build the result.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.AddressDetail;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.CityPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.GeneralTreeItem;

import java.util.List;

public class ChooseDetailAddressActivity extends ShopKeeperBaseActivity {
    private MnjBaseRecyclerView provinceView, cityView, districtView;
    private CityPresenter addressPresenter;

    private ProvinceAdapter provinceAdapter;
    /**
     * These are positions in the current province, city and district adapter lists, not ids. Lower
     * levels are reset to 0 whenever a higher level is clicked.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;
    private int selectedDistrict = 0;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private TextView cancelView, confirmView;

    /**
     * These are the ids to preselect, taken from the "ids" extra. Each one keeps "0" when the
     * extra does not supply it.
     */
    private String provinceCode = "0";
    private String cityCode = "0";


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_choose_detail_address);

        // Full width, content height and bottom gravity make the window sit at the bottom of the
        // screen like a sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();

        // The expected form is "provinceId,cityId". For example, "12,345" gives provinceCode "12"
        // and cityCode "345". A null extra, or a value with one part, throws. The exception is
        // only printed, and any code not yet assigned keeps its "0" default.
        String ids = getIntent().getStringExtra("ids");
        try {
            provinceCode = ids.split(",")[0];
            cityCode = ids.split(",")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        addressPresenter = new CityPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        provinceView = (MnjBaseRecyclerView) findViewById(R.id.rv_province);
        cityView = (MnjBaseRecyclerView) findViewById(R.id.rv_city);
        districtView = (MnjBaseRecyclerView) findViewById(R.id.rv_district);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);

        initRecyclerViews();
    }

    @Override
    protected void initData() {
        super.initData();

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void initRecyclerViews() {
        // The tree comes back through setResultData, where it fills provinceAdapter and
        // cityAdapter. addressPresenter, created in initHelpers, has to exist by this point.
        addressPresenter.getAllProvinceAndCity();

        // 创建省份列表的Adapter
        provinceAdapter = new ProvinceAdapter();
        provinceView.setCanLoadMore(false);
        provinceView.setLayoutManager(new LinearLayoutManager(this));
        provinceView.setAdapter(provinceAdapter);

        // 创建城市列表的Adapter
        cityAdapter = new CityAdapter();
        cityView.setCanLoadMore(false);
        cityView.setLayoutManager(new LinearLayoutManager(this));
        cityView.setAdapter(cityAdapter);

        // 创建地区列表的Adapter
        districtAdapter = new DistrictAdapter();
        districtView.setCanLoadMore(false);
        districtView.setLayoutManager(new LinearLayoutManager(this));
        districtView.setAdapter(districtAdapter);
        // The district list starts hidden. Its adapter is filled only by a "getDistrict" result.
        districtView.setVisibility(View.GONE);
    }

    @Override
    public void setResultData(String tag, Object data) {
        super.setResultData(tag, data);

        // For the province tree, the items are appended to the province list and the first
        // province's cities are shown. Then selectDefaults moves the selection to the ids from the
        // intent. A null result leaves every list untouched.
        if ("getAllProviceAndCity".equals(tag)) {
            if (data == null) {
                return;
            }

            List<GeneralTreeItem> items = (List<GeneralTreeItem>) data;
            provinceAdapter.getItems().addAll(items);
            provinceAdapter.notifyDataSetChanged();
            if (items.size() > 0) {
                showCities(items, 0);
            }
            selectDefaults(items);
        }

        // A district result replaces the whole list and scrolls back to the top, so the new list
        // is seen from its start.
        if ("getDistrict".equals(tag)) {
            List<GeneralItem> items = (List<GeneralItem>) data;
            districtAdapter.getItems().clear();
            districtAdapter.getItems().addAll(items);
            districtAdapter.notifyDataSetChanged();
            districtView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Finds the province whose id equals provinceCode, then the child city whose id equals
     * cityCode, and stores their positions. For example, if the province at index 3 has id 12 and
     * its child at index 1 has id 345, then selectedProvince becomes 3 and selectedCity becomes 1.
     * When nothing matches, the indices keep their current values. The city list is rebuilt before
     * scrolling to selectedCity, because showCities scrolls it to the top.
     */
    private void selectDefaults(List<GeneralTreeItem> items) {
        for (GeneralTreeItem province: items) {
            if (province.getId() == NumberUtils.parseInt(provinceCode)) {
                selectedProvince = items.indexOf(province);
                for (GeneralTreeItem city: province.getItems()) {
                    if (city.getId() == NumberUtils.parseInt(cityCode)) {
                        selectedCity = province.getItems().indexOf(city);
                        break;
                    }
                }
                break;
            }
        }

        provinceView.getLayoutManager().scrollToPosition(selectedProvince);
        showCities(items, selectedProvince);
        cityView.getLayoutManager().scrollToPosition(selectedCity);
    }

    /**
     * Replaces the city list with the children of the province at the given index, after scrolling
     * to the top. The parameter shadows the field, so calling this does not change the selection.
     */
    private void showCities(List<GeneralTreeItem> items, int selectedProvince) {
        cityView.getLayoutManager().scrollToPosition(0);

        // 刷新城市列表
        List<GeneralTreeItem> cities = items.get(selectedProvince).getItems();
        cityAdapter.getItems().clear();
        cityAdapter.getItems().addAll(cities);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing without setResult leaves the caller with the default RESULT_CANCELED, and
            // the bottom_out animation plays on the way out.
            case R.id.tv_cancel:
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
            case R.id.tv_confirm:
                submitSelection();
                break;
        }
    }

    /**
     * Builds an AddressDetail from the three selected indices and returns it as JSON in the "data"
     * extra with RESULT_OK. With no provinces loaded, it returns and the screen stays open. City
     * fields are set only when the chosen province has children. District fields are set only when
     * the district list is non-empty.
     */
    private void submitSelection() {
        AddressDetail data = new AddressDetail();

        List<GeneralTreeItem> provinces = provinceAdapter.getItems();
        List<GeneralItem> districts = districtAdapter.getItems();

        if (provinces.size() == 0) {
            return;
        }

        // 设置省的信息
        GeneralTreeItem province = provinces.get(selectedProvince);
        data.setProvinceId(province.getId());
        data.setProvinceName(province.getName());

        // 设置城市的信息
        List<GeneralTreeItem> cities = province.getItems();
        if (cities != null && cities.size() > 0) {
            GeneralTreeItem city = cities.get(selectedCity);
            data.setCityId(city.getId());
            data.setCityName(city.getName());
        }

        if (districts.size() > 0) {
            GeneralItem district = districts.get(selectedDistrict);
            data.setDistrictId(district.getId());
            data.setDistrictName(district.getName());
        }

        // 封装传递的数据
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(data));
        setResult(RESULT_OK, intent);
        finish();
        host.overridePendingTransition(R.anim.bottom_out, 0);
    }


    /**
     * 省份列表的Adapter
     */
    private class ProvinceAdapter extends MultiTypeAdapter {

        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(ChooseDetailAddressActivity.this);
            View row = inflater.inflate(R.layout.item_detail_address, parent, false);
            return new ItemViewHolder(row);
        }

        /**
         * Reads the province from the row's R.id.data tag. A click selects that row, resets city
         * and district to 0, repaints the list and loads that province's cities.
         */
        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View row = holder.itemView;
            final GeneralTreeItem item = (GeneralTreeItem) row.getTag(R.id.data);

            TextView cityName = (TextView) ViewHelper.findView(row, R.id.select_city_name);
            cityName.setText(item.getName());

            // The colour is set in both branches so a recycled row never keeps an old highlight.
            if (position == selectedProvince) {
                cityName.setTextColor(Color.parseColor("#c3a373"));
            } else {
                cityName.setTextColor(Color.parseColor("#323232"));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedProvince = position;
                    selectedCity = 0;
                    selectedDistrict = 0;
                    // Rebinding every row moves the highlight off the previously selected
                    // province.
                    notifyDataSetChanged();
                    showCities(getItems(), position);
                }
            });
        }
    }

    /**
     * 城市列表的Adapter
     */
    private class CityAdapter extends MultiTypeAdapter {
        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(ChooseDetailAddressActivity.this);
            View row = inflater.inflate(R.layout.item_detail_address, parent, false);
            return new ItemViewHolder(row);
        }

        /**
         * Highlights the row that matches selectedCity. A click selects the city and resets the
         * district to 0, but does not load that city's districts.
         */
        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View row = holder.itemView;
            final GeneralTreeItem item = (GeneralTreeItem) row.getTag(R.id.data);

            TextView cityName = (TextView) ViewHelper.findView(row, R.id.select_city_name);
            cityName.setText(item.getName());

            if (position == selectedCity) {
                cityName.setTextColor(Color.parseColor("#c3a373"));
            } else {
                cityName.setTextColor(Color.parseColor("#323232"));
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCity = position;
                    selectedDistrict = 0;
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * 地区列表的Adapter
     */
    private class DistrictAdapter extends MultiTypeAdapter {
        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(ChooseDetailAddressActivity.this);
            View row = inflater.inflate(R.layout.item_detail_address, parent, false);
            return new ItemViewHolder(row);
        }

        /**
         * A click here only changes selectedDistrict and repaints. submitSelection reads that
         * index later.
         */
        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View row = holder.itemView;
            final GeneralItem item = (GeneralItem) row.getTag(R.id.data);

            TextView cityName = (TextView) ViewHelper.findView(row, R.id.select_city_name);
            cityName.setText(item.getName());

            if (position == selectedDistrict) {
                cityName.setTextColor(Color.parseColor("#c3a373"));
            } else {
                cityName.setTextColor(Color.parseColor("#323232"));
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDistrict = position;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
