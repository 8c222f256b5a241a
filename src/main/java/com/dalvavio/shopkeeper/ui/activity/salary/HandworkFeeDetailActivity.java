/*
 * Pages through one beautician's handwork-fee income records for a shop and month taken from
 * intent extras, and shows them in a list. Each page request goes through
 * BeauticianIncomePresenter. preprocessData turns the IncomeList reply into rows, and on the first
 * non-empty page it puts a row carrying the total amount in front. bindEmpty draws that total row
 * and bindItem draws each WorkIncomeDetail row.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.salary.IncomeType;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.IncomeList;
import io.swagger.client.model.WorkIncomeDetail;

import java.util.List;

public class HandworkFeeDetailActivity extends ShopKeeperBaseActivity {
  private int    shopId;
  private String month;
  private int    beauticianId;
  private BeauticianIncomePresenter presenter;

  @Override protected void initViews() {
    super.initViews();
    setTopBarCenterText("手工费明细");
  }

  @Override protected void initHelpers() {
    super.initHelpers();
    month = getIntent().getStringExtra("month");
    // Missing shop or beautician ids fall back to 0.
    shopId = getIntent().getIntExtra("shop_id", 0);
    beauticianId = getIntent().getIntExtra("beautician_id", 0);
    presenter = new BeauticianIncomePresenter(this);
  }

  @Override
  public void beginLoading() {
    super.beginLoading();
    // pageSize and pageNo are read after the super call, so any change the base class makes to
    // them there applies to this request.
    presenter.getBeauticianIncomeList(shopId, beauticianId, getIncomeType(), month, pageSize, pageNo);
  }

  /**
   * Protected and not final, so a subclass can reuse this screen for another income type by
   * overriding it; both load paths read it.
   */
  @NonNull
  protected String getIncomeType() {
    return IncomeType.HANDWORK_FEE.getValue();
  }

  @Override
  public void loadMoreData() {
    super.loadMoreData();
    presenter.getBeauticianIncomeList(shopId, beauticianId, getIncomeType(), month, pageSize, pageNo);
  }

  @Override public boolean isCustomLayout() {return true;}

  @Override public boolean hasRefreshLayout() {
    return true;
  }

  @Override public ValueViewHolder createEmptyHolder(ViewGroup parent) {
    View convertView = inflater.inflate(R.layout.adapter_salary_label, parent, false);
    return new ValueViewHolder(convertView);
  }

  @Override
  public void bindEmpty(RecyclerView.ViewHolder viewHolder, int position) {
    super.bindEmpty(viewHolder, position);
    ValueItem item = (ValueItem) viewHolder.itemView.getTag(R.id.data);
    TextView textView = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.label_tv);
    // item.item is the total amount that preprocessData put at the head of the first page.
    textView.setText("本月:" + item.item + "元");
  }

  @Override
  public ItemViewHolder createItemHolder(ViewGroup parent) {
    View convertView = inflater.inflate(R.layout.adapter_handwork_fee_detail_item, parent, false);
    return new ItemViewHolder(convertView);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
    super.bindItem(viewHolder, position);

    WorkIncomeDetail item = (WorkIncomeDetail) viewHolder.itemView.getTag(R.id.data);

    TextView customerName = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_customer_name);
    TextView amountT = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_amount);
    TextView itemName = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_item_name);
    TextView dateT = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_date);


    // Each field is turned into an empty string when missing, so a null never reaches the views or
    // the amount concatenation, which would otherwise print null.
    String customerNameStr = item.getCustomerName();
    if (TextUtils.isEmpty(customerNameStr)) {
      customerNameStr = "";
    }

    String m = item.getAmount();
    if (TextUtils.isEmpty(m)) {
      m = "";
    }
    String itemNameStr = item.getItemName();
    if (TextUtils.isEmpty(itemNameStr)) {
      itemNameStr = "";
    }

    String dateStr = item.getDate();
    if (TextUtils.isEmpty(dateStr)) {
      dateStr = "";
    }

    customerName.setText(customerNameStr);
    amountT.setText(m + " 元");
    itemName.setText(itemNameStr);

    // Removes the last colon and everything after it, so a time ending in 12:30:45 is shown as
    // 12:30.
    dateT.setText(dateStr.replaceAll(":[^:]+$", ""));

    View bottomLine = ViewHelper.findView(viewHolder.itemView, R.id.bottom_line);
    // The last row hides its divider and every other row shows it, which also resets a recycled
    // holder.
    if (position == createAdapter().getItemCount() - 1) {
      bottomLine.setVisibility(View.INVISIBLE);
    } else {
      bottomLine.setVisibility(View.VISIBLE);
    }

  }

  @Override
  protected Object preprocessData(Object obj) {
    Object data;
    if (obj instanceof IncomeList) {
      List incomes = ((IncomeList) obj).getIncomes();
      data = incomes;
      // The total row is added only on the first page and only when it has records, so an empty
      // month gets no total row and later pages do not repeat it.
      if (isFirstPage() && !incomes.isEmpty()) {
        incomes.add(0, new ValueItem(((IncomeList) obj).getTotalAmount()));
      }
    } else {
      data = super.preprocessData(obj);
    }

    return data;
  }

  @Override
  protected String getEmptyMessage() {
    return "暂时没有明细";
  }
}
