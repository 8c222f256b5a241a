/*
 * Form for recording an offline consumption by a customer without an account, for the shop given
 * by the "shop_id" extra. loadInitialData creates a fresh OfflineConsume dated today and pushes it
 * under the "init" key, which isDataResult reports as the detail result. Choosing a project or
 * beautician opens a picker for a result, and onActivityResult copies the choice into the bean and
 * pushes it again to redraw the rows. onCreate submits the bean through ConsumePresenter, and a
 * reply with status 1 shows its message and closes the screen.
 */
package com.dalvavio.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.activity.shop.ShopSortedItemListActivity;
import com.dalvavio.business.bean.order.AmountItem;
import com.dalvavio.business.bean.order.BeauticianItem;
import com.dalvavio.business.bean.order.NameItem;
import com.dalvavio.business.bean.order.PhoneItem;
import com.dalvavio.business.bean.order.ProjectItem;
import com.dalvavio.business.bean.order.RemarkItem;
import com.dalvavio.business.bean.order.ServiceDateItem;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.OfflineConsume;

import java.util.ArrayList;
import java.util.List;

public class UnknownCustomerConsumeActivity extends BaseDetailActivity<OfflineConsume> {

  public static final String ACTION_CHOOSE_ITEM = "RECEIVE_CHOOSE_ITEM";
  public static final String ACTION_CHOOSE_BEAUTICIAN = "RECEIVE_CHOOSE_BEAUTICIAN";
  private static final int REQUEST_CHOOSE_ITEM = 100;
  private static final int REQUEST_CHOOSE_BEAUTICIAN = 101;
  private static final String INIT_KEY = "init";
  private int shopId;
  private ConsumePresenter consumePresenter;

  @Override
  protected void initViews() {
    super.initViews();
    setTopBarTitle("记零账");
  }

  @Override
  public void loadInitialData() {
    super.loadInitialData();
    this.bean = new OfflineConsume();
    bean.setServiceDate(DateUtil.getTodayDate());
    setResultData(INIT_KEY, bean);
  }

  @Override
  protected List buildItems(OfflineConsume store) {
    List models = new ArrayList();
    ProjectItem projectName = new ProjectItem(bean);
    projectName.setEnabled(true);
    projectName.setOptional(false);
    models.add(projectName);
    AmountItem amount = new AmountItem(bean);
    amount.setEnabled(true);
    amount.setOptional(false);
    models.add(amount);
    BeauticianItem beautician = new BeauticianItem(bean);
    beautician.setEnabled(true);
    beautician.setOptional(false);
    models.add(beautician);
    ServiceDateItem serviceDate = new ServiceDateItem(bean);
    serviceDate.setEnabled(true);
    // The date row starts dirty and not yet validated, even though loadInitialData has already
    // filled in today's date.
    serviceDate.setValidated(false);
    serviceDate.setDirty(true);
    serviceDate.setOptional(false);
    models.add(serviceDate);

    models.add(new ValueItem(bean));

    NameItem nameItem = new NameItem(bean);
    nameItem.setOptional(true);
    nameItem.setEnabled(true);
    models.add(nameItem);
    PhoneItem phoneItem = new PhoneItem(bean);
    phoneItem.setEnabled(true);
    phoneItem.setValidated(false);
    phoneItem.setOptional(true);
    phoneItem.setDirty(true);
    models.add(phoneItem);

    models.add(new ValueItem(bean));

    RemarkItem remarkItem = new RemarkItem(bean);
    remarkItem.setEnabled(true);
    remarkItem.setValidated(false);
    remarkItem.setOptional(true);
    remarkItem.setDirty(true);
    models.add(remarkItem);
    return models;
  }

  @Override
  public void handleAction(String action, Object obj) {
    // Both pickers receive the shop id, and super.handleAction runs for every action, including
    // these two.
    if (ACTION_CHOOSE_ITEM.equals(action)) {
      Bundle bundle = new Bundle();
      bundle.putInt("shop_id", shopId);
      ActivityNavigator.startForResult(this, ShopSortedItemListActivity.class, REQUEST_CHOOSE_ITEM, bundle);
    } else if (ACTION_CHOOSE_BEAUTICIAN.equals(action)) {
      Bundle bundle = new Bundle();
      bundle.putInt("shop_id", shopId);
      ActivityNavigator.startForResult(this, ShopBeauticianListActivity.class, REQUEST_CHOOSE_BEAUTICIAN, bundle);
    }
    super.handleAction(action, obj);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are applied, so a cancelled picker leaves the bean unchanged.
    if (requestCode == REQUEST_CHOOSE_ITEM && resultCode == Activity.RESULT_OK) {
      // The item picker returns "id", "name" and "type" extras; a missing id becomes 0.
      int id = data.getIntExtra("id", 0);
      String name = data.getStringExtra("name");
      String type = data.getStringExtra("type");
      bean.setItemId(id);
      bean.setItemName(name);
      bean.setItemType(type);
      // Pushing the bean again under the init key makes the form show the new choice.
      setResultData(INIT_KEY, bean);
    } else if (requestCode == REQUEST_CHOOSE_BEAUTICIAN
        && resultCode == Activity.RESULT_OK) {
      String beauticianJson = data.getStringExtra("data");
      // The beautician picker returns its selection as JSON under "data", which is parsed here
      // into a BeauticianSimpleItem.
      BeauticianSimpleItem beautician = JsonUtils.fromJson(beauticianJson, BeauticianSimpleItem.class);
      bean.setBeauticianId(beautician.getId());
      bean.setBeauticianName(beautician.getName());
      setResultData(INIT_KEY, bean);
    }
  }

  // Submits the entered record for the shop
  @Override
  protected void onCreate() {
    super.onCreate();
    consumePresenter.addUnknownCustomerConsume(shopId, bean);
  }

  @Override
  public void onDataLoaded(String key, Object value) {
    super.onDataLoaded(key, value);
    // The submit reply arrives under the addUnknownCustomerConsume key. Any status other than 1
    // leaves the form open with no tip.
    if (Constants.DATASET_TYPE.SHOP_API.addUnknownCustomerConsume.toString().equals(key)) {
      ApiResult ret = (ApiResult) value;
      if (ret.getStatus()==1){
        showTip(ret.getMessage());
        finish();
      }
    }
  }

  @Override
  protected boolean isDataResult(String key) {
    return INIT_KEY.equals(key);
  }

  @Override
  protected void initArgs() {
    super.initArgs();
    // shopId defaults to 0 when the extra is absent.
    shopId = getIntent().getIntExtra("shop_id", 0);
    consumePresenter = new ConsumePresenter(this);
  }
}
