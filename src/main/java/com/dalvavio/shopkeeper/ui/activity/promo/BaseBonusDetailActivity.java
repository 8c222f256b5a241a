/*
 * Base screen for editing the list of bonus entries inside one promotion. A new detail starts as
 * an empty PromotionDetails with one blank entry added by the subclass's addEmptyBonus, and it is
 * pushed through setResultData under the detail dataset type so the normal result path fills the
 * list. A fixed bar with an add button sits over the content. Adding and non-forced saving both
 * first scan the list rows for an error through refreshTitle. Saving then fills null id and name
 * lists and hands the promotion to promoPresenter. Each entry's own footer row shows views chosen
 * by bit flags from getFooterFlags and forwards clicks to overridable hooks.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.PromotionBean;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.PromotionBonusDistribute;
import io.swagger.client.model.PromotionDetails;

import java.util.ArrayList;

import retrofit.RequestOptions;

/**
 * 基础红包业务设置项
 */
public abstract class BaseBonusDetailActivity extends BasePromoDetailActivity {

  /**
   * Bit flags that getFooterFlags combines with |. Each bit controls the visibility of one view in
   * an entry's footer row in bindFooter. For example, FLAG_DELETE | FLAG_LONG_BUTTON = 0x06 shows
   * the delete icon and the long button and hides the other three views.
   */
  public static final int FLAG_INTRO = 0x01;
  public static final int FLAG_DELETE = 0x02;
  public static final int FLAG_LONG_BUTTON = 0x04;
  public static final int FLAG_LEFT_BUTTON = 0x08;
  public static final int FLAG_RIGHT_BUTTON = 0x10;

  /**
   * The fixed add-button bar, inflated by addFooterView. It is null until onBaseContentReady has
   * run, so setFooterVisible and bindFooter need that call to come first.
   */
  private View footerView;
  /**
   * The last entry passed to openServiceList. It is kept so that a later service selection can be
   * written to the entry it was opened for.
   */
  protected PromotionBean currentItem;

  @Override
  protected void requestDetail() {
    // The detail is built locally instead of fetched. One blank entry is added, and the detail is
    // delivered as if it had arrived under the detail dataset type.
    PromotionDetails details = new PromotionDetails();
    addEmptyBonus(details);
    setResultData(getDetailDatasetType(), details);
  }

  @Override
  protected void initViews() {
    super.initViews();
    getRecyclerView().setBackgroundColor(Color.parseColor("#f8f8f8"));
  }

  @Override
  protected boolean isDetailRequest(String datasetType) {
    // Only results tagged with the dataset type from getDetailDatasetType count as the detail
    // response.
    return getDetailDatasetType().equals(datasetType);
  }

  @Override
  protected void onBaseContentReady(FrameLayout contentView) {
    super.onBaseContentReady(contentView);
    // The add bar goes into the same content frame, so it is added only after the base content is
    // ready.
    addFooterView(contentView);
  }

  /**
   * 添加底部固定栏（新增按钮）
   */
  protected void addFooterView(final FrameLayout contentView) {
    // The bar is inflated with attachToRoot false and then added explicitly, so its layout params
    // are generated for the FrameLayout parent.
    footerView = LayoutInflater.from(this).inflate(R.layout.activity_bonus_fix_footer, contentView, false);
    contentView.addView(footerView);
    View addButton = ViewHelper.findView(footerView, R.id.activity_choose_service_add);
    addButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Adding is refused while any list row reports an error, and the first error text is shown
        // in brackets.
        String error = refreshTitle();
        if (!TextUtils.isEmpty(error)) {
          BaseBonusDetailActivity.this.showLongToast("[" + error + "]不能新增");
        } else {
          submitCurrent();
          // After the blank entry is added, the list scrolls to the last adapter position with a
          // 100 dp offset from the top, which brings the new entry into view.
          BaseBonusDetailActivity.this.runOnUiThread(new Runnable() {
            @Override public void run() {
              ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(createAdapter().getItemCount() - 1, DensityUtils.dp2px(host, 100f));
            }
          });
        }
      }
    });
  }

  /**
   * 添加一个空红包并刷新列表
   */
  protected void submitCurrent() {
    // This does nothing until promotion is set. Otherwise it appends a blank entry and resends the
    // whole promotion through setResultData to rebuild the rows.
    if (promotion != null) {
      addEmptyBonus(promotion);
      setResultData(getDetailDatasetType(), promotion);
    }
  }

  @Override
  protected void styleFooter(FrameLayout footer) {
    footer.setBackgroundColor(Color.parseColor("#f8f8f8"));
    // The same 11 dp padding goes on the left and right only. Vertical padding is zero.
    int p = DensityUtils.dp2px(host, 11f);
    footer.setPadding(p, 0, p, 0);
  }

  /**
   * 设置页脚内容可见
   */
  protected void setFooterVisible(boolean visible) {
    if (visible) {
      footerView.setVisibility(View.VISIBLE);
    } else {
      footerView.setVisibility(View.GONE);
    }
  }

  /**
   * 保存红包活动
   */
  @Override public void submitPromotion() {
    // This is a non-forced save with no request options, so validation runs first.
    submitPromotion(null, false);
  }

  /**
   * force 为 true 时跳过校验直接保存
   */
  public void submitPromotion(RequestOptions localParams, boolean force) {
    // With force false, the first row error stops the save and is shown in brackets. With force
    // true, the check is skipped.
    if (!force) {
      String error = refreshTitle();
      if (!TextUtils.isEmpty(error)) {
        showLongToast("[" + error + "]");
        return;
      }
    }
    // 初始化null项
    for (PromotionBonusDistribute distribute : promotion.getBonusDistributes()) {
      if (distribute.getIds() == null) {
        distribute.setIds(new ArrayList<Integer>());
      }
      if (distribute.getNames() == null) {
        distribute.setNames(new ArrayList<String>());
      }
    }
    // localParams is passed straight to the presenter, so a caller can attach extra data and a
    // failure handler to this save.
    promoPresenter.savePromotionInShop(MNJApplication.getShopId(), promotion, localParams);
  }

  /**
   * 返回第一个错误描述，无错误时返回 null
   */
  private String refreshTitle() {
    // Walks the adapter items in order and returns the error of the first PromotionBean whose
    // error is non-empty. Items of other types, such as footer rows, are skipped. It returns null
    // when no row has an error or the list is empty.
    for (Object obj : createAdapter().getItems()) {
      if (!(obj instanceof PromotionBean)) continue;
      PromotionBean item = (PromotionBean) obj;
      String error = item.getError();
      if (!TextUtils.isEmpty(error)) return error;
    }
    return null;
  }

  /**
   * 在promotion中添加空项
   */
  protected abstract void addEmptyBonus(PromotionDetails promotion);

  /**
   * 创建红包页脚
   */
  @Override public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
    // Each entry's footer row is inflated from the bonus footer layout.
    return new LoadMoreViewHolder(LayoutInflater.from(this).inflate(R.layout.adapter_promo_bonus_footer, parent, false));
  }

  /**
   * 绑定红包页脚数据
   */
  @Override public void bindFooter(RecyclerView.ViewHolder holder, int position) {
    View itemView = holder.itemView;
    // This row's LoadMoreItem is read from the view tag stored under R.id.data.
    final LoadMoreItem footer = (LoadMoreItem) holder.itemView.getTag(R.id.data);
    TextView intro = (TextView) ViewHelper.findView(itemView, R.id.tv_intro);
    ImageView delete = (ImageView) ViewHelper.findView(itemView, R.id.iv_delete);
    Button longButton = (Button) ViewHelper.findView(itemView, R.id.btn_send);
    TextView leftButton = (TextView) ViewHelper.findView(itemView, R.id.btn_left);
    TextView rightButton = (TextView) ViewHelper.findView(itemView, R.id.btn_right);
    // The subclass's flags decide visibility. The default of 0 hides all five views.
    int flags = getFooterFlags(footer);
    // 按标志显示或隐藏各按钮
    if ((flags & FLAG_INTRO) == FLAG_INTRO) {
      intro.setVisibility(View.VISIBLE);
    } else {
      intro.setVisibility(View.GONE);
    }
    if ((flags & FLAG_DELETE) == FLAG_DELETE) {
      delete.setVisibility(View.VISIBLE);
    } else {
      delete.setVisibility(View.GONE);
    }
    if ((flags & FLAG_LONG_BUTTON) == FLAG_LONG_BUTTON) {
      longButton.setVisibility(View.VISIBLE);
    } else {
      longButton.setVisibility(View.GONE);
    }
    if ((flags & FLAG_LEFT_BUTTON) == FLAG_LEFT_BUTTON) {
      leftButton.setVisibility(View.VISIBLE);
    } else {
      leftButton.setVisibility(View.GONE);
    }
    if ((flags & FLAG_RIGHT_BUTTON) == FLAG_RIGHT_BUTTON) {
      rightButton.setVisibility(View.VISIBLE);
    } else {
      rightButton.setVisibility(View.GONE);
    }
    // The views are passed in the fixed order intro, delete, long button, left, right. Overrides
    // therefore index footerViews by that order; for example, the long button is at index 2.
    bindFooterViews(footer, intro, delete, longButton, leftButton, rightButton);
    // Listeners are set on every bind, hidden views included. Each forwards this row's item to its
    // click hook.
    intro.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickFooterIntro(footer);
      }
    });
    delete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickFooterIconDelete(footer);
      }
    });
    longButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickFooterLongButton(footer);
      }
    });
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickFooterLeftButton(footer);
      }
    });
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickFooterRightButton(footer);
      }
    });
    RecyclerView.LayoutParams footerLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
    if (footerLayoutParams != null) {
      // Only the last row gets an 80 dp bottom margin, and only while the fixed add bar is
      // visible, so the bar does not cover it. Every other row is reset to 0 because holders are
      // reused.
      if (position == createAdapter().getItemCount() - 1 && footerView.getVisibility() == View.VISIBLE) {
        footerLayoutParams.bottomMargin = DensityUtils.dp2px(host, 80f);
      } else {
        footerLayoutParams.bottomMargin = 0;
      }
    }
  }

  /**
   * 获取红包的页脚显示标签
   */
  protected int getFooterFlags(LoadMoreItem footer) {
    return 0;
  }

  protected void onClickFooterIconDelete(LoadMoreItem footer) {

  }

  protected void onClickFooterLongButton(LoadMoreItem footer) {

  }

  protected void onClickFooterLeftButton(LoadMoreItem footer) {

  }

  protected void onClickFooterRightButton(LoadMoreItem footer) {

  }

  protected void onClickFooterIntro(LoadMoreItem footer) {

  }

  /**
   * Receives the five footer views in bindFooter's order. The base version does nothing.
   */
  protected void bindFooterViews(LoadMoreItem loadMoreItem, View... footerViews) {

  }

  protected void initHeader() {

  }

  protected void addRuleData(LoadMoreItem header) {

  }

  protected void onItemChanged(LoadMoreItem item) {

  }

  protected void findLastDiscountItem(LoadMoreItem lastDiscountItem) {

  }

  @Override protected void openServiceList(PromotionBean promotionBean) {
    // The base version only records the entry, so the later service selection can find it through
    // currentItem.
    currentItem = promotionBean;
  }

  @Override
  protected String getDetailDatasetType() {
    return Constants.DATASET_TYPE.SHOP_API.getPromotionDetailsByType.toString();
  }

  @Override
  protected boolean canSelectPastDate() {
    return false;
  }
}
