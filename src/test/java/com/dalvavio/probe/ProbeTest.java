package com.dalvavio.probe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    private void probe(String cls) {
        try {
            AppServer.get();
            Intent i = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
            Activity a = Screens.start(i);
            Screens.settle(1500);
            System.out.println("PROBE " + cls + ": " + Screens.texts(a.getWindow().getDecorView()));
            System.out.println("PROBE next " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
            System.out.println("PROBE toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + cls);
            t.printStackTrace(System.out);
        }
    }

    @Test public void income() { probe("com.dalvavio.shopkeeper.ui.finance.IncomeChartActivity"); }
    @Test public void reports() { probe("com.dalvavio.business.activity.account.AccountReportsActivity"); }
    @Test public void chooseDate() { probe("com.dalvavio.business.activity.account.ChooseDateActivity"); }
    @Test public void contacts() { probe("com.dalvavio.shopkeeper.ui.activity.message.ContactsViewPagerListActivity"); }
}
