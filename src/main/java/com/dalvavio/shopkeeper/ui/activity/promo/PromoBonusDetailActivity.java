/*
 * Detail editor for the bonus promotion type set in initHelpers. loadItems builds rows for the
 * start time, end time, shop scope, a condition header and one rule row per bonus. Row events
 * arrive through onResult2. Choosing services stores the chosen bonus and opens
 * ServiceListActivity with request code 200, and onActivityResult writes that result back into the
 * same bonus. Deleting a rule row asks for confirmation only when the row already holds a rule.
 * Bonus start dates are compared with the promotion start date at day precision in two places:
 * when the promotion start changes, and, through a validator on each bonus layout, when a bonus
 * date range is entered.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.bonus.EmptyCouponItem;
import com.dalvavio.shopkeeper.bean.bonus.PlaceholderItem;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketRuleItem;
import com.dalvavio.shopkeeper.bean.bonus.ScopedCouponData;
import com.dalvavio.shopkeeper.bean.bonus.ShopScopeBean;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.shopkeeper.ui.widget.promo.BonusLayout;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionDetailsBonus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PromoBonusDetailActivity extends BasePromoDetailActivity {

    /**
     * The bonus whose service picker is open; it is set in onResult2 just before the request-200
     * launch and read when that result returns.
     */
    private PromotionDetailsBonus selectedBonus;
    /**
     * Day-precision format used for every date comparison in this screen.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected void initHelpers() {
        // promoType and dateFormat are assigned before super.initHelpers(), so they are already
        // set when the base setup runs.
        promoType = "MANJIAN-BONUS-BACK";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        super.initHelpers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the bonus's services unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 200: {
                try {
                    List<Integer> serviceIds = selectedBonus.getServiceIds();
                    List<String> serviceNames = selectedBonus.getServiceNames();

                    // Null lists are replaced and attached to the bonus, so the clear-and-fill
                    // below writes directly into the bonus's own lists.
                    if (serviceIds == null) {
                        serviceIds = new ArrayList<>();
                    }
                    if (serviceNames == null) {
                        serviceNames = new ArrayList<>();
                    }
                    selectedBonus.setServiceIds(serviceIds);
                    selectedBonus.setServiceNames(serviceNames);

                    serviceIds.clear();
                    serviceNames.clear();

                    // each entry is [serviceId, serviceName]
                    JSONArray array = new JSONArray(data.getStringExtra("data"));
                    for (int i = 0, size = array.length(); i < size; i++) {
                        JSONArray serviceItem = array.getJSONArray(i);
                        serviceIds.add(serviceItem.getInt(0));
                        serviceNames.add(serviceItem.getString(1));
                    }
                    // An empty selection is stored as null rather than as empty lists; a result of
                    // "[]" leaves both fields null.
                    if (serviceIds.isEmpty()) {
                        selectedBonus.setServiceIds(null);
                        selectedBonus.setServiceNames(null);
                    }
                    // The adapter is refreshed first, and then the edit is reported as a data
                    // change.
                    createAdapter().notifyDataSetChanged();
                    onResult2("isDataChange", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    protected void loadItems(List<PromotionBean> items) {

        // Start-time row: a new start later than any bonus's start date is refused by throwing
        // before super.setValue, so neither the row nor the data changes.
        PlaceholderItem beginTimeItem = new PlaceholderItem(promotion) {
            @Override
            public void setValue(Object object) {
                String newBeginTime;
                try {
                    newBeginTime = object.toString();
                    List<PromotionDetailsBonus> layoutItems = data.getBonuses();
                    for (PromotionDetailsBonus layoutItem : layoutItems) {
                        String startTime = layoutItem.getStartDate();
                        // Bonuses with no start date are not checked.
                        if (TextUtils.isEmpty(startTime)) {
                            continue;
                        }
                        // Example: a bonus that starts on the 1st parses to an earlier time than a
                        // new start on the 10th, so the toast shows and the change is refused.
                        if (dateFormat.parse(startTime).getTime() < dateFormat.parse(newBeginTime).getTime()) {
                            showLongToast("红包的时间不能早于活动开始时间");
                            throw new IllegalArgumentException("红包的时间不能早于活动开始时间");
                        }
                    }
                } catch (Exception e) {
                    // Every failure, including an unparsable date, is rethrown as the same
                    // exception, so a parse error also blocks the change.
                    throw new IllegalArgumentException("红包的时间不能早于活动开始时间");
                }
                super.setValue(object);
                data.setStartDate(newBeginTime);
            }
        };
        beginTimeItem.value = promotion.getStartDate();
        beginTimeItem.emptyHint = "活动开始时间";
        items.add(beginTimeItem);

        // End-time row: it stores the new value with no check against the bonus dates.
        PlaceholderItem endTimeItem = new PlaceholderItem(promotion) {
            @Override
            public void setValue(Object object) {
                super.setValue(object);
                data.setEndDate(object.toString());
            }
        };
        endTimeItem.value = promotion.getEndDate();
        endTimeItem.emptyHint = "活动结束时间";
        items.add(endTimeItem);

        ShopScopeBean shopScopeBean = new ShopScopeBean(promotion);
        shopScopeBean.emptyHint = "活动适用范围";
        items.add(shopScopeBean);

        EmptyCouponItem couponTitle = new EmptyCouponItem(promotion);
        couponTitle.emptyHint = "满返条件";
        items.add(couponTitle);

        List<PromotionDetailsBonus> layoutItems = promotion.getBonuses();
        // With no bonuses, a single blank rule row is shown so there is one to fill in.
        if (layoutItems.isEmpty()) {
            items.add(new RedPacketRuleItem(promotion));
        } else {
            // Only the first rule row keeps strict unset; every later row gets strict = true.
            boolean firstItem = true;
            for (PromotionDetailsBonus layoutItem : layoutItems) {
                RedPacketRuleItem redPacketRuleItem = new RedPacketRuleItem(promotion, layoutItem);
                if (!firstItem) {
                    redPacketRuleItem.strict = true;
                }
                items.add(redPacketRuleItem);
                firstItem = false;
            }
        }
    }

    @Override
    public void onResult2(String key, Object data) {
        super.onResult2(key, data);
        switch (key) {
            case "bonus_select_service": {
                selectedBonus = (PromotionDetailsBonus) data;
                Bundle extra = new Bundle();
                ArrayList<Integer> list = (ArrayList<Integer>) selectedBonus.getServiceIds();

                boolean enable = false;
                if (selectedBonus instanceof ScopedCouponData
                        && ((ScopedCouponData) selectedBonus).enabled) {
                    enable = true;
                }

                // For a saved promotion (id above 0) whose bonus scope is not enabled, an empty id
                // list is sent as null, so the picker receives no preselection list instead of an
                // empty one.
                if (list != null && list.isEmpty() && NumberUtils.intValue(promotion.getId()) > 0 && !enable) {
                    list = null;
                }
                extra.putIntegerArrayList("id", list);
                // The picker's result comes back through onActivityResult under request code 200.
                ActivityNavigator.startActivityForResult(host, ServiceListActivity.class, 200, extra);
            }
            break;
            case "delete_bonus_item": {
                final RedPacketRuleItem scopedCouponItem = (RedPacketRuleItem) data;
                // A row with no rule is removed at once without asking for confirmation.
                if (!scopedCouponItem.hasAnyRule()) {
                    removeRuleItem(scopedCouponItem);
                    return;
                }
                new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                        .setTitleText("确认一下")
                        .setContentText("你是否要删除?")
                        .setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                removeRuleItem(scopedCouponItem);
                            }
                        })
                        .setNoButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            break;
        }
    }

    private void removeRuleItem(RedPacketRuleItem scopedCouponItem) {
        // Reports the change, then drops the bonus from the promotion and the row from the
        // adapter, so the data and the list stay in step.
        onResult2("isDataChange", true);
        promotion.getBonuses().remove(scopedCouponItem.couponData);
        createAdapter().removeItem(scopedCouponItem);
    }

    @Override
    protected void onIntroductionClicked() {
        super.onIntroductionClicked();
        Bundle bundle = new Bundle();
        bundle.putString("data", "满返");
        ActivityNavigator.startActivity(host, ActivityDescriptionActivity.class, bundle);
    }

    @Override
    protected void bindBonusItem(RecyclerView.ViewHolder holder, PromotionBean item) {
        super.bindBonusItem(holder, item);
        ((BonusLayout) holder.itemView).validator = new BonusLayout.DateRangeValidator() {
            @Override
            public String validate(String beginDate, String endDate) {
                String startDate = promotion.getStartDate();
                // When the promotion has no start date, any range passes.
                if (!TextUtils.isEmpty(startDate)) {
                    try {
                        if (dateFormat.parse(beginDate).getTime()
                                < dateFormat.parse(startDate).getTime()) {
                            return "红包的时间不能早于活动开始时间";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning null means the range is accepted; a returned string is the error
                // message.
                return null;
            }
        };
    }
}
