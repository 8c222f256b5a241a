/*
 * Order list row that inflates its own layout and fills it from either of two order models. Both
 * setData overloads follow the same path: they write the time, name, cost with a 元 suffix and
 * status text. They then load a 50 dp square thumbnail through PicassoManager from a URL built
 * from the image id. They differ only in the getters and number formatting used.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.OrderItem;
import io.swagger.client.model.OrderItemV4;

public class OrdersItemView extends FrameLayout {

    private ImageView imageView;
    private TextView  nameView;
    private TextView  stateView;
    private TextView  costView;
    private TextView  timeView;

    public OrdersItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrdersItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrdersItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this FrameLayout, so the lookups below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.allorders_item, this, true);
        imageView = (ImageView) findViewById(R.id.allOrders_item_image);
        timeView = (TextView) findViewById(R.id.allOrders_tv_item_time);
        nameView = (TextView) findViewById(R.id.allOrders_tv_item_name);
        costView = (TextView) findViewById(R.id.allOrders_tv_item_cost);
        stateView = (TextView) findViewById(R.id.allOrders_tv_item_state);
    }

    public void setData(OrderItem otem) {
        Long timestamp = otem.getTimestamp();
        // The timestamp must be present, since the Long is unboxed here.
        timeView.setText(DateUtils.formatTime(timestamp.longValue()));
        nameView.setText(otem.getOrderName());
        costView.setText(NumberUtils.formatTwoDecimals(otem.getOnlineCost()) + "元");
        stateView.setText(otem.getStatusName());

        //加载项目图片
        int size = DensityUtils.dp2px(getContext(), 50.0F);
        // String concatenation turns a null image id into the text "null".
        String url = ImageUrlUtils.buildUrl("" + otem.getImageId(), size, size);
        // Placeholder and error share the default project image. Tagging by context lets Picasso
        // pause or cancel this screen's loads together.
        PicassoManager.from(getContext())
                .load(url)
                .centerCrop().fit()
                .placeholder(R.drawable.ic_default_project)
                .error(R.drawable.ic_default_project)
                .centerCrop()
                .tag(getContext())
                .into(imageView);
    }

    public void setData(OrderItemV4 otem) {
        // The date string from getDateStr is shown as is instead of formatting a timestamp, and
        // the amount goes through trimTrailingZeros rather than formatTwoDecimals.
        timeView.setText(otem.getDateStr());
        nameView.setText(otem.getItemName());
        costView.setText(NumberUtils.trimTrailingZeros(otem.getAmount()) + "元");
        stateView.setText(otem.getStatusDesc());

        //加载项目图片
        int size = DensityUtils.dp2px(getContext(), 50.0F);
        // getImgId is concatenated the same way, so a null id also becomes "null".
        String url = ImageUrlUtils.buildUrl("" + otem.getImgId(), size, size);
        PicassoManager.from(getContext())
                .load(url)
                .centerCrop().fit()
                .placeholder(R.drawable.ic_default_project)
                .error(R.drawable.ic_default_project)
                .centerCrop()
                .tag(getContext())
                .into(imageView);
    }
}
