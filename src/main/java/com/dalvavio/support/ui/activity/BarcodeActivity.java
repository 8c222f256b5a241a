/*
 * Barcode screen for the current order: shows the order number through formatOrderNum and draws
 * orderNum as a Code 128 bitmap. Tapping the root view finishes the activity.
 */
package com.dalvavio.support.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.QrCodeUtil;

public class BarcodeActivity extends POSPayActivity {

    private TextView numberView;

    private ImageView barcodeView;

    private View rootView;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_pos_bar_code);
    }

    @Override
    public boolean isCustomLayout() {
        return false;
    }

    @Override
    protected void initViews() {
        rootView = findView(R.id.rl_root);
        numberView = (TextView) findView(R.id.tv_num);
        barcodeView = (ImageView) findView(R.id.iv_pic);
        numberView.setText(formatOrderNum(orderNum));

        // A tap anywhere on the root view closes the screen.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 渲染 条形码
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                renderBarcode();
            }
        });
    }

    /**
     * Sizes the image to 75% of the screen width and 160dp tall, then renders the barcode at
     * exactly those pixels; for example, a 1080px-wide screen gives an 810px-wide bitmap.
     */
    private void renderBarcode() {

        ViewGroup.LayoutParams params = barcodeView.getLayoutParams();

        // The cast truncates, so 0.75 × 1079 = 809.25 becomes 809.
        params.width = (int) (0.75 * DensityUtils.getScreenWidth(host));
        barcodeView.setLayoutParams(params);

        int height = DensityUtils.dp2px(host, 160.0F);


        try {
            // If encoding fails, the exception is printed and the image view is left without a
            // bitmap.
            barcodeView.setImageBitmap(QrCodeUtil.createCode128Bitmap(orderNum, params.width, height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
