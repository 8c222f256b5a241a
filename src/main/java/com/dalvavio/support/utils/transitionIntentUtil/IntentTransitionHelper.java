/*
 * Passes a list of view attributes from a launching activity to a new one in an Intent extra. The
 * new activity can then animate those views from their recorded positions into place, and back out
 * before finishing. Each start overload calls options.prepare(), stores options.getAttrs() under
 * EXTRA_OPTIONS, and starts the activity from options.getActivity() with the window animation
 * turned off. In the started activity, animateEnter and animateExit read the same extra back from
 * getIntent() and match each entry to a view by its id. animateExit finishes the activity itself
 * once its animation time has passed.
 */
package com.dalvavio.support.utils.transitionIntentUtil;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class IntentTransitionHelper {
    /**
     * Intent extra key shared by the start methods that write the attribute list and the animate
     * methods that read it back.
     */
    public static final String EXTRA_OPTIONS = "easy_transition_options";



    /*
    * 开始新页面
    * 即由当前activity打开目标activity
    *
    * 指定各个转场的view
    * */
    public static void startTransition(Intent intent, TransitionIntentOptions options) {
        // prepare() runs before the attribute list is read and copied into the Intent, so whatever
        // it sets up is included in what is sent.
        options.prepare();
        intent.putParcelableArrayListExtra(EXTRA_OPTIONS, options.getAttrs());
        Activity mTransitionActivity = options.getActivity();
        mTransitionActivity.startActivity(intent);
        // Passing 0, 0 turns off the default window transition, so the only motion seen is the
        // view animation run by animateEnter.
        mTransitionActivity.overridePendingTransition(0, 0);
    }
    /**
     * Builds an explicit Intent for cls and copies in any extras from the Bundle; a null Bundle
     * adds nothing.
     */
    public static void startTransition(Context context, Class<?> cls, Bundle extra, TransitionIntentOptions options) {
        Intent intent = new Intent(context, cls);
        if (extra != null)
            intent.putExtras(extra);
        startTransition(intent, options);
    }
    public static void startTransition(Context context, Class<?> cls, TransitionIntentOptions options) {
        startTransition(context, cls, null, options);
    }

    /*
    * 开始新页面并等待返回结果
    * @param requestCode
    * */
    public static void startTransitionForResult(Intent intent, int requestCode, TransitionIntentOptions options) {
        // Same steps as startTransition, but launched with startActivityForResult, so the result
        // comes back to options.getActivity() under requestCode.
        options.prepare();
        intent.putParcelableArrayListExtra(EXTRA_OPTIONS, options.getAttrs());
        Activity mTransitionActivity = options.getActivity();
        mTransitionActivity.startActivityForResult(intent, requestCode);
        mTransitionActivity.overridePendingTransition(0, 0);
    }
    public static void startTransitionForResult(Context context, Class<?> cls, Bundle extra, int requestCode, TransitionIntentOptions options) {
        Intent intent = new Intent(context, cls);
        if (extra != null) {
            intent.putExtras(extra);
        }
        startTransitionForResult(intent, requestCode, options);
    }
    public static void startTransitionForResult(Context context, Class<?> cls, int requestCode, TransitionIntentOptions options) {
        startTransitionForResult(context, cls, null, requestCode, options);
    }








    /*-----动画切入 ---------------------------*/


   public static final long DEFAULT_DURATION = 300L;
    /*
    * 所有参数自己传
    * */
    public static void animateEnter(final Activity activity, final long duration, TimeInterpolator interpolator, final Animator.AnimatorListener listener){
        // The list is null when this activity was not started through this helper, and
        // animateViewsIn then does nothing.
        ArrayList<TransitionIntentOptions.ViewAttrs> mTransitionValueses = activity.getIntent().getParcelableArrayListExtra(EXTRA_OPTIONS);
        animateViewsIn(activity, mTransitionValueses, duration,interpolator,listener);
    }
    public static void animateEnter(final Activity activity, final long duration,final Animator.AnimatorListener listener) {
        animateEnter(activity, duration, null, listener);
    }
    public static void animateEnter(final Activity activity, TimeInterpolator interpolator,Animator.AnimatorListener listener){
        animateEnter(activity,DEFAULT_DURATION,interpolator,listener);
    }
    public static void animateEnter(final Activity activity, Animator.AnimatorListener listener){
        animateEnter(activity,DEFAULT_DURATION,null,listener);
    }
    public static void animateEnter(final Activity activity){
        animateEnter(activity,DEFAULT_DURATION,null,null);
    }

    /**
     * Animates the views listed in the transition attributes from their start position into place.
     */
    private static void animateViewsIn(final Activity activity, ArrayList<TransitionIntentOptions.ViewAttrs> mTransitionValueses, final long duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {
        // A null or empty list means there is nothing to animate, and the listener is never
        // called.
        if (mTransitionValueses == null || mTransitionValueses.size() == 0) {
            return;
        }
        for (final TransitionIntentOptions.ViewAttrs attrs : mTransitionValueses) {
            // Views are looked up by the id recorded in the launching activity, so the target
            // layout must reuse the same ids; an id that is not found is skipped.
            final View view = activity.findViewById(attrs.id);

            if (view == null) {
                continue;
            }
            // Layout may not have run yet, so the start state is set in a pre-draw callback. At
            // that point size and screen position are known, but the first frame has not shown.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so this setup runs once per view rather than on every later
                    // draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    int[] screenLocation = new int[2];
                    view.getLocationOnScreen(screenLocation);

                    // The pivot is at the top-left corner, so scaling keeps that corner fixed and
                    // the translation alone moves it to the recorded point.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setScaleX(attrs.width / view.getWidth());
                    view.setScaleY(attrs.height / view.getHeight());
                    // Shifts the view so its top-left sits at the recorded screen point; e.g.
                    // startX 40 with the view now at x 200 gives translationX -160.
                    view.setTranslationX(attrs.startX - screenLocation[0]);
                    view.setTranslationY(attrs.startY - screenLocation[1]);

                    // Animates back to natural scale and position. The same listener is attached
                    // to each view's animation, so it gets callbacks once per animated view.
                    view.animate()
                            .scaleX(1).scaleY(1)
                            .translationX(0).translationY(0)
                            .setDuration(duration)
                            .setInterpolator(interpolator)
                            .setListener(listener);
                    // Returning true lets this frame draw with the start state already applied.
                    return true;
                }
            });
        }
    }










    /*-----动画切出 ---------------------------*/

    /*
    * 当前页面的退出的转场动画
    * 然后关闭
    * */
    public static void animateExit(Activity activity, long duration,TimeInterpolator interpolator) {
        // Reads back the extra written at launch, the same list that animateEnter used.
        ArrayList<TransitionIntentOptions.ViewAttrs> mTransitionValueses = activity.getIntent().getParcelableArrayListExtra(EXTRA_OPTIONS);
        animateViewsOut(activity, mTransitionValueses, duration, interpolator);
    }
    public static void animateExit(Activity activity, TimeInterpolator interpolator) {
        animateExit(activity, DEFAULT_DURATION, interpolator);
    }

    /**
     *
     * @param duration 毫秒
     */
    public static void animateExit(Activity activity, long duration) {
        animateExit(activity, duration, null);
    }

    public static void animateExit(Activity activity) {
        animateExit(activity, DEFAULT_DURATION, null);
    }


    private static void animateViewsOut(final Activity activity, ArrayList<TransitionIntentOptions.ViewAttrs> mTransitionValueses, final long duration,final TimeInterpolator interpolator) {
        // With nothing recorded, the activity finishes at once, without the delay and without the
        // call that turns off the exit window transition.
        if (mTransitionValueses == null || mTransitionValueses.size() == 0) {
            activity.finish();
            return;
        }
        for (TransitionIntentOptions.ViewAttrs attrs : mTransitionValueses) {
            View view = activity.findViewById(attrs.id);

            if (view == null) {
                continue;
            }

            int[] screenLocation = new int[2];
            view.getLocationOnScreen(screenLocation);

            // Mirror of the entry animation: the view moves toward the recorded size and screen
            // point, with its top-left corner as pivot.
            view.setPivotX(0);
            view.setPivotY(0);

            view.animate()
                    .scaleX(attrs.width / view.getWidth())
                    .scaleY(attrs.height / view.getHeight())
                    .translationX(attrs.startX - screenLocation[0])
                    .translationY(attrs.startY - screenLocation[1])
                    .setInterpolator(interpolator)
                    .setDuration(duration);
        }

        // The decor view only hosts the delayed finish, which runs after duration ms, once
        // the animations have had that time.
        View view = activity.getWindow().getDecorView();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // Called right after finish() with 0, 0, so no window exit transition plays over
                // the view animation just run.
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }

}
