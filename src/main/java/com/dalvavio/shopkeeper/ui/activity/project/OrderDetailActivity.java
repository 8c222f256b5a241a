/*
 * Shows one order's details and the actions its current status allows. beginLoading asks the
 * presenter for the order by orderId, and the answer comes back in setResultData. There, bindOrder
 * fills the fields, applyStatus turns the status string into a set of FLAG_ bits, and
 * buildActionButtons maps those bits to at most three button actions. Each action is a
 * TextActionBinder inner class that either opens another screen or confirms in a dialog and then
 * calls the presenter; those results also return through setResultData. Successful cancel, confirm
 * and refund results post a GroupEvent, and the handler from createRegisteredObjects reloads the
 * order on any GroupEvent. While an order waits for payment, a handler message redraws a 24-hour
 * countdown once a second.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.bean.SKOrderStatus;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BOrderDetail;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.DeliveryAddress;
import io.swagger.client.model.OrderLogistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

public class OrderDetailActivity extends ShopKeeperBaseActivity {

	/**
	 * Each flag is a distinct bit, so applyStatus can OR several together and buildActionButtons
	 * can test each one with a mask. Refund and after-sale sit at bits 16 and 17, apart from the
	 * low bits 0 to 5.
	 */
	public static final int FLAG_CANCEL = 1;// 取消订单
	public static final int FLAG_PAY = 1 << 1;// 支付
	public static final int FLAG_LOGISTICS = 1 << 2;// 物流追踪
	public static final int FLAG_CONFIRM_RECEIPT = 1 << 3;// 确认收货
	public static final int FLAG_COMMENT = 1 << 4;// 评价
	public static final int FLAG_REBUY = 1 << 5;// 再次购买
	public static final int FLAG_REFUND = 1 << 16;// 退款
	public static final int FLAG_AFTER_SALE = 1 << 17;// 申请售后
	
	/**
	 * Message id for the one-second countdown ticks; applyStatus and dispatchMessage both match on
	 * it.
	 */
	private static final int MSG_COUNT_DOWN = 0x2FD;
	
	private TextView btnFirst, btnSecond, btnThird;
	private ImageView ivStatusImage;
	private TextView tvStatusText, tvCountDown;
	private View llDelivery;
	private TextView tvDeliveryText, tvDeliveryTime;
	private TextView tvName, tvMobile, tvAddress;
	private ImageView ivItemImage;
	private TextView tvItemName, tvFaName, tvCurrentPrice,
			tvOriginalPrice, tvItemNum;
	private TextView tvItemMoney, tvDeliveryMoney, tvOrderMoney, tvPayMoney;
	private View llDiscount;
	private TextView tvDiscountAmount;
	private TextView tvOrderNo, tvCreateTime, tvPayTime, tvSendTime, tvDoneTime;
	private View llFooter;
	/**
	 * Read from the "order_id" intent extra in initData and replaced in onNewIntent. Cancel,
	 * confirm-receipt, comment and pay use this value, while tracking, refund and the delivery row
	 * use the id inside the loaded orderDetail.
	 */
	private String orderId;
	private FirmBusinessPresenter orderPresenter;
	/**
	 * Stays null until the first getOrderDetail result arrives in setResultData, and is replaced
	 * on every reload.
	 */
	private BOrderDetail orderDetail;

	/**
	 * Opens the chat screen with a fixed user id and title, the same pair ContactServiceAction
	 * sends.
	 */
	@Override
	public void onClickTopBarRight() {
		super.onClickTopBarRight();
		Bundle data = new Bundle();
		data.putString("userId", "CS0001");
		data.putString("title", "星禾客服");
		ActivityNavigator.startActivity(host, ShopKeeperEMChatActivity.class, data);
	}
	
	@Override
	public boolean isCustomLayout() {
		return true;
	}
	
	/**
	 * Every reload path ends here: pull-to-refresh through refreshData, onNewIntent, successful
	 * cancel or confirm, and any GroupEvent.
	 */
	@Override
	public void beginLoading() {
		super.beginLoading();
		orderPresenter.getOrderDetailSilently(orderId);
	}

	@Override
	protected void refreshData() {
		beginLoading();
	}

	/**
	 * The inflate call attaches the layout to baseContentLayout, so clearing the container first
	 * keeps a single copy of the order layout in it.
	 */
	@Override
	protected void onBaseContentReady(FrameLayout baseContentLayout) {
		baseContentLayout.removeAllViews();
		View layout = View.inflate(host, R.layout.activity_order_detail,
				baseContentLayout);
		btnFirst = (TextView) ViewHelper.findView(layout, R.id.bt_1);
		btnSecond = (TextView) ViewHelper.findView(layout, R.id.bt_2);
		btnThird = (TextView) ViewHelper.findView(layout, R.id.bt_3);
		ivStatusImage = (ImageView) ViewHelper.findView(layout,
				R.id.iv_status_image);
		tvStatusText = (TextView) ViewHelper.findView(layout, R.id.tv_status_text);

		tvCountDown = (TextView) ViewHelper.findView(layout, R.id.tv_count_down);

		llDelivery = ViewHelper.findView(layout, R.id.ll_delivery);
		llDelivery.setOnClickListener(this);
		tvDeliveryText = (TextView) ViewHelper.findView(layout,
				R.id.tv_delivery_text);
		tvDeliveryTime = (TextView) ViewHelper.findView(layout,
				R.id.tv_delivery_time);
		tvName = (TextView) ViewHelper.findView(layout, R.id.tv_name);
		tvMobile = (TextView) ViewHelper.findView(layout, R.id.tv_mobile);
		tvAddress = (TextView) ViewHelper.findView(layout, R.id.tv_address);
		ivItemImage = (ImageView) ViewHelper.findView(layout,
				R.id.iv_item_image);
		tvItemName = (TextView) ViewHelper.findView(layout, R.id.tv_item_name);
		tvFaName = (TextView) ViewHelper.findView(layout, R.id.tv_fa_name);
		tvCurrentPrice = (TextView) ViewHelper.findView(layout, R.id.tv_current_price);
		tvOriginalPrice = (TextView) ViewHelper.findView(layout, R.id.tv_original_price);
		// ORing in the strike-through bit keeps the paint's existing flags, so the original price
		// is drawn crossed out.
		tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tvItemNum = (TextView) ViewHelper.findView(layout, R.id.tv_item_num);
		tvItemMoney = (TextView) ViewHelper.findView(layout, R.id.tv_item_money);
		tvDeliveryMoney = (TextView) ViewHelper.findView(layout,
				R.id.tv_delivery_money);
		tvOrderMoney = (TextView) ViewHelper.findView(layout,
				R.id.tv_order_money);
		tvPayMoney = (TextView) ViewHelper.findView(layout,
				R.id.tv_pay_money);
		
		tvDiscountAmount = (TextView) ViewHelper.findView(layout,
				R.id.tv_discount_amount);
		llDiscount = ViewHelper.findView(layout, R.id.ll_discount);

		tvOrderNo = (TextView) ViewHelper.findView(layout, R.id.tv_order_no);
		tvCreateTime = (TextView) ViewHelper.findView(layout,
				R.id.tv_create_time);
		tvPayTime = (TextView) ViewHelper.findView(layout, R.id.tv_pay_time);
		tvSendTime = (TextView) ViewHelper.findView(layout, R.id.tv_send_time);
		tvDoneTime = (TextView) ViewHelper.findView(layout, R.id.tv_done_time);

		llFooter = ViewHelper.findView(layout, R.id.ll_footer);
	}

	/**
	 * The dataset name picks the branch. The order-detail and cancel names are compared ignoring
	 * case, and the complete and refund names with exact equals.
	 */
	@Override
	public void setResultData(String dataSetName, Object data) {
		super.setResultData(dataSetName, data);
		if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.getOrderDetail.toString()
				.equalsIgnoreCase(dataSetName)) {
			orderDetail = (BOrderDetail) data;
			if (orderDetail != null) {
				bindOrder();
				TextActionBinder[] actionBinders = this
						.buildActionButtons(this.applyStatus(this
								.getOrderStatus()));
				// Each of the three slots is filled independently. An empty slot hides its button,
				// and a filled slot's bindView puts the action on it. For example, WAIT_FOR_PAY
				// leaves slot 0 empty and fills slot 1 with cancel and slot 2 with pay.
				if (actionBinders[0] == null) {
					btnFirst.setVisibility(View.GONE);
				} else {
					actionBinders[0].bindView();
				}
				if (actionBinders[1] == null) {
					btnSecond.setVisibility(View.GONE);
				} else {
					actionBinders[1].bindView();
				}
				if (actionBinders[2] == null) {
					btnThird.setVisibility(View.GONE);
				} else {
					actionBinders[2].bindView();
				}

				// The footer's visibility depends on slots 1 and 2 only. A status whose only
				// action is in slot 0, such as PAYED with no refund status (refund only), hides
				// the footer.
				if (actionBinders[1] == null && actionBinders[2] == null) {
					llFooter.setVisibility(View.GONE);
				} else {
					llFooter.setVisibility(View.VISIBLE);
				}
			}
		} else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.cancelOrder
				.toString().equalsIgnoreCase(dataSetName)) {
			ApiResult apiResult = (ApiResult) data;
			// A code of 1 is the only result treated as success.
			if (apiResult.getCode().intValue() == 1) {
				showLongToast("取消订单成功");
				beginLoading();
				EventBusHelper.post(new GroupEvent());
			} else {
				showLongToast("取消订单失败");
			}
		} else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.completeBOrder
				.toString().equals(dataSetName)) {
			// Same success rule as cancel: on code 1 the order reloads and a GroupEvent goes out
			// so other screens refresh too.
			ApiResult apiResult = (ApiResult) data;
			if (apiResult.getCode().intValue() == 1) {
				showLongToast("确认收货成功");
				beginLoading();
				EventBusHelper.post(new GroupEvent());
			} else {
				showLongToast("确认收货失败");
			}
		} else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.refundBOrder
				.toString().equals(dataSetName)) {
			// On success the server's own message is shown. No direct reload happens here; a new
			// order state arrives only through the GroupEvent handler.
			ApiResult apiResult = (ApiResult) data;
			if (apiResult.getCode().intValue() == 1) {
				showLongToast(apiResult.getMessage());
				EventBusHelper.post(new GroupEvent());
			} else {
				showLongToast("申请退款失败");
			}
		}
	}

	/**
	 * Fills every non-button field from orderDetail. A null or empty delivery list, an empty
	 * discount and empty timestamps each hide their rows, so a reload can both show and hide rows.
	 */
	private void bindOrder() {
		if (orderDetail != null) {
			List<OrderLogistics> logistics = orderDetail.getDelivery();
			// Only the first logistics entry is shown; the full list is on DeliveryListActivity,
			// opened from this row.
			if (logistics != null && !logistics.isEmpty()) {
				llDelivery.setVisibility(View.VISIBLE);
				OrderLogistics logisticsBean = logistics.get(0);
				tvDeliveryText.setText(logisticsBean.getDescription());
				tvDeliveryTime.setText(logisticsBean.getTime());
			} else {
				llDelivery.setVisibility(View.GONE);
			}
			DeliveryAddress receiver = orderDetail.getAddress();
			if (receiver != null) {
				tvName.setText(receiver.getName());
				tvMobile.setText(receiver.getMobile());
				// Each part becomes an empty string when null and the parts are joined with no
				// separator, so city A, null district and "No. 5" give "ANo. 5".
				String addressTemp = NumberUtils.emptyIfNull(receiver
						.getCity())
						+ NumberUtils.emptyIfNull(receiver
								.getDistrict())
						+ NumberUtils.emptyIfNull(receiver
								.getAddress());
				tvAddress.setText(formatString(R.string.order_address, new Object[]{addressTemp}));
			}
			
			// The image URL asks for a size of 96x72 dp converted to pixels for this device.
			int iconWidth = DensityUtils.dipToPx(host, 96);
			int iconHeight = DensityUtils.dipToPx(host, 72);
			String iconUrl = ImageUrlUtils.resize(orderDetail.getTargetImage(), iconWidth, iconHeight);
			PicassoManager
					.from(getContext())
					.load(iconUrl)
					.fit()
					.centerCrop()
					.placeholder(R.color.place_img_color)
					.error(R.color.place_img_color)
					.fit().tag(getContext()).into(ivItemImage);
			
			tvItemName.setText(orderDetail.getTargetName());
			tvFaName.setText(orderDetail.getCooperateName());
			tvCurrentPrice.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.doubleValue(orderDetail
					.getTargetPrice())));
			tvOriginalPrice.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.doubleValue(orderDetail
					.getTargetOfferPrice())));
			
			tvItemNum.setText("x" + orderDetail.getQuantity());

			// The goods amount is derived, not read: total minus delivery fee. For example, total
			// 120.50 with fee 10 shows ¥110.50 for goods and ¥10.00 for delivery.
			double itemMoney = NumberUtils.doubleValue(orderDetail.getTotalAmount())
					-NumberUtils.doubleValue(orderDetail.getDeliveryFee());
			tvItemMoney.setText("¥" + NumberUtils.formatTwoDecimals(itemMoney));
			tvDeliveryMoney.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.doubleValue(orderDetail.getDeliveryFee())));
			tvOrderMoney.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.doubleValue(orderDetail.getTotalAmount())));
			tvPayMoney.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.doubleValue(orderDetail.getPayAmount())));

			double discountAmount = NumberUtils.doubleValue(orderDetail.getDiscountAmount());
			// Only a positive discount shows the row, with a leading minus, e.g. 5 becomes
			// "-¥5.00". Zero or a null amount hides it.
			if(discountAmount > 0) {
				llDiscount.setVisibility(View.VISIBLE);
				tvDiscountAmount.setText("-¥" + NumberUtils.formatTwoDecimals(discountAmount));
			} else {
				llDiscount.setVisibility(View.GONE);
			}

			tvOrderNo.setText("订单编号:" + orderDetail.getOrderId());
			
			// Each timestamp line shows only when its string is non-empty, so an unpaid order
			// shows just the creation time.
			String createTime = orderDetail.getCreateTime();
			if(TextUtils.isEmpty(createTime)) {
				tvCreateTime.setVisibility(View.GONE);
			} else {
				tvCreateTime.setVisibility(View.VISIBLE);
				tvCreateTime.setText("创建时间:" + createTime);
			}
			
			String payTime = orderDetail.getPayTime();
			if(TextUtils.isEmpty(payTime)) {
				tvPayTime.setVisibility(View.GONE);
			} else {
				tvPayTime.setVisibility(View.VISIBLE);
				tvPayTime.setText("付款时间:" + payTime);
			}
			
			String sendTime = orderDetail.getDeliverySendTime();
			if(TextUtils.isEmpty(sendTime)) {
				tvSendTime.setVisibility(View.GONE);
			} else {
				tvSendTime.setVisibility(View.VISIBLE);
				tvSendTime.setText("发货时间:" + sendTime);
			}

			String doneTime = orderDetail.getDoneTime();
			if(TextUtils.isEmpty(doneTime)) {
				tvDoneTime.setVisibility(View.GONE);
			} else {
				tvDoneTime.setVisibility(View.VISIBLE);
				tvDoneTime.setText("成交时间:" + doneTime);
			}
		}
	}

	// Remaining payment time: 24 hours after the order was created
	private String buildCountdownText() {
		// An unparseable or missing create time falls back to now, so the countdown then starts at
		// about 23时59分59秒.
		String orderTime = orderDetail.getCreateTime();
		Date orderDate = DateUtils.parse(orderTime,
				"yyyy-MM-dd HH:mm:ss");
		if (orderDate == null) {
			orderDate = DateUtils.now();
		}
		// 24 * 60 * 60 * 1000 = 86,400,000 ms is the payment window after creation.
		long end = orderDate.getTime() + 24 * 60 * 60 * 1000;
		long current = DateUtils.currentMillis();
		long diff = end - current;
		// Splits diff into whole hours, then minutes, then seconds from what remains. Created
		// 10:00:00 and now 10:30:15 gives diff 84,585,000 ms, which is 23 h, 29 min and 45 s.
		long hours = diff / (60 * 60 * 1000);
		long minutes = (diff - hours * 60 * 60 * 1000) / (60 * 1000);
		long s = (diff - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
		// Zero parts are left out, so 1 h 0 min 5 s reads "1时5秒". Once diff reaches zero or below,
		// division truncates toward zero, every part is at most 0, and the text is empty.
		String countDownText = (hours > 0 ? (hours + "时") : "")
				+ (minutes > 0 ? (minutes + "分") : "")
				+ (s > 0 ? (s + "秒") : "");
		// An expired window returns "" rather than the prefix on its own, which leaves the
		// countdown view blank.
		return TextUtils.isEmpty(countDownText) ? "" : "剩余时间"
				+ countDownText;
	}

	private String getOrderStatus() {
		return orderDetail.getOrderStatus();
	}

	/**
	 * Slot 0 is for refund or after-sale, slot 1 for logistics or cancel, and slot 2 for confirm,
	 * comment, rebuy or pay. In each slot the earlier test wins. For example, SHIPPED's
	 * REFUND|LOGISTICS|CONFIRM_RECEIPT fills all three slots with refund, track and confirm.
	 */
	private TextActionBinder[] buildActionButtons(int flags) {
		TextActionBinder[] actionBinders = new TextActionBinder[3];

		if ((flags & FLAG_REFUND) == FLAG_REFUND) {
			actionBinders[0] = new RefundAction(btnFirst, "退款");
		} else if ((flags & FLAG_AFTER_SALE) == FLAG_AFTER_SALE) {
			actionBinders[0] = new ContactServiceAction(btnFirst, "申请售后");
		}
		
		if ((flags & FLAG_LOGISTICS) == FLAG_LOGISTICS) {
			actionBinders[1] = new TrackDeliveryAction(btnSecond, "查看物流");
		} else if ((flags & FLAG_CANCEL) == FLAG_CANCEL) {
			actionBinders[1] = new CancelOrderAction(btnSecond, "取消订单");
		}

		if ((flags & FLAG_CONFIRM_RECEIPT) == FLAG_CONFIRM_RECEIPT) {
			actionBinders[2] = new ConfirmReceiptAction(btnThird, "确认收货");
		} else if ((flags & FLAG_COMMENT) == FLAG_COMMENT) {
			actionBinders[2] = new CommentAction(btnThird, "评价");
		} else if ((flags & FLAG_REBUY) == FLAG_REBUY) {
			actionBinders[2] = new ReorderAction(btnThird, "再来一单");
		} else if ((flags & FLAG_PAY) == FLAG_PAY) {
			actionBinders[2] = new PayAction(btnThird, "付款");
		}
		return actionBinders;
	}

	/**
	 * Sets the status image and text as a side effect and returns the action bits. An unknown
	 * status, CANCELLED, REFUNDED and CLOSED all return 0, which leaves every slot empty.
	 */
	private int applyStatus(String orderStatus) {
		int flags = 0;
		// Hidden first, so only WAIT_FOR_PAY shows the countdown. Hiding it also stops the tick
		// loop, because dispatchMessage reschedules only while the view is visible.
		tvCountDown.setVisibility(View.GONE);
		if (SKOrderStatus.PAYED.getValue().equals(orderStatus)) {// 付款，待发货
			ivStatusImage.setImageResource(R.drawable.ic_order_to_be_delivered);
			
			// A non-empty refund status shows the refund-in-progress label and leaves flags at 0, so no
			// action button is bound.
			if(!TextUtils.isEmpty(orderDetail.getRefundStatus())){
				tvStatusText.setText("待发货（退款中）");
			} else {
				tvStatusText.setText("待发货");
				flags = FLAG_REFUND;
			}
			
		} else if (SKOrderStatus.SHIPPED.getValue().equals(orderStatus)) {// 已发货，待收货
			ivStatusImage.setImageResource(R.drawable.ic_order_to_be_received);
			tvStatusText.setText("卖家已发货");
			// 退款--查看物流--确认收货
			flags = FLAG_REFUND | FLAG_LOGISTICS | FLAG_CONFIRM_RECEIPT;
		} else if (SKOrderStatus.DELIVERED.getValue().equals(orderStatus)) {// 已收货
			ivStatusImage.setImageResource(R.drawable.ic_order_received);
			tvStatusText.setText("已收货");
			// 售后--查看物流--评价（未评价时）
			 boolean isCommented = NumberUtils.booleanValue(orderDetail.getHasCommented());
			 // A commented order drops FLAG_COMMENT, which leaves slot 2 empty. An order not yet
			 // commented gets the comment button there.
			 flags = FLAG_AFTER_SALE |FLAG_LOGISTICS
					 | (isCommented ? 0 : FLAG_COMMENT);
		} else if (SKOrderStatus.CANCELLED.getValue().equals(orderStatus)) {// 已关闭
			ivStatusImage.setImageResource(R.drawable.ic_order_close);
			tvStatusText.setText("交易关闭");
		} else if (SKOrderStatus.REFUNDED.getValue().equals(orderStatus)) {// 已退款
			ivStatusImage.setImageResource(R.drawable.ic_order_close);
			tvStatusText.setText("退款成功，交易关闭");
		}else if (SKOrderStatus.DONE.getValue().equals(orderStatus)) {// 完成
			ivStatusImage.setImageResource(R.drawable.ic_order_complete);
			tvStatusText.setText("交易完成");
			// 售后--查看物流--再来一单
			flags = FLAG_AFTER_SALE | FLAG_LOGISTICS | FLAG_REBUY;
		} else if (SKOrderStatus.CLOSED.getValue().equals(orderStatus)) {// 退款
			ivStatusImage.setImageResource(R.drawable.ic_order_refunds);
			tvStatusText.setText("退款成功，交易关闭");
		} else if (SKOrderStatus.WAIT_FOR_PAY.getValue().equals(orderStatus)) {// 等待支付
			ivStatusImage.setImageResource(R.drawable.ic_order_countdown);
			tvStatusText.setText("等待支付");
			tvCountDown.setVisibility(View.VISIBLE);
			tvCountDown.setText(buildCountdownText());
			// Clearing any pending tick before posting keeps one chain of ticks running, even when
			// the order reloads while waiting for payment.
			handler.removeMessages(MSG_COUNT_DOWN);
			handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
			// 付款--取消订单
			flags = FLAG_PAY | FLAG_CANCEL;
		}
		return flags;
	}
	
    /**
     * Each tick redraws the countdown and posts the next tick one second later, only while the
     * countdown is visible.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if(msg.what == MSG_COUNT_DOWN) {
        	if(tvCountDown.getVisibility() == View.VISIBLE) {
	        	String countDown = buildCountdownText();
	        	tvCountDown.setText(countDown);
	        	handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        	}
        }
    }

	@Override
    public boolean hasRefreshLayout(){
    	return true;
    }
	
    @Override
    protected boolean canLoadMore(){
    	return false;
    }

	/**
	 * The delivery row opens the same logistics list as the track action.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.ll_delivery) {
			Bundle data = new Bundle();
			// Passes the order id from the loaded detail under "order_id", not the intent's orderId.
			data.putString("order_id", orderDetail.getOrderId());
			ActivityNavigator.startActivity(host, DeliveryListActivity.class, data);
		}
	}

	/**
	 * orderId is read here; beginLoading sends it to the presenter, so the presenter has to exist
	 * before the first load.
	 */
	@Override
	protected void initData() {
		super.initData();
		orderPresenter = new FirmBusinessPresenter(this);
		orderId = getIntent().getStringExtra("order_id");
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTopBarCenterText("订单详情");
		setTopBarRightImage(R.drawable.ic_consultants);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps the previous orderId when the new intent carries none, and reloads in both cases.
		if (intent.hasExtra("order_id")) {
			orderId = intent.getStringExtra("order_id");
		}
		beginLoading();
	}
	
	@Override
	protected ArrayList createRegisteredObjects() {
		ArrayList eventHandlers = new ArrayList();
		// Any GroupEvent reloads this order, including the events this screen posts after its own
		// cancel, confirm or refund.
		eventHandlers.add(new GroupEvent(){
			@Override
			public void onEventMainThread(GroupEvent event){
				super.onEventMainThread(event);
				OrderDetailActivity.this.beginLoading();
			}
		});
		return eventHandlers;
	}

	/**
	 * Asks for a yes or no first. Only yes sends the cancel request, and its result returns to
	 * setResultData under the cancelOrder dataset.
	 */
	class CancelOrderAction extends TextActionBinder {

		public CancelOrderAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void onItemClick() {
			new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
        	.setContentText("你是否要取消该订单?")
			.setNoButton("否", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
				}
			})
			.setYesButton("是", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					orderPresenter.cancelOrder(orderId);
				}
			})
			.show();
		}
	}

	/**
	 * Opens the logistics list for the loaded order's id.
	 */
	class TrackDeliveryAction extends TextActionBinder {

		public TrackDeliveryAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void onItemClick() {
			Bundle data = new Bundle();
			data.putString("order_id", orderDetail.getOrderId());
			ActivityNavigator.startActivity(host, DeliveryListActivity.class, data);
		}
	}

	/**
	 * Drawn with the gold text and border, like the comment, reorder and pay actions.
	 */
	class ConfirmReceiptAction extends TextActionBinder {

		public ConfirmReceiptAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void bindView() {
			super.bindView();
			if (textView != null) {
				textView.setTextColor(getColorById(R.color.theme_golden));
				textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
			}
		}

		@Override
		public void onItemClick() {
			new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
			.setContentText("你确定要收货吗?")
			.setNoButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
				}
			})
			.setYesButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					// The result comes back through setResultData under completeBOrder, which on
					// code 1 reloads the order.
					orderPresenter
					.completeBOrder(orderId);
				}
			}).show();
		}
	}

	/**
	 * Passes the order id with the target's name and image to the comment screen.
	 */
	class CommentAction extends TextActionBinder {

		public CommentAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void bindView() {
			super.bindView();
			if (textView != null) {
				textView.setTextColor(getColorById(R.color.theme_golden));
				textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
			}
		}

		@Override
		public void onItemClick() {
			Bundle data = new Bundle();
			data.putString("order_id", orderId);
			data.putString("name", orderDetail.getTargetName());
			data.putString("image", orderDetail.getTargetImage());
			ActivityNavigator.startActivity(host, CommentOrderActivity.class, data);
		}
	}

	/**
	 * Starts a new order for the same target and cooperate id, with quantity fixed at 1.
	 */
	class ReorderAction extends TextActionBinder {

		public ReorderAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void bindView() {
			super.bindView();
			if (textView != null) {
				textView.setTextColor(getColorById(R.color.theme_golden));
				textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
			}
		}

		@Override
		public void onItemClick() {
			// Reorder goes ahead only when isValid is exactly "1". Any other value, null included,
			// shows the expired message, worded by whether the target type is a single product item.
			if(!"1".equals(orderDetail.getIsValid())){
				String orderTargetType = orderDetail.getTargetType();
				String confirmMessage = ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(orderTargetType)?"该项目已失效":"该方案已失效";
				//提示
				new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM)
				.setContentText(confirmMessage)
				.setSingleButton()
				.setConfirmButton(R.string.sure, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
			} else {
				// The confirm screen receives a one-element list serialized as JSON under the
				// "data" key.
				List<BOrderItem> items = new ArrayList<BOrderItem>();
				BOrderItem confirmOrderItem = new BOrderItem();
				confirmOrderItem.setTargetId(orderDetail.getTargetId());
				confirmOrderItem.setTargetType(orderDetail.getTargetType());
				confirmOrderItem.setQuantity(1);
				confirmOrderItem.setCooperateId(orderDetail.getCooperateId());
				items.add(confirmOrderItem);
				Bundle data = new Bundle();
				data.putString("data", JsonUtils.toJson(items));
				ActivityNavigator.startActivity(host, ConfirmOrderActivity.class, data);
			}
		}
	}

	/**
	 * Passes the order id and, once loaded, the pay amount as a string, so a null amount is sent
	 * as "null".
	 */
	class PayAction extends TextActionBinder {

		public PayAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void bindView() {
			super.bindView();
			if (textView != null) {
				textView.setTextColor(getColorById(R.color.theme_golden));
				textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
			}
		}

		@Override
		public void onItemClick() {
			Bundle data = new Bundle();
			data.putString("order_id", orderId);
			if(orderDetail != null){
				data.putString("amount", orderDetail.getPayAmount() + "");
			}
			ActivityNavigator.startActivity(host, PayActivity.class, data);
		}
	}

	/**
	 * Opens the same chat as the top-bar button for after-sale help.
	 */
	class ContactServiceAction extends TextActionBinder {

		public ContactServiceAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void onItemClick() {
			Bundle data = new Bundle();
			data.putString("userId", "CS0001");
			data.putString("title", "星禾客服");
			ActivityNavigator.startActivity(host, ShopKeeperEMChatActivity.class, data);
		}
	}
	
	/**
	 * Built in slot 0 whenever FLAG_REFUND is set, that is for PAYED orders without a refund
	 * status and for SHIPPED orders.
	 */
	class RefundAction extends TextActionBinder {

		public RefundAction(TextView textView, String text) {
			super(textView, text);
		}

		@Override
		public void onItemClick() {
			String orderStatus = orderDetail.getOrderStatus();
			// Only a paid, not yet shipped order gets an in-app refund request, which is sent with
			// the loaded order id rather than orderId. Any other status shows the maker's phone number (firm tel)
			// instead; SHIPPED also sets the refund flag, so it lands here.
			if (SKOrderStatus.PAYED.getValue().equals(orderStatus)) {// 付款，待发货
				// 申请退款
				new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
				.setContentText("你是否要申请退款?")
				.setNoButton("否", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				})
				.setYesButton("是", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
						// The result returns to setResultData under refundBOrder.
						orderPresenter.refundBOrder(orderDetail.getOrderId());
					}
				})
				.show();
				
			} else {
				// 联系厂商退款
				new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
				.setContentText(
						"请联系厂商协商退款" +
								"\n联系电话:" + orderDetail.getFirmTel())
				.setNoButton("取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				})
				.setYesButton("呼叫", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
						RequestOptions params = new RequestOptions();
		            	params.failureHandler = new RequestOptions.FailureHandler(){
							@Override
							public boolean handle(RetrofitError retrofitError, RequestOptions requestParams) {
								return true;
							}
						};
		    			// Calls the number only after the CALL_PHONE permission is granted, using
		    			// request code 12; the callback handles only the granted case.
		    			PermissionUtils.requestPermission(host, Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
		    				@Override
		    				public void onGranted() {
				                host.callPhone(orderDetail.getFirmTel());
		    				}
		    			});
					}
				})
				.show();
			}
		}
	}


}
