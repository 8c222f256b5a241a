/*
 * Shows and edits a beautician's daily work log as a list of InputField rows managed by
 * BaseDetailActivity. beginLoading either requests an existing log by entityId, through the
 * beautician or shop presenter as the package name decides, or builds an empty WorkLogDetails and
 * feeds it through setResultData as if it had loaded. buildItems turns the bean into date, totals,
 * customer, sales and summary rows; rows are editable only in the beautician app while creating.
 * onResult2 reacts to row taps: it adds or removes customer and sales entries, or looks up a
 * customer by mobile. Saving runs beforeSave to fill zero totals and drop blank entries, then
 * saveWorkLog; onDataLoaded handles the save, lookup and load results.
 */
package com.dalvavio.business.activity.dairy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.archives.ConsumeServiceLogSummaryActivity;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.item.BookingCustomerCountItem;
import com.dalvavio.business.bean.item.CompositeItem;
import com.dalvavio.business.bean.item.DiaryDateItem;
import com.dalvavio.business.bean.item.SalesProjectCountItem;
import com.dalvavio.business.bean.item.SalesProjectItem;
import com.dalvavio.business.bean.item.ServiceCustomerCountItem;
import com.dalvavio.business.bean.item.ServiceCustomerInfoItem;
import com.dalvavio.business.bean.item.TodayPerformanceItem;
import com.dalvavio.business.bean.item.WorkSummaryItem;
import com.dalvavio.business.event.WorkLogLoadedEvent;
import com.dalvavio.business.event.WorkLogSavedEvent;
import com.dalvavio.business.widget.AddItemView;
import com.dalvavio.business.widget.ItemDateView;
import com.dalvavio.business.widget.ServiceCustomerView;
import com.dalvavio.business.widget.ServiceItemView;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogDetailsCustomerList;
import io.swagger.client.model.WorkLogDetailsSalesList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 美容师工作日志详情页面
 */
public class BeauticianWorkLogDetailActivity extends BaseDetailActivity<WorkLogDetails> {
    public static final int REQUEST_WORK_LOG = 787;

    /**
     * True only when the running package is the beautician app. It decides which presenter loads
     * the log, whether the top-bar action shows, and whether rows can be edited.
     */
    private boolean isBeauticianApp;
    private int beauticianId;
    /**
     * Used both to load a log in the shop app and to look up customers by mobile.
     */
    private int shopId;
    private int shopkeeperId;
    private ShopPresenter shopRequest;
    private BeauticianPresenter beauticianRequest;


    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("日志详情");

        // INVISIBLE rather than GONE keeps the top-bar slot's space in the shop app.
        if (isBeauticianApp) {
            topBarRight.setVisibility(View.VISIBLE);
        } else {
            topBarRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        Intent intent = getIntent();
        // A missing extra leaves the id at 0.
        beauticianId = intent.getIntExtra("beautician_id", 0);
        shopId = intent.getIntExtra("shop_id", 0);
        shopkeeperId = intent.getIntExtra("shopkeeper_id", 0);

        isBeauticianApp = PackageName.PACKAGE_BEAUTICIAN.getValue().equals(getPackageName());
        beauticianRequest = new BeauticianPresenter(this);
        shopRequest = new ShopPresenter(this);


    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // An entityId of 0 means a new log, so nothing is requested from the server.
        if (entityId != 0) {
            if (isBeauticianApp) {
                beauticianRequest.getWorkLog(beauticianId, entityId);
            } else {
                shopRequest.getBeauticianWorkLog(shopId, beauticianId, entityId, shopkeeperId);
            }
        } else {//新建日志
            bean = new WorkLogDetails();
            // The empty bean's JSON is kept as the baseline in originalJson.
            originalJson = JsonUtils.toJson(bean);
            if (isBeauticianApp) {//美容师app新建日志
                // Passes the new bean through the same result type that isDataResult accepts for
                // this app, so a new log builds its rows the same way a loaded one does.
                setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getWorkLog.toString(), bean);
            } else {//掌柜app新建日志
                setResultData(Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString(), bean);
            }
        }
    }

    @Override
    protected List buildItems(WorkLogDetails workLogDetails) {
        List itemList = new ArrayList();

        // In the shop app every row is read-only. In the beautician app, rows are editable only
        // while creating, so an existing log opens read-only there too.
        boolean editable = isBeauticianApp && isCreating;//是否可编辑，美容师APP可编辑

        InputField dateItem = new DiaryDateItem(workLogDetails);//日期
        dateItem.setEnabled(editable);
        dateItem.setRequired(false);
        itemList.add(dateItem);


        InputField performanceItem = new TodayPerformanceItem(workLogDetails);//今日业绩
        performanceItem.setEnabled(editable);
        itemList.add(performanceItem);

        //预约客户数量
        InputField appointmentCountItem = new BookingCustomerCountItem(workLogDetails);
        appointmentCountItem.setEnabled(editable);
        itemList.add(appointmentCountItem);


        // Empty ValueItem rows separate the groups of fields.
        itemList.add(new ValueItem(""));

        //服务客户数量
        InputField serviceCustomerCountItem = new ServiceCustomerCountItem(workLogDetails);
        serviceCustomerCountItem.setEnabled(editable);
        itemList.add(serviceCustomerCountItem);

        //服务客户列表
        List<WorkLogDetailsCustomerList> customers = workLogDetails.getCustomerList();
        // A null list is replaced and stored back on the bean, so later adds and removes in
        // onResult2 and beforeSave act on the bean's own list.
        if (customers == null) {
            customers = new ArrayList<>();
            workLogDetails.setCustomerList(customers);
        }
        List<ServiceCustomerInfoItem> customerItems = new ArrayList<>();
        ServiceCustomerInfoItem customerItem = null;
        for (WorkLogDetailsCustomerList customer : customers) {
            customerItem = new ServiceCustomerInfoItem(customer);
            // This helper text matches a case label in onResult2.
            customerItem.setHelperText("CUSTOMER_ITEM");
            customerItem.setEnabled(editable);//可编辑
            itemList.add(customerItem);
            customerItems.add(customerItem);
        }
        if (editable) {
            // The add row receives the live customer list, with the existing row items as its
            // payload. Its validate and its custom setValue in onResult2 can then act on both.
            InputField addCustomerItem = new CompositeItem(workLogDetails, customers);//加号 add icon
            addCustomerItem.setPayload(customerItems);
            addCustomerItem.setHelperText("ADD_INFO");
            addCustomerItem.setEnabled(editable);
            itemList.add(addCustomerItem);
        } else {
            // customerItem still points at the last row from the loop, so setValidated(false) goes
            // to the final customer entry, or to the count row when there are no customers.
            if (customerItem != null) {
                customerItem.setValidated(false);
            } else {
                serviceCustomerCountItem.setValidated(false);
            }
        }

        itemList.add(new ValueItem(""));

        //成交数量
        InputField salesCountItem = new SalesProjectCountItem(workLogDetails);
        salesCountItem.setEnabled(editable);
        itemList.add(salesCountItem);

        //已成交项目列表
        List<WorkLogDetailsSalesList> sales = workLogDetails.getSalesList();
        if (sales == null) {
            sales = new ArrayList<>();
            workLogDetails.setSalesList(sales);
        }

        List<SalesProjectItem> projectItems = new ArrayList<>();
        SalesProjectItem projectItem = null;
        for (WorkLogDetailsSalesList sales1 : sales) {
            projectItem = new SalesProjectItem(sales1);
            projectItem.setHelperText("SALES_ITEM");
            projectItem.setEnabled(editable);
            itemList.add(projectItem);
            projectItems.add(projectItem);
        }
        if (editable) {
            // This mirrors the customer add row, using the sales list and the "ADD_SALES" label.
            InputField addProjectItem = new CompositeItem(workLogDetails, sales);//加号 add icon
            addProjectItem.setPayload(projectItems);
            addProjectItem.setHelperText("ADD_SALES");
            addProjectItem.setEnabled(editable);
            itemList.add(addProjectItem);
        } else {
            // As with customers, the last sales row, or the count row when the list is empty, gets
            // setValidated(false).
            if (projectItem != null) {
                projectItem.setValidated(false);
            } else {
                salesCountItem.setValidated(false);
            }
        }

        itemList.add(new ValueItem(""));
        //工作小结
        InputField summaryItem = new WorkSummaryItem(workLogDetails);
        summaryItem.setEnabled(editable);
        itemList.add(summaryItem);
        return itemList;
    }

    @Override
    protected boolean isDataResult(String requestType) {
        // Which result type counts as the log data depends on the app. These are the same types
        // beginLoading uses for a new log.
        return isBeauticianApp ? Constants.DATASET_TYPE.BEAUTICIAN_API.getWorkLog.toString().equals(requestType) :
                Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString().equals(requestType);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onResult2(String id, Object item) {
        // "Edit" only refreshes the rows. It matches no case in the switch below.
        super.onResult2(id, item);
        //刷新
        if ("Edit".equals(id)) {
            refreshItems();
        }

        // Both lists are non-null here whenever buildItems has already run on this bean.
        List<WorkLogDetailsCustomerList> customerList = bean.getCustomerList();
        List<WorkLogDetailsSalesList> salesList = bean.getSalesList();
        switch (id) {
            case "CUSTOMER_ITEM"://服务客户
                // While creating, tapping a customer row deletes it. A row with empty mobile,
                // service and name goes at once; a filled row asks for confirmation first. In
                // read-only mode the tap looks up the customer instead.
                if (isCreating) {
                    if (!customerList.isEmpty()) {
                        final WorkLogDetailsCustomerList info = (WorkLogDetailsCustomerList) item;
                        if (TextUtils.isEmpty(info.getMobile()) && TextUtils.isEmpty(info.getService()) && TextUtils.isEmpty(info.getName())) {
                            // remove(item) drops the entry that the tapped row reports, and
                            // refreshItems then rebuilds the list without it.
                            customerList.remove(item);
                            refreshItems();
                            return;
                        }

                        new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
                                .setContentText("确定要删除吗？")
                                .setNoButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customerList.remove(item);
                                refreshItems();
                            }
                        }).show();
                    }
                } else {
                    queryCustomerByMobile((WorkLogDetailsCustomerList) item);
                }
                break;
            case "ADD_INFO"://添加服务客户按钮
                InputField addCustomerItem = (InputField) item;
                // The add row's validation must pass before another blank customer is added.
                // Otherwise its message is shown as a toast.
                String errorMsg = addCustomerItem.validate();
                if (!TextUtils.isEmpty(errorMsg)) {
                    showLongToast(errorMsg);
                    return;
                }
                //add itemList
                WorkLogDetailsCustomerList newCustomer = new WorkLogDetailsCustomerList();
                // The blank entry is handed to the add row's custom setValue, and refreshItems
                // then rebuilds the rows.
                addCustomerItem.setValue(newCustomer);//自定义setValue
                refreshItems();
                break;
            case "ADD_SALES"://添加成交按钮
                InputField addSalesItem = (InputField) item;
                String error = addSalesItem.validate();
                if (!TextUtils.isEmpty(error)) {
                    showLongToast(error);
                    return;
                }
                //add itemList
                WorkLogDetailsSalesList newSales = new WorkLogDetailsSalesList();
                addSalesItem.setValue(newSales);//自定义setValue
                refreshItems();
                break;
            case "SALES_ITEM"://成交项目
                // Sales rows respond only while creating. In read-only mode the tap does nothing.
                if (isCreating) {
                    if (!salesList.isEmpty()) {
                        final WorkLogDetailsSalesList sales = (WorkLogDetailsSalesList) item;
                        // A confirmation is needed if the amount is set or service or name is
                        // filled. An entry with a null amount and empty text is removed directly.
                        if (sales.getAmount() != null
                                || !TextUtils.isEmpty(sales.getService())
                                || !TextUtils.isEmpty(sales.getName())) {
                            new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
                                    .setContentText("确定要删除吗？")
                                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setYesButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    salesList.remove(item);
                                    refreshItems();
                                }
                            }).show();
                        } else {
                            salesList.remove(item);
                            refreshItems();
                        }
                    }
                }
                break;
        }
    }

    private void queryCustomerByMobile(WorkLogDetailsCustomerList item) {
        // A lookup needs a mobile number. Without one, only a hint toast is shown.
        if (TextUtils.isEmpty(item.getMobile())) {
            showLongToast("填入手机号后才可以查看客户资料哦");
        } else {
            // The lookup always goes through the shop presenter, in either app. Its result is
            // handled in onDataLoaded.
            shopRequest.getShopCustomerByMobile(shopId, item.getMobile());
        }
    }

    @Override
    public void onDataLoaded(String requestType, Object result) {
        super.onDataLoaded(requestType, result);
        if (Constants.DATASET_TYPE.BEAUTICIAN_API.saveWorkLog.toString().equals(requestType)) {//保存日志工作日志，美容师APP
            showLongToast("操作成功");
            // entityId still holds its pre-save value here, so 0 selects the "add" page event and
            // anything else selects "save".
            if (this.entityId == 0) {//新创建
                sendPageEvent("add_beautician_work_log");//统计
            } else {
                sendPageEvent("save_beautician_work_log");//统计
            }
            EventBusHelper.post(new WorkLogSavedEvent());//通知更新列表和日历
            setResult(Activity.RESULT_OK);

            // The id returned by the save replaces entityId, and the rows are rebuilt from the
            // bean before the screen finishes. The list buildItems returns is not used.
            this.entityId = NumberUtils.parseInt(((ApiResult) result).getData());
            buildItems(bean);

            finish();
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopCustomerByMobile.toString())) {//获取服务客户信息，掌柜APP
            CustomerItem respon = (CustomerItem) result;
            boolean inShop = NumberUtils.booleanValue(respon.getInShop());
            int customerId = respon.getCustomerId();
            Bundle bundle = new Bundle();
            bundle.putInt("customer_id", customerId);
            bundle.putBoolean("IN_SHOP", inShop);

            // The "id" extra carries the beautician id in the beautician app and the shop id in
            // the shop app.
            if (isBeauticianApp) {//美容师APP查询消费服务日志
                bundle.putInt("id", beauticianId);
            } else {//掌柜APP查询消费服务日志
                bundle.putInt("id", shopId);
            }

            ActivityNavigator.startActivity(host, ConsumeServiceLogSummaryActivity.class, bundle);
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.getWorkLog.toString())) {
            // Both load result types post the same WorkLogLoadedEvent.
            EventBusHelper.post(new WorkLogLoadedEvent());
        } else if (requestType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getBeauticianWorkLog.toString())) {
            EventBusHelper.post(new WorkLogLoadedEvent());

        }

    }

    @Override
    protected void onCreate() {
        // The work log id is cleared so the shared saveWorkLog call sends the log without an id
        // when creating. onUpdate keeps the id.
        bean.setWorkLogId(null);
        beauticianRequest.saveWorkLog(beauticianId, bean);
    }

    @Override
    protected void beforeSave(WorkLogDetails item) {
        super.beforeSave(item);

        // Null totals are sent as zero: sales as 0d, and the customer, appointment and sales
        // counts as 0.
        if (item.getSales() == null) {
            item.setSales(0d);
        }
        if (item.getCustomer() == null) {
            item.setCustomer(0);
        }
        if (item.getAppointment() == null) {
            item.setAppointment(0);
        }
        if (item.getSalesCount() == null) {
            item.setSalesCount(0);
        }

        List<WorkLogDetailsSalesList> salesList = item.getSalesList();
        List<WorkLogDetailsCustomerList> customerList = item.getCustomerList();

        // A customer entry is dropped when its mobile, service and name are all empty.
        // iterator.remove deletes it without breaking the loop.
        Iterator<WorkLogDetailsCustomerList> iterator = customerList.iterator();
        while (iterator.hasNext()) {
            WorkLogDetailsCustomerList next = iterator.next();
            if (TextUtils.isEmpty(next.getMobile()) && TextUtils.isEmpty(next.getService()) && TextUtils.isEmpty(next.getName())) {
                iterator.remove();
            }
        }

        Iterator<WorkLogDetailsSalesList> iterator1 = salesList.iterator();
        while (iterator1.hasNext()) {
            WorkLogDetailsSalesList next = iterator1.next();
            // A sales entry is dropped when its amount reduces to 0 through
            // NumberUtils.doubleValue and its name and service are empty. For example, amount 0
            // with name "" and service "" is removed, while amount 0 with a name is kept.
            if (NumberUtils.doubleValue(next.getAmount()) == 0 && TextUtils.isEmpty(next.getName()) && TextUtils.isEmpty(next.getService())) {
                iterator1.remove();
            }
        }
    }

    @Override
    protected void onUpdate() {
        beauticianRequest.saveWorkLog(beauticianId, bean);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        // Three view types get this screen's own row views; every other type goes to the base
        // holder.
        if (viewType == 400) {
            return new ItemViewHolder(new ServiceCustomerView(host));
        } else if (viewType == 210) {
            return new ItemViewHolder(new AddItemView(host));
        } else if (viewType == 220) {
            return new ItemViewHolder(new ServiceItemView(host));
        } else {
            return super.createViewHolderByType(parent, viewType);
        }
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, final int position, int itemViewType) {
        InputField item = (InputField) holder.itemView.getTag(R.id.data);
        // For view type 110 the row is an ItemDateView, and its start time is limited below.
        if (itemViewType == 110) {
            List<Integer> list = DateUtil.getTodayDateParts();
            // The deprecated Date constructor takes the year minus 1900 and a zero-based month.
            // Year y and month m therefore become y-1900 and m-1, giving midnight today.
            Date now = new Date(list.get(0) - 1900, list.get(1) - 1, list.get(2));//yyyy-M-d
            Calendar instance = Calendar.getInstance();
            instance.setTime(now);//时间为今天

            // Midnight tomorrow minus 1000 ms is 23:59:59 today. That last second of today is what
            // startTime receives.
            instance.add(Calendar.DATE, 1);//明天
            Date nd = instance.getTime();
            ((ItemDateView) holder.itemView).startTime = nd.getTime() - 1000;//不能超过今天


            final View valueTv = ViewHelper.findView(holder.itemView, R.id.value_tv);
            TextView nameTv = (TextView) ViewHelper.findView(holder.itemView, R.id.name_tv);
            // When viewing an existing log, the date row shows only its description in bold and
            // hides the value, arrow and star. The base binding is skipped in that case.
            if (!isCreating) {
                nameTv.setText(item.getDescription());
                nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                valueTv.setVisibility(View.INVISIBLE);
                ViewHelper.findView(holder.itemView, R.id.next_iv).setVisibility(View.INVISIBLE);
                ViewHelper.findView(holder.itemView, R.id.tv_star).setVisibility(View.INVISIBLE);
            } else {//创建
                // When creating, the value is made visible again and the normal typeface restored,
                // because a reused holder may still carry the viewing style.
                valueTv.setVisibility(View.VISIBLE);
                nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                super.bindItemPayload(holder, position, itemViewType);
            }
        } else {
            super.bindItemPayload(holder, position, itemViewType);
        }
    }
}
