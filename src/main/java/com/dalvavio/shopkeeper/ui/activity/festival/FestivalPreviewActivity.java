/*
 * Full-screen preview of a festival greeting card with a QR code, plus saving the card as a
 * picture. The "type" extra picks one of two layouts before the views are bound. The title, image
 * and QR are then filled from the other extras, and an image id takes precedence over a local
 * file. A long press offers saving: after the storage permission is granted, a background thread
 * captures rl_share, writes it as a JPEG and reports back on the UI thread. For layout 1,
 * onResult2 moves the QR code and title whenever the root reports a size change.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.ui.widget.BottomDialog;
import com.dalvavio.support.utils.BitmapFileUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.QrCodeUtil;
import com.dalvavio.support.utils.ViewHelper;

import java.io.File;

public class FestivalPreviewActivity extends ShopKeeperBaseActivity {

    /**
     * title2 is the card title shown in tv_title, and url is the text encoded into the QR code.
     */
    protected String title2, url;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String image;
    private String file;
    private int type;
    @BindView(R.id.sl_root)
    View root;
    @BindView(R.id.rl_share)
    View rl_share;

    @Override
    protected void initParams() {
        super.initParams();
        // The layout must be set here, before the views are bound and initViews runs. Any type
        // other than 1 uses the second template.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setContentView(R.layout.activity_festival_template1_preview);
        } else {
            setContentView(R.layout.activity_festival_template2_preview);
        }
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        title2 = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        file = getIntent().getStringExtra("file");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_title.setText(title2);
        // A nonzero parsed image id loads the remote image. Otherwise a "file" extra is loaded as
        // a URI. With neither, the placeholder view stays as it is.
        if (NumberUtils.parseInt(image) != 0) {
            String url = ImageUrlUtils.getImageUrl(image);
            PicassoManager
                    .from(getContext())
                    .load(url).fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_festival_default)
                    .error(R.drawable.ic_festival_default)
                    .fit()
                    .tag(getContext())
                    .into(iv_image);
        } else if (file != null) {
            PicassoManager
                    .from(getContext())
                    .load(Uri.parse(file))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_festival_default)
                    .error(R.drawable.ic_festival_default)
                    .fit()
                    .tag(getContext())
                    .into(iv_image);
        }
        // The QR code is 67 dp square with no margin. A failure is only logged, which leaves the
        // QR view empty.
        int size = DensityUtils.dp2px(host, 67f);
        try {
            iv_bar_code.setImageBitmap(QrCodeUtil.createQrBitmapWithMargin(url, size, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCustomLayout() {
        return false;
    }

    @OnClick({R.id.tv_back, R.id.title})
    void onClickClose(View view) {
        finish();
    }

    @OnLongClick(R.id.sl_root)
    public boolean onLongClick(View v) {
        new BottomDialog(host).setTopButton("保存图片", new BottomDialog.OnBtnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(BottomDialog dialog) {
                dialog.dismiss();
                // 1110 is the request code of this permission request. The save runs only in
                // onGranted.
                PermissionUtils.requestPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Capturing, compressing and writing the file happen off the UI thread.
                        // Toasts are posted back with runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                    // Files go into a folder named after the package inside the
                                    // public Downloads directory. The folder is created on first
                                    // use.
                                    File dir = new File(file, host.getPackageName());

                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // The name is the current time in milliseconds, so every save
                                    // writes a new file.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    File bitmapFile = new File(dir, fileName);
                                    // Only rl_share is captured, so the saved picture holds just
                                    // that part of the screen.
                                    BitmapFileUtils.saveBitmap(BitmapFileUtils.captureView(rl_share), bitmapFile);

                                    Uri uri = Uri.fromFile(bitmapFile);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLongToast("图片保存成功:" + uri.toString());
                                        }
                                    });
                                    // The media scan broadcast makes the new file show up in
                                    // gallery apps.
                                    host.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLongToast("保存图片失败");
                                        }
                                    });
                                }

                            }
                        }.start();

                    }
                });
            }
        }).show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onResult2(String type, Object data) {
        super.onResult2(type, data);
        // Only layout 1 is adjusted. data is the root view whose size changed.
        if ("onSizeChanged".equals(type) && this.type == 1) {

            View tv_top = ViewHelper.findView((View) data, R.id.tv_top);
            int top = tv_top.getMeasuredHeight();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bar_code.getLayoutParams();

            // center the QR code vertically in the top area and align the title with it
            if (layoutParams.bottomMargin * 2 != top - iv_bar_code.getMeasuredHeight()) {

                // For example, a top area 200 px high and a 134 px QR code give a bottom margin of
                // 33. The right margin is set to match, so the code sits equally far from both
                // edges.
                layoutParams.bottomMargin = (top - iv_bar_code.getMeasuredHeight()) / 2;
                layoutParams.rightMargin = layoutParams.bottomMargin;
                iv_bar_code.setLayoutParams(layoutParams);

                // The title's bottom margin and height are copied from the QR code's params, so
                // the two line up.
                View tv_title = ViewHelper.findView((View) data, R.id.tv_title);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
                layoutParams1.bottomMargin = layoutParams.bottomMargin;
                layoutParams1.height = layoutParams.height;
                tv_title.setLayoutParams(layoutParams1);
                ((View) data).requestLayout();
            }

        }
    }
}
