/*
 * Builds a shareable poster for a group-buy activity from the CrowdFundingActInfo JSON in the
 * "data" extra, then shares a bitmap snapshot of it to SHARE_MEDIA.WEIXIN chat or moments.
 * initHelpers parses the info. initViews colours and fills the leader section, member section,
 * shop footer and code image from the activity's share template. The share buttons capture sl_root
 * and hand the image to a ShareAction. Its listener reports the outcome and closes the screen on
 * success.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.promo.JoinView;
import com.dalvavio.support.utils.BitmapFileUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ShareApiProvider;
import com.dalvavio.support.utils.ViewHelper;
import com.squareup.picasso.Callback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingActItem;
import io.swagger.client.model.CrowdFundingViTemplate;
import io.swagger.client.model.ShareGroupShareInfoV4;

import java.util.List;

public class TokerGroupSendActivity extends ShopKeeperBaseActivity {

    /**
     * ll_root is only repositioned. sl_root gets the template background colour and is the view
     * captured as the shared bitmap, so anything meant to appear in the shared image must sit
     * inside it.
     */
    @BindView(R.id.ll_root)
    View ll_root;
    @BindView(R.id.sl_root)
    View sl_root;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.jv_leader_1)
    View jv_leader_1;
    @BindView(R.id.jv_leader_2)
    View jv_leader_2;
    @BindView(R.id.iv_leader_flag1)
    View iv_leader_flag1;
    @BindView(R.id.iv_leader_flag2)
    View iv_leader_flag2;
    @BindView(R.id.iv_leader_flag3)
    View iv_leader_flag3;
    @BindView(R.id.iv_leader_flag4)
    View iv_leader_flag4;
    @BindView(R.id.tv_leader_title1)
    TextView tv_leader_title1;
    @BindView(R.id.tv_leader_title2)
    TextView tv_leader_title2;
    @BindView(R.id.tv_leader_title3)
    TextView tv_leader_title3;
    @BindView(R.id.ll_leader_items)
    LinearLayout ll_leader_items;
    @BindView(R.id.tv_leader_item_comment)
    TextView tv_leader_item_comment;

    @BindView(R.id.jv_member_1)
    JoinView jv_member_1;
    @BindView(R.id.jv_member_2)
    JoinView jv_member_2;
    @BindView(R.id.iv_member_flag1)
    View iv_member_flag1;
    @BindView(R.id.iv_member_flag2)
    View iv_member_flag2;
    @BindView(R.id.iv_member_flag3)
    View iv_member_flag3;
    @BindView(R.id.iv_member_flag4)
    View iv_member_flag4;
    @BindView(R.id.tv_member_title1)
    TextView tv_member_title1;
    @BindView(R.id.tv_member_title2)
    TextView tv_member_title2;
    @BindView(R.id.tv_member_title3)
    TextView tv_member_title3;
    @BindView(R.id.ll_member_items)
    LinearLayout ll_member_items;
    @BindView(R.id.tv_member_item_comment)
    TextView tv_member_item_comment;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_address)
    TextView tv_address;


    /**
     * ll_share is made visible only once the code image in iv_bar_code loads, and is hidden if
     * loading fails.
     */
    @BindView(R.id.tv_share_group_number)
    TextView tv_share_group_number;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    @BindView(R.id.ll_share)
    View ll_share;

    private UMShareAPI shareApi;

    /**
     * Parsed once in initHelpers, then read by initViews and by the code-image tap.
     */
    private CrowdFundingActInfo groupInfo;


    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // shareApi is used only for the client-installed checks before sharing.
        shareApi = ShareApiProvider.getShareApi(this);
        groupInfo = JsonUtils.fromJson(getIntent().getStringExtra("data"), CrowdFundingActInfo.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("发送");

        int space = DensityUtils.getScreenHeight(host);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_root.getLayoutParams();

        // Pushes the poster down by a fifth of the screen height. On a 1920 px tall screen the top
        // margin is 384 px.
        layoutParams.topMargin = (int) (space * 0.2f);
        ll_root.setLayoutParams(layoutParams);

        //设置样式
        ShareGroupShareInfoV4 shareInfo = groupInfo.getShare();
        // All styling and text below run only when both the share info and its template exist.
        // Otherwise the layout keeps what it was inflated with.
        if (shareInfo != null) {

            CrowdFundingViTemplate templateInfo = shareInfo.getTemplateInfo();
            if (templateInfo != null) {

                String bgColor = templateInfo.getBgColor();
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on other strings. Every template colour read here must
                // be in such a form.
                sl_root.setBackgroundColor(Color.parseColor(bgColor));


                String bg_image = ImageUrlUtils.getImageUrl(templateInfo.getBgImage());
                // Loads asynchronously. The default splash drawable shows while loading and after
                // a failure.
                PicassoManager.from(getContext())
                        .load(bg_image)
                        .placeholder(R.drawable.bg_splash_default)
                        .error(R.drawable.bg_splash_default)
                        .tag(getContext())
                        .into(iv_bg);


                String segmlineColor = templateInfo.getSegmlineColor();
                String titleColor = templateInfo.getTitleColor();

                int segmlineColor2 = Color.parseColor(segmlineColor);
                int titleColor2 = Color.parseColor(titleColor);

                iv_leader_flag1.setBackgroundColor(segmlineColor2);
                iv_leader_flag2.setBackgroundColor(segmlineColor2);
                iv_leader_flag3.setBackgroundColor(segmlineColor2);
                iv_leader_flag4.setBackgroundColor(segmlineColor2);

                tv_leader_title1.setTextColor(titleColor2);

                String leaderAmount = groupInfo.getLeaderAmount();
                if (TextUtils.isEmpty(leaderAmount)) leaderAmount = "";
                // Strips a trailing run of zeros after a decimal point: "99.00" becomes "99",
                // while "99.50" and "99" stay as they are.
                String replace = leaderAmount.replaceAll("\\.0+$", "");
                String s = "团长" + replace + "元 即可开团";
                SpannableString spannableString = new SpannableString(s);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The prefix "团长" is two chars, and the text after 元 (" 即可开团") is five, so
                // 2..length-5 covers the amount plus 元. Example: amount "99" gives a 10-char
                // string, and the span 2..5 is "99元", bold and in the title colour.
                spannableString.setSpan(
                        styleSpan,
                        2, s.length() - 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(titleColor2);
                spannableString.setSpan(
                        foregroundColorSpan,
                        2, s.length() - 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                tv_leader_title2.setText(spannableString);
                // Replacing "#" with "#20" turns #RRGGBB into #20RRGGBB, the same colour at alpha
                // 0x20 (about 12.5% opacity). For example, #FF6600 becomes #20FF6600, a pale band
                // behind the title.
                tv_leader_title2.setBackgroundColor(Color.parseColor(segmlineColor.replaceAll("#", "#20")));

                String leaderAmount2 = groupInfo.getLeaderGiftAmount();
                if (TextUtils.isEmpty(leaderAmount2)) leaderAmount2 = "";
                String replace2 = leaderAmount2.replaceAll("\\.0+$", "");
                String s2 = "享受以下原价" + replace2 + "元所有项目";
                SpannableString spannableString2 = new SpannableString(s2);

                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(titleColor2);
                // The prefix "享受以下原价" is six chars and the text after 元 is four, so 6..length-4
                // colours the amount plus 元. Example: "188" gives a 14-char string with the span
                // 6..10.
                spannableString2.setSpan(
                        foregroundColorSpan2,
                        6, s2.length() - 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                tv_leader_title3.setText(spannableString2);

                // Cleared first so that filling again does not stack duplicate rows.
                ll_leader_items.removeAllViews();
                List<CrowdFundingActItem> leaderItems = groupInfo.getLeaderItem();
                if (leaderItems != null) {
                    for (CrowdFundingActItem crowdFundingActItem : leaderItems) {
                        View itemView = View.inflate(host, R.layout.share_item_cf, null);
                        ImageView iv_flag = (ImageView) ViewHelper.findView(itemView, R.id.iv_flag);
                        if (templateInfo != null) {
                            iv_flag.setImageDrawable(new ColorDrawable(segmlineColor2));
                        }
                        TextView tv_name = (TextView) ViewHelper.findView(itemView, R.id.tv_item_name);
                        tv_name.setText(crowdFundingActItem.getItemName());
                        TextView tv_num = (TextView) ViewHelper.findView(itemView, R.id.tv_num);
                        // A null count leaves tv_num with its inflated text. Otherwise, for
                        // example, 3 shows as "3次".
                        Integer num = crowdFundingActItem.getNum();
                        if (num != null) {
                            tv_num.setText(NumberUtils.intValue(num) + "次");
                        }
                        ll_leader_items.addView(itemView);
                    }
                }

                String leaderItemDesc = groupInfo.getLeaderItemDesc();
                // The comment line is hidden when the description is null or empty, and shown with
                // its text otherwise.
                if (TextUtils.isEmpty(leaderItemDesc)) {
                    tv_leader_item_comment.setVisibility(View.GONE);
                } else {
                    tv_leader_item_comment.setVisibility(View.VISIBLE);
                    tv_leader_item_comment.setText(leaderItemDesc);
                }

                // The leader's join views take the same divider colour as the flags.
                jv_leader_1.setBackgroundColor(segmlineColor2);
                jv_leader_2.setBackgroundColor(segmlineColor2);

                //团员
                iv_member_flag1.setBackgroundColor(segmlineColor2);
                iv_member_flag2.setBackgroundColor(segmlineColor2);
                iv_member_flag3.setBackgroundColor(segmlineColor2);
                iv_member_flag4.setBackgroundColor(segmlineColor2);

                tv_member_title1.setTextColor(titleColor2);

                String memberAmount = groupInfo.getMemberAmount();
                if (TextUtils.isEmpty(memberAmount)) memberAmount = "";
                String replace3 = memberAmount.replaceAll("\\.0+$", "");
                String s3 = "团员" + replace3 + "元 即可参团";
                SpannableString spannableString3 = new SpannableString(s3);
                StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
                // Same span rule as the leader title: two chars of prefix "团员", five chars after
                // 元, so the amount plus 元 is bold and coloured.
                spannableString3.setSpan(
                        styleSpan3,
                        2, s3.length() - 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(titleColor2);
                spannableString3.setSpan(
                        foregroundColorSpan3,
                        2, s3.length() - 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                tv_member_title2.setText(spannableString3);
                tv_member_title2.setBackgroundColor(Color.parseColor(segmlineColor.replaceAll("#", "#20")));

                String memberGiftAmount = groupInfo.getMemberGiftAmount();
                Integer num1 = groupInfo.getMemberItemNumLimit();
                if (TextUtils.isEmpty(memberGiftAmount)) memberGiftAmount = "";
                replace = memberGiftAmount.replaceAll("\\.0+$", "");
                String s4 = "享受以下原价" + replace + "元 项目任选" + NumberUtils.intValue(num1) + "次";
                SpannableString spannableString4 = new SpannableString(s4);

                ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(titleColor2);
                // The span ends just past the first 元, which follows the amount. Example: gift
                // "50.00" and limit 3 give "享受以下原价50元 项目任选3次"; 元 is at index 8, so 6..9 covers
                // "50元".
                spannableString4.setSpan(
                        foregroundColorSpan4,
                        6, s4.indexOf("元") + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );

                tv_member_title3.setText(spannableString4);

                ll_member_items.removeAllViews();
                List<CrowdFundingActItem> memberItems = groupInfo.getMemberItem();
                if (memberItems != null) {
                    for (CrowdFundingActItem crowdFundingActItem : memberItems) {
                        // Member rows use share_item_sg and show only the item name, with no
                        // count.
                        View itemView = View.inflate(host, R.layout.share_item_sg, null);
                        ImageView iv_flag = (ImageView) ViewHelper.findView(itemView, R.id.iv_flag);
                        if (templateInfo != null) {
                            iv_flag.setImageDrawable(new ColorDrawable(segmlineColor2));
                        }
                        TextView tv_name = (TextView) ViewHelper.findView(itemView, R.id.tv_item_name);
                        tv_name.setText(crowdFundingActItem.getItemName());
                        ll_member_items.addView(itemView);
                    }
                }

                String memberItemDesc = groupInfo.getMemberItemDesc();
                if (TextUtils.isEmpty(memberItemDesc)) {
                    tv_member_item_comment.setVisibility(View.GONE);
                } else {
                    tv_member_item_comment.setText(memberItemDesc);
                    tv_member_item_comment.setVisibility(View.VISIBLE);
                }

                jv_member_1.setBackgroundColor(segmlineColor2);
                jv_member_2.setBackgroundColor(segmlineColor2);

                //底部信息
                tv_shop_name.setText(shareInfo.getShopName());
                tv_address.setText(groupInfo.getActivityAddress());

                Integer memberLimit = groupInfo.getMemberLimit();
                // Example: memberLimit 5 shows "5人团|扫码去开团".
                tv_share_group_number.setText(NumberUtils.intValue(memberLimit) + "人团|扫码去开团");

                loadBarcode(shareInfo);
            }
        }
    }

    private void loadBarcode(ShareGroupShareInfoV4 shareInfo) {
        // Converts 100dp to pixels and asks ImageUrlUtils for a URL sized to that square, so the
        // fetched image matches the view.
        int size = DensityUtils.dp2px(host, 100f);
        String uri = ImageUrlUtils.getImageUrl(shareInfo.getShareImageUrl(), size, size);
        PicassoManager.from(getContext())
                .load(uri)
                .fit()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.drawable.ic_default_mini_program)
                .fit()
                .tag(getContext())
                .into(iv_bar_code, new Callback() {
                    @Override
                    public void onSuccess() {
                        // ll_share appears only after a successful load and is hidden on error, so
                        // the poster never shows that block around a broken code image.
                        ll_share.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        ll_share.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_toker_detail_send);
    }

    @OnClick(R.id.iv_bar_code)
    public void onClickBarcode(View view) {
        ShareGroupShareInfoV4 shareInfo = groupInfo.getShare();
        if (shareInfo != null) {
            loadBarcode(shareInfo);
        }
    }

    @OnClick(R.id.iv_wechat)
    public void onClickWechat(View view) {
        // The moments button below also checks SHARE_MEDIA.WEIXIN, because both targets share the
        // same client.
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showLongToast("您还没有安装微信客户端哦");
        } else {
            shareScreenshot(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.iv_friendscircle)
    public void onClickCircle(View view) {
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showLongToast("您还没有安装微信客户端哦");
        } else {
            shareScreenshot(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    /**
     * Shows a loading dialog, then snapshots sl_root. Any Throwable during capture or sharing, an
     * OutOfMemoryError included, falls back to sharing the app logo so the share still goes ahead.
     * The dialog is dismissed in onPause, not here.
     */
    private void shareScreenshot(SHARE_MEDIA shareMedia) {
        try {
            showLoadingDialog("请稍等...");
            Bitmap bitmap = BitmapFileUtils.createBitmap(sl_root);
            shareImage(shareMedia, new UMImage(host, bitmap));
        } catch (Throwable t) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mnj_logo);
            shareImage(shareMedia, new UMImage(host, bitmap));
        }
    }

    private void shareImage(SHARE_MEDIA shareMedia, UMImage image) {
        if (createShareListener() == null) {
            new ShareAction(host)
                    .withMedia(image)
                    .setPlatform(shareMedia)
                    .share();
        } else {
            // Attaches a newly created listener, so the outcome toasts and the finish on success
            // apply to this share.
            new ShareAction(host)
                    .setCallback(createShareListener())
                    .withMedia(image)
                    .setPlatform(shareMedia)
                    .share();
        }
    }

    /**
     * Only a successful result closes the poster screen. Error and cancel only show a toast, so
     * the user can try again, and onStart does nothing.
     */
    private UMShareListener createShareListener() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening the share target pauses this activity, which is where the loading dialog from
        // shareScreenshot gets dismissed.
        dismissLoadingDialog();
    }
}
