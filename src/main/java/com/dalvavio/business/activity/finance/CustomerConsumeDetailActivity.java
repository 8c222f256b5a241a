/*
 * Shows one customer consumption record as a list of label/value rows. initData reads the record
 * summary from the intent and caches its category. loadConsumeDetail then picks the presenter call
 * for that category, and buildItems turns the loaded ConsumeDetail into rows: online purchases,
 * offline card deductions and all other records each get their own leading rows, followed by
 * customer and beautician sections. Records of unknown customers also get a delete button row
 * whose confirmation calls the delete API. A successful delete posts an event and closes the
 * screen, while other results go to the base class.
 */
package com.dalvavio.business.activity.finance;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.business.R;
import com.dalvavio.business.event.ConsumeDeletedEvent;
import com.dalvavio.business.activity.BaseCustomerConsumeDetailActivity;
import com.dalvavio.business.bean.CustomerConsumeCategory;
import com.dalvavio.business.bean.OrderDetailItem;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NullFieldFiller;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianV4;
import io.swagger.client.model.ConsumeDetail;
import io.swagger.client.model.ConsumeSummary;
import io.swagger.client.model.CustomerV4;
import io.swagger.client.model.ItemCourseCard;
import io.swagger.client.model.OnlineOrder;
import io.swagger.client.model.OnlineOrderItem;
import io.swagger.client.model.RechargeCard;

import java.util.ArrayList;
import java.util.List;

public class CustomerConsumeDetailActivity extends BaseCustomerConsumeDetailActivity<ConsumeDetail> {

    /**
     * View type of the delete button row; onCreateViewHolder and onBindViewHolder handle it here
     * and pass every other type to the base class.
     */
    public static final int DELETE_VIEW_TYPE = 1_000;
    /**
     * Record id from the "id" extra, 0 if absent; sent with every load and delete call.
     */
    private int consumeId;
    private ConsumeSummary consumeInfo;
    private ConsumePresenter consumeApi;
    /**
     * Cached once in initData; it chooses the load call, the row builder and whether the delete
     * row appears.
     */
    private String category;

    @Override
    protected void initViews() {
        super.initViews();

        setTitleText("详情");
    }

    @Override
    protected void initData() {
        super.initData();

        consumeApi = new ConsumePresenter(this);

        consumeId = getIntent().getIntExtra("id", 0);
        consumeInfo = JsonUtils.fromJson(getIntent().getStringExtra("data"), ConsumeSummary.class);
        // The summary must arrive as JSON in the "data" extra, since its category is read right
        // away.
        category = consumeInfo.getCategory();
    }

    @Override
    public void loadConsumeDetail() {
        super.loadConsumeDetail();

        if (CustomerConsumeCategory.ONLINE_ORDER.getCategory().equals(category)) {

            // The three online categories pass the record id converted to int, while the offline
            // and fallback calls below pass it as the summary holds it.
            consumeApi.getConsumeOnlineOrder(consumeId, NumberUtils.intValue(consumeInfo.getRecordId()));
        } else if (CustomerConsumeCategory.ONLINE_RECHARGE_CARD_BUY.getCategory().equals(category)) {

            consumeApi.getConsumeOnlineCardRecharge(consumeId, NumberUtils.intValue(consumeInfo.getRecordId()));
        } else if (CustomerConsumeCategory.ONLINE_COURSE_CARD_BUY.getCategory().equals(category)) {

            consumeApi.getConsumeOnlineCardCourse(consumeId, NumberUtils.intValue(consumeInfo.getRecordId()));
        } else if (CustomerConsumeCategory.OFFLINE_RECHARGE_CARD_CONSUME.getCategory().equals(category)) {

            consumeApi.getConsumeOnlineCardRechargeConsume(consumeId, consumeInfo.getRecordId());
        } else if (CustomerConsumeCategory.OFFLINE_COURSE_CARD_CONSUME.getCategory().equals(category)) {

            consumeApi.getConsumeOnlineCardCourseConsume(consumeId, consumeInfo.getRecordId());
        } else {

            // Any category not matched above, the unknown-customer one included, is loaded through
            // this call.
            consumeApi.getUnknownCustomerConsume(consumeId, consumeInfo.getRecordId());
        }
    }

    @Override
    protected boolean isValidCategory(String category) {
        // Returns true for any category; categories matching no known one are handled by the
        // fallback branches of loadConsumeDetail and buildItems.
        return true;
    }

    @Override
    protected List<Object> buildItems(ConsumeDetail infoDetail) {
        List<Object> items = new ArrayList<>();

        // Exactly one of the three builders runs and its rows come first; the customer and
        // beautician sections always follow them.
        if (isOnlineCategory(category)) {

            addOrderItems(infoDetail, items);
        } else if (isOfflineCardCategory(category)) {

            addRechargeItems(infoDetail, items);
        } else {

            addBasicItems(infoDetail, items);
        }

        OrderDetailItem customerHeader = new OrderDetailItem(this);
        customerHeader.setInputType(104);
        customerHeader.setLabel("客户信息");
        items.add(customerHeader);

        OrderDetailItem customerItem = new OrderDetailItem(this);
        customerItem.setInputType(102);
        CustomerV4 customer = infoDetail.getCustomer();
        OrderDetailItem.InputRule customerRule = new OrderDetailItem.InputRule();
        // Without a customer the row gets a rule holding only a zero min length.
        if (customer == null) {

            customerRule.setMinLength(0);
        } else {

            // The rule's fields carry customer data rather than limits: min length holds the
            // customer id, max length the user id, regex the name, and error message the image as
            // text.
            customerRule.setMinLength(NumberUtils.intValue(customer.getCustomerId()));
            customerRule.setMaxLength(NumberUtils.intValue(customer.getUserId()));
            customerRule.setRegex(customer.getName());
            customerRule.setErrorMessage(customer.getImage() == null ? null : customer.getImage().toString());
            customerRule.setPlaceholder("");
        }

        customerItem.setRule(customerRule);
        items.add(customerItem);

        OrderDetailItem beauticianHeader = new OrderDetailItem(this);
        beauticianHeader.setInputType(104);
        beauticianHeader.setLabel("美容师信息");
        items.add(beauticianHeader);

        OrderDetailItem beauticianItem = new OrderDetailItem(this);
        beauticianItem.setInputType(102);
        BeauticianV4 beautician = infoDetail.getBeautician();
        OrderDetailItem.InputRule beauticianRule = new OrderDetailItem.InputRule();
        if (beautician == null) {

            beauticianRule.setMinLength(0);
        } else {

            // The same packing is used for the beautician: id, user id, name, avatar and title go
            // into min length, max length, regex, error message and placeholder.
            beauticianRule.setMinLength(NumberUtils.intValue(beautician.getId()));
            beauticianRule.setMaxLength(NumberUtils.intValue(beautician.getUserId()));
            beauticianRule.setRegex(beautician.getName());
            beauticianRule.setErrorMessage(beautician.getAvatar());
            beauticianRule.setPlaceholder(beautician.getTitle());
        }
        beauticianItem.setRule(beauticianRule);
        items.add(beauticianItem);

        // Records of unknown customers can be deleted, so a delete button is appended.
        if (CustomerConsumeCategory.UNKNOWN_CUSTOMER.getCategory().equals(category)) {
            OrderDetailItem deleteItem = new OrderDetailItem(this);
            deleteItem.setInputType(DELETE_VIEW_TYPE);
            items.add(deleteItem);
        }

        return items;
    }

    private void addBasicItems(ConsumeDetail infoDetail, List<Object> items) {
        OrderDetailItem cashItem = new OrderDetailItem(this);
        cashItem.setLabel("扣卡时间");
        cashItem.setValue(infoDetail.getTime());
        items.add(cashItem);

        OrderDetailItem appointItem = new OrderDetailItem(this);
        appointItem.setInputType(101);
        appointItem.setLabel("项        目");
        appointItem.setValue(infoDetail.getItemName());

        // The hint adds the yuan sign to the price, so a price of 120 becomes "120元"; a null price
        // leaves the hint empty.
        appointItem.setHint(infoDetail.getItemPrice() == null ? "" : infoDetail.getItemPrice() + "元");
        items.add(appointItem);

        OrderDetailItem payedItem = new OrderDetailItem(this);
        payedItem.setLabel("金        额");
        payedItem.setTextColor(getResColor(R.color.accent_color));
        payedItem.setValue(infoDetail.getAmount() == null ? "" : infoDetail.getAmount() + "元");
        items.add(payedItem);

        OrderDetailItem appointTimeItem = new OrderDetailItem(this);
        appointTimeItem.setLabel("服务日期");
        appointTimeItem.setValue(infoDetail.getServiceDate());
        items.add(appointTimeItem);

        OrderDetailItem payTypeItem = new OrderDetailItem(this);
        payTypeItem.setLabel("备        注");
        payTypeItem.setValue(infoDetail.getRemark());
        items.add(payTypeItem);
    }

    private void addRechargeItems(ConsumeDetail infoDetail, List<Object> items) {
        OrderDetailItem cashItem = new OrderDetailItem(this);
        cashItem.setLabel("扣卡时间");
        cashItem.setValue(infoDetail.getTime());
        items.add(cashItem);

        OrderDetailItem appointItem = new OrderDetailItem(this);
        appointItem.setInputType(101);
        appointItem.setLabel("项        目");
        appointItem.setValue(infoDetail.getItemName());

        appointItem.setHint(infoDetail.getItemPrice() == null ? "" : infoDetail.getItemPrice() + "元");
        items.add(appointItem);

        // Recharge-card consumption shows the deducted amount and both balances; the only other
        // category that reaches this method is course-card consumption, which shows times instead.
        if (CustomerConsumeCategory.OFFLINE_RECHARGE_CARD_CONSUME.getCategory().equals(category)) {

            OrderDetailItem payPriceItem = new OrderDetailItem(this);
            payPriceItem.setLabel("扣卡金额");
            payPriceItem.setTextColor(getResColor(R.color.accent_color));
            RechargeCard card = infoDetail.getRechargeCard();
            // The card goes through NullFieldFiller before its fields are concatenated into text.
            NullFieldFiller.fillNullFields(card);
            payPriceItem.setValue(card.getConsumeAmount() + "元");
            items.add(payPriceItem);

            OrderDetailItem moneyInfoItem = new OrderDetailItem(this);
            moneyInfoItem.setLabel("卡内余额");
            // Both balances share one row split by a newline, such as "充值剩余金额: 50元" on the first
            // line and "赠送剩余金额: 10元" on the second.
            moneyInfoItem.setValue("充值剩余金额: " + card.getRechargeBalance() + "元\n赠送剩余金额: "
                    + card.getGiftBalance() + "元");
            items.add(moneyInfoItem);
        } else {

            OrderDetailItem payPriceItem = new OrderDetailItem(this);
            payPriceItem.setLabel("扣卡次数");
            payPriceItem.setTextColor(getResColor(R.color.accent_color));
            ItemCourseCard course = infoDetail.getCourseCard();
            NullFieldFiller.fillNullFields(course);
            payPriceItem.setValue(course.getConsumeTimes() + "次");
            items.add(payPriceItem);

            OrderDetailItem courseItem = new OrderDetailItem(this);
            courseItem.setLabel("卡内剩余次数");
            courseItem.setValue(course.getRemainTimes() + "次");
            items.add(courseItem);
        }
    }

    private void addOrderItems(ConsumeDetail infoDetail, List<Object> items) {
        // The base rows are built in this order: 0 order number, 1 order time, 2 order-info label,
        // 3 pay type, 4 red packet, 5 paid, 6 income. The branches below insert at index 3 and
        // beyond, which pushes pay type and the rows after it down.
        OrderDetailItem orderNumberItem = new OrderDetailItem(this);
        orderNumberItem.setInputType(101);
        orderNumberItem.setLabel("订单号");
        orderNumberItem.setValue(infoDetail.getOrderNo());
        orderNumberItem.setHint(infoDetail.getStatus());
        items.add(orderNumberItem);

        OrderDetailItem cashItem = new OrderDetailItem(this);
        cashItem.setLabel("下单时间");
        cashItem.setValue(infoDetail.getTime());
        items.add(cashItem);

        OrderDetailItem orderInfoItem = new OrderDetailItem(this);
        orderInfoItem.setInputType(104);
        orderInfoItem.setLabel("订单信息");
        items.add(orderInfoItem);

        // The pay type, red packet, paid and income rows are added empty and filled later by the
        // category branch through these same references, even after inserts shift their positions.
        OrderDetailItem payTypeItem = new OrderDetailItem(this);
        payTypeItem.setLabel("支付方式");
        items.add(payTypeItem);

        OrderDetailItem redPacketItem = new OrderDetailItem(this);
        redPacketItem.setLabel("使用红包");
        items.add(redPacketItem);

        OrderDetailItem payedItem = new OrderDetailItem(this);
        payedItem.setLabel("实际支付");
        payedItem.setTextColor(getResColor(R.color.accent_color));
        items.add(payedItem);

        OrderDetailItem earnedItem = new OrderDetailItem(this);
        earnedItem.setLabel("实际收入");
        earnedItem.setTextColor(getResColor(R.color.accent_color));
        items.add(earnedItem);

        // Category specific rows are inserted right after the "order info" header.
        if (CustomerConsumeCategory.ONLINE_ORDER.getCategory().equals(category)) {

            OnlineOrder order = infoDetail.getOnlineOrder();
            NullFieldFiller.fillNullFields(order);
            OrderDetailItem appointItem = new OrderDetailItem(this);
            appointItem.setInputType(101);
            appointItem.setLabel("预约项目");

            // Only the first order item is shown; with no items the row keeps no value or hint,
            // and an empty price shows as "0元".
            List<OnlineOrderItem> orderItems = order.getItems();
            if (orderItems != null && !orderItems.isEmpty()) {
                appointItem.setValue(orderItems.get(0).getName());
                String price = orderItems.get(0).getPrice();
                appointItem.setHint((TextUtils.isEmpty(price) ? "0" : price) + "元");
            }

            // After this insert the order is number, time, label, booked item, pay type, red
            // packet, paid, income.
            items.add(3, appointItem);

            payTypeItem.setValue(order.getPayType());
            String redPacket = order.getRedPacket();
            // Online orders treat any non-empty red packet text as used, while the card branches
            // test its parsed number.
            if (!TextUtils.isEmpty(redPacket)) {

                redPacketItem.setValue(redPacket);
                redPacketItem.setTextColor(getResColor(R.color.accent_color));
            } else {

                redPacketItem.setValue("未使用红包");
                redPacketItem.setTextColor(getResColor(R.color.common_gray_text_color));
            }
            payedItem.setValue(order.getPaidAmount() + "元");
            earnedItem.setValue(order.getIncome() + "元");

            OrderDetailItem orderTimeItem = new OrderDetailItem(this);
            orderTimeItem.setLabel("预约时间");
            orderTimeItem.setValue(order.getAppointTime());
            // The appointment time is appended, so it comes last, after the income row.
            items.add(orderTimeItem);
        } else if (CustomerConsumeCategory.ONLINE_RECHARGE_CARD_BUY.getCategory().equals(category)) {

            RechargeCard card = infoDetail.getRechargeCard();
            NullFieldFiller.fillNullFields(card);
            OrderDetailItem payPriceItem = new OrderDetailItem(this);
            payPriceItem.setTextColor(getResColor(R.color.accent_color));
            payPriceItem.setLabel("线上充值");
            payPriceItem.setValue(card.getRechargeAmount() + "元");
            // The recharge and gift rows go to indices 3 and 4, between the order-info label and
            // the pay type row.
            items.add(3, payPriceItem);

            OrderDetailItem reductionItem = new OrderDetailItem(this);
            reductionItem.setTextColor(getResColor(R.color.accent_color));
            reductionItem.setLabel("赠    送");
            reductionItem.setValue(card.getGiftAmount() + "元");
            items.add(4, reductionItem);

            payTypeItem.setValue(card.getPayType());

            // A red packet that parses to 0, as "0" does, shows as unused in gray; any other value
            // is shown as given in normal text color.
            if (NumberUtils.parseInt(card.getRedPacket()) != 0) {
                redPacketItem.setValue(card.getRedPacket());
                redPacketItem.setTextColor(getResColor(R.color.common_text_color));
            } else {

                redPacketItem.setValue("未使用红包");
                redPacketItem.setTextColor(getResColor(R.color.common_gray_text_color));
            }
            payedItem.setValue(card.getPaidAmount() + "元");
            earnedItem.setValue(card.getIncome() + "元");
        } else {

            ItemCourseCard course = infoDetail.getCourseCard();
            NullFieldFiller.fillNullFields(course);
            OrderDetailItem courseItem = new OrderDetailItem(this);
            courseItem.setInputType(101);
            courseItem.setLabel("购买疗程");
            courseItem.setValue(course.getName());
            // The price is formatted to two decimals before the yuan sign is added.
            courseItem.setHint(NumberUtils.formatTwoDecimals(course.getPrice()) + "元");
            items.add(3, courseItem);

            OrderDetailItem packageItem = new OrderDetailItem(this);
            packageItem.setLabel("包括项目");
            StringBuilder sb = new StringBuilder();
            List<String> itemName = course.getItemNames();
            if (itemName != null) {

                // Joins the included item names one per line with no trailing newline, so A, B and
                // C give "A\nB\nC"; a null list leaves the row empty.
                for (int i = 0; i < itemName.size(); i++) {
                    sb.append(itemName.get(i));
                    if (i != itemName.size() - 1) {
                        sb.append("\n");
                    }
                }
            }
            packageItem.setValue(sb.toString());
            items.add(4, packageItem);

            OrderDetailItem itemNumberItem = new OrderDetailItem(this);
            itemNumberItem.setLabel("总次数");
            itemNumberItem.setValue(course.getTotalTimes() + "次");
            // After the inserts at 3, 4 and 5 the order is label, course, included items, total
            // times, then pay type, red packet, paid and income.
            items.add(5, itemNumberItem);

            payTypeItem.setValue(course.getPayType());

            if (NumberUtils.parseInt(course.getRedPacket()) != 0) {
                redPacketItem.setValue(course.getRedPacket());
                redPacketItem.setTextColor(getResColor(R.color.common_text_color));
            } else {

                redPacketItem.setValue("未使用红包");
                redPacketItem.setTextColor(getResColor(R.color.common_gray_text_color));
            }
            payedItem.setValue(course.getPaidAmount() + "元");
            earnedItem.setValue(course.getIncome() + "元");
        }
    }

    public boolean isOnlineCategory(String category) {

        // True only for the three online purchase categories, whose rows come from addOrderItems.
        return CustomerConsumeCategory.ONLINE_ORDER.getCategory().equals(category)
                || CustomerConsumeCategory.ONLINE_RECHARGE_CARD_BUY.getCategory().equals(category)
                || CustomerConsumeCategory.ONLINE_COURSE_CARD_BUY.getCategory().equals(category);
    }

    public boolean isOfflineCardCategory(String category) {

        // True only for the two card-consumption categories, whose rows come from
        // addRechargeItems.
        return CustomerConsumeCategory.OFFLINE_RECHARGE_CARD_CONSUME.getCategory().equals(category)
                || CustomerConsumeCategory.OFFLINE_COURSE_CARD_CONSUME.getCategory().equals(category);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DELETE_VIEW_TYPE) {
            // The delete row is a plain button inflated from a shared layout rather than one of
            // the base class's detail rows.
            View itemView = LayoutInflater.from(this).inflate(R.layout.common_button, parent, false);
            return new ItemViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        if (type == DELETE_VIEW_TYPE) {
            // The listener is set on each bind of a delete row, and the base binding still runs
            // afterwards for every type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomAlertDialog dialog = new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO);
                    dialog.setContentText("是否要删除?")
                            .setNoButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setYesButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Confirming sends the delete; its result arrives in
                                    // setResultData below.
                                    consumeApi.deleteUnknownCustomerConsume(consumeId, consumeInfo.getRecordId());
                                }
                            }).show();
                }
            });
        }
        super.onBindViewHolder(holder, position, type);
    }

    @Override
    public void setResultData(String id, Object data) {
        if (Constants.DATASET_TYPE.SHOP_API.deleteUnknownCustomerConsume.toString().equals(id)
                && data instanceof ApiResult) {
            ApiResult result = (ApiResult) data;
            // Only status 1 counts as deleted: the screen posts ConsumeDeletedEvent and closes
            // without calling the base handler. Any other status, id or result type falls through
            // to super.
            if (result.getStatus() == 1) {
                EventBusHelper.post(new ConsumeDeletedEvent());
                finish();
                return;
            }
        }
        super.setResultData(id, data);
    }
}
