/*
 * Shows a full-height shortcut panel whose menu drops in with an overshoot and whose button turns
 * 90 degrees shortly after each resume. Each entry opens another screen and closes the panel at
 * once through super.finish(). The button instead goes through the overridden finish(), which
 * turns the button back and closes only when that animation ends. The view fields are filled in
 * initViews and read by initData, onResume and finish, so those must run after it.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dalvavio.business.activity.UnknownCustomerConsumeActivity;
import com.dalvavio.business.activity.recordcard.RecordCardAccountActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerDetailActivity;
import com.dalvavio.shopkeeper.ui.activity.menu.rememberappointment.RememberAppointmentActivity;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.ShopItem;

public class InputDialogActivity extends MnjBaseActivity {
	private View appointView, menuView, recordAccountView;
	private ImageView buttonImage;
	@Override
	protected void initParams() {
		setContentView(R.layout.dialog_short_cut);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		// Stretching the window to full height lets the root view cover the screen, so a tap
		// anywhere outside the entries reaches the root's close handler.
		attr.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attr);
	}

	@Override
	protected void initViews() {
		appointView = findView(R.id.input_appoint_ll);
		menuView = findView(R.id.menu_ll);
		buttonImage = (ImageView) findView(R.id.button_iv);
		recordAccountView = findView(R.id.input_record_account_ll);
	}

	@Override
	protected void initData() {
		findView(R.id.root).setOnClickListener(this);
		appointView.setOnClickListener(this);
		recordAccountView.setOnClickListener(this);
		// Starts the drop-in: translationY goes from minus the margin up to 0 over 300 ms, with
		// values shaped by the evaluator below.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final int margin = DensityUtils.dp2px(host, 50);
				ValueAnimator anim = ObjectAnimator.ofFloat(menuView, "translationY", -margin, 0);
				anim.setDuration(300);
				OvershootEvaluator evaluator = new OvershootEvaluator();;
				// Must be set before the animation runs: with the default 0, time/duration in
				// easeOutBack is 0/0 and every value is NaN. Any nonzero value gives the same
				// curve, because it cancels out.
				evaluator.setDuration(150);
				// The fraction reaching evaluate has already passed through the animator's own
				// interpolator, which is not replaced here.
				anim.setEvaluator(evaluator);
				anim.start();
			}
		});
		findView(R.id.input_custom_ll).setOnClickListener(this);
		findView(R.id.input_card_ll).setOnClickListener(this);
		findView(R.id.input_record_account_ll).setOnClickListener(this);
		buttonImage.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Waits 500 ms, then turns 0 to 90 degrees around the view centre in 200 ms;
				// fill-after keeps the button turned instead of snapping back.
				RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(200);
				animation.setStartOffset(500);
				animation.setInterpolator(new LinearInterpolator());
				animation.setFillAfter(true);
				animation.setFillEnabled(true);
				buttonImage.startAnimation(animation);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// A background tap closes immediately, without the reverse button rotation.
			case R.id.root:// 关闭
				super.finish();
				break;
			case R.id.button_iv:
				// Goes through the overridden finish(), so the panel closes only after the button
				// turns back.
				finish();
				break;
			case R.id.input_appoint_ll:
				ActivityNavigator.startActivity(host ,RememberAppointmentActivity.class);
				// super.finish() skips the reverse rotation, so the panel closes as soon as the
				// next screen is started.
				super.finish();
				break;
			case R.id.input_custom_ll:
				MobclickAgent.onEvent(host, "record_customer");
				Bundle bundle = new Bundle();
				bundle.putInt("shop_id", MNJApplication.getShopId());
				ShopItem item = MNJApplication.getShopItem();
				// The shop name is added only when a current ShopItem exists; the shop id is
				// always sent.
				if(item != null){
					bundle.putString("shop_name",  item.getName());
				}
				ActivityNavigator.startActivityForResult(host, CustomerDetailActivity.class, 432, bundle);
				super.finish();
				break;
			case R.id.input_card_ll:
				// 传单店的 ID
				Bundle bundle2 = new Bundle();
				bundle2.putInt("id", MNJApplication.getShopId());
				bundle2.putString("type", "type_single");
				ActivityNavigator.startActivity(host, RecordCardAccountActivity.class, bundle2);
				super.finish();
				break;
			case R.id.input_record_account_ll:
				Bundle bundle3 = new Bundle();
				bundle3.putInt("id", 0);
				bundle3.putInt("shop_id", MNJApplication.getShopId());
				ActivityNavigator.startActivity(this, UnknownCustomerConsumeActivity.class, bundle3);
				super.finish();
				break;
		}
	}

	@Override
	public void finish() {
		// Reverses the resume turn, from 90 back to 0 degrees in 200 ms, with no start offset.
		RotateAnimation animation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				Logger.verbose("onAnimationStart");
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The actual close happens here, so every call to finish() on this activity is
				// delayed by the 200 ms rotation.
				InputDialogActivity.super.finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Logger.verbose("onAnimationRepeat");
			}
		});
		buttonImage.startAnimation(animation);
	}

	@Override
	protected void overridePageAnimation() {
		// No enter animation for the incoming screen; this panel leaves with push_bottom_out.
		overridePendingTransition(0 ,R.anim.push_bottom_out);
	}


	/**
	 * 向上飘的动画
	 */
	private static class OvershootEvaluator
			implements TypeEvaluator {
		/**
		 * Overshoot constant of the easeOutBack curve; with this value the output runs about 10
		 * percent of the distance past the end before settling.
		 */
		private final float overshoot = 1.70158f;
		float duration = 0;
		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			// The casts assume Float start and end values, as the ofFloat animator supplies.
			return interpolate(fraction, (Float)startValue, (Float)endValue);
		}

		public void setDuration(float duration){
			this.duration = duration;
		}

		public Float interpolate(float fraction, Float startValue, Float endValue) {
			// Scales the fraction up to a time in [0, duration], which easeOutBack divides back
			// down; the end parameter receives the difference endValue - startValue.
			return easeOutBack(duration * fraction,
					startValue,
					endValue - startValue,
					duration);
		}
		Float easeOutBack(float time, Float start, Float end, float duration) {
			// time becomes fraction - 1, running from -1 to 0, and the result is start + change *
			// (t*t*((s+1)*t + s) + 1) with s = overshoot. At fraction 0 this gives start, and at 1
			// it gives start + change. At 0.7, t = -0.3 gives a factor of about 1.080, so a move
			// from -100 to 0 px sits near +8 px, past the end, before settling.
			time = time / duration - 1;
			return (float)(end * ((time)*time*((overshoot + 1.0f) * time + overshoot) + 1.0f) + start);
		}
	}
}
