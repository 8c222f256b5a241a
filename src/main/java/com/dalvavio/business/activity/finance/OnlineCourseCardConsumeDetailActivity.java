/*
 * Builds the detail screen for one online group-course-card purchase as a list of rows for the
 * base consume-detail activity. initData reads the course id and the consume record from the
 * Intent. requestDetail then asks the presenter for the purchase using that id and the record's
 * id. buildDetailItems turns the returned detail into rows: order rows, one card row per group
 * card, payment rows, customer rows and, when present, beautician rows. The adapter callbacks give
 * card rows their own view type and layout, then fill in name, price, item list and count.
 */
package com.dalvavio.business.activity.finance;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BaseCustomerConsumeDetailActivity;
import com.dalvavio.business.bean.OrderDetailItem;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.OrderBeautician;
import io.swagger.client.model.OnlineGroupCardConsumeDetail;
import io.swagger.client.model.CustomerConsumeRecord;
import io.swagger.client.model.OrderCustomer;
import io.swagger.client.model.ShareGroupCourseCard;
import io.swagger.client.model.OnlineOrderPayment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商家的 - 拼团订单的详情
 *
 */

public class OnlineCourseCardConsumeDetailActivity extends BaseCustomerConsumeDetailActivity<OnlineGroupCardConsumeDetail> {

    /**
     * Created in initData; requestDetail sends the purchase lookup through it.
     */
    private ConsumePresenter orderService;
    /**
     * Consume record passed in as JSON under the "data" extra; only its record id is used, as the
     * consume id in requestDetail.
     */
    private CustomerConsumeRecord cardData;
    private int courseId;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTopBarTitle("详情");
    }

    @Override
    protected void initData() {
        super.initData();
        orderService = new ConsumePresenter(this);
        // Course id from the "id" extra, or 0 when the Intent lacks it.
        courseId = getIntent().getIntExtra("id", 0);
        cardData = JsonUtils.fromJson(getIntent().getStringExtra("data"), CustomerConsumeRecord.class);
    }

    @Override
    public void requestDetail() {
        super.requestDetail();

        // The record id is converted with NumberUtils.intValue before it is passed as the consume
        // id, so cardData must already be set by initData.
        int consumeId = NumberUtils.intValue(cardData.getRecordId());

        orderService.getOnlineGroupCardBuy(courseId, consumeId);
    }

    /**
     * 构建订单详情的列表项
     */
    @Override
    protected List<Object> buildDetailItems(OnlineGroupCardConsumeDetail consumeDetail) {
        List<Object> items = new ArrayList<>();
        OrderDetailItem item = new OrderDetailItem(this);
        // The first row carries the order number as its value and the order status as its hint.
        item.setInputType(101);
        item.setLabel("订单号");
        item.setValue(consumeDetail.getOrderNo());
        item.setHint(consumeDetail.getStatus());
        items.add(item);

        item = new OrderDetailItem(this);
        item.setLabel("下单时间");
        item.setValue(consumeDetail.getTime());
        items.add(item);

        // Section header rows use input type 104 and have a label but no value; the customer and
        // beautician sections below use the same type.
        item = new OrderDetailItem(this);
        item.setInputType(104);
        item.setLabel("订单信息");
        items.add(item);

        // The order-info header is added even when the card list is null or empty; only the card
        // rows are skipped.
        List<ShareGroupCourseCard> groupCardInfoList = consumeDetail.getGroupCards();
        if (groupCardInfoList != null && groupCardInfoList.size() > 0) {
            for (ShareGroupCourseCard groupCardInfo : groupCardInfoList) {
                // This changes the name on the detail's own card object, so the bound row shows
                // the prefixed text. For example, "面部护理" becomes "拼团疗程: 面部护理".
                groupCardInfo.setName("拼团疗程: " + groupCardInfo.getName());
                items.add(groupCardInfo);
                // A ValueItem follows every card row, so each card takes two list positions.
                items.add(new ValueItem());
            }
        }

        // These four rows are always added, in this order. Their content is filled below only when
        // getOnlineOrder() is non-null; otherwise they show titles with no value.
        OrderDetailItem payTypeItem = new OrderDetailItem(this);
        payTypeItem.setLabel("支付方式");
        items.add(payTypeItem);

        OrderDetailItem redPacketItem = new OrderDetailItem(this);
        redPacketItem.setLabel("使用红包");
        items.add(redPacketItem);

        OrderDetailItem actualPayItem = new OrderDetailItem(this);
        actualPayItem.setLabel("实际支付");
        actualPayItem.setTextColor(getResColor(R.color.accent_color));
        items.add(actualPayItem);

        OrderDetailItem actualIncomeItem = new OrderDetailItem(this);
        actualIncomeItem.setLabel("实际收入");
        actualIncomeItem.setTextColor(getResColor(R.color.accent_color));
        items.add(actualIncomeItem);

        OnlineOrderPayment onlineOrder = consumeDetail.getOnlineOrder();
        if (onlineOrder != null) {
            payTypeItem.setValue(onlineOrder.getPayType());

            // An empty or null red-packet string gives the gray "未使用红包" text; any other value is
            // shown in the accent colour.
            String redUsed = onlineOrder.getRedPacket();
            if (!TextUtils.isEmpty(redUsed)) {
                redPacketItem.setValue(redUsed);
                redPacketItem.setTextColor(getResColor(R.color.accent_color));
            } else {
                redPacketItem.setValue("未使用红包");
                redPacketItem.setTextColor(getResColor(R.color.common_gray_text_color));
            }

            // Amounts are joined to the yuan suffix by string concatenation. A paid amount of 99.0
            // shows as "99.0元".
            actualPayItem.setValue(onlineOrder.getPaidAmount() + "元");
            actualIncomeItem.setValue(onlineOrder.getIncome() + "元");

        }
        item = new OrderDetailItem(this);
        item.setInputType(104);
        item.setLabel("客户信息");
        items.add(item);

        item = new OrderDetailItem(this);
        // The customer row is always added, even when getCustomer() is null; in that case its rule
        // holds only a minimum length of 0.
        item.setInputType(102);
        OrderCustomer customerInfo = consumeDetail.getCustomer();
        OrderDetailItem.InputRule consumerRule = new OrderDetailItem.InputRule();

        if (customerInfo == null) {
            consumerRule.setMinLength(0);
        } else {
            // The customer's id, user id, name and avatar are stored in the rule's min length, max
            // length, regex and error message fields. The placeholder is set to the empty string.
            consumerRule.setMinLength(NumberUtils.intValue(customerInfo.getId()));
            consumerRule.setMaxLength(NumberUtils.intValue(customerInfo.getUserId()));
            consumerRule.setRegex(customerInfo.getName());
            consumerRule.setErrorMessage(customerInfo.getAvatar());
            consumerRule.setPlaceholder("");
        }
        item.setRule(consumerRule);
        items.add(item);

        OrderBeautician beauticianInfo = consumeDetail.getBeautician();
        // The beautician header and row appear only when getBeautician() returns data.
        if (beauticianInfo != null) {
            item = new OrderDetailItem(this);
            item.setInputType(104);
            item.setLabel("美容师信息");
            items.add(item);

            item = new OrderDetailItem(this);
            item.setInputType(102);
            OrderDetailItem.InputRule beauticianRule = new OrderDetailItem.InputRule();

            if (beauticianInfo == null) {
                beauticianRule.setMinLength(0);
            } else {
                beauticianRule.setMinLength(NumberUtils.intValue(beauticianInfo.getId()));
                beauticianRule.setMaxLength(NumberUtils.intValue(beauticianInfo.getUserId()));
                beauticianRule.setRegex(beauticianInfo.getName());
                beauticianRule.setErrorMessage(beauticianInfo.getAvatar());
                // Unlike the customer row, the beautician row also fills the placeholder, with the
                // beautician's remark.
                beauticianRule.setPlaceholder(beauticianInfo.getRemark());
            }
            item.setRule(beauticianRule);
            items.add(item);
        }
        return items;
    }

    /**
     * 在线购买 - 拼团疗程
     */
    @Override
    protected boolean isOnlineGroupCardBuy(String data) {
        // Returns true only for the exact key "getOnlineGroupCardBuy", the same name as the
        // presenter call made in requestDetail.
        return "getOnlineGroupCardBuy".equals(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Each ShareGroupCourseCard added in buildDetailItems is reported as view type 204. Every
        // other row, including the ValueItem after it, keeps the base class type.
        Object object = getListAdapter().getItem(position);
        if (object instanceof ShareGroupCourseCard) {
            return 204;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 204) {
            // Type 204 rows use the consumer-order item layout, which holds the four TextViews
            // looked up in onBindViewHolder.
            view = LayoutInflater.from(this).inflate(R.layout.adapter_customer_consumer_order_item, parent, false);
            return new ItemViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The base binding runs first for every type, including 204.
        super.onBindViewHolder(holder, position, viewType);
        if (viewType == 204) {
            // Reads the row's ShareGroupCourseCard from the view tag R.id.data after the base binding has run.
            ShareGroupCourseCard groupCardInfo = (ShareGroupCourseCard) holder.itemView.getTag(R.id.data);
            TextView tv_course_name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_course_name);
            TextView tv_course_price = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_course_price);
            TextView tv_item_name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_item_name);
            TextView tv_num = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_num);

            tv_course_name.setText(groupCardInfo.getName());
            tv_course_price.setText(groupCardInfo.getPrice() + "元");

            // Item names go into a JSONArray so that join can put a newline between them.
            JSONArray items = new JSONArray();
            List<String> itemList = groupCardInfo.getItemNames();
            for (String item : itemList) {
                items.put(item);
            }

            try {
                // join wraps each string in double quotes. The regex removes a quote at the start,
                // at the end, before each newline and after each newline. For example, ["洗面","按摩"]
                // joins to "\"洗面\"\n\"按摩\"" and is shown as "洗面\n按摩".
                String itemNames = items.join("\n").replaceAll("^\"|\"$|\"(?=\n)|(?<=\n)\"", "");
                tv_item_name.setText(itemNames);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The times value is converted by NumberUtils.intValue and shown with the "次" suffix,
            // so 5 displays as "5次".
            int count = NumberUtils.intValue(groupCardInfo.getTimes());
            tv_num.setText(count + "次");
        }
    }

}
