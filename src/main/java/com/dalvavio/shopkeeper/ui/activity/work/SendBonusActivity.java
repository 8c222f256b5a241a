/*
 * Lets a shop user send one bonus to a set of customers identified by phone number. initData
 * parses the bonus from the intent's "data" extra and asks the presenter for the shop's customers,
 * which arrive in setResultData into allCustomers. Typing in the phone field filters those
 * customers into a list that replaces the chip area. Tapping a match, pressing Done on an 11-digit
 * number, or returning from CustomerListActivity adds to selectedPhones, drawn as removable chips.
 * The top-bar right button turns selectedPhones into BonusSend targets, and a successful send
 * response closes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.customer.CustomerListActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BonusSend;
import io.swagger.client.model.BonusSendTargets;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.PromotionBonusDistribute;

import java.util.ArrayList;
import java.util.List;

public class SendBonusActivity extends ShopKeeperBaseActivity implements TextView.OnEditorActionListener{

    /**
     * Request code that onActivityResult matches to know the result came from
     * CustomerListActivity.
     */
    private static final int REQUEST_CUSTOMER_LIST = 1;

    private EditText phoneInput;
    private ImageView addPhoneButton;
    private RecyclerView filterPhoneList;
    private MultiTypeAdapter filterAdapter;
    private FlowLayout selectedPhoneLayout;
    private ShopPresenter presenter;
    private PromotionBonusDistribute bonusInfo;
    private TextView amountText;
    private TextView shopNameText;
    private TextView bonusNameText;
    private TextView limitText;
    private TextView endDateText;

    /**
     * Filled only by the getAllCustomersByShop response. Both the typing filter and the Done-key
     * lookup search it, so nothing is filtered or auto-spaced before it arrives.
     */
    private List<CustomerItem> allCustomers;
    /**
     * Backing list of the filter RecyclerView; the watcher edits it through
     * filterAdapter.getItems().
     */
    private List<CustomerItem> filteredPhones;
    /**
     * Customers chosen as send targets, deduplicated with contains() before every add.
     * refreshSelectedPhones draws them as chips.
     */
    private List<CustomerItem> selectedPhones;

    public SendBonusActivity() {
        allCustomers = new ArrayList<>();
        // Must stay an ArrayList because setupViews casts it to ArrayList when building
        // FilterPhoneAdapter.
        filteredPhones = new ArrayList<CustomerItem>();
        selectedPhones = new ArrayList<CustomerItem>();
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_send_bonus);
    }

    @Override
    protected void initData() {
        super.initData();
        // The rest of the screen reads bonusInfo: setupViews fills the header from it and
        // onClickTopBarRight takes its id for the request.
        bonusInfo = JsonUtils.fromJson(getIntent().getStringExtra("data"), PromotionBonusDistribute.class);
        presenter = new ShopPresenter(this);
        // The response is handled in setResultData under getAllCustomersByShop.
        presenter.getCustomersByShopDefault(MNJApplication.getShopId(), 0L);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTopBarCenterText("发红包");
        setTopBarRightText("确定");

        phoneInput = (EditText) findViewById(R.id.et_input_phone);
        addPhoneButton = (ImageView) findViewById(R.id.iv_add_phone);
        filterPhoneList = (RecyclerView) findViewById(R.id.rv_filter_phone);
        selectedPhoneLayout = (FlowLayout) findViewById(R.id.fl_select_phone);
        amountText = (TextView) findViewById(R.id.tv_bonus_amount);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        bonusNameText = (TextView) findViewById(R.id.tv_bonus_name);
        limitText = (TextView) findViewById(R.id.tv_bonus_limit);
        endDateText = (TextView)findViewById(R.id.tv_bonus_end_date);

        setupViews();
    }

    /**
     * Header fields are filled only when bonusInfo is non-null, so setupViews relies on initData
     * having set it first. The listeners, the filter adapter and the text watcher are attached
     * either way.
     */
    private void setupViews(){
        if (bonusInfo != null) {
            // The amount is formatted with the pattern "0.00" and then passed through
            // addThousandsSeparator.
            amountText.setText(NumberUtils.addThousandsSeparator(NumberUtils.format(NumberUtils.doubleValue(bonusInfo.getAmount()), "0.00")));
            if (MNJApplication.getShopItem() != null) {
                shopNameText.setText(MNJApplication.getShopItem().getName());
            }
            // Title rule: a null name list gives an empty title, one name gives that name plus a
            // suffix, several give the first name plus a different suffix, and an empty list gives
            // a shop-wide title. Together the branches cover every size.
            String bonusName = "";
            if (bonusInfo.getNames() == null) {
                bonusName = "";
            } else if (bonusInfo.getNames().size() == 1) {
                bonusName = bonusInfo.getNames().get(0) + "红包";
            } else if (bonusInfo.getNames().size() > 1) {
                bonusName = bonusInfo.getNames().get(0) + "等项目红包";
            } else if (bonusInfo.getNames().size() == 0) {
                bonusName = "全店通用红包";
            }
            bonusNameText.setText(bonusName);
            // A bonus limit of zero shows the no-minimum text; otherwise the limit is formatted to
            // two decimals inside the minimum-order text.
            if (NumberUtils.doubleValue(bonusInfo.getBonusLimit()) == 0) {
                limitText.setText("无最低金额限制");
            } else {
                limitText.setText("订单满" + NumberUtils.formatTwoDecimals(bonusInfo.getBonusLimit().doubleValue()) + "元可用");
            }
            // The end date is split on "-" and its first three parts become year, month and day. A
            // null date, or one with fewer than three parts, throws; the exception is caught and
            // printed, and the end-date text is left unchanged.
            try {
                String[] split = bonusInfo.getEndDate().split("-");
                endDateText.setText("有效期至"+ split[0] +"年"+ split[1] +"月"+ split[2] +"日");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addPhoneButton.setOnClickListener(this);
        phoneInput.setOnEditorActionListener(this);
        filterPhoneList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the same list object as filteredPhones.
        filterAdapter = new FilterPhoneAdapter((ArrayList<CustomerItem>) filteredPhones);
        filterPhoneList.setAdapter(filterAdapter);

        // Draws the chips for the current selectedPhones, which is still empty at this point.
        refreshSelectedPhones();
        phoneInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter results are rebuilt from scratch on every text change, so matches
                // from earlier input never build up.
                filterAdapter.getItems().clear();
                if (!allCustomers.isEmpty()){
                    // Empty input hides the filter list and shows the chip area again.
                    if (TextUtils.isEmpty(s.toString())){
                        showFilterList(true);
                    }else {
                        for (CustomerItem customer : allCustomers){
                            // The input is matched as a substring after spaces are removed, so the
                            // formatted "123 4" still matches stored digits. Customers with no
                            // phone are skipped.
                            if (customer.getPhone() != null && customer.getPhone().contains(s.toString().replaceAll(" ",""))) {
                                filterAdapter.getItems().add(customer);
                            }
                        }
                        showFilterList(false);
                        filterAdapter.notifyDataSetChanged();

                        // Auto-spacing follows a 3-4-4 grouping. Typing a fourth character turns
                        // "1234" into "123 4", and typing to length 9 turns "123 45678" into "123
                        // 4567 8". Each rewrite makes the text length 5 or 10, so the nested
                        // onTextChanged it fires does not rewrite again. Deleting down to length 4
                        // or 9 also removes the character before the cursor, which is the trailing
                        // space, so "123 4" becomes "123".
                        String str = s.toString();
                        if (str.length() == 4 || str.length() == 9) {
                            if(before == 0){
                                phoneInput.setText(str.substring(0, str.length() - 1) + " " + str.substring(str.length() - 1, str.length()));
                            }else if(before == 1){
                                phoneInput.getText().delete(phoneInput.getSelectionStart() - 1, phoneInput.getSelectionStart());
                            }
                        }

                        // Puts the cursor back at the end after the setText or delete above.
                        phoneInput.setSelection(phoneInput.length());
                    }
                }
            }
        });

    }

    /**
     * Rebuilds every chip from selectedPhones on each call instead of patching views. A chip shows
     * the customer's name, or the phone number when the name is empty.
     */
    private void refreshSelectedPhones(){
        selectedPhoneLayout.removeAllViews();
        for (final CustomerItem phone : selectedPhones){
            View view = LayoutInflater.from(this).inflate(R.layout.item_select_phone, selectedPhoneLayout, false);

            TextView phoneText = (TextView) ViewHelper.findView(view, R.id.tv_phone_number);
            if (TextUtils.isEmpty(phone.getName())){
                phoneText.setText(phone.getPhone());
            }else{
                phoneText.setText(phone.getName());
            }

            selectedPhoneLayout.addView(view);
            // Removing a customer rebuilds the whole chip area, so the chip views always match
            // selectedPhones.
            ViewHelper.findView(view, R.id.iv_delete_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPhones.remove(phone);
                    refreshSelectedPhones();
                }
            });
        }
    }

    @Override
    public void setResultData(String method, Object data) {
        super.setResultData(method, data);
        // Customers are appended, not replaced.
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(method)){
            allCustomers.addAll((List<CustomerItem>) data);
        }else if (Constants.DATASET_TYPE.SHOP_API.sendShopBonus.toString().equals(method)){
            showLongToast("发送成功");
            sendPageEvent("send_store_bonus");
            finish();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Passes the shop id and a JSON array of the selected customers' ids, so the list
            // screen receives the current selection.
            case R.id.iv_add_phone:
                Bundle bundle = new Bundle();
                bundle.putInt("id", MNJApplication.getShopId());
                List<Integer> ids = new ArrayList<>();
                if (!selectedPhones.isEmpty()) {
                    for (CustomerItem selectedCustomer : selectedPhones) {
                        ids.add(selectedCustomer.getCustomerId());
                    }
                }
                bundle.putString("ids", JsonUtils.toJson(ids));
                ActivityNavigator.startActivityForResult(host, CustomerListActivity.class, REQUEST_CUSTOMER_LIST, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skips cancelled results and other request codes. The "data" extra is read as a JSON list
        // of CustomerItem, and customers already selected are not added again.
        if (resultCode != RESULT_CANCELED && requestCode == REQUEST_CUSTOMER_LIST) {
            List<CustomerItem> customers = JsonUtils.fromJson(data.getStringExtra("data"), new TypeToken<List<CustomerItem>>() {
            });
            for (CustomerItem customer : customers) {
                if (!selectedPhones.contains(customer)) {
                    selectedPhones.add(customer);
                }
            }

            // Hides the filter list, so the chip area is visible once it is redrawn.
            showFilterList(true);
            refreshSelectedPhones();
        }
    }

    /**
     * Shared by filter-row taps and the Done key: it adds the customer if absent, switches back to
     * the chips, and redraws them.
     */
    private void addSelectedPhone(CustomerItem customer){
        if (!selectedPhones.contains(customer)){
            selectedPhones.add(customer);
        }
        showFilterList(true);
        refreshSelectedPhones();
    }

    /**
     * Exactly one of the chip area and the filter list is visible: true shows the chips, false
     * shows the filter list.
     */
    private void showFilterList(boolean showSelected){
        if (showSelected){
            selectedPhoneLayout.setVisibility(View.VISIBLE);
            filterPhoneList.setVisibility(View.GONE);
        }else{
            selectedPhoneLayout.setVisibility(View.GONE);
            filterPhoneList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every Done action is consumed, whether it adds a number or only shows the error toast.
        // Any other action returns false, so default handling continues.
        boolean handler = false;
        String phonetext = phoneInput.getText().toString().replaceAll(" ", "");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Eleven digits, after spaces are removed, count as a full number. An exact phone
            // match in allCustomers reuses that customer; otherwise a new CustomerItem holding
            // only the phone is added.
            if (phonetext.length() == 11) {    // 手机号为11位时添加选中
                boolean hasCheckedCustomer = false;
                for (CustomerItem customer : allCustomers) {
                    if (phonetext.equals(customer.getPhone())) {
                        hasCheckedCustomer = true;
                        addSelectedPhone(customer);
                        ActivityUtils.hideKeyboard(this);
                        break;
                    }
                }
                if (!hasCheckedCustomer) {
                    CustomerItem customerItem = new CustomerItem();
                    customerItem.setPhone(phonetext);
                    addSelectedPhone(customerItem);
                    ActivityUtils.hideKeyboard(this);
                }
                handler = true;
            } else {
                showLongToast("请输入正确的电话号码");
                handler = true;
            }
        }
        return handler;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        String phonetext = phoneInput.getText().toString().replaceAll(" ", "");
        // The typed text is used only when nothing has been selected. In that case an 11-digit
        // number becomes the only target, and any other length stops with the error toast. Once
        // chips exist, text still in the field is not sent.
        if (selectedPhones.isEmpty()) {
            if (phonetext.length() == 11){
                CustomerItem customerItem = new CustomerItem();
                customerItem.setPhone(phonetext);
                selectedPhones.add(customerItem);
            } else {
                showLongToast("请输入正确的电话号码");
                return;
            }
        }
        BonusSend bonusSend = new BonusSend();
        bonusSend.setId(bonusInfo.getId());
        List<BonusSendTargets> targetses = new ArrayList<>();
        for (CustomerItem customer : selectedPhones) {
            BonusSendTargets bonusSendTargets = new BonusSendTargets();
            // The target's cid is 0 when the customer's inShop flag is true, and otherwise the
            // customer's id.
            bonusSendTargets.setCid(NumberUtils.booleanValue(customer.getInShop())?0:customer.getCustomerId());
            bonusSendTargets.setPhone(customer.getPhone());
            targetses.add(bonusSendTargets);
        }
        bonusSend.setTargets(targetses);

        // The response comes back through setResultData under sendShopBonus.
        presenter.sendShopBonus(MNJApplication.getShopId(), bonusSend);
    }

    private class FilterPhoneAdapter extends MultiTypeAdapter {

        FilterPhoneAdapter(ArrayList<CustomerItem> dataSet) {
            super(dataSet);
        }

        @Override
        public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
            return new ItemViewHolder(LayoutInflater.from(SendBonusActivity.this).inflate(R.layout.item_filter_phone, parent, false));
        }

        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            // Each row reads its customer from the item view's tag under R.id.data, not from the
            // list by position.
            final CustomerItem customer = (CustomerItem)itemView.getTag(R.id.data);

            TextView phoneNameText = (TextView) ViewHelper.findView(itemView, R.id.tv_filter_phone_name);
            TextView phoneNumberText = (TextView) ViewHelper.findView(itemView, R.id.tv_filter_phone_number);
            phoneNameText.setText(customer.getName());
            try {
                // The first replaceFirst inserts a space at the first point preceded by three
                // digits, and the second at the first point preceded by four. So "12345678901"
                // becomes "123 45678901" and then "123 4567 8901". A null phone throws, which is
                // caught and printed, and the number text is not set.
                phoneNumberText.setText(customer.getPhone().replaceFirst("(?<=\\d{3})"," ").replaceFirst("(?<=\\d{4})"," "));
            }catch (Exception e){
                e.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSelectedPhone(customer);
                }
            });
        }
    }

}
