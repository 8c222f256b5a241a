/*
 * Records the screen position and size of the given views so another screen can animate views with
 * the same ids from there. prepare reads the views live, so call it after they are laid out, since
 * width and height are 0 before layout. getAttrs returns the same list that prepare fills.
 * ViewAttrs is Parcelable so the list can travel in an Intent.
 */
package com.dalvavio.support.utils.transitionIntentUtil;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * 参与转场的 view：启动新页面前（prepare）记下每个 view 的 id、屏幕位置和大小，
 * 由 IntentTransitionHelper 放进 Intent，新页面中同 id 的 view 从这些位置动画到自己的位置。
 */
public class TransitionIntentOptions {
    private final Activity activity;
    private final View[] views;
    private final ArrayList<ViewAttrs> attrs = new ArrayList<>();

    public TransitionIntentOptions(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 记录各个 view 当前的屏幕位置和大小。
     */
    public void prepare() {
        // Clearing first keeps repeated prepare calls from adding duplicate entries.
        attrs.clear();
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Entries follow the order of views; a view without an id records View.NO_ID (-1).
            attrs.add(new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight()));
        }
    }

    public ArrayList<ViewAttrs> getAttrs() {
        return attrs;
    }

    public static class ViewAttrs implements Parcelable {
        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        public ViewAttrs(int id, float startX, float startY, float width, float height) {
            this.id = id;
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }

        /**
         * Must read in the same order writeToParcel writes: one int, then four floats.
         */
        protected ViewAttrs(Parcel in) {
            id = in.readInt();
            startX = in.readFloat();
            startY = in.readFloat();
            width = in.readFloat();
            height = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeFloat(startX);
            dest.writeFloat(startY);
            dest.writeFloat(width);
            dest.writeFloat(height);
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }
}
