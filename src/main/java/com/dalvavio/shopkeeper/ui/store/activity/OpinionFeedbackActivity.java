/*
 * Collects free-text feedback. The top bar's right button checks that the text is not empty and
 * asks for confirmation; a yes sends a Feedback holding the user's id and the text through
 * AppPresenter. The reply arrives in setResultData. Status 1 shows a success dialog whose OK
 * button closes the page, and status 2 shows a retry toast.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.AppPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;

import io.swagger.client.model.Feedback;

/**--------------------------------
 * <p/>
 * 意见反馈
 * --------------------------------
 */

public class OpinionFeedbackActivity extends ShopKeeperBaseActivity {

    private EditText feedbackInput;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_opinion_feedback);

        setTopBarRightTextRes(R.string.submit);
        setTopBarCenterText("意见反馈");
    }

    @Override
    protected void initViews() {
        feedbackInput = (EditText) findView(R.id.et_opinion_feedback_context);
    }

    @Override
    protected String getPageName() {
        return "feedback";
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onClickTopBarRight() {

        // isEmpty does not trim, so input made only of spaces or line breaks passes and is sent.
        if (feedbackInput.getText().toString().isEmpty()) {
            showLongToast("请输入您的宝贵意见,让我们给您提供更贴心更完美的服务吧");
            return;
        }


        // Both buttons dismiss the dialog themselves; only yes goes on to submit.
        new ShopKeeperAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
                .setContentText("是否提交意见反馈?")
                .applyStyle()
                .setYesButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        submitFeedback();
                    }
                })
                .setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    private void submitFeedback() {
        // The text is read again at submit time, so it is whatever the field holds when yes is
        // tapped; the uid fills the Feedback id field.
        int shopkeeperId = MNJApplication.getUid();
        String feedbackContext = feedbackInput.getText().toString();
        Feedback requestData = new Feedback();
        requestData.setId(shopkeeperId);
        requestData.setContent(feedbackContext);
        // A new presenter is created for each submit, built with this activity, whose
        // setResultData handles the reply.
        new AppPresenter(this).sendFeedback(requestData);
    }

    @Override
    public void setResultData(String requestTag, Object data) {
        if (requestTag.equalsIgnoreCase(Constants.REQUEST_TYPE.OPINION_FEED_BACK.toString())) {
            // The payload must be a numeric string; statuses other than 1 and 2 are ignored and
            // the page stays open.
            int status = Integer.valueOf((String) data);
            switch (status) {
                case 1:
                    new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM)
                            .setContentText("您的意见已成功提交，示例团队会尽快处理！")
                            .applyStyle()
                            .setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The page closes only from this dialog's OK button, after the
                                    // dialog has been dismissed.
                                    finish();
                                }
                            })
                            .show();
                    break;
                case 2:
                    showLongToast("网络有点儿不给力哦，请稍后重试一下");
                    break;
            }
        }
    }
}
