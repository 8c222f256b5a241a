/*
 * Runs the shop owner's "my store" page. It shows the shop front photo, the business hours and two
 * switches, and has rows for the owner profile, placement, address, hours, password, feedback,
 * update check, call center, about and logout. initData creates three presenters and sends the
 * shop-brief and substitute-service requests; every reply comes back through setResultData, which
 * routes it by response id to handlers that update views and shared preferences. The photo id is
 * held in shopFrontImageId and also cached in shared preferences together with the shop id, so
 * loadStoreImage can draw it before the brief reply or without it. Hour and switch changes are
 * sent first, then confirmed when the reply arrives or reverted when the request fails.
 */
package com.dalvavio.shopkeeper.ui.store.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.TraceAltEvent;
import com.dalvavio.shopkeeper.events.TraceOtherEvent;
import com.dalvavio.shopkeeper.ui.activity.shop.AddressManageActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.DialogShopFrontPhotoActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ImportedFirmsActivity;
import com.dalvavio.shopkeeper.ui.store.activity.ChangePwdActivity;
import com.dalvavio.shopkeeper.ui.store.activity.OpinionFeedbackActivity;
import com.dalvavio.shopkeeper.ui.store.activity.ShopOwnerProfileActivity;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.AppPresenter;
import com.dalvavio.support.presenter.ItemOrderPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.activity.AboutMnjActivity;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.SwitchView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.widget.sele.TimeHalfPickerDialog;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.AppRelease;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShopBrief;
import io.swagger.client.model.ShopSubstituteServiceStatus;
import io.swagger.client.model.ShopBriefBase;
import io.swagger.client.model.BaseShopSubstituteServiceStatus;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.RequestResult;
import retrofit.RequestOptions;

public class MyStoreFragment extends MnjBaseFragment {

    @BindView(R.id.iv_fragment_store_image)
    ImageView storeImage;
    @BindView(R.id.LL_fragment_store_profile)
    LinearLayout bossProfile;
    @BindView(R.id.tv_fragment_store_business_hour)
    TextView businessHourTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.sv_switch)
    SwitchView switchView;
    @BindView(R.id.sv_replace_switch)
    SwitchView sv_replace_switch;
    /**
     * Loads and updates the shop brief (photo id and business hours); its replies arrive in
     * setResultData under the GetShopBriefByShopId and UpdateShopBrief ids.
     */
    private ShopPresenter briefPresenter;
    /**
     * Image id of the shop front photo, set from a brief reply or an upload reply; while it is
     * empty, loadStoreImage falls back to the shared-preference cache.
     */
    private String shopFrontImageId;
    /**
     * Sends the app release check started by onClickCheckUpdate; the reply is handled in
     * setResultData under checkRelease.
     */
    private AppPresenter updatePresenter;
    /**
     * Current shop id, read in initData and read again whenever a TraceOtherEvent arrives, so
     * later requests use the shop that is current then.
     */
    private Integer shopId;
    private String shopImageUrl;
    /**
     * Sent as the extra of the business-hour update; handleBriefUpdate compares the reply's
     * requestData with it to tell that update apart from the others.
     */
    private String businessHourUpdateMsg = "更新营业时间成功";
    /**
     * Times picked in the hour dialog, held until the update reply arrives so that
     * handleBriefUpdate can show them as "start-end".
     */
    private String businessStart;
    private String businessEnd;
    /**
     * Reads and writes the substitute service status of the shop.
     */
    private ItemOrderPresenter substitutePresenter;
    /**
     * Last substitute status received from the server; it starts as an empty object so initData
     * can show the switch before any reply.
     */
    private BaseShopSubstituteServiceStatus substituteServiceState = new BaseShopSubstituteServiceStatus();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initData() {
        // Presenters must exist before the requests sent at the end of this method, and shopId is
        // read early because those requests and the substitute switch listener both use it.
        super.initData();
        briefPresenter = new ShopPresenter(this);
        updatePresenter = new AppPresenter(this);
        substitutePresenter = new ItemOrderPresenter(this);
        shopId = MNJApplication.getShopId();
        initVoiceSwitch();
        // Shows the switch before the server reply arrives. setResultData then stores the reply
        // and shows it.
        showSubstituteState(substituteServiceState == null ? false : NumberUtils.booleanValue(substituteServiceState.getStatus()));
        // Each flip of the substitute switch sends the new state straight away through
        // setSubstituteService.
        sv_replace_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateOn() {
                setSubstituteService(true);
            }

            @Override
            public void onStateOff() {
                setSubstituteService(false);
            }
        });

        updateBossProfileVisibility();
        // These two rows and the shop photo go through onClick. The other rows are bound with
        // @OnClick.
        getView().findViewById(R.id.ll_business_placement).setOnClickListener(this);
        getView().findViewById(R.id.ll_my_address).setOnClickListener(this);
        storeImage.setOnClickListener(this);
        // Both replies arrive later in setResultData; until then the hours label and the
        // substitute switch keep their initial values.
        briefPresenter.getShopBriefByShopId(shopId);
        substitutePresenter.getShopSubstituteService(shopId);

        // Draws the photo from the cached id, if there is one; handleShopBrief calls this again
        // once the brief's image id has arrived.
        loadStoreImage();
        bossProfile.setOnClickListener(l -> ActivityNavigator.startActivity(activity,
                ShopOwnerProfileActivity.class));
    }


    /**
     * Restores the voice message switch from shared preferences (on when it was never set) and
     * writes each change back under the same key, so the choice persists between launches.
     */
    private void initVoiceSwitch() {
        boolean IsVoiceOpen = SharedPreferencesUtil.getBoolean("voice_message_switch", true);
        if (IsVoiceOpen) {
            switchView.setState(true);
        } else {
            switchView.setState(false);
        }
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateOn() {
                switchView.toggleSwitch(true);
                SharedPreferencesUtil.putBoolean("voice_message_switch", true);
            }

            @Override
            public void onStateOff() {
                switchView.toggleSwitch(false);
                SharedPreferencesUtil.putBoolean("voice_message_switch", false);
            }
        });
    }

    /**
     * Puts the substitute switch into the given position; used for the initial state, for server
     * replies and for reverting after a failed update.
     */
    private void showSubstituteState(boolean state) {
        System.err.println("state:" + state);
        if (state) {
            sv_replace_switch.setState(true);
        } else {
            sv_replace_switch.setState(false);
        }
    }

    protected void setSubstituteService(boolean status) {
        // Moves the switch to the requested position at once, before the server answers; the
        // failure handler below moves it back if the request fails.
        sv_replace_switch.toggleSwitch(status);
        ShopSubstituteServiceStatus serviceStatus = new ShopSubstituteServiceStatus();
        serviceStatus.setStatus(Boolean.valueOf(status));
        RequestOptions params = new RequestOptions();
        // params.extra holds the value that was sent, so the error callback can read it back without
        // capturing status.
        params.extra = serviceStatus;
        params.failureHandler = new RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError error, final RequestOptions params) {
                // After a 500 ms delay the switch is set to the opposite of the value that was
                // sent, which is its position before the tap: sending true leaves it off.
                sv_replace_switch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean enabledNow = !((BaseShopSubstituteServiceStatus) params.extra).getStatus();
                        showSubstituteState(enabledNow);
                    }
                }, 500);
                return false;
            }
        };

        substitutePresenter.setShopSubstituteService(shopId, serviceStatus, params);
    }

    @Override
    protected ArrayList getPendingObjects() {
        ArrayList pendingObjs = new ArrayList();
        pendingObjs.add(new TraceOtherEvent() {
            @Override
            public void onEventMainThread(TraceOtherEvent event) {
                super.onEventMainThread(event);
                shopId = MNJApplication.getShopId();
                briefPresenter.getShopBriefByShopId(shopId);
            }
        });
        return pendingObjs;
    }

    @Override
    protected String getPageName() {
        return "my_page";
    }

    /**
     * 更新掌柜信息可见状态
     */
    private void updateBossProfileVisibility() {
        // Only keeper type "1" sees the owner profile row and the divider line above it; any other
        // value, including null, hides both.
        if ("1".equals(MNJApplication.getShopKeeperType())) {
            bossProfile.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            bossProfile.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void loadStoreImage() {
        // Takes the in-memory id first, then the cached JSON, which is used only when its shop_id
        // matches the current shop, so a photo stored for another shop is never shown.
        String shopFrontPhoto = shopFrontImageId;
        if (StringUtils.isEmpty(shopFrontPhoto)) {
            try {
                String json = SharedPreferencesUtil.getString("shop_front_photo", "");
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("shop_id") == MNJApplication.getShopId()) {
                    shopFrontPhoto = obj.getString("image_id");
                }
            } catch (Exception e) {
                Logger.verbose(e.getMessage());
            }
        }
        if (!StringUtils.isEmpty(shopFrontPhoto)) {
            int imageWidth = DensityUtils.getScreenWidth(activity);
            // Height is 44% of the screen width, truncated: a 1080 px wide screen asks for a
            // 1080x475 image.
            int imageHeight = (int) (imageWidth * 0.44);
            shopImageUrl = ImageUrlUtils.getImageUrl(shopFrontPhoto, imageWidth, imageHeight);
            // fit and centerCrop scale the image to the view; the placeholder color shows while it
            // loads and the default shop drawable shows if loading fails.
            PicassoManager.from(getContext()).load(shopImageUrl).placeholder(R.color.place_img_color).fit().centerCrop()
                    .error(R.drawable.bg_shop_default_shop).into(storeImage);
        } else {
            storeImage.setImageResource(R.drawable.bg_shop_default_shop);
        }
    }

    @Override
    public void setResultData(String responseId, Object model) {
        EventBusHelper.post(new TraceAltEvent());
        if (model != null) {
            if ("getShopSubstituteService".equals(responseId)) {
                // The reply replaces the stored status, and its Boolean status is turned into the
                // switch position.
                substituteServiceState = (BaseShopSubstituteServiceStatus) model;
                showSubstituteState(NumberUtils.booleanValue(substituteServiceState.getStatus()));
            } else if (responseId.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetShopBriefByShopId.toString())) {
                handleShopBrief((ShopBriefBase) model);
            } else if (responseId.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.UpdateShopBrief.toString())) {
                handleBriefUpdate(model);
            } else if (Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString().equals(responseId)) {
                handleImageUploaded((ApiResult) model);
            } else if (Constants.REQUEST_TYPE.checkRelease.toString().equals(responseId)) {
                final AppRelease releaseModel = (AppRelease) model;
                final String releaseUrl = releaseModel.getReleaseUrl();
                // A version code that parses to -1 is taken to mean there is no newer release, and
                // a plain confirm dialog says so.
                int newVersionCode = NumberUtils.parseInt(releaseModel.getVersionCode(), -1);
                if (newVersionCode == -1) {
                    new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM)
                            .setContentText("当前已经是最新版本了哦").hideTitleBar()
                            .setNoButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if (NumberUtils.intValue(Integer.valueOf(newVersionCode), -1) > -1) {

                    // For a version code of zero or more, the dialog text is built from the
                    // version name, size and release notes.
                    String emergency = releaseModel.getEmergency();
                    String releaseInfo = getFormattedString(R.string.new_version_info,
                            releaseModel.getVersionName(),
                            releaseModel.getReleaseSize(),
                            releaseModel.getReleaseNote());
                    CustomAlertDialog.DialogStyle type = CustomAlertDialog.DialogStyle.YES_NO;
                    // An emergency value of "1" selects the CONFIRM style instead of YES_NO.
                    if ("1".equals(emergency)) {
                        type = CustomAlertDialog.DialogStyle.CONFIRM;
                    }
                    new ShopKeeperAlertDialog(getActivity(), type)
                            .setContentText(releaseInfo, 3)
                            .setTitleText((CharSequence) "发现新版本")
                            .setConfirmButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    PermissionUtils.requestPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110
                                            , new PermissionUtils.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    showLoadingMessage(releaseUrl);
                                                }
                                            });
                                }
                            })
                            .setYesButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    PermissionUtils.requestPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110
                                            , new PermissionUtils.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    showLoadingMessage(releaseUrl);
                                                }
                                            });
                                }
                            }).setNoButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }
            }
        }
    }

    private void handleImageUploaded(ApiResult result) {
        // The upload reply's message carries the new image id. It is cached as JSON with the
        // current shop id for loadStoreImage and then sent as a brief update that sets only the
        // image id.
        shopFrontImageId = result.getMessage();
        new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM)
                .setContentText("门店图片上传成功").hideTitleBar()
                .setNoButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        // Order matters: shopFrontImageId is assigned above before it is written into the cache
        // and the brief.
        try {
            JSONObject obj = new JSONObject();
            obj.put("shop_id", MNJApplication.getShopId());
            obj.put("image_id", shopFrontImageId);
            SharedPreferencesUtil.putString("shop_front_photo", obj.toString());
        } catch (Exception e) {
            Logger.verbose(e.getMessage());
        }
        ShopBrief brief = new ShopBrief();
        brief.setImgId(shopFrontImageId);
        briefPresenter.updateShopBrief(MNJApplication.getShopId(), brief);
    }

    private void handleBriefUpdate(Object model) {
        // Acts only on RequestResult replies whose requestData equals businessHourUpdateMsg; when
        // they match, the label shows the picked hours and the message appears in a dialog, while
        // other brief updates pass without one.
        if (model instanceof RequestResult) {
            RequestResult response = (RequestResult) model;
            String curMsg = response.requestData.toString();
            if (businessHourUpdateMsg.equals(curMsg)) {
                businessHourTv.setText(businessStart + "-" + businessEnd);
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM).setContentText(curMsg).hideTitleBar()
                        .setNoButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    private void handleShopBrief(ShopBriefBase shopBriefModel) {

        // Stores the image id in memory and under a per-shop preference key, shows the hours as
        // "start-end" or leaves them blank when the start time is empty, and redraws the photo
        // with the new id.
        shopFrontImageId = shopBriefModel.getImgId();
        SharedPreferencesUtil.putString("shop_image_shopId" + MNJApplication.getShopId(), shopFrontImageId);
        String workBegin = shopBriefModel.getWorkStartTime();
        if (TextUtils.isEmpty(workBegin)) {
            businessHourTv.setText("");
        } else {
            String workEnd = shopBriefModel.getWorkEndTime();
            businessHourTv.setText(workBegin + "-" + workEnd);
        }
        loadStoreImage();
    }

    private void showLoadingMessage(String url) {
        // Queues the release file with the system DownloadManager into the public Downloads
        // folder, naming it after the last path segment of the URL, so ".../files/app.apk" is
        // saved as "app.apk".
        DownloadManager manager = (DownloadManager) getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                url.replaceAll(".*/", "")); // 在SD指定文件夹保存下载文件
        request.setTitle("新版本");
        request.setDescription("下载中，请稍等...");
        long enqueue = manager.enqueue(request);
        // The download id is kept on the application instance, which outlives this fragment.
        MNJBaseApplication.getInstance().enqueue = enqueue;
    }

    @Override
    protected boolean autoLoadOnStart() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_fragment_store_image:
                // Request code 123 is matched in onActivityResult, which then opens the image
                // picker.
                ActivityNavigator.startActivityForResult((FragmentActivity) activity,
                        this, DialogShopFrontPhotoActivity.class,
                        123);
                break;
            case R.id.ll_business_placement:
                ActivityNavigator.startActivity(activity, ImportedFirmsActivity.class);
                break;
            case R.id.ll_my_address: // 地址管理
                Bundle data = new Bundle();
                data.putString("data", "TYPE_MANAGE");
                ActivityNavigator.startActivity(activity, AddressManageActivity.class, data);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is RESULT_CANCELED, so cancelled screens are ignored.
        if (resultCode != 0) {
            if (requestCode == 123) {
                showImagePicker(100, 56);
            } else if (requestCode == 6709) {
                // The other handled request code loads photoFile into the shop image, with the
                // same placeholder and error image as loadStoreImage.
                PicassoManager.from(getContext()).load(photoFile).placeholder(R.color.place_img_color).fit().centerCrop()
                        .error(R.drawable.bg_shop_default_shop).into(storeImage);
            }
        }
    }

    @OnClick(R.id.ll_call_center)
    void onClickCallCenter(View view) {
        // Asks before dialing. The call needs CALL_PHONE permission, and the number is dialed with
        // its dashes removed, so "12-34" becomes "1234".
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle
                .YES_NO).setContentText("拨打电话:" + getStringRes(R.string.call_center) + "？").setNoButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        customAlertDialog.setYesButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtils.requestPermission(activity, android.Manifest.permission.CALL_PHONE, 12
                        , new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ((MnjBaseActivity) activity).callPhone(getStringRes(R.string.call_center).replaceAll("-", ""));
                            }
                        });


            }
        }).show();
    }


    /**
     * 退出登录
     */
    @OnClick(R.id.LL_fragment_my_log_off)
    void onClickLogoff(View view) {
        // After confirmation the session is logged out and the login screen is opened; CLEAR_TOP
        // with SINGLE_TOP removes the activities above an existing login instance and reuses that
        // instance.
        new ShopKeeperAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO).setContentRes(R.string.log_off)
                .hideTitleBar()
                .setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MNJApplication.getInstance().logOut();
                        Intent intent = new Intent();
                        intent.setAction("com.dalvavio.shopkeeper.intent.action.LOGIN");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ActivityNavigator.startActivity(activity, intent);
                    }
                })
                .setNoButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 版本更新
     */
    @OnClick(R.id.LL_fragment_store_opinion_check)
    void onClickCheckUpdate(View view) {
        // Records an analytics event, then asks for the latest release for this app type.
        MobclickAgent.onEvent(activity, "check_version");
        updatePresenter.checkAppRelease(getStringRes(R.string.app_type));
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.LL_fragment_store_opinion_feedback)
    void onClickFeedback(View view) {
        ActivityNavigator.startActivity(activity, OpinionFeedbackActivity.class);
    }

    /**
     * 营业时间
     */
    @OnClick(R.id.LL_fragment_store_business_hour)
    void onClickBusinessHour(View view) {
        MobclickAgent.onEvent(activity, "work_time");
        // Seeds the picker with the hours shown on the label, or with "00:00-00:00" when the label
        // is empty, as it is when the brief had no start time.
        String currentShopWorkTime = (businessHourTv != null && businessHourTv.getText().length() > 0) ? businessHourTv.getText().toString() : "00:00-00:00";
        TimeHalfPickerDialog dialog = new TimeHalfPickerDialog(activity, currentShopWorkTime);
        dialog.onTimeSelectedListener = new TimeHalfPickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String beginTime, String endTime) {
                // Only the start and end times are set on the brief; the message in extra lets
                // handleBriefUpdate recognise this reply.
                ShopBrief brief = new ShopBrief();
                brief.setWorkStartTime(beginTime);
                brief.setWorkEndTime(endTime);
                RequestOptions parms = new RequestOptions();
                parms.extra = businessHourUpdateMsg;
                briefPresenter.updateShopBriefWithOptions(
                        MNJApplication.getShopId(), brief, parms);
                // The picked times are only stored here; the label changes when the success reply
                // comes back, not when the dialog closes.
                businessStart = beginTime;
                businessEnd = endTime;
            }
        };
        // The title is removed before show(), because a window feature has to be requested before
        // the dialog's window is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.LL_fragment_store_change_pwd)
    void onClickChangePassword(View view) {
        ActivityNavigator.startActivity(activity, ChangePwdActivity.class);
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.LL_fragment_store_about)
    void onClickAboutMNJ(View view) {
        // Records an analytics event before the about screen opens.
        MobclickAgent.onEvent(activity, "about_us");
        ActivityNavigator.startActivity(activity, AboutMnjActivity.class);
    }
}
