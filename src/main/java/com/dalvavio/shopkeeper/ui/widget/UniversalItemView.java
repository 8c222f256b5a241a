/*
 * Card for one business promotion, showing its cities, name, image, end date and an optional hot
 * or new tag. set parses the end date in yyyy-MM-dd form and compares it with today's date through
 * isDateAfter. When the deadline is not after today, it greys the text and shows a closed message.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.BusinessActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UniversalItemView extends RelativeLayout {

    private TextView areaText, descText, dateText;
    private ImageView promoImage,tagImage;
    /**
     * Pixel sizes are computed once at inflate from 93.3dp by 70dp and reused for every bind.
     */
    private int imageWidth, imageHeight;

    public UniversalItemView(Context context) {
        super(context);
        initViews();
    }

    public UniversalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UniversalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_promo_popularize, this);

        areaText = (TextView) view.findViewById(R.id.tv_area);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        promoImage = (ImageView) view.findViewById(R.id.iv_promo);
        tagImage = (ImageView) view.findViewById(R.id.iv_tag);

        // dpToPx turns these density-independent sizes into this device's pixels for the image URL
        // request.
        imageWidth = DensityUtils.dpToPx(getContext(), 93.3f);
        imageHeight = DensityUtils.dpToPx(getContext(), 70);
    }

    public void set(BusinessActivity item) {
        areaText.setText(item.getCities());
        descText.setText(item.getName());

        String imageUrl = ImageUrlUtils.getImageUrl(item.getImage(), imageHeight, imageWidth);

        PicassoManager.from(getContext()).load(imageUrl).fit().centerCrop().placeholder(R.color.place_img_color).
                error(R.color.place_img_color).fit().tag(getContext()).into(promoImage);

        Date date = null;
        try {
            date = (new SimpleDateFormat("yyyy-MM-dd")).parse(item.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed end date is shown again in the Chinese year-month-day pattern.
        String strDate = new SimpleDateFormat("yyyy年MM月dd日").format(date );
        // Today's date is formatted in the same yyyy-MM-dd pattern as the end date, so both
        // strings parse alike in isDateAfter.
        if (isDateAfter(DateUtils.formatToday("yyyy-MM-dd"), item.getEndDate())) {
            dateText.setTextColor(Color.parseColor("#666666"));
            descText.setTextColor(Color.parseColor("#333333"));
            dateText.setText("报名截止日期 : " + strDate);
        } else {
            descText.setTextColor(Color.parseColor("#999999"));
            dateText.setTextColor(Color.parseColor("#999999"));
            dateText.setText("活动日期已截止");
        }

        // Status "1" shows the hot label and "2" the new label. Any other value, including null,
        // hides the tag with INVISIBLE.
        if ("1".equals(item.getStatus())) {
            tagImage.setImageResource(R.drawable.ic_label_hot);
            tagImage.setVisibility(VISIBLE);
        } else if ("2".equals(item.getStatus())) {
            tagImage.setImageResource(R.drawable.ic_label_new);
            tagImage.setVisibility(VISIBLE);
        } else {
            tagImage.setVisibility(INVISIBLE);
        }

    }
    /**
     * Returns true only when end falls strictly after start. Both dates parse at midnight, so the
     * comparison is by day: equal dates return false, and on its end date itself a promotion shows
     * as closed. A ParseException from either string is rethrown wrapped in a RuntimeException.
     */
    public boolean isDateAfter(String start, String end)
            throws RuntimeException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date1 = Calendar.getInstance();
        // Both calendars start at the current time, but setTime below replaces that time entirely.
        Calendar date2 = Calendar.getInstance();
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            date1.setTime(d1);
            date2.setTime(d2);
            if (date2.after(date1)) {
                return true;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return false;
    }
}
