/*
 * Searches a customer list passed in as JSON through the "data" intent extra, matching on the
 * device with no network call. Each edit to the keyword field cancels any pending search and posts
 * message 127 after searchDelay milliseconds, so only the last pause in typing triggers a search.
 * handleMessage records the keyword and runs search, which filters by name or phone and refills
 * the adapter. Row taps report back through onResult2 to hooks that subclasses override.
 */
package com.dalvavio.business.activity.detail.customer;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.widget.CustomerItemView;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.ui.widget.TouchInterceptor;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

public class BaseCustomerSearchActivity extends BusinessBaseActivity {
    /**
     * This is the debounce wait in milliseconds; being static and non-final, a change to it
     * affects every instance.
     */
    protected static int searchDelay = 500;
    protected LinearLayout hintLayout;
    protected EditText keyWordEditText;
    protected List customers = new ArrayList();
    private String keyword;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        String data = getIntent().getStringExtra("data");
        customers = JsonUtils.fromJson(data, new TypeToken<List<CustomerItem>>() {
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("客户管理");
        ((MnjSwipeRefreshLayout) swipeRefresh).setOnInterceptTouchEvent(new TouchInterceptor() {
            @Override
            public boolean intercept(MotionEvent ev) {
                swipeRefresh.setEnabled(false);
                return false;
            }
        });
    }

    @Override
    protected void onFixHeaderReady(FrameLayout header) {
        super.onFixHeaderReady(header);
        View searchView = View.inflate(getContext(), R.layout.adapter_search_item, header);
        hintLayout = (LinearLayout) searchView.findViewById(R.id.ll_hint);
        keyWordEditText = (EditText) searchView.findViewById(R.id.key_word_et);
        keyWordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    keyWordEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                } else {
                    keyWordEditText.setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: search only after typing pauses
                handler.removeCallbacksAndMessages(null);
                Message message = handler.obtainMessage(127, s.toString());
                handler.sendMessageDelayed(message, searchDelay);
            }
        });
        keyWordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden while the field has focus, and is shown again on blur only if
                // the field is empty.
                if (hasFocus) {
                    ActivityUtils.showKeyboard(keyWordEditText);
                    hintLayout.setVisibility(View.GONE);
                } else {
                    hintLayout.setVisibility(TextUtils.isEmpty(keyWordEditText.getText().toString()) ? View.VISIBLE : View.GONE);
                    ActivityUtils.hideKeyboard(keyWordEditText);
                }
            }
        });
        keyWordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus on any editor action triggers the blur branch above, which hides
                // the keyboard. Returning false leaves the default action handling in place.
                keyWordEditText.clearFocus();
                return false;
            }
        });
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 127) {
            keyword = (String) msg.obj;
            search((String) msg.obj);
        }
    }

    /**
     * Rebuilds the shown list from the full customer list on every call, not from the previous
     * results, so deleting characters widens the matches again.
     */
    protected void search(String keyword) {
        List<Object> searchResults = new ArrayList<>();
        for (Object customer : customers) {
            if (matches(customer, keyword)) {
                searchResults.add(customer);
            }
        }
        MultiTypeAdapter adapter = createAdapter();
        adapter.clearItems(false);
        adapter.addItems(searchResults, false);
        adapter.notifyDataSetChanged();
        updateEmptyView(adapter);
    }

    @Override
    protected boolean isAdapterEmpty(MultiTypeAdapter adapter) {
        // With no keyword the adapter is never reported empty, so the empty view stays hidden
        // before the user types.
        if (TextUtils.isEmpty(keyword)) return false;
        return super.isAdapterEmpty(adapter);
    }

    /**
     * Matching is a case-sensitive substring test. A phone match is checked first, so a keyword of
     * "138" matches a phone of "13800001111" whatever the name is. An empty keyword matches
     * nothing, and ValueItem rows are never matched.
     */
    protected boolean matches(Object customer, String keyword) {
        if (TextUtils.isEmpty(keyword)) return false;
        if (customer instanceof ValueItem) return false;
        String name = getItemName(customer);
        if (TextUtils.isEmpty(name)) name = "";
        if (customer instanceof CustomerItem) {
            String phone = ((CustomerItem) customer).getPhone();
            if (!TextUtils.isEmpty(phone) && phone.contains(keyword)) return true;
        }
        return name.contains(keyword);
    }

    /**
     * The cast assumes every entry is a CustomerItem; subclasses holding other entry types must
     * override this.
     */
    protected String getItemName(Object customer) {
        return ((CustomerItem) customer).getName();
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public boolean isTitleVisible() {
        return true;
    }

    @Override
    protected boolean isPullEnabled() {
        return false;
    }

    @Override
    protected boolean hasLoadMore() {
        return false;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup group) {
        ItemViewHolder holder = new ItemViewHolder(new CustomerItemView(host));
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int pos) {
        super.bindItem(holder, pos);
        CustomerItem item = (CustomerItem) holder.itemView.getTag(R.id.data);
        ((CustomerItemView) holder.itemView).set(item);
    }

    protected void onChat(String clientId, CustomerItem customer) {

    }

    protected void onDetailClicked(CustomerItem item) {

    }

    @Override
    public void onResult2(String tag, Object result) {
        super.onResult2(tag, result);
        if ("chat".equals(tag)) {
            Object[] ars = (Object[]) result;
            onChat((String) ars[0], (CustomerItem) ars[1]);
        } else if ("gotoDetail".equals(tag)) {
            onDetailClicked((CustomerItem) result);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the activity closes so it does not stay open over the
        // previous screen.
        ActivityUtils.hideKeyboard(keyWordEditText);
        super.finish();
    }
}
