/*
 * Shows a tabbed customer list, with a tab for all customers followed by one tab per customer
 * type, and with item counts on each tab. Customers load in a single request that passes a saved
 * "since" value read from shared preferences. The first tab keeps the full result; every other tab
 * filters the same result in place by type before the superclass fills its adapter. On the first
 * tab a full result also drives the per-tab counts. Only the first tab saves to cache. A customer
 * refresh event clears the saved value and reloads.
 */
package com.dalvavio.business.activity.detail.customer;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.event.CustomerRefreshEvent;
import com.dalvavio.business.widget.CustomerItemView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.activity.BaseSlideIndexViewPagerActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.TabLayoutExt;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCustomerManageViewPagerActivity extends BaseSlideIndexViewPagerActivity<CustomerItem> {

    protected String shopName;

    /**
     * Turns the search field into a tap target: typing is disabled, and tapping the hint gathers
     * the CustomerItem entries from the first adapter, skipping any other row objects, and hands
     * them to distinctAndSort. That method does nothing here, so a subclass must override it for
     * the tap to have any effect.
     */
    @Override
    protected void onFixHeaderReady(FrameLayout layout) {
        super.onFixHeaderReady(layout);
        searchEditText.setEnabled(false);
        hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> itemObjects = adapters[0].getItems();
                List<CustomerItem> searchCustomerItems = new ArrayList<>();
                for (Object itemObject : itemObjects) {
                    if (itemObject instanceof CustomerItem) {
                        searchCustomerItems.add((CustomerItem) itemObject);
                    }
                }
                distinctAndSort(searchCustomerItems);
            }
        });
    }

    protected void distinctAndSort(List<CustomerItem> list) {
    }

    /**
     * Orders customers by ascending customer id, so an id of 3 before an id of 7 gives -4. If
     * either argument is not a CustomerItem, the cast fails, the error is logged, and -1 is
     * returned, which puts the left item first.
     */
    @Override
    public int compare2(Object lhs, Object rhs) {
        try {
            CustomerItem lhsCustomerItem = (CustomerItem) lhs;
            CustomerItem rhsCustomerItem = (CustomerItem) rhs;
            return lhsCustomerItem.getCustomerId() - rhsCustomerItem.getCustomerId();
        } catch (Exception e) {
            Logger.error("compare" + e.getMessage());
            return -1;
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Reads the shop name once at helper setup; it stays null if the launching intent has no
        // "shop_name" extra.
        shopName = getIntent().getStringExtra("shop_name");
    }

    /**
     * Holds the tab counts as strings, rebuilt on each full load: the total first, then one count
     * per type tab, in tab order.
     */
    private List categoryCounts = new ArrayList();
    private TabLayoutExt tabLayout2;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("客户管理");
        setTopBarRightText("添加");

        tabLayout2 = (TabLayoutExt) findViewById(R.id.tab_layout);
    }

    /**
     * The page number is ignored because canLoadMore returns false and the whole list comes in one
     * request. An empty stored value becomes 0, so the request asks for everything; a non-numeric
     * stored value would throw from parseLong.
     */
    @Override
    public void loadPage(int page) {
        String time = SharedPreferencesUtil.getStringOrEmpty(getCacheKey());
        long refresh = TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
        loadCustomersSince(refresh);
    }

    protected void loadCustomersSince(long since) {
        // The build's app_type resource picks the endpoint: a shopkeeper build queries by shop
        // through presenter, any other build queries by beautician through listPresenter. Both
        // receive getExtraId, which is null unless a subclass overrides it.
        if ("SHOPKEEPER".equals(getStringById(R.string.app_type))) {
            presenter.getAllCustomersByShop(requestId, getExtraId(), since);
        } else {
            listPresenter.getAllCustomersByBeautician(requestId, getExtraId(), since);
        }
    }

    @Nullable
    protected Integer getExtraId() {
        return null;
    }

    /**
     * The order here must match the page indexes used in fillItems and the count order built in
     * dedupeAndSort: index 0 is every customer, and indexes 1 to 4 are the types compared there.
     */
    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("A类");
        labels.add("B类");
        labels.add("C类");
        labels.add("散客");
        return labels;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new CustomerItemView(host));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.onBindHeader(holder, position, viewType);
        View view = holder.itemView;
        // The item is read from the view tag rather than from position. The long-click handler
        // reads the tag again at click time, so it acts on whatever item the view shows when
        // pressed.
        final CustomerItem item = (CustomerItem) view.getTag(R.id.data);
        ((CustomerItemView) view).set(item);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CustomerItem customerItem = (CustomerItem) v.getTag(R.id.data);
                // online customers cannot be deleted
                if (!NumberUtils.booleanValue(customerItem.getInShop())) {
                    new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM).setContentText("不能删除线上客户").hideTitleBar()
                            .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    return true;
                }
                // Deletion is confirmed through a yes/no dialog; only the yes button calls
                // deleteCustomer, which each concrete subclass supplies.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText("你是否要删除?")
                        .setNoButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCustomer(customerItem);
                    }
                }).show();
                return true;
            }
        });
    }

    protected void onChat(String clientId, CustomerItem customer) {

    }

    protected void onDetailClicked(CustomerItem item) {

    }

    /**
     * A "chat" result arrives as a two-element array holding the client id string and then the
     * customer, while "gotoDetail" carries the customer itself. Both hooks do nothing unless a
     * subclass overrides them.
     */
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
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected TypeToken<List<CustomerItem>> getListTypeToken() {
        return new TypeToken<List<CustomerItem>>() {
        };
    }

    /**
     * A ValueItem shows its wrapped value's string, and a customer shows its name. Anything else
     * falls back to toString, so a null item would throw here.
     */
    @Override
    protected String getDisplayName(Object item) {
        if (item instanceof ValueItem) return ((ValueItem) item).item.toString();
        if (item instanceof CustomerItem) return ((CustomerItem) item).getName();
        return item.toString();
    }

    @Override
    protected String getCacheKey() {
        // The request id is part of the key, so each id keeps its own saved "since" value.
        return super.getCacheKey() + "customer_manage_download_time" + requestId;
    }

    @Override
    protected void fillItems(String tag, List results, MultiTypeAdapter adapter) {
        // Non-first tabs replace the contents of the shared results list with only the customers
        // whose type equals that tab's title. For example, on page 2 a list of types [A, B, B,
        // other] shrinks to the two B entries. Page 0 passes through unfiltered, and any page
        // above 4 is emptied.
        if (currentPage != 0) {
            List<CustomerItem> customers = new ArrayList<>();
            if (currentPage == 1) {
                for (Object result : results) {
                    CustomerItem customerItem = (CustomerItem) result;
                    if ("A类".equals(customerItem.getType())) {
                        customers.add(customerItem);
                    }
                }
            } else if (currentPage == 2) {
                for (Object result : results) {
                    CustomerItem customerItem = (CustomerItem) result;
                    if ("B类".equals(customerItem.getType())) {
                        customers.add(customerItem);
                    }
                }
            } else if (currentPage == 3) {
                for (Object result : results) {
                    CustomerItem customerItem = (CustomerItem) result;
                    if ("C类".equals(customerItem.getType())) {
                        customers.add(customerItem);
                    }
                }
            } else if (currentPage == 4) {
                for (Object result : results) {
                    CustomerItem customerItem = (CustomerItem) result;
                    if ("散客".equals(customerItem.getType())) {
                        customers.add(customerItem);
                    }
                }
            }
            results.clear();
            results.addAll(customers);
        }
        super.fillItems(tag, results, adapter);
    }

    @Override
    public void setResultData(String tag, Object result) {
        super.setResultData(tag, result);
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(tag)
                || Constants.DATASET_TYPE.BEAUTICIAN_API.getAllCustomersByBeautician.toString().equals(tag)) {
            // Counts are only recomputed when the first tab receives the result, because only that
            // tab sees the unfiltered list.
            if (currentPage == 0) {
                List<CustomerItem> data2 = (List<CustomerItem>) result;
                dedupeAndSort(data2);
            }
        }
    }

    protected abstract void deleteCustomer(CustomerItem customerItem);

    /**
     * Skipping the save on other tabs stops their type-filtered lists, which fillItems shrank in
     * place, from being written to cache.
     */
    @Override
    protected void saveCacheAsync(String key) {
        if (currentPage == 0)
            super.saveCacheAsync(key);
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // On a refresh event the saved value is removed before reloading, so loadPage reads an
        // empty value and requests from 0, which is a full reload.
        objects.add(new CustomerRefreshEvent() {
            @Override
            public void onEventMainThread(CustomerRefreshEvent event) {
                super.onEventMainThread(event);
                SharedPreferencesUtil.remove(getCacheKey());
                beginLoading();
            }
        });
        return objects;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * Stores each customer's sort key back into its spell field before the superclass builds
     * section letters. The first item that is not a CustomerItem ends the method early, and the
     * superclass update is then skipped for that pass.
     */
    @Override
    protected void updateSectionLetters(String tag) {
        MultiTypeAdapter adapter = getAdapterFor(tag);
        for (Object item : adapter.getItems()) {
            if (item instanceof CustomerItem) {
                ((CustomerItem) item).setSpell(getSortKey(item));
            } else {
                return;
            }
        }
        super.updateSectionLetters(tag);
    }

    @Override
    protected String getSortKey(Object item) {
        // A non-empty spell wins; otherwise the superclass key is used. updateSectionLetters then
        // saves that key into spell, so later calls return it directly.
        if (item instanceof CustomerItem) {
            String key = ((CustomerItem) item).getSpell();
            if (!TextUtils.isEmpty(key)) return key;
        }
        return super.getSortKey(item);
    }


    /**
     * Counts customers per type rather than removing duplicates or sorting. For five customers of
     * types A, A, B, and two others, the counts become "5", "2", "1", "0", "0", because types
     * outside the four tabs count only toward the total. These counts are then pushed to the tab
     * layout.
     */
    private void dedupeAndSort(List<CustomerItem> data2) {
        int size1 = 0;
        int size2 = 0;
        int size3 = 0;
        int size4 = 0;
        categoryCounts.clear();
        categoryCounts.add(String.valueOf(data2.size()));
        for (Object obj : data2) {
            CustomerItem item = ((CustomerItem) obj);
            if ("A类".equals(item.getType())) {
                size1++;
            } else if ("B类".equals(item.getType())) {
                size2++;
            } else if ("C类".equals(item.getType())) {
                size3++;
            } else if ("散客".equals(item.getType())) {
                size4++;
            }
        }
        categoryCounts.add(String.valueOf(size1));
        categoryCounts.add(String.valueOf(size2));
        categoryCounts.add(String.valueOf(size3));
        categoryCounts.add(String.valueOf(size4));
        tabLayout2.setCounts(categoryCounts);
    }
}
