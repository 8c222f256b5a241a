/*
 * Shows one beautician's income history as a paged list. For each month there is a summary row,
 * followed by that month's deduction rows. The presenter fetches pages, and preprocessData
 * flattens each page into header, month and deduction items. The bind methods then render each
 * item kind. Deduction rows use the "empty" holder slot and are identified by view type 3. Row
 * backgrounds depend on the type of the following row, so a month card closes with a rounded
 * bottom only after its last deduction. Pull-to-refresh and a profile refresh event both restart
 * loading.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.ProfileRefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianIncomeDetail;
import io.swagger.client.model.BeauticianIncomeDetails;
import io.swagger.client.model.BeauticianV4;
import io.swagger.client.model.Deduction;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailActivity extends ShopKeeperBaseActivity {
	private BeauticianIncomePresenter presenter;
	/**
	 * Read from the "beautician_id" intent extra. It is 0 when the extra is missing, and it is
	 * sent with every page request.
	 */
	private Integer beauticianId;
	/**
	 * Compared by equals with each month row's getMonth(), so it must match the server's month
	 * string exactly.
	 */
	private String currentMonth;
	private String previousMonth;
	/**
	 * Set by preprocessData on every page and by bindHeader. bindItem and updateEmptyView read it
	 * for the avatar, name and join date.
	 */
	private BeauticianV4 beautician;
	/**
	 * Pixel size of 24dp. It is used as both width and height of the requested avatar thumbnail.
	 */
	private int avatarSize;

	@Override
	protected void initHelpers() {
		super.initHelpers();
		presenter = new BeauticianIncomePresenter(this);
		beauticianId = getIntent().getIntExtra("beautician_id", 0);
		currentMonth = DateUtils.formatNow("yyyy-MM");
		previousMonth = DateUtil.getPreviousMonth();
		// Measured once here, so every later thumbnail request reuses this value.
		avatarSize = DensityUtils.dp2px(host, 24);
	}

	@Override
	protected void setupLoadMore() {
		super.setupLoadMore();
		MnjBaseRecyclerView recyclerView = getRecyclerView();
		recyclerView.setBackgroundColor(Color.parseColor("#1c1d1b"));
		// Adds 14dp of bottom padding so the last rounded card does not touch the list edge.
		recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(host, 14));
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTopBarCenterText("工资详情");
	}

	@Override
	public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_salary_header, parent, false);
		return new HeaderViewHolder(view);
	}

	@Override
	public void bindHeader(RecyclerView.ViewHolder holder, int position) {
		super.bindHeader(holder, position);
		// The header item wraps the beautician that preprocessData put at the top of the first
		// page.
		BeauticianV4 beautician = (BeauticianV4) ((HeaderItem)holder.itemView.getTag(R.id.data)).item;
		TextView tvLabel = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_label);
		SalaryDetailActivity.this.beautician = beautician;
		String joinDate = beautician.getJoinDate();
		if (TextUtils.isEmpty(joinDate)) {
			tvLabel.setText("");
		} else {
			// Drops everything from the first space onward, removing a time part. For example,
			// "YYYY-MM-DD hh:mm" becomes "YYYY-MM-DD", and the three parts are then rebuilt as
			// "YYYY年MM月DD日". With fewer than three parts, the trimmed text is shown unchanged.
			joinDate = joinDate.replaceAll(" .*", "");
			String[] tokens = joinDate.split("-");
			if (tokens.length >= 3) {
				joinDate = tokens[0] + "年" + tokens[1] + "月" + tokens[2] + "日";
			}
			tvLabel.setText(formatString(R.string.join_date, beautician.getName(), joinDate));
		}
	}

	@Override
	public ValueViewHolder createEmptyHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_salary_detail_deduct_item, parent,false);
		return new ValueViewHolder(view);
	}

	@Override
	public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
		super.bindEmpty(holder, position);
		// The tag holds one of the Deduction objects that preprocessData placed after its month.
		Deduction deduction = (Deduction) holder.itemView.getTag(R.id.data);
		TextView tvType = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_type);
		TextView tvAmount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_amount);
		TextView tvDate = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_date);
		View rlRoot = ViewHelper.findView(holder.itemView, R.id.rl_root);

		String remark = deduction.getRemark();
		String category = deduction.getCategoryDesc();
		if (TextUtils.isEmpty(remark)) {
			tvType.setText(category);
		} else {
			// The remark is appended inside full-width parentheses. The spans run from the end of
			// the category to the end of the text, so only "（remark）" is shrunk to 84% and greyed.
			String content = category + "（" + remark + "）";
			SpannableString spannableString = new SpannableString(content);
			spannableString.setSpan(
					new RelativeSizeSpan(0.84f),
					category.length(),
					content.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE
			);
			spannableString.setSpan(
					new ForegroundColorSpan(Color.parseColor("#999999")),
					category.length(),
					content.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE
			);
			tvType.setText(spannableString);
		}

		tvAmount.setText(deduction.getAmount() + "元");
		String date = deduction.getDate();
		if (TextUtils.isEmpty(date)) {
			date = "";
		}
		// A null or empty date becomes "", and any time part after the first space is removed.
		tvDate.setText(date.replaceAll(" .*", ""));
		// If the next row is another deduction, this row gets a plain white background. Otherwise
		// it is the month's last row and gets the rounded bottom background that closes the card.
		if (getViewType(position + 1) == 3) {
			rlRoot.setBackgroundResource(R.color.white);
		} else {
			rlRoot.setBackgroundResource(R.drawable.salary_detail_bottom_deduct_bg);
		}
	}

	@Override
	public com.dalvavio.support.ui.recycler.ItemViewHolder createItemHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_salary_detail_item, parent, false);
		return new com.dalvavio.support.ui.recycler.ItemViewHolder(view);
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position) {
		super.bindItem(holder, position);
		// The tag holds one BeauticianIncomeDetails, which is a single month's income breakdown.
		BeauticianIncomeDetails details = (BeauticianIncomeDetails) holder.itemView.getTag(R.id.data);
		View rlTitleRoot1 = ViewHelper.findView(holder.itemView, R.id.current_month_header);
		View rlTitleRoot2 = ViewHelper.findView(holder.itemView, R.id.pre_month_header);
		TextView tvBaseSalary = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_base_salary);
		TextView tvHandworkFee = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_handwork_fee);
		TextView tvSales = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_sales);
		TextView tvCapitation = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_capitation);
		TextView tvDeduct = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_deduct);
		View rlDeduct = ViewHelper.findView(holder.itemView, R.id.rl_deduct);

		String month = details.getMonth();
		// The deduct button appears only for the current and previous months. INVISIBLE rather
		// than GONE keeps the row layout the same for older months.
		if (currentMonth.equals(month) || previousMonth.equals(month)) {
			tvDeduct.setVisibility(View.VISIBLE);
		} else {
			tvDeduct.setVisibility(View.INVISIBLE);
		}

		tvDeduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog needs only the beautician id. setResultData shows the server message
				// for the "beauticianIncomeDeduct" action.
				new DeductSalaryDialog(host)
						.setBeauticianId(beauticianId)
						.show();
			}
		});

		// The current month row shows the avatar, name and total. Other months show a
		// "year年month月工资" title with the total instead.
		if (currentMonth.equals(month)) {
			rlTitleRoot1.setVisibility(View.VISIBLE);
			rlTitleRoot2.setVisibility(View.GONE);
			ImageView ivImage = (ImageView) ViewHelper.findView(rlTitleRoot1, R.id.iv_image);
			TextView tvName = (TextView) ViewHelper.findView(rlTitleRoot1, R.id.tv_name);
			TextView tvSalary = (TextView) ViewHelper.findView(rlTitleRoot1, R.id.tv_salary);

			// Reads the beautician field, which preprocessData sets before any rows are bound.
			String image = ImageUrlUtils.thumbnail(beautician.getImage(), avatarSize, avatarSize);
			PicassoManager.from(getContext())
					.load(image)
					.fit()
					.centerCrop()
					.placeholder(R.drawable.ic_default_header)
					.error(R.drawable.ic_default_header)
					.fit()
					.tag(getContext())
					.into(ivImage);

			tvName.setText(beautician.getName());
			String totalIncome = details.getTotalIncome();
			if (TextUtils.isEmpty(totalIncome)) {
				totalIncome = "0";
			}
			tvSalary.setText(totalIncome + "元");
		} else {
			rlTitleRoot1.setVisibility(View.GONE);
			rlTitleRoot2.setVisibility(View.VISIBLE);
			TextView tvDate = (TextView) ViewHelper.findView(rlTitleRoot2, R.id.tv_date);
			TextView tvSalary = (TextView) ViewHelper.findView(rlTitleRoot2, R.id.tv_salary);
			// For example, "YYYY-MM" splits into the year and the month. If the month string has
			// fewer than two parts, the current month's parts are used instead so tokens[1]
			// exists.
			String[] tokens = month.split("-");
			if (tokens.length <= 1) {
				tokens = currentMonth.split("-");
			}
			tvDate.setText(tokens[0] + "年" + tokens[1] + "月工资");

			String totalIncome = details.getTotalIncome();
			if (TextUtils.isEmpty(totalIncome)) {
				totalIncome = "0";
			}
			tvSalary.setText(totalIncome + "元");
		}

		String type = details.getBaseSalaryType();
		String title;
		// Only the exact value "PROBATION" adds the probation suffix. Any other type, or null,
		// adds nothing.
		if ("PROBATION".equals(type)) {
			title = "(试用期)";
		} else {
			title = "";
		}
		String baseSalary = details.getBaseSalary();
		// Each empty amount below is shown as "0" so the rows never show a bare "元".
		if (TextUtils.isEmpty(baseSalary)) {
			baseSalary = "0";
		}
		tvBaseSalary.setText(baseSalary + "元" + title);

		String handworkFee = details.getHandworkFee();
		if (TextUtils.isEmpty(handworkFee)) {
			handworkFee = "0";
		}
		tvHandworkFee.setText(handworkFee + "元");

		String salesFee = details.getSalesFee();
		if (TextUtils.isEmpty(salesFee)) {
			salesFee = "0";
		}
		tvSales.setText(salesFee + "元");

		String capitation = details.getCapitation();
		if (TextUtils.isEmpty(capitation)) {
			capitation = "0";
		}
		tvCapitation.setText(capitation + "元");

		View rlHandwork = ViewHelper.findView(holder.itemView, R.id.rl_handwork_fee);
		// The row's data is stored on the clickable view and read back at click time. A recycled
		// holder therefore opens the month it is currently showing.
		rlHandwork.setTag(R.id.data, details);
		rlHandwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeauticianIncomeDetails details = (BeauticianIncomeDetails) v.getTag(R.id.data);
				String month = details.getMonth();
				BundleWrapper wrapper = new BundleWrapper();
				wrapper.putInt("shop_id", MNJApplication.getShopId());
				wrapper.putInt("beautician_id", beauticianId);
				// Hyphens are removed before the month is passed on, so "YYYY-MM" is sent as
				// "YYYYMM".
				wrapper.putString("month", month.replace("-", ""));
				ActivityNavigator.navigate(host, HandworkFeeDetailActivity.class, wrapper);
			}
		});

		View rlSales = ViewHelper.findView(holder.itemView, R.id.rl_sales);
		rlSales.setTag(R.id.data, details);
		rlSales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeauticianIncomeDetails details = (BeauticianIncomeDetails) v.getTag(R.id.data);
				String month = details.getMonth();
				BundleWrapper wrapper = new BundleWrapper();
				wrapper.putInt("shop_id", MNJApplication.getShopId());
				wrapper.putInt("beautician_id", beauticianId);
				wrapper.putString("month", month.replace("-", ""));
				ActivityNavigator.navigate(host, SalesFeeDetailActivity.class, wrapper);
			}
		});

		View rlCapitation = ViewHelper.findView(holder.itemView, R.id.rl_capitation);
		rlCapitation.setTag(R.id.data, details);
		rlCapitation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeauticianIncomeDetails details = (BeauticianIncomeDetails) v.getTag(R.id.data);
				String month = details.getMonth();
				BundleWrapper wrapper = new BundleWrapper();
				wrapper.putInt("shop_id", MNJApplication.getShopId());
				wrapper.putInt("beautician_id", beauticianId);
				wrapper.putString("month", month.replace("-", ""));
				ActivityNavigator.navigate(host, CapitationDetailActivity.class, wrapper);
			}
		});
		// The bounds check keeps getViewType within the adapter. A month with a deduction after it
		// gets a white bottom, and a month with none gets the rounded bottom that closes its card.
		if (position + 1 < createAdapter().getItemCount() && getViewType(position + 1) == 3) {
			rlDeduct.setBackgroundResource(R.color.white);
		} else {
			rlDeduct.setBackgroundResource(R.drawable.salary_detail_bottom_deduct_bg);
		}
	}

	@Override
	public void beginLoading() {
		super.beginLoading();
		// pageSize and pageNo come from the base paging logic. The same request serves the first
		// page and later pages.
		presenter.getBeauticianIncomeDetail(
				MNJApplication.getShopId(), beauticianId, pageSize, pageNo
		);
	}

	@Override
	public void loadMoreData() {
		super.loadMoreData();
		presenter.getBeauticianIncomeDetail(
				MNJApplication.getShopId(), beauticianId, pageSize, pageNo
		);
	}

	@Override
	protected Object preprocessData(Object data) {
		// Builds a flat list from one page. If page 0 has two months and the first has two
		// deductions, the result is [header, month1, d1, d2, month2]. A page with no months
		// returns an empty list, with no header even on page 0.
		BeauticianIncomeDetail detail = (BeauticianIncomeDetail) data;
		List list = new ArrayList<>();
		List<BeauticianIncomeDetails> details = detail.getDetails();
		beautician = detail.getBeautician();
		if (!details.isEmpty()) {
			if (pageNo == 0) {
				// The header is added only on the first page, so appended pages do not repeat it.
				list.add(new HeaderItem(beautician));
			}
			for (BeauticianIncomeDetails inner : details) {
				list.add(inner);
				// Deductions follow their own month directly. The background rules in bindItem and
				// bindEmpty depend on this order.
				list.addAll(inner.getDeductions());
			}
		}
		return list;
	}

	// Deduction rows use their own view type
	@Override
	public int getViewType(int position) {
		if (createAdapter().getItem(position) instanceof Deduction) {
			return 3;
		}
		// Every non-deduction item keeps the type assigned by the base adapter logic.
		return super.getViewType(position);
	}

	@Override
	public boolean isCustomLayout() {
		return true;
	}

	@Override
	public boolean hasRefreshLayout() {
		return true;
	}

	@Override
	public void setResultData(String actionName, Object response) {
		super.setResultData(actionName, response);
		if ("beauticianIncomeDeduct".equals(actionName)) {
			showLongToast(((ApiResult)response).getMessage());
		}
	}

	@Override
	protected int getEmptyLayoutRes() {
		return R.layout.layout_no_salary_detail;
	}

	@Override
	protected void updateEmptyView(MultiTypeAdapter adapter) {
		// The empty layout still shows the beautician's join date, avatar and name, taken from the
		// last loaded response.
		if (isAdapterEmpty(adapter)) {
			emptyView.setVisibility(View.VISIBLE);
			TextView tvLabel = (TextView) ViewHelper.findView(emptyView, R.id.tv_label);

			String joinDate = beautician.getJoinDate();
			if (TextUtils.isEmpty(joinDate)) {
				tvLabel.setText("");
			} else {
				// Uses the same join date trimming and 年月日 rebuild as bindHeader.
				joinDate = joinDate.replaceAll(" .*", "");
				String[] tokens = joinDate.split("-");
				if (tokens.length >= 3) {
					joinDate = tokens[0] + "年" + tokens[1] + "月" + tokens[2] + "日";
				}
				tvLabel.setText(formatString(R.string.join_date, beautician.getName(), joinDate));
			}
			ImageView ivImage = (ImageView) ViewHelper.findView(emptyView, R.id.iv_image);
			TextView tvName = (TextView) ViewHelper.findView(emptyView, R.id.tv_name);

			String image = ImageUrlUtils.thumbnail(beautician.getImage(), avatarSize, avatarSize);
			PicassoManager.from(getContext())
					.load(image)
					.fit()
					.centerCrop()
					.placeholder(R.drawable.ic_default_header)
					.error(R.drawable.ic_default_header)
					.fit()
					.tag(getContext())
					.into(ivImage);
			tvName.setText(beautician.getName());
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@NonNull
	@Override
	protected FrameLayout.LayoutParams createEmptyLayoutParams() {
		return null;
	}

	@Override
	public void bindFooter(RecyclerView.ViewHolder holder, int position) {
		super.bindFooter(holder, position);
		View include = ViewHelper.findView(holder.itemView, R.id.include);
		// Gives the footer's included view the rounded background so it matches the dark card
		// styling.
		include.setBackgroundResource(R.drawable.bg_round);
	}

	@Override
	public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.layout_salary_detail_load_more, parent, false);
		return new LoadMoreViewHolder(view);
	}

	@Override
	public void onResult2(String type, Object data) {
		super.onResult2(type, data);
		// A refresh reloads from beginLoading, which requests the current pageNo.
		if ("onRefresh".equals(type)) {
			beginLoading();
		}
	}

	@Override
	protected ArrayList createRegisteredObjects() {
		ArrayList list = new ArrayList();
		// Subscribes to profile refresh events and reloads the list on the main thread whenever
		// one arrives.
		list.add(new ProfileRefreshEvent() {
			@Override
			public void onEventMainThread(ProfileRefreshEvent event) {
				super.onEventMainThread(event);
				SalaryDetailActivity.this.beginLoading();
			}
		});
		return list;
	}
}
