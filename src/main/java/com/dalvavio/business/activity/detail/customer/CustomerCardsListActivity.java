/*
 * Shows one customer's cards as a list and lets the user pick a card and open a deduct dialog for
 * it. loadData asks ShopPresenter for the customer details. setResultData removes cards with
 * nothing left from that result and then passes it to the base class. buildDataList turns a
 * CustomerDetails into rows: a header, a card-count label, then one row per card with view type
 * 1000 for expense cards and 1100 for all others. createCardHolder and bindCardItem build and fill
 * views for those types. Tapping a row toggles selectedPosition and selectedCard, and the footer
 * sends the selected card to one of two dialog activities. A CardRefreshEvent clears the selection
 * and reloads.
 */
package com.dalvavio.business.activity.detail.customer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.event.CardRefreshEvent;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.CustomerCardDetailHeadView;
import com.dalvavio.business.widget.ItemCardView;
import com.dalvavio.business.widget.RechargeCardView;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NullFieldFiller;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.Card;
import io.swagger.client.model.CustomerDetails;

import java.util.ArrayList;
import java.util.List;

public class CustomerCardsListActivity extends BusinessBaseActivity {
	/**
	 * Running sum of every vertical scroll delta in pixels. It is compared with 49dp to fade the
	 * custom top bar in or out.
	 */
	private int scrolledDistance = 0;
	/**
	 * Adapter position of the selected card row, or -1 when none is selected. It changes together
	 * with selectedCard.
	 */
	private int selectedPosition = -1;
	/**
	 * Remembers whether the custom bar is opaque, so setAlpha runs only when the scroll crosses
	 * the threshold.
	 */
	private boolean topBarShown = false;

	protected int shopId;
	private MnjBaseRecyclerView recyclerView;
	private FrameLayout topBarDefine;
	private CustomerDetails customerDetail;
	private ShopPresenter cardsPresenter;
	protected int customerId;
	protected boolean inShop;
	private FrameLayout backLayout;
	private ImageView backIcon;
	private View topBarView;
	private boolean isBeautician;
	private Card selectedCard;

	@Override
	protected void addTopBar(FrameLayout topBar) {
		super.addTopBar(topBar);
		// With a root given, View.inflate attaches the layout to topBar and returns topBar itself.
		// initViews and bindListeners look their views up through this reference.
		topBarView = View.inflate(this, R.layout.customer_card_detail_topbar, topBar);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTopBarTitle("记录卡帐");
		// Beautician builds show the standard title bar and hide the custom one. Other builds do
		// the reverse and fade the custom bar in on scroll.
		isBeautician = "BEAUTICIAN".equals(getResString(R.string.app_type));

		//如果是美容师端，顶部title栏始终显示，否则默认隐藏
		findView(R.id.top_bar_fl).setVisibility(isBeautician ? View.VISIBLE : View.GONE);
		topBarView.findViewById(R.id.fl_top_bar_root).setVisibility(isBeautician ? View.GONE : View.VISIBLE);

		getRecyclerView().setBackgroundResource(R.color.bg_style_f8f8f8);
		topBarDefine = (FrameLayout) topBarView.findViewById(R.id.fl_top_bar_define);
		backLayout = (FrameLayout) topBarView.findViewById(R.id.fl_back);
		backIcon = (ImageView) topBarView.findViewById(R.id.iv_back);
		recyclerView = getRecyclerView();

		if (isBeautician) {
			topBarDefine.setAlpha(1);
		} else {
			topBarDefine.setAlpha(0);
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		backLayout.setOnClickListener(this);
		backIcon.setOnClickListener(this);

		//美容师端默认按钮 title是展示的，不再设置监听控制
		if (!isBeautician) {
			recyclerView.setOnScrolledListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// dy is positive when scrolling down and negative when scrolling up, so the
					// sum tracks the offset since the listener was attached. For example, at
					// density 2 the threshold is 98px: above 98 the bar turns opaque, and at 98 or
					// less it turns transparent again.
					scrolledDistance += dy;
					if (scrolledDistance > DensityUtils.dpToPx(activity, 49.0F)) {
						if (!topBarShown) {
							topBarDefine.setAlpha(1);
							topBarShown = true;
						}
					} else {
						if (topBarShown) {
							topBarDefine.setAlpha(0);
							topBarShown = false;
						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.fl_back:
			case R.id.iv_back:
				finish();
				break;
		}
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		// Missing extras fall back to 0 or false. The presenter is created here because loadData
		// needs it.
		shopId = getIntent().getIntExtra("shop_id", 0);
		customerId = getIntent().getIntExtra("id", 0);
		inShop = getIntent().getBooleanExtra("IN_SHOP", false);
		cardsPresenter = new ShopPresenter(this);
	}

	@Override
	public ValueViewHolder createLabelHolder(ViewGroup parent) {
		View view = ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_card_label, null);
		return new ValueViewHolder(view);
	}

	@Override
	public void bindLabel(RecyclerView.ViewHolder holder, int position) {
		super.bindLabel(holder, position);
		TextView cardNum = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_card_num);
		// The tag holds the ValueItem that buildDataList built from the card count, so this shows
		// the number of cards.
		ValueItem item = (ValueItem) holder.itemView.getTag(R.id.data);
		cardNum.setText(item.item + "张");
	}

	@Override
	public void bindHeader(RecyclerView.ViewHolder holder, int position) {
		super.bindHeader(holder, position);
		CustomerCardDetailHeadView headView = (CustomerCardDetailHeadView) holder.itemView;
		headView.set(customerDetail);
	}

	@Override
	public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
		CustomerCardDetailHeadView headView = new CustomerCardDetailHeadView(activity, isBeautician);
		return new HeaderViewHolder(headView);
	}

	@Override
	public ItemViewHolder createCardHolder(ViewGroup parent, int type) {
		ItemViewHolder holder;
		// These type codes must match the ones buildDataList sets with setInputType.
		if (type == 1000) {
			RechargeCardView card = new RechargeCardView(activity);
			holder = new ItemViewHolder(card);
		} else if (type == 1100) {
			ItemCardView card = new ItemCardView(activity);
			holder = new ItemViewHolder(card);
		} else {
			holder = super.createCardHolder(parent, type);
		}
		return holder;
	}

	@Override
	public void bindCardItem(RecyclerView.ViewHolder holder, final int position, int type) {
		super.bindCardItem(holder, position, type);
		// The row's data object is stored under R.id.data, and views that implement ValueSetter
		// fill themselves from it.
		Object tag = holder.itemView.getTag(R.id.data);
		if (holder.itemView instanceof ValueSetter) {
			((ValueSetter) holder.itemView).set(tag);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the selected row clears the selection, and tapping any other row selects
				// it. position - 2 maps the adapter position to a card index because the header
				// and count label take positions 0 and 1. For example, position 2 maps to card 0.
				// Rebinding every row hides the previous border.
				if (selectedPosition == position) {
					selectedPosition = -1;
					selectedCard = null;
				} else {
					selectedPosition = position;
					selectedCard = customerDetail.getCards().get(position - 2);
				}
				getAdapter().notifyDataSetChanged();
			}
		});

		// The selection border is inflated into fl_bg on the first selection and afterwards only
		// toggled by visibility. A recycled holder therefore reuses the border it already has.
		ViewGroup root = (ViewGroup) ViewHelper.findView(holder.itemView, R.id.fl_bg);
		View border_view = ViewHelper.findView(root, R.id.fl_selected_border);
		if (selectedPosition == position) {
			if (border_view == null) {
				View.inflate(activity, R.layout.card_selected_border, root);
			} else {
				border_view.setVisibility(View.VISIBLE);
			}
		} else {
			if (border_view != null) {
				border_view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void addFooter(FrameLayout footer) {
		super.addFooter(footer);
		View view = View.inflate(activity, R.layout.customer_card_detail_footer, footer);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deducting needs a selected card. Times cards go to DeductTimesCardDialogActivity
				// and all others go to DeductCardDialogActivity.
				if (selectedCard == null) {
					showToast("请先选择一张卡");
				} else {
					if (isTimesCard()) {
						openDeductTimesDialog(selectedCard);
					} else {
						openDeductCardDialog(selectedCard);
					}
				}
			}
		});
	}

	private boolean isTimesCard() {
		return "TIMES".equals(selectedCard.getCardType());
	}

	private boolean isExpenseCardType(String type) {
		return CardType.EXPENSE_CARD.getValue().equals(type) ||
				CardType.ONLINE_EXPENSE_CARD.getValue().equals(type);
	}

	@Override
	public void setResultData(String model, Object data) {
		// An expense card is dropped when allLeft is exactly the string "0.00", and any other card
		// when left is 0. For example, "0.50" is kept and a times card with 0 left is removed.
		// Matches are collected first and removed afterwards so the list is not changed while
		// being iterated. The list inside data is changed in place, so the base class receives the
		// filtered cards.
		if (model.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString())) {
			CustomerDetails customerDetail = (CustomerDetails) data;
			List<Card> cards = customerDetail.getCards();

			List<Card> expenseCardsToBeRemoved = new ArrayList<>();
			for (Card card : cards) {
				if (isExpenseCardType(card.getType()) && "0.00".equals(card.getAllLeft())
						|| !isExpenseCardType(card.getType()) && card.getLeft().intValue() == 0) {
					expenseCardsToBeRemoved.add(card);
				}
			}
			for (Card card : expenseCardsToBeRemoved) {
				cards.remove(card);
			}
		} else if (model.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.consumeCardByUid.toString())) {
			// A successful consume reloads the list.
			showToast("扣除成功");
			loadData();
		}
		super.setResultData(model, data);
		// The empty-state views are hidden after every result, even when no cards remain.
		findViewById(R.id.empty_iv).setVisibility(View.GONE);
		findViewById(android.R.id.empty).setVisibility(View.GONE);
	}

	private void openDeductTimesDialog(Card card) {
		Bundle bundle = new Bundle();
		// DeductCardDialogActivity reads "data", "shop_id" and "id" in its initData. The id comes
		// from the loaded details, not from the customerId extra.
		bundle.putString("data", JsonUtils.toJson(card));
		bundle.putInt("shop_id", shopId);
		bundle.putInt("id", customerDetail.getId());
		ActivityNavigator.start(activity, DeductTimesCardDialogActivity.class, bundle);
		activity.overridePendingTransition(R.anim.bottom_in, 0);
	}

	private void openDeductCardDialog(Card _card) {
		//跳转dialog 扣除
		Bundle bundle = new Bundle();
		bundle.putString("data", JsonUtils.toJson(_card));
		bundle.putInt("shop_id", shopId);
		bundle.putInt("id", customerDetail.getId());
		ActivityNavigator.start(activity, DeductCardDialogActivity.class, bundle);
		activity.overridePendingTransition(R.anim.bottom_in, 0);
	}

	@Override
	protected Object buildDataList(Object obj) {
		// Fills null fields before they are read. Row order is header, count label, then cards,
		// and bindCardItem's position - 2 relies on that order. Each card is wrapped in an
		// InputField with an empty bind; only its input type is used, to choose the view type.
		if (obj instanceof CustomerDetails) {
			NullFieldFiller.fillNullFields(obj);
			customerDetail = (CustomerDetails) obj;
			List items = new ArrayList();
			items.add(new HeaderItem(customerDetail));
			List<Card> cards = customerDetail.getCards();
			items.add(new ValueItem(cards.size()));
			if (cards != null) {
				for (Card card : cards) {
					InputField<Card> item = new InputField<Card>(card) {
						@Override
						public void bind(Card obj) {

						}
					};
					if (isExpenseCard(card.getType())) {
						item.setInputType(1000);
					} else {
						item.setInputType(1100);
					}
					items.add(item);
				}
			}
			return items;
		}
		return super.buildDataList(obj);
	}

	private boolean isExpenseCard(String type) {
		return CardType.EXPENSE_CARD.getValue().equals(type) ||
				CardType.ONLINE_EXPENSE_CARD.getValue().equals(type);
	}

	@Override
	public boolean showTitleBar() {
		return true;
	}

	@Override
	protected boolean isPagingEnabled() {
		// Paging is off, so a single request returns all cards.
		return false;
	}

	@Override
	public boolean showFooter() {
		return true;
	}

	@Override
	public int getItemViewType(int position) {
		Object obj = getAdapter().getItem(position);
		// Card rows report their 1000 or 1100 input type as the view type, and all other rows use
		// the base type.
		if (obj instanceof InputField) {
			return ((InputField) obj).getInputType();
		}
		return super.getItemViewType(position);
	}

	@Override
	public void loadData() {
		super.loadData();
		// The response arrives later through setResultData.
		cardsPresenter.getShopCustomerDetails(shopId, customerId, inShop);
	}

	@Override
	protected ArrayList createEventSubscribers() {
		ArrayList list = new ArrayList();
		list.add(new CardRefreshEvent() {
			@Override
			public void onEventMainThread(CardRefreshEvent event) {
				super.onEventMainThread(event);
				// The deduct dialog posts this event after success. Card positions may shift, so
				// the selection is cleared before reloading.
				selectedPosition = -1;
				selectedCard = null;
				loadData();
			}
		});
		return list;
	}
}
