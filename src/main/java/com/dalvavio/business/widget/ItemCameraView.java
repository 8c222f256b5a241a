/*
 * A photo field shown as a grid. The field's value is a JSON list of image paths. set parses it
 * into imagePaths and builds a new adapter on that list. In editable mode the adapter adds a
 * trailing add-photo cell while the count is below the field's maximum. Tapping a photo opens
 * ViewImagesActivity, and tapping the add cell opens the picker. Before either, "capture" is
 * reported to fragment if it is set, or else to the activity. Deleting asks for confirmation,
 * removes the path and writes the remaining paths back to the field.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.activity.ViewImagesActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：照片项，可拍照添加、查看和删除照片
 */

public class ItemCameraView extends FrameLayout
        implements ValueSetter<InputField>{

    protected TextView nameText;
    protected GridView valueGrid;
    protected TextView hintText;
    protected InputField detail;
    /**
     * The adapter's backing list, reused across set calls. It is cleared and refilled each time
     * and passed whole to the image viewer.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private MnjBaseAdapter adapter;
    private View startView;
    private View underLine;
    /**
     * When set, fragment receives the "capture" result and shows the image picker in place of the
     * activity.
     */
    public MnjBaseFragment fragment;

    public ItemCameraView(Context context) {
        super(context);
        initViews();
    }
    public ItemCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews(){
        View view = View.inflate(getContext(), getLayout(), this);
        nameText = (TextView) ViewHelper.findView(view, R.id.name_tv);
        startView = ViewHelper.findView(view, R.id.start_tv);
        valueGrid = (GridView) ViewHelper.findView(view, R.id.value_grid_view);
        hintText = (TextView) ViewHelper.findView(view, R.id.hint_tv);
        underLine = ViewHelper.findView(view, R.id.under_line);
    }

    protected int getLayout(){
        return R.layout.item_component_camera;
    }

    @Override
    public void set(final InputField detail) {
        this.detail = detail;
        String val = detail.getValue();
        String remark = detail.getRemark();
        boolean trimmed = detail.isTrimmed();
        // Taken with the later check after the grid is built: required fields end GONE, optional
        // editable fields VISIBLE, and optional read-only fields INVISIBLE.
        if (!detail.isRequired() && detail.isTrimmed()) {
            startView.setVisibility(VISIBLE);
        } else {
            startView.setVisibility(INVISIBLE);
        }
        // Editable fields show the remark as a grey hint. Read-only fields show it as text only
        // when the field was modified, and otherwise show nothing.
        if (trimmed){
            hintText.setTextColor(Color.parseColor("#c1c1c1"));
            hintText.setHint(remark);
        } else {
            if (detail.isModified()) {
                hintText.setText(remark);
            } else {
                hintText.setText("");
            }
        }
        try {
            // An empty value gives an empty grid. Unparseable JSON is caught below, which also
            // skips installing the new adapter.
            imagePaths.clear();
            if (!TextUtils.isEmpty(val)) {
                TypeToken<List<String>> token = new TypeToken<List<String>>() {};
                imagePaths.addAll(JsonUtils.fromJson(val, token));
            }
            // The adapter is rebuilt on every set and reads ItemCameraView.this.detail, so counts
            // and cells follow the field last bound.
            adapter = new MnjBaseAdapter<String>(imagePaths, R.layout.camera_item) {

                @Override
                public void bindView(View view, String item, int position) {
                    bindImage(view, item, position);
                }

                @Override
                public String getItem(int position) {
                    return getAdapterItem(position);
                }

                // Read-only: min(photos, max). Editable: min(photos + 1, max), where the extra
                // cell is the add button. Example with max 9: 3 photos give 4 cells; 9 photos give
                // 9 cells and no add cell.
                @Override
                public synchronized int getCount() {
                    if (!ItemCameraView.this.detail.isTrimmed()) {
                        return (int) Math.min(super.getCount(), ItemCameraView.this.detail.getMaxValue());
                    } else {
                        return (int) Math.min(super.getCount() + 1, ItemCameraView.this.detail.getMaxValue());
                    }
                }

                // In editable mode with fewer photos than the maximum, the last position returns
                // the add-photo drawable id as a string instead of a path.
                public synchronized String getAdapterItem(int position) {
                    if (!ItemCameraView.this.detail.isTrimmed()){
                        return (String) super.getItem(position);
                    }
                    // 可编辑且未满时，最后一格是添加按钮
                    if (imagePaths.size() < ItemCameraView.this.detail.getMaxValue() && position == getCount() - 1) {
                        return "" + getDefaultImage();
                    } else {
                        return (String) super.getItem(position);
                    }
                }

                public void bindImage(View view, final String path, final int position) {
                    final ImageView image = (ImageView) ViewHelper.findView(view, R.id.iv_image);
                    image.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "capture" report goes first, for every tap, whether on a photo
                            // or the add cell.
                            Context context = getContext();
                          if (fragment != null) {
                              fragment.onResult2("capture",detail);
                          }
                          else if (context instanceof MnjBaseActivity) {
                              ((MnjBaseActivity) context).onResult2("capture",detail);
                          }
                            // The negation of the add-cell test: read-only, not the last cell, or
                            // already full. Each of these opens the viewer with all paths, the
                            // tapped position, and delete allowed only when editable.
                            if (!ItemCameraView.this.detail.isTrimmed() || position != getCount() - 1 || imagePaths.size() >= ItemCameraView.this.detail.getMaxValue()) {
                                Bundle extras = new Bundle();
                                extras.putStringArrayList("data", imagePaths);
                                extras.putInt("position", position);
                                extras.putBoolean("delete", ItemCameraView.this.detail.isTrimmed());
                                // Request code 5412 lets the host match the viewer's result to
                                // this field.
                                ActivityNavigator.startActivityForResult((MnjBaseActivity) getContext(), ViewImagesActivity.class, 5412, extras);
                            } else {
                                // getCaptureDimension supplies the two size arguments; subclasses
                                // may override it.
                                int[] size = ItemCameraView.this.getCaptureDimension();
                                if (fragment != null) {
                                    fragment.showImagePicker(size[0], size[1]);
                                } else {
                                    ((MnjBaseActivity) context).showPhotoPicker(size[0], size[1]);
                                }
                            }
                        }
                    });

                    ImageView delete = (ImageView) ViewHelper.findView(view, R.id.iv_delete);
                    // In editable mode every photo cell gets a delete button. The last cell gets
                    // one only when the grid is full, because then it is a photo, not the add
                    // cell. Read-only mode never shows it.
                    if (ItemCameraView.this.detail.isTrimmed()) {
                        if (position != getCount() - 1) {
                            delete.setVisibility(View.VISIBLE);
                        } else if (imagePaths.size() == ItemCameraView.this.detail.getMaxValue()) {
                            delete.setVisibility(View.VISIBLE);
                        } else {
                            delete.setVisibility(View.GONE);
                        }
                    } else {
                        delete.setVisibility(View.GONE);
                    }

                    delete.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Nothing is removed until the user confirms; cancelling only
                            // dismisses the dialog.
                            new CustomAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO).setContentText("你确定要删除照片吗?").setNoButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setYesButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteImage(path);
                                }
                            }).show();
                        }
                    });

                    // Cell size is screen width less 39 dp, divided by 4. Example: 1080 px at 3x
                    // density gives (1080 - 117) / 4 = 240 px, since the integer division drops
                    // the 0.75.
                    int image_size = DensityUtils.getScreenWidth(getContext());
                    int dpMargin = DensityUtils.dp2px(getContext(), 39);
                    image_size = (image_size - dpMargin) / 4;

                    PicassoManager.ImageRequest imageRequest;
                    // The add cell loads the local drawable. Photo cells load their path resized
                    // to image_size square.
                    if (imagePaths.size() < ItemCameraView.this.detail.getMaxValue() && ItemCameraView.this.detail.isTrimmed() && position == getCount() - 1) {
                        imageRequest = PicassoManager.from(getContext()).load(getDefaultImage());
                    } else {
                        String url = ImageUrlUtils.getResizedUrl(path, image_size, image_size);
                        imageRequest = PicassoManager.from(getContext()).load(url);
                    }
                    // The field's payload must be an Integer drawable id. It is used as both
                    // placeholder and error image.
                    int payload = (Integer) detail.getPayload();
                    imageRequest.fit().centerCrop().placeholder(payload).error(payload).fit().tag(getContext()).into(image);

                }
            };

            valueGrid.setAdapter(adapter);
        } catch (Exception e){
            e.printStackTrace();
        }

        nameText.setText(detail.getName());
        if (detail.isRequired()) {
            startView.setVisibility(GONE);
        } else {
            if (detail.isTrimmed()) {
                startView.setVisibility(VISIBLE);
            }
        }
        if (underLine != null) {
            // A validated field gets the bottom-line drawable under the grid; otherwise the line
            // is painted white.
            if (this.detail.isValidated()) {
                underLine.setBackgroundResource(R.drawable.bottom_line);
            } else {
                underLine.setBackgroundResource(R.color.white);
            }
        }
    }

    protected int getDefaultImage(){
        return R.drawable.ic_detail_add_photo;
    }

    /**
     * Deletion is only offered in editable mode. After a removal the list is below the maximum, so
     * the last cell is the add cell. The loop stops before it, so only paths go into the array,
     * stored as {"key":"image","value": array string}.
     */
    private void deleteImage(String path) {
        try {
            adapter.removeItem(path);
            JSONArray arr = new JSONArray();
            for (int i = 0; i < adapter.getCount() - 1; i++) {
                arr.put(adapter.getItem(i));
            }
            JSONObject obj = new JSONObject();
            obj.put("key", "image");
            obj.put("value", arr.toString());
            detail.setValue((Object) obj.toString());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A hook for subclasses; the default passes 1 and 1 to the image or photo picker.
     */
    protected int[] getCaptureDimension(){
        return new int[]{1, 1};
    }

}
