/*
 * Shows a shop-photo dialog layout that closes when its root view is tapped. finish always reports
 * RESULT_OK, so the caller gets the same result whether the user taps or goes back.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;

public class DialogShopFrontPhotoActivity extends ShopKeeperBaseActivity {
    public static final int REQUEST_CODE = 123;

    @Override
    protected void initParams() {
        setContentView(R.layout.dialog_shop_photo);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
