/*
 * Customer picker built on the base paged customer manager, working in single or multi-select
 * mode. In single mode a row tap returns the customer's name, id and phone. In multi mode, row
 * taps and a select-all footer edit the shared selectedIds list, and the top bar's confirm returns
 * the chosen customers as a JSON list under "data". Searching hands the first page's customers,
 * plus the current selection in multi mode, to CommonMultiCustomerSearchActivity or
 * CommonSingleCustomerSearchActivity. onActivityResult turns their results into this screen's
 * result in the same shapes.
 */
package com.dalvavio.business.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.customer.BaseCustomerManageViewPagerActivity;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose: 客户列表页面. 可以用于多选, 可以用于单选.
 */
public class CustomerListActivity extends BaseCustomerManageViewPagerActivity {

    /**
     * Values of the "type" extra; only singleTypeKey is checked, so any other value, or none,
     * means multi-select.
     */
    public static final String singleTypeKey = "type_single";
    public static final String multiTypeKey = "type_multi";
    /**
     * Request codes that tell the two search screens' results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_MULTI = 0;
    private static final int REQUEST_CODE_SINGLE = 1;

    /**
     * Ticked customer ids, shared by every page and passed to the multi search screen.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean multiType;
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        List<Integer> idList = JsonUtils.fromJson(intent.getStringExtra("ids"), new TypeToken<List<Integer>>() {
        });
        // When fromJson gives null, the selection starts empty.
        if (idList != null) {
            selectedIds.addAll(idList);
        }
        multiType = !singleTypeKey.equals(type);
        // multiSelect is set before super.onCreate; initViews and onFixFooterReady read it, so it
        // must already hold the caller's mode.
        multiSelect = multiType;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        topBarRight.setVisibility(View.INVISIBLE);
        setTopBarCenterText("选择客户");
        setTopBarRightText("确定");
        if (multiSelect) {
            // The 60dp bottom padding is added only in multi mode, the same mode in which the
            // select-all footer is inflated.
            viewPager.setPadding(0, 0, 0, DensityUtils.dpToPx(host, 60.0F));
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int type, final int position) {
        super.onBindHeader(holder, type, position);

        final View view = holder.itemView;
        final CustomerItem customer = (CustomerItem) view.getTag(R.id.data);
        // Chat is hidden in both modes; the tick area appears only in multi mode.
        ViewHelper.findView(view, R.id.chat).setVisibility(View.GONE);
        ViewHelper.findView(view, R.id.rl_select).setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        ((ImageView) ViewHelper.findView(view, R.id.iv_select_customer)).setImageResource(isSelected(customer.getCustomerId()) ? R.drawable.icon_s : R.drawable.icon_ds);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi mode toggles the row's id and stays open; single mode returns the customer
                // at once.
                if (multiSelect) {
                    toggleSelection(customer, createAdapters()[position]);
                } else {
                    selectCustomer(customer);
                }
            }
        });
        if (multiSelect) {
            updateSelectAll(position);
        }
    }

    /**
     * Returns name, id and phone extras with RESULT_OK and closes. onActivityResult builds the
     * same extras when the pick is made on the search screen.
     */
    protected void selectCustomer(CustomerItem customer) {
        Intent intent = new Intent();
        intent.putExtra("name", customer.getName());
        intent.putExtra("id", customer.getCustomerId());
        intent.putExtra("phone", customer.getPhone());
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void toggleSelection(CustomerItem customer, MultiTypeAdapter adapter) {
        // Removing on a second tap keeps each id at most once; notifyDataSetChanged then rebinds
        // rows so icons and the footer state update.
        if (selectedIds.contains(customer.getCustomerId())) {
            selectedIds.remove(customer.getCustomerId());
        } else {
            selectedIds.add(customer.getCustomerId());
        }
        adapter.notifyDataSetChanged();
    }

    protected boolean multiSelect = true;

    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        // In single mode nothing is added, not even the base footer, so selectAllIcon stays null;
        // updateSelectAll is called only in multi mode.
        if (multiSelect) {
            super.onFixFooterReady(footer);
            View selectAllLayout = LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.item_select_all, footer, true);
            selectAllIcon = (ImageView) selectAllLayout.findViewById(R.id.iv_select_all);
            selectAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all acts on the current page's adapter only. If every customer there
                    // is ticked it unticks them; otherwise it adds the missing ids without
                    // duplicates. Ids from other pages are kept.
                    MultiTypeAdapter adapter = createAdapters()[currentPage];
                    List<Object> items = adapter.getItems();
                    if (allSelected) {
                        for (Object item : items) {
                            if (item instanceof CustomerItem) {
                                CustomerItem customer = (CustomerItem) item;
                                Integer id = customer.getCustomerId();
                                selectedIds.remove(id);
                            }
                        }
                    } else {
                        for (Object item : items) {
                            if (item instanceof CustomerItem) {
                                CustomerItem customer = (CustomerItem) item;
                                Integer id = customer.getCustomerId();
                                if (!selectedIds.contains(id)) {
                                    selectedIds.add(id);
                                }

                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    private ImageView selectAllIcon;
    private boolean allSelected;

    private void updateSelectAll(int position) {
        // Starts true and turns false at the first customer whose id is not selected. Non-customer
        // entries are skipped, so a page with no customers counts as all selected.
        allSelected = true;
        MultiTypeAdapter adapter = createAdapters()[position];
        for (Object o : adapter.getItems()) {
            if (!(o instanceof CustomerItem)) {
                continue;
            }
            CustomerItem customer = (CustomerItem) o;
            if (!selectedIds.contains(customer.getCustomerId())) {
                allSelected = false;
                break;
            }
        }
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    /**
     * The empty check only short-circuits. For example, id 7 gives true with selection [7] and
     * false with [].
     */
    private boolean isSelected(Integer customerId) {
        return !selectedIds.isEmpty() && selectedIds.contains(customerId);
    }

    @Override
    public void loadPageIfNeeded(int position) {
        super.loadPageIfNeeded(position);
        // Rebinding the page after the base load step makes its rows show the current ticks,
        // including ones changed on another page.
        createAdapters()[position].notifyDataSetChanged();
    }

    @Override
    protected void deleteCustomer(final CustomerItem customerItem) {
        // Do nothing.
    }

    @Override
    protected void distinctAndSort(List originData) {
        // The bundle carries the shop id and name plus the customers from the first adapter as
        // JSON for the search screen.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", requestId);
        bundle.putString("shop_name", shopName);
        List<CustomerItem> currentCustomers = new ArrayList<>();
        for (Object o : createAdapters()[0].getItems()) {
            if (o instanceof CustomerItem) {
                currentCustomers.add((CustomerItem) o);
            }
        }
        bundle.putString("data", JsonUtils.toJson(currentCustomers));
        // Only the multi search receives the current selection as "ids", which it loads in
        // initParams.
        if (multiSelect) {
            bundle.putString("ids", JsonUtils.toJson(selectedIds));
            ActivityNavigator.navigateForResult(host, CommonMultiCustomerSearchActivity.class, REQUEST_CODE_MULTI, bundle);
        } else {
            ActivityNavigator.navigateForResult(host, CommonSingleCustomerSearchActivity.class, REQUEST_CODE_SINGLE, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open with its selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SINGLE) {
                // The single search returns one customer as JSON; it is unpacked into the same
                // name, id and phone extras that selectCustomer sets.
                CustomerItem customerItem = JsonUtils.fromJson(data.getStringExtra("data"), CustomerItem.class);
                Intent intent = new Intent();
                intent.putExtra("name", customerItem.getName());
                intent.putExtra("id", customerItem.getCustomerId());
                intent.putExtra("phone", customerItem.getPhone());
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == REQUEST_CODE_MULTI) {
                // The multi search's intent already holds the "data" JSON list, so it is passed up
                // unchanged.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Confirm with nothing ticked shows a toast saying no contact is chosen and keeps the
        // screen open.
        if (selectedIds.isEmpty()) {
            showLongToast("您尚未选择联系人");
        } else {
            List<CustomerItem> selectedCustomers = new ArrayList<>();
            // Only customers in the first adapter are collected, so a selected id missing there is
            // not returned.
            for (Object item : createAdapters()[0].getItems()) {
                if (item instanceof CustomerItem) {
                    CustomerItem customer = (CustomerItem) item;
                    if (selectedIds.contains(customer.getCustomerId())) {
                        selectedCustomers.add(customer);
                    }
                }
            }
            String data = JsonUtils.toJson(selectedCustomers);
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
