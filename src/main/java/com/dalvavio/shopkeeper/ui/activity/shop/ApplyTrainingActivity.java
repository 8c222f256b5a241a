/*
 * A two-tab paged list of the shop's imported solutions. Tab 0 asks for the product type and tab 1
 * for the device type. loadPage makes a fresh PageEvent, and loadNextPage reuses it, so the first
 * load of a session must go through loadPage. After the base class has applied each response, a
 * HeaderItem is inserted at the front of the adapter. createHeaderViewHolder and onBindHeader show
 * the solution rows through TrainingSalesItemView. A GroupEvent triggers a reload, and the right
 * top-bar image opens the search screen.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.TrainingSalesItemView;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.OrderSolutionInfo;

import java.util.ArrayList;
import java.util.List;

public class ApplyTrainingActivity extends ViewPagerListActivity {

    /**
     * Presenter for the solution list requests.
     */
    private ShopPresenter trainingRequest;
    private int shopId;
    private PageEvent pageEvent;
    /**
     * Type strings sent to the server, one per tab.
     */
    private static final String PRODUCT_SOLUTION_TYPE = "PRODUCT_SOLUTION";
    private static final String DEVICE_SOLUTION_TYPE = "DEVICE_SOLUTION";


    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterTextRes(R.string.apply_training_title);
        setTopBarRightImage(R.drawable.ic_training_search);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        trainingRequest = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String api) {
        // The adapter is picked by the tab currently shown, not by the API name. A response that
        // arrives after the user switches tabs carries its tab in the PageEvent and is dropped.
        if (currentPage == 0) {
            // Only two adapters are used: any page index other than 0 goes to the second.
            return adapters[0];
        } else {
            return adapters[1];
        }
    }

    @Override
    protected ArrayList<String> getTitles() {
        // Title order must match loadPage's mapping: index 0 is product, index 1 is instrument.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getStringById(R.string.product));
        titles.add(getStringById(R.string.instrument));
        return titles;
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList<Object> objects = new ArrayList<>();
        // Any GroupEvent delivered on the main thread restarts loading.
        objects.add(new GroupEvent() {
            @Override
            public void onEventMainThread(GroupEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        return objects;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Search uses its own screen and a separate search API.
        ActivityNavigator.startActivity(this, ApplyTrainingSearchActivity.class);
    }


    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // Creates the holder for adapter_training_top_header.
        return new HeaderViewHolder(LayoutInflater.from(this).inflate(
                R.layout.adapter_training_top_header, parent, false));
    }


    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // The holder wraps a TrainingSalesItemView, which onBindHeader casts back.
        return new ItemViewHolder(new TrainingSalesItemView(host));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int realPosition, int position) {
        super.onBindItem(holder, realPosition, position);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int header, int realPosition) {
        super.onBindHeader(holder, header, realPosition);
        // The list background is set again on every bind.
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
        // The solution for this row comes from the view tag under R.id.data.
        OrderSolutionInfo info = (OrderSolutionInfo) holder.itemView.getTag(R.id.data);
        ((TrainingSalesItemView) holder.itemView).set(info);
    }

    @Override
    protected void updateAdapter(String api, List data, MultiTypeAdapter adapter) {
        super.updateAdapter(api, data, adapter);
        // Inserted only after the base class has applied the data, so the HeaderItem sits at index
        // 0.
        adapter.addItem(0, new HeaderItem());
    }

    @Override
    public void loadPage(int page) {
        // A new PageEvent marked as first page and refresh is made here. loadNextPage reuses this
        // same object, setting the tab it loads for.
        pageEvent = new PageEvent();
        pageEvent.cacheFirst = true;
        pageEvent.cacheable = true;
        pageEvent.deliverRequest = true;
        // Records which tab this request belongs to.
        pageEvent.position = page;
        // pageNumbers keeps a separate page counter for each tab; page 0 asks for
        // PRODUCT_SOLUTION, any other page for DEVICE_SOLUTION.
        if (page == 0) {
            trainingRequest.getShopImportedSolutionAllList(shopId, PRODUCT_SOLUTION_TYPE, pageSize,
                    pageNumbers[page], pageEvent);
        } else {
            trainingRequest.getShopImportedSolutionAllList(shopId, DEVICE_SOLUTION_TYPE, pageSize,
                    pageNumbers[page], pageEvent);
        }
    }


    @Override
    public void loadNextPage(int page) {
        // Reuses the object made in loadPage. Only position changes; the cache and delivery flags
        // stay as loadPage set them.
        pageEvent.position = page;
        if (page == 0) {
            trainingRequest.getShopImportedSolutionAllList(shopId, PRODUCT_SOLUTION_TYPE,
                    pageSize, pageNumbers[page], pageEvent);
        } else {
            trainingRequest.getShopImportedSolutionAllList(shopId, DEVICE_SOLUTION_TYPE,
                    pageSize, pageNumbers[page], pageEvent);
        }
    }
}
