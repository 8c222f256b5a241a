/*
 * Dialog screen that sends the shop's choice for a solution whose sales failed. The
 * tv_default_complete, tv_add_sale and tv_refund views send "1", "2" and "3". The "id" and "ids"
 * extras go with the shop id to ShopPresenter.inputSolutionSalesFailChoice. When that action's
 * result arrives, a GroupEvent is posted and the returned message is shown in a confirm dialog,
 * whose button returns RESULT_OK and closes.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.EventBusHelper;

import io.swagger.client.model.ApiResult;

public class ConfirmDialogActivity extends ShopKeeperBaseActivity
{
    private ShopPresenter presenter;
    /**
     * Defaults to 0 when the "id" extra is missing.
     */
    private int id;
    /**
     * Defaults to 0 when the "ids" extra is missing.
     */
    private int ids;

    public static final int REQUEST_CODE_CONFIRM = 456;

    @Override
    protected void initParams()
    {
        super.initParams();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_confirm_results);

        presenter = new ShopPresenter(this);
        id = getIntent().getIntExtra("id", 0);
        ids = getIntent().getIntExtra("ids", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tv_default_complete = (TextView)findView(R.id.tv_default_complete);
        TextView tv_add_sale = (TextView)findView(R.id.tv_add_sale);
        TextView tv_refund = (TextView)findView(R.id.tv_refund);

        tv_default_complete.setOnClickListener(this);
        tv_add_sale.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.tv_default_complete:
                submitChoice("1");
                break;
            case R.id.tv_add_sale:
                submitChoice("2");
                break;
            case R.id.tv_refund:
                submitChoice("3");
                break;
        }
    }

    /**
     * The presenter's reply comes back through setResultData under the
     * inputSolutionSalesFailChoice action.
     */
    private void submitChoice(String choice)
    {
        presenter.inputSolutionSalesFailChoice(MNJApplication.getShopId(), id, ids, choice);
    }

    @Override
    public void setResultData(String action, Object data) {
        super.setResultData(action, data);
        // The action match ignores case. GroupEvent is posted before the dialog opens, so
        // subscribers are notified even if the user never taps confirm.
        if (action.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.inputSolutionSalesFailChoice.toString()))
        {
            EventBusHelper.post(new GroupEvent());
            // The result's data string becomes the dialog text.
            ApiResult result = (ApiResult)data;
            this.showResultDialog(result.getData());

        }
    }

    private void showResultDialog(String message)
    {
        CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM);
        // Confirming dismisses the dialog, sets RESULT_OK and requests the push-bottom-out
        // transition before finishing.
        dialog.setContentText(message).hideTitleBar().setConfirmButton(R.string.sure, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                setResult(Activity.RESULT_OK);
                host.overridePendingTransition(R.anim.push_bottom_out, 0);
                finish();
            }
        }).show();
    }
}
