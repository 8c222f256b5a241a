/*
 * Paged list of bonus history for the current shop, showing either send records or pickup records
 * depending on the int passed under the key type. That value sets the title and picks the
 * presenter call for both the first load and each further page. shopId is read once in initParams.
 * Each row shows the record time, the customer name and phone, and the amount to two decimals
 * followed by 元.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DateUtils;

import io.swagger.client.model.BonusHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommonBonusHistoryActivity extends ShopKeeperBaseActivity {
  /**
   * These are the values for the type extra. Anything other than TYPE_SEND, including the default
   * 0, takes the receive branch in every check.
   */
  public static int TYPE_SEND = 10;
  public static int TYPE_RECEIVE = 20;

  private ShopPresenter presenter;
  private int shopId;
  private int bonusType;

  @Override
  protected void initParams() {
    super.initParams();
    presenter = new ShopPresenter(this);
    // A missing extra reads as 0 and is handled like TYPE_RECEIVE.
    bonusType = getIntent().getIntExtra("type", 0);
    shopId = MNJApplication.getShopId();
  }

  @Override
  public boolean isCustomLayout() {
    return true;
  }

  @Override
  protected void initViews() {
    super.initViews();
    if (bonusType == TYPE_SEND) {
      setTopBarCenterText("红包发送记录");
    } else {
      setTopBarCenterText("红包领取记录");
    }
  }

  @Override public ItemViewHolder createItemHolder(ViewGroup parent) {
    return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_common_bonus_item, parent, false));
  }

  @Override public void bindItem(RecyclerView.ViewHolder holder, int position) {
    super.bindItem(holder, position);
    TextView timeView = ((TextView) ViewHelper.findView(holder.itemView, R.id.tv_recording_time));
    TextView customerName = ((TextView) ViewHelper.findView(holder.itemView, R.id.tv_customer_name));
    TextView amount = ((TextView) ViewHelper.findView(holder.itemView, R.id.tv_amount));
    BonusHistory obj = (BonusHistory) holder.itemView.getTag(R.id.data);
    // The record time must match yyyy-MM-dd HH:mm. On a parse error, the stack trace is printed
    // and the time view keeps whatever text the reused view already had.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    try {
      timeView.setText(DateUtils.formatTime(sdf.parse(obj.getDatetime()).getTime()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    String phone = obj.getPhone();
    String name = obj.getName();
    // With a name, the row reads the name, two spaces, then the phone. With an empty name, it
    // shows only the phone.
    if (!TextUtils.isEmpty(name)) {
      customerName.setText(name + "  " + phone);
    } else {
      customerName.setText(phone);
    }
    amount.setText(NumberUtils.formatTwoDecimals(obj.getAmount()) + " 元");
  }

  @Override
  public boolean hasRefreshLayout() {
    return true;
  }

  @Override public void beginLoading() {
    super.beginLoading();
    if (bonusType == TYPE_SEND) {
      // pageSize and pageNo come from the base list class. The same pair of calls serves both the
      // first load and each further page.
      presenter.getSendBonusHistoryByShop(shopId, pageSize, pageNo);
    } else {
      presenter.getPickBonusHistoryByShop(shopId, pageSize, pageNo);
    }
  }

  @Override public void loadMoreData() {
    super.loadMoreData();
    if (bonusType == TYPE_SEND) {
      presenter.getSendBonusHistoryByShop(shopId, pageSize, pageNo);
    } else {
      presenter.getPickBonusHistoryByShop(shopId, pageSize, pageNo);
    }
  }
}
