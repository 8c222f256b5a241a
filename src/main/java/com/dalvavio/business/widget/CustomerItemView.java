/*
 * Renders one row of a customer list: avatar, name and phone, with the chat view always hidden.
 * set() fills the row from a CustomerItem and installs a click listener. That listener hands an
 * item to the hosting context when the context is a DataCallback. The avatar's default image
 * depends on which app package is running and on the customer's gender.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CustomerItem;

/**
 * 客户列表项
 */
public class CustomerItemView extends FrameLayout {
    public static final String UNKNOWN_NAME = "未取名";

    private CustomerItem data;
    private ImageView headImage;
    private TextView nameText;
    private View chatView;
    private TextView behindNameText;
    private int avatarSize;

    public CustomerItemView(Context context) {
        super(context);
        initViews();
    }

    public CustomerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.customer_items, this);
        headImage = (ImageView) ViewHelper.findView(view, R.id.sortItemHeadimg);
        nameText = (TextView) ViewHelper.findView(view, R.id.sortItemName);
        chatView = ViewHelper.findView(view, R.id.chat);
        behindNameText = (TextView) ViewHelper.findView(view, R.id.sortItemBehindName);
        // Avatar size is 50 dp converted to pixels, used to request a scaled image URL.
        avatarSize = DensityUtils.dp2px(getContext(), 50f);
    }

    public void set(CustomerItem data) {
        this.data = data;
        // An empty or null name falls back to UNKNOWN_NAME, so the row never shows a blank name.
        String name = TextUtils.isEmpty(this.data.getName()) ? UNKNOWN_NAME : this.data.getName();
        chatView.setVisibility(View.GONE);
        // String concatenation converts the image id to text, whatever its type.
        String headimg = ImageUrlUtils.getImageUrl("" + data.getImgId(), avatarSize, avatarSize);
        loadHeadImage(this.data, headImage, headimg);
        nameText.setText(name);
        final String phone = TextUtils.isEmpty(this.data.getPhone()) ? "" :
                this.data.getPhone();
        behindNameText.setText(phone);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item passed on is read from the clicked view's R.id.data tag and sent with
                // the action "gotoDetail".
                final CustomerItem customerItem = (CustomerItem) v.getTag(R.id.data);
                if (getContext() instanceof DataCallback) {
                    ((DataCallback) getContext()).onResult2("gotoDetail", customerItem);
                }
            }
        });
    }

    /**
     * Protected so subclasses can change how the avatar is chosen and loaded.
     */
    protected void loadHeadImage(CustomerItem customerItem, ImageView headImage,
                                 String headimg) {
        int res;
        // In the shopkeeper app every customer gets the same head image. Otherwise the default is
        // female, and only gender "0" switches it to male.
        if (PackageName.PACKAGE_SHOPKEEPER.getValue().equals(getContext()
                .getPackageName())) {
            res = R.drawable.ic_head;
        } else {
            res = R.drawable.ic_header_default_female;
            String gender = customerItem.getGender();
            if ("1".equals(gender)) {
                res = R.drawable.ic_header_default_female;
            } else if ("0".equals(gender)) {
                res = R.drawable.ic_header_default_male;
            }
        }
        // The chosen drawable serves as both placeholder and error image. The request is tagged
        // with the context, so Picasso can pause or cancel it by that tag.
        PicassoManager.from(getContext())
                .load(headimg).fit().centerCrop()
                .placeholder(res)
                .error(res)
                .fit()
                .tag(getContext())
                .into(headImage);
    }

}
