/*
 * Shows the details of one order. onCreate reads orderId from the intent and asks OrderPresenter
 * for the order details. The answer arrives in setResultData under the type "OrderDetails". That
 * method loads the item image with Picasso, fills the text views, shows the state description in
 * the status view and in the title, and copies up to three comment tags plus the comment text into
 * their views. A COMPLETE_ORDER result of "1" requests the details again so the screen refreshes.
 * showLoading and hideLoading show and cancel a ProgressDialog around these requests.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.OrderPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ImageUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.Comment;
import io.swagger.client.model.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderStateActivity extends BaseActivity implements View.OnClickListener, IView {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private static final String TAG = OrderStateActivity.class.getSimpleName();

    private TextView activity_header_common_title;
    private LinearLayout activity_header_common_back;

    private TextView itemNameTV;
    private TextView beauticianValueTV;
    private TextView customerValueTV;
    private TextView payValueTV;
    private TextView createTimeValueTV;
    private TextView orderIdValueTV;
    private TextView salesCostValueTV;
    private TextView factAmmountTV;
    private TextView appointmentTimeValueTV;

    private Button appointmentBtn;

    private RelativeLayout unCommentRL;
    private RelativeLayout commentRL;

    private RelativeLayout orderCommentRL;

    private ImageView selectedServiceIV;

    private TextView commentValue1TV;

    private TextView commentValue2TV;

    private TextView commentValue3TV;

    private TextView commentValue4TV;

    private RelativeLayout timeselect;
    private RelativeLayout goCommentRL;
    private RelativeLayout appointment_time_info;

    private int shopId;

    private int bid;
    private int cid;
    private int parentId;

    /**
     * These three strings start as empty strings and hold copies of the order's item name, amount
     * and beautician name after each details result.
     */
    private String itemName = "";
    private String salesCost = "";
    private String beauticianName = "";
    private String shopName;
    private String locationName;

    private int payMethod;
    private float saleCost;
    //当前付款方式
    private Constants.PAY_METHOD currentPay = Constants.PAY_METHOD.NONE;

    private String beauticianValue;//美容师
    private String orderId;//订单id
    private String orderImgId;

    /**
     * Stays null until the first "OrderDetails" result arrives, and is replaced on every reload.
     */
    private Order order = null;

    private Dialog loadingDialog;
    private boolean progressShow;
    private TextView locationNameTV;
    private TextView shopNameTV;

    private TextView orderStateValueTV;

    private OrderPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);

        initViews();

        // getString returns null when the key is absent, and that null is then sent as the order
        // id.
        orderId = getIntent().getExtras().getString("orderId");

        // Looked up here rather than in initViews. It must be bound before the request below,
        // because setResultData writes the order state into it.
        orderStateValueTV = (TextView) findViewById(R.id.orderStateValueTV);

        orderStateValueTV.setOnClickListener(this);

        orderPresenter = new OrderPresenter(this);

        // The reply comes back through setResultData, and the same call is repeated after a
        // COMPLETE_ORDER result of "1".
        orderPresenter.getOrderDetails(orderId);
    }

    @Override
    protected void initViews() {
        // A ProgressDialog held through the Dialog type; showLoading and hideLoading only show and
        // cancel it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");

        activity_header_common_title = (TextView) findViewById(R.id.activity_header_common_title);
        activity_header_common_title.setText("订单详情");

        activity_header_common_back = (LinearLayout) findViewById(R.id.activity_header_common_back);
        activity_header_common_back.setOnClickListener(this);
        //用户信息
        itemNameTV = (TextView) findViewById(R.id.itemNameTV);
        beauticianValueTV = (TextView) findViewById(R.id.beauticianValueTV);
        customerValueTV = (TextView) findViewById(R.id.customerValueTV);
        orderIdValueTV = (TextView) findViewById(R.id.orderIdValueTV);
        salesCostValueTV = (TextView) findViewById(R.id.salesCostValueTV);
        payValueTV = (TextView) findViewById(R.id.paymentTV);
        createTimeValueTV = (TextView) findViewById(R.id.createTimeTV);
        salesCostValueTV = (TextView) findViewById(R.id.salesCostValueTV);

        //评论区域
        goCommentRL = (RelativeLayout) findViewById(R.id.enter);
        goCommentRL.setOnClickListener(this);

        unCommentRL = (RelativeLayout) findViewById(R.id.unCommentRL);
        unCommentRL.setVisibility(View.GONE);

        commentRL = (RelativeLayout) findViewById(R.id.CommentRL);
        unCommentRL.setVisibility(View.GONE);

        orderCommentRL = (RelativeLayout) findViewById(R.id.orderCommentRL);
        orderCommentRL.setVisibility(View.GONE);
        selectedServiceIV = (ImageView) findViewById(R.id.selectedServiceIV);
        commentValue1TV = (TextView) findViewById(R.id.commentValue1TV);
        commentValue2TV = (TextView) findViewById(R.id.commentValue2TV);
        commentValue3TV = (TextView) findViewById(R.id.commentValue3TV);
        commentValue4TV = (TextView) findViewById(R.id.commentValue4TV);
        appointmentTimeValueTV = (TextView) findViewById(R.id.appointment_details_timeValueTV);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The isFinishing check keeps the dialog from being shown on an activity that is closing.
        // The isShowing check prevents showing it twice.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // cancel() closes the dialog and also fires any cancel listener, unlike a plain dismiss.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // A null result of any type shows the "order not found" toast. The type is not checked in
        // that case.
        if (object != null) {
            // The type is matched against the literal "OrderDetails", ignoring case.
            if (dataSetType.equalsIgnoreCase("OrderDetails")) {
                order = (Order) object;

                // The image URL is built for 156x156, and Picasso then resizes and center-crops to
                // the same size. The default_item drawable serves as both the placeholder and the
                // error image. String.valueOf turns a null image id into the text "null".
                Picasso.with(getContext())
                        .load(ImageUtil.getImgURL(
                                String.valueOf(order.getItemImg()),
                                156,
                                156))
                        .placeholder(R.drawable.default_item)
                        .resize(156, 156)
                        .centerCrop()
                        .error(R.drawable.default_item)
                        .into(selectedServiceIV);

                itemNameTV.setText(order.getItemName());
                beauticianValueTV.setText(order.getBeauticianName());
                customerValueTV.setText(order.getCustomerName());
                payValueTV.setText(Constants.PAY_METHOD.getPayMethodName(order.getPayment()));
                // The order timestamp is taken as milliseconds since the epoch and formatted by
                // getFormatDate.
                createTimeValueTV.setText(getFormatDate(order.getTimestamp()));
                orderIdValueTV.setText(order.getId());
                // The amount string is shown unchanged with a yuan sign in front of it.
                salesCostValueTV.setText("￥" + order.getAmount());
                // The date and the hour are joined with a space, followed by the hour suffix. For
                // example, hour 9 shows as "<date> 9点".
                appointmentTimeValueTV.setText(order.getDate() + " " + order.getHour() + "点");

                //计算订单当前状态
                String state = order.getState();

                // The same description fills the status view and, with "订单" appended, the screen
                // title.
                String stateDescription = Constants.ORDER_STATE.getStateDescription(getContext(), state, true);

                orderStateValueTV.setText(stateDescription);

                activity_header_common_title.setText(stateDescription + "订单");

                itemName = order.getItemName();
                salesCost = order.getAmount();
                beauticianName = order.getBeauticianName();

                //获取当前用户评论内容
                Comment coment = order.getComment();

                if (coment != null) {
                    coment.getComment();

                    List<String> tags = coment.getTags();

                    if (tags != null) {
                        //获得评论Tags的数量
                        int len = tags.size();

                        for (int i = 0; i < len; i++) {
                            //通过Tag当前位置确定对应的TextView
                            switch (i) {
                                case 0:
                                    commentValue1TV.setText(tags.get(0));
                                    break;
                                case 1:
                                    commentValue2TV.setText(tags.get(1));
                                    break;
                                case 2:
                                    commentValue3TV.setText(tags.get(2));
                                    break;
                            }
                        }
                    }

                    // The comment text goes to the fourth view only when it is not null, so an
                    // absent comment leaves that view unchanged.
                    String commentValue = coment.getComment();

                    if (commentValue != null) {
                        commentValue4TV.setText(commentValue);
                    }
                }
            } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.COMPLETE_ORDER.toString())) {
                // The result is cast to String, so a non-String object would throw here. Any value
                // other than "1" is ignored.
                if (((String) object).equalsIgnoreCase("1")) {
                    orderPresenter.getOrderDetails(orderId);
                }
            }
        } else {
            Toast.makeText(this, "没有找到该订单", Toast.LENGTH_SHORT).show();
        }
    }

    private String getFormatDate(long currentMS) {
        // "hh" is the 12-hour clock with no AM/PM marker, so 14:05:00 and 02:05:00 print the same.
        // A new formatter is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss");

        Date curDate = new Date(currentMS);

        return formatter.format(curDate);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the header back button has a case here. Clicks on any other view that uses this
        // listener do nothing.
        switch (v.getId()) {
            // 返回按钮被点击 回到上一个界面
            case R.id.activity_header_common_back:
                finish();
                break;
            default:
                break;
        }
    }
}
