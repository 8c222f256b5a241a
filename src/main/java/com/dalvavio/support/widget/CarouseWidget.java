/*
 * Shows a looping image carousel built on a MyGallery base, with optional indicator dots and timed
 * auto-advance. setup() must be called before the widget works. It stores the inputs, builds one
 * ImageView per image and installs an adapter whose count is Integer.MAX_VALUE for two or more
 * images. It then starts near the middle of that range so scrolling works both ways. Positions map
 * to images by modulo, and onItemSelected keeps the dots in step. A Timer posts to a main-thread
 * Handler that advances one item; touch, visibility and detach stop and restart it.
 */
package com.dalvavio.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.PicassoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播
 */
public class CarouseWidget extends MyGallery implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

  /**
   * Non-null only while auto-scroll runs; startAutoScroll treats null as "not running".
   */
  private Timer scrollTimer;
  private LinearLayout indicatorLayout;

  private ItemClickCallback itemClickCallback;

  /**
   * When imageUrls is non-null it is used and images load from the network. Otherwise
   * imageResourceIds supplies resource ids written as decimal strings.
   */
  private List<String> imageUrls;
  private List<String> imageResourceIds;
  /**
   * One view per source image, reused for every adapter position that maps to it.
   */
  List<ImageView> imageViews;

  // 轮播时间间隔
  private int scrollIntervalMs;
  // 没有图片时候的默认图片
  private int errorImageRes;
  private Context context;
  private int selectedIndicatorRes;
  private int unselectedIndicatorRes;

  /**
   * Index into imageViews of the selected image, not the adapter position; this is the value
   * reported to the click callback.
   */
  private int currentPosition = 0;
  /**
   * Index of the dot that is currently lit, so the next selection can clear it.
   */
  private int indicatorPosition = 0;

  public boolean configured;

  public CarouseWidget(Context context) {
    super(context);
  }

  public CarouseWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CarouseWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * At least one of imageUrls and ims must be non-null. ims is used only when imageUrls is null,
   * and a scrollIntervalMs of 0 or less turns auto-scroll off.
   */
  public void setup(
      Context context, List<String> imageUrls, List<String> ims, int scrollIntervalMs, LinearLayout indicatorLayout,
      int selectedIndicatorRes, int unselectedIndicatorRes, int errorImageRes) {
    this.configured = true;
    this.context = context;
    this.imageUrls = imageUrls;
    this.imageResourceIds = ims;
    this.scrollIntervalMs = scrollIntervalMs;
    this.indicatorLayout = indicatorLayout;
    this.selectedIndicatorRes = selectedIndicatorRes;
    this.unselectedIndicatorRes = unselectedIndicatorRes;
    this.errorImageRes = errorImageRes;

    // images
    loadImages();

    // adapter
    setAdapter(new ImageAdapter());

    setOnItemClickListener(this);
    setOnTouchListener(this);
    setOnItemSelectedListener(this);

    setSoundEffectsEnabled(false);
    // Each step slides for 700 ms, whether it comes from a fling, a key or the timer.
    setAnimationDuration(700);
    setUnselectedAlpha(1.0f);
    setSpacing(0);

    // 先建好导航点，选中首张时 onItemSelected 才有点可亮
    setupIndicators();

    int size = imageViews.size();
    if (size > 0) {
      // Starts at a multiple of the image count near the middle of the range, so position % size
      // is 0 and the first image shows. E.g. with 3 images, getCount()/2 is 1073741823, /3 is
      // 357913941, and times 3 gives 1073741823.
      setSelection(size * (getCount() / 2 / size));
    }

    setFocusableInTouchMode(true);

    startAutoScroll();
  }

  private void loadImages() {
    imageViews = new ArrayList<>();
    int size = imageUrls != null ? imageUrls.size() : imageResourceIds.size();
    for (int i = 0; i < size; i++) {
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      if (imageUrls == null) {
        // Resource ids arrive as strings and are parsed here; a non-numeric entry throws
        // NumberFormatException.
        imageView.setImageResource(Integer.parseInt(imageResourceIds.get(i)));
      } else {
        // Loads asynchronously into the view. A colour placeholder shows while loading and
        // errorImageRes shows on failure; the request is tagged with the context.
        PicassoManager.from(getContext())
            .load(imageUrls.get(i))
            .placeholder(R.color.place_img_color)
            .error(errorImageRes)
            .skipMemoryCache()
            .fit()
            .tag(getContext())
            .into(imageView);
      }
      imageViews.add(imageView);
    }
  }

  /**
   * 如果输入图片少于两张，则将图标布局高度设为0.
   * <p>
   * 否则无论传入图片多少，用底图做导航指示图标
   */
  private void setupIndicators() {
    if (indicatorLayout != null) {
      indicatorLayout.removeAllViews();
    }
    // With fewer than two images no dots are shown, and the indicator layout's height is set to 0.
    if (indicatorLayout != null && imageViews.size() < 2) {
      indicatorLayout.getLayoutParams().height = 0;
    } else if (indicatorLayout != null) {

      // Dot size is a fraction of the indicator layout's own height; e.g. a 20 px layout gives 14
      // px dots.
      int indicatorSize = (int) (indicatorLayout.getLayoutParams().height * 0.7);
      int itemMargin = (int) (indicatorLayout.getLayoutParams().height * 0.2);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
      int m = DensityUtils.dipToPx(getContext(), 5.0f);
      params.setMargins(m, 0, m, 0);

      for (int i = 0; i < imageViews.size(); i++) {
        View indicator = new View(this.context);
        indicator.setLayoutParams(params);
        indicator.setBackgroundResource(unselectedIndicatorRes);
        indicatorLayout.addView(indicator);
      }

      // The first dot starts lit to match the first image that setup selects.
      indicatorLayout.getChildAt(0).setBackgroundResource(selectedIndicatorRes);
    }
  }

  @Override
  public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
    // A forward fling becomes a D-pad left key and any other fling a D-pad right key. Because
    // super.onFling is not called, each fling moves exactly one item.
    onKeyDown(isForwardFling(event, event2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
    return true;
  }

  private boolean isForwardFling(MotionEvent down, MotionEvent up) {
    // E.g. a touch down at x 100 and up at x 160: 160 > 150, so the fling counts as forward.
    return up.getX() > down.getX() + 50;
  }

  @Override
  public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
    return super.onScroll(event1, event2, distanceX, distanceY);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The timer stops while a finger is down and restarts on lift or cancel. Returning false lets
    // the gallery still handle the touch.
    if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
      startAutoScroll();
    } else {
      stopAutoScroll();
    }
    return false;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // Reduces the adapter position to an image index; e.g. position 1073741824 with 3 images gives
    // 1.
    currentPosition = position % imageViews.size();
    if (indicatorLayout != null && imageViews.size() > 1) {
      try {
        // Clears the old dot and lights the new one; an exception from a missing dot is caught and
        // logged, so the index still updates.
        indicatorLayout.getChildAt(indicatorPosition).setBackgroundResource(unselectedIndicatorRes);
        indicatorLayout.getChildAt(currentPosition).setBackgroundResource(selectedIndicatorRes);
      } catch (Exception e) {
        e.printStackTrace();
      }

      indicatorPosition = currentPosition;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    if (this.itemClickCallback != null) {
      // Reports the image index from the last selection, not the clicked adapter position.
      this.itemClickCallback.onItemClicked(currentPosition);
    }
  }

  public interface ItemClickCallback {
    void onItemClicked(int position);
  }

  public void setMyOnItemClickListener(ItemClickCallback cb) {
    itemClickCallback = cb;
  }

  public void stopAutoScroll() {
    if (scrollTimer != null) {
      scrollTimer.cancel();
      // Nulled after cancel so that startAutoScroll can create a new Timer.
      scrollTimer = null;
    }
  }

  @Override
  public void onFinishTemporaryDetach() {
    super.onFinishTemporaryDetach();
  }

  /**
   * Auto scroll.
   */
  public void startAutoScroll() {

    // Runs only with two or more images and a positive interval. A call while the Timer already
    // runs does nothing; stopAutoScroll ends it.
    if (scrollTimer == null && imageViews != null && imageViews.size() > 1 && scrollIntervalMs > 0) {
      scrollTimer = new Timer();
      scrollTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          // TimerTask runs on the Timer's own thread, so the step is handed to the Handler to run
          // on the thread that created it.
          scrollHandler.sendMessage(scrollHandler.obtainMessage(1));
        }
      }, scrollIntervalMs, scrollIntervalMs);
    }
  }

  @SuppressLint("HandlerLeak")
  private Handler scrollHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      CarouseWidget.this.onScroll(null, null, 1, 0);
      // A D-pad right key advances to the next item with the same slide as a user step.
      CarouseWidget.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
  };

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the Timer so it does not keep posting steps for a detached view.
    stopAutoScroll();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Auto-scroll follows visibility. startAutoScroll still checks the image count and the
    // interval before starting.
    if (visibility == View.VISIBLE) {
      startAutoScroll();
    } else {
      stopAutoScroll();
    }
  }

  /**
   * 无限轮播：数量设为极大值模拟无限，位置对图片数取模复用图片
   */
  class ImageAdapter extends BaseAdapter {

    ImageAdapter() {

    }

    @Override
    public int getCount() {
      // With two or more images the count is effectively unbounded, so scrolling never reaches an
      // end; with 0 or 1 image it is the real count.
      return imageViews.size() < 2 ? imageViews.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int pos) {
      return null;
    }

    @Override
    public long getItemId(int pos) {
      return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

      // Maps any position to an image. The recycled view is ignored, and the same ImageView
      // instance is returned each time its index comes up.
      pos = pos % imageViews.size();

      view = imageViews.get(pos);
      return view;
    }
  }
}
