/*
 * Shows one service's details. onCreate makes the system bars translucent and calls initViews,
 * which wires the header buttons, hides the order footer, reads the "sid", "bid", "beauticianName"
 * and "beauticianImage" extras and asks an ItemPresenter for the item's details. A non-null result
 * tagged "ServiceDetails" reaches setResultData, is stored in serviceDetails and is passed to
 * initServiceDetails. That method loads the first image into the header background with Picasso,
 * fills the text views and builds a horizontal RecyclerView of steps. The loading dialog created
 * in initViews is shared by showLoading and hideLoading and is dismissed in onDestroy.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.ServiceDetailsStepAdapter;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.utils.ImageUtil;
import com.dalvavio.support.utils.LogUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.ServiceDetails;

import java.util.List;

public class ServiceDetailsActivity extends BaseActivity {
    private static final String TAG = ServiceDetailsActivity.class.getSimpleName();

    /**
     * Set in setResultData from the presenter's result, and null until a non-null "ServiceDetails"
     * result arrives.
     */
    private ServiceDetails serviceDetails;
    /**
     * Read from the extras in initViews. Bundle.getInt also returns 0 when the "bid" key is
     * absent, so 0 is the value in both cases.
     */
    private int bid = 0;
    private String beauticianName;
    private String beauticianImage;

    private LinearLayout backLL;
    private ImageView backIV;
    private ImageButton phoneIB;
    private LinearLayout mapLL;

    private Dialog loadingDialog;

    private ItemPresenter itemPresenter;
    private ImageView serviceDetailsBgIV;
    private TextView detailsName, detailsSaleCost, detailsCost, detailsSummary, detailsDescription,
    detailsBrand, detailsTarget, detailsCautions, detailsLocation;
    private RecyclerView recyclerView;
    private ServiceDetailsStepAdapter serviceDetailsStepAdapter;
    private ScrollView scrollView;
    private Button orderBtn; // my order; no show

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);

        // The translucent status and navigation flags exist from KITKAT (API 19) on, so older
        // versions skip this and keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        LogUtil.verbose(TAG, "onCreate");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy stops a still-showing dialog from outliving the
        // activity window, which Android would report as a leaked window.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action, and every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        // The dialog is created here, before the presenter request at the end of this method, so
        // it exists before any loading callback can use it. The title means "loading data".
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");

        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        backIV = (ImageView) findViewById(R.id.activity_header_common_iv_back);
        phoneIB = (ImageButton) findViewById(R.id.activity_header_common_right_ib);

        serviceDetailsBgIV = (ImageView) findViewById(R.id.service_details_default_bg);
        orderBtn = (Button) findViewById(R.id.service_details_btn_order);

        mapLL = (LinearLayout) findViewById(R.id.service_details_map);

        scrollView = (ScrollView) findViewById(R.id.service_details_scrollview);

        // The activity is the listener for the back layout, phone button and map layout, but
        // onClick below acts only on the back layout. The others fall to its default branch.
        backLL.setOnClickListener(this);
        backIV.setBackgroundResource(R.drawable.back_shadow);
        phoneIB.setVisibility(View.VISIBLE);
        phoneIB.setBackgroundResource(R.drawable.service_details_phone);
        phoneIB.setOnClickListener(this);

        // The order button and footer are hidden here whatever the extras say, so they stay gone
        // with showOnly true or false.
        orderBtn.setVisibility(View.GONE);
        findViewById(R.id.activity_service_details_footer).setVisibility(View.GONE);

        mapLL.setOnClickListener(this);

        scrollView.scrollTo(0, 0);

        // getExtras returns null when the intent carries no extras, so this activity needs a
        // bundle to start. A missing "sid" reads as 0.
        Bundle bundle = getIntent().getExtras();
        int sid = bundle.getInt("sid");

        boolean showOnly = bundle.getBoolean("showOnly", false);
        if (showOnly) {
            findViewById(R.id.activity_service_details_footer).setVisibility(View.GONE);
            orderBtn.setVisibility(View.GONE);
        }

        bid = bundle.getInt("bid");
        beauticianName = bundle.getString("beauticianName");
        beauticianImage = bundle.getString("beauticianImage");

        // The presenter is given this activity. setResultData below handles its result when it is
        // tagged "ServiceDetails".
        itemPresenter = new ItemPresenter(this);
        itemPresenter.getItemDetails(sid);
    }

    /**
     * Lays the step strings out in a horizontally scrolling list, with a divider between
     * neighbouring items.
     */
    private void initRecyclerView(List<String> stepsList) {
        recyclerView = (RecyclerView) findViewById(R.id.service_details_stepsRecyclerView);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        // The adapter reports item taps back through the two onRecyclerView callbacks below, whose
        // bodies are empty.
        serviceDetailsStepAdapter = new ServiceDetailsStepAdapter(R.layout.service_details_recyclerviewitem, stepsList);
        serviceDetailsStepAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(serviceDetailsStepAdapter);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {

    }

    /**
     * The null and isShowing guards make a repeated call a no-op, and a call before initViews does
     * nothing.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // cancel also fires the dialog's cancel listener, if one is set, before dismissing it.
            if (loadingDialog.isShowing()) loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // A null result shows a "service not found" toast. A non-null object with any other type
        // tag is ignored. dataSetType must be non-null, or equalsIgnoreCase throws.
        if (object != null) {
            if (dataSetType.equalsIgnoreCase("ServiceDetails")) {
                serviceDetails = (ServiceDetails) object;
                initServiceDetails(serviceDetails);
            }
        } else Toast.makeText(this, "未找到该服务", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initServiceDetails(ServiceDetails serviceDetails) {
        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_service_details_rl_top);

        List<String> images = serviceDetails.getImgIds();
        // Only the first image id is used. With a null or empty list nothing is loaded, and the
        // default background view stays visible.
        if (images != null && images.size() > 0) {
            // off-screen ImageView used only to obtain the loaded bitmap for the header background
            final ImageView myImage = new ImageView(this);
            myImage.setDrawingCacheEnabled(true);

            // The URL asks ImageUtil for a 720x425 image, and Picasso resizes and center-crops to
            // the same size. On a load failure Picasso shows default_item and calls onError, so
            // the header is left unchanged.
            Picasso.with(this)
                    .load(ImageUtil.getImgURL(images.get(0), 720, 425))
                    .resize(720, 425)
                    .centerCrop()
                    .error(R.drawable.default_item)
                    .into(myImage, new ImageLoadedCallback() {
                        @Override
                        public void onSuccess() {
                            // Picasso's loaded drawable is a BitmapDrawable subclass, which is
                            // what makes this cast hold on success.
                            Bitmap bitmap = ((BitmapDrawable) myImage.getDrawable()).getBitmap();
                            if (bitmap != null) {
                                ImageUtil.drawBackground(ServiceDetailsActivity.this, bitmap, rl);
                                // INVISIBLE rather than GONE keeps the default view's space in the
                                // layout while the drawn background shows through.
                                serviceDetailsBgIV.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            LogUtil.error(TAG, "load serviceDetailsImg failed");
                        }
                    });
        }

        detailsName = (TextView) findViewById(R.id.service_details_name);
        detailsSaleCost = (TextView) findViewById(R.id.service_details_saleCost);
        detailsCost = (TextView) findViewById(R.id.service_details_cost);
        detailsSummary = (TextView) findViewById(R.id.service_details_summary);
        detailsDescription = (TextView) findViewById(R.id.service_details_description);
        detailsBrand = (TextView) findViewById(R.id.service_details_brand);
        detailsTarget = (TextView) findViewById(R.id.service_details_suitableCrowd);
        detailsCautions = (TextView) findViewById(R.id.service_details_cautions);
        detailsLocation = (TextView) findViewById(R.id.service_details_location);

        detailsName.setText(serviceDetails.getName());
        // Both prices get a yuan sign. The cost is struck through so it reads as the original
        // price beside saleCost. setFlags replaces all paint flags with just these two.
        detailsSaleCost.setText("￥" + serviceDetails.getSaleCost());
        detailsCost.setText("￥" + serviceDetails.getCost());
        detailsCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        detailsSummary.setText(serviceDetails.getSummary());
        detailsDescription.setText(serviceDetails.getDescription());
        detailsBrand.setText(serviceDetails.getBrand());
        detailsTarget.setText(serviceDetails.getTarget());
        // A null location leaves the text empty, and no click listener is attached to it.
        if (serviceDetails.getLocation() != null) {
            detailsLocation.setText(serviceDetails.getLocation().getName());
            detailsLocation.setOnClickListener(this);
        } else detailsLocation.setText("");

        // Each caution gets its own line, so ["A", "B"] becomes "A\nB\n" with a trailing newline.
        // getCautions and getTags must be non-null, or the for-each throws NullPointerException.
        StringBuilder cautionsSB = new StringBuilder();
        for (String s : serviceDetails.getCautions())
            cautionsSB.append(s).append('\n');
        detailsCautions.setText(cautionsSB.toString());

        for (String s : serviceDetails.getTags())
            LogUtil.verbose(TAG, "tag: " + s);

        initRecyclerView(serviceDetails.getSteps());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back header is handled, and it closes the activity. Taps on the phone, map
            // or location views reach the default branch and do nothing.
            case R.id.activity_header_common_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A Picasso Callback with empty bodies. The anonymous subclass in initServiceDetails overrides
     * both methods, so this class only supplies empty defaults.
     */
    private class ImageLoadedCallback implements com.squareup.picasso.Callback {
        public ImageLoadedCallback() {
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError() {

        }
    }
}
