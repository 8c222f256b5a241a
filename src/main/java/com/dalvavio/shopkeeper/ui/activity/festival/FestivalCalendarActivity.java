/*
 * Festival greeting screen. A pager of twelve monthly calendars sits above a horizontal list of
 * recent greeting templates. initHelpers creates the FestivalApi and computes the pixel sizes.
 * beginLoading then requests the templates and the festivals of currentMonth. A "getFestivals"
 * result replaces the festival list and redraws every pager page, and other results go to the base
 * class, which feeds the recycler through createItemHolder and bindItem. Tapping a template opens
 * FestivalSendActivity with that template as JSON.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.FestivalApi;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.dalvavio.support.ui.widget.MnjViewPager;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.FestivalTemplateV4;
import io.swagger.client.model.FestivalV4;

import java.util.List;

public class FestivalCalendarActivity extends ShopKeeperBaseActivity {

    @BindView(R.id.view_pager)
    MnjViewPager viewPager;
    @BindView(R.id.recycle_view)
    MnjBaseRecyclerView recyclerView;
    /**
     * The current date in yyyy-MM-dd form. It is the start month of page 0 and the only date the
     * calendar filter accepts.
     */
    private String today;
    private PagerAdapter pagerAdapter;
    /**
     * The festivals from the last "getFestivals" result. Every pager page gets the same list.
     */
    private List<FestivalV4> festivals;
    private FestivalApi festivalLoader;
    /**
     * Template thumbnail size and item spacing in pixels, converted from 107, 143 and 10 dp.
     */
    private int cellWidth, cellHeight, cellPadding;
    private String currentMonth;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        festivalLoader = new FestivalApi(this);
        cellWidth = DensityUtils.dp2px(host, 107f);
        cellHeight = DensityUtils.dp2px(host, 143f);
        cellPadding = DensityUtils.dp2px(host, 10f);
        currentMonth = DateUtils.formatNow("yyyy-MM");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Both requests use the application's shop id. Festivals are requested only for
        // currentMonth, the month the screen was opened in.
        festivalLoader.loadRecentFestivalTemplates(MNJApplication.getShopId());
        festivalLoader.loadFestivals(MNJApplication.getShopId(), currentMonth);
    }

    @Override
    protected void onBaseContentReady(FrameLayout baseContentLayout) {
        // Replaces whatever the base class put in its content frame with the festival calendar
        // layout.
        baseContentLayout.removeAllViews();
        View.inflate(host, R.layout.activity_festival_calendar, baseContentLayout);
    }

    @Override
    protected void initViews() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // twelve months starting from the current one
                return 12;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page shows the month that lies position months after today. For example,
                // position 2 gets today plus two months, and the calendar view is set to that
                // date.
                final FestivalCalendarLayoutView view = (FestivalCalendarLayoutView) LayoutInflater
                        .from(container.getContext())
                        .inflate(R.layout.widget_festival_calendar, null);
                view.setTag(R.id.data, position);
                bindCell(view, DateUtils.format(DateUtils.addMonths(DateUtils.parse(today, "yyyy-MM-dd"), position), "yyyy-MM-dd"), position);
                container.addView(view);
                // Only today's date passes the filter, so it is the only date the calendar treats
                // as accepted.
                view.dateFilter = new CalendarLayoutView.DateFilter() {
                    @Override
                    public boolean accept(String date) {
                        return today.equals(date);
                    }
                };
                view.setExpireGrey(true);
                view.setFestivals(festivals);
                return view;
            }

            // Helper of this adapter, not a PagerAdapter override. It points the calendar at the
            // given date.
            public void bindCell(View cell, String date, int position) {
                ((CalendarLayoutView) cell).set(date);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which is
            // how a new festivals list reaches pages already on screen.
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        setTopBarCenterText("节日祝福");
        today = DateUtils.formatNow("yyyy-MM-dd");
        setupLoadMore();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // The row layout is inflated without being attached; the recycler adds it itself.
        View layout = inflater.inflate(R.layout.adapter_festival_template, parent, false);
        return new ItemViewHolder(layout);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The template comes from the row view's R.id.data tag, not from a list index.
        final FestivalTemplateV4 item = (FestivalTemplateV4) viewHolder.itemView.getTag(R.id.data);
        ImageView iv_img = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.iv_image);
        // The image id is turned into a thumbnail URL sized to the cell's pixel dimensions.
        String url = ImageUrlUtils.getThumbnailUrl(NumberUtils.intValue(item.getImage()), cellWidth, cellHeight);
        PicassoManager.from(getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_festival_default)
                .error(R.drawable.ic_festival_default)
                .fit()
                .tag(getContext())
                .transform(new RoundedTransformationBuilder().cornerRadius((float) DensityUtils.dp2px(host, 3f)).build())
                .into(iv_img);
        ((TextView) ViewHelper.findView(viewHolder.itemView, R.id.tv_festival)).setText(item.getFestival());
        // The last item gets padding on both sides and every other item only on the left. Each gap
        // is one cellPadding wide, and the list ends with the same margin it starts with.
        if (position == createAdapter().getItemCount() - 1) {
            viewHolder.itemView.setPadding(cellPadding, 0, cellPadding, 0);
        } else {
            viewHolder.itemView.setPadding(cellPadding, 0, 0, 0);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the template from the tapped view's tag when the click happens, so the
                // template bound there at that time is sent.
                FestivalTemplateV4 item = (FestivalTemplateV4) v.getTag(R.id.data);
                BundleWrapper wrapper = new BundleWrapper();
                wrapper.putString("data", JsonUtils.toJson(item));
                ActivityNavigator.startWithExtras(host, FestivalSendActivity.class, wrapper);
            }
        });
    }

    @Override
    public void setResultData(String type, Object data) {
        // The festival list is handled here and never reaches the base class. All other result
        // types fall through to super.
        if ("getFestivals".equals(type)) {
            festivals = (List<FestivalV4>) data;
            pagerAdapter.notifyDataSetChanged();
        } else {
            super.setResultData(type, data);
        }
    }

    @Override
    protected MnjBaseRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
