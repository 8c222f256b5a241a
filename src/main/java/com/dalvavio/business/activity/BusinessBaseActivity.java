/*
 * Base page for the business screens, built on the callbacks of MnjBaseActivity. It chooses
 * between a page's own layout and the base frame, and fills the frame's top bar, fixed header,
 * content area and footer through empty hooks. The init hooks run in a fixed order. It owns the
 * list adapter: BusinessAdapter sends every create and bind call back into chains of overridable
 * page methods. pageNo and pageIndex are reset on first load and kept equal on load-more. Events
 * arriving in onResult2 go out to several hooks under a reentrancy flag, and that flag also lets a
 * page call any of those hooks directly.
 */
package com.dalvavio.business.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.FooterView;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务模块页面的基类.
 * <p>
 * 页面的搭建顺序: initParams(读取参数 readData/readIntentExtras/loadIntentData/initArgs, initPresenter,
 * initLayout) -> 基础框架(顶栏 setupTopBar/initTopBarCenter, 固定头部 addHeader/setupSearchBar/initMonthHeader,
 * 内容 setupContentView/addContentLayout/addTopBar, 底栏 addFooter) -> initHelpers -> initTopBar/initRightBar
 * -> initData -> initViews -> initListeners/bindListeners -> setupViews -> 自动加载.
 * <p>
 * 列表数据: 首次加载与下拉刷新走 beginLoading -> loadInitialData -> loadData, 加载更多走 loadMoreData -> loadMore.
 * 列表条目的创建和绑定由基类的适配器转给各个 create.../bind... 方法.
 */
public abstract class BusinessBaseActivity extends MnjBaseActivity {

    /**
     * 页面事件(onResult2 收到的 action)名: 数据是否有改动.
     */
    private static final String ACTION_DATA_CHANGE = "isDataChange";

    /**
     * Three aliases for this page, so a subclass can use any of the three names.
     */
    protected Activity activity = this;
    protected Activity mContext = this;
    protected Context context = this;
    protected LayoutInflater layoutInflater;

    /**
     * 当前请求的页码, 与 pageNo 一致, 首页为 0.
     */
    protected int pageIndex = 0;

    /**
     * 下拉刷新控件, 即 swipeRefresh.
     */
    protected SwipeRefreshLayout refreshLayout;

    /**
     * 顶栏右侧的容器.
     */
    protected ViewGroup rightBarContainer;

    /**
     * 页面底栏(列表下方的固定区域).
     */
    protected View bottomBar;

    /**
     * Created in setupLoadMore only when a list exists. Until then it is null, and so is the
     * adapter that getAdapterFor returns.
     */
    private BusinessAdapter listAdapter;
    /**
     * The most recent footer holder the adapter created, kept so that showError can stop its
     * loading state.
     */
    private LoadMoreViewHolder footerHolder;
    /**
     * 自定义布局中的列表(isRecyclerEnabled 时使用).
     */
    private MnjBaseRecyclerView layoutRecyclerView;
    private FrameLayout bodyView;
    /**
     * Nonzero once setContentView has taken a page's own layout; hasRefreshLayout uses it to tell
     * that case apart from the base frame.
     */
    private int customLayoutRes = 0;
    /**
     * showLoading sets this. The pull-to-refresh listener clears it before refreshing and checks
     * it afterwards to learn whether the refresh started a request.
     */
    private boolean loadingRequested;
    /**
     * True while onResult2 is running its hooks. The hooks check it so they do not call back into
     * onResult2.
     */
    private boolean dispatchingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is ready in any setup callback that super.onCreate
        // makes.
        layoutInflater = LayoutInflater.from(this);
        super.onCreate(savedInstanceState);
    }

    // region 参数与布局

    @Override
    protected void initParams() {
        // Parameters are read before the presenter is created and the layout is set, so
        // initPresenter and initLayout can use them.
        readData();
        readIntentExtras();
        loadIntentData();
        initArgs();
        initPresenter();
        initLayout();
    }

    /**
     * 读取页面参数.
     */
    protected void readData() {
    }

    /**
     * 读取 Intent 中的参数.
     */
    protected void readIntentExtras() {
    }

    /**
     * 读取 Intent 中的数据.
     */
    protected void loadIntentData() {
    }

    /**
     * 读取启动参数.
     */
    protected void initArgs() {
    }

    /**
     * 创建数据请求的 presenter.
     */
    protected void initPresenter() {
    }

    /**
     * 设置页面布局. getLayoutResId 不为 0 时使用该布局; 否则使用带顶栏和列表的基础框架.
     */
    protected void initLayout() {
        int layoutResId = getLayoutResId();
        // Zero means the page has no layout of its own, and setContentView is not called here.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // isCustomLayout comes from the superclass. When it returns false, a nonzero id is treated
        // as the page's full layout, and its top bar and list are looked up by id.
        if (layoutResID != 0 && !isCustomLayout()) {
            // 页面自己的完整布局: 顶栏和列表从布局中查找
            customLayoutRes = layoutResID;
            bindTopBarViews();
            if (isRecyclerEnabled()) {
                bindLayoutList();
            }
        }
        // These are reassigned on every setContentView, so the aliases follow the current
        // swipeRefresh and topBarRight, including views found by bindLayoutList.
        refreshLayout = swipeRefresh;
        rightBarContainer = topBarRight;
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 下拉刷新从第一页重新加载; 没有发出请求时收起刷新圈
                    loadingRequested = false;
                    // This calls MnjBaseActivity.refreshData directly, so a subclass override of
                    // refreshData or reloadData is not used for pull-to-refresh.
                    BusinessBaseActivity.super.refreshData();
                    if (!loadingRequested) {
                        hideLoading();
                    }
                }
            });
            if (!isPullEnabled()) {
                // With pull disabled the listener stays attached, but the gesture is turned off.
                swipeRefresh.setEnabled(false);
            }
        }
    }

    /**
     * 页面布局中含有标准顶栏时, 绑定顶栏控件和左右按钮.
     */
    private void bindTopBarViews() {
        topBar = findViewById(R.id.mViewTopBar);
        topBarLeft = (FrameLayout) findViewById(R.id.mViewTopBarLeft);
        topBarCenter = (LinearLayout) findViewById(R.id.mViewTopBarCenter);
        topBarRight = (FrameLayout) findViewById(R.id.mViewTopBarRight);
        topBarLeftImage = (ImageView) findViewById(R.id.mIvTopBarLeftImageAction);
        topBarLeftText = (TextView) findViewById(R.id.mIvTopBarLeftTextAction);
        topBarCenterText = (TextView) findViewById(R.id.mTvTopBarCenter);
        topBarRightImage = findViewById(R.id.mIvTopBarRightImageAction);
        topBarRightText = (TextView) findViewById(R.id.mIvTopBarRightTextAction);
        if (topBarLeft != null) {
            // With no back button the left area is GONE. A hidden right area is INVISIBLE, so it
            // still keeps its space in the bar.
            topBarLeft.setVisibility(isTopBarLeftVisible() ? View.VISIBLE : View.GONE);
            topBarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTopBarLeft();
                }
            });
        }
        if (topBarRight != null) {
            topBarRight.setVisibility(isTopBarRightVisible() ? View.VISIBLE : View.INVISIBLE);
            topBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTopBarRight();
                }
            });
        }
    }

    /**
     * 页面布局中含有列表(recycle_view)时, 用基类的适配器和分页驱动它.
     */
    private void bindLayoutList() {
        View list = findViewById(R.id.recycle_view);
        // Nothing is bound when recycle_view is missing or of another type. swipe_fresh is
        // optional; if it is absent, swipeRefresh keeps its earlier value.
        if (list instanceof MnjBaseRecyclerView) {
            layoutRecyclerView = (MnjBaseRecyclerView) list;
            View refresh = findViewById(R.id.swipe_fresh);
            if (refresh instanceof SwipeRefreshLayout) {
                swipeRefresh = (SwipeRefreshLayout) refresh;
            }
            // setupLoadMore must come after setupRecyclerView, because it creates the adapter for
            // the list that getRecyclerView returns, and that falls back to layoutRecyclerView.
            setupRecyclerView(layoutRecyclerView, swipeRefresh);
            setupLoadMore();
        }
    }

    @Override
    protected void onTopBarReady(FrameLayout topBar) {
        super.onTopBarReady(topBar);
        setupTopBar(topBar);
        initTopBarCenter(topBar);
    }

    @Override
    protected void onFixHeaderReady(FrameLayout fixHeader) {
        super.onFixHeaderReady(fixHeader);
        if (hasHeader()) {
            int headerResId = getHeaderResId();
            if (headerResId != 0) {
                // The header layout is inflated and attached before addHeader runs, so addHeader
                // can find views inside it.
                LayoutInflater.from(this).inflate(headerResId, fixHeader, true);
            }
            addHeader(fixHeader);
        }
        // The search bar and month header hooks run whether or not hasHeader is true.
        setupSearchBar(fixHeader);
        initMonthHeader(fixHeader);
    }

    @Override
    protected void onFixFooterReady(FrameLayout fixFooter) {
        super.onFixFooterReady(fixFooter);
        // bottomBar points at the footer container even when showFooter is false and nothing is
        // added to it.
        bottomBar = fixFooter;
        if (showFooter()) {
            addFooter(fixFooter);
        }
    }

    @Override
    protected void onBaseContentReady(FrameLayout contentView) {
        super.onBaseContentReady(contentView);
        bodyView = contentView;
        setupContentView(contentView);
        addContentLayout(contentView);
        // addTopBar runs last, so its view is the top child of the content FrameLayout and is
        // drawn above the list and the page content.
        addTopBar(contentView);
    }

    /**
     * 在顶栏容器中加入自定义顶栏.
     */
    protected void setupTopBar(FrameLayout topBar) {
    }

    /**
     * 修改顶栏中间区域.
     */
    protected void initTopBarCenter(FrameLayout topBar) {
    }

    protected boolean hasHeader() {
        return false;
    }

    /**
     * hasHeader 时固定在列表上方的头部布局, 0 表示没有.
     */
    protected int getHeaderResId() {
        return 0;
    }

    /**
     * hasHeader 时在固定头部加入内容.
     */
    protected void addHeader(FrameLayout header) {
    }

    /**
     * 在列表上方的固定区域加入搜索栏.
     */
    protected void setupSearchBar(FrameLayout container) {
    }

    /**
     * 在列表上方的固定区域加入月份汇总.
     */
    protected void initMonthHeader(FrameLayout monthHeader) {
    }

    public boolean showFooter() {
        return true;
    }

    /**
     * 在列表下方的固定底栏加入内容.
     */
    protected void addFooter(FrameLayout footer) {
    }

    /**
     * 修改内容区域(列表所在的区域).
     */
    protected void setupContentView(FrameLayout contentView) {
    }

    /**
     * 在内容区域加入页面内容.
     */
    protected void addContentLayout(FrameLayout contentView) {
    }

    /**
     * 在内容区域之上加入浮动的顶栏.
     */
    protected void addTopBar(FrameLayout contentView) {
    }

    /**
     * 内容区域.
     */
    protected View getBodyView() {
        return bodyView;
    }

    // endregion

    // region 初始化顺序

    /**
     * 页面先读取数据再初始化控件.
     */
    @Override
    protected void initComponents() {
        // Top bar hooks run first, then data before views, then the two listener hooks, then
        // setupViews. A subclass that uses its data in initViews depends on this order.
        initTopBar();
        initRightBar();
        initData();
        initViews();
        initListeners();
        bindListeners();
        setupViews();
        // The top bar is hidden if any one of the six flags checked by isTopBarShown is not in its
        // shown state.
        if (topBar != null && !isTopBarShown()) {
            topBar.setVisibility(View.GONE);
        }
        if (isDialogStyle()) {
            // 对话框样式: 贴在屏幕底部, 宽度铺满, 高度随内容
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置顶栏的标题和按钮.
     */
    protected void initTopBar() {
    }

    /**
     * 设置顶栏右侧区域(rightBarContainer).
     */
    protected void initRightBar() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    /**
     * 数据和控件都准备好之后调整页面.
     */
    protected void setupViews() {
    }

    @Override
    public void onClick(View v) {
    }

    // endregion

    // region 顶栏

    public void setTopBarTitle(String title) {
        setTopBarCenterText(title);
    }

    public boolean hasTopBar() {
        return true;
    }

    protected boolean isTopBarEnabled() {
        return true;
    }

    protected boolean isTopBarHidden() {
        return false;
    }

    public boolean showTitleBar() {
        return true;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public boolean isTitleVisible() {
        return true;
    }

    private boolean isTopBarShown() {
        return hasTopBar() && isTopBarEnabled() && !isTopBarHidden() && showTitleBar()
                && isTitleBarVisible() && isTitleVisible();
    }

    public boolean hasBackButton() {
        return true;
    }

    public boolean isTopBarRightShown() {
        return false;
    }

    public boolean isTopBarRightEnabled() {
        return false;
    }

    /**
     * 顶栏右侧是否为日历按钮.
     */
    protected boolean hasCalendarTopBar() {
        return false;
    }

    @Override
    public boolean isTopBarLeftVisible() {
        return hasBackButton();
    }

    @Override
    public boolean isTopBarRightVisible() {
        // The right area is shown when any of the three right-side flags is true.
        return isTopBarRightShown() || isTopBarRightEnabled() || hasCalendarTopBar();
    }

    protected boolean isDialogStyle() {
        return false;
    }

    // endregion

    // region 列表与加载

    @Override
    public boolean hasRefreshLayout() {
        // 使用基础框架时带下拉刷新列表; 页面自己的布局只在 isRecyclerEnabled 时有列表
        return customLayoutRes == 0 || isRecyclerEnabled();
    }

    /**
     * 页面自己的布局中是否有由基类驱动的列表.
     */
    public boolean isRecyclerEnabled() {
        return false;
    }

    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected boolean shouldAutoLoad() {
        // 搜索页等待输入关键词后再加载
        return super.shouldAutoLoad() && !isSearchEnabled();
    }

    protected boolean isPullEnabled() {
        return true;
    }

    @Override
    protected void onScrollTopChanged(boolean isTop) {
        super.onScrollTopChanged(isTop);
        // This is applied again after super handles the scroll change, so a page with pull
        // disabled keeps it disabled.
        if (!isPullEnabled() && swipeRefresh != null) {
            swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        // Records that a request started, for the pull-to-refresh listener to check.
        loadingRequested = true;
        super.showLoading();
    }

    @Override
    public void beginLoading() {
        // Both page counters are reset before loadInitialData. By default that reaches loadData,
        // which resets them again before calling loadItems.
        pageNo = 0;
        pageIndex = 0;
        loadInitialData();
    }

    /**
     * 首次加载(页面打开和下拉刷新).
     */
    public void loadInitialData() {
        loadData();
    }

    /**
     * 从第一页加载数据.
     */
    public void loadData() {
        // A subclass that overrides loadData and calls super gets page 0 and the loadItems call
        // before its own request.
        pageNo = 0;
        pageIndex = 0;
        loadItems();
    }

    /**
     * 加载页面需要的条目数据.
     */
    public void loadItems() {
    }

    @Override
    protected void refreshData() {
        // Refresh goes through reloadData, so a subclass can change what refresh does by
        // overriding that one method.
        reloadData();
    }

    /**
     * 回到第一页重新加载.
     */
    public void reloadData() {
        super.refreshData();
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // pageIndex copies pageNo as super.loadMoreData left it, so both counters name the page
        // that loadMore fetches.
        pageIndex = pageNo;
        loadMore();
    }

    /**
     * 加载下一页(pageNo/pageIndex 已指向该页).
     */
    public void loadMore() {
    }

    @Override
    protected boolean canLoadMore() {
        // Both conditions must hold. hasLoadMore defaults to false, so load-more is off unless a
        // page turns it on.
        return isLoadMoreEnabled() && isPagingEnabled();
    }

    public boolean isLoadMoreEnabled() {
        return hasLoadMore();
    }

    protected boolean hasLoadMore() {
        return false;
    }

    /**
     * 数据是否分页返回; 不分页时不加载更多.
     */
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected MnjBaseRecyclerView getRecyclerView() {
        MnjBaseRecyclerView recyclerView = super.getRecyclerView();
        // The base frame's list is used first; the list from a page's own layout is used only when
        // the base has none.
        return recyclerView != null ? recyclerView : layoutRecyclerView;
    }

    /**
     * 列表控件.
     */
    protected MnjBaseRecyclerView getRefreshLayout() {
        return getRecyclerView();
    }

    @Override
    protected void setupLoadMore() {
        super.setupLoadMore();
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Each call creates a new adapter, which replaces any earlier one on the list.
            listAdapter = new BusinessAdapter();
            recyclerView.setAdapter(listAdapter);
            setupList();
        }
    }

    /**
     * 列表创建完成后调整列表.
     */
    protected void setupList() {
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String tag) {
        // The tag is ignored, so every result goes to the single list adapter.
        return listAdapter;
    }

    protected MultiTypeAdapter getAdapter() {
        return createAdapter();
    }

    protected MultiTypeAdapter getRecyclerAdapter() {
        return createAdapter();
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
        // Only a footer that is a FooterView can be told to stop loading; other footer types keep
        // their state.
        if (footerHolder != null && footerHolder.itemView instanceof FooterView) {
            ((FooterView) footerHolder.itemView).finishLoading();
        }
    }

    @Override
    protected Object preprocessData(Object result) {
        // The superclass processing runs first, then buildDataList, then insertHeader, so header
        // items are added to items that are already converted.
        return insertHeader(buildDataList(super.preprocessData(result)));
    }

    /**
     * 把返回的数据转换为列表条目.
     */
    protected Object buildDataList(Object data) {
        return data;
    }

    /**
     * 在列表条目前插入头部条目.
     */
    protected Object insertHeader(Object data) {
        return data;
    }

    @Override
    protected void updateAdapter(String cmd, List presentList, MultiTypeAdapter adapter) {
        super.updateAdapter(cmd, presentList, adapter);
        // This is called after super has updated the adapter, with cmd and presentList passed in
        // as headerText and headerItems.
        updateHeaderVisibility(cmd, presentList, adapter);
    }

    /**
     * 首页数据显示后调整头部.
     */
    protected void updateHeaderVisibility(String headerText, List headerItems, MultiTypeAdapter adapter) {
    }

    @Override
    protected String getEmptyMessage() {
        // Each empty-state getter forwards to a second overridable method that defaults to the
        // superclass value, so overriding either name changes the result.
        return getEmptyText();
    }

    protected String getEmptyText() {
        return super.getEmptyMessage();
    }

    @Override
    protected int getEmptyIcon() {
        return getEmptyImageResId();
    }

    protected int getEmptyImageResId() {
        return super.getEmptyIcon();
    }

    @Override
    protected int getEmptyLayoutRes() {
        return getEmptyLayoutResId();
    }

    protected int getEmptyLayoutResId() {
        return super.getEmptyLayoutRes();
    }

    // endregion

    // region 列表条目

    /**
     * 条目类型, 默认取 getViewType, 再按条目的类.
     */
    public int getItemViewType(int position) {
        int type = getViewType(position);
        // Integer.MIN_VALUE from getViewType means no type was chosen. The adapter's own type is
        // used then, or TYPE_NORMAL if no adapter exists yet.
        if (type != Integer.MIN_VALUE) {
            return type;
        }
        return listAdapter != null ? listAdapter.getDefaultViewType(position) : MultiTypeAdapter.TYPE_NORMAL;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent) {
        // Normal rows are created through createItemViewHolder, onCreateViewHolder,
        // createSimpleItemViewHolder and then createItemHolder. An override of any link that does
        // not call on replaces everything after it.
        return onCreateViewHolder(parent);
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return createSimpleItemViewHolder(parent);
    }

    public ItemViewHolder createSimpleItemViewHolder(ViewGroup parent) {
        return createItemHolder(parent);
    }

    public ValueViewHolder createLabelHolder(ViewGroup parent) {
        // Value rows are created through createLabelHolder, createTodayViewHolder and then
        // createEmptyHolder.
        return createTodayViewHolder(parent);
    }

    public ValueViewHolder createTodayViewHolder(ViewGroup parent) {
        return createEmptyHolder(parent);
    }

    public LoadMoreViewHolder createBottomHolder(ViewGroup parent) {
        return createFooterHolder(parent);
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Typed rows are created through four more links that end in createViewHolderByType, and
        // any of them can be overridden.
        return createViewHolder(parent, viewType);
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    public ItemViewHolder createCardHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(parent, viewType);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader(holder, position);
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding for normal rows ends in the two-argument bindItem.
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSimpleItemView(holder, position);
    }

    public void bindSimpleItemView(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindLabel(RecyclerView.ViewHolder holder, int position) {
        // Binding for value rows goes through bindMonthView and ends in bindEmpty.
        bindMonthView(holder, position);
    }

    public void bindMonthView(RecyclerView.ViewHolder holder, int position) {
        bindEmpty(holder, position);
    }

    public void bindBottomHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooter(holder, position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Binding for typed rows ends in bindItemPayload. An override that does not call super
        // stops the rest of the chain.
        bindHolder(holder, position, viewType);
    }

    public void bindHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindItemView(holder, position, viewType);
    }

    public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindCardItem(holder, position, viewType);
    }

    public void bindCardItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindItem(holder, position, viewType);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindItemPayload(holder, position, viewType);
    }

    /**
     * 把列表的创建和绑定转给页面的各个方法.
     */
    private class BusinessAdapter extends MultiTypeAdapter {

        int getDefaultViewType(int position) {
            // Returns the adapter's own type through super. The activity's getItemViewType relies
            // on this, because calling the overridden getItemViewType below would loop back into
            // the activity.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Every type decision goes to the page, so a subclass's getItemViewType override takes
            // effect.
            return BusinessBaseActivity.this.getItemViewType(position);
        }

        @Override
        public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
            return onCreateHeaderViewHolder(parent);
        }

        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
            return createItemViewHolder(parent);
        }

        @Override
        public ValueViewHolder createValueViewHolder(ViewGroup parent) {
            return createLabelHolder(parent);
        }

        @Override
        public LoadMoreViewHolder createFooterViewHolder(ViewGroup parent) {
            // 保留底部加载条, 出错时停止它的加载状态
            footerHolder = createBottomHolder(parent);
            if (footerHolder == null) {
                // When createBottomHolder returns null, the page gets the adapter's default
                // footer.
                footerHolder = super.createFooterViewHolder(parent);
            }
            return footerHolder;
        }

        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
            return BusinessBaseActivity.this.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer rows run the adapter's own binding first and then the page hook.
            // Normal and value rows are bound by the page alone.
            super.bindHeaderViewHolder(holder, position);
            onBindHeaderViewHolder(holder, position);
        }

        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindItemViewHolder(holder, position);
        }

        @Override
        public void bindValueViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLabel(holder, position);
        }

        @Override
        public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.bindFooterViewHolder(holder, position);
            bindBottomHolder(holder, position);
        }

        @Override
        public void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
            // View types not covered by the named holder kinds go to the three-argument
            // onBindViewHolder.
            BusinessBaseActivity.this.onBindViewHolder(holder, position, viewType);
        }
    }

    // endregion

    // region 页面事件

    @Override
    protected ArrayList createRegisteredObjects() {
        return createEventSubscribers();
    }

    /**
     * 页面存在期间注册到 EventBus 的订阅者.
     */
    protected ArrayList createEventSubscribers() {
        // Null by default, meaning the page registers no subscribers.
        return null;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // This runs after the superclass has dispatched the message.
        handleMessage(msg);
    }

    /**
     * 处理发给 handler 的消息.
     */
    public void handleMessage(Message msg) {
    }

    @Override
    public void onResult2(String action, Object data) {
        super.onResult2(action, data);
        if (dispatchingAction) {
            // A nested onResult2 coming from inside a hook still runs super.onResult2 but skips
            // the hooks, so the hooks never handle an event twice.
            return;
        }
        dispatchingAction = true;
        try {
            if (ACTION_DATA_CHANGE.equals(action)) {
                // Only Boolean.TRUE enables the save button; null or any other value passes false.
                onDataStateChanged(action, Boolean.TRUE.equals(data));
            }
            // With the flag set, the default bodies of these five hooks do nothing, so only
            // subclass overrides react, and each hook sees the action once.
            onResultEvent(action, data);
            onItemAction(action, data);
            handleAction(action, data);
            onEvent(action, data);
            onConfirmResult(action, data);
        } finally {
            // The flag is cleared in finally, so an exception in a hook does not leave later
            // events ignored.
            dispatchingAction = false;
        }
    }

    /**
     * 页面控件发来的事件. 页面直接调用时, 按 onResult2 收到该事件处理.
     */
    public void onResultEvent(String event, Object data) {
        if (!dispatchingAction) {
            // Outside dispatch this forwards to onResult2, which then calls each of the five
            // hooks, this one included, once with the flag set.
            onResult2(event, data);
        }
    }

    /**
     * 列表条目发来的动作. 页面直接调用时(如 "Save"), 按 onResult2 收到该动作处理.
     */
    public void onItemAction(String action, Object data) {
        if (!dispatchingAction) {
            // For example, a page calling onItemAction("Save", x) directly runs super.onResult2
            // once, and then each of the five hooks once with the same action and data.
            onResult2(action, data);
        }
    }

    public void handleAction(String action, Object data) {
        if (!dispatchingAction) {
            onResult2(action, data);
        }
    }

    public void onEvent(String event, Object data) {
        if (!dispatchingAction) {
            onResult2(event, data);
        }
    }

    /**
     * 确认框确认后的回调, source 为打开确认框时给出的来源.
     */
    public void onConfirmResult(String source, Object data) {
        if (!dispatchingAction) {
            onResult2(source, data);
        }
    }

    /**
     * 数据有改动时才能点击顶栏右侧的保存.
     */
    public void onDataStateChanged(String type, boolean stateChanged) {
        setTopBarRightClickable(stateChanged);
    }

    // endregion

    // region 工具方法

    public String getResString(int resId) {
        return getString(resId);
    }

    protected <T extends View> T find(int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    public void showToast(int resId) {
        showToastRes(resId);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void showWarning(String message) {
        showWarningToast(message);
    }

    public void showWarningToast(String message) {
        // Warnings are shown as centered toasts, reached from showWarning through
        // showWarningToast.
        showCenterToast(message);
    }

    // endregion
}
