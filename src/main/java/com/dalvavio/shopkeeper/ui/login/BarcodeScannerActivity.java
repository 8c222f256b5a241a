/*
 * Runs a QR-code login scanner. Each decoded code is kept in scannedCode and sent at once to
 * PasswordPresenter.loginByQR. If that request fails, a delayed message resumes the camera preview
 * 1.5 seconds later for another scan. When the reply's ApiResult code is 1, the scanner is hidden
 * and the success panel is shown. Its login button resends the same code with confirm set, and its
 * cancel button closes the screen. A reply delivered as RequestOptions shows its message and
 * closes the screen. The camera runs between onResume and onPause and is stopped again on finish.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.PasswordPresenter;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.QRLoginRequest;
import io.swagger.client.model.ApiResult;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit.RetrofitError;

public class BarcodeScannerActivity extends ShopKeeperBaseActivity implements ZXingScannerView.ResultHandler {
    private static final String TAG = "SimpleScannerActivity";

    @BindView(R.id.zxing_scanner)
    ZXingScannerViewExt mScannerView;
    @BindView(R.id.rl_scan_success)
    View rl_scan_success;

    private View scannerLayout;
    private PasswordPresenter mLoginPresenter;
    private String scannedCode;
    /**
     * Message code that dispatchMessage handles to resume scanning after a failed login request.
     */
    private final int SCAN_RESTART_WHAT = 342156;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        mLoginPresenter = new PasswordPresenter(this);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Set to 0.5 so the scanner accepts camera preview sizes whose aspect ratio differs more
        // from the view's.
        mScannerView.setAspectTolerance(0.5f);
    }

    @Override
    protected void onBaseContentReady(FrameLayout root) {
        // The base content is replaced by the scan layout, then the top bar captured in
        // onTopBarReady is taken out of its parent and added on top, so that capture has to happen
        // before this runs.
        root.removeAllViews();
        View.inflate(host, R.layout.activity_barcode_scan, root);
        ((ViewGroup) scannerLayout.getParent()).removeView(scannerLayout);
        root.addView(scannerLayout);
    }

    @Override
    protected void onTopBarReady(FrameLayout head) {
        // Only keeps the top bar so onBaseContentReady can move it.
        scannerLayout = head;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("扫码登录");
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on each resume, before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        scannedCode = rawResult.getText();
        // The scanned code is a login token, so only the event is logged
        Log.v(TAG, "QR code scanned");
        Log.v(TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        QRLoginRequest qrLogin = new QRLoginRequest();
        qrLogin.setCode(scannedCode);

        // extra is false on this first request and true on the confirming request from the login
        // button.
        retrofit.RequestOptions params = new retrofit.RequestOptions();
        params.failureHandler = new retrofit.RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError error, retrofit.RequestOptions request) {
                handler.sendEmptyMessageDelayed(SCAN_RESTART_WHAT, 1500);//出错后 1.5秒后重新开启摄像头扫描
                return false;
            }
        };
        params.extra = false;
        mLoginPresenter.loginByQR(qrLogin,params);

    }

    @OnClick(R.id.iv_login)
    void onClickLogin(View view) {
        QRLoginRequest qrLogin = new QRLoginRequest();
        qrLogin.setCode(scannedCode);
        // Resends the code kept from the last scan, now with confirm set to true.
        qrLogin.setConfirm(Boolean.valueOf(true));
        retrofit.RequestOptions params = new retrofit.RequestOptions();
        params.extra = true;
        mLoginPresenter.loginByQR(qrLogin,params);
    }

    @OnClick(R.id.iv_cancel_login)
    void onClickCancelLogin(View view) {
        finish();
    }


    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Resumes the preview with this activity as the handler, so the next decoded code reaches
        // handleResult again.
        if (msg.what == SCAN_RESTART_WHAT) {
            mScannerView.resumeCameraPreview((ZXingScannerView.ResultHandler) this);// Resume the preview for the next scan.
        }

    }

    @Override
    public void setResultData(String key, Object data) {
        super.setResultData(key, data);
        if ("loginByQR".equals(key)) {
            // An ApiResult with code 1 swaps the scanner for the success panel; other codes leave
            // the screen as it is.
            if (data instanceof ApiResult) {
                if (NumberUtils.intValue(((ApiResult) data).getCode()) == 1) {
                    rl_scan_success.setVisibility(View.VISIBLE);
                    mScannerView.setVisibility(View.GONE);
                }
            } else if (data instanceof retrofit.RequestOptions) {
                // Camera errors are printed and ignored, so the message still shows and the screen
                // still closes.
                try {
                    mScannerView.stopCamera();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // The result held by the RequestOptions is cast to ApiResult, and its message is
                // shown.
                showLongToast(((ApiResult)((retrofit.RequestOptions) data).result).getMessage());
                finish();
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Stops the camera once more after finishing; errors are printed rather than thrown.
        try {
            mScannerView.stopCamera();
        }catch (Throwable t){
           t.printStackTrace();
        }
    }
}
