/*
 * Builds a promotional poster for a group-buy offer from ShareGroupShareInfoV4 JSON passed in the
 * "data" extra, then shares a snapshot of it to WeChat or WeChat Moments through the Umeng share
 * API. initParams sets the layout, initHelpers parses the data, and initViews fills in the title,
 * price text, share image, item rows and divider colours. When onResult2 receives "onLayout" with
 * an ImageView, it sizes the content panel against that view's measured size and loads the
 * template background into it. A share captures fl_share as a bitmap and falls back to the app
 * logo. Any image load failure shows a toast and closes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.utils.ShareApiProvider;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.BitmapFileUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.squareup.picasso.Callback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.swagger.client.model.CFShareItemInfo;
import io.swagger.client.model.CrowdFundingViTemplate;
import io.swagger.client.model.SGShareItemInfo;
import io.swagger.client.model.ShareGroupShareInfoV4;

import java.util.List;

public class ShareGroupPreviewActivity extends ShopKeeperBaseActivity {
    /**
     * View fields are filled in by ShareGroupPreviewActivity_ViewBinding; fl_share is the
     * container whose snapshot gets shared.
     */
    @BindView(R.id.fl_share) View fl_share;
    @BindView(R.id.iv_image) ImageView iv_image;
    @BindView(R.id.tv_price_desc) TextView tv_price_desc;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_bar_code) ImageView iv_bar_code;
    @BindView(R.id.rl_content) View rl_content;
    @BindView(R.id.ll_items) LinearLayout ll_items;
    @BindView(R.id.line1) View line1;
    @BindView(R.id.line2) View line2;
    @BindView(R.id.tv_share_group_item_title) TextView tv_share_group_item_title;
    private UMShareAPI shareApi;
    /**
     * Parsed once in initHelpers; initViews and onResult2 both skip their data-driven work when it
     * is null.
     */
    private ShareGroupShareInfoV4 shareData;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shareApi = ShareApiProvider.getShareApi(this);
        Intent it = getIntent();
        String jsonData = it.getStringExtra("data");
        shareData = JsonUtils.fromJson(jsonData, ShareGroupShareInfoV4.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is changed to full width; every other window attribute is written back
        // unchanged.
        getWindow().setAttributes(params);
        if (shareData != null) {
            tv_title.setText(shareData.getShopName());
            String packagePrice2 = shareData.getPackagePrice();
            // A null or empty price becomes "", and removing every "." followed by zeros turns
            // "199.00" into "199".
            String packagePrice3 = TextUtils.isEmpty(packagePrice2) ? "" : packagePrice2;
            String packagePrice = packagePrice3.replaceAll("\\.0+", "");
            String groupPurchasePrice2 = shareData.getGroupPurchasePrice();
            String groupPurchasePrice3 = TextUtils.isEmpty(groupPurchasePrice2) ? "" : groupPurchasePrice2;
            String groupPurchasePrice = groupPurchasePrice3.replaceAll("\\.0+", "");
            // With group price "59" and package price "199", the text is "59元抢购 199元超值项目".
            String priceDesc = groupPurchasePrice + "元抢购 " + packagePrice + "元超值项目";
            SpannableString strPriceDesc = new SpannableString(priceDesc);
            // Offsets depend on the text layout above. Characters 0 to 2 ("59") are enlarged 2.23
            // times and coloured red. The strikethrough starts after the group price plus the 4
            // characters "元抢购 ", so it covers characters 6 to 9, which is "199".
            strPriceDesc.setSpan(new RelativeSizeSpan(2.23f), 0, groupPurchasePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strPriceDesc.setSpan(new ForegroundColorSpan(Color.parseColor("#FF001D")), 0, groupPurchasePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // strike through the original package price
            strPriceDesc.setSpan(new StrikethroughSpan(), groupPurchasePrice.length() + 4, groupPurchasePrice.length() + 4 + packagePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_price_desc.setText(strPriceDesc);
            // 二维码
            int defaultSize = DensityUtils.dp2px(host, 100);
            String url = shareData.getShareImageUrl();
            // Requests the share image resized to a 100dp square.
            String headerUrl = ImageUrlUtils.getResizedUrl(url, defaultSize, defaultSize);
            // A white placeholder is shown while loading; on failure the screen closes instead of
            // leaving a poster without this image.
            PicassoManager.from(getContext()).load(headerUrl).fit().centerCrop().placeholder(R.color.white).error(R.color.white).fit().tag(getContext()).into(iv_bar_code, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    showLongToast("图片加载失败请重试");
                    finish();
                }
            });
            //模板信息
            CrowdFundingViTemplate templateInfo = shareData.getTemplateInfo();
            /********************************************动态添加项目start**************************/
            ll_items.removeAllViews();
            // The SG item info takes priority; the CF item list is used only when SGShareItemInfo
            // is null.
            SGShareItemInfo SGShareItemInfo = shareData.getSGShareItemInfo();
            List<CFShareItemInfo> cFShareItemInfoArrayList = shareData.getCFShareItemInfo();
            if (SGShareItemInfo != null) {
                List<String> sgItemNames = SGShareItemInfo.getItemNames();
                if (sgItemNames != null) {
                    // Caps the rows at four by overwriting the fourth name with the "more" label.
                    // Six names therefore show names 1 to 3 plus that label.
                    if (sgItemNames.size() > 4) {
                        sgItemNames.set(3, "更多超值项目》");
                        sgItemNames = sgItemNames.subList(0, 4);
                    }
                    for (String itemName : sgItemNames) {
                        View itemView = View.inflate(host, R.layout.share_item_sg, null);
                        ImageView iv_flag = ViewHelper.findView(itemView, R.id.iv_flag);
                        if (templateInfo != null) {
                            // Each row's flag gets the template's list prefix colour; without a
                            // template the layout's default flag is kept.
                            int tempColor = Color.parseColor(templateInfo.getListPrefixColor());
                            iv_flag.setImageDrawable(new ColorDrawable(tempColor));
                        }
                        //设置
                        TextView tv_item_name = ViewHelper.findView(itemView, R.id.tv_item_name);
                        tv_item_name.setText(itemName);
                        ll_items.addView(itemView);
                    }
                }
                // Title shows total and selectable counts, for example "拼团项目(6选2)包含:" when there
                // are 6 items and 2 can be chosen.
                int num = NumberUtils.intValue(SGShareItemInfo.getTotalNum());
                int num2 = NumberUtils.intValue(SGShareItemInfo.getSelectNum());
                tv_share_group_item_title.setText("拼团项目(" + num + "选" + num2 + ")包含:");
            } else {
                if (cFShareItemInfoArrayList != null) {
                    if (cFShareItemInfoArrayList.size() > 4) {
                        CFShareItemInfo cFShareItemInfo = new CFShareItemInfo();
                        cFShareItemInfo.setItemName("更多超值项目》");
                        cFShareItemInfo.setNum(null);
                        cFShareItemInfoArrayList.set(3, cFShareItemInfo);
                        cFShareItemInfoArrayList = cFShareItemInfoArrayList.subList(0, 4);
                    }
                    for (CFShareItemInfo shareItemInfo : cFShareItemInfoArrayList) {
                        View itemView = View.inflate(host, R.layout.share_item_cf, null);
                        ImageView iv_flag = ViewHelper.findView(itemView, R.id.iv_flag);
                        if (templateInfo != null) {
                            int tempColor = Color.parseColor(templateInfo.getListPrefixColor());
                            iv_flag.setImageDrawable(new ColorDrawable(tempColor));
                        }
                        //设置
                        TextView tv_item_name = ViewHelper.findView(itemView, R.id.tv_item_name);
                        tv_item_name.setText(shareItemInfo.getItemName());
                        TextView tv_num = ViewHelper.findView(itemView, R.id.tv_num);
                        Integer num = shareItemInfo.getNum();
                        if (num != null) {
                            // Renders the count as, for example, "3次"; rows without a count keep
                            // the layout's own tv_num text.
                            tv_num.setText(NumberUtils.intValue(num) + "次");
                        }
                        ll_items.addView(itemView);
                    }
                }
                tv_share_group_item_title.setText("拼团项目包含:");
            }
            if (templateInfo != null) {
                String segmlineColor = templateInfo.getSegmlineColor();
                // Both divider lines take the template's segment line colour; without a template
                // they keep their layout colours.
                int lineColor = Color.parseColor(segmlineColor);
                line1.setBackgroundColor(lineColor);
                line2.setBackgroundColor(lineColor);
            }
        }
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The content view is set in initParams, and every bound field and initViews lookup comes
        // from this layout.
        setContentView(R.layout.activity_share_group_preview);
    }

    @OnClick(R.id.iv_close) void onClickClose(View view) {
        finish();
    }

    @OnClick(R.id.iv_wechat) void onClickWeChat(View view) {
        // WeChat and Moments both check only for the WeChat client, because Moments is shared
        // through it.
        boolean install = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!install) {
            showLongToast("您还没有安装微信客户端哦");
            return;
        }
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.iv_circle) void onClickCircle(View view) {
        boolean install = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!install) {
            showLongToast("您还没有安装微信客户端哦");
            return;
        }
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareTo(SHARE_MEDIA type) {
        Bitmap bmp = null;
        try {
            // The loading dialog shown here is dismissed in onPause, which runs when the share
            // flow moves to another screen.
            showLoadingDialog("请稍等...");
            // Catching Throwable also covers Errors such as running out of memory while capturing;
            // either path ends in exactly one share call.
            bmp = BitmapFileUtils.captureView(fl_share);
            shareImage(type, new UMImage(host, bmp));
        } catch (Throwable e) {
            // fall back to the app logo when the snapshot fails
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mnj_logo);
            shareImage(type, new UMImage(host, bmp));
        }
    }

    private void shareImage(SHARE_MEDIA type, UMImage image) {
        // As written, createShareListener never returns null, so the callback branch runs and
        // builds a second listener for the call itself.
        if (createShareListener() == null) {
            new ShareAction(host).withMedia(image).setPlatform(type).share();
        } else {
            new ShareAction(host).setCallback(createShareListener()).withMedia(image).setPlatform(type).share();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the dialog started in shareTo as soon as the share UI covers this screen.
        dismissLoadingDialog();
    }

    protected UMShareListener createShareListener() {
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A successful share closes the preview; error and cancel only show a toast and
                // leave the screen open for another try.
                showLongToast("分享成功");
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                showLongToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showLongToast("分享已取消");
            }
        };
        return listener;
    }

    @Override
    public void onResult2(String key, Object data) {
        super.onResult2(key, data);
        if ("onLayout".equals(key)) {
            ImageView view = (ImageView) data;
            Object obj = view.getTag(R.id.value);
            // only handle the first layout pass
            if (obj == null) {
                view.setTag(R.id.value, true);
                int height = view.getMeasuredHeight();
                int width = view.getMeasuredWidth();
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) rl_content.getLayoutParams();
                // Sizes the content panel against the measured image: for a 1000x1600 view the top
                // margin is 480 and the width is 910.
                mp.topMargin = (int) (height * 0.3);
                mp.width = (int) (width * 0.91);
                rl_content.setLayoutParams(mp);
                if (shareData != null) {
                    CrowdFundingViTemplate templateInfo = shareData.getTemplateInfo();
                    String bgImage = templateInfo != null ? templateInfo.getBgImage() : "";
                    // The template background is requested at exactly the measured size; the
                    // default product drawable is shown while loading and after an error.
                    String headerUrl = ImageUrlUtils.getResizedUrl(bgImage, width, height);
                    PicassoManager.from(getContext()).load(headerUrl).centerCrop().placeholder(R.drawable.ic_default_meining_product).error(R.drawable.ic_default_meining_product).fit().tag(getContext()).into(view, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            showLongToast("图片加载失败请重试");
                            finish();
                        }
                    });
                }
            }
        }
    }
}
