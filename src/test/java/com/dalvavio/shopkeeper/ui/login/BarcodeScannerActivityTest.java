/*
 * Each test logs out and grants the camera permission, then opens home and taps the scan tile
 * through tapScan. Unpaid, the tap opens no screen and shows a lock dialog. After Screens.pay with
 * the function number, the scanner opens and results are fed straight to its ZXing result handler.
 * The web_qr_logins record 1001 shows the two steps: a scan marks it SCANNED, and tapping the
 * login button marks it CONFIRMED.
 */
package com.dalvavio.shopkeeper.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work tab › "扫码": locked until paid; past the lock a scanned code logs the web back office in. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {
    private Activity home;

    @Before
    public void setUp() {
        MNJBaseApplication.getInstance().logOut();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
        Screens.pay();
    }

    private Activity tapScan() {
        home = Screens.home();
        // tapId returns the screen the tap opened; the locked test expects null, meaning no screen
        // opened.
        return Screens.tapId(home, "iv_scan_code");
    }

    @Test
    public void theUnpaidScanTileShowsItsLockDialog() {
        assertNull(tapScan());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The lock dialog's title names the scan function.
        assertEquals("扫码核销", ((TextView) dialog.findViewById(Screens.id(home, "tv_lock_title"))).getText().toString());
    }

    @Test
    public void aScannedCodeIsConfirmedAndLogsTheWebPageIn() {
        // Paid before tapScan builds the home screen, so the work tab starts with this function
        // unlocked.
        Screens.pay("1-02-023");
        Activity scanner = tapScan();
        ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result("mnj-web-login-7f3a9c", null, null, BarcodeFormat.QR_CODE));
        // The scanner activity is itself the result handler, so the QR payload is fed in directly;
        // the settle lets the server record the scan.
        Screens.settle(1500);
        assertEquals("SCANNED", AppServer.get().state().get("web_qr_logins", 1001).get("status").getAsString());
        // After the scan only the success panel shows; the login still needs the tap below.
        assertEquals(View.VISIBLE, scanner.findViewById(Screens.id(scanner, "rl_scan_success")).getVisibility());

        scanner.findViewById(Screens.id(scanner, "iv_login")).performClick();
        Screens.settle(1500);
        assertEquals("网页版登录成功", ShadowToast.getTextOfLatestToast());
        // A confirmed login finishes the scanner.
        assertTrue(scanner.isFinishing());
        assertEquals("CONFIRMED", AppServer.get().state().get("web_qr_logins", 1001).get("status").getAsString());
    }

    @Test
    public void anExpiredCodeShowsTheServersMessage() {
        Screens.pay("1-02-023");
        Activity scanner = tapScan();
        ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result("mnj-web-login-expired", null, null, BarcodeFormat.QR_CODE));
        // An expired payload brings back the server's refusal as a toast.
        Screens.settle(1500);
        assertEquals("二维码已失效，请刷新网页后重新扫描", ShadowToast.getTextOfLatestToast());
        // The success panel stays hidden after a refused code.
        assertEquals(View.GONE, scanner.findViewById(Screens.id(scanner, "rl_scan_success")).getVisibility());
    }
}
