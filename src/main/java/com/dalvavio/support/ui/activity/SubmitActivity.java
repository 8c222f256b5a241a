/*
 * Provides a base activity for forms that submit up to nine images. A grid shows the chosen images
 * plus an add cell, and each image starts uploading as soon as it is picked from the album or
 * taken with the camera. Upload outcomes come back through setResultData and are stored in
 * uploadStatus keyed by path, where an empty, "0" or "-1" value counts as still pending. Pressing
 * the top bar's right button validates the subclass's input. It then submits at once if nothing is
 * pending, or re-uploads the pending images and leaves setResultData to call submit once none is
 * pending. Viewing or deleting an image goes through ViewImagesActivity, whose result replaces the
 * list.
 */
package com.dalvavio.support.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvavio.support.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.widget.BottomDialog;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ImageUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

public abstract class SubmitActivity extends MnjBaseActivity {
    /**
     * Caps the grid: below this count the grid adds one extra add cell, and at this count it shows
     * only images.
     */
    public final int maxImages = 9;
    protected BaseAdapter adapter;
    protected ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Upload state per image path. Apart from uploadedStatus and failedStatus set in this class,
     * values arrive from setResultData, and hasPendingUploads treats any other non-empty value as
     * finished. Every write to it happens under its own monitor.
     */
    protected HashMap<String, String> uploadStatus = new HashMap<>();
    /**
     * Both markers, like an empty value, make hasPendingUploads report pending work and make
     * onClickTopBarRight upload the image again.
     */
    public final String uploadedStatus = "0";
    public final String failedStatus = "-1";
    /**
     * Set when the user asks to submit. It is cleared whenever the image list changes and just
     * before setResultData calls submit, so upload results arriving after an edit cannot trigger a
     * submit the user has not asked for again.
     */
    protected transient boolean submitRequested = false;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        cropAspectX = -1;
        cropAspectY = -1;
        adapter = new ImageGridAdapter();
    }

    /**
     * Returns an error text to show as a toast, or an empty or null value when the input may be
     * submitted.
     */
    protected abstract String validateInput();

    /**
     * Called from onClickTopBarRight when no upload is pending, or from setResultData once the
     * last pending upload reports; getUploadResults gives the per-image statuses.
     */
    protected abstract void submit();

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED, which is also what ViewImagesActivity leaves when
        // nothing was deleted) changes nothing.
        if(resultCode == 0) {
            // failed
        }
        else {
            // Album result: the picked paths are appended and each is scaled and uploaded in the
            // background. Clearing submitRequested keeps an earlier submit request from firing on
            // these uploads.
            if(requestCode == 17834) {
                List<String> filePaths = data.getStringArrayListExtra("data");
                imagePaths.addAll(filePaths);
                submitRequested = false;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                for (String newPath : filePaths) {
                    uploadInBackground(newPath);
                }
            }
            else if(requestCode == ViewImagesActivity.REQUEST_CODE_VIEW) {
                ArrayList<String> arrayList = data.getStringArrayListExtra("data");
                // The viewer returns the whole surviving list, so it replaces ours. Entries for
                // removed paths stay in uploadStatus, but hasPendingUploads only walks imagePaths,
                // so they no longer block a submit.
                imagePaths.clear();
                imagePaths.addAll(arrayList);
                submitRequested = false;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scales the image on AsyncTask's shared executor, then hands the scaled file to
     * applyUploadedFile. Any failure is only printed, so the image keeps a pending status and is
     * uploaded again on the next submit press.
     */
    private void uploadInBackground(String path) {
        AsyncTask.execute(new UploadThread(path) {
            public void run() {
                super.run();
                try {
                    // Strips the first file: prefix so ImageUtils gets a plain file path; the
                    // scaled copy's path comes back under the new_file key.
                    Map<?, ?> params = ImageUtils.loadScaledImage(path.replaceFirst(
                            "file:", ""));
                    String filePath = (String) params.get("new_file");
                    applyUploadedFile(filePath, path);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the scaled file at path while keying its status by originalPath: the original
     * travels in the UploadThread field and the request's extra, and the scaled path in the thread
     * name. The thread object is only run as a Runnable on the UI thread and is never started.
     */
    private void applyUploadedFile(String path, String originalPath) {
        UploadThread thread = new UploadThread(originalPath) {
            public void run() {
                final RequestOptions params = new RequestOptions();
                params.extra = this.path;
                params.failureHandler = new RequestOptions.FailureHandler() {
                    @Override
                    public boolean handle(RetrofitError retrofitError, RequestOptions requestParams) {
                        synchronized (uploadStatus) {
                            // A failed request stores uploadedStatus, which hasPendingUploads
                            // still counts as pending, so the next submit press uploads this image
                            // again.
                            uploadStatus.put((String) requestParams.extra, uploadedStatus);
                        }
                        // The loading dialog is closed and the failure toasted only when the user
                        // is waiting on a submit.
                        if(submitRequested) {
                            hideLoading();
                            showLongToast("提交图片失败，请重试...");
                        }
                        return true;
                    }
                };
                // getName() returns the scaled file's path, set before runOnUiThread, so it is
                // already in place when run() executes.
                File file = new File(getName().replaceFirst("file:", ""));
                if(submitRequested)
                    fileHandler.uploadImage(file, params, true, false);
                else
                    fileHandler.uploadImage(file, params);
            }
        };
        thread.setName(path);
        runOnUiThread(thread);
    }

    /**
     * Camera photos are added and uploaded unscaled right away. A later retry from
     * onClickTopBarRight sends them through uploadInBackground like album images.
     */
    @Override
    protected void onPhotoReady() {
        submitRequested = false;
        String path = cameraFile.getAbsolutePath();
        imagePaths.add(path);
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The status key is the path with every file: removed, matching what setResultData is
        // handed for it.
        path = path.replaceAll("file:", "");
        final RequestOptions params = new RequestOptions();
        params.extra = path;
        params.failureHandler = new RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError retrofitError, RequestOptions requestParams) {
                synchronized (uploadStatus) {
                    // Unlike the album upload's handler, this one never closes the loading dialog
                    // or shows a toast.
                    uploadStatus.put((String) requestParams.extra, uploadedStatus);
                }
                return true;
            }
        };
        fileHandler.uploadImage(cameraFile, params);
    }

    /**
     * Feeds the image grid from imagePaths; while fewer than maxImages are chosen, one position
     * past the images maps to the add cell.
     */
    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = imagePaths.size();
            // For example, 3 images give 4 cells, the last being the add cell; 9 images give 9
            // cells and no add cell.
            return size < maxImages ? size + 1 : maxImages;
        }

        @Override
        public Object getItem(int position) {
            // The add cell's item is an empty string, which getView draws as the add icon.
            return imagePaths.size() < maxImages && position == getCount() - 1 ? "" : imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            String localPath = (String) getItem(position);
            if(view == null) {
                view = View.inflate(host, R.layout.plus_image_item, null);
            }
            final ImageView imageView = (ImageView) ViewHelper.findView(view, R.id.iv_image);
            // The position is stored on the possibly recycled view so the click handler reads the
            // current one from the tag.
            view.setTag(R.id.position, position);
            // delete icon
            ImageView deleteImage = (ImageView) ViewHelper.findView(view, R.id.iv_delete);
            if(deleteImage != null) {
                deleteImage.setTag(R.id.data, localPath);
                // The delete icon shows on every image cell: on all but the last cell, and on the
                // last only when the grid is full, since that cell is then an image rather than
                // the add cell.
                if(position != getCount() - 1) {
                    deleteImage.setVisibility(View.VISIBLE);
                }
                else {
                    if(imagePaths.size() == maxImages) {
                        deleteImage.setVisibility(View.VISIBLE);
                    } else {
                        deleteImage.setVisibility(View.GONE);
                    }
                }
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String path = (String) view.getTag(R.id.data);
                        CustomAlertDialog alertDialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO);
                        alertDialog.setTag(path).setContentText("你确定要删除照片吗?").setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes the first entry equal to the path stored on the dialog;
                                // its uploadStatus entry stays but is no longer consulted.
                                imagePaths.remove(((CustomAlertDialog) dialogInterface).getTag());
                                submitRequested = false;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }).show();
                    }
                });
            }
            if(TextUtils.isEmpty(localPath)) {
                PicassoManager.from(getContext()).load(R.drawable.ic_log_add)
                        .fit().centerCrop().placeholder(R.color.place_img_color).error(R.color.place_img_color)
                        .tag(getContext()).into(imageView);
            }
            else {
                // Local paths become file: URIs for Picasso; a path that already has the scheme is
                // kept as is.
                if(!localPath.startsWith("file:")) {
                    localPath = "file:" + localPath;
                }
                PicassoManager.from(getContext()).load(Uri.parse(localPath))
                        .fit().centerCrop().placeholder(R.color.place_img_color).error(R.color.place_img_color)
                        .tag(getContext()).into(imageView);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag(R.id.position);
                    // Tapping the add cell offers camera or album; tapping an image opens the
                    // viewer with deletion enabled.
                    if(position == adapter.getCount() - 1 && imagePaths.size() < maxImages) {
                        new BottomDialog(host)
                                .setTopButton(host.getString(R.string.caputre), new BottomDialog.OnBtnClickListener() {
                                    @Override
                                    public void onClick(BottomDialog bottomDialog) {
                                        PermissionUtils.requestPermission(host,
                                                Manifest.permission.CAMERA,
                                                434, new
                                                        PermissionUtils.PermissionCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                takePhoto();
                                                            }
                                                        }
                                        );
                                        bottomDialog.dismiss();
                                    }
                                })
                                .setBottomButton(host.getString(R.string.album), new BottomDialog.OnBtnClickListener() {
                                    @Override
                                    public void onClick(BottomDialog bottomDialog) {
                                        bottomDialog.dismiss();
                                        PermissionUtils.requestPermission(host,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                1110, new
                                                        PermissionUtils.PermissionCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                Bundle bundle = new Bundle();
                                                                // Limits the album pick to the free slots; for
                                                                // example, 7 chosen images leave 2.
                                                                bundle.putInt("size", maxImages - imagePaths.size());
                                                                ActivityNavigator.startForResult(host, PhotoAlbumActivity.class,
                                                                        17834, bundle);
                                                            }
                                                        }
                                        );
                                    }
                                })
                                .show();
                    }
                    else {
                        // The viewer gets the full list and the tapped position, and its result
                        // comes back under REQUEST_CODE_VIEW.
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("data", imagePaths);
                        bundle.putInt("position", position);
                        bundle.putBoolean("delete", true);
                        ActivityNavigator.startForResult(host, ViewImagesActivity.class, ViewImagesActivity.REQUEST_CODE_VIEW, bundle);
                    }
                }
            });
            return view;
        }
    }

    class UploadThread extends Thread {
        String path;

        UploadThread(String path) {
            this.path = path;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("提交中...");
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        String errorMessage = validateInput();
        if(!TextUtils.isEmpty(errorMessage)) {
            showLongToast(errorMessage);
        }
        else {
            // From here submitRequested stays set until the images change or setResultData
            // submits, so upload results arriving later can complete the request.
            submitRequested = true;
            if(!hasPendingUploads()) {
                submit();
            }
            else {
                // Every pending image is marked failedStatus and uploaded again, including ones
                // whose first upload may still be running; setResultData then submits as soon as
                // none is pending.
                synchronized (uploadStatus) {
                    for (String path : imagePaths) {
                        String status = uploadStatus.get(path);
                        if (TextUtils.isEmpty(status) || uploadedStatus.equals(status) || failedStatus.equals(status)) {
                            uploadStatus.put(path, failedStatus);
                            uploadInBackground(path);
                        }
                    }
                }
            }
        }
    }

    /**
     * Locks this activity, not uploadStatus. Returns true at the first image whose status is
     * empty, "0" or "-1", and false for an empty list; for example, statuses {a: "17", b: "-1"}
     * return true at b.
     */
    private synchronized boolean hasPendingUploads() {
        for(String path : imagePaths) {
            String status = uploadStatus.get(path);
            if(TextUtils.isEmpty(status))
                return true;
            else if(uploadedStatus.equals(status))
                return true;
            else if(failedStatus.equals(status))
                return true;
        }
        return false;
    }

    @Override
    public void setResultData(String key, Object data) {
        // Only SUBMIT_IMAGE results are handled; the data is an Object[] holding the image path
        // and its status string.
        if(key.equalsIgnoreCase(Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString())) {
            synchronized (uploadStatus) {
                Object[] pathArgs = (Object[]) data;
                String path = (String) pathArgs[0];
                String status = (String) pathArgs[1];
                uploadStatus.put(path, status);
                // Runs inside the map lock, so the pending check and the submit see the same
                // statuses. The request is used up, so a second upload of the same image that
                // reports later does not submit again.
                if(submitRequested && !hasPendingUploads()) {
                    submitRequested = false;
                    submit();
                }
            }
        }
    }

    /**
     * Returns one status per image in imagePaths order, null or pending values included; each such
     * entry is also shown in a toast as path;status.
     */
    protected List<String> getUploadResults() {
        List<String> ret = new ArrayList<>();
        for(String path : imagePaths) {
            String status = uploadStatus.get(path);
            if (TextUtils.isEmpty(status) || uploadedStatus.equals(status) || failedStatus.equals(status)) {
                showLongToast(path + ";" + status);
            }
            ret.add(status);
        }
        return ret;
    }
}
