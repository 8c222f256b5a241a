/*
 * Draws one entry of a service-log timeline: date and time, a text excerpt, an optional thumbnail
 * with a picture count, and an optional year header. setData finds the entry's neighbours in the
 * list and fills the content. bindItem then styles the row by comparing dates: the day block is
 * hidden when the previous entry has the same date, the year header appears when the next entry
 * falls in another year, and spacing shrinks between same-day entries. The isClicked flag selects
 * a roomier variant with visible dividers. onTouchEvent swallows touches below the center divider.
 */
package com.dalvavio.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.CustomerServiceLogDetails;

import java.util.List;

public class ServiceLogItemView extends RelativeLayout {

    /**
     * Kept for inflation, dp conversion, image loading and the Activity check in highlightKeyword.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private LinearLayout dateLayout;
    private TextView dayText;
    private TextView monthText;
    private TextView yearText;
    private TextView timeText;
    private TextView contentText;
    private ImageView firstImage;
    private TextView imagesCountText;
    private View dividerCenter;
    private View dividerTop;

    public ServiceLogItemView(Context context) {
        this(context, null);
    }

    public ServiceLogItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceLogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_consume_archives_item, this, true);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);
        dayText = (TextView) view.findViewById(R.id.tv_day);
        monthText = (TextView) view.findViewById(R.id.tv_month);
        yearText = (TextView) view.findViewById(R.id.tv_year);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        firstImage = (ImageView) view.findViewById(R.id.iv_first_image);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        imagesCountText = (TextView) view.findViewById(R.id.tv_images_count);
        dividerTop = view.findViewById(R.id.view_divider_top);
        dividerCenter = view.findViewById(R.id.view_divider_center);
    }

    public void setData(CustomerServiceLogDetails current, List<CustomerServiceLogDetails> items) {
        setData(current, items, null, false);
    }

    public void setData(CustomerServiceLogDetails current, List<CustomerServiceLogDetails> items, String keyword, boolean isClicked) {
        // current must be an element of items, located through equals; its position picks the
        // neighbours.
        int index = items.indexOf(current);
        CustomerServiceLogDetails prevLog = null;
        CustomerServiceLogDetails nextLog = null;
        // A single-entry list leaves both neighbours null; in a list of three, index 1 gets items
        // 0 and 2 as prev and next.
        if (items.size() > 1) {
            if (index == 0) {
                nextLog = items.get(index + 1);
            } else if (index == items.size() - 1) {
                prevLog = items.get(index - 1);
            } else {
                prevLog = items.get(index - 1);
                nextLog = items.get(index + 1);
            }
        }
        setContent(current, keyword);
        bindItem(current, prevLog, nextLog, isClicked, index);
    }

    private void bindItem(CustomerServiceLogDetails current, CustomerServiceLogDetails prev, CustomerServiceLogDetails next, boolean isClicked, int index) {
        // Runs before setYearHeader because both set dividerCenter, and the year header must have
        // the final say.
        setDividerStyle(isClicked, index);
        setDateVisibility(current, prev, isClicked);
        setYearHeader(current, next, isClicked);
        setPicStyle(current);
        setTextStyle(current);
        // Runs before setFirstItemTopPadding, which overrides the top padding for the first row.
        setContentPadding(current, prev, next, isClicked);
        if (index == 0) {
            setFirstItemTopPadding(isClicked);
        }
    }

    /**
     * Bottom padding depends on the next entry and top padding on the previous one. Consecutive
     * same-day entries get 3dp on the facing sides, other neighbours get 12dp below and 13dp
     * above, and the clicked variant gets 14dp and 17dp.
     */
    private void setContentPadding(CustomerServiceLogDetails current, CustomerServiceLogDetails prev, CustomerServiceLogDetails next, boolean isClicked) {
        int left = contentLayout.getPaddingLeft();
        int top = contentLayout.getPaddingTop();
        int right = contentLayout.getPaddingRight();
        if (isClicked) {
            contentLayout.setPadding(left, top, right, DensityUtils.dp2px(context, 14));
        } else if (isSameDate(current, next)) {
            contentLayout.setPadding(left, top, right, DensityUtils.dp2px(context, 3));
        } else {
            contentLayout.setPadding(left, top, right, DensityUtils.dp2px(context, 12));
        }

        // Reads back the bottom padding just set, so the second step changes only the top.
        int beforeLeft = contentLayout.getPaddingLeft();
        int beforeRight = contentLayout.getPaddingRight();
        int beforeBottom = contentLayout.getPaddingBottom();
        if (isClicked) {
            contentLayout.setPadding(beforeLeft, DensityUtils.dp2px(context, 17), beforeRight, beforeBottom);
        } else if (isSameDate(current, prev)) {
            contentLayout.setPadding(beforeLeft, DensityUtils.dp2px(context, 3), beforeRight, beforeBottom);
        } else {
            contentLayout.setPadding(beforeLeft, DensityUtils.dp2px(context, 13), beforeRight, beforeBottom);
        }
    }

    private void setTextStyle(CustomerServiceLogDetails current) {
        // The cast requires contentText's parent to be a RelativeLayout; the margin is changed in
        // place on the existing params.
        LayoutParams params = (LayoutParams) contentText.getLayoutParams();
        if (hasImages(current)) {
            contentText.setMaxLines(3);
            // With a thumbnail the text starts at 166dp and may take three lines; without one it
            // starts at 86dp, takes two lines and sits in a grey box with 6dp padding.
            params.leftMargin = DensityUtils.dp2px(context, 166);
            contentText.setBackgroundColor(Color.WHITE);
            contentText.setPadding(0, 0, 0, 0);
        } else {
            contentText.setMaxLines(2);
            params.leftMargin = DensityUtils.dp2px(context, 86);
            contentText.setBackgroundColor(Color.parseColor("#f2f2f2"));
            int padding = DensityUtils.dp2px(context, 6);
            contentText.setPadding(padding, padding, padding, padding);
        }
    }

    private void setPicStyle(CustomerServiceLogDetails current) {
        if (!hasImages(current)) {
            firstImage.setVisibility(GONE);
            imagesCountText.setVisibility(GONE);
        } else {
            firstImage.setVisibility(VISIBLE);
            imagesCountText.setVisibility(VISIBLE);
        }
    }

    /**
     * item is the next entry, and the header shows that entry's year: with a current date in 2023
     * and a next date beginning "2022-12-30", the header reads "2022年" between them.
     */
    private void setYearHeader(CustomerServiceLogDetails current, CustomerServiceLogDetails item, boolean isClicked) {
        if (item != null && item.getLogDate() != null) {
            // Takes the part before the first space, then the part before the first hyphen.
            String year = item.getLogDate().split(" ")[0].split("-")[0];
            if (isSameYear(current, item)) {
                yearText.setVisibility(GONE);
                dividerCenter.setVisibility(View.INVISIBLE);
            } else {
                yearText.setVisibility(VISIBLE);
                yearText.setText(year + "年");
                int left = yearText.getPaddingLeft();
                int top = yearText.getPaddingTop();
                int right = yearText.getPaddingRight();
                if (isClicked) {
                    // Only the clicked variant shows the center divider together with the header,
                    // and it gives the header 14dp bottom padding instead of 10dp.
                    dividerCenter.setVisibility(VISIBLE);
                    yearText.setPadding(left, top, right, DensityUtils.dp2px(context, 14));
                } else {
                    dividerCenter.setVisibility(View.INVISIBLE);
                    yearText.setPadding(left, top, right, DensityUtils.dp2px(context, 10));
                }
            }
        } else {
            yearText.setVisibility(GONE);
            dividerCenter.setVisibility(View.INVISIBLE);
        }
    }

    private void setDateVisibility(CustomerServiceLogDetails current, CustomerServiceLogDetails prev, boolean isClicked) {
        // The clicked variant always shows the date; otherwise a row repeating the previous
        // entry's date hides its date block, so only the first entry of a day carries it.
        if (isClicked) {
            dateLayout.setVisibility(VISIBLE);
        } else if (isSameDate(current, prev)) {
            dateLayout.setVisibility(GONE);
        } else {
            dateLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * dividerCenter is reset to invisible here and may be made visible later by setYearHeader; the
     * first row never shows the top divider.
     */
    private void setDividerStyle(boolean isClicked, int index) {
        if (!isClicked) {
            dividerTop.setVisibility(GONE);
            dividerCenter.setVisibility(View.INVISIBLE);
        } else {
            dividerTop.setVisibility(VISIBLE);
            dividerCenter.setVisibility(View.INVISIBLE);
        }
        if (index == 0) {
            dividerTop.setVisibility(GONE);
        }
    }

    private void setContent(CustomerServiceLogDetails item, String keyword) {
        setTimeContent(item);
        setPicContent(item);
        setDescription(item, keyword);
    }

    private void setDescription(CustomerServiceLogDetails item, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            contentText.setText(item.getContent());
        } else {
            // A non-empty keyword replaces the plain text with highlighted markup.
            highlightKeyword(item.getContent(), keyword);
        }
    }

    private void setPicContent(CustomerServiceLogDetails item) {
        if (hasImages(item)) {
            List<String> images = item.getImgIds();
            // The count covers the whole list, including empty ids that are skipped for the
            // thumbnail.
            imagesCountText.setText("共" + images.size() + "张");
            int position = 0;
            // The first non-empty id becomes the 72dp by 72dp thumbnail and ends the loop; for
            // ["", "a1"] the empty entry is skipped and "a1" is loaded.
            for (String pic : images) {
                if (!TextUtils.isEmpty(pic)) {
                    PicassoManager.from(context).load(ImageUrlUtils.getImageUrl(pic,
                            DensityUtils.dp2px(context, 72), DensityUtils.dp2px(context, 72))).fit().centerCrop()
                            .placeholder(R.drawable.ic_service_log_default).error(R.drawable.ic_service_log_default).into(firstImage);
                    break;
                } else {
                    // no usable image id at all: load the fallback thumbnail once the last entry is reached
                    if (position++ != images.size() - 1) continue;
                    PicassoManager.from(context).load(ImageUrlUtils.getImageUrlById(0,
                            DensityUtils.dp2px(context, 72), DensityUtils.dp2px(context, 72))).fit().centerCrop()
                            .placeholder(R.drawable.ic_service_log_default).error(R.drawable.ic_service_log_default).into(firstImage);
                }
            }
        }
    }

    private void setTimeContent(CustomerServiceLogDetails item) {
        String content = item.getLogDate();
        // A value that passes the check is split on the space: "2023-06-09 14:30:00" shows time
        // "14:30:00", day "09" and month "06月".
        if (content != null && DateUtil.isDateTimeFormat(content)) {
            String[] dateTime = content.split(" ");
            timeText.setText(dateTime[1]);
            String day = dateTime[0].split("-")[2];
            String month = dateTime[0].split("-")[1] + "月";
            dayText.setText(day);
            monthText.setText(month);
        } else {
            // Missing or unmatched dates clear all three fields, so no text from an earlier
            // binding remains.
            timeText.setText("");
            dayText.setText("");
            monthText.setText("");
        }
    }

    /**
     * Overrides the top padding from setContentPadding for index 0: 17dp when clicked, 25dp
     * otherwise.
     */
    private void setFirstItemTopPadding(boolean isClicked) {
        int left = contentLayout.getPaddingLeft();
        int right = contentLayout.getPaddingRight();
        int bottom = contentLayout.getPaddingBottom();
        if (isClicked) {
            contentLayout.setPadding(left, DensityUtils.dp2px(context, 17), right, bottom);
        } else {
            contentLayout.setPadding(left, DensityUtils.dp2px(context, 25), right, bottom);
        }
    }

    private boolean isSameYear(CustomerServiceLogDetails current, CustomerServiceLogDetails item) {
        boolean result = false;
        if (current != null && item != null
                && current.getLogDate() != null && item.getLogDate() != null) {
            // Both dates must be present, but the format check passes when either one matches; the
            // year is the text before the first hyphen.
            if (DateUtil.isDateTimeFormat(current.getLogDate()) ||
                    DateUtil.isDateTimeFormat(item.getLogDate())) {
                String currentYear = current.getLogDate().split("-")[0];
                String beforeYear = item.getLogDate().split("-")[0];
                if (currentYear.equals(beforeYear)) {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean isSameDate(CustomerServiceLogDetails current, CustomerServiceLogDetails item) {
        boolean result = false;
        if (current != null && item != null
                && current.getLogDate() != null && item.getLogDate() != null) {
            if (DateUtil.isDateTimeFormat(current.getLogDate()) ||
                    DateUtil.isDateTimeFormat(item.getLogDate())) {
                // Only the part before the first space is compared, so "2023-06-09 09:00" and
                // "2023-06-09 18:30" count as the same date.
                String itemDate = item.getLogDate().split(" ")[0];
                String logDate = current.getLogDate().split(" ")[0];
                if (logDate.equals(itemDate)) {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean hasImages(CustomerServiceLogDetails item) {
        // A null id list and an empty one both count as no images.
        return item.getImgIds() != null && NumberUtils.intValue(item.getImgIds().size()) != 0;
    }

    private void highlightKeyword(String result, String keyword) {
        // When the context is not an Activity, contentText is left as it was.
        if (context instanceof Activity) {
            // Both strings are HTML-escaped, so characters such as < in the content appear as
            // text, and the keyword is matched in its escaped form. Every exact, case-sensitive
            // occurrence is wrapped in a font tag using the accent_color string.
            String encodedKeyword = TextUtils.htmlEncode(keyword);
            String resultText = TextUtils.htmlEncode(result).replace(encodedKeyword, "<font color = \"" +
                    ((Activity) context).getString(R.string.accent_color) + "\">" + encodedKeyword + "</font>");
            contentText.setText(Html.fromHtml(resultText));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches whose y lies below the top of dividerCenter are consumed here without default
        // handling; higher touches get the normal handling.
        if (event.getY() > dividerCenter.getTop()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
