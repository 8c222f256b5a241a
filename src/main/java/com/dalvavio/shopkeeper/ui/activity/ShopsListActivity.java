/*
 * Shows the shop list as a dim-backed drop-down window pinned under the top bar and lets the user
 * switch the current shop. The caller passes the shops as JSON in "data", the current shop as a
 * parcelable in "select_data", and the window height in "height". A pick sets the application's
 * shop, posts trace events, and returns the chosen shop as JSON under "data" with RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.TraceAltEvent;
import com.dalvavio.shopkeeper.events.TraceOtherEvent;
import com.dalvavio.shopkeeper.ui.adapter.PopWindowAdapter;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class ShopsListActivity extends ShopKeeperBaseActivity {

    public static final int SHOPS_REQUEST_CODE = 120;
    private ListView listView;
    private List<ShopItem> shops;

    @Override
    protected void initParams() {
        setContentView(R.layout.pop_window_lv);

        // The window spans the full width, is anchored top-left and shifted 49dp down, and takes
        // its height from the "height" extra, or 0 when the extra is missing. A dim amount of 0.5
        // darkens what lies behind it halfway.
        Window window = getWindow();
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        int y = DensityUtils.dip2px(this, 49);
        layoutParams.height = getIntent().getIntExtra("height", 0);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.y = y;
        window.setAttributes(layoutParams);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutParams.height);
    }


    @Override
    public void setResultData(String where, Object result) {
        // Posts a TraceOtherEvent after every response the base class handles.
        super.setResultData(where, result);
        EventBusHelper.post(new TraceOtherEvent());
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        listView = (ListView) findView(R.id.lv_popWindow);

        // A null parse result becomes an empty list, so the adapter is always given a list.
        shops = JsonUtils.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<ShopItem>>() {
        });

        if (shops == null) {
            shops = new ArrayList<>();
        }

        ShopItem selectedShop = getIntent().getParcelableExtra("select_data");

        listView.setAdapter(new PopWindowAdapter(host, shops, selectedShop));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen shop is read from the row view's tag under R.id.data, not looked up
                // by position.
                ShopItem selectedData = (ShopItem) view.getTag(R.id.data);
                MNJApplication.setShopItem(selectedData);

                EventBusHelper.post(new TraceOtherEvent());
                EventBusHelper.post(new TraceAltEvent());

                Intent intent = new Intent();
                intent.putExtra("data", JsonUtils.toJson(selectedData));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity rather than the list closes it with the bottom_out
        // animation and consumes the event.
        finish();
        host.overridePendingTransition(R.anim.bottom_out, 0);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root) {
            finish();
        }
    }
}
