/*
 * Edits and shows a recharge-bonus promotion made of cards, each turned into a group of adapter
 * rows: start date, end date, one RechargeBonusItem per discount, then a LoadMoreItem footer that
 * carries a PromoGroup. loadItems and buildPromoRows build the rows from promotion.getCard(),
 * adding an empty card or discount when there is none so the model and the rows match. Footer
 * binding shows pause/resume, delete and introduction controls based on edit mode and card status.
 * Delete removes the group's rows and the card. The fixed footer's add button appends a card only
 * when the last card is complete.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.DiscountBaseItem;
import com.dalvavio.shopkeeper.bean.bonus.DiscountValueAdapter;
import com.dalvavio.shopkeeper.bean.bonus.PlaceholderItem;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.shopkeeper.bean.bonus.RechargeBonusItem;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.PromotionDetails;
import io.swagger.client.model.PromotionRechargeCard;
import io.swagger.client.model.PromotionRechargeCardDiscounts;
import io.swagger.client.model.PromotionSuspendSwitcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RequestOptions;

public class PromoCardActivity extends BasePromoDetailActivity {

    /**
     * Links one card to the rows built for it, not counting its footer. The footer LoadMoreItem
     * holds this group, so a delete can remove exactly these rows and the card.
     */
    public class PromoGroup {
        public PromotionRechargeCard promotion;
        public List rows = new ArrayList();
    }

    /**
     * Result type for the details request. isDetailRequest accepts it along with the base types,
     * and the add-card handler passes the edited promotion to setResultData under this type.
     */
    protected String promotionDetailsType = Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsByType.toString();

    @Override
    protected void initHelpers() {
        // Set before super.initHelpers() so the recharge type is already in place when the base
        // initialisation runs.
        promoType = "RECHARGE-BONUS";
        super.initHelpers();
    }

    @Override
    protected void loadItems(List<PromotionBean> rows) {
        // Changes the model: when there are no cards, an empty one is stored back with setCard.
        // Later code, such as indexOf in buildPromoRows and cards.get(size - 1) in the add
        // handler, then finds at least one card.
        List<PromotionRechargeCard> cards = promotion.getCard();
        if (cards == null || cards.isEmpty()) {
            // always show at least one (empty) card
            cards = new ArrayList<>();
            PromotionRechargeCard card = new PromotionRechargeCard();
            cards.add(card);
            promotion.setCard(cards);
            List items = buildPromoRows(card);
            rows.addAll(items);
        } else {
            // One row group per card, in card order. The order matters because buildPromoRows uses
            // each card's index to choose the header background.
            Iterator<PromotionRechargeCard> iterator = cards.iterator();
            while (iterator.hasNext()) {
                PromotionRechargeCard card = iterator.next();
                List items = buildPromoRows(card);
                rows.addAll(items);
            }
        }
    }

    /**
     * Builds one card's rows in fixed order: start date, end date, discounts, footer. Example: a
     * card with two discounts gives five rows, and the fifth is the LoadMoreItem.
     */
    protected List buildPromoRows(final PromotionRechargeCard card) {
        List rows = new ArrayList();

        // Writes the chosen date to options as well as to the item's own value. value must be
        // non-null because toString is called on it.
        PlaceholderItem startItem = new PlaceholderItem(promotion, card) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                options.setStartDate(value.toString());
            }
        };
        startItem.value = card.getStartDate();
        startItem.emptyHint = "开始时间";
        // Only cards after the first (index 1 and up) get the header background; bindDateItem
        // applies it, and index 0 keeps the default.
        if (promotion.getCard().indexOf(card) > 0) {
            startItem.backgroundRes = R.drawable.round_promo_header_bg;
        }
        rows.add(startItem);

        // The end-date row mirrors the start-date row but writes through setEndDate.
        PlaceholderItem endItem = new PlaceholderItem(promotion, card) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                options.setEndDate(value.toString());
            }
        };
        endItem.value = card.getEndDate();
        endItem.emptyHint = "结束时间";
        rows.add(endItem);

        List<PromotionRechargeCardDiscounts> discounts = card.getDiscounts();
        // A card with no discounts gets one empty discount stored back into it. isGroupValid and
        // addRuleData can then rely on a non-empty list.
        if (discounts == null || discounts.isEmpty()) {
            discounts = new ArrayList<>();
            card.setDiscounts(discounts);
            PromotionRechargeCardDiscounts discount = new PromotionRechargeCardDiscounts();
            discounts.add(discount);
            RechargeBonusItem discountItem = new RechargeBonusItem(promotion, discount);
            discountItem.options = card;
            discountItem.emptyHint = "充值优惠";
            rows.add(discountItem);
        } else {
            // Only the first discount row gets the hint and enabled = true; every later row is
            // disabled. Example: discounts [a, b, c] give enabled true, false, false.
            boolean enabled = true;
            Iterator<PromotionRechargeCardDiscounts> iterator = discounts.iterator();
            while (iterator.hasNext()) {
                PromotionRechargeCardDiscounts discount = iterator.next();
                RechargeBonusItem discountItem = new RechargeBonusItem(promotion, discount);
                discountItem.options = card;
                if (enabled) {
                    discountItem.emptyHint = "充值优惠";
                    discountItem.enabled = enabled;
                    enabled = false;
                } else {
                    discountItem.enabled = enabled;
                }
                rows.add(discountItem);
            }
        }

        // The group takes a copy of the rows before the footer is added, so a delete removes the
        // footer separately through loadItem.
        PromoGroup group = new PromoGroup();
        group.promotion = card;
        group.rows.addAll(rows);
        rows.add(new LoadMoreItem(group));
        return rows;
    }

    /**
     * 每张卡已有自己的脚视图（buildPromoRows），不再追加整页的脚视图
     */
    @Override
    protected void appendFooterItem() {
    }

    /**
     * Looks exactly one row back in the adapter. If that row is a RechargeBonusItem it is
     * returned; otherwise the item itself is returned. Example: for a card's first discount, the
     * previous row is the end-date PlaceholderItem, so the item itself comes back.
     */
    @Override
    protected DiscountBaseItem findFirstDiscountItem(Object item) {
        RechargeBonusItem discountItem = (RechargeBonusItem) item;
        int position = createAdapter().indexOf2(discountItem);
        Object prevItem = createAdapter().getItem(position - 1);
        return prevItem instanceof RechargeBonusItem ? (DiscountBaseItem) prevItem : (DiscountBaseItem) item;
    }

    protected void initDefaultActions() {
        // intentionally empty
    }

    /**
     * Binds a card footer; tag R.id.data holds the LoadMoreItem, and its item is the PromoGroup.
     * In edit mode, cards after the first show the delete icon and the first card shows the
     * introduction link instead. Outside edit mode both are hidden.
     */
    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        final LoadMoreItem loadItem = (LoadMoreItem) holder.itemView.getTag(R.id.data);
        final PromoGroup group = (PromoGroup) loadItem.item;
        final View fl = ViewHelper.findView(holder.itemView, R.id.fl_footer);
        // The footer background and the 10dp bottom margin are applied to every card footer.
        holder.itemView.setBackgroundResource(R.drawable.round_promo_footer_bg);
        ((ViewGroup.MarginLayoutParams) fl.getLayoutParams()).bottomMargin = DensityUtils.dip2px(host, 10);
        View introductionTV = ViewHelper.findView(holder.itemView, R.id.introduction_tv);
        View operateTV = ViewHelper.findView(holder.itemView, R.id.operate_tv);
        View deleteTV = ViewHelper.findView(holder.itemView, R.id.delete_tv);
        View deleteIcon = ViewHelper.findView(holder.itemView, R.id.iv_delete);
        if (isEditMode()) {
            int pos = promotion.getCard().indexOf(group.promotion);
            if (pos > 0) {
                deleteIcon.setVisibility(View.VISIBLE);
                introductionTV.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.GONE);
                introductionTV.setVisibility(View.VISIBLE);
            }
        } else {
            deleteIcon.setVisibility(View.GONE);
            introductionTV.setVisibility(View.GONE);
        }
        introductionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntroductionClicked();
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm(group, loadItem);
            }
        });
        // The height depends on whether operateTV or deleteTV is visible at this point, so their
        // visibility must be settled first. Either button visible gives 115dp; otherwise the
        // height is 50dp.
        ViewGroup.LayoutParams lp = fl.getLayoutParams();
        if (operateTV.getVisibility() == View.VISIBLE || deleteTV.getVisibility() == View.VISIBLE) {
            lp.height = DensityUtils.dip2px(host, 115);
        } else {
            lp.height = DensityUtils.dip2px(host, 50);
        }
        fl.setLayoutParams(lp);
    }

    @Override
    protected void bindButtons(TextView operateTV, TextView deleteTV, final RecyclerView.ViewHolder holder, int position) {
        final LoadMoreItem loadItem = (LoadMoreItem) holder.itemView.getTag(R.id.data);
        final PromoGroup group = (PromoGroup) loadItem.item;
        final PromotionRechargeCard card = group.promotion;
        if (isEditMode()) {
            operateTV.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
        } else {
            int status = NumberUtils.intValue(card.getStatus());
            if (status == -1 || status == 1) {
                operateTV.setVisibility(View.GONE);
            } else {
                operateTV.setVisibility(View.VISIBLE);
            }
            deleteTV.setVisibility(View.VISIBLE);
            // status 2 means paused
            boolean isPauseMode = status != 2;
            // Any status except 2 offers pause. Example: status 0 shows the pause label, and its
            // click calls pausePromotion.
            if (isPauseMode) {
                operateTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the label changes on click. The listener stays the pause one until
                        // the row is bound again.
                        pausePromotion(card.getId(), card);
                        ((TextView) v).setText("继续");
                    }
                });
                operateTV.setText("暂停");
            } else {
                operateTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resumePromotion(card.getId(), card);
                        ((TextView) v).setText("暂停");
                    }
                });
                operateTV.setText("继续");
            }
        }
        // Attached in both modes, although deleteTV is visible only outside edit mode.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm(group, loadItem);
            }
        });
    }

    @Override
    protected void onSuspendResult(PromotionSuspendSwitcher value, Object value1) {
        if (value.getIsOn()) {
            ((PromotionRechargeCard) value1).setStatus(0);
        } else {
            ((PromotionRechargeCard) value1).setStatus(2);
        }
    }

    protected void showDeleteConfirm(final PromoGroup group, final LoadMoreItem loadItem) {
        new ShopKeeperAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
            .setTitleText("确认一下")
            .setContentText("您确定要删除吗?")
            .setViewTextAppearance(R.id.yes, R.style.btn_custom_dialog_cancel)
            .setViewTextAppearance(R.id.no, R.style.btn_custom_dialog_submit)
            .setYesButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes the footer and each recorded row from the adapter, then removes the
                    // card from the model. Later index lookups, such as indexOf in bindFooter and
                    // cards.get in the add handler, see the shorter list.
                    dialog.dismiss();
                    List cards = group.rows;
                    createAdapter().removeItem(loadItem);
                    for (Object row : cards) {
                        createAdapter().removeItem(row);
                    }
                    promotion.getCard().remove(group.promotion);
                    Integer id = group.promotion.getId();
                    // The server delete happens only outside edit mode and only for a card with an
                    // id. In every other case the removal is local only.
                    if (!isEditMode() && id != null) {
                        promoPresenter.removePromotionById(Integer.valueOf(MNJApplication.getShopId()), id);
                    }
                }
            })
            .setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    @Override
    protected void bindDateItem(RecyclerView.ViewHolder holder, PromotionBean item) {
        super.bindDateItem(holder, item);
        int res = ((PlaceholderItem) item).backgroundRes;
        if (res != 0) {
            holder.itemView.setBackgroundResource(res);
        }
    }

    @Override
    protected void addRuleData(DiscountBaseItem discountItem) {
        ((RechargeBonusItem) discountItem).options.getDiscounts().add(new PromotionRechargeCardDiscounts());
    }

    @Override
    protected void removeItem(PromotionBean item) {
        ((RechargeBonusItem) item).options.getDiscounts().remove(((DiscountValueAdapter) ((RechargeBonusItem) item).valueSource).getSource());
        createAdapter().removeItem(item);
    }

    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        super.onFixFooterReady(footer);
        View view = View.inflate(host, R.layout.activity_remember_appointment_add_item, footer);
        rootLayout = ViewHelper.findView(view, R.id.ll_root);
        ViewHelper.findView(view, R.id.activity_choose_service_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PromotionRechargeCard> cards = promotion.getCard();
                PromotionRechargeCard last = cards.get(cards.size() - 1);
                // Only the last card is checked. If it fails isGroupValid, a toast is shown and
                // nothing is added.
                if (!isGroupValid(last)) {
                    showToast("数据未填写完整,不能新增");
                    return;
                }
                cards.add(new PromotionRechargeCard());
                // The new empty card is added to the model first, then the whole promotion is
                // passed to setResultData under promotionDetailsType. The list is then scrolled so
                // the last row sits 100dp from the top.
                setResultData(promotionDetailsType, promotion);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager linear = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                        int lastItemIndex = createAdapter().getItemCount() - 1;
                        linear.scrollToPositionWithOffset(lastItemIndex, DensityUtils.dip2px(host, 100));
                    }
                });
            }
        });
    }

    @Override
    protected String validateDateRange(String start, String end) {
        List<PromotionRechargeCard> cards = promotion.getCard();
        for (PromotionRechargeCard card : cards) {
            String cardInvalid = getPromoTitle(card);
            if (!TextUtils.isEmpty(cardInvalid)) {
                return cardInvalid;
            }
        }
        String invalid = super.validateDateRange(start, end);
        return invalid;
    }

    /**
     * Returns the base date-range message for one card's start and end dates.
     */
    private String getPromoTitle(PromotionRechargeCard card) {
        String invalid = super.validateDateRange(card.getStartDate(), card.getEndDate());
        return invalid;
    }

    /**
     * A card is complete when both dates are non-empty and its last discount has a non-zero bonus
     * and a non-zero limit. Example: bonus 20 and limit 100 pass; limit 0 fails. The discount list
     * must be non-null and non-empty, as buildPromoRows leaves it.
     */
    protected boolean isGroupValid(PromotionRechargeCard card) {
        if (TextUtils.isEmpty(card.getStartDate())) {
            return false;
        } else if (TextUtils.isEmpty(card.getEndDate())) {
            return false;
        } else {
            List<PromotionRechargeCardDiscounts> discounts = card.getDiscounts();
            PromotionRechargeCardDiscounts last = discounts.get(discounts.size() - 1);
            return NumberUtils.doubleValue(last.getBonus()) != 0 && NumberUtils.doubleValue(last.getLimit()) != 0;
        }
    }

    /**
     * The add-card area. It is null until onFixFooterReady runs, and setEditMode skips it while it
     * is null.
     */
    private View rootLayout;

    @Override
    public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        if (rootLayout != null) {
            if (editMode) {
                rootLayout.setVisibility(View.VISIBLE);
            } else {
                rootLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        // Reapplies the current edit mode once the base views exist, so the add area matches it
        // from the start.
        super.initViews();
        setEditMode(isEditMode());
    }

    @Override
    protected void styleRecyclerFooter() {
        MnjBaseRecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.setBackgroundResource(R.color.content_bg);
        }
    }

    @Override
    protected void styleFooter(FrameLayout footer) {
        footer.setBackgroundColor(Color.parseColor("#f8f8f8"));
        int margin = DensityUtils.dip2px(host, 11);
        footer.setPadding(margin, 0, margin, 0);
    }

    @Override
    protected void onIntroductionClicked() {
        super.onIntroductionClicked();
        Bundle extras = new Bundle();
        extras.putString("data", "充值");
        ActivityNavigator.startActivity(host, ActivityDescriptionActivity.class, extras);
    }

    @Override
    protected void loadDetail() {
        // Asks for the recharge promotion details with cacheFirst set on the request options.
        RequestOptions rp = new RequestOptions();
        rp.cacheFirst = true;
        int shopId = MNJApplication.getShopId();
        promoPresenter.getPromotionDetailsByType(shopId, "RECHARGE-BONUS", rp);
    }

    @Override
    protected boolean isDetailRequest(String type) {
        return super.isDetailRequest(type) || promotionDetailsType.equals(type);
    }

    @Override
    public void setResultData(String type, Object data) {
        if (Constants.DATASET_TYPE.SHOP_API.removePromotionById.toString().equals(type)) {
            List<PromotionRechargeCard> cards = promotion.getCard();
            if (cards == null || cards.isEmpty()) {
                super.setResultData(type, data);
            }
        } else {
            super.setResultData(type, data);
        }
        if (isDetailRequest(type)) {
            promotion.setType("RECHARGE-BONUS");
        }
        if (Constants.DATASET_TYPE.SHOP_API.savePromotionInShop.toString().equals(type)) {
            sendPageEvent("send_recharge_bonus");
        }
    }

    /**
     * Marks each loaded card active. A null card list is skipped.
     */
    protected void onPromoListLoaded(PromotionDetails promoData) {
        List<PromotionRechargeCard> cards = promoData.getCard();
        if (cards != null) {
            Iterator<PromotionRechargeCard> i = cards.iterator();
            while (i.hasNext()) {
                PromotionRechargeCard card = i.next();
                card.setIsActive(true);
            }
        }
    }

    @Override
    protected DiscountBaseItem findLastDiscountItem(DiscountBaseItem source) {
        int size = createAdapter().getItemCount();
        int position = createAdapter().indexOf2(source);
        DiscountBaseItem rst = null;
        for (int i = position; i < size; i++) {
            Object check = createAdapter().getItem(i);
            if (!(check instanceof DiscountBaseItem)) {
                break;
            }
            rst = (DiscountBaseItem) check;
        }
        return rst;
    }

    @Override
    protected int getPromoIdValue() {
        int rst = super.getPromoIdValue();
        if (rst == 0 && promotion != null) {
            rst = NumberUtils.intValue(promotion.getId());
        }
        if (rst == 0 && !isEditMode()) {
            rst = Integer.MAX_VALUE;
        }
        return rst;
    }

    @Override
    protected void onPromotionLoaded(PromotionDetails promoList) {
        // Loaded cards are marked active before the empty check. A null result skips both steps
        // and leaves the edit mode unchanged.
        super.onPromotionLoaded(promoList);
        // 如果充值卡信息为空，则进入编辑模式
        if (promoList != null) {
            onPromoListLoaded(promoList);
            List<PromotionRechargeCard> cards = promoList.getCard();
            if (cards == null || cards.isEmpty()) {
                setEditMode(true);
            }
        }
    }
}
