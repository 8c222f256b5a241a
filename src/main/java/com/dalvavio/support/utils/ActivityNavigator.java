/*
 * Builds explicit Intents from a target class and optional extras, then launches them either as a
 * plain start or for a result. Plain starts other than the animated ones end in
 * startActivity(Context, Intent), which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. Result starts call Activity.startActivityForResult or Fragment.startActivityForResult
 * directly, so they need an Activity. The many start, open and navigate names forward to these few
 * core methods. BundleWrapper arguments are unwrapped to their Bundle before they reach those
 * methods.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvavio.support.R;

/**
 * 页面跳转：按页面类和参数构造 Intent 并启动，需要结果时用 request code 启动。
 * 从非 Activity 的 Context 启动时加 FLAG_ACTIVITY_NEW_TASK。
 */
public class ActivityNavigator {

    /** 打开页面时新页面进入的动画 */
    public static final int ENTER_ANIM = R.anim.enter;
    /** 打开页面时当前页面退出的动画 */
    public static final int EXIT_ANIM = R.anim.exit;

    /**
     * Creates an explicit Intent for cls. Null extras simply leave the Intent without extras
     * instead of failing.
     */
    private static Intent buildIntent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Lets every BundleWrapper overload accept null: a null wrapper becomes a null Bundle, which
     * buildIntent then skips.
     */
    private static Bundle toBundle(BundleWrapper wrapper) {
        return wrapper == null ? null : wrapper.getBundle();
    }

    // ---- 启动页面 ----

    public static void startActivity(Context context, Intent intent) {
        // Android needs a new-task flag to start an activity from a non-Activity context such as
        // the Application. An Activity context keeps the new page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, buildIntent(context, cls, null));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, buildIntent(context, cls, extras));
    }

    public static void startActivity(Context context, Class<?> cls, BundleWrapper extras) {
        startActivity(context, cls, toBundle(extras));
    }

    /**
     * The caller's flags are added to the Intent, and the shared start may still add
     * FLAG_ACTIVITY_NEW_TASK. Passing flags = 0 behaves like the plain overload.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle extras, int flags) {
        Intent intent = buildIntent(context, cls, extras);
        intent.addFlags(flags);
        startActivity(context, intent);
    }

    /**
     * 带 request code 启动，结果回到 activity 的 onActivityResult。
     */
    public static void startActivity(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        // Argument order tells this apart from the flags overload: (cls, int, Bundle) launches for
        // a result, while (cls, Bundle, int) treats the int as Intent flags.
        startActivityForResult(activity, cls, requestCode, extras);
    }

    /**
     * The start, open, openFromActivity, navigate, navigateTo, startIntent and
     * startActivityWith/startWith methods add no behaviour of their own, apart from the animated
     * start. Each one forwards to the matching startActivity or startActivityForResult overload.
     */
    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void start(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void start(Context context, Class<?> cls, BundleWrapper extras) {
        startActivity(context, cls, extras);
    }

    public static void start(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void start(Activity activity, Class<?> cls, int requestCode, BundleWrapper extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    /**
     * 启动后用给定的进入、退出动画切换页面。
     */
    public static void start(Activity activity, Class<?> cls, Bundle extras, int enterAnim, int exitAnim) {
        // The Intent is built from the activity itself, so no new-task flag is added. The
        // animation is applied immediately after the launch.
        startActivityWithAnim(activity, buildIntent(activity, cls, extras), enterAnim, exitAnim);
    }

    public static void startIntent(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void open(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void open(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void open(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void openFromActivity(Activity activity, Class<?> cls, Bundle extras) {
        startActivity(activity, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls, BundleWrapper extras) {
        startActivity(context, cls, extras);
    }

    public static void navigate(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void navigateTo(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithParams(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithParams(Context context, Class<?> cls, BundleWrapper extras) {
        startActivity(context, cls, extras);
    }

    public static void startWithExtras(Context context, Class<?> cls, BundleWrapper extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityWithFlags(Context context, Class<?> cls, Bundle extras, int flags) {
        startActivity(context, cls, extras, flags);
    }

    public static void startWithFlags(Context context, Class<?> cls, Bundle extras, int flags) {
        startActivity(context, cls, extras, flags);
    }

    /**
     * 启动后用给定的进入、退出动画切换页面。
     */
    public static void startActivityWithAnim(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        // overridePendingTransition only affects a transition that has already been requested, so
        // it must come after startActivity.
        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    // ---- 需要结果的启动 ----

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // Only an Activity can receive the result, so this path never goes through the new-task
        // check.
        activity.startActivityForResult(buildIntent(activity, cls, null), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        activity.startActivityForResult(buildIntent(activity, cls, extras), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, BundleWrapper extras) {
        // A null wrapper passes a null Bundle through, and the target then starts without extras.
        startActivityForResult(activity, cls, requestCode, toBundle(extras));
    }

    /**
     * 由 fragment 发起，结果回到 fragment 的 onActivityResult。
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, Class<?> cls, int requestCode) {
        // Passes null extras, which buildIntent skips.
        startActivityForResult(activity, fragment, cls, requestCode, null);
    }

    /**
     * activity only supplies the Context for the explicit Intent. The launch itself goes through
     * fragment, which must be attached to an activity at that moment.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, Class<?> cls, int requestCode, Bundle extras) {
        fragment.startActivityForResult(buildIntent(activity, cls, extras), requestCode);
    }

    /**
     * startForResult, startFromBaseForResult, navigateForResult, openForResult and
     * startActivityForResultWithBundle forward unchanged to the matching startActivityForResult
     * overloads.
     */
    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, BundleWrapper extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void startForResult(Activity activity, Fragment fragment, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, fragment, cls, requestCode, extras);
    }

    public static void startFromBaseForResult(Activity activity, Fragment fragment, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, fragment, cls, requestCode, extras);
    }

    public static void navigateForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }

    public static void openForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode);
    }

    public static void startActivityForResultWithBundle(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(activity, cls, requestCode, extras);
    }
}
