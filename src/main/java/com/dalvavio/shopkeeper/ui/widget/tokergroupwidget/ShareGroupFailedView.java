/*
 * Shows and edits what a group-buy activity does when a group ends short of its member limit:
 * either a gift whose name is typed in, or the group leader making up the price difference. set
 * copies a GiftItem field and its CrowdFundingActInfo target into the views. The option group
 * listener and a text watcher write the choice back through item.setFirstValue as a type (0 none,
 * 1 gift, 2 price difference) plus a gift name. When isTrimmed is false the view is read-only and
 * shows only the saved option's row. set has to run before either listener fires, because both
 * read item.
 */
package com.dalvavio.shopkeeper.ui.widget.tokergroupwidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.RadioGroupPlus;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.groupbuy.GiftItem;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.CrowdFundingActInfo;

public class ShareGroupFailedView extends FrameLayout implements ValueSetter<InputField<CrowdFundingActInfo>>
{
	private View bottomLine;
	private View underLine;
	private RadioGroupPlus optionGroup;
	private TextView titleView;
	private EditText giftInput;
	private TextWatcher giftTextWatcher;
	private View priceDifferenceLayout;
	private View giftLayout;
	private TextView priceDifferenceDesc;
	private CheckBox giftCheck;
	private CheckBox priceDifferenceCheck;
	/**
	 * Filled in set with half the member limit and the limit itself, for example 2 and 5.
	 */
	private String groupSizeFormat = "组团人数大于%d，小于%d时";
	private String priceDifferenceText = "团长补足差价，促成成团";

	private GiftItem item;
	private CrowdFundingActInfo groupInfo;


	public ShareGroupFailedView(@NonNull Context context) {
		this(context, null);
	}

	public ShareGroupFailedView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareGroupFailedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public void onViewClick(View view)
	{
	}

	public void hideKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
	}

	private void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.adapter_share_group_fail, this);
		bottomLine = findViewById(R.id.v_full_bottom_line);
		underLine = findViewById(R.id.under_line);
		optionGroup = (RadioGroupPlus) findViewById(R.id.rootRGP);

		titleView = (TextView) ViewHelper.findView(this, R.id.title_tv);
		giftLayout = findViewById(R.id.rl_gift);
		priceDifferenceLayout = findViewById(R.id.rl_fill_price_difference);

		giftInput = (EditText) ViewHelper.findView(this, R.id.tv_gift_item);
		// The filter also applies to text set from code, so a saved gift name longer than 10
		// characters is cut to 10.
		giftInput.setFilters(new InputFilter[]{
			new InputFilter.LengthFilter(10),
		});

		priceDifferenceDesc = (TextView) ViewHelper.findView(this, R.id.tv_fill_price_difference_desc);

		giftCheck = (CheckBox) ViewHelper.findView(this, R.id.tv_gift_select);
		priceDifferenceCheck = (CheckBox) ViewHelper.findView(this, R.id.tv_fill_price_difference_select);

		optionGroup.setOnCheckedChangeListener(new RadioGroupPlus.OnCheckedListener() {
			@Override
			public void onCheckedChanged2(RadioGroupPlus group, int checkedId) {

				// 1：赠品，2：团长补足差价，0：未选择
				int type;
				// The chosen row gets the golden border and the other row the grey one. Any other
				// id, such as a cleared selection, greys both rows and records type 0.
				switch (checkedId)
				{
					case R.id.tv_gift_select:
					{
						giftLayout.setBackgroundResource(R.drawable.rectangle_round_golden_border_1dp_bg);
						priceDifferenceLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
						type = 1;
						onViewClick(giftInput);
						break;
					}
					case R.id.tv_fill_price_difference_select:
					{
						giftLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
						priceDifferenceLayout.setBackgroundResource(R.drawable.rectangle_round_golden_border_1dp_bg);
						type = 2;
						// Picking the price difference option takes the keyboard and focus away
						// from the gift field, since that option needs no text.
						hideKeyboard(giftInput);
						giftInput.clearFocus();
						break;
					}
					default:
						giftLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
						priceDifferenceLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
						type = 0;
				}

				// For type 2 the gift is blanked. Otherwise the target's saved gift name is
				// restored, and a null name becomes an empty string.
				String gift = type == 2 ? null : ((CrowdFundingActInfo) item.getTarget()).getFailSolutionGiftName();
				gift = TextUtils.isEmpty(gift) ? "" : gift;
				// setText fires the text watcher, which stores the target's saved solution type.
				// The setFirstValue call right after it then overwrites that with the type just
				// chosen, so these two steps must stay in this order.
				giftInput.setText(gift);
				item.setFirstValue(type, gift);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new watcher is made on each attach and the current one is removed on detach, so
		// reattaching does not stack watchers.
		giftTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit stores the typed text together with the target's saved fail solution
				// type, not with the type last picked in the option group.
				item.setFirstValue(((CrowdFundingActInfo) item.getTarget()).getFailSolutionType(), s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		giftInput.addTextChangedListener(giftTextWatcher);
	}

	@Override
	public void set(InputField groupItem) {
		// The dirty flag controls the full bottom line and the validated flag controls the under
		// line, each independently of the other.
		if (groupItem.isDirty()) {
			bottomLine.setVisibility(VISIBLE);
		} else {
			bottomLine.setVisibility(GONE);
		}
		if (groupItem.isValidated()) {
			underLine.setVisibility(VISIBLE);
		} else {
			underLine.setVisibility(GONE);
		}
		// The field must actually be a GiftItem, or this cast throws.
		this.item = (GiftItem) groupItem;
		this.optionGroup.setEnabled(item.isTrimmed());

		this.groupInfo = (CrowdFundingActInfo) groupItem.getTarget();
		// TYPE_NULL keeps the soft keyboard from editing the gift name while the view is
		// read-only.
		this.giftInput.setInputType(item.isTrimmed() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
		this.giftLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
		this.priceDifferenceLayout.setBackgroundResource(R.drawable.rectangle_round_grey_border);
		// Both rows start hidden and grey. The read-only and editable branches below then decide
		// which rows show.
		this.giftLayout.setVisibility(GONE);
		this.priceDifferenceLayout.setVisibility(GONE);
		// A null solution type leaves the gift text and both checkboxes as they were.
		if (groupInfo.getFailSolutionType() != null) {
			if (groupInfo.getFailSolutionType() == 1) {
				this.giftInput.setText(groupInfo.getFailSolutionGiftName());
			}else{
				this.giftInput.setText(null);
			}
			if (item.isTrimmed())
			{
				switch (groupInfo.getFailSolutionType())
				{
					case 1:
						this.giftCheck.setChecked(true);
						break;
					case 2:
						this.priceDifferenceCheck.setChecked(true);
						break;
					default:
						break;
				}
			}
		}

		Integer limit = ((CrowdFundingActInfo)groupItem.getTarget()).getMemberLimit();
		// A null limit counts as 1. The shift halves with truncation, so a limit of 5 gives 2 and
		// a title of more than 2 and fewer than 5. A limit of 0 or 1 gives 0, which switches to
		// the fixed wording about half the group size.
		limit = limit == null ? 1 : limit ;
		Integer half = limit >> 1;
		if (half == 0)
		{
			titleView.setText("组团人数大于一半，小于成团人数时");
		} else
		{
			titleView.setText(String.format(groupSizeFormat, half, limit));
		}
		this.priceDifferenceDesc.setText(priceDifferenceText);

		if (!item.isTrimmed())
		{
			// A null type is treated as 0. Types other than 1 or 2 match no case, so both rows
			// stay hidden from the earlier reset.
			switch (groupInfo.getFailSolutionType() == null ? 0 : groupInfo.getFailSolutionType())
			{
				case 1:
					this.giftLayout.setVisibility(VISIBLE);
					this.priceDifferenceLayout.setVisibility(GONE);
					break;
				case 2:
					this.priceDifferenceLayout.setVisibility(VISIBLE);
					this.giftLayout.setVisibility(GONE);
					break;
			}
		}else
		{
			this.giftLayout.setVisibility(VISIBLE);
			this.priceDifferenceLayout.setVisibility(VISIBLE);
		}

		this.giftLayout.setEnabled(item.isTrimmed());
		this.priceDifferenceLayout.setEnabled(item.isTrimmed());

		//checkbox, 可编辑的情况下才显示以及partpadding
		int checked = DensityUtils.dp2px(getContext(), 12.0F);
		int checkboxPadding = item.isTrimmed() ? checked : 0;
		this.giftCheck.setButtonDrawable(item.isTrimmed() ? R.drawable.check_box_selector : 0);
		this.giftCheck.setPadding(checkboxPadding, checked, 0, checked);
		this.priceDifferenceCheck.setButtonDrawable(item.isTrimmed() ? R.drawable.check_box_selector : 0);
		this.priceDifferenceCheck.setPadding(checkboxPadding, checked, 0, checked);

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		giftInput.removeTextChangedListener(giftTextWatcher);
	}
}
