/*
 * Builds the header of a customer detail screen. It chooses one of two layouts at construction,
 * then set() fills name, gender icon and avatar from a CustomerDetails. In the beautician layout
 * the avatar loads with a gender-based default image. In the other layout, a successful load also
 * draws a blurred copy of the avatar into a background image view. The isBeautician flag must be
 * fixed before inflation, since it selects the layout and later the loading path.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StackBlur;
import com.squareup.picasso.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.swagger.client.model.CustomerDetails;

/**
 * 客户详情头部视图
 */

public class CustomerCardDetailHeadView extends RelativeLayout {
    private static final String MALE_GENDER_CODE = "0";
    /**
     * Defaults to true, so every constructor except the boolean one inflates the beautician
     * layout.
     */
    private boolean isBeautician = true;

    public CustomerCardDetailHeadView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public CustomerCardDetailHeadView(Context context, boolean isBeautician) {
        super(context);
        // Assigned before inflateLayout, which reads it to pick the layout file.
        this.isBeautician = isBeautician;
        inflateLayout(context);
    }

    public CustomerCardDetailHeadView(Context context) {
        this(context, null);
    }

    public CustomerCardDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void inflateLayout(Context context) {
        if (isBeautician) {
            LayoutInflater.from(context).inflate(R.layout
                    .beautician_customer_card_detail_head, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout
                    .shopkeerper_customer_card_detail_head, this, true);
        }

    }



    public void set(CustomerDetails customer) {
        final CircleImageView image = (CircleImageView) findViewById(R.id.civ_customer_head);
        TextView nameTv = (TextView) findViewById(R.id.tv_customer_name);
        ImageView genderImage = (ImageView) findViewById(R.id.iv_customer_gender);
        nameTv.setText(customer.getName());
        // Only gender "0" shows the male icon. Any other value, including null, shows the female
        // icon.
        genderImage.setImageResource(MALE_GENDER_CODE.equals(customer.getGender()) ? R.drawable
                .ic_male : R.drawable.ic_female);
        final String imageUrl = ImageUrlUtils.getImageUrl(customer.getImgId());
        // The avatar loads only while the image view has no drawable. Once a placeholder or image
        // is set, later calls to set() update the text and gender icon but keep the first avatar.
        if(image.getDrawable() == null) {
            if (isBeautician) {
                String gender = customer.getGender();
                int res = R.drawable.icon_default_picture;
                    // Gender "0" and "1" pick the male and female defaults. Anything else keeps
                    // the generic default picture, which serves as both placeholder and error
                    // image.
                    if ("0".equals(gender)) {
                        res = R.drawable.ic_header_default_male;
                    } else if ("1".equals(gender)) {
                        res = R.drawable.ic_header_default_female;
                    }
                    PicassoManager.from(getContext()).load(imageUrl)
                            .fit().centerCrop().placeholder(res)
                            .error(res)
                            .fit().tag(getContext()).into(image);
            } else {
                final ImageView blurBg = (ImageView) findViewById(R.id.iv_blur_bg);
                int res = R.drawable.ic_head_photo;
                PicassoManager.from(getContext()).load(imageUrl)
                        .placeholder(res)
                        .error(res)
                        .fit()
                        .tag(getContext())
                        .into(image, new Callback() {
                            @Override
                            public void onSuccess() {
                                // This runs only after Picasso has put the downloaded bitmap into
                                // the avatar, so the drawable is read back and blurred with radius
                                // 25 for the background.
                                Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                                Bitmap bmMax = StackBlur.blur(getContext(), bitmap, 25);
                                blurBg.setImageBitmap(bmMax);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        }

    }
}
