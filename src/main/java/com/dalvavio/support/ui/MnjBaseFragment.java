/*
 * Base Android fragment that gives subclasses a paged list screen: it inflates a layout, binds
 * views with ButterKnife, and wires a SwipeRefreshLayout and a MnjBaseRecyclerView to a
 * MultiTypeAdapter whose holder creation and binding are forwarded to overridable hooks, then runs
 * initComponents and an optional first reload. Results come back through setResultData, which uses
 * pageIndex to either replace the list (first page) or append to it, turns load-more off when a
 * page is shorter than pageSize, and refreshes the empty-state views, while showError rolls
 * pageIndex back after a failed load-more. Loading is shown with either the refresh spinner or a
 * ProgressDialog, chosen by useSwipeRefresh. Page views are reported to Umeng analytics on create,
 * unhide, visible hint, resume and pause. It also runs a chained popup guide over a list of views
 * and an image capture, pick, crop and upload flow driven by onActivityResult, which shares the
 * photoFile and crop aspect fields.
 */
package com.dalvavio.support.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.ActivityResult;
import com.dalvavio.support.crop.ImageCropper;
import com.dalvavio.support.presenter.ImageUploadPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.FooterView;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.BottomDialog;
import com.dalvavio.support.ui.widget.ProgressDialogHelper;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.FileUtils;
import com.dalvavio.support.utils.ImagePickerHelper;
import com.dalvavio.support.utils.ImageUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * a simple base for all fragments
 */
public class MnjBaseFragment extends Fragment implements View.OnClickListener, BaseView, DataCallback {
    /**
     * Set in onAttach together with activity; both point at the same object, which is cast to
     * Activity, so the host must be an Activity.
     */
    protected Context context = null;
    protected Activity activity = null;

    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment; every message
     * is forwarded to handleMessage2, so subclasses override that method instead of subclassing
     * Handler.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleMessage2(msg);
        }
    };
    /**
     * Event-bus subscribers registered in onCreate from getPendingObjects, kept so onDestroy can
     * unregister exactly the same objects.
     */
    private ArrayList pendingObjects = new ArrayList();
    /**
     * Copied from the application's debug flag in onAttach; gates the lifecycle logging and
     * ButterKnife debug mode.
     */
    private boolean debugEnabled;
    protected ImageView emptyImageView;
    protected MnjBaseRecyclerView recyclerView;
    protected TextView emptyText;
    protected SwipeRefreshLayout refreshLayout;
    protected TextView loginText;
    protected TextView topBarLeftText;

    protected ImageView loginImageView;
    protected TextView unLoginDescText;
    protected View rootView;
    protected ProgressDialog progressDialog;

    protected Toast toast = null;
    /**
     * Zero-based page counter: 0 means first page (see isFirstPage); the load-more listener
     * increments it, pull-to-refresh and reload reset it, and showError decrements it when a
     * load-more fails.
     */
    protected int pageIndex = 0;

    /**
     * 图片的临时裁剪文件
     */
    public File photoFile;

    // 加载更多
    protected int pageSize = 20;
    /**
     * Assigned in onAttach(Activity) and used by handlePhotoFile to upload the chosen image.
     */
    protected ImageUploadPresenter photoHelper;
    /**
     * Aspect ratio handed to ImageCropper; showImagePicker sets both, and the pair -1,-1 makes
     * onActivityResult skip cropping and upload the scaled image directly.
     */
    public int cropAspectX = 1;
    public int cropAspectY = 1;
    /**
     * The load-more footer the adapter created most recently; showError calls finishLoading on it
     * when its view is a FooterView.
     */
    private LoadMoreViewHolder footerHolder;
    /**
     * True from a load-more trigger until the next setResultData or showError, so showError knows
     * whether pageIndex was advanced for the failed request.
     */
    private boolean loadingMore;
    /**
     * Built in initViews only when a recycler view is found; getAdapterFor returns it for every
     * tag unless overridden.
     */
    protected MultiTypeAdapter adapter;

    /**
     * Sets the same fields as onAttach(Context) and also creates the upload presenter used by the
     * photo flow.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.activity = (Activity) context;
        photoHelper = new ImageUploadPresenter(this);
        debugEnabled = MNJBaseApplication.getInstance().isDebug;
        if (debugEnabled) {
            System.err.println("onAttach:activity," + getClass().getCanonicalName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
        debugEnabled = MNJBaseApplication.getInstance().isDebug;
        if (debugEnabled) {
            System.err.println("onAttach:context," + getClass().getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 适配umeng页面统计
        String pageName = getPageName();
        Map<String, Object> pageParams = getPageParams();
        // The event is sent only when getPageName returns a non-empty name, so a subclass can
        // return an empty name to opt out of page events.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onEventObject(activity, pageName, pageParams);
        }
        // A null return registers nothing; otherwise each object is registered now and remembered
        // so onDestroy can unregister it.
        ArrayList objects = getPendingObjects();
        if (objects != null) {
            for (Object obj : objects) {
                EventBusHelper.register(obj);
            }
            pendingObjects.addAll(objects);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reports the page again each time a hide/show transaction makes the fragment visible,
        // with the same name and params rules as onCreate.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 适配umeng页面统计
            String pageName = getPageName();
            Map<String, Object> pageParams = getPageParams();
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onEventObject(activity, pageName, pageParams);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the page when a pager-style host marks the fragment visible to the user, which
        // does not go through onHiddenChanged.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 适配umeng页面统计
            String pageName = getPageName();
            Map<String, Object> pageParams = getPageParams();
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onEventObject(activity, pageName, pageParams);
            }
        }
    }

    /**
     * 获取页面名称，用于页面统计，默认为类名
     *
     * @return PageName
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Extra parameters sent with each page event; null by default.
     */
    protected Map<String, Object> getPageParams() {
        return null;
    }

    /**
     * Final so the view setup order stays fixed; subclasses customise through getLayoutId,
     * onHeaderViewCreated, onContentViewCreated and bindViews.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes from XML are not
        // resolved against container.
        View rootView = inflater.inflate(getLayoutId(), null);
        // findViewById returns null when the id is absent, so these hooks receive null for layouts
        // without the header or content frame.
        onHeaderViewCreated((FrameLayout) rootView.findViewById(R.id.fix_header_fl));
        onContentViewCreated((FrameLayout) rootView.findViewById(R.id.mViewBaseContent));
        // Stored before bindViews because ButterKnife binds against rootView.
        this.rootView = rootView;
        bindViews();
        return rootView;
    }

    /**
     * 重写此方法实现注解初始化View(采用ButterKnife)
     */
    protected void bindViews() {
        ButterKnife.setDebug(debugEnabled);
        ButterKnife.bind(this, rootView);
    }

    /**
     * 重写此方法可以添加自定义的Header
     *
     * @param headerFrameLayout fl布局
     */
    protected void onHeaderViewCreated(FrameLayout headerFrameLayout) {

    }

    /**
     * 重写此方法可以实现自定义的（MnjBaseRecyclerView）content View
     *
     * @param layout base content view
     */
    protected void onContentViewCreated(FrameLayout layout) {

    }

    /**
     * 重写方法使用自己的layout.xml
     *
     * @return layout_id
     */
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    protected void initViews() {
        // The empty-state and login views are optional; updateEmptyView null-checks each before
        // use, so custom layouts may omit them.
        emptyText = (TextView) rootView.findViewById(android.R.id.empty);
        emptyImageView = (ImageView) ViewHelper.findView(rootView, R.id.empty_iv);
        loginText = (TextView) ViewHelper.findView(rootView, R.id.login);
        topBarLeftText = (TextView) ViewHelper.findView(rootView, R.id.mIvTopBarLeftTextAction);
        unLoginDescText = (TextView) ViewHelper.findView(rootView, R.id.un_login_desc);
        loginImageView = (ImageView) ViewHelper.findView(rootView, R.id.iv_login);

        // swipe refresh
        refreshLayout = findRefreshLayout(rootView);

        // Found before bindScrollListener because the listener ties pull-to-refresh enablement to
        // the list being scrolled to its top.
        recyclerView = findRecyclerView(rootView);
        // 当RecyclerView滚动到顶部时才允许拦截下拉事件
        bindScrollListener(recyclerView, refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets to the first page so the following result replaces the list rather
                    // than appending to it.
                    pageIndex = 0;
                    reload();
                }
            });
        }

        // Every holder factory and bind callback forwards to a fragment hook, so subclasses supply
        // rows without subclassing the adapter; value holders map to createFooterHolder/bindFooter
        // and the adapter's footer holder maps to createEmptyHolder.
        if (recyclerView != null) {
            adapter = new MultiTypeAdapter() {
                @Override
                public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
                    return MnjBaseFragment.this.createHeaderHolder(parent);
                }

                @Override
                public ValueViewHolder createValueViewHolder(ViewGroup parent) {
                    return MnjBaseFragment.this.createFooterHolder(parent);
                }

                @Override
                public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                    return MnjBaseFragment.this.createItemHolder(parent);
                }

                @Override
                public ItemViewHolder createNormalViewHolder(ViewGroup parent, int type) {
                    return MnjBaseFragment.this.createTypedHolder(parent, type);
                }

                @Override
                public LoadMoreViewHolder createFooterViewHolder(ViewGroup parent) {
                    // A subclass load-more footer is used when createEmptyHolder returns one,
                    // otherwise the adapter's default; either way it is kept for showError.
                    footerHolder = MnjBaseFragment.this.createEmptyHolder(parent);
                    if (footerHolder == null) {
                        footerHolder = super.createFooterViewHolder(parent);
                    }
                    return footerHolder;
                }

                @Override
                public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                    MnjBaseFragment.this.bindHeader(holder, position);
                }

                @Override
                public void bindValueViewHolder(RecyclerView.ViewHolder holder, int position) {
                    MnjBaseFragment.this.bindFooter(holder, position);
                }

                @Override
                public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                    MnjBaseFragment.this.bindItem(holder, position);
                }

                @Override
                public void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
                    MnjBaseFragment.this.bindItemWithPayload(holder, position, type);
                }

                @Override
                public int getItemViewType(int position) {
                    // Integer.MIN_VALUE falls back to the adapter's own type; any other value is
                    // used as is, e.g. returning 7 for position 4 gives that row type 7.
                    int itemViewType = MnjBaseFragment.this.getCustomItemViewType(position);
                    return itemViewType == Integer.MIN_VALUE ? super.getItemViewType(position) : itemViewType;
                }
            };
            recyclerView.setLoadMoreListener(new MnjBaseRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before loadMore runs so it sees the next index: after
                    // the first page, pageIndex goes from 0 to 1.
                    pageIndex++;
                    loadingMore = true;
                    // loadMore is posted on the recycler view and runs on the main thread one
                    // second after the trigger.
                    getRecyclerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 1000);
                }
            });
            // Initial load-more state; setResultData later disables it after a short page and
            // restores canLoadMore() after a full one.
            recyclerView.setCanLoadMore(canLoadMore());
            recyclerView.setAdapter(adapter);
        }

        // Runs after the adapter exists so initData, initLayout and initListeners can use it; the
        // optional first reload comes last.
        initComponents();
        if (autoLoadOnStart()) {
            reload();
        }
    }

    /**
     * Upper bound for load-more: setResultData re-enables paging only up to this value.
     */
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * 自定义的 viewtype，返回 Integer.MIN_VALUE 时使用默认类型
     */
    public int getCustomItemViewType(int position) {
        return Integer.MIN_VALUE;
    }

    /**
     * Returns null instead of throwing when the id is missing or holds another view type;
     * initViews then skips adapter and load-more setup.
     */
    protected MnjBaseRecyclerView findRecyclerView(View rootView) {
        View recycler_v = rootView.findViewById(R.id.recycle_view);
        if (recycler_v instanceof MnjBaseRecyclerView) {
            return (MnjBaseRecyclerView) recycler_v;
        }
        return null;
    }

    /**
     * With a null refresh layout and useSwipeRefresh true, showLoading and hideLoading do nothing
     * visible.
     */
    protected SwipeRefreshLayout findRefreshLayout(View rootView) {
        View refresh_v = rootView.findViewById(R.id.swipe_fresh);
        if (refresh_v instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) refresh_v;
        }
        return null;
    }

    /**
     * 子类重写该方法进行初始化重新加载
     **/
    public void reload() {
        // 清空页码
        pageIndex = 0;
        // Subclasses call super to reset the page and show the indicator, then issue their
        // request, whose outcome arrives in setResultData or showError.
        showLoading();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
    }


    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    public ItemViewHolder createTypedHolder(ViewGroup parent, int type) {
        return null;
    }

    public ValueViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Returning null here makes the adapter build its default load-more footer.
     */
    public LoadMoreViewHolder createEmptyHolder(ViewGroup parent) {
        return null;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return null;
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void bindItemWithPayload(RecyclerView.ViewHolder viewHolder, int position, int type) {

    }

    public void bindHeader(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void bindFooter(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Reads through context, so it is only usable after onAttach.
     */
    public String getStringRes(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Formats the resource string with args, e.g. a pattern with %1$d and args {5} yields the text
     * with 5 substituted.
     */
    public final String getFormattedString(int id, Object... args) {
        return context.getResources().getString(id, args);
    }

    /**
     * Called on the handler's thread for every message posted to handler.
     */
    public void handleMessage2(Message msg) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化需要实现的方法
     */
    protected void initComponents() {
        // Order matters for subclasses: data first, then layout, then listeners.
        initData();
        initLayout();
        initListeners();
    }

    /**
     * 加载数据时需要重写的方法
     */
    protected void initData() {

    }

    /**
     * 初始化事件监听器时重写此方法
     */
    protected void initListeners() {

    }

    protected void initLayout() {
    }

    /**
     * Objects returned here are registered with the event bus in onCreate and unregistered in
     * onDestroy.
     */
    protected ArrayList getPendingObjects() {
        return null;
    }

    /**
     * The cast to T happens at the assignment site, so asking for the wrong view type fails there
     * with ClassCastException.
     */
    protected <T extends View> T findViewByIdSafe(View rootView, int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * @param resId 资源文件id
     */
    public void showToastRes(int resId) {
        // Any exception, including a missing resource, is swallowed, so a bad id shows nothing.
        try {
            String resString = context.getResources().getString(resId);
            showToast(resString);
        } catch (Exception e) {
        }
    }

    /**
     * show toast for debug or error msg
     */
    public void showToast(String msg) {
        // An empty message or a detached fragment shows nothing; the previous toast is cancelled
        // so rapid calls replace each other instead of queueing.
        if (!TextUtils.isEmpty(msg) && activity != null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void showToastLong(String msg) {
        if (!TextUtils.isEmpty(msg) && activity != null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
            // Long variant is centred on screen and also replaces any toast shown through this
            // field.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * show loading message
     */
    @Override
    public void showLoading() {
        // Passes an empty message, so in dialog mode the progress dialog shows no text.
        showLoadingMessage("");
    }

    @Override
    public void showError(String msg) {

        // Undoes the increment made by the load-more listener so the next load-more retries the
        // same page: a failed load at pageIndex 2 goes back to 1, while a failed first-page reload
        // (loadingMore false) leaves 0.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        if (pageSize > 0 && footerHolder != null) {
            View itemView = footerHolder.itemView;
            if (itemView instanceof FooterView) {
                ((FooterView) itemView).finishLoading();
            }
        }
        hideLoading();
        // The toast is skipped once the activity is finishing; an empty message is replaced by a
        // built-in fallback text.
        if (activity != null && !activity.isFinishing()) {
            String reason = TextUtils.isEmpty(msg)
                    ? "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86\uff0c\u91cd\u65b0\u8fdb\u5165\u8bd5\u8bd5~"
                    : msg;
            showToast(reason);
        }
    }

    /**
     * Result transform applied first in setResultData, before wrapResultWithKey and before the
     * List check.
     */
    protected Object wrapResult(Object data) {
        return data;
    }

    /**
     * Second transform, given the tag so a subclass can reshape results per request.
     */
    protected Object wrapResultWithKey(String key, Object data) {
        return data;
    }

    @Override
    public void setResultData(String tag, Object data) {
        // Loading state is cleared before the data is examined, so the spinner or dialog stops
        // even when the data is not a List or no adapter exists.
        loadingMore = false;
        hideLoading();
        resetLoadMoreState();
        // Adapter is chosen by tag before wrapping; a null adapter drops the data entirely.
        MultiTypeAdapter adapter = getAdapterFor(tag);
        data = wrapResult(data);
        data = wrapResultWithKey(tag, data);

        if (adapter != null) {
            MnjBaseRecyclerView recyclerView = getRecyclerView();
            // First page replaces the contents through renderList; later pages append. Non-List
            // data is ignored in both branches.
            if (isFirstPage()) {
                if (data instanceof List) {
                    // A short page ends paging: with pageSize 20, a page of 12 items disables
                    // load-more, while a full page of 20 restores canLoadMore().
                    if (((List) data).size() < pageSize) {
                        // 不再加载更多
                        if (recyclerView != null) recyclerView.setCanLoadMore(false);
                    } else if (recyclerView != null) {
                        recyclerView.setCanLoadMore(canLoadMore());
                    }

                    renderList(tag, (List) data, adapter);
                }

            } else {
                if (data instanceof List) {
                    if (((List) data).size() < pageSize) {
                        // 不再加载更多
                        if (recyclerView != null) recyclerView.setCanLoadMore(false);
                    } else if (recyclerView != null) {
                        recyclerView.setCanLoadMore(canLoadMore());
                    }
                    // Appended pages add to the adapter without calling updateEmptyView.
                    adapter.addItems((List) data);
                }
            }
        }
    }

    /**
     * Replaces the adapter contents with data and refreshes the empty-state views; subclasses may
     * override to render per tag.
     */
    protected void renderList(String key, List data, MultiTypeAdapter adapter) {
        if (data.size() < pageSize) {

        }
        adapter.clear2();
        adapter.addItems(data);
        updateEmptyView(adapter);
    }

    /**
     * The list counts as empty when every row has view type 1, 2 or 3; zero rows is empty too.
     * Types [1, 3] give true, while [1, 0, 3] returns false at the second row.
     */
    protected boolean isEmptyData(MultiTypeAdapter adapter) {

        boolean isEmpty = false;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int itemType = adapter.getItemViewType(i);
            if (itemType != 1 && itemType != 3 && itemType != 2) {
                return isEmpty;
            }
        }
        isEmpty = true;
        return isEmpty;
    }

    protected int getEmptyIconRes() {
        return R.drawable.ic_empty_message;
    }

    protected String getEmptyText() {
        return getStringRes(R.string.empty);
    }

    /**
     * Shows the icon unless getEmptyIconRes returns 0, shows the text unless it is empty, and
     * parses it as HTML when it contains '<'; non-empty data hides both views.
     */
    protected void updateEmptyView(MultiTypeAdapter adapter) {
        if (isEmptyData(adapter)) {
            if (emptyImageView != null) {
                int drawId = getEmptyIconRes();
                if (drawId != 0) {
                    emptyImageView.setImageResource(drawId);
                    emptyImageView.setVisibility(View.VISIBLE);
                } else {
                    emptyImageView.setVisibility(View.GONE);
                }
            }

            if (emptyText != null) {
                String text = getEmptyText();
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("<")) {
                        emptyText.setText(Html.fromHtml(text));
                    } else {
                        emptyText.setText(text);
                    }

                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }

        } else {
            if (emptyText != null) {
                emptyText.setVisibility(View.GONE);
            }
            if (emptyImageView != null) {
                emptyImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page 0 is the first page; setResultData uses this to choose between replace and append.
     */
    protected boolean isFirstPage() {
        return pageIndex == 0;
    }

    protected void resetLoadMoreState() {
        // Only in swipe-refresh mode is the load-more footer removed after a result.
        if (useSwipeRefresh()) {
            MnjBaseRecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) return;
            recyclerView.removeLoadMoreFooter();
        }
    }

    protected MnjBaseRecyclerView getRecyclerView() {
        // Falls back to a direct lookup when the field is null, e.g. before initViews or when
        // findRecyclerView returned null.
        if (recyclerView == null) {
            // compatible support
            recyclerView = (MnjBaseRecyclerView) ViewHelper.findView(rootView, R.id.recycle_view);
        }
        return recyclerView;
    }

    protected MultiTypeAdapter getAdapter() {
        return getAdapterFor(null);
    }

    /**
     * One adapter serves every tag by default; override to keep several lists keyed by tag.
     */
    protected MultiTypeAdapter getAdapterFor(String tag) {
        return adapter;
    }

    /**
     * Resolves the message through getString, which needs the fragment attached.
     */
    private void showLoadingRes(int resId) {
        showLoadingMessage(getString(resId));
    }

    private void showLoadingMessage(String str) {
        if (activity != null) {
            // Swipe mode starts the spinner only if it is not already refreshing; otherwise a
            // progress dialog is shown with the message.
            if (useSwipeRefresh()) {
                if (refreshLayout != null && !refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(true);
            } else {
                showProgress(str);
            }
        }
    }

    protected void showProgress(String message) {
        // An existing dialog is reused and only its message updated, so repeated calls never stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialogHelper.showProgressDialogWithMessage(activity,
                    message, true, true);
        } else {
            ProgressDialogHelper.applyDialogLayout(activity, progressDialog, message);
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            // Mirrors showLoadingMessage: stops the spinner in swipe mode, dismisses the dialog
            // otherwise.
            if (useSwipeRefresh()) {
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            } else {
                dismissProgress();
            }

        }
    }

    protected void dismissProgress() {
        // The field is cleared only after a visible dialog is dismissed, so the next showProgress
        // creates a fresh one; a dialog that exists but is not showing is kept and reused.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Chooses spinner or dialog for loading and also gates footer removal in resetLoadMoreState.
     */
    protected boolean useSwipeRefresh() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscribers from onCreate before the framework tears the fragment down.
        if (pendingObjects != null) {
            for (Object o : pendingObjects) {
                EventBusHelper.unregister(o);
            }
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // onPageStart here pairs with onPageEnd in onPause; both use getStatName, so an override
        // must return the same name each time.
        super.onResume();
        // umeng 页面统计
        MobclickAgent.onPageStart(getStatName());
    }

    protected String getStatName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getStatName());
    }

    /**
     * 在此选择性的重写自动加载方法
     *
     * @return true为自动加载数据方法，false不自动加载
     */
    protected boolean autoLoadOnStart() {
        return true;
    }

    /**
     * Returns the activity captured in onAttach rather than the framework's host context; it is
     * null before attach.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Builds a long, vertically centred toast from the net_error layout with the given icon; this
     * toast is local, so showToast cannot cancel it.
     */
    public void showNetError(int iconResId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.net_error,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));
        ImageView toastImage = (ImageView) layout.findViewById(R.id.image_iv);
        toastImage.setBackgroundResource(iconResId);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (debugEnabled) {
            System.err.println("onDetach:" + getClass().getCanonicalName());
        }
    }

    /**
     * Pull-to-refresh is enabled only while the list reports its top edge as reached, so a
     * downward drag mid-list scrolls instead of refreshing.
     */
    protected void bindScrollListener(MnjBaseRecyclerView recyclerView, final SwipeRefreshLayout fresh) {
        if (recyclerView != null) {
            recyclerView.setOnScrolled(new MnjBaseRecyclerView.OnScrollEdgeListener() {
                @Override
                public void onTopReached(boolean reached) {
                    if (fresh != null) {
                        fresh.setEnabled(reached);
                    }
                }

                @Override
                public void onBottomReached(boolean reached) {

                }
            });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops.
        ActivityUtils.hideSoftInput(activity);
    }

    /**
     * 显示提示气泡操作
     */
    protected void showGuide(final View[] order, final int[] stubs) {
        // Starts the guide at the first view with popups placed in BOTTOM mode and stub images
        // from stubs.
        showGuideStep(order, stubs, 0, null, Gravity.BOTTOM);
    }

    protected void showGuideAt(final View[] order, final int[] stubs, final int gravity) {
        showGuideStep(order, stubs, 0, null, gravity);
    }

    /**
     * Shows one guide popup for order[index]; dismissing it calls this method again with index +
     * 1, so the steps chain until the arrays run out.
     */
    protected void showGuideStep(final View[] order, final int[] stubs, final int index, final View[] hints, final int align) {

        // Null arrays end silently without calling onGuideFinished.
        if (stubs == null || order == null) {
            return;
        }
        // The guide stops at the shorter array: 3 views with 2 stubs show two popups, then
        // onGuideFinished.
        if (index >= stubs.length || index >= order.length) {
            onGuideFinished();
            return;
        }
        View requestStub = null;
        // A non-null hints entry overrides the stub image for that index; otherwise an ImageView
        // with stubs[index] is built.
        if (hints != null && hints.length > index) {
            requestStub = hints[index];
        }
        if (requestStub == null) {
            requestStub = new ImageView(activity);
            ((ImageView) requestStub).setImageResource(stubs[index]);
        }
        // Notifies the fragment with tag showAsDropDown and the current index before the popup
        // appears.
        this.onResult2("showAsDropDown", index);
        int requestStubWidth = requestStub.getMeasuredWidth();
        int requestStubHeight = requestStub.getMeasuredHeight();
        // 如果没有获取到尺寸，手动强制测量一下
        if (requestStubWidth == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            requestStub.measure(w, h);
            requestStubWidth = requestStub.getMeasuredWidth();
            requestStubHeight = requestStub.getMeasuredHeight();
        }
        final int hintWidth = requestStubWidth;
        final int hintHeight = requestStubHeight;

        // Focusable popup sized to the hint; showing it tells the host activity, which must
        // implement DataCallback, and this fragment to show a mask for this index.
        final PopupWindow popupWindow = new PopupWindow(requestStub, requestStubWidth, requestStubHeight, true) {

            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff) {
                super.showAsDropDown(anchor, xoff, yoff);
                ((DataCallback) activity).onResult2("MASK", View.VISIBLE);
                MnjBaseFragment.this.onResult2("MASK", new Object[]{index, View.VISIBLE});
            }
        };
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Every touch is consumed; releasing a finger dismisses the popup, which advances the
        // guide.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.dismiss();// 隐藏窗口
                }
                return true;
            }
        });
        // Dismissal hides the mask on both receivers before the next step is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((DataCallback) activity).onResult2("MASK", View.INVISIBLE);
                MnjBaseFragment.this.onResult2("MASK", new Object[]{index, View.INVISIBLE});

                // 完成一次提示后回调继续显示
                showGuideStep(order, stubs, index + 1, hints, align);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        View forView = order[index];
        // Centres the hint horizontally on the anchor: anchor 200 px wide and hint 120 px gives
        // xOff 40.
        int xOff = (forView.getMeasuredWidth() - hintWidth) / 2;
        int yOff = -forView.getMeasuredHeight();
        // showAsDropDown places the popup below the anchor; BOTTOM shifts it up by the anchor
        // height (48 px anchor gives yOff -48) so the tops line up, while TOP shifts it up by the
        // hint height so the bottoms line up.
        switch (align) {
            case Gravity.TOP:
                yOff = -hintHeight;
                break;

            case Gravity.BOTTOM:
            default:
                yOff = -forView.getMeasuredHeight();
                break;
        }
        popupWindow.showAsDropDown(forView, xOff, yOff);
    }

    protected void onGuideFinished() {
    }

    /**
     * No-op by default; receives showAsDropDown with an index and MASK with {index, visibility}
     * during the guide.
     */
    @Override
    public void onResult2(String tag, Object data) {

    }


    /**
     * Only logs, and only when debug is enabled.
     */
    protected void logNewIntent(Intent intent) {
        if (debugEnabled) {
            System.err.println("onNewIntent:" + getClass().getCanonicalName());
        }

    }

    @ActivityResult({6709, 11, 9162})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 11) {
                // Scaling runs on a worker thread; photoFile is replaced with the scaled file's
                // new_file path, then it is either uploaded on the UI thread (aspect -1,-1) or
                // cropped in place.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            if (photoFile != null) {
                                Map result = ImageUtils
                                        .loadScaledImage(photoFile.getAbsolutePath());
                                String newPath = (String) result.get("new_file");
                                System.err.println("new file:"
                                        + newPath);
                                photoFile = new File(newPath);
                                if (cropAspectX == -1 && cropAspectY == -1) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handlePhotoFile(photoFile);
                                        }
                                    });
                                } else {
                                    cropPhotoInPlace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            } else if (requestCode == 6709) {
                // 6709 is the request code startCrop launches with, so photoFile here is the crop
                // destination.
                handlePhotoFile(photoFile);
            } else if (requestCode == 9162) {
                // 9162 is the code showImagePicker passes to pickImage; the picked image arrives
                // as data.getData().
                try {
                    if (cropAspectX == -1 && cropAspectY == -1) {
                        // 不裁剪
                        Map result = ImageUtils
                                .loadScaledImage(new File(ImageUtils.getFilePath(activity, data.getData()))
                                        .getAbsolutePath());
                        String newPath = (String) result.get("new_file");
                        photoFile = new File(newPath);
                        System.err.println("new file:"
                                + newPath);
                        handlePhotoFile(photoFile);
                    } else {
                        // A new destination file is created so the crop writes a copy instead of
                        // touching the picked image.
                        photoFile = new File(FileUtils.createPhotoPath());
                        startCrop(data.getData(), Uri.fromFile(photoFile));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are reported through showError, which also ends the loading state.
                    showError(e.getMessage());
                }
            }
        }

    }


    /**
     * Default action uploads the file through the presenter; override to handle the image
     * differently.
     */
    protected void handlePhotoFile(File photoFile) {
        photoHelper.uploadImage(photoFile);
    }

    /**
     * Posts to the UI thread because it is called from the worker thread in onActivityResult;
     * source and destination are the same file, so the crop overwrites it.
     */
    public void cropPhotoInPlace() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startCrop(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
            }
        });
    }

    public void startCrop(Uri sourceUri, Uri destinationUri) {
        // Launched with request code 6709 so the result comes back to that branch of
        // onActivityResult.
        ImageCropper.of(sourceUri, destinationUri).withAspect(
                cropAspectX,
                cropAspectY).start(activity, 6709);
    }

    /**
     * 调取系统相机拍照
     */
    protected void takePhoto() {
        // 启动图片捕获
        new ImagePickerHelper();
        // Ensures the photo directory exists before a capture path is created.
        File destDir = FileUtils.getDir(MNJBaseApplication
                .getInstance(), "photo");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        String photoPath = FileUtils.createPhotoPath();
        // photoFile is set before capture starts so the result handler can find the picture.
        photoFile = new File(photoPath);
        ImagePickerHelper.startCapture(this, photoPath);
    }

    /**
     * 显示照相或图片picker裁剪
     */
    public void showImagePicker(int x, int y) {
        // The aspect pair is stored before the dialog opens because onActivityResult reads it
        // later; the host must be a MnjBaseActivity so it can route photo results back to this
        // fragment.
        cropAspectX = x;
        cropAspectY = y;
        ((MnjBaseActivity) activity).photoAsker = this;
        new BottomDialog(activity).setTopButton(
                activity.getString(R.string.caputre),
                new BottomDialog.OnBtnClickListener() {
                    @TargetApi(23)
                    @Override
                    public void onClick(BottomDialog dialog) {
                        dialog.dismiss();
                        // The camera path runs takePhoto only after CAMERA permission is granted.
                        PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, 434,
                                new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        takePhoto();
                                    }
                                });
                    }
                }
        ).setBottomButton(activity.getString(R.string.album),
                new BottomDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        dialog.dismiss();
                        // The album path needs READ_EXTERNAL_STORAGE; once granted, pickImage
                        // returns its result under 9162.
                        PermissionUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 10,
                                new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ImageCropper.pickImage(activity, 9162);
                                    }
                                });
                    }
                }
        ).show();
    }

}
