/*
 * Shows a product or solution detail web page with a native bottom action bar, and drives
 * favorites, cart, buy-now, apply and deposit flows from that bar. JSON handed to onDataLoaded is
 * parsed into either a BItemDetail or a SolutionDetail, with the other field cleared, and the raw
 * "type" string in itemType then picks the branch in every handler. Child activities return
 * through onActivityResult, and presenter responses arrive by API name in setResultData; both
 * update the shared item or solution and redraw through refreshStatus. Setup order matters:
 * initHelpers reads url before initViews derives pageUrlPath, and onLayoutReady creates bottomView
 * before initData attaches the click listener.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ChoosePlanDialogActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmDepositOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ConfirmApplyActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ShopCartActivity;
import com.dalvavio.shopkeeper.ui.widget.ProjectApplyBottomView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.SolutionDetail;
import io.swagger.client.model.CartInfo;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CartItem3;
import io.swagger.client.model.Favorite;
import io.swagger.client.model.BItemDetail;
import io.swagger.client.model.BOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductH5DetailActivity extends ShopkeeperWebViewActivity implements ProjectApplyBottomView.OnItemClickListener{
    /**
     * refreshStatus compares the solution's device apply status with this value when deposits are
     * allowed: a match becomes "no_deposit" and any other status becomes "deposited".
     */
    public static final String NO_DEPOSIT_STATUS = "0";
    private ShopkeeperPresenter cartPresenter;
    private FirmBusinessPresenter favoritePresenter;
    private ProjectApplyBottomView bottomView;
    private BItemDetail item;
    private  SolutionDetail solution;
    /**
     * Read once from the application in initHelpers and passed to every cart and favorite
     * presenter call.
     */
    private Integer shopkeeperId;
    /**
     * 添加购物车和立即购买
     */
    private static final int REQUEST_COOPERATE = 11011;
    /**
     * The ChoosePlanDialogActivity result carries the chosen quantity in "data", which
     * onActivityResult passes to confirmSingleItem.
     */
    private static final int REQUEST_BUY_NOW = 11112;
    /**
     * On RESULT_OK, the apply status is set locally rather than reloaded from the server.
     */
    private static final int REQUEST_APPLY = 20;
    /**
     * The dialog returns a quantity in "data" and a plan id in "id"; onActivityResult turns them
     * into one cart entry.
     */
    private static final int REQUEST_ADD_CART = 30;
    /**
     * 跳转购物车页面
     */
    private static final int REQUEST_SHOP_CART = 40;
    /**
     * Taken from the launch intent or replaced in onNewIntent; when non-empty, onClickDeposit goes
     * straight to payment instead of creating a deposit order.
     */
    private String orderId;
    /**
     * Raw "type" field of the loaded JSON; it decides single-item versus solution handling in
     * every handler below.
     */
    private String itemType;
    private WebView webView2;
    /**
     * Computed once from the launch url and used as the reference path in the "onPageFinished"
     * callback.
     */
    private String pageUrlPath;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shopkeeperId = MNJApplication.getId();
        favoritePresenter = new FirmBusinessPresenter(this);
        cartPresenter = new ShopkeeperPresenter(this);
        orderId = getIntent().getStringExtra("order_id");
        // url must be set here because initViews derives pageUrlPath from it right after.
        url = getIntent().getStringExtra("url");
        showTopBar = false;
        shareEnabled = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only this action reloads the page. It is the same string onClickDeposit hands to
        // PayActivity as "order_detail_action".
        if("com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL".equals(intent.getAction())){
            showLoading();
            orderId = intent.getStringExtra("order_id");
            url = intent.getStringExtra("url");
            // pageUrlPath is not recomputed here, so later page-finished checks still compare
            // against the original launch path.
            webView2.loadUrl(url);
        }
    }

    @Override
    protected void initViews(){
       super.initViews();
        // 去掉协议、域名和查询参数，只保留页面路径
        pageUrlPath = url.replaceAll("^.*?(?<!/)(?:/)(?!/)|\\?.*$","");
    }

    @Override
    protected void onLayoutReady(FrameLayout rootContainer){
       super.onLayoutReady(rootContainer);
        webView2 = (WebView) findView(R.id.webView);
        FrameLayout.LayoutParams webParams = (FrameLayout.LayoutParams) webView2.getLayoutParams();
        // The 47dp bottom margin keeps the footer bar from covering web content; onResult2 sets it
        // back to 0 when the bar is hidden.
        webParams.setMargins(0,0,0, DensityUtils.dp2px(host,47));
        // Inflating with a root attaches the footer into rootContainer and returns that container,
        // so the following lookup searches the whole container.
        View contentView = View.inflate(host, R.layout.project_h5_detail_footer, rootContainer);
        bottomView = (ProjectApplyBottomView) contentView.findViewById(R.id.pabv);
    }

    public void onDataLoaded(String json) {
        hideLoading();
        // A null payload only dismisses the loading indicator and leaves the bar as it was.
        if (json == null) {
            return;
        }
        System.err.println(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            itemType = jsonObject.optString("type");
            // Both solution types parse as SolutionDetail. Any other type, including the empty
            // string optString gives for a missing "type", parses as BItemDetail. A parse failure
            // returns early and keeps the previous item and solution.
            if(ItemType.DEVICE_SOLUTION.getValue().equals(itemType)||ItemType.PRODUCT_SOLUTION.getValue().equals(itemType)){
                solution = JsonUtils.fromJson(json, SolutionDetail.class);
                item = null;
            }else {
                item = JsonUtils.fromJson(json, BItemDetail.class);
                solution = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The bar type must be chosen before refreshStatus fills in favorite, deposit and apply
        // state for that type.
        updateBottomViewType();
        refreshStatus();
    }

    private void updateBottomViewType(){
        if(item==null&&solution==null){
            return;
        }
        bottomView.setVisibility(View.VISIBLE);

        if(ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(itemType)){
            bottomView.setType(0);
        }else if(ItemType.DEVICE_SOLUTION.getValue().equals(itemType)){
            // Type 2 is chosen only for a device solution that allows deposits, and other device
            // solutions get 1. Single items and product solutions get 0, and any other type leaves
            // setType uncalled.
            if(solution != null && solution.getAllowDeposit()) {
              bottomView.setType(2);
            }else{
              bottomView.setType(1);
            }
        }else if(ItemType.PRODUCT_SOLUTION.getValue().equals(itemType)){
            bottomView.setType(0);
        }
    }

    private void refreshStatus(){
        // Single items read the favorite flag from item; every other type reads it and the apply
        // state from solution. The method ends by requesting the cart total, which setResultData
        // shows.
        if(ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(itemType)){
            bottomView.setIsCollected(NumberUtils.booleanValue(item.getIsFavorite()));
        }else{
            bottomView.setIsCollected(NumberUtils.booleanValue(solution.getIsFavorite()));
            // With deposits allowed, the bar shows deposit state; otherwise the raw apply status
            // string is passed through.
            if (solution.getAllowDeposit()){
                if (NO_DEPOSIT_STATUS.equals(solution.getDeviceApplyStatus())){
                  bottomView.setDepostiStatus("no_deposit");
                }else {
                  bottomView.setDepostiStatus("deposited");
                }
            }else{
              bottomView.setApplyStatus(solution.getDeviceApplyStatus());
            }
        }
        cartPresenter.getShopkeeperShoppingCartInfo(shopkeeperId);
    }

    @Override
    protected void initData() {
        super.initData();
        // bottomView exists only after onLayoutReady, so the listener is attached here.
        bottomView.setOnItemClickListener(this);
    }

    @Override
    public void setResultData(String apiName, Object resultData) {
        super.setResultData(apiName, resultData);
        // Favorite responses with code 1 flip the local flag instead of refetching. Example:
        // isFavorite true becomes false and shows the cancel toast, then refreshStatus redraws the
        // bar.
        if((Constants.DATASET_TYPE.FIRM_BUSINESS_API.updateItemFavorite.toString().equals(apiName)
                ||Constants.DATASET_TYPE.FIRM_BUSINESS_API.updateSolutionFavorite.toString().equals(apiName))
                && ((ApiResult)resultData).getCode()==1){
            if(ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(itemType)){
                if(item.getIsFavorite()){
                    item.setIsFavorite(false);
                    showLongToast("取消收藏成功");
                }else{
                    item.setIsFavorite(true);
                    showLongToast("收藏成功");
                }
            }else{
                if(solution.getIsFavorite()){
                    solution.setIsFavorite(false);
                    showLongToast("取消收藏成功");
                }else{
                    solution.setIsFavorite(true);
                    showLongToast("收藏成功");
                }
            }
            refreshStatus();
        }
        // A successful add-to-cart refetches cart info so the bar count includes the new entry.
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.addShopkeeperShoppingCartItems.toString().equals(apiName) && resultData!=null && resultData instanceof ApiResult) {
            ApiResult apiResult = (ApiResult) resultData;
            if (apiResult.getCode() == 1) {
                showLongToast("成功加入购物车");
                cartPresenter.getShopkeeperShoppingCartInfo(shopkeeperId);
            }
        }

        if (Constants.DATASET_TYPE.SHOPKEEPER_API.getShopkeeperShoppingCartInfo.toString().equals(apiName) && resultData !=null && resultData instanceof CartInfo) {
            CartInfo cartInfo = (CartInfo) resultData;
            // The total from CartInfo becomes the count shown on the bar's cart button.
            bottomView.setBuyCount(cartInfo.getTotal());
        }
    }

    @Override
    public void onClickConsultant(View view) {//咨询客服
        Bundle bundle = new Bundle();
        // Opens the chat screen with a fixed user id and title.
        bundle.putString("userId","CS0001");
        bundle.putString("title", "青禾客服");
        ActivityNavigator.startActivity(host, ShopKeeperEMChatActivity.class, bundle);
    }

    @Override
    public void onClickCollection(View view) {//收藏
        // The requested status is the negation of the current flag. The local flag is flipped only
        // after setResultData confirms success.
        Favorite favorite = new Favorite();
        if(ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(itemType)){
            favorite.setTargetId(item.getId());
            favorite.setStatus(!item.getIsFavorite());
            favorite.setSummary(item.getSummary());
            favorite.setTargetImage(item.getImage());
            favorite.setTargetName(item.getName());
            favorite.setTargetPrice(item.getPrice());
            favorite.setTargetType(item.getType());

            favorite.setStatus(!item.getIsFavorite());
            favoritePresenter.updateItemFavorite(item.getId(),shopkeeperId,favorite);
        }else{

            favorite.setTargetId(solution.getId());
            favorite.setStatus(!solution.getIsFavorite());
            favorite.setSummary(solution.getSummary());
            favorite.setTargetImage(solution.getImage());
            favorite.setTargetName(solution.getName());
            favorite.setTargetPrice(solution.getPrice());
            favorite.setTargetType(solution.getType());
            favorite.setStatus(!solution.getIsFavorite());
            favoritePresenter.updateSolutionFavorite(solution.getId(),shopkeeperId,favorite);
        }
    }

    @Override
    public void onClickShopCar(View view) {//购物车
        // onActivityResult refetches the cart count on return from this screen whatever the result
        // code.
        ActivityNavigator.openForResult(this, ShopCartActivity.class,REQUEST_SHOP_CART);
    }

    @Override
    public void onClickAddToShopCar(View view) {//加入购物车
        Bundle bundle = new Bundle();
        // The dialog payload follows whichever of solution or item is loaded. If neither is set,
        // the bundle has no data or type.
        if(solution!=null && item == null){
            bundle.putString("data",JsonUtils.toJson(solution));
            bundle.putString("type", ChoosePlanDialogActivity.SOLUTION_TYPE);
        }else if(solution == null && item != null){
            bundle.putString("data",JsonUtils.toJson(item));
            bundle.putString("type", ChoosePlanDialogActivity.ITEM_TYPE);
        }
        ActivityNavigator.startActivityForResult(host, ChoosePlanDialogActivity.class, REQUEST_ADD_CART,bundle);
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onClickBuyNow(View view) {//立即购买
        // Single items go through the plan dialog to pick a quantity; the result comes back under
        // REQUEST_BUY_NOW.
        if(ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(itemType)){
            Bundle bundle = new Bundle();
            bundle.putString("data",JsonUtils.toJson(item));
            bundle.putString("type", ChoosePlanDialogActivity.ITEM_TYPE);
            ActivityNavigator.startActivityForResult(host, ChoosePlanDialogActivity.class, REQUEST_BUY_NOW,bundle);
            host.overridePendingTransition(R.anim.bottom_in, 0);
        }else{
            // With no cooperate plans the user sees an error toast. With exactly one plan, an
            // order for quantity 1 uses that plan's solutionId as the plan id. With several plans,
            // a picker opens through onResult2.
            if(null == solution.getCooperate() || solution.getCooperate().size() == 0){
                showToast("该项目信息有误，请联系青禾工作人员");
                return;
            }else if(solution.getCooperate().size() == 1){
                confirmSolutionOrder(1,solution.getCooperate().get(0).getSolutionId());
            }else{
                onResult2("selectCooperate",null);
            }
        }
    }

    /**
     * 单件订单确认
     * @param quantity 购买数量
     */
    private void confirmSingleItem(int quantity){
        // Builds a one-element BOrderItem list serialized under "data" with type "TYPE_SINGLE",
        // which ConfirmOrderActivity receives.
        Bundle bundle = new Bundle();
        bundle.putString("type","TYPE_SINGLE");
        List<BOrderItem> dataList = new ArrayList<>();
        BOrderItem orderItem = new BOrderItem();
        orderItem.setTargetId(item.getId());
        orderItem.setQuantity(quantity);
        orderItem.setTargetType(item.getType());
        dataList.add(orderItem);
        bundle.putString("data", JsonUtils.toJson(dataList));
        ActivityNavigator.startActivity(this, ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void onClickApply(View view) {//申请项目
        Bundle b = new Bundle();
        // The apply screen gets the solution id and name, and its OK result marks the solution as
        // applied in onActivityResult.
        b.putInt("id", solution.getId());
        b.putString("name", solution.getName());
        ActivityNavigator.startActivityForResult(this, ConfirmApplyActivity.class,REQUEST_APPLY, b);
    }

    @Override
    public void onClickDeposit(View view) { // 支付定金
        // An existing order id goes directly to payment with the solution's deposit amount.
        // Without one, ConfirmDepositOrderActivity is opened with the full solution JSON.
        if(!TextUtils.isEmpty(orderId)){
            Bundle b = new Bundle();
            b.putString("order_id",orderId);
            b.putString("amount",solution.getDepositAmount());
            JSONObject orderDetailData = new JSONObject();
            try {
                Integer obj = solution.getId();
                // The detail page url is built from the shop id, shopkeeper id and solution id,
                // then wrapped in JSON under "url" for PayActivity.
                String urlStr = String.format("https://shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", MNJApplication.getShopId(),MNJApplication.getId(),obj);
                orderDetailData.put("url",urlStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            b.putString("order_detail_data",orderDetailData.toString());
            b.putString("order_detail_action","com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL");
            ActivityNavigator.startActivity(host, PayActivity.class,b);
        }else{
            BundleWrapper bundle = new BundleWrapper();
            bundle.putString("data", JsonUtils.toJson(solution));
            ActivityNavigator.startActivityWithParams(this, ConfirmDepositOrderActivity.class, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        if(REQUEST_COOPERATE==requestCode && RESULT_OK == resultCode){
            // Missing extras fall back to quantity 1 and plan id 0.
            int quantity = intent.getIntExtra("data",1);
            int planId = intent.getIntExtra("id",0);
            confirmSolutionOrder(quantity,planId);
        }
        if(REQUEST_BUY_NOW==requestCode && RESULT_OK == resultCode){
            int quantity = intent.getIntExtra("data",1);
            confirmSingleItem(quantity);
        }
        if (REQUEST_APPLY == requestCode && RESULT_OK == resultCode) {
            // Sets the local status to "1" so refreshStatus redraws without a reload; this relies
            // on solution being loaded.
            solution.setDeviceApplyStatus("1");
            refreshStatus();
        }

        if(REQUEST_ADD_CART==requestCode && RESULT_OK == resultCode){
            int quantity = intent.getIntExtra("data",1);
            int planId = intent.getIntExtra("id",0);
            List<CartItem3> dataList = new ArrayList<>();
            CartItem3 itemObj = new CartItem3();
            if(solution != null && item ==null){
                itemObj.setQuantity(quantity);
                // Solution entries carry the chosen plan as cooperate id, while single items send
                // only quantity, id and type.
                itemObj.setCooperateId(planId);
                itemObj.setTargetId(solution.getId());
                itemObj.setTargetType(solution.getType());
                dataList.add(itemObj);
            }else if(solution == null && item != null){
                itemObj.setQuantity(quantity);
                itemObj.setTargetId(item.getId());
                itemObj.setTargetType(item.getType());
                dataList.add(itemObj);
            }
            cartPresenter.addShopkeeperShoppingCartItems(shopkeeperId,dataList);
        }

        // No resultCode check, so backing out of the cart still refreshes the count.
        if (REQUEST_SHOP_CART == requestCode) {
            cartPresenter.getShopkeeperShoppingCartInfo(shopkeeperId);
        }
    }

    /**
     * 方案订单确认
     * @param quantity 购买数量
     * @param planId 所选合作方案的 id
     */
    private void confirmSolutionOrder(int quantity,int planId){
        // Same order payload as confirmSingleItem, but it targets the solution and adds the chosen
        // plan as cooperateId.
        Bundle bundle = new Bundle();
        bundle.putString("type","TYPE_SINGLE");
        List<BOrderItem> dataList = new ArrayList<>();
        BOrderItem orderItem = new BOrderItem();
        orderItem.setTargetId(solution.getId());
        orderItem.setQuantity(quantity);
        orderItem.setTargetType(solution.getType());
        orderItem.setCooperateId(planId);
        dataList.add(orderItem);
        bundle.putString("data", JsonUtils.toJson(dataList));
        ActivityNavigator.startActivity(this, ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void onResult2(String requestCode, Object data) {
        super.onResult2(requestCode, data);
        switch (requestCode) {
            // When a finished page's path differs from the launch path, the bar is hidden and the
            // web view margin is removed. A null or empty url becomes "", whose path "" differs
            // from any non-empty pageUrlPath and so hides the bar.
            case "onPageFinished":
                String url = (String)data;
                if(TextUtils.isEmpty(url)){
                    url = "";
                }
                String reqPagePath = url.replaceAll("^.*?(?<!/)(?:/)(?!/)|\\?.*$","");
                if (!pageUrlPath.equals(reqPagePath)){ // 详情URL和请求URL PATH不一致时隐藏底部信息
                    bottomView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams webParams = (FrameLayout.LayoutParams) webView2.getLayoutParams();
                    webParams.setMargins(0,0,0,0);
                }
                break;

            case "selectCooperate":
                Bundle bundle = new Bundle();
                bundle.putString("data",JsonUtils.toJson(solution));
                // The dialog opens with only the solution JSON and no "type" extra, unlike the
                // add-to-cart path; its result returns under REQUEST_COOPERATE.
                ActivityNavigator.startActivityForResult(host, ChoosePlanDialogActivity.class, REQUEST_COOPERATE,bundle);
                host.overridePendingTransition(R.anim.bottom_in, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void showLongToast(String msg) {
        // Shows a centered long toast using the custom toast_layout text view; when host is null,
        // nothing is shown.
        if (host != null) {
            Toast toast = Toast.makeText(host, msg, Toast.LENGTH_LONG);
            View view = LayoutInflater.from(host).inflate(R.layout.toast_layout, null);
            TextView textTv = (TextView) ViewHelper.findView(view, R.id.text_tv);
            textTv.setText(msg);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected Class<? extends MnjBaseActivity> getActivityClass() {
        // Returns the parent ShopkeeperWebViewActivity class rather than this subclass.
        return ShopkeeperWebViewActivity.class;
    }
}
