/*
 * Lists the shop's beauticians with their previous-month and current-month income, loaded page by
 * page through the presenter. In each row, a button opens the salary setup screen with the
 * beautician's data serialized as JSON, and tapping the row opens SalaryDetailActivity for that
 * beautician. The button reads "设置" when neither month has income, otherwise "修改".
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.ProfileRefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.BeauticianIncomePresenter;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.BundleWrapper;

import io.swagger.client.model.BeauticianV4;
import io.swagger.client.model.IncomeSummary;

import java.util.ArrayList;

public class SalaryManageActivity extends ShopKeeperBaseActivity {
	private BeauticianIncomePresenter presenter;
	private int avatarSize;
	/**
	 * Holds the month number of the previous month without a leading zero. It is computed once and
	 * shared by every row label.
	 */
	private String monthLabel;

	@Override
	protected void initHelpers() {
		super.initHelpers();
		presenter = new BeauticianIncomePresenter(this);
		avatarSize = DensityUtils.dp2px(host, 24);
		// month part of the previous month
		monthLabel = "" + NumberUtils.parseInt(DateUtil.getPreviousMonth().replaceAll("\\d{4}-|-\\d{2}", ""));
	}

	@Override
	public void beginLoading() {
		super.beginLoading();
		// Paging works as in SalaryDetailActivity, but this request covers the whole shop.
		presenter.getBeauticianIncomeOverview(
				MNJApplication.getShopId(), pageSize, pageNo
		);
	}

	@Override
	public void loadMoreData() {
		super.loadMoreData();
		presenter.getBeauticianIncomeOverview(
				MNJApplication.getShopId(), pageSize, pageNo
		);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTopBarCenterText("工资管理");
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
	public com.dalvavio.support.ui.recycler.ItemViewHolder createItemHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_salary_manage_item, parent, false);
		return new com.dalvavio.support.ui.recycler.ItemViewHolder(view);
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position) {
		super.bindItem(holder, position);
		IncomeSummary summary = (IncomeSummary) holder.itemView.getTag(R.id.data);
		ImageView ivImage = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_image);
		TextView tvName = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_name);
		TextView tvPreMonthSalary = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_pre_month_salary);
		TextView tvPreMonth = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_pre_month);
		TextView tvThisMonthSalary = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_this_month_salary);

		BeauticianV4 beautician = summary.getBeautician();
		// A null image is replaced before the thumbnail URL is built. The default header drawable
		// covers both loading and failure.
		String image = ImageUrlUtils.thumbnail(NumberUtils.emptyIfNull(beautician.getImage()), avatarSize, avatarSize);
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

		String preMonthIncome = summary.getPreMonthIncome();
		String currentMonthIncome = summary.getCurrentMonthIncome();
		TextView tvSet = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_set);
		// The beautician and the screen title are stored as tags on the button. The click reads
		// them at that time, so the title set in the branch below is already present.
		tvSet.setTag(R.id.data, summary.getBeautician());
		tvSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeauticianV4 beautician = (BeauticianV4) v.getTag(R.id.data);
				BundleWrapper wrapper = new BundleWrapper();
				wrapper.putInt("shop_id", MNJApplication.getShopId());
				wrapper.putInt("beautician_id", beautician.getId());
				wrapper.putString("data", JsonUtils.toJson(beautician));
				wrapper.putString("title", (String) v.getTag(R.id.title));
				ActivityNavigator.navigate(host, BaseSalarySetupActivity.class, wrapper);
			}
		});
		// A beautician with no income in either month gets the filled gold "设置" button. Anyone
		// else gets the outlined "修改" style and the matching setup screen title.
		if (TextUtils.isEmpty(preMonthIncome)
			&& TextUtils.isEmpty(currentMonthIncome)) {
			tvSet.setText("设置");
			tvSet.setTextColor(getColorById(R.color.white));
			tvSet.setBackgroundResource(R.drawable.rounded_golden_12);
			tvSet.setTag(R.id.title, "工资构成设置");
		} else {
			tvSet.setText("修改");
			tvSet.setTextColor(Color.parseColor("#c3a373"));
			tvSet.setBackgroundResource(R.drawable.rounded_golden_border);
			tvSet.setTag(R.id.title, "工资构成修改");
		}

		// An empty previous-month income shows "无" in 14sp dark grey. A real amount shows in 18sp
		// gold.
		if (TextUtils.isEmpty(preMonthIncome)) {
			preMonthIncome = "无";
			tvPreMonthSalary.setTextColor(Color.parseColor("#333333"));
			tvPreMonthSalary.setTextSize(14);
		} else {
			tvPreMonthSalary.setTextColor(Color.parseColor("#c3a373"));
			tvPreMonthSalary.setTextSize(18);
		}
		tvPreMonthSalary.setText(preMonthIncome);
		if (TextUtils.isEmpty(currentMonthIncome)) {
			currentMonthIncome = "无";
		}
		tvThisMonthSalary.setText(currentMonthIncome);
		// For example, a monthLabel of "3" produces "3 月工资（元）".
		tvPreMonth.setText(monthLabel + " 月工资（元）");

		View rlRoot = ViewHelper.findView(holder.itemView, R.id.rl_root);
		// SalaryDetailActivity reads this id from its "beautician_id" extra, which becomes 0 if it
		// is absent.
		rlRoot.setTag(R.id.id, beautician.getId());
		rlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer beauticianId = (Integer) v.getTag(R.id.id);
				BundleWrapper wrapper = new BundleWrapper();
				wrapper.putInt("beautician_id", beauticianId);
				ActivityNavigator.navigate(host, SalaryDetailActivity.class, wrapper);
			}
		});
	}

	@Override
	protected String getEmptyMessage() {
		return "请先邀请美容师加入门店哟~";
	}

	@Override
	protected ArrayList createRegisteredObjects() {
		ArrayList list = new ArrayList();
		// Reloads the list on the main thread whenever a profile refresh event arrives.
		list.add(new ProfileRefreshEvent() {
			@Override
			public void onEventMainThread(ProfileRefreshEvent event) {
				super.onEventMainThread(event);
				SalaryManageActivity.this.beginLoading();
			}
		});
		return list;
	}
}
