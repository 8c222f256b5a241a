/*
 * Generic base for instrumentation tests of a single activity type. setUp optionally applies a
 * subclass-supplied launch intent, enables touch mode, starts the activity and binds the test's
 * ButterKnife fields to its decor view. tearDown finishes the activity. Helpers find views by id
 * with an unchecked cast and read a Toast from MnjBaseActivity through reflection.
 */
package com.dalvavio.support.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.test.ActivityInstrumentationTestCase2;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvavio.support.ui.activity.MnjBaseActivity;

import java.lang.reflect.Field;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class BaseActivityTest<T extends Activity> extends
        ActivityInstrumentationTestCase2<T> {

    protected T activity;

    public BaseActivityTest(String pkg, Class<T> activityClass) {
        super(pkg, activityClass);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public BaseActivityTest(Class<T> activityClass) {
        super(activityClass);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Both the intent and touch mode must be set before getActivity, which launches the
        // activity on its first call; subclasses override getLaunchIntent to supply extras.
        final Intent launchIntent = getLaunchIntent();
        if (launchIntent != null) {
            setActivityIntent(launchIntent);
        }
        setActivityInitialTouchMode(true);
        activity = getActivity();
        ButterKnife.bind(this, activity.getWindow().getDecorView());
    }

    protected Intent getLaunchIntent() {
        return null;
    }

    @Override
    public void tearDown() throws Exception {
        activity.finish();
        super.tearDown();
    }

    /**
     * The view type is inferred from the caller's assignment, so a wrong type fails with
     * ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id) {
        return (T) activity.findViewById(id);
    }

    public String getToastMessage() {
        Toast toast = getToast();
        // Resolves the framework id "message", the text view inside the standard toast layout.
        final int message = activity.getResources().getIdentifier("message",
                "id", "android");
        TextView messageTextView = (TextView) toast.getView().findViewById(
                message);
        return messageTextView.getText().toString();
    }

    public Toast getToast() {
        try {
            // Reads the declared field "f" of MnjBaseActivity from the activity under test;
            // returns null if that field is missing or inaccessible.
            Field f = MnjBaseActivity.class.getDeclaredField("f");
            f.setAccessible(true);
            Toast toast = (Toast) f.get(activity);
            return toast;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
