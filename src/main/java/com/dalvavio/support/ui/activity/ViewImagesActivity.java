/*
 * Shows a list of image paths full screen in a swipeable pager, starting at a given position and
 * titling each page n/total unless titles are hidden. The caller passes the data, position, delete
 * and set_title extras. Deleting asks for confirmation and removes the current image; on finish,
 * the remaining list is returned with RESULT_OK only if something was deleted. Each page first
 * loads its image with Picasso fitted to the view. loadScaledImage then resizes the view to the
 * screen width, with a height that keeps the image's aspect ratio and honours EXIF rotation.
 */
package com.dalvavio.support.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.widget.MnjPhotoView;
import com.squareup.picasso.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ViewImagesActivity extends MnjBaseActivity {
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    protected TextView titleView;
    /**
     * Index of the page shown, updated from onPageSelected; removeCurrentImage deletes at this
     * index.
     */
    private int currentIndex = 0;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Non-empty only after a delete, which is what makes finish report a result.
     */
    private ArrayList<String> deletedPaths = new ArrayList<>();
    private boolean showTitle = true;
    /**
     * Request code callers use to start this viewer; SubmitActivity matches its result against it.
     */
    public static final int REQUEST_CODE_VIEW = 5412;

    @SuppressWarnings("deprecation")
    private void loadScaledImage(File file, final PhotoView view) {
        FileInputStream fis = null;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, option);
            int windowWidth = DensityUtils.getScreenWidth(host);
            int imageHeight = option.outHeight;
            int imageWidth = option.outWidth;

            ExifInterface exif = new ExifInterface(file.getPath());
            int angle = -1; // default no angle
            if(exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                }
                // A quarter turn shows the image on its side, so width and height trade places
                // before scaling.
                if(angle == 270 || angle == 90) {
                    // swap width and height
                    int temp = imageHeight;
                    imageHeight = imageWidth;
                    imageWidth = temp;
                }
            }
            // scale the picture height to the screen width
            int windowHeight = (int) ((imageHeight * windowWidth) / (imageWidth * 1.0));

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = windowWidth;
            lp.height = windowHeight;
            view.setLayoutParams(lp);
            // resize with centerInside loads the bitmap at the newly computed view size.
            PicassoManager.from(this).load(file).placeholder(R.color.place_img_color)
                    .error(R.color.place_img_color).resize(windowWidth, windowHeight).centerInside()
                    .tag(this).into(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Lets a Picasso callback keep the page's MnjPhotoView it was created for.
     */
    abstract class PhotoLoadCallback implements Callback {
        MnjPhotoView photoView;

        public PhotoLoadCallback(MnjPhotoView photoView) {
            this.photoView = photoView;
        }
    }

    /**
     * The adapter reports POSITION_NONE for every page, so notifyDataSetChanged rebuilds the pages
     * and the removed image disappears. Deleting the last image closes the viewer, and finish then
     * returns an empty list; otherwise the title is recomputed, for example 1/2 after deleting
     * index 0 of 3.
     */
    protected void removeCurrentImage() {
        deletedPaths.add(imagePaths.remove(currentIndex));
        pagerAdapter.notifyDataSetChanged();
        if(imagePaths.size() == 0) {
            finish();
        }
        else {
            updateTitle((currentIndex + 1) + "/" + imagePaths.size());
        }
    }

    @Override
    public void finish() {
        // Without a delete no result is set, so the caller receives RESULT_CANCELED, which
        // SubmitActivity ignores.
        if(deletedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("data", imagePaths);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void requestNoTitle() {
        super.requestNoTitle();
        // Hides the status bar so the images use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // set_title defaults to true; false makes updateTitle blank every title.
        showTitle = getIntent().getBooleanExtra("set_title", true);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_gallery_photo_view);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.cancel).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setOnClickListener(this);
        View deleteView = findViewById(R.id.delete);
        deleteView.setOnClickListener(this);
        // The list arrives in the data extra; a missing extra becomes an empty list so the counts
        // below stay valid.
        imagePaths = getIntent().getStringArrayListExtra("data");
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        int imagePosition = getIntent().getIntExtra("position", 0);
        // delete defaults to true, so the delete button shows unless the caller passes false.
        boolean hasDelete = getIntent().getBooleanExtra("delete", true);
        if(hasDelete) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        // Titles are 1-based; for example, position 2 of 5 images reads 3/5.
        updateTitle((imagePosition + 1) + "/" + imagePaths.size());

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTitle((position + 1) + "/" + getImageCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(imagePosition);
    }

    private void updateTitle(String title) {
        if(showTitle)
            titleView.setText(title);
        else
            titleView.setText("");
    }

    @Override
    protected void initData() {
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.cancel) {
            finish();
        }
        else if(viewId == R.id.delete) {
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("你确定要删除照片吗?")
                    .setYesButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            removeCurrentImage();
                        }
                    }).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
    }

    private void onImageLongPress() {
    }

    private void onPhotoTap() {
    }

    protected int getImageCount() {
        return imagePaths.size();
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getImageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their own root view, since instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageView = createPageView(container, position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages, which
            // removeCurrentImage relies on after a delete.
            return POSITION_NONE;
        }
    }

    @NonNull
    protected View createPageView(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageView = layoutInflater.inflate(R.layout.squared_photo_view, container, false);
        MnjPhotoView photoView = (MnjPhotoView) imageView.findViewById(R.id.image);
        photoView.showLoading();
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onImageLongPress();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        try {
            String imagePath = this.imagePaths.get(position).toString();
            // An all-digit entry is passed to ImageUrlUtils.getImageUrl for the address to load.
            // Anything not starting with http, www or file: (case-insensitive) gets the file:
            // scheme; for example, /sdcard/a.jpg becomes file:/sdcard/a.jpg.
            if(imagePath.matches("[0-9]+")) {
                imagePath = ImageUrlUtils.getImageUrl(imagePath);
            }
            else if(!imagePath.toLowerCase().startsWith("http") && !imagePath.toLowerCase().startsWith("www") && !imagePath.toLowerCase().startsWith("file:")) {
                imagePath = "file:" + imagePath;
            }
            final String uri = imagePath;

            // load big image
            PicassoManager.from(getBaseContext()).load(Uri.parse(uri))
                    .placeholder(R.color.black).error(R.color.black).centerInside().fit()
                    .tag(getBaseContext()).into(photoView, new PhotoLoadCallback(photoView) {

                @Override
                public void onSuccess() {
                    // Success and error both run loadScaledImage, which sizes the view from the
                    // local file named by the URI after its first file: is removed.
                    loadScaledImage(new File(uri.toString().replaceFirst("file:", "")), photoView);
                }

                @Override
                public void onError() {
                    loadScaledImage(new File(uri.toString().replaceFirst("file:", "")), photoView);
                }
            });
        } catch (Exception ex) {
            // Any failure while building the page is printed, and the inflated page is still
            // returned in its loading state.
            ex.printStackTrace();
        }
        return imageView;
    }
}
