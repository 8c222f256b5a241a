/*
 * Shows a summary card for one group promotion: its title, an optional usage time and six
 * statistics, each written as a fixed label followed by a value tinted with one shared color. The
 * views are bound by ButterKnife once inflation finishes, and set() fills them from a
 * BaseV2CfActGeneralInfo. Tapping the card opens TokerGroupDetailActivity with that info's id.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.promo.TokerGroupDetailActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.BaseV2CfActGeneralInfo;

public class TokerItemView extends FrameLayout
{
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_group_number)
    TextView tv_group_number;

    @BindView(R.id.tv_suc_team_rate)
    TextView tv_suc_team_rate;

    @BindView(R.id.tv_new_member_number)
    TextView tv_new_member_number;

    @BindView(R.id.tv_average_ext)
    TextView tv_average_ext;

    @BindView(R.id.tv_view_count)
    TextView tv_view_count;

    @BindView(R.id.tv_part_rate)
    TextView tv_part_rate;

    public TokerItemView(@NonNull Context context)
    {
        super(context);
    }

    public TokerItemView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TokerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // ButterKnife can bind only after the children are inflated, so calling set() before this
        // point would touch unbound fields.
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The BaseV2CfActGeneralInfo is read from the view's R.id.data tag, not from set(), so the binding
                // code must store it there. The context must be an Activity.
                BaseV2CfActGeneralInfo info = (BaseV2CfActGeneralInfo) view.getTag(R.id.data);

                BundleWrapper wrapper = new BundleWrapper();
                // The detail screen gets the info's id under the key "id".
                wrapper.putInt("id", info.getId());

                ActivityNavigator.start((Activity) getContext(),
                        TokerGroupDetailActivity.class, wrapper);
            }
        });
    }

    public void set(BaseV2CfActGeneralInfo info)
    {
        tv_title.setText(info.getTitle());

        String date = info.getUseTime();

        // An empty usage time hides the whole line instead of showing the label with no value.
        if(TextUtils.isEmpty(date))
        {
            tv_date.setVisibility(View.GONE);
        }
        else
        {
            tv_date.setText("使用时间: " + date);
            tv_date.setVisibility(View.VISIBLE);
        }

        SpannableString groupText;
        // The span starts at 5, the length of this label, so only the number and its unit are
        // tinted: a count of 12 colors "12个". Changing a label's length means changing its span
        // start as well.
        String groupData = "发起团数：" + NumberUtils.intValue(info.getGroupCount()) + "个";
        groupText = new SpannableString(groupData);
        groupText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 5,
                groupData.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_group_number.setText(groupText);

        SpannableString rateText;
        String rate = info.getGroupSuccessRate();

        // A missing rate shows the label alone, and the span then covers an empty range at the end
        // of the text.
        if(TextUtils.isEmpty(rate))
        {
            rate = "";
        }

        String tuanRate = "成团率：" + rate;
        rateText = new SpannableString(tuanRate);
        // This label is 4 characters long, so the span starts at 4.
        rateText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 4,
                tuanRate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_suc_team_rate.setText(rateText);

        SpannableString memberText;
        String memberData = "拓新客数：" + NumberUtils.intValue(info.getNewCustomerCount()) + "个";
        memberText = new SpannableString(memberData);
        memberText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 5,
                memberData.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_new_member_number.setText(memberText);

        SpannableString expandText;
        String ext = info.getAverageNewCustomers();

        if(TextUtils.isEmpty(ext))
        {
            ext = "";
        }

        String expandData = "平均拓客" + ext + "个/团";
        expandText = new SpannableString(expandData);
        // The span runs to the end of the text, so the unit suffix after the average is tinted
        // along with the number.
        expandText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 4,
                expandData.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_average_ext.setText(expandText);

        SpannableString viewText;
        String viewData = "浏览人数：" + NumberUtils.intValue(info.getViewCount()) + "个";
        viewText = new SpannableString(viewData);
        // Same five-character label pattern as the group count above.
        viewText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 5,
                viewData.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_view_count.setText(viewText);

        SpannableString partText;
        String partRate = info.getJoinRate();

        if(TextUtils.isEmpty(partRate))
        {
            partRate = "";
        }

        // This label has no colon, so it is only 3 characters and the span starts at 3.
        String partData = "参团率" + partRate;
        partText = new SpannableString(partData);
        partText.setSpan(new ForegroundColorSpan(Color.parseColor("#C3A373")), 3,
                partData.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_part_rate.setText(partText);
    }
}
