/*
 * Multi-select customer search screen. It starts from the customer ids already chosen, lets the
 * user tick or untick rows from the base search results or use a select-all footer, and returns
 * the chosen customers as JSON. Row binding, the row click handler and the footer handler all read
 * or write the shared selectedIds list. Each change calls notifyDataSetChanged, and the rebinding
 * that follows redraws every row's tick icon and, through updateSelectAll, the footer icon. Typing
 * in the header schedules a delayed search through the base class handler, and the header's cancel
 * and confirm buttons end the screen through onClick.
 */
package com.dalvavio.business.activity.customer;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.customer.BaseCustomerSearchActivity;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

public class CommonMultiCustomerSearchActivity extends BaseCustomerSearchActivity {

    /**
     * Ids of the ticked customers. It can hold ids that are not in the current result list, and
     * nothing here clears it, so ticks survive new searches.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    private ImageView selectAllIcon;
    /**
     * Set by updateSelectAll on each row bind. The footer click reads it to decide between
     * clearing and filling the selection.
     */
    private boolean allSelected;

    @Override
    protected void initParams() {
        super.initParams();
        // Seeds the selection from the JSON "ids" value, the key CustomerListActivity fills with
        // its own selection before opening this screen, so earlier ticks carry over.
        List<Integer> list = JsonUtils.fromJson(getIntent().getStringExtra("ids"), new TypeToken<List<Integer>>() {
        });
        selectedIds.addAll(list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The base top bar is hidden; cancel and confirm live in the header built in
        // onFixHeaderReady.
        topBar.setVisibility(View.GONE);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        super.bindItem(holder, position);
        final View view = holder.itemView;
        final CustomerItem customer = (CustomerItem) view.getTag(R.id.data);
        // Rows reuse the base layout with the chat button hidden and the select area shown; the
        // icon reflects whether the row's id is in selectedIds.
        view.findViewById(R.id.chat).setVisibility(View.GONE);
        view.findViewById(R.id.rl_select).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.iv_select_customer)).setImageResource(isSelected(customer.getCustomerId()) ? R.drawable.icon_s : R.drawable.icon_ds);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click on a ticked row removes its id, so each id appears at most once.
                if (selectedIds.contains(customer.getCustomerId())) {
                    selectedIds.remove(customer.getCustomerId());
                } else {
                    selectedIds.add(customer.getCustomerId());
                }
                // Rebinding every row refreshes the icons and re-runs updateSelectAll.
                createAdapter().notifyDataSetChanged();
            }
        });
        // Runs on every row bind, so the footer icon follows the latest selection.
        updateSelectAll();
    }


    /**
     * The empty check only short-circuits, so the result equals contains alone. For example, id 5
     * gives true with selection [3, 5] and false with [].
     */
    private boolean isSelected(Integer customerId) {
        return !selectedIds.isEmpty() && selectedIds.contains(customerId);
    }


    /**
     * allSelected ends true only if every adapter item's id is in selectedIds; the first miss
     * stops the loop, and an adapter with no items leaves it true. selectAllIcon is assigned in
     * onFixFooterReady, so the footer must be inflated before rows are bound.
     */
    private void updateSelectAll() {
        allSelected = true;
        MultiTypeAdapter adapter = createAdapter();
        for (CustomerItem o : (List<CustomerItem>) adapter.getItems()) {
            if (!selectedIds.contains(o.getCustomerId())) {
                allSelected = false;
                break;
            }
        }
        selectAllIcon.setImageResource(allSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }


    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        super.onFixFooterReady(footer);
        View selectAllLayout = LayoutInflater.from(CommonMultiCustomerSearchActivity.this).inflate(R.layout.item_select_all, footer, true);
        selectAllIcon = (ImageView) selectAllLayout.findViewById(R.id.iv_select_all);
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiTypeAdapter adapter = createAdapter();
                List<Object> items = adapter.getItems();
                // When everything shown is ticked, a click unticks just the shown customers; ids
                // chosen outside the current results stay selected.
                if (allSelected) {
                    for (Object item : items) {
                        if (item instanceof CustomerItem) {
                            CustomerItem customer = (CustomerItem) item;
                            Integer id = customer.getCustomerId();
                            // id is declared Integer, so this calls List.remove(Object) and
                            // removes by value, not by index.
                            selectedIds.remove(id);
                        }
                    }
                } else {
                    for (Object item : items) {
                        if (item instanceof CustomerItem) {
                            CustomerItem customer = (CustomerItem) item;
                            Integer id = customer.getCustomerId();
                            // Checked before adding so an id never enters the list twice;
                            // remove(Object) drops only one copy, so toggling relies on there
                            // being one.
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

    @Override
    protected void onFixHeaderReady(FrameLayout container) {
        View view = View.inflate(getContext(), R.layout.adapter_search_item_with_confirm, container);
        keyWordEditText = (EditText) view.findViewById(R.id.key_word_et);
        view.findViewById(R.id.tv_cancel_search).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm_search).setOnClickListener(this);
        keyWordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing every pending message before posting means only the last edit within
                // searchDelay reaches the handler. For example, typing three letters quickly
                // yields one search for the full text.
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(127, s.toString());
                handler.sendMessageDelayed(msg, searchDelay);

            }
        });

        keyWordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityUtils.showKeyboard(keyWordEditText);
                } else {
                    ActivityUtils.hideKeyboard(keyWordEditText);
                }

            }
        });

        keyWordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Losing focus hides the keyboard through the focus listener; returning false lets
                // the editor's default action still run.
                keyWordEditText.clearFocus();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_cancel_search) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_confirm_search) {
            // Confirm with nothing ticked shows a toast saying no contact is chosen and keeps the
            // screen open.
            if (selectedIds.isEmpty()) {
                showLongToast("您尚未选择联系人");
            } else {
                List<CustomerItem> selectedCustomers = new ArrayList<>();
                // Customers are taken from the base customers list, so a selected id with no
                // matching entry there is not returned.
                for (Object item : customers) {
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
                // CustomerListActivity passes this intent, with its "data" JSON array, up to its
                // own caller unchanged.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
