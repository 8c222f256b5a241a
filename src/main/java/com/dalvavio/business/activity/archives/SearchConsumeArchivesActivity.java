/*
 * Searches a customer's service logs by keyword and by a start and end date, sending a fresh query
 * whenever any of the three changes. When all three are empty it clears the list locally, without
 * a request, by passing an empty result through setResultData. Requests go to the shop or
 * beautician presenter depending on the installed package. When a log detail opened from here
 * returns without cancelling, dataChanged is set, so finish reports RESULT_OK and the archive
 * screen that launched this one reloads.
 */
package com.dalvavio.business.activity.archives;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.dairy.CustomerLogDetailActivity;
import com.dalvavio.business.widget.SelectBetweenDateView;
import com.dalvavio.business.widget.ServiceLogItemView;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;

import io.swagger.client.model.CustomerServiceLogDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

/**
 * 档案中服务日志搜索界面
 */
public class SearchConsumeArchivesActivity extends BusinessBaseActivity {

  /**
   * Same value the archive summary screen uses as a literal when it starts this screen.
   */
  public static final int REQUEST_CODE_SEARCH = 385;

  /**
   * Updated by the text watcher on every edit; requestLogs replaces a null value with "" before
   * sending.
   */
  private String searchWord;
  /**
   * startDate and endDate are set by the date range callbacks and sent as "" while unset.
   */
  private String startDate;
  private String endDate;
  private int archiveId;
  private int customerId;
  private boolean inShop;

  private boolean isShopkeeper;
  private ShopPresenter shopLogLoader;
  private BeauticianPresenter beauticianLogLoader;

  private EditText keyWordEditText;
  private SelectBetweenDateView dateRangeView;

  /**
   * Becomes true once a detail screen returns under code 380 without cancelling; finish reads it.
   */
  private boolean dataChanged;

  private List<CustomerServiceLogDetails> logItems = new ArrayList<>();

  @Override
  protected void setupViews() {
    super.setupViews();
    // The top bar is hidden, so the search bar acts as the screen's header.
    topBar.setVisibility(View.GONE);

    MnjBaseRecyclerView recyclerView = getRecyclerView();
    recyclerView.setBackgroundColor(Color.WHITE);
  }

  @Override
  protected void initData() {
    super.initData();

    Intent intent = getIntent();
    archiveId = intent.getIntExtra("id", 0);
    customerId = intent.getIntExtra("customer_id", 0);
    inShop = intent.getBooleanExtra("IN_SHOP", false);
    shopLogLoader = new ShopPresenter(this);
    beauticianLogLoader = new BeauticianPresenter(this);

    isShopkeeper = PackageName.PACKAGE_SHOPKEEPER.getValue().equals(getPackageName());
  }

  @Override
  protected boolean isTopBarEnabled() {
    return true;
  }

  @Override
  protected void setupSearchBar(FrameLayout container) {
    // 设置搜索框条目
    View searchView = LayoutInflater.from(this).inflate(R.layout.adapter_search_item_with_confirm, container, true);
    LinearLayout containerll = (LinearLayout) searchView.findViewById(R.id.ll_root);
    dateRangeView = new SelectBetweenDateView(this);
    containerll.addView(dateRangeView);

    View cancelView = searchView.findViewById(R.id.tv_cancel_search);
    cancelView.setVisibility(View.GONE);
    TextView confirmView = (TextView) searchView.findViewById(R.id.tv_confirm_search);
    final ImageView clearView = (ImageView) searchView.findViewById(R.id.iv_clear_search);
    keyWordEditText = (EditText) searchView.findViewById(R.id.key_word_et);

    // The confirm button is relabelled and, through onClick, closes the screen instead of
    // confirming.
    confirmView.setText("取消");
    confirmView.setTextColor(Color.parseColor("#999999"));

    // This activity handles both clicks itself, and onClick tells them apart by view id.
    confirmView.setOnClickListener(this);
    clearView.setOnClickListener(this);

    keyWordEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable ed) {
        searchWord = ed.toString();
        if (TextUtils.isEmpty(searchWord)) {
          clearView.setVisibility(View.GONE);
        } else {
          clearView.setVisibility(View.VISIBLE);
        }

        // searchWord is updated before the reload, so the request uses the new text; every
        // keystroke sends a query.
        loadData();// 在输入框内容改变时，动态请求数据
      }
    });

    dateRangeView.setOnDateChangeListener(new SelectBetweenDateView.OnDateChangeListener() {
      @Override
      public void onStartDateChanged(String date) {
        // Each date change stores the new value and then reloads with it.
        startDate = date;
        loadData();
      }

      @Override
      public void onEndDateChanged(String date) {
        endDate = date;
        loadData();
      }
    });
  }

  private void requestLogs() {
    RequestOptions params = new RequestOptions();
    params.cacheFirst = true;

    // Null values are replaced with "" and written back to the fields, so later requests see the
    // same values.
    searchWord = searchWord == null ? "" : searchWord;
    startDate = startDate == null ? "" : startDate;
    endDate = endDate == null ? "" : endDate;
    if (isShopkeeper) {
      shopLogLoader.getCustomerServiceLogList(archiveId, customerId, inShop, searchWord, startDate, endDate, pageSize, pageNo, params);
    } else {
      beauticianLogLoader.getServiceLogList(archiveId, customerId, inShop, searchWord, startDate, endDate, pageSize, pageNo, params);
    }
  }

  @Override
  public void loadMore() {
    // Requests the next page with the current filters; logItems is not cleared, so pages
    // accumulate.
    requestLogs();
  }

  @Override
  public void loadData() {
    super.loadData();
    logItems.clear();

    // Emptiness is checked on the widgets rather than the fields. For example, cleared text and no
    // dates send no request.
    if (TextUtils.isEmpty(keyWordEditText.getText().toString()) &&
        TextUtils.isEmpty(dateRangeView.getStartDate()) &&
        TextUtils.isEmpty(dateRangeView.getEndDate())) {
      hideLoading();
      // 清空数据
      setResultData(Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogList.toString(), new ArrayList<CustomerServiceLogDetails>());
    } else {
      requestLogs();
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
    return new ItemViewHolder(new ServiceLogItemView(this));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    View view = holder.itemView;
    if (!(view instanceof ServiceLogItemView) || !(view.getTag(R.id.data) instanceof CustomerServiceLogDetails)) {
      return;
    }

    final CustomerServiceLogDetails logDetail = (CustomerServiceLogDetails) view.getTag(R.id.data);
    final ServiceLogItemView logView = (ServiceLogItemView) view;
    // The current keyword goes to each row together with the full list of loaded entries.
    logView.setData(logDetail, logItems, searchWord, true);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bundle bd = new Bundle();
        bd.putInt("id", archiveId);
        bd.putInt("customer_id", customerId);
        bd.putInt("item_id", logDetail.getLogId());
        bd.putBoolean("IN_SHOP", inShop);
        bd.putString("data", JsonUtils.toJson(logDetail));
        ActivityNavigator.startForResult(host, CustomerLogDetailActivity.class, 380, bd);
      }
    });
  }

  // 处理返回的数据
  @Override
  public void setResultData(String apiName, Object data) {
    if (Constants.DATASET_TYPE.SHOP_API.getCustomerServiceLogList.toString().equals(apiName) ||
        Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogListByBeautician.toString().equals(apiName)) {

      // The cast assumes the list api always delivers a List; results for any other api name are
      // dropped here.
      logItems.addAll((List) data);
      super.setResultData(apiName, data);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_CANCELED) {
      return;
    }

    // Only a detail result marks the data as changed and reloads with the current filters.
    if (requestCode == 380) {
      dataChanged = true;
      loadData();
    }
  }

  @Override
  public void finish() {
    if (dataChanged) {
      // When nothing changed, no result is set, so the caller receives the default RESULT_CANCELED
      // and does not reload.
      setResult(Activity.RESULT_OK);
    }
    super.finish();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_confirm_search) {
      onBackPressed();
    } else if (id == R.id.iv_clear_search) {
      // Clearing the text fires the text watcher, which hides the clear icon and reloads with an
      // empty keyword.
      keyWordEditText.setText("");
    }
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return true;
  }
}
