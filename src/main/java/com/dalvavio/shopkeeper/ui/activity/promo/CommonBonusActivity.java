/*
 * Editing screen for the shop's direct-send bonus promotion, which loads and tags its promotion
 * with one fixed type string. Each bonus entry expands into five list rows: amount, minimum spend,
 * expiry, scope and a footer. Edit mode holds when the base flag is set, when a loaded promotion
 * has no entries, or when any entry's id reads as 0. Edit mode decides whether the add bar shows
 * and which footer buttons appear. Deleting outside the base edit flag saves at once and puts the
 * entry back if the request fails, and a save that leaves no entries closes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketAmountItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketMinSpendItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketExpiryItem;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketScopeItem;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.events.SyncEvent;
import com.dalvavio.shopkeeper.ui.activity.work.SendBonusActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.PromotionBonusDistribute;
import io.swagger.client.model.PromotionDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

/**
 * 普通红包业务设置项
 */
public class CommonBonusActivity extends BaseBonusDetailActivity {

  /**
   * Cleared once the user confirms a delete. After that, an empty loaded promotion no longer gets
   * a blank starter entry.
   */
  private boolean needsDefaultBonus = true;

  @Override
  protected void initViews() {
    super.initViews();
    // The add bar follows edit mode: shown while editing, hidden otherwise.
    if (isEditMode()) {
      setFooterVisible(true);
    } else {
      setFooterVisible(false);
    }
  }

  /**
   * 切换编辑状态时显示或隐藏底部栏
   */
  @Override
  public void setEditMode(boolean editMode) {
    super.setEditMode(editMode);
    if (isEditMode()) {
      setFooterVisible(true);
    } else {
      setFooterVisible(false);
    }
  }

  @Override
  protected void requestDetail() {
    super.requestDetail();
    // Tags the new promotion with the same type string that loadDetail queries.
    promotion.setType("SHOP-DEFINE-DIRECT-SEND-BONUS");
  }

  @Override
  protected void loadItems(List<PromotionBean> list) {
    // Each entry gives a fixed group of five rows, so two entries give ten rows. Each footer
    // LoadMoreItem wraps its entry, which lets the footer handlers cast item back to
    // PromotionBonusDistribute. The entry list is iterated without a null check.
    List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
    for (PromotionBonusDistribute scope : distributes) {
      List scopeItems = new ArrayList<>();
      scopeItems.add(new RedPacketAmountItem(scope));
      scopeItems.add(new RedPacketMinSpendItem(scope));
      scopeItems.add(new RedPacketExpiryItem(scope));
      scopeItems.add(new RedPacketScopeItem(promotion, scope));
      scopeItems.add(new LoadMoreItem(scope));
      list.addAll(scopeItems);
    }
  }

  @Override
  protected void loadDetail() {
    RequestOptions params = new RequestOptions();
    int shopId = MNJApplication.getShopId();
    // The fixed direct-send type is requested with empty request options.
    promoPresenter.getPromotionDetailsByType(shopId, "SHOP-DEFINE-DIRECT-SEND-BONUS", params);
  }

  @Override
  protected void onPromotionLoaded(PromotionDetails promotion) {
    super.onPromotionLoaded(promotion);
    // A missing or empty entry list gets one blank entry and switches to edit mode, unless a
    // delete has already been confirmed on this screen.
    if (promotion != null) {
      List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
      if (distributes == null || distributes.isEmpty()) {
        if (needsDefaultBonus) {
          addEmptyBonus(promotion);
          setEditMode(true);
        }
      }
    }
  }

  @Override
  protected void insertHeader() {
    // With no entries, the header is skipped entirely. Otherwise the base header is inserted.
    if (promotion.getBonusDistributes() == null || promotion.getBonusDistributes().size() == 0) {

    } else {
      super.insertHeader();
    }
  }

  /**
   * An entry whose id reads as 0 through NumberUtils.intValue counts as unsaved and forces edit
   * mode; for example, ids 12 and 0 give true. With no promotion yet, only the base flag counts.
   */
  @Override public boolean isEditMode() {
    if (super.isEditMode()) {
      return true;
    } else if (promotion != null) {
      List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
      if (distributes != null && !distributes.isEmpty()) {
        for (PromotionBonusDistribute distribute : distributes) {
          if (NumberUtils.intValue(distribute.getId()) == 0) {
            return true;
          }
        }
      } else {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void addEmptyBonus(PromotionDetails promotion) {
    // The list is created on first use so the add always has somewhere to go. This method sets
    // only itemType 0 on the new entry.
    List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
    if (distributes == null) {
      distributes = new ArrayList<>();
      promotion.setBonusDistributes(distributes);
    }
    PromotionBonusDistribute distribute = new PromotionBonusDistribute();
    distribute.setItemType(0);
    distributes.add(distribute);
  }

  @Override
  protected void bindFooterViews(LoadMoreItem footer, View... footerViews) {
    // Index 2 is the long button, by the order in which bindFooter passes the views.
    View longButton = footerViews[2];
    PromotionBonusDistribute distribute = (PromotionBonusDistribute) footer.item;
    // 更新长按钮状态
    if (!isEditMode()) {
      String date = distribute.getEndDate();
      if (!TextUtils.isEmpty(date)) {
        if (DateUtil.isNotAfterToday(date)) {
          longButton.setAlpha(0.4f);
        } else {
          longButton.setAlpha(1.0f);
        }
      }
    }
  }

  @Override
  protected int getFooterFlags(LoadMoreItem footer) {
    // The first entry is matched by identity with the list's first element, so the list must be
    // non-empty here. In edit mode, the first entry shows the intro link while its id is 0, and
    // every other case shows only delete. Outside edit mode, each entry shows delete and send.
    if (isEditMode()) {
      if (footer.item == promotion.getBonusDistributes().get(0)) {
        if (NumberUtils.intValue(((PromotionBonusDistribute) footer.item).getId()) == 0) {
          return FLAG_INTRO;
        } else {
          return FLAG_DELETE;
        }
      } else {
        return FLAG_DELETE;
      }
    } else {
      return FLAG_DELETE | FLAG_LONG_BUTTON;
    }
  }

  @Override
  protected void onClickFooterIntro(LoadMoreItem footer) {
    Bundle bundle = new Bundle();
    bundle.putString("data", "红包");
    ActivityNavigator.startActivity(host,ActivityDescriptionActivity.class,bundle);
    // Opens the description screen with a bottom-in enter animation and no exit animation.
    host.overridePendingTransition(R.anim.bottom_in, 0);
  }

  @Override
  protected void onClickFooterIconDelete(LoadMoreItem footer) {
    final PromotionBonusDistribute bonus = (PromotionBonusDistribute) footer.item;
    new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
      .setContentText("确定删除该红包？")
      .setNoButton("取消", null)
      .setYesButton("确定", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          // The flag is cleared as soon as the user confirms, before the entry is looked up.
          needsDefaultBonus = false;
          if (promotion.getBonusDistributes() != null) {
            int index = promotion.getBonusDistributes().indexOf(bonus);
            if (index != -1) {
              promotion.getBonusDistributes().remove(index);
              // super.isEditMode reads only the base flag and skips this class's unsaved-entry
              // rule. Outside that flag, the removal is saved immediately with force true, so
              // errors on other entries do not block it.
              if (!CommonBonusActivity.super.isEditMode()) {
                RequestOptions params = new RequestOptions();
                // extra carries the removed index and entry so the failure handler can put the
                // entry back in its old place. For example, removing index 1 of three entries and
                // then failing reinserts it at 1.
                params.extra = new Object[]{index, bonus};
                params.failureHandler = new RequestOptions.FailureHandler() {

                  @Override
                  public boolean handle(RetrofitError clientError, RequestOptions tag) {
                    Object[] params = (Object[]) tag.extra;
                    List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
                    PromotionBonusDistribute restoreBonus = (PromotionBonusDistribute) params[1];
                    // The entry is restored only if it is not already in the list, so it is not
                    // inserted twice.
                    if (distributes != null
                      && !distributes.contains(restoreBonus)) {
                      distributes.add((Integer) params[0], restoreBonus);
                    }
                    return false;
                  }
                };
                submitPromotion(params, true);
              } else {
                // In base edit mode, the removal stays local and the rows are rebuilt from the
                // promotion.
                setResultData(getDetailDatasetType(), promotion);
              }
            }
          }
        }
      })
      .show();
  }

  @Override
  public void setResultData(String datasetType, Object data) {
    // A save result that leaves no entries ends the screen: it shows a success toast, posts a
    // SyncEvent and finishes, skipping the base handling. Any other result goes to the base class.
    if (Constants.DATASET_TYPE.SHOP_API.savePromotionInShop.toString().equals(datasetType)) {
      List<PromotionBonusDistribute> distributes = promotion.getBonusDistributes();
      if (distributes == null || distributes.isEmpty()) {
        showLongToast("保存成功");
        EventBusHelper.post(new SyncEvent());
        finish();
        return;
      }
    }
    super.setResultData(datasetType, data);
  }

  @Override
  protected void onClickFooterLongButton(LoadMoreItem footer) {
    PromotionBonusDistribute distribute = (PromotionBonusDistribute) footer.item;
    // Sending needs an end date later than today. A missing date and an expired date each get
    // their own toast. Otherwise the entry is passed as JSON to the send screen.
    if (distribute.getEndDate() == null) {
      showLongToast("结束日期未设置");
    } else if (DateUtil.isNotAfterToday(distribute.getEndDate())) {
      showLongToast("您的红包已过期，不能发送喔");
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("data", JsonUtils.toJson(distribute));
      ActivityNavigator.startActivity(this,SendBonusActivity.class,bundle);
    }
  }


  /**
   * 解析选中的服务，写入当前红包的适用范围
   */
  @Override
  protected void parseSelectedIds(JSONArray array) throws JSONException {
    // The selection goes into the entry behind the current scope row. If currentItem is not a
    // scope row, it is written to a new entry that nothing else references.
    PromotionBonusDistribute selectedDistribute = new PromotionBonusDistribute();
    if (currentItem instanceof RedPacketScopeItem) {
      selectedDistribute = (PromotionBonusDistribute) (((RedPacketScopeItem) currentItem).scope);
    }
    List<Integer> ids = selectedDistribute.getIds();
    List<String> names = selectedDistribute.getNames();
    if (ids == null) {
      ids = new ArrayList<>();
    }
    if (names == null) {
      names = new ArrayList<>();
    }
    // The lists are set back on the entry before being cleared, so a list newly created above is
    // the one that gets filled.
    selectedDistribute.setIds(ids);
    selectedDistribute.setNames(names);
    ids.clear();
    names.clear();
    // Each element of array is itself an [id, name] pair. For example, [[3, "A"]] gives ids [3]
    // and names ["A"].
    for (int i = 0, len = array.length(); i < len; i++) {
      JSONArray service = array.getJSONArray(i);
      ids.add(service.getInt(0));
      names.add(service.getString(1));
    }
    // An empty selection is stored as null lists rather than empty ones.
    if (ids.isEmpty()) {
      selectedDistribute.setIds(null);
      selectedDistribute.setNames(null);
    }
  }

  @Override protected void openServiceList(PromotionBean promotionBean) {
    super.openServiceList(promotionBean);
    Bundle bundle = new Bundle();
    // An empty id list on a saved scope, one whose id is above 0, is sent as null; an unsaved
    // scope keeps the empty list. The cast to RedPacketScopeItem here assumes only scope rows open
    // the picker, which starts with request code 100.
    ArrayList ids = (ArrayList) promotionBean.getItemIds();
    if (ids != null && ids.isEmpty()
      && NumberUtils.intValue(((RedPacketScopeItem) promotionBean).coupon.getId()) > 0) {
      ids = null;
    }
    bundle.putIntegerArrayList("id", ids);
    bundle.putInt("type", promotionBean.getType());
    ActivityNavigator.startActivityForResult(host,ServiceListActivity.class,100,bundle);
  }

}
