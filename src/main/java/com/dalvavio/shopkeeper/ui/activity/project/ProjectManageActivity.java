/*
 * Runs a three-tab list screen of a shop's services, packages and courses, loading each tab
 * through the presenters into adapters[0..2] and opening the matching detail screen on a tap or
 * from the add dialog. The first tab has two sources, chosen by isMeiningMode: the shop's own
 * service items, or a paged platform item list that alone supports load-more. On the first tab the
 * cover layout adds a copy icon and a selection bar, and selectedIds, isSelectMode and
 * isAllSelected are shared by the row binders, the select-all toggle and the confirm handler that
 * hands the chosen items to SelectStoreActivity. When a detail screen returns any result other
 * than a cancel, the tab for that request type is selected and reloaded.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.detail.ProjectInfo;
import com.dalvavio.shopkeeper.ui.widget.ProjectItemView;
import com.dalvavio.shopkeeper.ui.work.activity.ProjectImportActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.widget.CustomListDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ItemCourse;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ShopPlatformItemListItem;

import java.util.ArrayList;
import java.util.List;

public class ProjectManageActivity extends ViewPagerListActivity {
    private static final String SERVICE_ITEM_TYPE = "3";
    /**
     * Each detail screen has its own request code, so onActivityResult can tell which tab to
     * select and reload.
     */
    private static final int REQUEST_SERVICE_DETAIL = 1;
    private static final int REQUEST_PACKAGE_DETAIL = 2;
    private static final int REQUEST_COURSE_DETAIL  = 3;
    private static final int REQUEST_MEINING_DETAIL = 4;
    /**
     * Used for the tab 0 item lists and for packages; courses go through courseApi.
     */
    private ShopPresenter      itemApi;
    private ItemPresenter      courseApi;
    private TextView           leftTabText, rightTabText;
    private SwipeRefreshLayout swipeRefresh3;
    private int                shopId;
    /**
     * Holds the callback of the most recent request, and acceptPageEvent compares incoming events
     * against it.
     */
    private PageEvent          pageCallback;
    private ImageView          copyProjectsIcon;
    private View               contentContainer;
    private View               footerView;
    private boolean            isSelectMode      = false; // 是否多选
    /**
     * Holds ids of the shop's service items marked for copying. Leaving select mode does not clear
     * it, so marks come back when select mode is entered again.
     */
    private List<Integer>      selectedIds       = new ArrayList<>(); // 多选选中的id
    /**
     * Seeded from the "ismeining" intent extra and then flipped by the two toggle buttons. True
     * means tab 0 shows the shop's service items; false means it shows the platform list.
     */
    private boolean            isMeiningMode     = true; // 是否是美宁项目
    private View               headerView;
    private boolean            isAllSelected     = false; //全选
    private ImageView          selectAllIcon; // 全选需要改变的图标

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("项目管理");
        setTopBarRightText("新增");
        swipeRefresh3 = (SwipeRefreshLayout) findViewById(R.id.swipe_fresh);
        setTopBarRightText("排序");
    }

    @Override
    protected void bindFooter(FrameLayout container, int viewPosition) {
        super.bindFooter(container, viewPosition);
        View inflate = View.inflate(host, R.layout.activity_project_manage_add, container);
        ViewHelper.findView(inflate, R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddTypeDialog();
            }
        });

        if (viewPosition == 0) {
            contentContainer = container;
            // The cover is inflated into the grandparent of the footer container, which lets it
            // overlay the page instead of sitting inside the footer.
            headerView = LayoutInflater.from(this).inflate(R.layout.activity_select_project_cover, (ViewGroup) container.getParent().getParent());
            copyProjectsIcon = (ImageView) headerView.findViewById(R.id.iv_copy_projects);
            copyProjectsIcon.setOnClickListener(this);

            footerView = headerView.findViewById(R.id.rl_footer);
            // The selection bar starts hidden and appears only when the copy icon switches on
            // select mode.
            footerView.setVisibility(View.GONE);
            selectAllIcon = (ImageView) footerView.findViewById(R.id.iv_select_all);
            footerView.findViewById(R.id.rl_select_all).setOnClickListener(this);
            footerView.findViewById(R.id.tv_cancel).setOnClickListener(this);
            footerView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        itemApi = new ShopPresenter(this);
        courseApi = new ItemPresenter(this);
        shopId = MNJApplication.getShopId();
        // The extra defaults to true, so a caller that doesn't set it gets the shop's own service
        // items on tab 0.
        isMeiningMode = getIntent().getBooleanExtra("ismeining", true);
    }

    @Override
    public void loadPage(int position) {
        pageCallback = new PageEvent();
        pageCallback.cacheFirst = true;
        pageCallback.deliverRequest = true;
        if (position == 0) {
            pageCallback.position = 0;
            if (isMeiningMode) {
                // Shop service items are fetched with a fixed 1000 in the slot where the platform
                // call passes pageSize, and loadNextPage never pages them.
                itemApi.getItemsByShopWithOptions(shopId, SERVICE_ITEM_TYPE, 1000, pageNumbers[0], pageCallback);
            } else {
                itemApi.getShopPlatformItemAllList(shopId, pageSize, pageNumbers[0], pageCallback);
            }
        } else if (position == 1) {
            pageCallback.position = 1;
            itemApi.getItemPackageInShop(shopId, null, pageCallback);
        } else if (position == 2) {
            pageCallback.position = 2;
            courseApi.getItemCoursesByShop(shopId, pageCallback);
        }
    }

    @Override
    protected boolean acceptPageEvent(PageEvent pageEvent) {
        // Accepts an event only when it equals the callback last built by loadPage or
        // loadNextPage.
        return pageEvent.equals(pageCallback);
    }

    @Override
    public void loadNextPage(int position) {
        if (currentPage == 0 && !isMeiningMode) {
            // 加载更多
            pageCallback = new PageEvent();
            pageCallback.deliverRequest = true;
            pageCallback.position = 0;
            itemApi.getShopPlatformItemAllList(shopId, pageSize, pageNumbers[0], pageCallback);
        }
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String name) {
        if (Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString().equals(name) || Constants.DATASET_TYPE.SHOP_API.getShopPlatformItemAllList.toString().equals(name)) {
            return adapters[0];
        }
        if (Constants.DATASET_TYPE.SHOP_API.getItemPackageInShop.toString().equals(name)) {
            return adapters[1];
        }
        if (Constants.Item_Api.getItemCoursesByShop.toString().equals(name)) {
            return adapters[2];
        }
        return null;
    }

    @Override
    public void setResultData(String event, Object data) {
        // After the base class stores the data, this makes sure a non-empty list from
        // createAdapter starts with one HeaderItem. An empty list gets none, and a list that
        // already begins with one does not get a second.
        super.setResultData(event, data);
        MultiTypeAdapter adapter = createAdapter();
        List items = adapter.getItems();
        if (items.size() > 0 && !(items.get(0) instanceof HeaderItem)) {
            items.add(0, new HeaderItem());
            createAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("项目");
        titles.add("套餐");
        titles.add("疗程");
        return titles;
    }

    @Override
    protected void bindHeader(FrameLayout container, int viewPosition) {
        super.bindHeader(container, viewPosition);
        if (viewPosition == 0) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_project_manage_header, container, true);
            leftTabText = (TextView) ViewHelper.findView(inflate, R.id.button1_tv);
            rightTabText = (TextView) ViewHelper.findView(inflate, R.id.button2_tv);

            leftTabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check on the current mode means a tap on the tab that is already active
                    // does not restyle or reload anything.
                    if (!isMeiningMode) {
                        contentContainer.setVisibility(View.VISIBLE);
                        copyProjectsIcon.setVisibility(View.VISIBLE);
                        leftTabText.setBackgroundResource(R.drawable.rounded_red);
                        leftTabText.setTextColor(getColorById(R.color.theme_golden));
                        rightTabText.setBackgroundResource(R.drawable.btn_click_bg);
                        rightTabText.setTextColor(Color.parseColor("#999999"));
                        isMeiningMode = true;
                        beginLoading();
                    }
                }
            });
            rightTabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching to the platform list also leaves select mode and hides the
                    // selection bar and copy icon, because copying applies only to shop service
                    // items.
                    if (isMeiningMode) {
                        contentContainer.setVisibility(View.GONE);
                        isSelectMode = false;
                        footerView.setVisibility(View.GONE);
                        adapters[0].notifyDataSetChanged();
                        updateCopyIconMargin();
                        copyProjectsIcon.setVisibility(View.INVISIBLE);
                        rightTabText.setBackgroundResource(R.drawable.rounded_red);
                        rightTabText.setTextColor(getColorById(R.color.theme_golden));
                        leftTabText.setBackgroundResource(R.drawable.btn_click_bg);
                        leftTabText.setTextColor(Color.parseColor("#999999"));
                        isMeiningMode = false;
                        beginLoading();
                    }
                }
            });
        }
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int pageNumber) {
        return new HeaderViewHolder(LayoutInflater.from(host).inflate(R.layout.item_component_head, parent, false));
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup container, int itemPosition) {
        return new ItemViewHolder(new ProjectItemView(this));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int itemPosition, final int adapterPosition) {
        super.onBindHeader(holder, itemPosition, adapterPosition);
        final ProjectItemView itemView = (ProjectItemView) holder.itemView;
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
        if (currentPage == 0) { // 项目
            bindItemView(itemView);
        } else if (currentPage == 1) { // 套餐
            bindPackageItem(itemView);
        } else if (currentPage == 2) { // 疗程
            bindCourseItem(itemView);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast on the tagged model has to match the tab and, on tab 0, the mode. Shop
                // items open the service detail by id, while platform items pass their fields in a
                // bundle to the project detail.
                if (currentPage == 0) { // 项目
                    if (isMeiningMode) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", ((ServiceSimpleItem) itemView.getTag(R.id.data)).getId());
                        ActivityNavigator.startActivityForResult(host, ServiceItemDetailActivity.class, REQUEST_SERVICE_DETAIL, bundle);
                    } else {
                        BundleWrapper wrapper = new BundleWrapper();
                        ShopPlatformItemListItem data = (ShopPlatformItemListItem) itemView.getTag(R.id.data);
                        wrapper.put("id", data.getId());
                        // Prices are sent as numbers, which the detail reads with getDouble, and
                        // the spare dates are sent as JSON.
                        wrapper.put("price", data.getPrice());
                        wrapper.put("min_price", data.getMinPrice());
                        wrapper.put("max_price", data.getMaxPrice());
                        // Status, the spare dates as JSON and the type are sent as strings, next
                        // to the numeric prices.
                        wrapper.putString("status", data.getIsValid());
                        wrapper.putString("list_data", JsonUtils.toJson(data.getSpareDate()));
                        wrapper.putString("type", data.getType());
                        ActivityNavigator.startActivityForResult(host, MeiNingProjectDetailActivity.class, REQUEST_MEINING_DETAIL, wrapper);
                    }
                } else if (currentPage == 1) { // 套餐
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", ((ItemPackage) itemView.getTag(R.id.data)).getId());
                    ActivityNavigator.startActivityForResult(host, PackageServiceDetailActivity.class, REQUEST_PACKAGE_DETAIL, bundle);
                } else if (currentPage == 2) { // 疗程
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", ((ItemCourse) itemView.getTag(R.id.data)).getId());
                    ActivityNavigator.startActivityForResult(host, CourseDetailActivity.class, REQUEST_COURSE_DETAIL, bundle);
                }
            }
        });
    }

    private void bindCourseItem(ProjectItemView itemView) {
        // Wraps the course in a ProjectInfo for the row view. The duration slot returns the marker
        // string "hide_time_layout" instead of a time.
        final ItemCourse course = (ItemCourse) itemView.getTag(R.id.data);
        ProjectInfo info = new ProjectInfo() {
            @Override
            public String getDuration() {
                return "hide_time_layout";
            }

            @Override
            public String getName() {
                return course.getName();
            }

            @Override
            public String getDescription() {
                return course.getDescription();
            }

            @Override
            public String getPrice() {
                return NumberUtils.formatTwoDecimals(course.getPrice());
            }

            @Override
            public String getStatus() {
                // A status of 0 shows as offline and 1 as online; any other number is shown as its
                // digits, for example 2 gives "2".
                return course.getIsValid() == 0 ? "已下线" : course.getIsValid() == 1 ? "已上线" : "" + course.getIsValid();
            }

            @Override
            public String getImage() {
                // The image comes from the first item in the course, so the course needs at least
                // one item and that item has to be a ServiceSimpleItem.
                return ((ServiceSimpleItem) course.getItems().get(0)).getImgId();
            }

            @Override
            public boolean isPlatformItem() {
                return false;
            }
        };
        itemView.setData(info);
    }

    private void bindPackageItem(ProjectItemView itemView) {
        // Packages show their sale cost as the price, and a boolean validity maps straight to the
        // online or offline label.
        final ItemPackage itemPackage = (ItemPackage) itemView.getTag(R.id.data);
        ProjectInfo info = new ProjectInfo() {
            @Override
            public String getDuration() {
                return itemPackage.getDuration();
            }

            @Override
            public String getName() {
                return itemPackage.getName();
            }

            @Override
            public String getDescription() {
                return itemPackage.getDescription();
            }

            @Override
            public String getPrice() {
                return NumberUtils.formatTwoDecimals(itemPackage.getSaleCost());
            }

            @Override
            public String getStatus() {
                return itemPackage.getIsValid() ? "已上线" : "已下线";
            }

            @Override
            public String getImage() {
                // As with courses, the picture is taken from the package's first item.
                return ((ServiceSimpleItem) itemPackage.getItems().get(0)).getImgId();
            }

            @Override
            public boolean isPlatformItem() {
                return false;
            }
        };
        itemView.setData(info);
    }

    private void bindItemView(ProjectItemView itemView) {
        // Tab 0 rows hold ServiceSimpleItem in shop mode and another type in platform mode, and
        // the type of the model picks the binder.
        if (itemView.getTag(R.id.data) instanceof ServiceSimpleItem) {
            bindServiceItem(itemView);
        } else {
            // Binding a platform row restyles the toggle so the right button shows as selected and
            // hides the copy icon, which keeps the header in step with the data even when the
            // screen was started with ismeining false.
            copyProjectsIcon.setVisibility(View.INVISIBLE);
            rightTabText.setBackgroundResource(R.drawable.rounded_red);
            rightTabText.setTextColor(getColorById(R.color.theme_golden));
            leftTabText.setBackgroundResource(R.drawable.btn_click_bg);
            leftTabText.setTextColor(Color.parseColor("#999999"));
            bindProjectItem(itemView);
        }
    }

    private void bindServiceItem(ProjectItemView itemView) {
        final ServiceSimpleItem serviceSimpleItem = (ServiceSimpleItem) itemView.getTag(R.id.data);
        // Unlike the other binders this one calls bindData and passes isSelectMode, so the row
        // view knows whether selection is active.
        itemView.bindData(new ProjectInfo() {

            @Override
            public String getDuration() {
                return serviceSimpleItem.getDuration();
            }

            @Override
            public String getName() {
                return serviceSimpleItem.getName();
            }

            @Override
            public String getDescription() {
                return serviceSimpleItem.getDescription();
            }

            @Override
            public String getPrice() {
                return NumberUtils.formatTwoDecimals(serviceSimpleItem.getOnlinePrice());
            }

            @Override
            public String getStatus() {
                return serviceSimpleItem.getStatus();
            }

            @Override
            public String getImage() {
                return serviceSimpleItem.getImgId();
            }

            @Override
            public boolean isPlatformItem() {
                return false;
            }
        }, isSelectMode);

        FrameLayout flSelectProject = itemView.getFlSelectProject();
        ImageView ivSelectProject = itemView.getIvSelectProject();
        // The checkbox area is shown only in select mode, and its icon reflects whether this
        // item's id is in selectedIds.
        flSelectProject.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        ivSelectProject.setImageResource(selectedIds.contains(serviceSimpleItem.getId()) ? R.drawable.icon_s : R.drawable.icon_ds);
        flSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIds.contains(serviceSimpleItem.getId())) {
                    // The Integer cast forces List.remove(Object), so the id is removed by value
                    // rather than read as an index.
                    selectedIds.remove((Integer) serviceSimpleItem.getId());
                } else {
                    selectedIds.add(serviceSimpleItem.getId());
                }
                // After each toggle the select-all icon is recomputed and the list is redrawn so
                // the checkbox icons update.
                updateSelectAllState();
                createAdapter().notifyDataSetChanged();
            }
        });
    }

    private void bindProjectItem(ProjectItemView itemView) {
        // 实际上是平台项目
        final ShopPlatformItemListItem item = (ShopPlatformItemListItem) itemView.getTag(R.id.data);
        itemView.setData(new ProjectInfo() {
            @Override
            public String getDuration() {
                return "hide_time_layout";
            }

            @Override
            public String getName() {
                return item.getName();
            }

            @Override
            public String getDescription() {
                return item.getSummary();
            }

            @Override
            public String getPrice() {
                // The price is turned into a double before being formatted to two decimals.
                return NumberUtils.formatTwoDecimals(item.getPrice().doubleValue());
            }

            @Override
            public String getStatus() {
                /**
                 * 门店项目iSVail字段 1是上线商品，0是下线商品
                 */
                return "0".equals(item.getIsValid()) ? "已下线" : "已上线";
            }

            @Override
            public String getImage() {
                return item.getImage();
            }

            @Override
            public boolean isPlatformItem() {
                return true;
            }
        });
    }

    private void updateSelectAllState(){
        // Only selected ids that belong to loaded service items are counted, so ids of items no
        // longer in the list do not inflate the count. With no service items, this reports all
        // selected.
        int selectedCount = 0;
        for (Object each : adapters[0].getItems()) {
            if (each instanceof ServiceSimpleItem && selectedIds.contains(((ServiceSimpleItem) each).getId())) {
                selectedCount++;
            }
        }
        // Example: with three service items loaded and two of their ids selected, 2 does not equal
        // 3, so the flag is false and the unselected icon is shown.
        isAllSelected = selectedCount == countSelectableItems();
        selectAllIcon.setImageResource(isAllSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    private int countSelectableItems(){
        // Starts from the full size of the tab 0 list and subtracts every entry that is not a
        // service item, such as the HeaderItem; for [HeaderItem, A, B] this gives 2.
        MultiTypeAdapter adapter = adapters[0];
        List items = adapter.getItems();
        int count = items.size();

        for(Object each: items){
            if (!(each instanceof ServiceSimpleItem)){
                count--;
            }
        }
        return count;
    }

    @Override
    public void loadPageIfNeeded(int position) {
        super.loadPageIfNeeded(position);
        if (position != 0) {
            footerView.setVisibility(View.GONE);
            headerView.findViewById(R.id.iv_copy_projects).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.iv_copy_projects).setVisibility(View.VISIBLE);
            if (isSelectMode) {
                footerView.setVisibility(View.VISIBLE);
            }
            adapters[0].notifyDataSetChanged();
            updateCopyIconMargin();
        }
    }

    private void toggleSelectAll(){
        // Clearing first means that turning select-all off empties the whole selection, including
        // ids that are no longer in the list. Turning it on selects the id of every loaded service
        // item.
        selectedIds.clear();
        if (!isAllSelected) {
            List items = adapters[0].getItems();
            for(Object each: items){
                if (each instanceof ServiceSimpleItem) {
                    selectedIds.add(((ServiceSimpleItem) each).getId());
                }
            }
        }
        adapters[0].notifyDataSetChanged();
        // The flag is flipped after the list is rebuilt, so it was read above as the state before
        // the tap.
        isAllSelected = !isAllSelected;
        selectAllIcon.setImageResource(isAllSelected ? R.drawable.icon_s : R.drawable.icon_ds);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_confirm:
                //selectedIds 选择的id
                //获取选择的门店项目Items
                List<ServiceSimpleItem> selectedItems = new ArrayList<>();
                // Builds the selected items in list order from the loaded rows, so ids in
                // selectedIds whose items are no longer loaded are left out.
                List items = adapters[0].getItems();
                for(Object each : items){
                    if (each instanceof ServiceSimpleItem) {
                        ServiceSimpleItem serviceSimpleItem = (ServiceSimpleItem) each;
                        if (selectedIds.contains(serviceSimpleItem.getId())) {
                            selectedItems.add(serviceSimpleItem);
                        }
                    }
                }

                // With nothing chosen, a toast asks for at least one item and no screen is opened;
                // select mode stays on either way.
                if(selectedItems.isEmpty()){
                    showLongToast("至少选择一个项目");
                    return;
                }

                //选择门店
                Bundle bundle = new Bundle();
                // The chosen items go to the store picker as one JSON string under "data".
                bundle.putString("data", JsonUtils.toJson(selectedItems));
                ActivityNavigator.startActivity(host, SelectStoreActivity.class, bundle);
                break;
            case R.id.tv_cancel:
                // Cancel leaves select mode but keeps selectedIds, so the earlier marks come back
                // the next time the copy icon is tapped.
                isSelectMode = false;
                footerView.setVisibility(View.GONE);
                adapters[0].notifyDataSetChanged();
                updateCopyIconMargin();
                break;
            case R.id.rl_select_all:
                toggleSelectAll();
                break;
            case R.id.iv_copy_projects:
                // The copy icon enters select mode only while the bar is not showing. isShown is
                // also false when an ancestor view is hidden.
                if(footerView !=null) {
                    if (!footerView.isShown()) {
                        footerView.setVisibility(View.VISIBLE);
                        isSelectMode = true;
                        adapters[0].notifyDataSetChanged();
                        updateCopyIconMargin();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateCopyIconMargin(){
        // In select mode a negative 30dp right margin pushes part of the icon past the right edge;
        // otherwise it sits 10dp in. This has to run after every change to isSelectMode.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) copyProjectsIcon.getLayoutParams();
        if (isSelectMode) {
            layoutParams.rightMargin = -DensityUtils.dp2px(this, 30.0F);
        } else {
            layoutParams.rightMargin = DensityUtils.dp2px(this, 10.0F);
        }
        copyProjectsIcon.setLayoutParams(layoutParams);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        ActivityNavigator.startActivity(host, ProjectOrderActivity.class);
    }

    private void showAddTypeDialog() {
        List<String> types = new ArrayList<>();
        types.add("新增项目");
        types.add("新增套餐");
        types.add("新增疗程");
        // Offers the three kinds of entry in the same order as the tabs. The flag icon in each row
        // is hidden, so only the name is shown.
        new CustomListDialog(host).setTitleText("请选择新增类型").setAdapter(new MnjBaseAdapter<String>(types, R.layout.select_item) {

            @Override
            public void bindView(View convertView, String item, int position) {
                ViewHelper.findView(convertView, R.id.iv_flag).setVisibility(View.INVISIBLE);
                ((TextView) ViewHelper.findView(convertView, R.id.tv_name)).setText(item);
            }
        }).setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each choice opens the same detail screen and request code as editing, but with
                // id 0 where editing passes the real id.
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", 0);
                    ActivityNavigator.startActivityForResult(host, ServiceItemDetailActivity.class, REQUEST_SERVICE_DETAIL, bundle);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", 0);
                    ActivityNavigator.startActivityForResult(host, PackageServiceDetailActivity.class, REQUEST_PACKAGE_DETAIL, bundle);
                } else if (position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", 0);
                    ActivityNavigator.startActivityForResult(host, CourseDetailActivity.class, REQUEST_COURSE_DETAIL, bundle);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a cancel selects the tab for the request type and reloads it.
        // Service and platform details both return to tab 0, and an unknown request code keeps the
        // current tab and still reloads it.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == REQUEST_SERVICE_DETAIL) {
                currentPage = 0;
            } else if (requestCode == REQUEST_PACKAGE_DETAIL) {
                currentPage = 1;
            } else if (requestCode == REQUEST_COURSE_DETAIL) {
                currentPage = 2;
            } else if (requestCode == REQUEST_MEINING_DETAIL) {
                currentPage = 0;
            }
            // The tab is selected only when it differs from the current one, and loadPage then
            // reloads the data directly.
            if (tabLayout.getSelectedTabPosition() != currentPage) {
                tabLayout.getTabAt(currentPage).select();
            }
            loadPage(currentPage);
        }
    }

    @Override
    protected boolean canLoadMore() {
        return currentPage == 0 && !isMeiningMode;
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.meining_project_no_data;
    }

    @Override
    protected String getEmptyMessage() {
        return "你还没有引进项目喔~";
    }

    @Override
    protected void updateEmptyView(MultiTypeAdapter adapter) {
        super.updateEmptyView(adapter);
        // The import button comes from the empty layout and can be absent, which is why null is
        // checked. It is shown only when the platform list on tab 0 is empty, and it opens the
        // import screen.
        View viewById = findView(R.id.tv_import);
        if (viewById != null) {
            if (isAdapterEmpty(adapter) && currentPage == 0 && !this.isMeiningMode) {
                viewById.setVisibility(View.VISIBLE);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startActivity(host, ProjectImportActivity.class);
                    }
                });
            } else {
                viewById.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getPageLayoutId() {
        return R.layout.adapter_project_manage;
    }
}
