/*
 * Shows the details of one cashier record. initHelpers parses the CashierSummary that arrives as
 * JSON under the intent extra "data" and creates the presenter. beginLoading then asks the
 * presenter for that record by shop id, cashier id and category. buildDetailItems turns the
 * returned CashierDetails into a list of OrderDetailItem rows, and the summary's category decides
 * which of four builders is used. Three of those builders end with a customer section and a
 * beautician section; the builder for other consumption does not.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.graphics.Color;

import com.dalvavio.business.activity.BaseCustomerConsumeDetailActivity;
import com.dalvavio.business.bean.OrderDetailItem;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.CashierCategory;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.BeauticianV4;
import io.swagger.client.model.CardGiftV4;
import io.swagger.client.model.CashierDetails;
import io.swagger.client.model.CashierSummary;
import io.swagger.client.model.CustomerV4;
import io.swagger.client.model.ItemCourseCard;
import io.swagger.client.model.RechargeCard;

import java.util.ArrayList;
import java.util.List;

public class CashDetailActivity extends BaseCustomerConsumeDetailActivity<CashierDetails> {
    /**
     * The record the caller chose. Its cashier id and category go into the request, and its
     * category also picks the row layout.
     */
    private CashierSummary cashierDetail;
    private CashierPresenter presenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // CashRecorderActivity writes this extra as the JSON of the tapped CashierSummary.
        String data = getIntent().getStringExtra("data");
        cashierDetail = JsonUtils.fromJson(data, CashierSummary.class);
        presenter = new CashierPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收银详情");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Relies on initHelpers having run first; otherwise cashierDetail and presenter are still
        // null here.
        presenter.getCashierDetail(MNJApplication.getShopId(), cashierDetail.getCashierId(), cashierDetail.getCategory());
    }

    @Override
    protected List<Object> buildDetailItems(CashierDetails cashierDetails) {
        List<Object> items = new ArrayList<>();
        if (CashierCategory.RECHARGE_CARD.getCategory().equals(cashierDetail.getCategory())) {
            buildRechargeCardItems(cashierDetails, items);
        } else if (CashierCategory.COURSE_CARD.getCategory().equals(cashierDetail.getCategory())) {
            buildCourseCardItems(cashierDetails, items);
        } else if (CashierCategory.UNKNOWN_CUSTOMER.getCategory().equals(cashierDetail.getCategory())) {
            buildDispersedItems(cashierDetails, items);
        } else {
            buildOtherConsumeItems(cashierDetails, items);
        }
        return items;
    }

    /**
     * Adds four rows: the paid amount with two decimals plus "元", the remark, the transaction time
     * and the payment type. Remark, time and payment type are passed through unchanged. No
     * customer or beautician section is added.
     */
    private void buildOtherConsumeItems(CashierDetails cashierDetails, List<Object> items) {
        OrderDetailItem detailItem = new OrderDetailItem(this);
        detailItem.setLabel("其他消费");
        detailItem.setValue(NumberUtils.formatTwoDecimals(cashierDetails.getPayedAmount()) + "元");
        // Only the amount row gets this highlight colour; the other rows keep OrderDetailItem's
        // default.
        detailItem.setTextColor(Color.parseColor("#c3a373"));
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("备        注");
        detailItem.setValue(cashierDetails.getRemark());
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("交易时间");
        detailItem.setValue(cashierDetails.getOperationTime());
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("支付方式");
        detailItem.setValue(cashierDetails.getPaymentType());
        items.add(detailItem);
    }

    /**
     * Walk-in customer layout: amount, item name, time and payment, then a customer section and a
     * beautician section. Each section is a header item followed by one item that carries the
     * person's data in an InputRule.
     */
    private void buildDispersedItems(CashierDetails cashierDetails, List<Object> items) {
        OrderDetailItem detailItem = new OrderDetailItem(this);
        detailItem.setLabel("散客消费");
        detailItem.setValue(NumberUtils.formatTwoDecimals(cashierDetails.getPayedAmount()) + "元");
        detailItem.setTextColor(Color.parseColor("#c3a373"));
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("项        目");
        detailItem.setValue(cashierDetails.getItemName());
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("交易时间");
        detailItem.setValue(cashierDetails.getOperationTime());
        items.add(detailItem);

        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("支付方式");
        detailItem.setValue(cashierDetails.getPaymentType());
        items.add(detailItem);

        CustomerV4 customer = cashierDetails.getCustomer();
        OrderDetailItem customerHeader = new OrderDetailItem(this);
        customerHeader.setInputType(104);
        customerHeader.setLabel("客户信息");
        items.add(customerHeader);
        OrderDetailItem cstItem = new OrderDetailItem(this);
        cstItem.setInputType(102);
        OrderDetailItem.InputRule customerIR = new OrderDetailItem.InputRule();
        // A missing customer still produces both the header and the item, with a rule whose only
        // setting is a minimum length of 0.
        if (customer==null) {
            customerIR.setMinLength(0);
        } else {
            customerIR.setRegex(NumberUtils.formatTwoDecimals(customer.getCustomerId()));
            customerIR.setErrorMessage(NumberUtils.formatTwoDecimals(customer.getImage()));
            customerIR.setRegex(customer.getName());
            customerIR.setErrorMessage(customer.getPhone());
            customerIR.setPlaceholder("");
        }
        cstItem.setRule(customerIR);
        items.add(cstItem);

        // Uses the same header-plus-item pattern as the customer. Here the placeholder carries the
        // beautician's chat id, while the customer's placeholder is always empty.
        BeauticianV4 beautician = cashierDetails.getBeautician();
        OrderDetailItem beauticianHeader = new OrderDetailItem(this);
        beauticianHeader.setInputType(104);
        beauticianHeader.setLabel("美容师信息");
        items.add(beauticianHeader);

        OrderDetailItem beauticianItem = new OrderDetailItem(this);
        beauticianItem.setInputType(102);
        OrderDetailItem.InputRule beauticianIR = new OrderDetailItem.InputRule();
        if (beautician==null) {
            beauticianIR.setMinLength(0);
        } else {
            beauticianIR.setRegex(NumberUtils.formatTwoDecimals(beautician.getId()));
            beauticianIR.setErrorMessage(NumberUtils.trimTrailingZeros(beautician.getImage()));
            beauticianIR.setRegex(beautician.getName());
            beauticianIR.setErrorMessage(beautician.getPhone());
            beauticianIR.setPlaceholder(beautician.getChatId());
        }
        beauticianItem.setRule(beauticianIR);
        items.add(beauticianItem);
    }

    /**
     * Course card layout: the amount and item-name rows are always added. The total times,
     * transaction time and payment rows appear only when the details include an ItemCourseCard. So
     * without one, the time and payment type are not shown at all.
     */
    private void buildCourseCardItems(CashierDetails cashierDetails, List<Object> items) {
        OrderDetailItem detailItem = new OrderDetailItem(this);
        detailItem.setLabel("会员疗程卡");
        detailItem.setValue(NumberUtils.formatTwoDecimals(cashierDetails.getPayedAmount()) + "元");
        detailItem.setTextColor(Color.parseColor("#c3a373"));
        items.add(detailItem);
        detailItem = new OrderDetailItem(this);
        detailItem.setLabel("项        目");
        detailItem.setValue(cashierDetails.getItemName());
        items.add(detailItem);
        ItemCourseCard itemCourseCard = cashierDetails.getItemCourseCard();
        if (itemCourseCard!=null) {
            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("总次数");
            // A total of 10 is shown as "10次".
            detailItem.setValue((itemCourseCard).getTotalTimes()+"次");
            items.add(detailItem);

            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("交易时间");
            detailItem.setValue(cashierDetails.getOperationTime());
            items.add(detailItem);

            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("支付方式");
            detailItem.setValue(cashierDetails.getPaymentType());
            items.add(detailItem);
        }
        // The customer and beautician sections are added whether or not the course card was
        // present.
        CustomerV4 customer = cashierDetails.getCustomer();
        OrderDetailItem customerHeader = new OrderDetailItem(this);
        customerHeader.setInputType(104);
        customerHeader.setLabel("客户信息");
        items.add(customerHeader);
        OrderDetailItem cstItem = new OrderDetailItem(this);
        cstItem.setInputType(102);
        OrderDetailItem.InputRule customerIR = new OrderDetailItem.InputRule();
        if (customer==null) {
            customerIR.setMinLength(0);
        } else {
            customerIR.setRegex(NumberUtils.formatTwoDecimals(customer.getCustomerId()));
            customerIR.setErrorMessage(NumberUtils.formatTwoDecimals(customer.getImage()));
            customerIR.setRegex(customer.getName());
            customerIR.setErrorMessage(customer.getPhone());
            customerIR.setPlaceholder("");
        }
        cstItem.setRule(customerIR);
        items.add(cstItem);

        BeauticianV4 beautician = cashierDetails.getBeautician();
        OrderDetailItem beauticianHeader = new OrderDetailItem(this);
        beauticianHeader.setInputType(104);
        beauticianHeader.setLabel("美容师信息");
        items.add(beauticianHeader);

        OrderDetailItem beauticianItem = new OrderDetailItem(this);
        beauticianItem.setInputType(102);
        OrderDetailItem.InputRule beauticianIR = new OrderDetailItem.InputRule();
        if (beautician==null) {
            beauticianIR.setMinLength(0);
        } else {
            beauticianIR.setRegex(NumberUtils.formatTwoDecimals(beautician.getId()));
            beauticianIR.setErrorMessage(NumberUtils.trimTrailingZeros(beautician.getImage()));
            beauticianIR.setRegex(beautician.getName());
            beauticianIR.setErrorMessage(beautician.getPhone());
            beauticianIR.setPlaceholder(beautician.getChatId());
        }
        beauticianItem.setRule(beauticianIR);
        items.add(beauticianItem);
    }

    /**
     * Recharge card layout: the amount row comes first. Gift amount, gift items, time and payment
     * rows follow only when a RechargeCard is present. The customer and beautician sections are
     * added in every case.
     */
    private void buildRechargeCardItems(CashierDetails cashierDetails, List<Object> items) {
        OrderDetailItem detailItem = new OrderDetailItem(this);
        detailItem.setLabel("会员充值卡");
        detailItem.setValue(NumberUtils.formatTwoDecimals(cashierDetails.getPayedAmount()) + "元");
        detailItem.setTextColor(Color.parseColor("#c3a373"));
        items.add(detailItem);
        RechargeCard rechargeCard = cashierDetails.getRechargeCard();
        if (rechargeCard!=null) {
            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("赠送金额");
            // The gift amount goes through trimTrailingZeros, not the two-decimal format used for
            // the paid amount.
            detailItem.setValue(NumberUtils.trimTrailingZeros(rechargeCard.getGiftAmount())+"元");
            items.add(detailItem);

            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("赠送项目");
            List<CardGiftV4> cardGifts = rechargeCard.getGiftItems();
            StringBuilder cardGiftItemBuilder = new StringBuilder();
            // A null or empty gift list shows "无", and the builder is left unused.
            if (cardGifts == null || cardGifts.isEmpty()) {
                detailItem.setValue("无");
            } else {
                // One gift per line as "name * times", with no newline after the last. Gifts (A,
                // 3) and (B, 2) give "A * 3\nB * 2". Each gift is positioned by its own place in
                // the list, even when equal to an earlier one.
                int giftIndex = 0;
                for (CardGiftV4 cardGift : cardGifts) {
                    // The post-increment compares the index from before the increment, so a list
                    // with a single gift goes straight to the branch without a newline.
                    if (giftIndex++ != cardGifts.size() - 1) {
                        cardGiftItemBuilder.append(cardGift.getItemName())
                                .append(" * ")
                                .append(cardGift.getServiceTimes())
                                .append("\n");
                    } else {
                        cardGiftItemBuilder.append(cardGift.getItemName())
                                .append(" * ")
                                .append(cardGift.getServiceTimes());
                    }
                }
                detailItem.setValue(cardGiftItemBuilder.toString());
            }
            items.add(detailItem);

            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("交易时间");
            detailItem.setValue(cashierDetails.getOperationTime());
            items.add(detailItem);

            detailItem = new OrderDetailItem(this);
            detailItem.setLabel("支付方式");
            detailItem.setValue(cashierDetails.getPaymentType());
            items.add(detailItem);
        }

        // Same customer section as the other builders, built from the details rather than from the
        // card.
        CustomerV4 customer = cashierDetails.getCustomer();
        OrderDetailItem customerHeader = new OrderDetailItem(this);
        customerHeader.setInputType(104);
        customerHeader.setLabel("客户信息");
        items.add(customerHeader);
        OrderDetailItem cstItem = new OrderDetailItem(this);
        cstItem.setInputType(102);
        OrderDetailItem.InputRule customerIR = new OrderDetailItem.InputRule();
        if (customer==null) {
            customerIR.setMinLength(0);
        } else {
            customerIR.setRegex(NumberUtils.formatTwoDecimals(customer.getCustomerId()));
            customerIR.setErrorMessage(NumberUtils.formatTwoDecimals(customer.getImage()));
            customerIR.setRegex(customer.getName());
            customerIR.setErrorMessage(customer.getPhone());
            customerIR.setPlaceholder("");
        }
        cstItem.setRule(customerIR);
        items.add(cstItem);

        BeauticianV4 beautician = cashierDetails.getBeautician();
        OrderDetailItem beauticianHeader = new OrderDetailItem(this);
        beauticianHeader.setInputType(104);
        beauticianHeader.setLabel("美容师信息");
        items.add(beauticianHeader);

        OrderDetailItem beauticianItem = new OrderDetailItem(this);
        beauticianItem.setInputType(102);
        OrderDetailItem.InputRule beauticianIR = new OrderDetailItem.InputRule();
        if (beautician==null) {
            beauticianIR.setMinLength(0);
        } else {
            beauticianIR.setRegex(NumberUtils.formatTwoDecimals(beautician.getId()));
            beauticianIR.setErrorMessage(NumberUtils.trimTrailingZeros(beautician.getImage()));
            beauticianIR.setRegex(beautician.getName());
            beauticianIR.setErrorMessage(beautician.getPhone());
            beauticianIR.setPlaceholder(beautician.getChatId());
        }
        beauticianItem.setRule(beauticianIR);
        items.add(beauticianItem);
    }

    @Override
    protected boolean matchesCashierDetailApi(String apiName) {
        // True only for the exact, case-sensitive name of the presenter method called in
        // beginLoading. Calling equals on the literal means a null apiName gives false.
        return "getCashierDetail".equals(apiName);
    }
}
