/*
 * Paged list of one beautician's capitation income for one month in one shop. The intent supplies
 * the shop, beautician and month. Both the first load and each load-more ask
 * BeauticianIncomePresenter for the CAPITATION income type, using the inherited pageSize and
 * pageNo. preprocessData turns each IncomeList response into a plain list and puts a monthly total
 * row at its top on the first page. bindEmpty expects that total row, and bindItem expects
 * WorkIncomeDetail rows.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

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

/**
 * 人头费明细
 */
public class CapitationDetailActivity extends ShopKeeperBaseActivity {

    /**
     * Missing extras give 0 for the shop and beautician ids and null for the month, and the
     * request is sent with those values unchanged.
     */
    private int shopId;
    private int beauticianId;
    private String month;
    private BeauticianIncomePresenter presenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        month = getIntent().getStringExtra("month");
        shopId = getIntent().getIntExtra("shop_id", 0);
        beauticianId = getIntent().getIntExtra("beautician_id", 0);
        presenter = new BeauticianIncomePresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("人头费明细");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // The same call as loadMoreData; which page arrives depends only on pageNo as the base
        // class keeps it.
        presenter.getBeauticianIncomeList(shopId, beauticianId, IncomeType.CAPITATION.getValue(), month, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getBeauticianIncomeList(shopId, beauticianId, IncomeType.CAPITATION.getValue(), month, pageSize, pageNo);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        // The label layout is reused for the total row that preprocessData adds.
        View itemView = inflater.inflate(R.layout.adapter_salary_label, parent, false);
        ValueViewHolder holder = new ValueViewHolder(itemView);
        return holder;
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindEmpty(viewHolder, position);
        // Casts the row data to ValueItem, so this binding suits only the summary row; a total of
        // "1200" renders as "本月:1200元".
        ValueItem valueItem = (ValueItem) viewHolder.itemView.getTag(R.id.data);
        TextView labelTv = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.label_tv);
        labelTv.setText("本月:" + valueItem.item + "元");
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adapter_capitation_detail_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        WorkIncomeDetail item = (WorkIncomeDetail) viewHolder.itemView.getTag(R.id.data);

        TextView customerNameView = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_customer_name);
        TextView amountView = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_amount);
        TextView dateView = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_date);

        String customerName = item.getCustomerName();
        // Null or empty fields show as empty text rather than "null".
        customerName = TextUtils.isEmpty(customerName) ? "" : customerName;
        String amount = item.getAmount();
        amount = TextUtils.isEmpty(amount) ? "" : amount;
        String date = item.getDate();
        date = TextUtils.isEmpty(date) ? "" : date;
        customerNameView.setText(customerName);
        amountView.setText(amount + " 元");
        // Keeps only the text before the first space, dropping a time part that follows the date.
        dateView.setText(date.replaceAll(" .*$", ""));

        View bottomLine = ViewHelper.findView(viewHolder.itemView, R.id.bottom_line);
        // Hides the divider under the last row only; each bind recounts the rows through
        // createAdapter().getItemCount().
        if (position == createAdapter().getItemCount() - 1) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Object preprocessData(Object data) {
        if (data instanceof IncomeList) {
            List incomes = ((IncomeList) data).getIncomes();
            // The total row is added only on the first page and only when there are incomes, so an
            // empty month gets no header and later pages are not prefixed.
            if (isFirstPage() && !incomes.isEmpty()) {
                // Inserted at index 0 of the response's own list, which is raw-typed so a
                // ValueItem can sit beside the WorkIncomeDetail rows.
                incomes.add(0, new ValueItem(((IncomeList) data).getTotalAmount()));
            }
            return incomes;
        }
        // Any other data type falls through to the base handling.
        return super.preprocessData(data);
    }

    @Override
    protected String getEmptyMessage() {
        return "暂时没有明细";
    }
}
