/*
 * Shows the entries behind one report category, grouped under date labels, with a fixed header
 * showing the category total. initParams reads the name, amount, JSON items and type that a row
 * tap in AccountReportsActivity sends. initViews parses the JSON into CashGroupedItem groups and
 * flattens them into one list mixing ValueItem date labels with CashSimpleItem rows, then hands
 * that list to the adapter from createAdapter. createEmptyHolder and bindEmpty render the date
 * labels, createItemHolder and bindItem render the entries, and onFixHeaderReady fills the header.
 */
package com.dalvavio.business.activity.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashGroupedItem;
import io.swagger.client.model.CashSimpleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountTypeDetailActivity extends MnjBaseActivity {
    private String amount;
    private String itemsJson;
    private String accountName;
    private String type;


    @Override
    protected void initParams() {
        accountName = getIntent().getStringExtra("name");
        amount = getIntent().getStringExtra("amount");
        itemsJson = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {

        setTopBarCenterText(accountName);
        // Gson returns null for a null string, so a missing "data" extra would make the size()
        // call below throw.
        List<CashGroupedItem> cashGroupedItemList = MNJBaseApplication.getGson().fromJson(itemsJson, new TypeToken<List<CashGroupedItem>>() {
        }.getType());

        // date labels followed by the entries of that date
        List valueItems = new ArrayList<>();
        // Used only as a set of dates already labelled. A date that reappears in a later group
        // gets no second label. For groups A(d1), B(d2), C(d1) the list becomes d1, A's items, d2,
        // B's items, C's items, so C's entries sit under the d2 label.
        Map<String, String> dataList = new HashMap<>();
        for (int i = 0; i < cashGroupedItemList.size(); i++) {
            CashGroupedItem cashGroupedItem = cashGroupedItemList.get(i);
            String date = cashGroupedItem.getDate();
            List<CashSimpleItem> items = cashGroupedItem.getItems();
            if (!dataList.containsKey(date)) {
                valueItems.add(new ValueItem(date));
                dataList.put(date, date);
            }
            valueItems.addAll(items);
        }
        MultiTypeAdapter adapter = createAdapter();
        // Clears before adding, so the adapter holds exactly this intent's items.
        adapter.clear2();
        adapter.addItems(valueItems);
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(R.color.content_bg);
        }
    }

    /**
     * All data comes from intent extras, so the loading indicator is hidden as soon as loading
     * would begin.
     */
    @Override
    public void beginLoading() {
        hideLoading();
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected void onFixHeaderReady(FrameLayout headerLayout) {
        super.onFixHeaderReady(headerLayout);
        View view = View.inflate(getContext(), R.layout.account_type_detail_header, headerLayout);
        TextView paymentAmount = (TextView) view.findViewById(R.id.tv_all_payment);
        TextView accountTitle = (TextView) view.findViewById(R.id.tv_account_title);
        // A missing "type" extra makes equals throw. Any value other than INCOME gets the expense
        // title.
        if (type.equals("INCOME")) {
            accountTitle.setText("总收入 (元)");
        } else {
            accountTitle.setText("总支出 (元)");
        }
        paymentAmount.setText(amount);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_account_type_label, null);
        return new ValueViewHolder(view);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.account_type_child_items, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        // Label rows carry a ValueItem whose `item` is the date string taken from the group.
        ValueItem valueItem = (ValueItem) holder.itemView.getTag(R.id.data);
        String dateTime = (String) valueItem.item;
        TextView labelTv = (TextView) ViewHelper.findView(holder.itemView, R.id.label_tv);
        labelTv.setText(dateTime);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Shows the entry's name and amount exactly as the server strings give them, with no
        // formatting.
        CashSimpleItem cashSimpleItem1 = (CashSimpleItem) holder.itemView.getTag(R.id.data);
        TextView accountTypeText = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_account_type);
        TextView accountAmount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_payment_amount);
        accountTypeText.setText(cashSimpleItem1.getName());
        accountAmount.setText(cashSimpleItem1.getAmount());
    }


    @Override
    protected void initData() {

    }
}
