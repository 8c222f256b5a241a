/*
 * Base activity that builds a shared screen frame (top bar, content area, empty-state view and an
 * optional pull-to-refresh list with paging) and runs a fixed startup order in onCreate:
 * parameters, content view, view binding, helpers, initViews/initData, optional autoload, then
 * event-bus registration. The paging state (pageNo, loadingMore, pageSize) is shared by
 * refreshData, the load-more listener, setResultData and showError. Together they decide whether a
 * result replaces the list, is appended to it or is rolled back. The class also runs the camera,
 * album and crop flows into cameraFile and an upload. It forwards activity results and onResult2
 * actions to attached fragments whose annotated methods list matching codes.
 */
package com.dalvavio.support.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.easemob.chat.EMChat;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.ActivityResult;
import com.dalvavio.support.bean.OnReceive;
import com.dalvavio.support.crop.ImageCropper;
import com.dalvavio.support.presenter.ImageUploadPresenter;
import com.dalvavio.support.service.BDGpsService;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.DataCallback;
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
import com.dalvavio.support.utils.LifecycleTracker;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.transitionIntentUtil.IntentTransitionHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply initParams, initViews and initData. The BaseView loading and error
 * callbacks and the DataCallback onResult2 are answered here, so presenters can talk to any screen
 * through these shared methods.
 */
public abstract class MnjBaseActivity extends FragmentActivity implements View.OnClickListener, BaseView, DataCallback {

	/**
	 * If an activity started with this request code returns a non-zero result code and no data
	 * Intent, the list reloads through refreshData.
	 */
	public static final int REQUEST_REFRESH = 432;

	/**
	 * Set to this in onCreate. The toast and loading-dialog helpers check it for null, so they do
	 * nothing if called before onCreate.
	 */
	public MnjBaseActivity host;

	// region 通用UI控件
	// 标题栏
	public View topBar = null;
	/**
	 * These top-bar views are looked up only when setContentView builds the base frame. On the
	 * plain-layout path they stay null, and every setTopBar* method then returns without doing
	 * anything.
	 */
	public FrameLayout topBarLeft = null;
	public LinearLayout topBarCenter = null;
	public FrameLayout topBarRight = null;
	public ImageView topBarLeftImage = null;
	public TextView topBarLeftText = null;
	public TextView topBarCenterText = null;
	public View topBarRightImage = null;
	public TextView topBarRightText = null;

	// 无数据设置
	protected View emptyView;
	/**
	 * Filled from the empty-state layout in setContentView. It stays null on the plain-layout
	 * path, and setEmptyText and updateEmptyView check for that.
	 */
	public TextView emptyText = null;
	protected ImageView emptyImage;
	/**
	 * Created lazily by showLoadingDialog and cleared by dismissLoadingDialog, so repeated show
	 * calls reuse one dialog instead of stacking new ones.
	 */
	public ProgressDialog loadingDialog = null;
	/**
	 * Shared target of the camera, album and crop flows. onActivityResult replaces it with the
	 * processed file before it is uploaded.
	 */
	public File cameraFile;
	/**
	 * The aspect ratio passed to the cropper. When both cropAspectX and cropAspectY are -1, the
	 * camera and album results skip cropping and go straight to upload.
	 */
	public int cropAspectX = 1;
	public int cropAspectY = 1;
	/** 打开选图的 fragment（showImagePicker），本页打开时为 null：相册、拍照、裁剪的结果只交给它。 */
	public Fragment photoAsker;
	/**
	 * Filled from createRegisteredObjects. Its objects are registered with EventBusHelper at the
	 * end of onCreate and unregistered at the start of onDestroy.
	 */
	private ArrayList registeredObjects = new ArrayList<>();

	/**
	 * Only logs when debug logging is on, and otherwise leaves the new Intent to the superclass.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isLog) {
			System.err.println("onNewIntent:"+this.getClass().getCanonicalName());
		}
	}

	/**
	 * The order matters. The window feature must be set before any content, the views must exist
	 * before ButterKnife binds, and the helpers must exist before initViews/initData use
	 * fileHandler or inflater. Loading starts only after the subclass has built its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestNoTitle();
		host = this;
		// isLog is false until this line, so any logging done before it is silent.
		isLog = MNJBaseApplication.getInstance().isDebug;
		if (isLog) {
			EMChat.getInstance().setDebugMode(true);
			LifecycleTracker.getInstance(this).onActivityCreated(this);
			System.err.println("onCreate:"+this.getClass().getCanonicalName());
		}
		// host was assigned above, so the analytics call has a non-null context.
		sendPageEvent(getPageName());

		initParams();
		// A subclass that called setContentView itself inside initParams has set contentViewSet.
		// Otherwise setContentView(0) builds the base frame with an empty content area.
		if (!contentViewSet) {
			setContentView(0);//default setContentView
		}
		bindButterKnife();

		initHelpers();
		initComponents();

		//subclass configurations
		ArrayList objects = createRegisteredObjects();
		if (objects != null) {
			registeredObjects.addAll(objects);
		}
		// shouldAutoLoad defaults to hasRefreshLayout. beginLoading only resets paging and shows
		// the indicator; fetching is left to subclass overrides.
		if (shouldAutoLoad()) {
			beginLoading();
		}

		for (Object object : registeredObjects) {
			EventBusHelper.register(object);
		}
		if (needsTransition()) {
			IntentTransitionHelper.animateEnter(this);
		}
	}

	/**
	 * ButterKnife.bind looks views up in the window, so it runs after setContentView. Overriding
	 * this method with an empty body skips binding.
	 */
	protected void bindButterKnife() {
		ButterKnife.setDebug(isLog);
		ButterKnife.bind(this);
	}

	//为统计接口而做
	public final void sendPageEvent(String pageName) {
		Map<String, Object> params = getAnalyticsParams();
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onEventObject(host, pageName, params);
		}
	}

	/**
	 * 子类可以重写该方法做一些参数初始化的工作
	 */
	protected abstract void initParams();

	/**
	 * Called before setContentView in onCreate. Override with an empty body to keep the window
	 * title.
	 */
	protected void requestNoTitle() {//默认无title风格
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Used as the analytics event name in onCreate. Returning an empty string turns that event
	 * off.
	 */
	protected String getPageName() {
		return this.getClass().getSimpleName();
	}

	protected Map<String, Object> getAnalyticsParams() {
		return null;
	}

	/**
	 * There are two paths. A non-zero layout with isCustomLayout false is set directly, and no
	 * base views exist. A zero layout, or a custom layout, is wrapped in the base frame. Example:
	 * setContentView(0) on a plain screen gives the activity_base frame holding only the empty
	 * view. contentViewSet is set on both paths so that onCreate does not set the content a second
	 * time.
	 */
	@Override
	public void setContentView(int layoutResID) {
		contentViewSet = true;
		if (!isCustomLayout() && layoutResID != 0) {
			super.setContentView(layoutResID);
		} else {
			View view;
			// The refresh layout adds fixed header and footer slots, which are handed to
			// subclasses before anything is attached to the window.
			if (hasRefreshLayout()) {
				LayoutInflater inflater = LayoutInflater.from(this);
				view = inflater.inflate(getBaseLayoutRes(), null);
				onTopBarReady((FrameLayout) view.findViewById(R.id.top_bar_fl));
				onFixHeaderReady((FrameLayout) view.findViewById(R.id.fix_header_fl));
				onFixFooterReady((FrameLayout) view.findViewById(R.id.fix_footer_fl));
			} else {
				LayoutInflater inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.activity_base, null);
				onTopBarReady((FrameLayout) view.findViewById(R.id.top_bar_fl));
			}

			// onBaseContentReady runs before the subclass content and the empty view are added to
			// the container.
			onBaseContentReady((FrameLayout) view.findViewById(R.id.mViewBaseContent));
			ViewGroup mViewBaseContent = (ViewGroup) view.findViewById(R.id.mViewBaseContent);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// With layoutResID 0 no child is inflated, and the container holds only the empty
			// view.
			if (layoutResID != 0) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View child = inflater.inflate(layoutResID, null);
				mViewBaseContent.addView(child, layoutParams);
				onContentInflated(child);
			}

			LayoutInflater inflater = LayoutInflater.from(this);
			// The empty view is added after the content, so it is the last child of the content
			// FrameLayout and draws on top of it.
			emptyView = inflater.inflate(getEmptyLayoutRes(), null);
			emptyText = (TextView) ViewHelper.findView(emptyView, android.R.id.empty);
			emptyImage = (ImageView) ViewHelper.findView(emptyView, R.id.empty_iv);
			// The default is a centered wrap-content frame. If an override returns null, the view
			// keeps whatever params addView gives it.
			layoutParams = createEmptyLayoutParams();
			if (layoutParams != null) {
				emptyView.setLayoutParams(layoutParams);
			}
			addEmptyView(mViewBaseContent);
			super.setContentView(view);
			topBar = view.findViewById(R.id.mViewTopBar);
			topBarLeft = (FrameLayout) view.findViewById(R.id.mViewTopBarLeft);
			if (topBarLeft != null) {
				topBarLeft.setVisibility(isTopBarLeftVisible() ? View.VISIBLE : View.GONE);
			}
			topBarCenter = (LinearLayout) view.findViewById(R.id.mViewTopBarCenter);
			topBarRight = (FrameLayout) view.findViewById(R.id.mViewTopBarRight);
			if (topBarRight != null) {
				// A hidden right slot uses INVISIBLE and keeps its space, while a hidden left slot
				// uses GONE and does not.
				topBarRight.setVisibility(isTopBarRightVisible() ? View.VISIBLE : View.INVISIBLE);
			}
			topBarLeftImage = (ImageView) view.findViewById(R.id.mIvTopBarLeftImageAction);
			topBarLeftText = (TextView) view.findViewById(R.id.mIvTopBarLeftTextAction);
			topBarCenterText = (TextView) findViewById(R.id.mTvTopBarCenter);
			topBarRightImage = view.findViewById(R.id.mIvTopBarRightImageAction);
			topBarRightText = (TextView) view.findViewById(R.id.mIvTopBarRightTextAction);
			if (topBarLeft != null) {
				topBarLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickTopBarLeft();
					}
				});
			}
			if (topBarRight != null) {
				topBarRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickTopBarRight();
					}
				});
			}
			// swipeRefresh is used without a null check, so any layout returned by
			// getBaseLayoutRes must contain swipe_fresh and recycle_view.
			if (hasRefreshLayout()) {
				swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_fresh);
				recyclerView = (MnjBaseRecyclerView) view.findViewById(R.id.recycle_view);
				setupRecyclerView(recyclerView, swipeRefresh);
				swipeRefresh.setVisibility(View.VISIBLE);
				swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refreshData();
					}
				});
				// This builds the adapter and load-more listener after the recycler view has been
				// assigned, because setupLoadMore reads it through getRecyclerView.
				setupLoadMore();
			}
		}
	}

	/**
	 * Called only on the base-frame path, and only when a non-zero layout was inflated, with that
	 * inflated child.
	 */
	protected void onContentInflated(View contentView) {
	}

	@NonNull
	protected FrameLayout.LayoutParams createEmptyLayoutParams() {
		FrameLayout.LayoutParams layoutParams;
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Override this to put the empty view somewhere else. It must still be added exactly once, or
	 * it stays detached and never shows.
	 */
	protected void addEmptyView(ViewGroup mViewBaseContent) {
		mViewBaseContent.addView(emptyView);
	}

	@LayoutRes
	protected int getEmptyLayoutRes() {
		return R.layout.layout_no_data;
	}


	/**
	 * Pull-to-refresh is enabled only while the list is scrolled to the top, so a downward drag in
	 * the middle of the list scrolls instead of refreshing. Both edge events are then passed to
	 * the scroll hooks.
	 */
	protected void setupRecyclerView(MnjBaseRecyclerView recyclerView, final SwipeRefreshLayout swipeRefresh) {
		if (recyclerView != null) {
			recyclerView.setOnScrolled(new MnjBaseRecyclerView.OnScrollEdgeListener() {
				@Override
				public void onTopReached(boolean isTop) {
					if (swipeRefresh != null) {
						swipeRefresh.setEnabled(isTop);
					}
					onScrollTopChanged(isTop);
				}

				@Override
				public void onBottomReached(boolean isBottom) {
					onScrollBottomChanged(isBottom);
				}
			});
		}
	}

	protected void onScrollTopChanged(boolean isTop) {

	}

	protected void onScrollBottomChanged(boolean isBottom) {

	}

	/**
	 * Setting pageNo to 0 makes the next setResultData replace the list instead of appending.
	 * Nothing loads when there is no recycler view.
	 */
	protected void refreshData() {
		onBeforeRefresh();
		pageNo = 0; //重置pageNo
		MnjBaseRecyclerView recyclerView = getRecyclerView();
		if (recyclerView != null) {
			recyclerView.removeLoadMoreFooter();
			beginLoading();
		}
	}

	protected void onBeforeRefresh() {

	}

	/**
	 * Each load-more event increments pageNo and sets loadingMore before loadMoreData runs one
	 * second later. Example: page 0 is shown, the user reaches the bottom, pageNo becomes 1, and
	 * if that request fails showError puts it back to 0.
	 */
	protected void setupLoadMore() {
		final MnjBaseRecyclerView recyclerView = getRecyclerView();
		if (recyclerView != null) {
			recyclerView.setLoadMoreListener(new MnjBaseRecyclerView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					MnjBaseActivity.this.pageNo++;
					loadingMore = true;
					// The recycler is fetched again through getRecyclerView here, not through the
					// captured local.
					getRecyclerView().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadMoreData();
						}
					}, 1000);
				}
			});
			recyclerView.setCanLoadMore(canLoadMore());
			recyclerView.setVisibility(View.VISIBLE);
			// The anonymous adapter forwards every holder factory and bind call to the overridable
			// methods on this activity. Header and footer binding run the adapter's own logic
			// first.
			adapter = new MultiTypeAdapter() {

				@Override
				public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
					return MnjBaseActivity.this.createHeaderHolder(parent);
				}

				@Override
				public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
					return MnjBaseActivity.this.createItemHolder(parent);
				}

				@Override
				public ValueViewHolder createValueViewHolder(ViewGroup parent) {
					return MnjBaseActivity.this.createEmptyHolder(parent);
				}

				@Override
				public LoadMoreViewHolder createFooterViewHolder(ViewGroup parent) {
					// The footer holder is kept so that showError can stop its loading state. If
					// the subclass returns null, the adapter's default footer is used.
					MnjBaseActivity.this.footerHolder = MnjBaseActivity.this.createFooterHolder(parent);
					if (MnjBaseActivity.this.footerHolder == null) {
						MnjBaseActivity.this.footerHolder = super.createFooterViewHolder(parent);
					}
					return MnjBaseActivity.this.footerHolder;
				}

				@Override
				public ItemViewHolder createNormalViewHolder(ViewGroup parent, int viewId) {
					return MnjBaseActivity.this.createViewHolderByType(parent, viewId);
				}

				@Override
				public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
					super.bindHeaderViewHolder(holder, position);
					MnjBaseActivity.this.bindHeader(holder, position);
				}

				@Override
				public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
					MnjBaseActivity.this.bindItem(holder, position);
				}

				@Override
				public void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
					MnjBaseActivity.this.bindItemPayload(holder, position, viewType);
				}

				@Override
				public void bindValueViewHolder(RecyclerView.ViewHolder holder, int position) {
					MnjBaseActivity.this.bindEmpty(holder, position);
				}

				@Override
				public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
					super.bindFooterViewHolder(holder, position);
					MnjBaseActivity.this.bindFooter(holder, position);
				}

				@Override
				public int getItemViewType(int position) {
					//subclass types
					int type = MnjBaseActivity.this.getViewType(position);
					// Integer.MIN_VALUE is the sentinel for "no subclass type". getViewType
					// returns it by default, which leaves the adapter's own type for that
					// position.
					if (type != Integer.MIN_VALUE) {
						return type;
					} else {
						return super.getItemViewType(position);
					}
				}
			};
			// By default createAdapter returns the adapter just built, through
			// getAdapterFor(null).
			recyclerView.setAdapter(createAdapter());
		}
	}

	protected void onFixFooterReady(FrameLayout fixFooter) {
	}

	@LayoutRes
	protected int getBaseLayoutRes() {
		return R.layout.activity_base_refresh;
	}

	protected void onFixHeaderReady(FrameLayout fixHeader) {
	}

	protected void onBaseContentReady(FrameLayout contentView) {
	}

	protected void onTopBarReady(FrameLayout topBar) {
	}


	/**
	 * Runs inside onCreate after the content view, the ButterKnife binding and the helpers are
	 * ready.
	 */
	protected abstract void initViews();

	/**
	 * Runs right after initViews in the default initComponents.
	 */
	protected abstract void initData();

	/**
	 * Runs initViews, then initData. A base class whose screens read their data before building
	 * their views can change the order here.
	 */
	protected void initComponents() {
		initViews();
		initData();
	}

	/**
	 * Return Integer.MIN_VALUE to keep the adapter's type. Any other value reaches
	 * createViewHolderByType as viewType.
	 */
	public int getViewType(int position) {
		return Integer.MIN_VALUE;
	}

	public boolean isLog;

	/**
	 * Only resets paging and shows the indicator. Subclasses override this to start the request
	 * and usually call super first.
	 */
	public void beginLoading() {
		pageNo = 0;
		showLoading();
	}

	protected boolean shouldAutoLoad() {
		return hasRefreshLayout();
	}

	/**
	 * Clearing autoRefresh makes the next showLoading skip the swipe spinner while a page is
	 * appended. showLoading then sets it back to true, so only that one call is affected.
	 */
	public void loadMoreData() {
		autoRefresh = false;
	}

	protected ArrayList createRegisteredObjects() {
		return null;
	}

	//region
	//回调方法
	public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
		return null;
	}

	//create a item view holder
	public ItemViewHolder createItemHolder(ViewGroup parent) {
		return null;
	}

	//create item view holder by viewType
	public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
		// Receives the values returned by getViewType for positions the subclass types itself.
		return null;
	}

	public ValueViewHolder createEmptyHolder(ViewGroup parent) {
		return null;
	}

	/**
	 * Returning null keeps the adapter's default footer holder.
	 */
	public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
		return null;
	}

	public void bindItem(RecyclerView.ViewHolder holder, int position) {

	}

	public void bindItemPayload(RecyclerView.ViewHolder holder, int position, int viewType) {

	}

	public void bindEmpty(RecyclerView.ViewHolder holder, int position) {

	}

	public void bindHeader(RecyclerView.ViewHolder holder, int position) {

	}

	public void bindFooter(RecyclerView.ViewHolder holder, int position) {

	}

	//endregion

	public boolean hasRefreshLayout() {
		// Returning true switches the layout to the refresh frame, turns on auto-load, and sends
		// showLoading/hideLoading to the swipe spinner instead of the dialog.
		return false;
	}

	public boolean isCustomLayout() {
		// Returning true forces the base frame to be built even when a non-zero layout is passed.
		return false;
	}

	public boolean isTopBarLeftVisible() {
		return true;
	}

	public boolean isTopBarRightVisible() {
		return false;
	}

	/**
	 * Replaces whatever the slot held, including the stock image and text, which the left
	 * image/text setters then no longer reach on screen.
	 */
	public void setTopBarLeftView(View view) {
		if (topBarLeft != null) {
			topBarLeft.removeAllViews();
			topBarLeft.addView(view);
		}
	}

	public void setTopBarCenterView(View view) {
		if (topBarCenter != null) {
			topBarCenter.removeAllViews();
			topBarCenter.addView(view);
		}
	}

	public void setTopRightView(View view) {
		if (topBarRight != null) {
			topBarRight.removeAllViews();
			topBarRight.addView(view);
		}
	}

	/**
	 * Switches the left slot to image mode. All three views must exist, or the call does nothing.
	 */
	public void setTopBarLeftImage(@DrawableRes int drawable) {
		if (topBarLeft == null || topBarLeftImage == null || topBarLeftText == null)
			return;

		topBarLeft.setVisibility(View.VISIBLE);
		topBarLeftImage.setVisibility(View.VISIBLE);
		topBarLeftText.setVisibility(View.GONE);
		topBarLeftImage.setBackgroundResource(drawable);
	}

	public void setTopBarLeftTextRes(int resId) {
		setTopBarLeftText(getString(resId));
	}

	public void setTopBarLeftText(String text) {
		if (topBarLeft == null || topBarLeftImage == null || topBarLeftText == null)
			return;

		topBarLeft.setVisibility(View.VISIBLE);
		topBarLeftImage.setVisibility(View.GONE);
		topBarLeftText.setVisibility(View.VISIBLE);
		topBarLeftText.setText(text);
	}

	public void setTopBarCenterTextRes(int resId) {
		setTopBarCenterText(getString(resId));
	}

	public void setTopBarCenterText(String text) {
		if (topBarCenterText != null) {
			topBarCenterText.setText(text);
		}
	}

	public void setTopBarRightTextRes(int resId) {
		setTopBarRightText(getString(resId));
	}

	public void setTopBarRightText(String text) {
		showTopBarRightText(text, true);
	}

	public void showTopBarRightTextRes(int resId, boolean clickable) {
		showTopBarRightText(getString(resId), clickable);
	}

	/**
	 * Acts only while the right slot is in text mode: visible, image gone, text shown. In any
	 * other state the call is ignored.
	 */
	public void setTopBarRightClickable(boolean isClickable) {
		if (topBarRight == null || topBarRightImage == null || topBarRightText == null)
			return;

		if (topBarRight.getVisibility() == View.VISIBLE && topBarRightImage.getVisibility() == View.GONE
				&& topBarRightText.getVisibility() == View.VISIBLE) {
			topBarRight.setClickable(isClickable);
		}
	}

	/**
	 * Text mode hides the image, shows the text and sets clickability in one step.
	 */
	public void showTopBarRightText(String text, boolean clickable) {
		if (topBarRight == null || topBarRightImage == null || topBarRightText == null)
			return;

		topBarRight.setVisibility(View.VISIBLE);
		topBarRightImage.setVisibility(View.GONE);
		topBarRightText.setVisibility(View.VISIBLE);
		topBarRightText.setText(text);
		topBarRight.setClickable(clickable);
	}

	/**
	 * Image mode leaves clickability at its previous value.
	 */
	public void setTopBarRightImage(@DrawableRes int drawable) {
		if (topBarRight == null || topBarRightImage == null || topBarRightText == null)
			return;

		topBarRight.setVisibility(View.VISIBLE);
		topBarRightText.setVisibility(View.GONE);
		topBarRightImage.setVisibility(View.VISIBLE);
		topBarRightImage.setBackgroundResource(drawable);
	}

	public void setTopBarRightVisibility(int visibility) {
		if (topBarRight != null) {
			topBarRight.setVisibility(visibility);
		}
	}

	/**
	 * Also used as the back-press handler. Without a transition it hides loading and finishes;
	 * with one, IntentTransitionHelper.animateExit takes over the exit.
	 */
	public void onClickTopBarLeft() {
		if (!needsTransition()) {
			hideLoading();
			finish();
		} else {
			IntentTransitionHelper.animateExit(this);
		}
	}

	public void onClickTopBarRight() {

	}

	protected MnjBaseActivity getParentActivity() {
		return null;
	}

	public void setEmptyTextRes(int resid) {
		setEmptyText(getString(resid));
	}

	public void setEmptyText(String text) {
		if (emptyText != null) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(text);
		}
	}

	/**
	 * Hides the text and image only. The empty view itself stays in the layout.
	 */
	public void hideEmptyView() {
		if (emptyText != null) {
			emptyText.setVisibility(View.GONE);
		}
		if (emptyImage != null) {
			emptyImage.setVisibility(View.GONE);
		}
	}

	public boolean isNoDataEnabled() {
		return false;
	}


	/**
	 * The photo directory is created if missing, and cameraFile is recorded before the camera
	 * starts, so the result for request code 11 can find the file.
	 */
	protected void takePhoto() {
		new ImagePickerHelper();
		File dir = FileUtils.getDirectory(MNJBaseApplication.getInstance(), "photo");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String filename = FileUtils.newImagePath();
		cameraFile = new File(filename);
		ImagePickerHelper.startCamera(host, filename);
	}


	/**
	 * Request code 6709 brings the crop result back, and onActivityResult uploads cameraFile for
	 * it.
	 */
	public void cropImage(Uri inUri, Uri outUri) {
		ImageCropper.of(inUri, outUri).withAspect(cropAspectX, cropAspectY).start(host, 6709);
	}

	/**
	 * Clearing photoAsker keeps the results of this picker with the activity rather than a
	 * fragment. Pass -1, -1 to skip cropping. The camera asks for permission under code 434 and
	 * the album under code 10, with album results coming back on 9162.
	 */
	public void showPhotoPicker(int aspectX, int aspectY) {
		cropAspectX = aspectX;
		cropAspectY = aspectY;
		photoAsker = null;

		new BottomDialog(host)
				.setTopButton(host.getString(R.string.caputre), new BottomDialog.OnBtnClickListener() {
					@TargetApi(Build.VERSION_CODES.M)
					@Override
					public void onClick(BottomDialog dialog) {
						dialog.dismiss();
						PermissionUtils.requestPermission(host, Manifest.permission.CAMERA, 434, new PermissionUtils.PermissionCallback() {
							@Override
							public void onGranted() {
								MnjBaseActivity.this.takePhoto();
							}
						});
					}
				})
				.setBottomButton(host.getString(R.string.album), new BottomDialog.OnBtnClickListener() {
					@Override
					public void onClick(BottomDialog dialog) {
						dialog.dismiss();
						PermissionUtils.requestPermission(host, Manifest.permission.READ_EXTERNAL_STORAGE, 10, new PermissionUtils.PermissionCallback() {
							@Override
							public void onGranted() {
								ImageCropper.pickImage(host, 9162);
							}
						});
					}
				}).show();
	}

	/**
	 * Routes the back button through the same exit path as the top-bar left slot.
	 */
	@Override
	public void onBackPressed() {
		onClickTopBarLeft();
	}

	protected boolean needsTransition() {
		return false;
	}

	/**
	 * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
	 * result is assigned.
	 */
	protected <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * Shared by the text toast helpers. Each new toast cancels the previous one, so messages
	 * replace each other instead of queueing.
	 */
	private Toast toast;

	/**
	 * An empty message, or a call made before host is set, shows nothing.
	 */
	public void showToast(String s) {
		if (!TextUtils.isEmpty(s) && host != null) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(host, s, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public void showToastAt(String message, int gravity, int xOffset, int yOffset) {
		if (!TextUtils.isEmpty(message) && host != null) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(host, message, Toast.LENGTH_SHORT);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
	}


	public void showLongToast(String s) {
		if (!TextUtils.isEmpty(s) && host != null) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(host, s, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void showCenterToast(String s) {
		if (!TextUtils.isEmpty(s) && host != null) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(host, s, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void showLongToastRes(int resId) {
		showLongToast(getStringById(resId));
	}

	public void showToastRes(int resId) {
		showToast(getStringById(resId));
	}


	/**
	 * When false, the next showLoading skips the swipe spinner and then sets it back to true.
	 */
	protected boolean autoRefresh = true;

	/**
	 * In refresh mode the spinner starts only if it is not already running, and through post so it
	 * runs on the view's message queue. Screens without a refresh layout get the dialog with an
	 * empty title.
	 */
	@Override
	public void showLoading() {
		if (hasRefreshLayout()) {
			if (swipeRefresh != null && autoRefresh && !swipeRefresh.isRefreshing()) {
				swipeRefresh.post(new Runnable() {
					@Override
					public void run() {
						swipeRefresh.setRefreshing(true);
					}
				});
			}
			autoRefresh = true;
		} else {
			showLoadingDialog("");
		}
	}

	public void showLoadingRes(int resId) {
		showLoadingDialog(getString(resId));
	}

	/**
	 * The first call creates the dialog. Later calls, while the field is set, reapply the title to
	 * the same dialog.
	 */
	public void showLoadingDialog(String title) {
		if (host != null) {
			if (loadingDialog == null) {
				loadingDialog = ProgressDialogHelper.showProgressDialogWithMessage(this, title, true, true);
			} else {
				ProgressDialogHelper.applyDialogLayout(this, loadingDialog, title);
			}
		}
	}

	public void showDefaultLoading() {
		showLoadingDialog("");
	}

	/**
	 * The spinner is stopped through post, matching the posted start in showLoading so the two run
	 * in queue order.
	 */
	@Override
	public void hideLoading() {
		if (host != null) {
			if (hasRefreshLayout()) {
				if (swipeRefresh != null) {
					swipeRefresh.post(new Runnable() {
						@Override
						public void run() {
							swipeRefresh.setRefreshing(false);
						}
					});

				}
			} else {
				dismissLoadingDialog();
			}
		}
	}


	/**
	 * The field is cleared only if the dialog is showing. A dialog that closed some other way
	 * stays in the field and is reused by showLoadingDialog.
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public String getStringById(int i) {
		return getResources().getString(i);
	}

	public String formatString(int resId, Object... args) {
		return getResources().getString(resId, args);
	}

	public int getColorById(int id) {
		return getResources().getColor(id);
	}

	/**
	 * Event-bus objects are unregistered before super.onDestroy. Pending handler messages are
	 * removed so that dispatchMessage does not run against a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		if (registeredObjects != null) {
			for (Object registeredObject : registeredObjects) {
				EventBusHelper.unregister(registeredObject);
			}
		}

		super.onDestroy();
		if (isLog) {
			System.err.println("onDestroy:"+this.getClass().getCanonicalName());
			LifecycleTracker.getInstance(this).onActivityDestroyed(this);
		}
		handler.removeCallbacksAndMessages(null);
		hideLoading();
		System.gc(); // 回收内存空间
	}


	/**
	 * The same getStatPageName value is used in onResume and onPause, so every page start has a
	 * matching page end.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		String name = getStatPageName();
		MobclickAgent.onPageStart(name);
		if (isLog) {
			System.err.println("onResume:"+this.getClass().getCanonicalName());
			LifecycleTracker.getInstance(this).onActivityResumed(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getStatPageName());
	}

	protected String getStatPageName() {
		return this.getClass().getSimpleName();
	}


	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper. Messages
	 * go to the overridable dispatchMessage.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MnjBaseActivity.this.dispatchMessage(msg);
		}
	};
	protected ImageUploadPresenter fileHandler;
	protected LayoutInflater inflater;

	/**
	 * getContext returns host, which onCreate assigns before calling this method.
	 */
	protected void initHelpers() {
		fileHandler = new ImageUploadPresenter(this);

		inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * what 125 hides loading. what 126 sets the title field and the center text, and a null or
	 * empty obj shows an empty title.
	 */
	public void dispatchMessage(Message msg) {
		int what = msg.what;
		if (what == 125) {
			hideLoading();
		} else if (what == 126) {
			title = (String) msg.obj;
			if (!TextUtils.isEmpty(title)) {
				setTopBarCenterText(title);
			} else {
				setTopBarCenterText("");
			}
		} else if (what == 126) {
			String title = (String) msg.obj;
			if (!TextUtils.isEmpty(title)) {
				setTopBarRightText(title);
			} else {
				setTopBarRightText("");
			}
		}
	}

	protected SwipeRefreshLayout swipeRefresh;
	protected String title;

	/**
	 * overridePendingTransition only takes effect when called right after finish, so the slide
	 * animation comes after super.finish.
	 */
	@Override
	public void finish() {
		if (isLog) {
			System.err.println("finish:"+this.getClass().getCanonicalName());
		}
		super.finish();
		overridePageAnimation();
	}

	protected void overridePageAnimation() {
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Code 101 is handled in onRequestPermissionsResult, which falls back to startLocationService.
	 * The permanently-denied check is only logged.
	 */
	protected void requestLocationPermission() {
		String[] delayAllPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
		boolean permanentlyDenied = PermissionUtils.isPermanentlyDenied(host, delayAllPermissions);
		System.err.println("delayAllPermissions:" + permanentlyDenied);
		PermissionUtils.requestPermissions(host, delayAllPermissions, 101, new PermissionUtils.PermissionCallback() {
			@Override
			public void onGranted() {
				startLocationService();
			}
		});
	}


	/**
	 * Tells onCreate whether the default setContentView(0) is still needed.
	 */
	private boolean contentViewSet = false;
	/**
	 * Keyed by request code. Codes 434 and 101 drop their entry on any result; other codes drop it
	 * only when the permission is granted.
	 */
	private HashMap<Integer, PermissionUtils.PermissionCallback> permissionCallbacks = new HashMap<>();

	/**
	 * A failed load-more rolls pageNo back. Example: pageNo 3 fails and becomes 2, so the next
	 * scroll asks for page 3 again. A message equal to one fixed string shows the network icon;
	 * any other message is shown as a long toast, and a null message prints as "null".
	 */
	@Override
	public void showError(String errorMessage) {
		if (loadingMore && pageNo > 0) {
			pageNo--;
		}
		loadingMore = false;
		if (pageSize > 0 && footerHolder != null) {
			View footerView = footerHolder.itemView;
			if (footerView instanceof FooterView) {
				((FooterView) footerView).finishLoading();
			}
		}
		hideLoading();
		if (!isFinishing()) {
			if ("网络异常".equals(errorMessage)) {
				showNetError();
			} else {
				showLongToast("" + errorMessage);
			}
		}
	}

	protected void showNetError() {
		showErrorIcon(R.drawable.ic_net_error);
	}

	/**
	 * The first step of applyResultData; its output is then passed to processData with the tag.
	 */
	protected Object preprocessData(Object result) {
		return result;
	}

	protected Object processData(String tag, Object result) {
		return result;
	}

	/**
	 * loadingMore is cleared first, so a later showError does not roll back a page that did
	 * arrive.
	 */
	@Override
	public void setResultData(String cmd, final Object result) {
		loadingMore = false;
		resetLoadingState();
		applyResultData(cmd, result);
	}

	/**
	 * The first page replaces the adapter contents and later pages append. A page shorter than
	 * pageSize turns load-more off. Example with pageSize 20: 20 items keep canLoadMore(), while 7
	 * items stop it. Data failing isValidData is ignored, and a null adapter for the tag ignores
	 * the result.
	 */
	protected void applyResultData(String tag, Object result) {
		MultiTypeAdapter adapter = getAdapterFor(tag);
		if (adapter != null) {
			Object object = processData(tag, preprocessData(result));
			MnjBaseRecyclerView recyclerView = getRecyclerView();
			if (isFirstPage()) {
				if (isValidData(object, tag)) {
					List datas = (List) object;
					if (datas.size() < pageSize) {
						if (recyclerView != null) {
							recyclerView.setCanLoadMore(false);
						}
					} else {
						if (recyclerView != null) {
							recyclerView.setCanLoadMore(canLoadMore());
						}
					}
					// Only first-page loads refresh the empty view; appends leave it as it is.
					updateAdapter(tag, datas, adapter);
				}
			} else {
				if (isValidData(object, tag)) {
					List datas = (List) object;
					if (datas.size() < pageSize) {
						if (recyclerView != null) {
							recyclerView.setCanLoadMore(false);
						}
					} else {
						if (recyclerView != null) {
							recyclerView.setCanLoadMore(canLoadMore());
						}
					}
					adapter.addItems(datas);
				}
			}
		}
	}

	/**
	 * Anything that is not a List is dropped, because both branches of applyResultData cast to
	 * List.
	 */
	protected boolean isValidData(Object result, String action) {
		return result instanceof List;
	}

	protected void resetLoadingState() {
		hideLoading();
		notifyLoadFinished();
	}

	/**
	 * Clears the adapter, adds the list, then recomputes the empty view from the new contents.
	 */
	protected void updateAdapter(String cmd, List presentList, MultiTypeAdapter adapter) {
		if (presentList.size() < pageSize) {
			//do nothing
		}
		adapter.clear2();
		adapter.addItems(presentList);
		updateEmptyView(adapter);
	}

	/**
	 * A message containing '<' is rendered as HTML. An icon of 0 hides the image while the text
	 * can still show.
	 */
	protected void updateEmptyView(MultiTypeAdapter adapter) {
		if (isAdapterEmpty(adapter)) {
			int emptyIconRes = getEmptyIcon();
			if (emptyImage != null) {
				if (emptyIconRes != 0) {
					emptyImage.setBackgroundResource(emptyIconRes);
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					emptyImage.setVisibility(View.GONE);
				}
			}
			if (emptyText != null) {
				String emptyMessage = getEmptyMessage();
				if (!TextUtils.isEmpty(emptyMessage)) {
					if (emptyMessage.contains("<")) {
						emptyText.setText(Html.fromHtml(emptyMessage));
					} else {
						emptyText.setText(emptyMessage);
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
			if (emptyImage != null) {
				emptyImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A null or zero-count adapter counts as empty. Example: an adapter holding only items of
	 * types 1, 2 or 3 is still empty.
	 */
	protected boolean isAdapterEmpty(MultiTypeAdapter adapter) {
		boolean isEmpty = true;
		if (adapter != null) {
			int itemCount = adapter.getItemCount();
			for (int i = 0; i < itemCount; i++) {
				int itemViewType = adapter.getItemViewType(i);
				// view types 1, 2 and 3 are not counted as content
				if (itemViewType != 1
						&& itemViewType != 3
						&& itemViewType != 2) {
					isEmpty = false;
					break;
				}
			}
		}
		return isEmpty;
	}

	protected int getEmptyIcon() {
		int id = R.drawable.ic_empty_message;
		return id;
	}

	protected String getEmptyMessage() {
		return getStringById(R.string.empty);
	}

	/**
	 * pageNo is 0 after beginLoading, refreshData, or a load-more failure rolled back to 0.
	 */
	protected boolean isFirstPage() {
		return pageNo == 0;
	}

	/**
	 * The current page index, starting at 0. The load-more listener increments it, and showError
	 * decrements it only when loadingMore is set.
	 */
	public int pageNo = 0;
	/**
	 * Set while a load-more request is pending and cleared by setResultData or showError.
	 */
	private boolean loadingMore;
	/**
	 * The page-size threshold. A page with fewer items than this ends load-more. The footer is
	 * reset in showError only when it is above 0.
	 */
	protected int pageSize = 20;
	private MultiTypeAdapter adapter;

	/**
	 * Returns host, which is null until onCreate runs.
	 */
	@Override
	public Context getContext() {
		return host;
	}

	/**
	 * Removes the load-more footer only on refresh screens that allow loading more.
	 */
	protected void notifyLoadFinished() {
		if (canLoadMore() && hasRefreshLayout()) {
			if (getRecyclerView() != null) {
				getRecyclerView().removeLoadMoreFooter();
			}
		}
	}

	private MnjBaseRecyclerView recyclerView;
	private LoadMoreViewHolder footerHolder;

	protected MnjBaseRecyclerView getRecyclerView() {
		return recyclerView;
	}

	protected MultiTypeAdapter createAdapter() {
		return getAdapterFor(null);
	}

	/**
	 * Returns the single adapter whatever the tag. Override this to send different result tags to
	 * different adapters.
	 */
	protected MultiTypeAdapter getAdapterFor(String tag) {
		return adapter;
	}

	/**
	 * Set by the first back press and cleared two seconds later by a posted Runnable.
	 */
	private boolean exitPending;

	/**
	 * With exit confirmation on, the first back press shows a toast and consumes the key. A second
	 * press within two seconds calls exitApp and also passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isExitConfirmEnabled() && keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				showToastRes(R.string.quit_message);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						exitPending = false;
					}
				}, 2000);
				return true;
			} else {
				MNJBaseApplication.getInstance().exitApp();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected boolean isExitConfirmEnabled() {
		return false;
	}

	/**
	 * When false, the recycler never enables load-more, and notifyLoadFinished leaves the footer
	 * alone.
	 */
	protected boolean canLoadMore() {
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public void showErrorIcon(int resId) {
		showIconToast(resId, "");
	}

	/**
	 * Builds its own toast from the empty-state layout. It does not use the shared toast field, so
	 * the other helpers do not cancel it.
	 */
	public void showIconToast(int resId, String message) {
		// we use a normal toast and customize its layout
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.layout_no_data, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.empty_iv);
		imageView.setVisibility(View.VISIBLE);
		TextView textView = (TextView) ViewHelper.findView(view, android.R.id.empty);
		if (!StringUtils.isEmpty(message)) {
			textView.setText(message);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		imageView.setImageResource(resId);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Only the first grant result is read. Codes 434 and 101 fall back to takePhoto and
	 * startLocationService when no callback is registered; other codes only run a registered
	 * callback on grant.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults == null || grantResults.length == 0) {
			return;
		}
		if (requestCode == 434) {
			PermissionUtils.PermissionCallback permissionCallback = permissionCallbacks.remove(Integer.valueOf(requestCode));
			int i = grantResults[0];
			switch (i) {
				case PackageManager.PERMISSION_GRANTED:
					if (permissionCallback != null) {
						permissionCallback.onGranted();
					} else {
						takePhoto();
					}
					break;
				case PackageManager.PERMISSION_DENIED:
					break;
				default:
					break;
			}
		} else if (requestCode == 101) {
			PermissionUtils.PermissionCallback permissionCallback = permissionCallbacks.remove(Integer.valueOf(requestCode));
			int i = grantResults[0];
			switch (i) {
				case PackageManager.PERMISSION_GRANTED:
					if (permissionCallback != null) {
						permissionCallback.onGranted();
					} else {
						startLocationService();
					}
					break;
				case PackageManager.PERMISSION_DENIED:
					if (ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.ACCESS_FINE_LOCATION)) {
					}
					break;
				default:
					break;
			}
		} else {
			int i = grantResults[0];
			switch (i) {
				case PackageManager.PERMISSION_GRANTED:
					PermissionUtils.PermissionCallback callback = permissionCallbacks.remove(Integer.valueOf(requestCode));
					if (callback != null) {
						callback.onGranted();
					}
					break;
				case PackageManager.PERMISSION_DENIED:
					break;
			}
		}
	}

	/**
	 * Started with host as the context, after the location permission is granted.
	 */
	protected void startLocationService() {
		startService(new Intent(host, BDGpsService.class));
	}

	/**
	 * Replaces any callback already stored for the same request code.
	 */
	public void addPermissionCallback(int requestCode, PermissionUtils.PermissionCallback callback) {
		permissionCallbacks.put(requestCode, callback);
	}

	/**
	 * Every fragment attached to this activity is appended here, and this class only ever adds to
	 * the list. Detached or hidden fragments are filtered at delivery time.
	 */
	List<Fragment> fragments = new ArrayList<>();

	/**
	 * Walks from the fragment's class up its superclasses and reads the ActivityResult codes on
	 * each class's own onActivityResult. Example: MyFrag extends BaseFrag extends Fragment checks
	 * MyFrag, BaseFrag and Fragment, then stops once the parent is Object. getDeclaredMethod
	 * throws when the method is missing, and the finally block still moves to the parent.
	 */
	private List getActivityResultCodes(Fragment fragment) {
		List result = new ArrayList<Integer>();
		Class cls = fragment.getClass();
		boolean dig = true;
		while (dig) {
			try {
				System.err.println(cls.getCanonicalName());
				Class parent = cls.getSuperclass();
				try {
					dig = Fragment.class.isAssignableFrom(parent);
					Method method = cls.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					if (method == null)
						continue;

					ActivityResult annotation = method.getAnnotation(ActivityResult.class);
					if (annotation == null)
						continue;

					int[] value = annotation.value();
					if (value == null || value.length == 0)
						continue;

					for (int i : value) {
						result.add(i);
					}
				} catch (Throwable e) {
				} finally {
					cls = parent;
				}
			} catch (Throwable e) {
			}
		}

		return result;
	}

	/**
	 * Walks the fragment's class chain like getActivityResultCodes and collects the OnReceive
	 * actions declared on each class's own onResult2(String, Object).
	 */
	private List getReceiveActions(Fragment fragment) {
		// Same walk as getActivityResultCodes, collecting @OnReceive actions from
		// onResult2(String, Object).
		List result = new ArrayList<String>();
		Class cls = fragment.getClass();
		boolean dig = true;
		while (dig) {
			try {
				System.err.println(cls.getCanonicalName());
				Class parent = cls.getSuperclass();
				try {
					dig = Fragment.class.isAssignableFrom(parent);
					// A class without its own onResult2 throws here, and the finally block still
					// advances cls to the parent.
					Method method = cls.getDeclaredMethod("onResult2", String.class, Object.class);
					if (method == null)
						continue;

					OnReceive annotation = method.getAnnotation(OnReceive.class);
					if (annotation == null)
						continue;

					String[] value = annotation.value();
					if (value == null || value.length == 0)
						continue;

					for (String action : value) {
						result.add(action);
					}
				} catch (Throwable e) {
				} finally {
					cls = parent;
				}
			} catch (Throwable e) {
			}
		}

		return result;
	}

	/**
	 * Only request codes that fit in the low 16 bits are offered to fragments; codes with higher
	 * bits set go straight to the activity handling below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// ActivityResult paths
		if (requestCode >> 16 == 0) {
			for (Fragment fragment : fragments) {
				// Hidden or detached fragments are skipped, and picker results skip every fragment
				// but the one that showed the picker. The first fragment whose codes match gets the
				// result, and the activity's own handling below is skipped.
				if (!fragment.isVisible() || fragment.isDetached()) continue;
				if ((requestCode == 11 || requestCode == 9162 || requestCode == 6709) && fragment != photoAsker) continue;

				try {
					View view = fragment.getView();

					if (view != null) {
						// The annotation scan is cached on the fragment's view as a tag. Later
						// results read the cached list, and a recreated view triggers a new scan.
						Object tag = view.getTag(R.id.on_activity_result);
						if (tag != null && tag instanceof List) {
							for (Object code : ((List) tag)) {
								if ((Integer) code == requestCode) {
									fragment.onActivityResult(requestCode, resultCode, data);
									return;
								}
							}
						}
					}

					List<Integer> rcs = getActivityResultCodes(fragment);
					if (view != null) {
						view.setTag(R.id.on_activity_result, rcs);
					}

					if (rcs != null) {
						for (int rc : rcs) {
							if (rc == requestCode) {
								fragment.onActivityResult(requestCode, resultCode, data);
								return;
							}
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		// A result code of 0 (canceled) stops here, so the refresh, camera, crop and album steps
		// run only on other codes.
		if (resultCode == 0)
			return;
		if (requestCode == REQUEST_REFRESH) {
			if (data == null) {
				refreshData();
			}
		} else if (requestCode == 11) {
			// The camera file is processed on a background thread. onPhotoReady is posted back to
			// the UI thread, and cropCurrentPhoto posts its own work there. The crop reads and
			// writes the same file.
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						if (cameraFile != null) {
							String filepath = cameraFile.getAbsolutePath();
							Map map = ImageUtils.processImage(filepath);
							String path = (String) map.get("new_file");
							System.err.println("new file:" + path);
							cameraFile = new File(path);
							if (cropAspectX == -1 && cropAspectY == -1) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onPhotoReady();
									}
								});
							} else {
								cropCurrentPhoto();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		} else if (requestCode == 6709) {
			// cameraFile already points at the crop output, set by the camera or album branch.
			handleFile(cameraFile);
		} else if (requestCode == 9162) {
			// With no crop aspect, the picked image is processed and uploaded directly. Otherwise
			// it is cropped into a fresh file. Any exception, including a null data Intent, goes
			// to showError.
			try {
				if (cropAspectX == -1 && cropAspectY == -1) {
					String filepath = ImageUtils.getPath(host, data.getData());
					filepath = new File(filepath).getAbsolutePath();
					Map map = ImageUtils.processImage(filepath);
					String path = (String) map.get("new_file");
					cameraFile = new File(path);
					System.err.println("new file:" + path);
					handleFile(cameraFile);
				} else {
					cameraFile = new File(FileUtils.newImagePath());
					Uri inUri = data.getData();
					Uri outUri = Uri.fromFile(cameraFile);
					cropImage(inUri, outUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showError(e.getMessage());
			}
		}
	}

	/**
	 * Override this to act on the processed camera photo instead of uploading it. It runs on the
	 * UI thread.
	 */
	protected void onPhotoReady() {
		handleFile(cameraFile);
	}

	/**
	 * Uploads through the presenter created in initHelpers, so it must not run before onCreate.
	 */
	protected void handleFile(File cameraFile) {
		fileHandler.uploadImage(cameraFile);
	}

	/**
	 * Can be called from a background thread, because the crop is started through runOnUiThread.
	 */
	public void cropCurrentPhoto() {
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cameraFile));
			}
		});
	}

	/**
	 * Places the call directly with ACTION_CALL. Any failure, such as a SecurityException, is
	 * printed and swallowed.
	 */
	public void callPhone(String phoneNumber) {
		try {
			Intent phoneIntent = new Intent();
			phoneIntent.setAction(Intent.ACTION_CALL);
			phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(phoneIntent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityUtils.onActivityStop(host);
	}

	/**
	 * Delivers the action to the first visible, attached DataCallback fragment whose OnReceive
	 * list contains it. The labelled break stops after one delivery, and the activity itself does
	 * nothing when no fragment matches.
	 */
	@Override
	public void onResult2(String action, Object object) {
		rl:
		for (Fragment fragment : fragments) {
			if (!(fragment instanceof DataCallback)) {
				continue;
			}
			if (!fragment.isVisible() || fragment.isDetached()) continue;

			try {
				View view = fragment.getView();
				boolean handled = false;

				if (view != null) {
					Object tag = view.getTag(R.id.on_receive);
					if (tag != null && tag instanceof List) {
						for (Object code : ((List) tag)) {
							if (((String) code).equals(action)) {
								((DataCallback) fragment).onResult2(action, object);
								handled = true;

								break rl;
							}
						}
					}
				}

				if (handled == false) {
					List<String> rcs = getReceiveActions(fragment);
					if (view != null) {
						view.setTag(R.id.on_receive, rcs);
					}

					if (rcs != null) {
						for (String rc : rcs) {
							if (rc.equals(action)) {
								((DataCallback) fragment).onResult2(action, object);
								break rl;
							}
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The android.app.Fragment overload, so only platform fragments are added to the fragments
	 * list.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);

		fragments.add(fragment);
	}
}
