package com.dalvavio.support.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.support.R;

/**
 * 
 * 功能：显示等待框的工具类
 * 
 */
public final class ProgressDialogHelper {

	/**
	 * 功能：显示系统默认的带自定义布局的进度条Dialog
	 * 
	 * @param context
	 * @param indeterminate
	 * @param cancelable
	 * @return the dialog, or null when context is null
	 */
	public static ProgressDialog showProgressDialog(Context context, boolean indeterminate, boolean cancelable) {
		return showProgressDialogWithMessage(context, "", indeterminate, cancelable);
	}

	/**
	 * 功能：根据字符串显示进度条Dialog
	 * 
	 * @param context
	 * @param message 
	 * @param indeterminate
	 * @param cancelable
	 * @return the dialog, or null when context is null
	 */
	public static ProgressDialog showProgressDialogWithMessage(Context context, String message, boolean indeterminate, boolean cancelable) {
		// Stays null when context is null, so callers must check the returned value before using
		// it.
		ProgressDialog progressDialog = null;
		if (context != null) {
			progressDialog = new ProgressDialog(context, R.style.style_progress_dialog);
			progressDialog.setTitle("");
			progressDialog.setMessage("");
			progressDialog.setIndeterminate(indeterminate);
			progressDialog.setCancelable(cancelable);
			progressDialog.setOnCancelListener(null);
					
			// The custom layout is applied only after show(). ProgressDialog installs its own
			// content when it is created on first show, which would replace an earlier
			// setContentView.
			progressDialog.show();

			progressDialog.setCanceledOnTouchOutside(false);
			applyDialogLayout(context, progressDialog, message);
		}
		return progressDialog;
	}


	/**
	 * Replaces the dialog's content with the progress layout and shows the
	 * message when it is not empty.
	 * 
	 * @param context
	 * @param progressDialog
	 * @param message
	 */
	public static void applyDialogLayout(Context context, ProgressDialog progressDialog, String message) {
		// Does nothing if either argument is null. With an empty message, the text view keeps the
		// visibility set in the layout.
		if (context != null && progressDialog != null) {
			LinearLayout mDialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
			mDialogLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			if (!TextUtils.isEmpty(message)) {
				TextView mTvLoadingContent = (TextView) mDialogLayout.findViewById(R.id.mTvLoadingContent);
				mTvLoadingContent.setText(message);
				mTvLoadingContent.setVisibility(View.VISIBLE);
			}
			progressDialog.setContentView(mDialogLayout);
		}
	}
}
