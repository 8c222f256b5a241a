/*
 * Screen where the user picks a festival greeting image and text, then opens either a preview or
 * the share screen. The template list is parsed from the "data" intent extra as
 * FestivalTemplateV4, plus one trailing slot that stands for a custom photo. selectedPosition,
 * selectedTemplate and the inherited cameraFile together decide which border is drawn, whether a
 * tap opens the photo picker, and what preview and send put in the bundle. Tapping a row,
 * receiving a file, or deleting the photo in the image viewer each ends in notifyDataSetChanged,
 * so every row is rebound from that state.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.activity.ViewImagesActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.RoundCornerImageView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.UrlUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.FestivalTemplate;
import io.swagger.client.model.FestivalTemplateV4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FestivalSendActivity extends ShopKeeperBaseActivity {

    /**
     * May be null; initViews and the default title both check for that.
     */
    private FestivalTemplateV4 festivalInfo;
    private int thumbWidth;
    private int thumbHeight;
    private int itemPadding;
    private int selectedBorderWidth;
    private int defaultBorderWidth;

    @BindView(R.id.recycle_view)
    MnjBaseRecyclerView recyclerView;
    @BindView(R.id.et_festival)
    EditText et_festival;
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;


    /**
     * -1 means nothing chosen yet; otherwise the adapter position of the tapped row, where the
     * last position is the custom photo slot.
     */
    private int selectedPosition = -1;
    /**
     * Only feeds the remaining-characters counter in onAfterTextChanged.
     */
    private final int maxTextLength = 20;
    private FestivalTemplate selectedTemplate;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        festivalInfo = JsonUtils.fromJson(this.getIntent().getStringExtra("data"), FestivalTemplateV4.class);
        // Thumbnail size in pixels, passed to getImageUrl for every template image.
        thumbWidth = DensityUtils.dp2px(host, 107);
        thumbHeight = DensityUtils.dp2px(host, 143);
        itemPadding = DensityUtils.dp2px(host, 10);
        // The selected border width comes from a dimension resource, while the unselected border
        // is a fixed 0.5 dp.
        selectedBorderWidth = (int) getResources().getDimension(R.dimen.border_width);
        defaultBorderWidth = DensityUtils.dp2px(host, 0.5f);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("节日祝福");
        ArrayList<FestivalTemplate> data = new ArrayList<>();
        if (festivalInfo != null) {
            List<FestivalTemplate> templateImages = festivalInfo.getTemplateImages();
            if (templateImages != null) {
                data.addAll(templateImages);
            }
        }
        // Trailing item with image id -1 is the custom photo slot
        FestivalTemplate item = new FestivalTemplate();
        item.setImageId(-1);
        data.add(item);
        recyclerView.setCanLoadMore(false);
        recyclerView.setAdapter(new MultiTypeAdapter(data) {

            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                View view = FestivalSendActivity.this.inflater.inflate(R.layout.adapter_festival_template, parent, false);
                return new ItemViewHolder(view);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The row's item is read from the R.id.data tag on the item view, not from the
                // list by position, so that tag must be set before binding.
                FestivalTemplate item = (FestivalTemplate) holder.itemView.getTag(R.id.data);
                int imageId = NumberUtils.intValue(item.getImageId());
                RoundCornerImageView imageView = ViewHelper.findView(holder.itemView, R.id.iv_image);
                int lastItemPos = getItemCount() - 1;
                // The custom slot is highlighted only once a photo exists; a template row is
                // highlighted whenever it is the selected position. With 3 templates the custom
                // slot is position 3, and selecting it with no photo leaves every border grey.
                if (position == selectedPosition && position == lastItemPos && cameraFile != null) {
                    imageView.setBorder(Color.parseColor("#c3a373"), selectedBorderWidth);
                } else if (position == selectedPosition && selectedPosition != lastItemPos) {
                    imageView.setBorder(Color.parseColor("#c3a373"), selectedBorderWidth);
                } else {
                    imageView.setBorder(Color.parseColor("#deddde"), defaultBorderWidth);
                }
                String templateName;
                // -1 marks the custom slot added in initViews; it shows the camera icon until a
                // photo exists, then the photo itself.
                if (imageId == -1) {
                    if (cameraFile == null) {
                        imageView.setImageResource(R.drawable.ic_festival_camera_custom);
                    } else {
                        PicassoManager.from(FestivalSendActivity.this.getContext()).load(cameraFile).fit().centerCrop()
                                .placeholder(R.drawable.ic_festival_default).error(R.drawable.ic_festival_default).noFade()
                                .tag(FestivalSendActivity.this.getContext()).into(imageView);
                    }
                    templateName = "自定义";
                } else {
                    String url = ImageUrlUtils.getImageUrl(imageId, thumbWidth, thumbHeight);
                    PicassoManager.from(FestivalSendActivity.this.getContext()).load(url).fit().centerCrop()
                            .placeholder(R.drawable.ic_festival_default).error(R.drawable.ic_festival_default).noFade()
                            .tag(FestivalSendActivity.this.getContext())
                            .transform(new RoundedTransformationBuilder().cornerRadius(DensityUtils.dp2px(host, 3)).build())
                            .into(imageView);
                    // Template labels number rows from position + 1, so row 0 is labelled 1.
                    templateName = "模板" + (position + 1);
                }

                TextView tv_festival = ViewHelper.findView(holder.itemView, R.id.tv_festival);
                tv_festival.setText(templateName);

                View view_zoom = ViewHelper.findView(holder.itemView, R.id.iv_zoom_in);
                // Reset on every bind because rows are recycled; only the custom slot with a photo
                // shows the zoom button again.
                view_zoom.setVisibility(View.GONE);
                if (position == createAdapter().getItemCount() - 1) {
                    if (cameraFile != null) {
                        view_zoom.setVisibility(View.VISIBLE);
                        view_zoom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                ArrayList<String> files = new ArrayList<>();
                                files.add(Uri.fromFile(cameraFile).toString());
                                bundle.putStringArrayList("data", files);
                                bundle.putInt("position", 0);
                                bundle.putBoolean("delete", true);
                                bundle.putBoolean("set_title", false);
                                // Opens the image viewer on the single photo with deletion
                                // enabled; any non-cancelled result for request 5412 clears the
                                // photo in onActivityResult.
                                ActivityNavigator.startActivityForResult(((MnjBaseActivity) FestivalSendActivity.this.getContext()), ViewImagesActivity.class, 5412, bundle);
                            }
                        });
                    }
                    // The last row also gets right padding, so the list ends with the same gap it
                    // starts with.
                    holder.itemView.setPadding(itemPadding, 0, itemPadding, 0);
                } else {
                    holder.itemView.setPadding(itemPadding, 0, 0, 0);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position and item come from view tags, so they describe the row as it
                        // was last bound.
                        selectedPosition = (Integer) v.getTag(R.id.position);
                        selectedTemplate = (FestivalTemplate) v.getTag(R.id.data);
                        // Tapping the empty custom slot opens the photo picker without redrawing;
                        // any other tap rebinds every row so the highlight moves to the new
                        // selection.
                        if (selectedPosition == createAdapter().getItemCount() - 1 && cameraFile == null) {
                            showPhotoPicker(-1, -1);
                        } else {
                            createAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected MultiTypeAdapter createAdapter() {
        if (recyclerView != null) {
            return (MultiTypeAdapter) recyclerView.getAdapter();
        }
        return super.createAdapter();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected void onBaseContentReady(FrameLayout contentView) {
        super.onBaseContentReady(contentView);
        View.inflate(host, R.layout.activity_festival_send, contentView);
    }

    @OnClick(R.id.tv_preview)
    void onClickPreview(View view) {
        // && binds tighter than ||, so this rejects two cases: nothing selected, or the custom
        // slot selected with no photo.
        if (selectedPosition == -1 || selectedPosition == createAdapter().getItemCount() - 1 && cameraFile == null) {
            showLongToast("请选择模板");
        } else {
            BundleWrapper bundle = new BundleWrapper();
            String text = et_festival.getText().toString();
            // An empty text field falls back to a greeting built from the festival name, or with
            // no name when festivalInfo is null.
            bundle.putString("title", TextUtils.isEmpty(text) ? "祝您" + (festivalInfo != null ? festivalInfo.getFestival() : "") + "快乐！" : text);
            // A custom photo is passed as a file URI with type 1; a template is passed by its
            // image id and its own type.
            if (selectedPosition == createAdapter().getItemCount() - 1 && cameraFile != null) {
                bundle.putString("file", Uri.fromFile(cameraFile).toString());
                bundle.putInt("type", 1);
            } else {
                if (selectedTemplate != null) {
                    bundle.putString("image", NumberUtils.intValue(selectedTemplate.getImageId()) + "");
                    bundle.putInt("type", selectedTemplate.getType());
                }
            }
            // The share link is the resolved store base followed by the shop id.
            bundle.putString("url", UrlUtils.resolve("https://store.example/") + MNJApplication.getShopId());
            ActivityNavigator.startActivity(host, FestivalPreviewActivity.class, bundle);
        }
    }

    /**
     * Builds the same bundle as onClickPreview but opens FestivalShareActivity, and here a
     * template with no type is sent as type 1.
     */
    @OnClick(R.id.tv_send)
    void onClickSend(View view) {
        if (selectedPosition == -1 || selectedPosition == createAdapter().getItemCount() - 1 && cameraFile == null) {
            showLongToast("请选择模板");
        } else {
            BundleWrapper bundle = new BundleWrapper();
            String text = et_festival.getText().toString();
            bundle.putString("title", TextUtils.isEmpty(text) ? "祝您" + (festivalInfo != null ? festivalInfo.getFestival() : "") + "快乐！" : text);
            if (selectedPosition == createAdapter().getItemCount() - 1 && cameraFile != null) {
                bundle.putString("file", Uri.fromFile(cameraFile).toString());
                bundle.putInt("type", 1);
            } else {
                if (selectedTemplate != null) {
                    bundle.putString("image", NumberUtils.intValue(selectedTemplate.getImageId()) + "");
                    bundle.putInt("type", NumberUtils.intValue(selectedTemplate.getType(), 1));
                }
            }
            bundle.putString("url", UrlUtils.resolve("https://store.example/") + MNJApplication.getShopId());
            ActivityNavigator.startActivity(host, FestivalShareActivity.class, bundle);
        }
    }

    @Override
    protected void handleFile(File file) {
        // Rebinds every row so the custom slot and its border reflect the current cameraFile.
        createAdapter().notifyDataSetChanged();
    }

    @OnTextChanged(value = R.id.et_festival, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(CharSequence s) {
        // Shows how many characters remain, e.g. 7 typed characters show 13.
        tv_numbers.setText(maxTextLength - s.length() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped entirely, including those meant for the base class.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 5412 is the request code used when the zoom button opens the image viewer.
                case 5412:
                    // The custom photo was deleted in the image viewer
                    cameraFile = null;
                    createAdapter().notifyDataSetChanged();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // The screen closes straight away only when there is no photo and no text; otherwise a
        // yes/no dialog must confirm.
        final boolean shouldFinish = cameraFile == null && TextUtils.isEmpty(et_festival.getText().toString());
        if (shouldFinish) {
            super.finish();
        } else {
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定要退出吗").hideTitleBar()
                    .setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Calls the base finish directly, so the check above is not run again.
                            FestivalSendActivity.super.finish();
                        }
                    }).setNoButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
