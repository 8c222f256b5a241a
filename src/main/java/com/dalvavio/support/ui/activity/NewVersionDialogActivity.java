/*
 * Shows a new release prompt built from a ReleaseInfo JSON passed in the update_info extra, and on
 * confirmation downloads the release through the system DownloadManager. initParams reads the app
 * type and sets the layout, initViews parses the release, and initData fills the texts and wires
 * the clicks. When the emergency field is "1" the close button is hidden and the back key is
 * swallowed.
 */
package com.dalvavio.support.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PermissionUtils;

import io.swagger.client.model.ReleaseInfo;

public class NewVersionDialogActivity extends MnjBaseActivity {

    private TextView versionText, sizeText, contentText;
    private Button updateButton;
    private ImageView closeButton;
    private String version, fileSize, updateContent, forceUpdate, downloadUrl, appType;


    @Override
    protected void initParams() {
        appType = getStringById(R.string.app_type);
        setContentView(R.layout.activity_new_version);
    }

    @Override
    protected void initViews() {
        closeButton = (ImageView) findView(R.id.pop_close);
        versionText = (TextView) findView(R.id.update_version);
        sizeText = (TextView) findView(R.id.update_size);
        contentText = (TextView) findView(R.id.update_content);
        updateButton = (Button) findView(R.id.update_new_version);
        String updateInfo = getIntent().getStringExtra("update_info");
        // The parsed result is used directly, so update_info must hold release JSON.
        ReleaseInfo releaseInfo = JsonUtils.fromJson(updateInfo, ReleaseInfo.class);
        version = releaseInfo.getVersionName();
        fileSize = releaseInfo.getReleaseSize();
        updateContent = releaseInfo.getReleaseNote();
        forceUpdate = releaseInfo.getEmergency();
        downloadUrl = releaseInfo.getReleaseUrl();
    }

    @Override
    protected void initData() {
        // CUSTOMER builds show the raw version name; other types add a prefix and a V.
        if (appType.equals("CUSTOMER")) {
            versionText.setText(version);
        } else {
            versionText.setText("最新版本：V" + version);
        }
        if ("1".equals(forceUpdate)) {
            closeButton.setVisibility(View.GONE);
        }
        sizeText.setText("新版本大小：" + fileSize);
        contentText.setText(updateContent);
        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_close) {
            finish();
        } else if (id == R.id.update_new_version) {
            if (TextUtils.isEmpty(downloadUrl)) {
                showToast("新版本app下载路径为空");
            } else {
                // The download starts only after storage permission is granted; the isFinishing
                // check skips it if the dialog is already closing.
                PermissionUtils.requestPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!isFinishing()) {
                            finish();
                            startDownload(downloadUrl);
                        }
                    }
                });
            }
        }
    }

    private void startDownload(String updateUrl) {
        // Checked again here, so any caller with an empty URL gets a toast instead of a request.
        if (TextUtils.isEmpty(updateUrl)) {
            showLongToast("新版本APP下载路径为空");
            return;
        }
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
        // The greedy pattern removes everything up to the last slash, so .../app/v2.apk is saved
        // as v2.apk in the public Downloads folder.
        String fileName = updateUrl.replaceAll(".*/", "");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle("新版本");
        request.setDescription("下载中，请稍等...");
        // The download id is kept on the application object, which outlives this closed dialog.
        MNJBaseApplication.getInstance().enqueue = manager.enqueue(request);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In forced mode the back key is consumed, so the dialog stays open.
        if ("1".equals(forceUpdate) && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
