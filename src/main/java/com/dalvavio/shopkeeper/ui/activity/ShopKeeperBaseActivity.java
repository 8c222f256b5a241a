/*
 * Gives shopkeeper screens no-op lifecycle hooks plus a shared look: toasts drawn from
 * toast_layout, a loading dialog that shows an animated image, and a gray page background.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;

public class ShopKeeperBaseActivity extends MnjBaseActivity {

	/**
	 * Empty hooks let subclasses override only the steps they need.
	 */
	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void showToast(String text) {

		// With no host, nothing is shown and no error is raised.
		if (host != null) {
			Toast toast = Toast.makeText(host, text, Toast.LENGTH_SHORT);
			View view = LayoutInflater.from(host).inflate(R.layout.toast_layout, null);
			TextView textTv = ViewHelper.findView(view, R.id.text_tv);

			textTv.setText(text);

			// The toast keeps its LENGTH_SHORT duration but shows the custom layout with the text.
			toast.setView(view);
			toast.show();
		}
	}

	@Override
	public void showLongToast(String text) {

		if (host != null) {
			Toast toast = Toast.makeText(host, text, Toast.LENGTH_LONG);
			View view = LayoutInflater.from(host).inflate(R.layout.toast_layout, null);
			TextView textTv = ViewHelper.findView(view, R.id.text_tv);

			textTv.setText(text);

			toast.setView(view);
			// OR-ing CENTER with itself is still CENTER, so the long toast sits mid-screen while
			// the short one keeps the default position.
			toast.setGravity(Gravity.CENTER|Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	@Override
	public void showLoadingDialog(String title) {
		// The dialog is built only while the field is null; later calls do nothing, so showing it
		// again depends on the field being reset elsewhere. The title argument is not used.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(host,R.style.style_progress_dialog);
			loadingDialog.setTitle("");
			loadingDialog.setMessage("");
			loadingDialog.setIndeterminate(true);
			// Back cancels the dialog, but touches outside it do not, because of the setting
			// below.
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(null);
			loadingDialog.show();
			ImageView view = (ImageView) LayoutInflater.from(host).inflate(R.layout.dialog_progress_sk, null);
			int width = DensityUtils.dp2px(host, 80);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);

			// Placeholder and error use the same drawable, so that image appears even if loading
			// fails.
			Glide.with(getContext())
					.load(R.drawable.sk_loading)
					.placeholder(R.drawable.sk_loading)
					.error(R.drawable.sk_loading)
					.crossFade()
					.into(view);

			// Replaces the dialog's content with a square image whose sides are dp2px(host, 80).
			loadingDialog.setContentView(view, params);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	protected void onBaseContentReady(FrameLayout base) {
		super.onBaseContentReady(base);
		base.setBackgroundResource(R.color.theme_gray);

		// The recycle_view child is optional and is tinted only when the layout has one.
		View recycleView = base.findViewById(R.id.recycle_view);
		if(recycleView != null)
			recycleView.setBackgroundResource(R.color.theme_gray);
	}
}
