/*
 * Shows a wrap-content gender chooser. Tapping the men or women row returns the choice as a
 * "gender" extra under result code 130 and closes with a slide-out animation. Any touch that no
 * child view consumes just closes the chooser without setting a result.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

/**--------------------------------
 * <p/>
 * 选择性别
 * --------------------------------
 */

public class ChooseGenderActivity extends MnjBaseActivity {
    private RelativeLayout womenLayout;
    private RelativeLayout menLayout;
    /**
     * Passed to setResult as the result code, so the caller must compare resultCode against 130
     * rather than RESULT_OK.
     */
    public static final int GENDER_REQUEST_CODE = 130;


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_select_gender);
        // Full width but only as tall as its content, so the window covers just the two rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews() {
        menLayout = (RelativeLayout) findView(R.id.rl_men);
        womenLayout = (RelativeLayout) findView(R.id.rl_women);
    }

    @Override
    protected void initData() {
        womenLayout.setOnClickListener(this);
        menLayout.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        // The exit animation is applied right after finish so that it takes effect for this close.
        host.overridePendingTransition(R.anim.bottom_out, 0);
        return true;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_men:
                //男
                intent = new Intent();
                intent.putExtra("gender", "男");
                setResult(GENDER_REQUEST_CODE, intent);
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
            case R.id.rl_women:
                //女
                intent = new Intent();
                intent.putExtra("gender","女");
                setResult(GENDER_REQUEST_CODE,intent);
                finish();
                host.overridePendingTransition(R.anim.bottom_out,0);
                break;

        }
    }
}
