/*
 * Builds a training-application form for a shop solution on top of BaseDetailActivity's item list
 * and save flow. initHelpers reads the shop id and order id from the intent. If no bean exists
 * yet, it seeds an empty ShopSolutionTrainingApply under the action that isDataResult accepts.
 * Region picking goes out to ChooseDetailAddressActivity and comes back through onActivityResult.
 * The submit button triggers the base "Save" action, and onCreate attaches the order id and sends
 * the request through ShopPresenter. A successful applySolutionTraining response posts a
 * GroupEvent, returns RESULT_OK and closes the screen.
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
import com.dalvavio.shopkeeper.bean.field.AppointmentTimeAltField;
import com.dalvavio.shopkeeper.bean.field.ContactNameField;
import com.dalvavio.shopkeeper.bean.field.DetailAddressField;
import com.dalvavio.shopkeeper.bean.field.PhoneAltField;
import com.dalvavio.shopkeeper.bean.field.RegionField;
import com.dalvavio.shopkeeper.bean.field.TrainingRequirementField;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ChooseDetailAddressActivity;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ShopSolutionTrainingApply;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ApplyTrainActivity extends BaseDetailActivity<ShopSolutionTrainingApply>
{
    /**
     * Request code for the area picker. onItemAction starts the picker with it and
     * onActivityResult checks for it, so both must keep using this same constant.
     */
    public static final int DEFAULT_TIMEOUT_ID = 15;

    /**
     * Sends the training application; its success is recognised in onDataLoaded by the
     * applySolutionTraining action name.
     */
    private ShopPresenter submitter;
    /**
     * Read from the "ids" extra and defaults to 0. It is passed to applySolutionTraining as the
     * second id, next to the application's own shop id.
     */
    private int shopId;
    public static final int REQUEST_CODE_AREA = 456;
    private String orderId;
    /**
     * Last area returned by the picker, null until one is chosen. Once set, its province and city
     * ids are sent back to the picker as the "ids" extra.
     */
    private AddressDetail selectedArea;


    @Override
    protected void initHelpers()
    {
        super.initHelpers();
        submitter = new ShopPresenter(this);

        shopId = this.getIntent().getIntExtra("ids", 0);
        orderId = this.getIntent().getStringExtra("order_id");

        // A blank application is created only when the base class has no bean. Its JSON is kept in
        // originalJson, and it is handed to setResultData under "GET_SOLUTION_TRAINING_DETAIL",
        // the action isDataResult matches.
        if (bean == null)
        {
            bean = new ShopSolutionTrainingApply();
            originalJson = JsonUtils.toJson(bean);
            setResultData("GET_SOLUTION_TRAINING_DETAIL", bean);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("申请培训");
        setTopBarRightImage(R.drawable.ic_consultants);
        ((TextView)findView(R.id.tv_submit)).setOnClickListener(this);
    }

    @Override
    public void onClickTopBarRight() {
        // Opens the chat screen with a fixed userId and title passed in the bundle.
        BundleWrapper bundle = new BundleWrapper();
        // 联系客服
        bundle.putString("userId", "CS0001");
        bundle.putString("title", "示例客服");
        ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle);
    }

    /**
     * Left empty, so this screen shows no loading indicator of its own while requests run.
     */
    @Override
    public void showLoading() {
    }

    /**
     * Every field is trimmed only while isCreating is true, and every field is marked neither
     * required nor enabled. The blank ValueItem entries split the list into three groups: date;
     * contact, phone, region and address; requirement. The list ends with a LoadMoreItem, whose
     * footer comes from createFooterHolder and bindFooter.
     */
    @Override
    protected List buildItems(ShopSolutionTrainingApply bean)
    {
        List items = new ArrayList();

        InputField<ShopSolutionTrainingApply> item1 = new AppointmentTimeAltField(bean);
        item1.setTrimmed(isCreating);
        item1.setName("培训日期");
        item1.setRequired(false);
        item1.setEnabled(false);
        items.add(item1);
        items.add(new ValueItem(""));

        InputField<ShopSolutionTrainingApply> item2 = new ContactNameField(bean);
        item2.setTrimmed(isCreating);
        item2.setRequired(false);
        item2.setEnabled(false);
        items.add(item2);

        InputField<ShopSolutionTrainingApply> item3 = new PhoneAltField(bean);
        item3.setTrimmed(isCreating);
        item3.setRequired(false);
        item3.setEnabled(false);
        items.add(item3);

        InputField<ShopSolutionTrainingApply> item4 = new RegionField(bean);
        item4.setTrimmed(isCreating);
        // "CHOOSE_AREA" matches the action name onItemAction handles to open the area picker, so
        // the two strings have to change together.
        item4.setHelperText("CHOOSE_AREA");
        item4.setRequired(false);
        item4.setEnabled(false);
        items.add(item4);

        InputField<ShopSolutionTrainingApply> item5 = new DetailAddressField(bean);
        item5.setTrimmed(isCreating);
        item5.setRequired(false);
        // Detail address is the only field that also has validation switched off.
        item5.setValidated(false);
        item5.setEnabled(false);
        items.add(item5);
        items.add(new ValueItem(""));


        InputField<ShopSolutionTrainingApply> item6 = new TrainingRequirementField(bean);
        item6.setTrimmed(isCreating);
        item6.setRequired(false);
        item6.setEnabled(false);
        items.add(item6);
        items.add(new LoadMoreItem());
        return items;
    }

    @Override
    protected void onFixFooterReady(FrameLayout fixContent)
    {
        super.onFixFooterReady(fixContent);
        // Adds the shared footer button layout to the fixed footer below the list.
        View.inflate(host, R.layout.adapter_footer_button, fixContent);
    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent)
    {
        // The footer uses its own layout instead of a load-more spinner, so bindFooter can fill in
        // the explanatory text.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_apply_train_footer, parent, false);
        return new LoadMoreViewHolder(itemView);
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        // Tells the user that the manufacturer must confirm the booked time, and that a rejection
        // message means they may apply again.
        TextView descView = (TextView)holder.itemView.findViewById(R.id.tv_footer_desc);
        descView.setText("确定后请耐心等待厂家确认，若厂家因为各种原因不能在您预定的时间进行培训，您会收到一条驳回申请的消息，届时您可以重新申请培训。");
    }


    @Override
    protected boolean isDataResult(String action)
    {
        // Only the action seeded in initHelpers counts as the detail result, compared without
        // regard to case.
        return "GET_SOLUTION_TRAINING_DETAIL".equalsIgnoreCase(action);
    }

    @Override
    public void onDataLoaded(String action, Object data) {
        super.onDataLoaded(action, data);
        // This action means the submission made in onCreate succeeded. The screen shows a toast,
        // notifies GroupEvent subscribers, records the "apply_store_train" page event and returns
        // RESULT_OK before finishing.
        if (action.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.applySolutionTraining.toString()))
        {
            showLongToast("申请提交成功");
            EventBusHelper.post(new GroupEvent());
            sendPageEvent("apply_store_train");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemAction(String action, Object data) {
        super.onItemAction(action, data);
        if (action.equalsIgnoreCase("CHOOSE_AREA"))
        {
            // Stores the tapped field so onActivityResult knows which item to fill when the picker
            // returns.
            this.pendingImageItem = (InputField)data;
            BundleWrapper params = new BundleWrapper();
            // With a previous choice of, for example, province 11 and city 101, the picker
            // receives "ids" = "11,101". On the first pick no ids are sent.
            if (selectedArea != null)
            {
                int cityId = selectedArea.getCityId();
                params.putString("ids", selectedArea.getProvinceId() + "," + cityId);
            }
            ActivityNavigator.startForResult(host, ChooseDetailAddressActivity.class, DEFAULT_TIMEOUT_ID, params);
            // Makes the picker slide in from the bottom.
            host.overridePendingTransition(R.anim.bottom_in, 0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.tv_submit:
                // Submits only for a new entry or while entityId is still 0. For an existing entry
                // the button does nothing here.
                if (isCreating || entityId == 0)
                    onItemAction("Save", null);
                break;
        }
    }

    @Override
    protected void onCreate()
    {
        // The order id from the intent is set on the bean just before sending.
        bean.setOrderId(orderId);
        submitter.applySolutionTraining(MNJApplication.getShopId(), shopId, bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The "data" extra is parsed as an
        // AddressDetail, and province and city names are joined with no separator: "A" and "B"
        // give "AB". That text is stored as the one-element JSON array string ["AB"] for the field
        // value, the plain text becomes its description, and the list is redrawn.
        if (requestCode == DEFAULT_TIMEOUT_ID && resultCode == RESULT_OK) {
            selectedArea = JsonUtils.fromJson(data.getStringExtra("data"), AddressDetail.class);

            JSONArray array = new JSONArray();
            String province = this.selectedArea.getProvinceName();
            String city = this.selectedArea.getCityName();
            array.put(province + city);

            pendingImageItem.setValue((Object) array.toString());
            pendingImageItem.setDescription(province + city);
            refreshItems();
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // View type 110 is bound as an ItemDateView, and its range is assigned before
        // super.bindItem runs. If today is day D, startTime is D at 00:00 local time and endTime
        // is D+8 at 00:00 minus 1000 ms. The selectable span therefore covers D through D+7.
        if (viewType == 110)
        {
            List<Integer> today = DateUtil.getTodayDateParts();
            Date startTime = new Date(today.get(0) - 1900, today.get(1) - 1, today.get(2));

            Calendar c = Calendar.getInstance();
            c.setTime(startTime);
            c.add(Calendar.DATE, 8);
            Date endTime = c.getTime();

            ((ItemDateView)holder.itemView).startTime = startTime.getTime();
            ((ItemDateView)holder.itemView).endTime = endTime.getTime() - 1000;
            super.bindItem(holder, position, viewType);
        }
        else
        {
            super.bindItem(holder, position, viewType);
        }
    }
}
