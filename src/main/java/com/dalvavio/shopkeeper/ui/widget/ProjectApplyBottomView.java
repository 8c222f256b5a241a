/*
 * A bottom action bar that switches between a cart-and-buy mode and a single apply or deposit
 * button, and sends taps to an OnItemClickListener. setType chooses the mode, and setApplyStatus
 * or setDepostiStatus then relabel the single button. onClick checks the same type and status
 * fields to decide whether a tap reaches the listener or only shows a toast. Click handlers are
 * attached only when setOnItemClickListener is called, so until then none of the buttons respond.
 * The collection state and buy count are kept in fields and read back through the getters.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

public class ProjectApplyBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * Mode values for setType; onClick compares type with them to decide how a tap on tv_apply is
     * handled.
     */
    public static final int TYPE_BUY = 0;
    public static final int TYPE_APPLY = 1;
    public static final int TYPE_DEPOSIT = 2;

    /**
     * Apply status codes as strings. setApplyStatus and onClick match on them; any other string is
     * stored but changes nothing in either method.
     */
    public static final String APPLY_STATUS_NONE = "0";
    public static final String APPLY_STATUS_ENROLLED = "1";
    public static final String APPLY_STATUS_CLOSED = "2";

    /**
     * Deposit status strings, used in the same way by setDepostiStatus and by the deposit branch
     * of onClick.
     */
    public static final String DEPOSIT_NONE = "no_deposit";
    public static final String DEPOSIT_PAID = "deposited";

    /**
     * Current mode; it stays 0, which equals TYPE_BUY, if setType is never called.
     */
    private int type;

    private TextView consultantText; // 联系导购
    private TextView collectionText; // 收藏文字
    private FrameLayout cartButton; // 购物车
    private View buyCountView; // 购买数
    private TextView addToCartText; // 加入购物车
    private TextView buyNowText; // 立即购买

    private TextView applyText; // 申请引进或者支付定金

    private LinearLayout cartLayout;

    private boolean collected = false;
    /**
     * Value last passed to setBuyCount; only whether it is zero affects the view.
     */
    private int buyCount = 0;

    private ImageView collectionIcon;

    private RelativeLayout collectionLayout;

    private OnItemClickListener itemClickListener;

    /**
     * With these defaults, tapping the apply button in apply or deposit mode reaches the listener
     * before any status setter has run.
     */
    private String applyStatus = APPLY_STATUS_NONE;

    private String depositStatus = DEPOSIT_NONE;
    private Animation cartAnimation;

    /**
     * Used for inflating and for the MnjBaseActivity casts in onClick, which require the view to
     * have been created with such an activity.
     */
    private Context context;

    public interface OnItemClickListener {
        void onClickConsultant(View view); // 点击了联系导购

        void onClickCollection(View view); // 点击了收藏

        void onClickShopCar(View view); // 点击了显示购物车的按钮

        void onClickAddToShopCar(View view); // 点击了添加到购物车按钮

        void onClickBuyNow(View view); // 点击了立即购买按钮

        void onClickApply(View view); // 点击了申请引进按钮

        void onClickDeposit(View view); // 点击了支付定金
    }

    public ProjectApplyBottomView(Context context) {
        this(context, null);
    }

    public ProjectApplyBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectApplyBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot true, so root is this view itself and the lookups below
        // search the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_proj_apply_bottom, this, true);

        consultantText = (TextView) root.findViewById(R.id.tv_consultant);
        collectionText = (TextView) root.findViewById(R.id.tv_collection);
        cartButton = (FrameLayout) root.findViewById(R.id.fl_shop_car);
        buyCountView = root.findViewById(R.id.view_buy_counts);
        addToCartText = (TextView) root.findViewById(R.id.tv_add_to_shop_car);
        buyNowText = (TextView) root.findViewById(R.id.tv_buy_now);
        applyText = (TextView) root.findViewById(R.id.tv_apply);
        cartLayout = (LinearLayout) root.findViewById(R.id.ll_shop_car);
        collectionIcon = (ImageView) root.findViewById(R.id.iv_collection);
        collectionLayout = (RelativeLayout) root.findViewById(R.id.rl_collection);
        cartAnimation = AnimationUtils.loadAnimation(context, R.anim.shop_cart_number_change);
    }

    /**
     * Each mode shows either the cart row or the single apply button. TYPE_BUY hides the apply
     * button but still sets its label and background. An unknown value is stored but leaves
     * visibility unchanged.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_BUY) {
            cartLayout.setVisibility(VISIBLE);
            applyText.setVisibility(GONE);

            applyText.setText("立刻购买");
            applyText.setBackgroundColor(Color.parseColor("#c3a373"));
        } else if (type == TYPE_APPLY) {
            cartLayout.setVisibility(GONE);
            applyText.setVisibility(VISIBLE);

            applyText.setText("申请引进");
            applyText.setBackgroundColor(Color.parseColor("#c3a373"));
        } else if (type == TYPE_DEPOSIT) {
            cartLayout.setVisibility(GONE);
            applyText.setVisibility(VISIBLE);

            applyText.setText("支付定金");
            applyText.setBackgroundColor(Color.parseColor("#c3a373"));
        }
    }

    /**
     * Only zero hides the badge; any other value, negative ones included, shows it. The number
     * itself is not written to the view here.
     */
    public void setBuyCount(int count) {
        buyCount = count;

        if (count == 0) {
            buyCountView.setVisibility(GONE);
        } else {
            buyCountView.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches the label text, text color and icon between the collected and uncollected states.
     */
    public void setIsCollected(boolean isCollected) {
        collected = isCollected;
        if (isCollected) {
            collectionText.setTextColor(Color.parseColor("#c3a373"));
            collectionText.setText("已收藏");
            collectionIcon.setImageResource(R.drawable.ic_collection_s);
        } else {
            collectionText.setTextColor(Color.parseColor("#666666"));
            collectionText.setText("收藏");
            collectionIcon.setImageResource(R.drawable.ic_collection_ds);
        }
    }

    /**
     * A null status is ignored and the previous one kept. Enrolled and closed show the same label
     * on #d5be9e. setType overwrites this label, so call this after setType.
     */
    public void setApplyStatus(String status) {
        if (status != null) {
            applyStatus = status;
            switch (applyStatus) {
                case APPLY_STATUS_NONE:
                    applyText.setText("申请引进");
                    applyText.setBackgroundColor(Color.parseColor("#c3a373"));
                    break;
                case APPLY_STATUS_ENROLLED:
                    applyText.setText("已经引进");
                    applyText.setBackgroundColor(Color.parseColor("#d5be9e"));
                    break;
                case APPLY_STATUS_CLOSED:
                    applyText.setText("已经引进");
                    applyText.setBackgroundColor(Color.parseColor("#d5be9e"));
                    break;
            }
        }
    }

    /**
     * Same pattern for deposits: null is ignored, and this must run after setType for its label to
     * stay.
     */
    public void setDepostiStatus(String status) {
        if (status != null) {
            depositStatus = status;
            switch (depositStatus) {
                case DEPOSIT_NONE:
                    applyText.setText("支付定金");
                    applyText.setBackgroundColor(Color.parseColor("#c3a373"));
                    break;
                case DEPOSIT_PAID:
                    applyText.setText("已经引进");
                    applyText.setBackgroundColor(Color.parseColor("#d5be9e"));
                    break;
            }
        }
    }

    public int getBuyCounts() {
        return buyCount;
    }

    public boolean getIsCollection() {
        return collected;
    }

    @Override
    public void onClick(View v) {
        // Only views registered in bindClickListeners reach here, and that registration happens
        // only after a listener has been stored.
        switch (v.getId()) {
            case R.id.tv_consultant:
                itemClickListener.onClickConsultant(v);
                break;
            case R.id.rl_collection:
                itemClickListener.onClickCollection(v);
                break;
            case R.id.fl_shop_car:
                itemClickListener.onClickShopCar(v);
                break;
            case R.id.tv_add_to_shop_car:
                itemClickListener.onClickAddToShopCar(v);
                break;
            case R.id.tv_buy_now:
                itemClickListener.onClickBuyNow(v);
                break;
            case R.id.tv_apply:
                // In apply mode, status none goes to onClickApply and enrolled or closed only
                // shows a toast. In deposit mode, none goes to onClickDeposit and paid only shows
                // a toast.
                if (type == TYPE_APPLY) {
                    if (APPLY_STATUS_NONE.equals(applyStatus)) {
                        itemClickListener.onClickApply(v);
                    } else if (APPLY_STATUS_ENROLLED.equals(applyStatus)) {
                        ((MnjBaseActivity) context).showLongToast("您已引进过该项目了");
                    } else if (APPLY_STATUS_CLOSED.equals(applyStatus)) {
                        ((MnjBaseActivity) context).showLongToast("您已引进过该项目了");
                    }
                } else if (type == TYPE_DEPOSIT) {
                    if (DEPOSIT_NONE.equals(depositStatus)) {
                        itemClickListener.onClickDeposit(v);
                    } else if (DEPOSIT_PAID.equals(depositStatus)) {
                        ((MnjBaseActivity) context).showLongToast("您已引进过该项目了");
                    }
                } else {
                    // Any type other than apply or deposit, TYPE_BUY included, treats this button
                    // as buy now.
                    itemClickListener.onClickBuyNow(v);
                }
                break;
        }
    }

    /**
     * Stores the listener first and then registers this view as the click handler of all six
     * buttons; calling it again only replaces the listener.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
        bindClickListeners();
    }


    private void bindClickListeners(){
        consultantText.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        addToCartText.setOnClickListener(this);
        buyNowText.setOnClickListener(this);
        applyText.setOnClickListener(this);
    }
}
