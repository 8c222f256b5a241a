/*
 * Shows one project row: a rounded thumbnail, name, description, price, status tag and optional
 * time, plus a selection area exposed to callers. bindData fills every child view. It sizes the
 * thumbnail through setSize before building the image URL, so the URL matches the view's pixel
 * size. When the row is selected, it shifts the right-hand layout by changing its padding. setData
 * is bindData with selection off, and callers manage the selection frame and icon through the
 * getters.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.detail.ProjectInfo;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;

public class ProjectItemView extends RelativeLayout {

    /**
     * Marker value: when a project's time equals this string, the time row is hidden, though the
     * string is still set as text first.
     */
    public static final String HIDE_TIME_LAYOUT = "hide_time_layout";

    private RoundedImageView projectPic;
    private TextView nameText; // 项目名称
    private TextView descText; // 项目描述
    private TextView priceText; // 项目价格
    private TextView statusText; // 项目状态
    private TextView timeText; // 项目时间
    private LinearLayout timeLayout; // 项目时间layout

    private FrameLayout selectLayout; // 选择区域的frameLayout
    private ImageView selectIcon; // 选择区域的图标

    private View rightLayout; // 右边整体布局

    /**
     * Thumbnail size in pixels after setSize. setSize first stores the dp arguments and then
     * overwrites them with the converted pixel values.
     */
    private float width;
    private float height;

    private Context context;

    public ProjectItemView(Context context) {
        this(context, null);
    }

    public ProjectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_project_item, this, true);
        findViews();
    }

    private void findViews() {
        projectPic = (RoundedImageView) findViewById(R.id.riv_project_pic);
        nameText = (TextView) findViewById(R.id.tv_project_name);
        descText = (TextView) findViewById(R.id.tv_project_desc);
        priceText = (TextView) findViewById(R.id.tv_project_price);
        statusText = (TextView) findViewById(R.id.tv_project_status);
        timeText = (TextView) findViewById(R.id.tv_project_time);
        timeLayout = (LinearLayout) findViewById(R.id.ll_project_time);

        selectLayout = (FrameLayout) findViewById(R.id.fl_select_project);
        selectIcon = (ImageView) findViewById(R.id.iv_select_project);

        rightLayout = findViewById(R.id.ll_right);

    }

    public void bindData(ProjectInfo projectInfo, boolean isSelected) {
        nameText.setText(projectInfo.getName());
        descText.setText(projectInfo.getDesc());

        // The price is shown as its string form followed by the unit suffix.
        priceText.setText(projectInfo.getPrice() + "元");

        String status = projectInfo.getStatus();
        statusText.setText(status);
        // Only this exact status string gets the online color and background; every other status,
        // null included, gets the offline style.
        if ("已上线".equals(status)) {
            statusText.setTextColor(Color.parseColor("#c3a373"));
            statusText.setBackgroundResource(R.drawable.online_bg);
        } else {
            statusText.setTextColor(Color.parseColor("#999999"));
            statusText.setBackgroundResource(R.drawable.offline_bg);
        }

        timeText.setText(projectInfo.getTime());

        // Wide images get a 96 by 72 dp box and others 72 by 72 dp. This must run before the URL
        // below, which reads width and height.
        if (projectInfo.isWideImage()) {
            setSize(96, 72);
        } else {
            setSize(72, 72);
        }

        // Concatenation converts the image value to a String before the sized URL is built from
        // the pixel width and height.
        String imageURL = ImageUrlUtils.getSizedUrl(projectInfo.getImage() + "", (int) width, (int) height);
        PicassoManager.from(getContext())
                .load(imageURL)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(projectPic);


        if (HIDE_TIME_LAYOUT.equals(projectInfo.getTime())) {
            timeLayout.setVisibility(GONE);
        } else {
            timeLayout.setVisibility(VISIBLE);
        }

        if (isSelected) {
            // 让右边的整体布局区域往左边留出来
            rightLayout.setPadding(0, 0, -DensityUtils.dipToPx(context, 20), 0);
        } else {
            // Unselected rows use 12dp of right padding and selected rows use -20dp, so switching
            // between the two states moves the right edge by 32dp.
            rightLayout.setPadding(0, 0, DensityUtils.dipToPx(context, 12), 0);
        }

    }

    /**
     * Converts the dp arguments to pixels, writes them into the thumbnail's existing LayoutParams
     * and keeps the pixel values in width and height for the image URL.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;

        // Reuses the thumbnail's current LayoutParams, so the inflated layout must already have
        // given it one.
        ViewGroup.LayoutParams layoutParams = projectPic.getLayoutParams();
        layoutParams.width = DensityUtils.dipToPx(context, this.width);
        layoutParams.height = DensityUtils.dipToPx(context, this.height);
        this.width = layoutParams.width;
        this.height = layoutParams.height;
        projectPic.setLayoutParams(layoutParams);
    }

    public void setData(ProjectInfo projectInfo) {
        bindData(projectInfo, false);
    }

    /**
     * Exposes the selection frame and icon for callers to toggle and listen to; bindData itself
     * never changes them.
     */
    public FrameLayout getFlSelectProject() {
        return selectLayout;
    }

    public ImageView getIvSelectProject() {
        return selectIcon;
    }
}
