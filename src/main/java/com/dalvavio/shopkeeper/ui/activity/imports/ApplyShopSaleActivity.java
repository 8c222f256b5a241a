/*
 * Screen for applying for an in-store sales visit for an imported solution, shown as a list of
 * disabled fields over a ShopSolutionSalesApply bean. initViews requests the overview. When it
 * arrives, onDataLoaded stores the remaining expert and guide quotas and the target type, then
 * calls beginLoading, which creates an empty bean if none exists. buildItems reads solutionType,
 * so it can only run after that overview has been handled. Area and quota keys passed to onResult2
 * make it remember the field and open a picker, whose result onActivityResult writes back.
 * Submitting sends the bean through applySolutionSales, and its success result closes the screen
 * with RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemDateView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.AddressDetail;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.bean.field.AppointmentTimeField;
import com.dalvavio.shopkeeper.bean.field.DetailAddressAltField;
import com.dalvavio.shopkeeper.bean.field.ExpertBeauticianField;
import com.dalvavio.shopkeeper.bean.field.GuideBeauticianField;
import com.dalvavio.shopkeeper.bean.field.PhoneField;
import com.dalvavio.shopkeeper.bean.field.ContactNameAltField;
import com.dalvavio.shopkeeper.bean.field.RegionChooserField;
import com.dalvavio.shopkeeper.bean.field.SoldTrialCardCountField;
import com.dalvavio.shopkeeper.bean.field.TrialCardCountField;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ChooseDetailAddressActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NullFieldFiller;

import io.swagger.client.model.ShopImportedSolutionOverview;
import io.swagger.client.model.ShopSalesApplication;
import io.swagger.client.model.ShopSolutionSalesApply;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ApplyShopSaleActivity extends BaseDetailActivity<ShopSolutionSalesApply> {

    /**
     * Request codes for the pickers opened in onResult2; onActivityResult tells their results
     * apart by these.
     */
    public static final int REQUEST_CHOOSE_AREA = 15;//选择申请地区
    public static final int REQUEST_EXPERT_NUMBER = 20;//选择专家店销名额
    public static final int REQUEST_GUIDE_NUMBER = 25;//选择普通店销名额
    private ShopPresenter presenter;

    /**
     * Intent extras read in initHelpers and sent with both the overview request and the
     * submission; shopId falls back to the application's shop id when the extra is absent.
     */
    private int itemIds;
    private String orderId;
    private int shopId;

    /**
     * Last area picked; its province and city ids are passed to the chooser when it is opened
     * again.
     */
    private AddressDetail selectedArea;
    /**
     * Remaining expert and guide quotas from the overview. Zero makes onResult2 show a toast and
     * set the bean's count to 0 instead of opening the picker.
     */
    private int expertNumber;
    private int guideNumber;
    /**
     * Target type from the overview, compared with ItemType values in buildItems to decide which
     * fields appear.
     */
    private String solutionType;
    /**
     * Expert field kept as a reference so an overview arriving after the list was built can still
     * set its payload.
     */
    private InputField solutionItem;
    private ShopImportedSolutionOverview overviewResponse;

    public static final int REQUEST_CODE_SALE = 123;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        this.presenter = new ShopPresenter(this);
        itemIds = getIntent().getIntExtra("ids", 0);
        orderId = getIntent().getStringExtra("order_id");
        shopId = getIntent().getIntExtra("shop_id", MNJApplication.getShopId());
    }

    @Override
    public void beginLoading() {
        super.beginLoading();

        // When entityId is 0 and no bean exists yet, an empty bean is created, its JSON is kept as
        // originalJson, and it is published under the type isDataResult accepts.
        if (entityId == 0 && bean == null) {
            bean = new ShopSolutionSalesApply();
            originalJson = JsonUtils.toJson(bean);
            setResultData("GET_SHOP_SALE_DETAIL", bean);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("申请店销");
        setTopBarRightImage(R.drawable.ic_consultants);

        ((TextView) find(R.id.tv_submit)).setOnClickListener(this);
        // 获取数据
        presenter.getShopImportedSolutionApplicationOverview(shopId, itemIds, orderId);
    }

    /**
     * 右上方联系客服，打开聊天界面
     */
    @Override
    public void onClickTopBarRight() {
        BundleWrapper bundleWrapper = new BundleWrapper();
        bundleWrapper.putString("userId", "CS0001");
        bundleWrapper.putString("title", "示例客服");
        ActivityNavigator.startActivity(host, ShopKeeperEMChatActivity.class, bundleWrapper);
    }

    @Override
    protected List buildItems(ShopSolutionSalesApply bean) {
        // Order: appointment date, the two beautician fields for product solutions, a blank
        // separator, then contact, phone, region and address. Trial card counts follow for device
        // solutions, with a LoadMoreItem last. Every InputField is disabled and trimmed only while
        // isCreating.
        ArrayList items = new ArrayList();

        InputField<ShopSolutionSalesApply> appointmentTimeField = new AppointmentTimeField(bean);
        appointmentTimeField.setTrimmed(isCreating);
        appointmentTimeField.setName("店销日期");
        appointmentTimeField.setRequired(false);
        appointmentTimeField.setEnabled(false);
        // solutionType must already be set by onDataLoaded. For product solutions the date field
        // starts dirty and validated; otherwise it is neither.
        if (solutionType.equals(ItemType.PRODUCT_SOLUTION.getValue())) {
            appointmentTimeField.setDirty(true);
            appointmentTimeField.setValidated(true);
        } else {
            appointmentTimeField.setValidated(false);
            appointmentTimeField.setDirty(false);

        }
        items.add(appointmentTimeField);

        if (solutionType.equals(ItemType.PRODUCT_SOLUTION.getValue())) {
            InputField<ShopSolutionSalesApply> guideItem = new GuideBeauticianField(bean);
            guideItem.setTrimmed(isCreating);
            guideItem.setEnabled(false);
            items.add(guideItem);

            solutionItem = new ExpertBeauticianField(bean);
            solutionItem.setTrimmed(isCreating);
            solutionItem.setEnabled(false);
            solutionItem.setValidated(false);
            // The overview may arrive before or after this list is built; this covers the before
            // case, and onDataLoaded covers the after case.
            if (overviewResponse != null) {
                solutionItem.setPayload(overviewResponse.getShopSales());
            }
            items.add(solutionItem);
        }

        items.add(new ValueItem(""));

        final InputField<ShopSolutionSalesApply> contactNameAltField = new ContactNameAltField(bean);
        contactNameAltField.setTrimmed(isCreating);
        contactNameAltField.setEnabled(false);
        contactNameAltField.setRequired(false);
        items.add(contactNameAltField);

        final InputField<ShopSolutionSalesApply> phoneField = new PhoneField(bean);
        phoneField.setTrimmed(isCreating);
        phoneField.setRequired(false);
        phoneField.setEnabled(false);
        items.add(phoneField);

        final InputField<ShopSolutionSalesApply> regionChooserField = new RegionChooserField(bean);
        regionChooserField.setTrimmed(isCreating);
        regionChooserField.setRequired(false);
        regionChooserField.setEnabled(false);
        items.add(regionChooserField);

        final InputField<ShopSolutionSalesApply> detailAddressField = new DetailAddressAltField(bean);
        detailAddressField.setTrimmed(isCreating);
        detailAddressField.setValidated(false);
        detailAddressField.setEnabled(false);
        detailAddressField.setRequired(false);
        items.add(detailAddressField);

        // Trial card counts appear only for device solutions, after their own blank separator.
        if (solutionType.equals(ItemType.DEVICE_SOLUTION.getValue())) {
            items.add(new ValueItem(""));

            InputField<ShopSolutionSalesApply> field = new SoldTrialCardCountField(bean);
            field.setTrimmed(isCreating);
            field.setEnabled(false);
            items.add(field);

            field = new TrialCardCountField(bean);
            field.setTrimmed(isCreating);
            field.setValidated(false);
            field.setEnabled(false);

            items.add(field);
        }

        items.add(new LoadMoreItem());
        return items;
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Loading waits for the overview request; beginLoading is called from onDataLoaded once
        // that data is in.
        return false;
    }

    @Override
    protected void onFixFooterReady(FrameLayout container) {
        super.onFixFooterReady(container);
        View.inflate(host, R.layout.adapter_footer_button, container);
    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        return new LoadMoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_apply_train_footer, parent, false));
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        TextView tv_desc = (TextView) holder.itemView.findViewById(R.id.tv_footer_desc);
        tv_desc.setText("确定后请耐心等待厂家确认，若厂家因为各种原因不能在您预定的时间进行店销，您会收到一条驳回申请的消息，届时您可以重新申请店销。");
    }

    @Override
    protected boolean isDataResult(String type) {
        // Matches, case-insensitively, the type string beginLoading passes to setResultData.
        return "GET_SHOP_SALE_DETAIL".equalsIgnoreCase(type);
    }

    @Override
    public void onDataLoaded(String type, Object data) {
        super.onDataLoaded(type, data);
        // Submission succeeded: posts a GroupEvent for listeners, records the page event and
        // returns RESULT_OK to the caller.
        if (type.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.applySolutionSales.toString())) {
            showLongToast("申请提交成功");
            EventBusHelper.post(new GroupEvent());
            sendPageEvent("apply_store_sales");
            setResult(RESULT_OK);
            finish();
        } else if (type.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionApplicationOverview.toString())) {
            // A null overview leaves solutionType unset and skips beginLoading.
            if (data != null) {
                overviewResponse = (ShopImportedSolutionOverview) data;
                NullFieldFiller.fillNullFields(overviewResponse);
                ShopSalesApplication shopSales = overviewResponse.getShopSales();
                if (solutionItem != null) {
                    solutionItem.setPayload(shopSales);
                }
                // Quotas and type must be stored before beginLoading, since buildItems and
                // onResult2 read them.
                guideNumber = shopSales.getGuideLeftTimes();
                expertNumber = shopSales.getExpertLeftTimes();
                solutionType = overviewResponse.getTargetType();
                beginLoading();
            }
        }
    }

    @Override
    public void showLoading() {
        //  No op
    }


    /**
     * 处理条目的选择操作
     *
     * @param key
     * @param data
     */
    @Override
    public void onResult2(String key, Object data) {
        // The base sees every key first. The "Save" key sent by onClick matches none of the keys
        // below, so only the base acts on it.
        super.onResult2(key, data);

        if (key.equalsIgnoreCase("CHOOSE_AREA")) {
            // The field is kept in pendingImageItem so onActivityResult knows which field receives
            // the picked value.
            this.pendingImageItem = (InputField) data;
            BundleWrapper bw = new BundleWrapper();
            if (selectedArea != null) {
                int cityId = selectedArea.getCityId();
                int provinceId = selectedArea.getProvinceId();
                // Sent as "provinceId,cityId"; for example, province 3 and city 45 give "3,45".
                String ids = provinceId + "," + cityId;
                bw.putString("ids", ids);
            }
            ActivityNavigator.startActivityForResult(this.host, ChooseDetailAddressActivity.class, REQUEST_CHOOSE_AREA, bw);
            host.overridePendingTransition(R.anim.bottom_in, 0);
        } else if (key.equalsIgnoreCase("EXPERT_NUMBER")) {
            this.pendingImageItem = (InputField) data;
            if (expertNumber == 0) {
                showLongToast("您的专家美导名额已经用光啦");
                bean.setExpertNumber(0);
            } else {
                BundleWrapper bundleWrapper = new BundleWrapper();
                bundleWrapper.putInt("num", expertNumber);
                ActivityNavigator.startActivityForResult(this.host, ChooseNumDialogActivity.class, REQUEST_EXPERT_NUMBER, bundleWrapper);
                host.overridePendingTransition(R.anim.bottom_in, 0);
            }
        } else if (key.equalsIgnoreCase("GUIDE_NUMBER")) {
            this.pendingImageItem = (InputField) data;
            if (guideNumber == 0) {
                showLongToast("您的普通美导名额已经用光啦");
                bean.setGuideNumber(0);
            } else {

                BundleWrapper bundleWrapper = new BundleWrapper();
                bundleWrapper.putInt("num", guideNumber);
                ActivityNavigator.startActivityForResult(this.host, ChooseNumDialogActivity.class, REQUEST_GUIDE_NUMBER, bundleWrapper);
                host.overridePendingTransition(R.anim.bottom_in, 0);
            }
        }
    }

    @Override
    protected void onCreate() {
        // The order id from the intent is copied onto the bean just before submission; success
        // comes back through onDataLoaded.
        bean.setOrderId(orderId);

        presenter.applySolutionSales(shopId, itemIds, bean);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_submit:
                // Submit only acts when isCreating is set or entityId is 0; otherwise the click
                // does nothing here.
                if (this.isCreating || entityId == 0) {
                    onResult2("Save", null);
                }
                break;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled picker leaves the fields unchanged.
        if (requestCode == REQUEST_CHOOSE_AREA && resultCode == RESULT_OK) {
            this.selectedArea = JsonUtils.fromJson(data.getStringExtra("data"), AddressDetail.class);
            JSONArray jsonArray = new JSONArray();
            // Province and city names are joined without a separator. The field value is a
            // one-element JSON array string holding that name, and the payload is the plain name.
            String value = this.selectedArea.getProvinceName() + this.selectedArea.getCityName();
            jsonArray.put(value);
            this.pendingImageItem.setValue((Object) jsonArray.toString());
            this.pendingImageItem.setPayload(value);
            refreshItems();
        } else if (requestCode == REQUEST_EXPERT_NUMBER && resultCode == RESULT_OK) {

            handleSelectedData(data);
        } else if (requestCode == REQUEST_GUIDE_NUMBER && resultCode == RESULT_OK) {

            handleSelectedData(data);
        }
    }

    /**
     * Writes the picker's "data" string as both the value and the payload of the field remembered
     * in onResult2, then refreshes the list.
     */
    private void handleSelectedData(Intent data) {
        String value = data.getStringExtra("data");
        this.pendingImageItem.setValue((Object) value);
        this.pendingImageItem.setPayload(value);
        refreshItems();
    }


    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int pos, int direction) {

        // For direction 110, the date view's allowed range is set before the base binds it. The
        // start is today at 00:00 and the end is one second before 00:00 eight days later. For
        // example, today the 10th gives the 10th 00:00 to the 17th 23:59:59.
        if (direction == 110) {
            List<Integer> todayDateParts = DateUtil.getTodayDateParts();
            // Date(year, month, day) takes the year minus 1900 and a zero-based month, hence the
            // adjustments; the result is midnight in the default time zone.
            Date dateMin = new Date((todayDateParts.get(0) - 1900), todayDateParts.get(1) - 1, todayDateParts.get(2));
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateMin);
            cal.add(Calendar.DATE, 8);
            Date dateMax = cal.getTime();
            ((ItemDateView) holder.itemView).startTime = dateMin.getTime();
            ((ItemDateView) holder.itemView).endTime = dateMax.getTime() - 1000L;

            super.bindItemPayload(holder, pos, direction);

        } else {
            super.bindItemPayload(holder, pos, direction);
        }
    }
}
