/*
 * Shows the shop's mini-store page: the shop name, the shop image, and a QR code for the shop
 * link, plus share rows for WeChat, WeChat Moments, QQ and Weibo and a preview that opens the shop
 * in a web view. At startup it takes the image URL from a per-shop preference cache or asks
 * ShopPresenter for the shop brief. It also draws a QR code from a URL built from the shop id and
 * requests share info. setResultData then redraws the QR codes with the share URL and loads the
 * images from the brief. Sharing depends on that share info: until it arrives, shareToPlatform
 * only hides the loading dialog.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BridgeEvents;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.QrCodeUtil;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.ShareApiProvider;
import com.dalvavio.support.utils.ViewHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.swagger.client.model.ShareInfo;
import io.swagger.client.model.ShopBrief;

/**--------------------------------
 * <p/>
 * 我的微店
 * --------------------------------
 */

public class MyMiniShopActivity extends ShopKeeperBaseActivity {

    private ImageView headImageView, barCodeImageView;
    private ImageView shareShopkeeperImage;
    private ImageView shareBarCodeImage;
    private ImageView barCodeBigView;
    private String shopName;
    private ShopPresenter shopApi;
    private UMShareAPI shareApi;
    /**
     * Null until the share-info reply arrives; both shareToPlatform and the preview button check
     * it.
     */
    private ShareInfo shopShareInfo;
    /**
     * Share card container whose drawing cache becomes the image sent to WeChat Moments.
     */
    private FrameLayout shareLayout;

    /**
     * Only a completed share is recorded, as the share_my_mini_store page event; start, error and
     * cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            sendPageEvent("share_my_mini_store");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    protected void initParams() {
        shopApi = new ShopPresenter(this);
        shareApi = ShareApiProvider.getShareApi(this);
        // The shop name comes from the launching intent's "name" extra and is null if the caller
        // left it out.
        shopName = getIntent().getStringExtra("name");
    }

    @Override
    protected void onBaseContentReady(FrameLayout contentLayout) {
        super.onBaseContentReady(contentLayout);
        // Inflates the page layout into the base content frame and routes the preview row and the
        // four share rows to this activity's onClick.
        View contentView = View.inflate(host, R.layout.activity_my_mini_shop, contentLayout);
        headImageView = (ImageView) ViewHelper.findView(contentView, R.id.iv_head_image);
        barCodeImageView = (ImageView) ViewHelper.findView(contentView, R.id.bar_code_iv);
        ViewHelper.findView(contentView, R.id.iv_preview_shop).setOnClickListener(this);
        ViewHelper.findView(contentView, R.id.wechat_ll).setOnClickListener(this);
        ViewHelper.findView(contentView, R.id.friend_ll).setOnClickListener(this);
        ViewHelper.findView(contentView, R.id.qq_ll).setOnClickListener(this);
        ViewHelper.findView(contentView, R.id.weibo_ll).setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("我的微店");
        shareLayout = (FrameLayout) findView(R.id.share_fl);
        TextView shopNameView = (TextView) findView(R.id.tv_shop_name);
        barCodeBigView = (ImageView) findView(R.id.iv_bar_code_image);
        headImageView = (ImageView) findView(R.id.iv_head_image);

        barCodeImageView = (ImageView) findView(R.id.bar_code_iv);
        shareShopkeeperImage = (ImageView) findView(R.id.share_shopkeeper_iv);
        shareBarCodeImage = (ImageView) findView(R.id.share_bar_code_iv);
        TextView shareshopkeeperName = (TextView) findView(R.id.share_shopkeeper_name_tv);

        shopNameView.setText(shopName);
        // The cache key includes the shop id, so each shop keeps its own image URL; when the cache
        // is empty the brief is fetched, and loadShopImages stores its URL for the next visit.
        String cachedImageUrl = SharedPreferencesUtil.getString("shop_image_shopId" + MNJApplication.getShopId(), "");
        if (!TextUtils.isEmpty(cachedImageUrl)) {
            loadShopImages(cachedImageUrl);
        } else {
            shopApi.getShopBriefByShopId(Integer.valueOf(MNJApplication.getShopId()));
        }

        shareshopkeeperName.setText(shopName);
        // This QR code, built from the shop id, shows at once and is redrawn if share info with a
        // non-empty URL arrives.
        String qrCodeUrl = BridgeEvents.getUrl("https://shop.example/") + MNJApplication.getShopId();
        showQrCode(qrCodeUrl);
        shopApi.getShopShareInfo(Integer.valueOf(MNJApplication.getShopId()));
    }

    /**
     * Encodes the same URL twice: a 270dp code for the page and a 68dp one for the share card.
     * Each has its own try, so a failure on one still leaves the other drawn, and failures are
     * only logged.
     */
    private void showQrCode(String qrCodeUrl) {

        int bigQrCodeSize = DensityUtils.dp2px(host, 270f);
        try {
            barCodeImageView.setImageBitmap(QrCodeUtil.createQrBitmap(qrCodeUrl, bigQrCodeSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int smallQrCodeSize = DensityUtils.dp2px(host, 68f);
            shareBarCodeImage.setImageBitmap(QrCodeUtil.createQrBitmap(qrCodeUrl, smallQrCodeSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadShopImages(String imageUrl) {
        // Storing the URL here fills the cache whichever path supplied it.
        SharedPreferencesUtil.putString("shop_image_shopId" + MNJApplication.getShopId(), imageUrl);

        // One image resized to 70x70dp, converted to pixels for this screen, is loaded into both
        // headImageView and barCodeBigView.
        String smallImageUrl = ImageUrlUtils.getResizedUrl(imageUrl, DensityUtils.dp2px(host, 70f),
                DensityUtils.dp2px(host, 70f));
        PicassoManager.from(getContext())
                .load(smallImageUrl)
                .placeholder(R.drawable.ic_default_shop)
                .error(R.drawable.ic_default_shop)
                .fit()
                .tag(getContext())
                .noFade()
                .into(headImageView);

        PicassoManager.from(getContext())
                .load(smallImageUrl)
                .placeholder(R.drawable.ic_default_shop)
                .error(R.drawable.ic_default_shop)
                .fit()
                .tag(getContext())
                .noFade()
                .into(barCodeBigView);

        // The share card uses a separate 154x87dp size; all three loads share the same
        // placeholder, error drawable and context tag.
        String shareImageUrl = ImageUrlUtils.getResizedUrl(imageUrl, DensityUtils.dp2px(host, 154f),
                DensityUtils.dp2px(host, 87f));

        PicassoManager.from(getContext())
                .load(shareImageUrl)
                .placeholder(R.drawable.ic_default_shop)
                .error(R.drawable.ic_default_shop)
                .fit()
                .tag(getContext())
                .noFade()
                .into(shareShopkeeperImage);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void setResultData(String requestTag, Object data) {
        // The two replies are handled independently and either may arrive first; a share URL, when
        // present, redraws both QR codes.
        if (requestTag.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.getShopShareInfo.toString())) {
            shopShareInfo = (ShareInfo) data;
            String shareUrl = shopShareInfo.getUrl();
            if (!TextUtils.isEmpty(shareUrl)) {
                showQrCode(shareUrl);
            }
        } else if (requestTag.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetShopBriefByShopId.toString())) {
            // The brief's image id is used as the URL to load and cache.
            String imageUrl = ((ShopBrief) data).getImgId();
            loadShopImages(imageUrl);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.wechat_ll) {
            if (!shareApi.isInstall(MyMiniShopActivity.this, SHARE_MEDIA.WEIXIN)) {
                showLongToast("您还没有安装微信客户端哦");

            } else {
                showDefaultLoading();
                shareToPlatform(SHARE_MEDIA.WEIXIN);
            }
        } else if (id == R.id.friend_ll) {
            // Moments is also shared through the WeChat client, so it checks the same WEIXIN
            // install as the chat share.
            if (!shareApi.isInstall(MyMiniShopActivity.this, SHARE_MEDIA.WEIXIN)) {
                showLongToast("您还没有安装微信客户端哦");
            } else {
                showDefaultLoading();
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        } else if (id == R.id.qq_ll) {
            if (!shareApi.isInstall(MyMiniShopActivity.this, SHARE_MEDIA.QQ)) {
                showLongToast("您还没有安装QQ客户端哦");
            } else {
                // QQ sharing starts only after the storage write permission is granted; 1110 is
                // the permission request code, and only onGranted is handled here.
                PermissionUtils.requestPermission(host, "android.permission.WRITE_EXTERNAL_STORAGE",
                        1110, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                showDefaultLoading();
                                shareToPlatform(SHARE_MEDIA.QQ);
                            }
                        });
            }

        } else if (id == R.id.weibo_ll) {
            if (!shareApi.isInstall(MyMiniShopActivity.this, SHARE_MEDIA.SINA)) {
                showLongToast("您还没有安装新浪微博客户端哦");
            } else {
                showDefaultLoading();
                shareToPlatform(SHARE_MEDIA.SINA);
            }

        } else if (id == R.id.iv_preview_shop) {//预览微店
            Bundle bundle = new Bundle();
            String webShopUrl = BridgeEvents.getUrl("https://shop.example/") + MNJApplication.getShopId();
            // Uses the share URL when share info has arrived with one, otherwise the link built
            // from the shop id; the web page opens without its top bar, under request code 432.
            bundle.putString("url", shopShareInfo != null && !TextUtils.isEmpty(shopShareInfo.getUrl())
                    ? shopShareInfo.getUrl() : webShopUrl);
            bundle.putBoolean("isShowTopBar", false);
            ActivityNavigator.navigateForResult(host, ShopkeeperWebViewActivity.class, 432, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page, for example when switching to a share client, hides any loading dialog
        // that a share started.
        dismissLoadingDialog();
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        // Without share info there is nothing to share, so the dialog shown by onClick is closed
        // and the tap has no further effect.
        if (shopShareInfo == null) {
            dismissLoadingDialog();
            return;
        }
        UMImage umImage;
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // Moments gets a snapshot of the share card, built from its current drawn state with
            // the name, the share image and the small QR code.
            shareLayout.setDrawingCacheEnabled(true);
            shareLayout.buildDrawingCache();
            Bitmap bitmap = shareLayout.getDrawingCache();
            umImage = new UMImage(host, bitmap);
        } else {
            // When the share info has no image URL, the bundled default shop drawable serves as
            // the thumbnail.
            if (TextUtils.isEmpty(shopShareInfo.getImageUrl()) || shopShareInfo.getImageUrl().isEmpty()) {
                Bitmap defaultImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_shop);
                umImage = new UMImage(getApplicationContext(), defaultImageBitmap);
            } else {
                umImage = new UMImage(host, shopShareInfo.getImageUrl());
            }
        }

        showDefaultLoading();

        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            new ShareAction(host)
                    .setCallback(shareListener)
                    .withMedia(umImage)
                    .setPlatform(platform)
                    .share();
        } else {
            // Every other platform gets a link card made from the share info's URL, title and
            // description, with the thumbnail chosen above.
            UMWeb umWeb = new UMWeb(shopShareInfo.getUrl());
            umWeb.setTitle(shopShareInfo.getTitle());
            umWeb.setThumb(umImage);
            umWeb.setDescription(shopShareInfo.getDescription());
            new ShareAction(host)
                    .setCallback(shareListener)
                    .withMedia(umWeb)
                    .setPlatform(platform)
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned by the share clients are passed on to the share SDK so it can process
        // them and report to its callbacks.
        ShareApiProvider.getShareApi(this).onActivityResult(requestCode, resultCode, data);
    }
}
