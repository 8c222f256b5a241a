/*
 * Dialog-styled screen that deducts an amount from one card, which it receives as JSON. initData
 * reads the extras. initViews parses the card, shows its recharge and bonus balances, and in the
 * beautician package fills in the current beautician by reflection. The service item and the
 * beautician are chosen in two child activities whose results arrive in onActivityResult.
 * Confirming builds a CardConsumer and sends it through ShopPresenter in the shopkeeper package,
 * or through BeauticianPresenter otherwise. On success it posts CardRefreshEvent. On a
 * RetrofitError it shows the server's message and can resubmit with confirm set.
 */
package com.dalvavio.business.activity.detail.customer;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.event.CardRefreshEvent;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardConsumer;

import java.lang.reflect.Method;

import retrofit.RetrofitError;

public class DeductCardDialogActivity extends BusinessBaseActivity {

	private EditText inputEt;
	private View chooseItemEt;
	private int customerId;

	private static final int REQUEST_CHOOSE_ITEM = 100;
	private static final int REQUEST_CHOOSE_BEAUTICIAN = 101;
	private int shopId;
	private ShopPresenter cardsPresenter;
	private BeauticianPresenter consumePresenter;
	private String cardData;
	private Card card;
	/**
	 * Switched by the two checkboxes in bindCheckBoxes. It stays 0 when they are hidden or
	 * untouched.
	 */
	private int chargeType = 0;// 充值消费类型 1 为赠送金额，0为 充值金额
	/**
	 * Starts empty and is filled by reflection or by the beautician chooser. Its id is sent with
	 * every submit.
	 */
	private BeauticianSimpleItem beautician = new BeauticianSimpleItem();
	private TextView beauticianEt;
	private TextView serviceNameEt;

	@Override
	protected void initData() {
		super.initData();
		setContentView(R.layout.activity_deduct_recharge_card_dialog);
		cardsPresenter = new ShopPresenter(this);
		consumePresenter = new BeauticianPresenter(this);
		customerId = getIntent().getIntExtra("id", 0);
		cardData = getIntent().getStringExtra("data");
		shopId = getIntent().getIntExtra("shop_id", 0);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full screen width
		// and is only as tall as its content.
		getWindow().setLayout(-1, -2);
	}

	@Override
	protected void initViews() {
		super.initViews();

		serviceNameEt = (TextView) findView(R.id.service_name_et);
		beauticianEt = (TextView) findView(R.id.et_choose_beautician);
		findViewById(R.id.fl_choose_beautician).setOnClickListener(this);
		findViewById(R.id.fl_choose_item).setOnClickListener(this);
		inputEt = (EditText) findView(R.id.input_et);
		TextView desc = (TextView) findView(R.id.tv_desc);
		TextView no = (TextView) findView(R.id.no);
		TextView yes = (TextView) findView(R.id.yes);
		chooseItemEt = findView(R.id.choose_item_et);
		LinearLayout ll_cb = (LinearLayout) findView(R.id.ll_cb);
		try {
			TypeToken<Card> typeToken = new TypeToken<Card>() {
			};
			// Parses the card JSON with the application's shared Gson.
			card = MNJBaseApplication.getGson().fromJson(cardData, typeToken.getType());
		} catch (JsonSyntaxException e1) {
			e1.printStackTrace();
		}
		// The balance-source checkboxes appear only when the bonus balance is non-zero.
		if (card.getBonusLeft().doubleValue() != 0.0) {
			ll_cb.setVisibility(View.VISIBLE);
		} else {
			ll_cb.setVisibility(View.GONE);
		}
		CheckBox cb_gift = (CheckBox) findView(R.id.cb_gift);
		CheckBox cb_recharge = (CheckBox) findView(R.id.cb_charge);

		chooseItemEt.setOnClickListener(this);
		no.setOnClickListener(this);
		yes.setOnClickListener(this);
		desc.setText("充值剩余金额 : " + NumberUtils.formatTwoDecimals(card.getRechargeLeft().doubleValue()) + "元,赠送剩余金额 : " + NumberUtils.formatTwoDecimals(card.getBonusLeft().doubleValue()) + "元");
		bindCheckBoxes(cb_gift, cb_recharge);
		// Beautician builds preselect the signed-in beautician. Other builds pick one with the
		// chooser.
		if (PackageName.PACKAGE_BEAUTICIAN.getValue().equals(MNJBaseApplication.getPackageNameName())) {
			fillBeauticianInfo();
		}
		beauticianEt.setText(beautician.getName());
	}

	private void fillBeauticianInfo() {
		//通过反射获取美容师id和美容师信息
		Application app = getApplication();
		Class<? extends Application> aClass = app.getClass();
		try {
			// getId and getBeauticianProfile are looked up on the application's runtime class. Any
			// failure, such as a missing method, a bad cast or a null profile, is caught and
			// leaves the beautician empty or half filled.
			Method getId = aClass.getMethod("getId");
			Integer beauticianId = (Integer) getId.invoke(app);
			beautician.setId(beauticianId);
			Method getBeauticianProfile = aClass.getMethod("getBeauticianProfile");
			BeauticianProfile profile = (BeauticianProfile) getBeauticianProfile.invoke(app);
			beautician.setName(profile.getProfile().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.fl_choose_item:
				Bundle bundle = new Bundle();
				bundle.putInt("shop_id", shopId);
				// The chosen item comes back in onActivityResult under REQUEST_CHOOSE_ITEM.
				ActivityNavigator.startForResult(activity, ChooseDeductItemDialogActivity.class, REQUEST_CHOOSE_ITEM, bundle);
				activity.overridePendingTransition(R.anim.bottom_in, 0);
				break;
			case R.id.no:
				finish();
				activity.overridePendingTransition(R.anim.bottom_out, 0);
				break;
			case R.id.yes:
				if (validateInput()) {
					// The first submit sends confirm as false. Only the dialog shown after a
					// server error resends it with confirm set to true.
					submitDeduct(false);
				}
				break;
			case R.id.fl_choose_beautician:
				Bundle bundle1 = new Bundle();
				bundle1.putInt("shop_id", shopId);
				ActivityNavigator.startForResult(activity, ShopBeauticianListActivity.class, REQUEST_CHOOSE_BEAUTICIAN, bundle1);
				break;
		}
	}

	/**
	 * 提交扣除请求
	 */
	private void submitDeduct(boolean valid) {
		// The amount is sent as the raw text typed in. itemId is the value the item chooser stored
		// on the card.
		CardConsumer consumer = new CardConsumer();
		consumer.setId(card.getId());
		consumer.setCardType(card.getType());
		consumer.setSource(chargeType);
		consumer.setConfirm(valid);
		consumer.setItemName(serviceNameEt.getText().toString());
		consumer.setBeauticianId(beautician.getId());
		consumer.setConsumeAmount(inputEt.getText().toString());
		consumer.setItemId(card.getItemId());
		// The package name decides the endpoint: the shopkeeper app uses consumeCardByUid with the
		// shop id, and other apps use consumeCard with the beautician id.
		if ("com.dalvavio.shopkeeper".equals(MNJBaseApplication.getPackageNameName())) {
			cardsPresenter.consumeCardByUid(shopId, customerId, consumer);
		} else {
			consumePresenter.consumeCard(beautician.getId(), customerId, consumer);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			// Back closes the dialog with a slide-down animation and consumes the key event. Other
			// keys go to the base class.
			case KeyEvent.KEYCODE_BACK:
				finish();
				activity.overridePendingTransition(R.anim.bottom_out, 0);
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	public boolean validateInput() {
		boolean result = false;
		// The item name is checked before the amount, and focus moves to the first empty field.
		// The beautician is not checked.
		if (TextUtils.isEmpty(serviceNameEt.getText().toString())) {
			showToast("请输入项目名称");
			serviceNameEt.requestFocus();
		} else if (TextUtils.isEmpty(inputEt.getText().toString())) {
			showToast("请输入扣除金额");
			inputEt.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	private void bindCheckBoxes(final CheckBox box1, final CheckBox box2) {
		// The two checkboxes act as a radio pair: each one sets chargeType and forces the other to
		// the opposite state. For example, ticking gift sets 1 and unchecks recharge. Recharge's
		// listener then sets 1 again and calls setChecked(true) on gift, which is already checked,
		// so no further callback fires and the loop ends.
		box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chargeType = 1;
				} else {
					chargeType = 0;
				}
				box2.setChecked(!isChecked);
			}
		});
		box2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chargeType = 0;
				} else {
					chargeType = 1;
				}
				box1.setChecked(!isChecked);
			}
		});
	}

	@Override
	public void setResultData(String model, Object data) {
		super.setResultData(model, data);
		// Both deduction endpoints are handled the same way.
		if (model.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.consumeCardByUid.toString())
				|| model.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.consumeCardByUidAndBeautician.toString())) {
			if (data instanceof ApiResult) {
				// CustomerCardsListActivity listens for this event to clear its selection and
				// reload.
				EventBusHelper.post(new CardRefreshEvent());
				showToast("扣除成功");
				finish();
				activity.overridePendingTransition(0, R.anim.bottom_out);
			} else if (data instanceof RetrofitError) {
				// The error body is read as an ApiResult, and its text becomes the dialog message.
				// Accepting resends the deduction with confirm set to true.
				ApiResult result = (ApiResult) ((RetrofitError) data).getBody();
				CustomAlertDialog dialog = new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO);
				dialog.setContentText(result.getResult());
				dialog.setNoButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setYesButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						submitDeduct(true);
					}
				});
				dialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser leaves every field unchanged.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == REQUEST_CHOOSE_ITEM && resultCode == RESULT_OK) {
			String name = data.getStringExtra("name");
			int id = data.getIntExtra("id", 0);
			float price = data.getFloatExtra("price", 0);
			// The amount is filled in only for a positive price. A float such as 58.0f becomes the
			// text "58.0".
			if (price > 0) {
				inputEt.setText(price + "");
			}
			// Stores the chosen item id on the card, where submitDeduct reads it.
			card.setItemId(id);
			boolean isShow = data.getBooleanExtra("isShow", false);
			if (isShow) {
				chooseItemEt.setVisibility(View.VISIBLE);
			} else {
				chooseItemEt.setVisibility(View.GONE);
			}
			// A non-empty name fills the name field. An empty name clears the name and amount and
			// restores the hint, so the user types the item in by hand.
			if (!TextUtils.isEmpty(name)) {
				serviceNameEt.setText(name);
			} else {
				serviceNameEt.setOnClickListener(null);
				serviceNameEt.setText("");
				inputEt.setText("");
				serviceNameEt.setHint("请输入项目名称");
			}
		} else if (requestCode == REQUEST_CHOOSE_BEAUTICIAN && resultCode == RESULT_OK) {
			// The beautician chooser returns the selected beautician as JSON under "data".
			beautician = JsonUtils.fromJson(data.getStringExtra("data"), BeauticianSimpleItem.class);
			beauticianEt.setText(beautician.getName());
		}
	}
}
