/*
 * Shows the cart of the shopkeeper whose id comes from MNJApplication.getId(). The user can select
 * rows and see the total of the selection, check out, or switch to an edit mode where quantities
 * and cooperation plans can be changed, rows deleted and the changes saved. Cart rows arrive from
 * the presenter in setResultData, preprocessData adds blank separator rows between them, and
 * bindItem draws them. Selection lives in selectedKeys as strings built by itemKey, and
 * refreshTotals recomputes the total and the select-all icon after each change. The editMode flag
 * decides how rows are drawn and what the footer button does, and delete or save results trigger a
 * reload that returns the screen to settle mode.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ChoosePlanDialogActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.CartItem3;
import io.swagger.client.model.ShopkeeperShoppingCartItems;
import io.swagger.client.model.SolutionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 */
public class ShopCartActivity extends BusinessBaseActivity {

    /**
     * Holds itemKey strings rather than positions, so the separator rows that preprocessData adds
     * never shift a selection. Rows whose keys are equal share one selection state.
     */
    private List<String> selectedKeys = new ArrayList<>();
    private ImageView selectAllIcon;
    /**
     * Cached by refreshTotals and read by the select-all click, which treats true as a request to
     * clear the selection.
     */
    private boolean allSelected;
    /**
     * False is settle mode, with prices shown and the footer button checking out. True is edit
     * mode, with quantity controls shown, plan choosers active and the footer button deleting.
     */
    private boolean editMode = false;
    private TextView totalPriceText;
    private TextView accountButton;
    private Integer shopkeeperId;
    private ShopkeeperPresenter presenter;
    private View totalAmountLayout;

    /**
     * Request code for the plan chooser; onActivityResult only applies a result that carries this
     * code and RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_PLAN = 10;

    @Override
    protected void initTopBar() {
        setTopBarTitle("购物车");
    }

    @Override
    protected void initData() {
        super.initData();
        // The same id is sent with every load, delete and save request below.
        shopkeeperId = MNJApplication.getId();
        presenter = new ShopkeeperPresenter(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A reload starts in settle mode with nothing selected. setResultData then preselects the
        // valid rows.
        editMode = false;
        selectedKeys.clear();
        presenter.getShopkeeperShoppingCartItems(shopkeeperId);
    }

    @Override
    public void setResultData(String class_code, Object data) {
        // Results come back through this method, told apart by the presenter's class code: a cart
        // list, a delete result or an edit result.
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.getShopkeeperShoppingCartItems.toString().equals(class_code)) {
            if ((data != null) && (data instanceof List)) {
                selectedKeys.clear();
                List<ShopkeeperShoppingCartItems> list = (List<ShopkeeperShoppingCartItems>) data;
                // 请求的数据为空
                if (list.size() == 0) {
                    refreshTotals();
                }
                // Each valid row starts out selected, so a fresh cart is ready to check out as a
                // whole. Offline rows start unselected.
                for (ShopkeeperShoppingCartItems item : list) {
                    if (NumberUtils.booleanValue(item.getIsValid())) {
                        selectedKeys.add(itemKey(item));
                    }
                }
                // Any list result ends edit mode. This is how a successful save or delete, which
                // reloads the list, brings the screen back to settle mode.
                showSettleMode();
            }
            super.setResultData(class_code, data);
            // refreshTotals reads the adapter's items, so it runs again after the base class has
            // handled the new data.
            refreshTotals();
        } else if (Constants.DATASET_TYPE.SHOPKEEPER_API.deleteShopkeeperShoppingCartItems.toString().equals(class_code)) {
            if (data != null && data instanceof ApiResult) {
                // A code of 1 counts as success and triggers a full reload. Any other code leaves
                // the list as it was.
                if (((ApiResult) data).getCode() == 1) {
                    // 删除成功，重新加载
                    presenter.getShopkeeperShoppingCartItems(shopkeeperId);
                }
            }
        } else if (Constants.DATASET_TYPE.SHOPKEEPER_API.editShopkeeperShoppingCartItems.toString().equals(class_code)) {
            if (data != null && data instanceof ApiResult) {
                if (((ApiResult) data).getCode() == 1) {
                    // 修改成功，重新加载
                    presenter.getShopkeeperShoppingCartItems(shopkeeperId);
                }
            }
        }
    }

    /**
     * Puts the top bar text, total area and footer button into their settle-mode state. Together
     * these mirror the edit-mode branch of onClickTopBarRight.
     */
    private void showSettleMode() {
        editMode = false;
        setTopBarRightText("编辑");
        totalAmountLayout.setVisibility(View.VISIBLE);
        accountButton.setText("结算");
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_shop_cart, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        View v = vh.itemView;
        // The cart row is read from the view's tag under R.id.data. Anything else, such as a
        // separator row, is skipped.
        Object _item = v.getTag(R.id.data);
        if (_item != null && _item instanceof ShopkeeperShoppingCartItems) {
            final ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
            // 名称
            ViewHelper.setText2(v, R.id.tv_name, item.getTargetName());
            // 价格
            ViewHelper.setText2(v, R.id.tv_price, item.getTargetPrice());
            // 数量
            ViewHelper.setText2(v, R.id.tv_amount, "x " + item.getQuantity());

            View cooperateLayout = ViewHelper.findView(v, R.id.ll_cooperate);
            final TextView cooperateText = (TextView) ViewHelper.findView(v, R.id.tv_cooperate);
            final ImageView cooperateIcon = (ImageView) ViewHelper.findView(v, R.id.iv_cooperate);
            View invalidCover = ViewHelper.findView(v, R.id.iv_invalid_cover);
            TextView name = (TextView) ViewHelper.findView(v, R.id.tv_name);
            TextView unit = (TextView) ViewHelper.findView(v, R.id.tv_unit);
            TextView price = (TextView) ViewHelper.findView(v, R.id.tv_price);
            TextView amount = (TextView) ViewHelper.findView(v, R.id.tv_amount);

            // The plan area is hidden when the row has no cooperation name. Otherwise it is
            // tappable only in edit mode; outside edit mode its listener is cleared so a recycled
            // view keeps no old handler.
            if (TextUtils.isEmpty(item.getCooperateName())) {
                cooperateLayout.setVisibility(View.GONE);
            } else {
                cooperateLayout.setVisibility(View.VISIBLE);
                cooperateText.setText(item.getCooperateName());
                if (editMode) {
                    cooperateIcon.setVisibility(View.VISIBLE);
                    bindPlanChooser(item, cooperateLayout, cooperateText, cooperateIcon);
                } else {
                    cooperateIcon.setVisibility(View.GONE);
                    cooperateLayout.setOnClickListener(null);
                }
            }
            // 加载缩略图
            PicassoManager.from(getContext()).load(ImageUrlUtils.buildThumbnailUrl(item.getImageId(), DensityUtils.dp2px(host, 96f), DensityUtils.dp2px(host, 72f))).centerCrop().fit()
                    .placeholder(R.drawable.ic_default_meining_product).error(R.drawable.ic_default_meining_product).noFade().tag(getContext())
                    .into(((ImageView) ViewHelper.findView(v, R.id.iv_profile)));
            View selectLayout = ViewHelper.findView(v, R.id.fl_select);
            final ImageView selectIcon = (ImageView) ViewHelper.findView(v, R.id.iv_select);
            final TextView tempAmount = (TextView) ViewHelper.findView(v, R.id.tv_amount_temp);
            // Edit mode swaps the price block for the quantity controls and seeds their counter
            // from the row's current quantity.
            if (editMode) {
                ViewHelper.findView(v, R.id.ll_price).setVisibility(View.GONE);
                ViewHelper.findView(v, R.id.rl_change_num).setVisibility(View.VISIBLE);
                tempAmount.setText("" + item.getQuantity());
            } else {
                ViewHelper.findView(v, R.id.ll_price).setVisibility(View.VISIBLE);
                ViewHelper.findView(v, R.id.rl_change_num).setVisibility(View.GONE);
            }
            // The checkbox icon follows selectedKeys, not the view, so a rebind after
            // notifyDataSetChanged shows the current selection.
            if (selectedKeys.contains(itemKey(item))) {
                selectIcon.setImageResource(R.drawable.icon_s);
            } else {
                selectIcon.setImageResource(R.drawable.icon_ds);
            }
            // 减小数量
            ViewHelper.findView(v, R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity cannot drop below 1; for example, a row at 1 gets a toast and stays
                    // at 1. Both buttons change only the local row object, and the server sees the
                    // change only when saveCart runs.
                    if (item.getQuantity() <= 1) {
                        showLongToast("购买数量不能小于1");
                    } else {
                        // 减小数目
                        item.setQuantity(item.getQuantity() - 1);
                        tempAmount.setText("" + item.getQuantity());
                    }
                }
            });
            // 增加数量
            ViewHelper.findView(v, R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No upper bound is applied to the quantity here.
                    item.setQuantity(item.getQuantity() + 1);
                    tempAmount.setText("" + item.getQuantity());
                }
            });
            // Listener and text colors are reset to the normal state on every bind because
            // RecyclerView reuses views. A view that last showed an offline row would otherwise
            // stay grey.
            selectLayout.setOnClickListener(createSelectListener(item));
            invalidCover.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#333333"));
            cooperateText.setTextColor(Color.parseColor("#666666"));
            unit.setTextColor(Color.parseColor("#c3a373"));
            price.setTextColor(Color.parseColor("#c3a373"));
            amount.setTextColor(Color.parseColor("#666666"));
            // 判断项目是否下线
            if (!NumberUtils.booleanValue(item.getIsValid())) {
                // Offline rows get the cover and grey text and never show quantity controls or a
                // plan arrow. They can be selected only in edit mode, for deletion.
                invalidCover.setVisibility(View.VISIBLE);
                cooperateIcon.setVisibility(View.GONE);
                ViewHelper.findView(v, R.id.rl_change_num).setVisibility(View.GONE);
                ViewHelper.findView(v, R.id.ll_price).setVisibility(View.VISIBLE);

                if (!editMode) {
                    selectLayout.setOnClickListener(null);
                    selectIcon.setImageResource(R.drawable.icon_ds);
                }
                name.setTextColor(Color.parseColor("#c1c1c1"));
                cooperateText.setTextColor(Color.parseColor("#c1c1c1"));
                unit.setTextColor(Color.parseColor("#c1c1c1"));
                price.setTextColor(Color.parseColor("#c1c1c1"));
                amount.setTextColor(Color.parseColor("#c1c1c1"));
            }

            // Tapping a row opens the web detail page that matches its target type, or shows a
            // toast if the row is offline. Types that match none of the three do nothing.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到项目H5页面
                    if (!item.getIsValid()) {
                        showLongToast("该项目已下线");
                    } else if (ItemType.DEVICE_SOLUTION.getValue().equals(item.getTargetType())) {
                        openProductH5("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", item.getTargetId());
                    } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(item.getTargetType())) {
                        openProductH5("https://social.shop.example/shopbusiness/#/plan_product?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", item.getTargetId());
                    } else if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(item.getTargetType())) {
                        openProductH5("https://social.shop.example/shopbusiness/#/projectitem?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", item.getTargetId());
                    }
                }
            });
        }
    }

    /**
     * Does nothing in edit mode, so taps there only affect selection and editing. The format
     * string's three integer placeholders are filled with the shop id, the shopkeeper id and the
     * target id, in that order.
     */
    private void openProductH5(String url, int targetId) {
        if (!editMode) {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format(url, MNJApplication.getShopId(), MNJApplication.getId(), targetId));
            bundle.putBoolean("share", true);
            bundle.putBoolean("isShowTopBar", false);
            ActivityNavigator.open(this, ProductH5DetailActivity.class, bundle);
        }
    }

    /**
     * Toggles the row's key in selectedKeys, then redraws every row and recomputes the footer so
     * the icons, total and select-all state agree.
     */
    @NonNull
    private View.OnClickListener createSelectListener(final ShopkeeperShoppingCartItems item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedKeys.contains(itemKey(item))) {
                    selectedKeys.remove(itemKey(item));
                } else {
                    selectedKeys.add(itemKey(item));
                }
                getAdapter().notifyDataSetChanged();
                refreshTotals();
            }
        };
    }

    /**
     * Sends the row's target as JSON to the plan chooser and remembers which row, label and arrow
     * started it. onActivityResult needs these because the result arrives later, outside this
     * bind.
     */
    private void bindPlanChooser(final ShopkeeperShoppingCartItems item, final View cooperateLayout, final TextView cooperateText, final ImageView cooperateIcon) {
        cooperateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SolutionDetail detail = new SolutionDetail();
                detail.setName(item.getTargetName());
                detail.setId(item.getTargetId());
                detail.setPrice(item.getTargetPrice());
                detail.setType(item.getTargetType());
                detail.setCooperate(item.getCooperate());
                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(detail));
                bundle.putBoolean("isShow", false);
                ActivityNavigator.open(host, ChoosePlanDialogActivity.class, REQUEST_CODE_CHOOSE_PLAN, bundle);
                host.overridePendingTransition(R.anim.bottom_in, 0);
                // The arrow points up while the chooser is open; onActivityResult turns it back
                // down for any result, including a cancel.
                cooperateIcon.setImageResource(R.drawable.ic_arrow_up);
                pendingItem = item;
                pendingPlanText = cooperateText;
                pendingArrowIcon = cooperateIcon;
            }
        });
    }

    /**
     * Set only by the plan chooser click and kept until the next one, so they still point to the
     * last row that opened the chooser.
     */
    private ShopkeeperShoppingCartItems pendingItem;
    private TextView pendingPlanText;
    private ImageView pendingArrowIcon;

    /**
     * A confirmed plan choice replaces the pending row's cooperation id and name. The label is
     * updated directly, without a rebind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingArrowIcon != null) {
            pendingArrowIcon.setImageResource(R.drawable.ic_arrow_down);
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PLAN && resultCode == RESULT_OK) {
            // A missing id becomes 0, and the name may be null.
            int id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            if (pendingItem != null) {
                // itemKey includes the cooperation id, so changing the plan changes the key. The
                // old key is removed and the new one added only if the row was selected; for
                // example, "12P3" becomes "12P7" and the row stays selected.
                boolean wasSelected = selectedKeys.remove(itemKey(pendingItem));
                pendingItem.setCooperateId(id);
                pendingItem.setCooperateName(name);
                if (wasSelected) {
                    selectedKeys.add(itemKey(pendingItem));
                }
            }
            if (pendingPlanText != null) {
                pendingPlanText.setText(name);
            }
        }
    }

    /**
     * Recomputes the footer from selectedKeys and the adapter's rows: the button shade, the
     * select-all icon with allSelected, and the total of the selected rows.
     */
    private void refreshTotals() {
        if (selectedKeys.size() == 0) {
            accountButton.setBackgroundColor(Color.parseColor("#d5be9e"));
        } else {
            accountButton.setBackgroundColor(Color.parseColor("#c3a373"));
        }
        // With no rows the footer shows 0.00 and select-all off. The method returns early, before
        // the loop below.
        List<?> items = getAdapter().getItems();
        if ((items == null) || (items.size() == 0)) {
            selectAllIcon.setImageResource(R.drawable.icon_ds);
            allSelected = false;
            totalPriceText.setText(NumberUtils.format(0f, "0.00"));
            return;
        }
        // Only cart rows are counted; separator rows fail the instanceof check.
        float totals = 0f;
        int validAmount = 0;
        for (Object _item : items) {
            if (_item instanceof ShopkeeperShoppingCartItems) {
                ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
                // In edit mode every row counts toward "all selected". In settle mode only valid
                // rows count, because offline rows cannot be selected there.
                if (editMode) {
                    validAmount++;
                } else {
                    if (NumberUtils.booleanValue(item.getIsValid())) {
                        validAmount++;
                    }
                }
                // Adds price times quantity for each selected row. For example, a price of "19.90"
                // with quantity 2 adds 39.80.
                if (selectedKeys.contains(itemKey(item))) {
                    float price = NumberUtils.parseFloat(item.getTargetPrice());
                    float amount = NumberUtils.intValue(item.getQuantity());
                    totals += price * amount;
                }
            }
        }
        // Select-all shows on when the number of selected keys equals the number of selectable
        // rows. For example, 3 rows with one offline and 2 selected in settle mode counts as all
        // selected, while 0 of 0 never does.
        if (selectedKeys.size() == validAmount && validAmount != 0) {
            selectAllIcon.setImageResource(R.drawable.icon_s);
            allSelected = true;
        } else {
            selectAllIcon.setImageResource(R.drawable.icon_ds);
            allSelected = false;
        }
        totalPriceText.setText(NumberUtils.format(totals, "0.00"));
    }

    /**
     * Inflates the fixed footer and keeps its views. refreshTotals, showSettleMode and
     * onClickTopBarRight use these fields, so the footer has to be ready before the first cart
     * result or top bar tap.
     */
    @Override
    protected void onFixFooterReady(FrameLayout frameLayout) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_shop_cart_footer, frameLayout, true);
        selectAllIcon = (ImageView) v.findViewById(R.id.iv_select_all);
        FrameLayout selectAllLayout = (FrameLayout) v.findViewById(R.id.fl_select_all);
        totalPriceText = (TextView) v.findViewById(R.id.tv_price_total);
        accountButton = (TextView) v.findViewById(R.id.tv_account);
        totalAmountLayout = v.findViewById(R.id.ll_total_amount);
        // Selects every selectable row, or clears the selection when allSelected is already true.
        // In settle mode offline rows are skipped, matching how refreshTotals counts them.
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<?> items = getAdapter().getItems();
                if ((items == null) || (items.size() == 0)) {
                    showLongToast("您尚未添加任何项目");
                    return;
                }
                if (!allSelected) {
                    selectedKeys.clear();
                    for (Object _item : items) {
                        if (_item instanceof ShopkeeperShoppingCartItems) {
                            ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
                            if (!editMode && !NumberUtils.booleanValue(item.getIsValid())) {
                                continue;
                            }
                            selectedKeys.add(itemKey(item));
                        }
                    }
                } else {
                    selectedKeys.clear();
                }
                getAdapter().notifyDataSetChanged();
                refreshTotals();
            }
        });
        // 点击结算
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while the selection is empty. The lighter button shade set by
                // refreshTotals shows this state.
                if (selectedKeys.size() == 0) {
                    return;
                }
                List items = getAdapter().getItems();
                // The same button deletes in edit mode and checks out in settle mode.
                if (editMode) {
                    // 删除操作
                    confirmDelete(items);
                } else {
                    checkoutSelected(items);
                }
            }
        });
    }

    /**
     * Asks for confirmation, then sends the selected rows to the presenter for deletion. Success
     * comes back in setResultData, which reloads the list.
     */
    private void confirmDelete(final List items) {
        new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定删除所选项？").setNoButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setYesButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A CartItem3 is built for each selected cart row, offline ones included, since
                // they can be selected in edit mode.
                List<CartItem3> list = new ArrayList<>();
                for (Object _item : items) {
                    if (_item instanceof ShopkeeperShoppingCartItems) {
                        ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
                        if (!selectedKeys.contains(itemKey(item))) {
                            continue;
                        }
                        CartItem3 cartItem3 = new CartItem3();
                        cartItem3.setCartId(item.getCartId());
                        cartItem3.setTargetId(item.getTargetId());
                        cartItem3.setTargetType(item.getTargetType());
                        cartItem3.setQuantity(item.getQuantity());
                        cartItem3.setCooperateId(item.getCooperateId());
                        list.add(cartItem3);
                    }
                }
                presenter.deleteShopkeeperShoppingCartItems(shopkeeperId, list);
            }
        }).show();
    }

    /**
     * Sends the selected valid rows to the order confirmation screen as JSON BOrderItems. The
     * target, type, quantity and plan are copied, but not the cart id.
     */
    private void checkoutSelected(List items) {
        List<BOrderItem> orderItems = new ArrayList<>();
        for (Object _item : items) {
            if (_item instanceof ShopkeeperShoppingCartItems) {
                ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
                // Offline rows are left out even if their key is in selectedKeys.
                if (!item.getIsValid()) {
                    continue;
                }
                if (selectedKeys.contains(itemKey(item))) {
                    // 创建 BOrderItem 的数据
                    BOrderItem orderItem = new BOrderItem();
                    orderItem.setTargetId(item.getTargetId());
                    orderItem.setTargetType(item.getTargetType());
                    orderItem.setQuantity(item.getQuantity());
                    orderItem.setCooperateId(item.getCooperateId());
                    orderItems.add(orderItem);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(orderItems));
        // Marks the order as coming from the cart.
        bundle.putString("type", "TYPE_SHOP_CART");
        ActivityNavigator.open(this, ConfirmOrderActivity.class, bundle);
    }

    /**
     * The first tap enters edit mode and the second saves. Entering is refused with a toast while
     * the list is empty.
     */
    @Override
    public void onClickTopBarRight() {
        if (!editMode) {
            if (NumberUtils.intValue(getAdapter().getItems().size()) == 0) {
                showLongToast("您尚未添加任何项目");
                return;
            }
            editMode = true;
            setTopBarRightText("保存");
            totalAmountLayout.setVisibility(View.GONE);
            accountButton.setText("删除");
            // The selection starts empty in edit mode, so nothing is deleted until the user picks
            // rows.
            selectedKeys.clear();
            getAdapter().notifyDataSetChanged();
            refreshTotals();
        } else {
            // Edit mode is not left here. It ends when the reload after a successful save reaches
            // showSettleMode.
            saveCart();
        }
    }

    /**
     * Sends every valid row, selected or not, with its current quantity and plan, so changes made
     * with the quantity buttons and plan chooser are saved together. Offline rows are not sent.
     */
    private void saveCart() {
        List<?> itemList = getAdapter().getItems();
        List<CartItem3> list = new ArrayList<>();
        for (Object _item : itemList) {
            if (_item instanceof ShopkeeperShoppingCartItems) {
                ShopkeeperShoppingCartItems item = (ShopkeeperShoppingCartItems) _item;
                if (item.getIsValid()) {
                    CartItem3 cartItem3 = new CartItem3();
                    cartItem3.setCartId(item.getCartId());
                    cartItem3.setTargetId(item.getTargetId());
                    cartItem3.setTargetType(item.getTargetType());
                    cartItem3.setQuantity(item.getQuantity());
                    cartItem3.setCooperateId(item.getCooperateId());
                    list.add(cartItem3);
                }
            }
        }
        presenter.editShopkeeperShoppingCartItems(shopkeeperId, list);
    }

    /**
     * Joins target id, target type and cooperation id into one string. For example, id 12, type
     * "P" and plan 3 give "12P3", so the same target with two plans gives two keys.
     */
    private String itemKey(ShopkeeperShoppingCartItems item) {
        return item.getTargetId() + item.getTargetType() + item.getCooperateId();
    }

    /**
     * Inflates the view shown when the list has no rows.
     */
    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.favorite_lable_item, parent, false);
        return new ValueViewHolder(view);
    }

    /**
     * Pull-to-refresh is on for this screen.
     */
    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    /**
     * The whole cart arrives in one request, so paging is off.
     */
    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * Puts a blank ValueItem separator between neighbouring rows when a valid row is followed by
     * an offline one, or when both have non-empty target types that differ. Other data, or an
     * empty list, yields an empty list.
     */
    @Override
    protected Object preprocessData(Object data) {
        List<Object> list = new ArrayList<>();
        if (data == null || !(data instanceof ArrayList)) {
            return list;
        }
        List<ShopkeeperShoppingCartItems> itemList = (List<ShopkeeperShoppingCartItems>) data;
        if (itemList.size() == 0) {
            return list;
        }
        // Each row is compared with the next one. The loop stops one row short, and the last row
        // is appended after it; a one-row list skips the loop.
        for (int i = 0; i < itemList.size() - 1; i++) {
            ShopkeeperShoppingCartItems item = itemList.get(i);
            ShopkeeperShoppingCartItems nextItem = itemList.get(i + 1);
            list.add(item);
            // For example, rows A and B (valid, type P), C (valid, type D) and E (offline, type D)
            // become A, B, separator, C, separator, E.
            boolean dressStateChanged = NumberUtils.booleanValue(item.getIsValid()) && !NumberUtils.booleanValue(nextItem.getIsValid());
            boolean dressTypeChanged = !TextUtils.isEmpty(item.getTargetType()) && !TextUtils.isEmpty(nextItem.getTargetType()) && !item.getTargetType().equals(nextItem.getTargetType());
            if (dressStateChanged || dressTypeChanged) {
                list.add(new ValueItem(""));
            }
        }
        list.add(itemList.get(itemList.size() - 1));
        return list;
    }
}
