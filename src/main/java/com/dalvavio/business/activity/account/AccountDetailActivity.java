/*
 * Shows one cash record passed as JSON in the "data" extra and lets the user delete it.
 * initListeners parses the record, fills the views and requests extra details for it. The reply
 * under getCashDetailsById fills in the account type. The top-bar delete action asks for
 * confirmation and calls dropCashDetails. The reply under dropCashDetailsById returns the record's
 * id with RESULT_OK and then finishes.
 */
package com.dalvavio.business.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.CashDetails;
import io.swagger.client.model.CashItem;

public class AccountDetailActivity extends BusinessBaseActivity {
  public static final int REQUEST_CODE = 80;
  private FinanceApi accountPresenter;
  private TextView amountView;
  private TextView payTimeView;
  private TextView typeView;
  private TextView remarksView;
  private TextView titleView;
  private TextView typeNameView;
  private int iconSize;
  private String dataJson;
  private CashItem accountDetail;
  private ImageView iconView;
  private CashDetails cashDetail;

  @Override
  protected void initLayout() {
    super.initLayout();
    setContentView(R.layout.activity_account_detail);
  }

  @Override
  protected void initViews() {
    super.initViews();
    accountPresenter = new FinanceApi(this);
    amountView = (TextView) findViewById(R.id.chongzhi_account);
    payTimeView = (TextView) findViewById(R.id.pay_time);
    typeNameView = findView(R.id.tv_type_name);
    typeView = (TextView) findViewById(R.id.account_type);
    remarksView = (TextView) findViewById(R.id.remarks);
    titleView = (TextView) findViewById(R.id.item_title);
    iconView = (ImageView) findViewById(R.id.item_icon);
    setTopBarTitle("详情");
    setTopBarRightText("删除");
  }

  @Override
  public void onClickTopBarRight() {
    super.onClickTopBarRight();
    new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO).setContentRes(R.string
        .delete_current_item)
        .setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            int uid = MNJBaseApplication.getUid();
            // accountDetail is the record parsed in initListeners; the delete is made for the
            // current uid and that record's id.
            int id = accountDetail.getId();
            accountPresenter.dropCashDetails(uid,id);
          }
        }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).show();
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // 23 dp converted to pixels, used as the square size for the resized icon URL.
    iconSize = DensityUtils.dip2px(activity, 23);
    dataJson = getIntent().getStringExtra("data");
    accountDetail = JsonUtils.fromJson(dataJson, CashItem.class);
    // The icon is either an "r,g,b" colour or an image URL
    if (accountDetail.getIcon().contains(",")){
      // For example, "255,128,0" gives Color.rgb(255, 128, 0). At least three comma-separated
      // integers are required, or the parse or indexing throws.
      String[] colorStr=accountDetail.getIcon().split(",");
      int r=Integer.parseInt(colorStr[0]);
      int g=Integer.parseInt(colorStr[1]);
      int b=Integer.parseInt(colorStr[2]);
      ColorDrawable colorDrawable=new ColorDrawable(Color.rgb(r,g,b));
      iconView.setImageDrawable(colorDrawable);
      // The first character of the name is shown over the colour swatch, which requires a
      // non-empty name.
      typeNameView.setText(accountDetail.getName().substring(0,1));
    }else{
      // Image icons are requested at iconSize by iconSize, show the default picture while loading
      // or on error, and are tagged with the context.
      String url = ImageUrlUtils.getResizedUrl(accountDetail.getIcon(), iconSize, iconSize);
      PicassoManager.from(getContext()).load(url).placeholder(R.drawable.icon_default_picture)
          .error(R.drawable.icon_default_picture)
          .fit()
          .tag(getContext())
          .into(iconView);
    }

    titleView.setText(accountDetail.getName());
    amountView.setText(accountDetail.getAmount());
    if (accountDetail.isIncome()){
      // Income amounts are drawn in dark grey; other amounts keep the layout's colour.
      amountView.setTextColor(Color.parseColor("#333333"));
    }
    payTimeView.setText(accountDetail.getPayTime());
    remarksView.setText(accountDetail.getRemarks());
    accountPresenter.loadCashDetails(MNJBaseApplication.getUid(),accountDetail.getId());
  }

  @Override public boolean isTopBarRightShown() {
    return true;
  }

  @Override
  public void setResultData(String key, Object value) {
    super.setResultData(key, value);
    // The two key checks are independent and case-insensitive, so each reply is handled by
    // whichever one matches.
    if (key.equalsIgnoreCase(Constants.DATASET_TYPE.FINANCE_API.getCashDetailsById.toString())){
      cashDetail = (CashDetails) value;
      typeView.setText(cashDetail.getAccountType());
    }
    if (key.equalsIgnoreCase(Constants.DATASET_TYPE.FINANCE_API.dropCashDetailsById.toString())){
      showToast("删除成功");
      Intent intent=new Intent();
      // The caller receives the deleted record's id as an int under "id".
      intent.putExtra("id",accountDetail.getId().intValue());
      setResult(RESULT_OK,intent);
      finish();

    }
  }
}
