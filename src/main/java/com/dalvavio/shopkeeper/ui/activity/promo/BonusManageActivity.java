/*
 * Entry screen for bonus management, with four links. Two open the editing screens for a directly
 * sent bonus and for a customer-pickup bonus, both with edit set to false. The other two open the
 * shared history list, set to send records or receive records. The two history links are drawn
 * underlined. Every link routes to onClick, which builds the Bundle that each target screen reads.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.utils.ActivityNavigator;

/**
 * 红包管理
 */
public class BonusManageActivity extends ShopKeeperBaseActivity {
  @Override protected void initParams() {
    super.initParams();
    // The layout is set in initParams so it exists before initViews looks up the four views.
    setContentView(R.layout.activity_bonus_manage);
  }

  @Override public boolean isCustomLayout() {
    return true;
  }

  @Override protected void initViews() {
    super.initViews();
    setTopBarCenterText("红包管理");
    TextView sendBonus = (TextView) findView(R.id.tv_send);
    TextView receiverHistroy = (TextView) findView(R.id.tv_receive_history);
    TextView sendBonusExpand = (TextView) findView(R.id.tv_send_expand);
    TextView sendHistory = (TextView) findView(R.id.tv_send_history);
    // setFlags replaces all of the paint's flags with the underline flag alone, which is why
    // anti-aliasing is switched back on right after each call.
    receiverHistroy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    receiverHistroy.getPaint().setAntiAlias(true);//抗锯齿
    sendHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    sendHistory.getPaint().setAntiAlias(true);//抗锯齿
    sendBonusExpand.setOnClickListener(this);
    sendHistory.setOnClickListener(this);
    receiverHistroy.setOnClickListener(this);
    sendBonus.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_send:
        // The target screen reads the keys edit, id, title and type. The type string here matches
        // the one CommonBonusActivity uses to load and tag its promotion.
        Bundle b = new Bundle();
        b.putBoolean("edit", false);
        b.putInt("id", 1);
        b.putString("title", "发红包");
        b.putString("type", "SHOP-DEFINE-DIRECT-SEND-BONUS");
        ActivityNavigator.startActivity(host,CommonBonusActivity.class,b);
        break;
      case R.id.tv_receive_history:
        Bundle bundle = new Bundle();
        bundle.putInt("type", CommonBonusHistoryActivity.TYPE_RECEIVE);
        ActivityNavigator.startActivity(host,CommonBonusHistoryActivity.class,bundle);
        break;
      case R.id.tv_send_expand:
        Bundle b1 = new Bundle();
        b1.putBoolean("edit", false);
        b1.putInt("id", 1);
        b1.putString("title", "拓客红包");
        b1.putString("type", "SHOP-DEFINE-CUSTOMER-PICK-BONUS");
        // This link starts its screen for a result with request code 100, unlike the other three
        // links.
        ActivityNavigator.startActivityForResult(host,CustomerDevelopBonusActivity.class,100,b1);
        break;
      case R.id.tv_send_history:
        Bundle b2 = new Bundle();
        b2.putInt("type", CommonBonusHistoryActivity.TYPE_SEND);
        ActivityNavigator.startActivity(host,CommonBonusHistoryActivity.class,b2);
        break;
    }
  }
}
