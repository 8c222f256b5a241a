/*
 * Shows and edits the shopkeeper's own profile: name, gender, birthday and avatar. The presenter
 * fetches the profile during view setup and later passes results back through setResultData, which
 * fills the views and the birthday and genderCode fields. The activity starts read-only, and the
 * save button switches between read and edit mode. Leaving edit mode submits the name, gender and
 * birthday. Gender and birthday come from picker activities started for a result, while a new
 * avatar is captured or picked into photoFile, processed, then uploaded separately, with a blurred
 * copy drawn behind the header.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.crop.ImageCropper;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.BottomDialog;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.FileUtils;
import com.dalvavio.support.utils.ImagePickerHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ImageUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StackBlur;
import com.squareup.picasso.Callback;

import io.swagger.client.model.Profile;

import java.io.File;

import retrofit.mime.TypedFile;

/**
 * Implements OnFocusChangeListener so the activity itself shows or hides the keyboard for the name
 * field until setupNameListeners installs a replacement listener.
 */
public class ShopOwnerProfileActivity extends MnjBaseActivity implements View.OnFocusChangeListener{
    private ShopkeeperPresenter presenter;
    private LinearLayout genderLayout;
    private LinearLayout birthdayLayout;
    private RelativeLayout headerLayout;
    private TextView genderView;
    private TextView birthdayView;
    private ImageView headImage;
    private ImageView rightArrow;
    private ImageView moreIcon;
    private ImageView backButton;
    private TextView addPhotoTip;
    private TextView saveButton;
    private EditText nameEdit;
    //编辑/显示模式
    private final static String EDIT_MODE="edit";
    private final static String SHOW_MODE="show";
    /**
     * Read by toggleEditMode and by the save-button branch of onClick, so these two values must
     * stay in step with the switch cases there.
     */
    private String currentMode=SHOW_MODE;

    /**
     * Request codes passed to startForResult and matched again in onActivityResult to route each
     * picker's result.
     */
    private static final int REQUEST_GENDER = 5;
    private static final int REQUEST_BIRTHDAY = 6;
    /**
     * Seeded from the loaded profile and overwritten by the birthday picker; sent as-is on submit,
     * even when the profile had none.
     */
    private String birthday;
    private String gender;
    private String name;
    /**
     * 0 is shown with the boy label and any other value with the girl label; the gender picker
     * only ever sets 0 or 1.
     */
    private int genderCode;
    private ImageView headerBackground;
    /**
     * Shared across the avatar flow: set when capture starts or an album image returns, replaced
     * by the compressed file after capture, and read by uploadHeadImage.
     */
    private File photoFile;
    private View underNameLine;

    @Override
    protected void initParams() {

        // Created before initViews runs, because initViews already asks this presenter for the
        // profile.
        presenter=new ShopkeeperPresenter(this);
        setContentView(R.layout.activity_store_owner_profile);
    }
    @Override
    public boolean isCustomLayout() {
        return false;
    }
    @Override
    protected void initViews() {
        setTopBarCenterTextRes(R.string.boss_profile);
        setTopBarRightTextRes(R.string.submit);
        headImage = (ImageView) findView(R.id.iv_head_image);
        birthdayLayout = (LinearLayout) findView(R.id.rl_birthday);
        rightArrow = (ImageView) findView(R.id.iv_right_arrow);
        moreIcon= (ImageView) findView(R.id.iv_more);
        genderLayout = (LinearLayout) findView(R.id.rl_gender);
        headerLayout= (RelativeLayout) findView(R.id.rl_header1);
        genderView= (TextView) findView(R.id.tv_gender);
        birthdayView= (TextView) findView(R.id.tv_birthday);
        nameEdit= (EditText) findView(R.id.et_boss_name);
        // Only starts the request; the profile arrives later through setResultData, which reads
        // the views found below, so they must be assigned before that callback runs.
        presenter.getShopkeeperProfile(MNJApplication.getId());
        headerBackground= (ImageView) findView(R.id.iv_title_bg);
        backButton= (ImageView) findView(R.id.iv_back);
        saveButton= (TextView) findView(R.id.tv_save);
        underNameLine=findView(R.id.tv_under_name_line);
        addPhotoTip= (TextView) findView(R.id.tv_add_photo_tip);
    }

    private void showReadMode(){
        currentMode=SHOW_MODE;
        setEditable(false);
    }

    /**
     * Toggles clickability on the three tappable rows, so their click listeners in onClick only
     * fire in edit mode.
     */
    private void setEditable(boolean editable){
        headerLayout.setClickable(editable);
        genderLayout.setClickable(editable);
        birthdayLayout.setClickable(editable);
        nameEdit.setFocusable(editable);
        nameEdit.setFocusableInTouchMode(editable);
        if (!editable){
            moreIcon.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            nameEdit.clearFocus();
        }else {
            moreIcon.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            nameEdit.requestFocus();
            // Puts the cursor after the last character, e.g. a name of "Ann" has length 3, so the
            // selection is set to index 3.
            nameEdit.setSelection(nameEdit.getText().toString().length());
        }
    }

    @Override
    public void onClickTopBarRight(){
        super.onClickTopBarRight();
        // birthday and genderCode start from the loaded profile and are replaced by what the
        // pickers return in this session.
        name=nameEdit.getText().toString();
        // An empty name blocks submission and only shows a toast; nothing is sent.
        if (TextUtils.isEmpty(name)){
            showLongToastRes(R.string.input_name);
        }else {
            Profile newProfile= new Profile();
            newProfile.setBirthday(birthday);
            newProfile.setGender(genderCode);
            newProfile.setName(name);
            // The avatar is not part of this request; it is uploaded separately by
            // uploadHeadImage.
            presenter.modifyShopkeeperProfile(MNJApplication.getId(),newProfile);
        }
    }

    @Override
    protected void initData() {
        // Routes taps from these views to onClick below; the three rows only respond once
        // setEditable(true) has made them clickable.
        genderLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(this);
        // Starts in read mode, so fields stay locked until the save button is pressed once.
        showReadMode();
    }

    private void showAvatarPicker() {
        new BottomDialog(host).setTopButton(host.getString(R.string.caputre), new BottomDialog.OnBtnClickListener() {
            @Override
            public void onClick(BottomDialog dialog) {
                dialog.dismiss();
                try {
                    ImagePickerHelper pickerHelper = new ImagePickerHelper();
                    // Makes sure the app's photo directory exists before a path inside it is
                    // handed to the camera.
                    File localFile = FileUtils.getDir(MNJBaseApplication.getInstance(),"photo");
                    if (!localFile.exists()) {
                        localFile.mkdirs();
                    }
                    String localFilePath= FileUtils.generatePhotoPath();
                    // Stored in the field because the camera result arrives later in
                    // onActivityResult, and handleCameraResult reads this file from there.
                    photoFile= new File(localFilePath);
                    pickerHelper.startCapture(ShopOwnerProfileActivity.this, localFilePath);
                } catch (Exception e) {
                    // Any failure while preparing the capture is only logged, so no camera opens
                    // and the dialog is already gone.
                    Log.e("BottomDialog", e.getMessage());
                }
            }
        }).setBottomButton(host.getString(R.string.album), new BottomDialog.OnBtnClickListener() {
            @Override
            public void onClick(BottomDialog dialog) {
                dialog.dismiss();
                // 9162 is the same request code that onActivityResult handles for album picks.
                ImageCropper.pickImage(host, 9162);
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_header1:
                showAvatarPicker();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // In edit mode, the save button submits first; toggleEditMode then switches to the
                // other mode, so one tap either enters edit mode or submits and locks the fields.
                if (EDIT_MODE.equals(currentMode)){
                    onClickTopBarRight();
                }
                toggleEditMode();
                break;
            case R.id.rl_gender:
                // Clearing focus hides the keyboard through the focus listener before the picker
                // screen opens.
                nameEdit.clearFocus();
                ActivityNavigator.startForResult(host,ChooseGenderActivity.class,REQUEST_GENDER);
                host.overridePendingTransition(R.anim.bottom_in, 0);
                break;
            case R.id.rl_birthday:
                nameEdit.clearFocus();
                ActivityNavigator.startForResult(host,DatePickerActivity.class,REQUEST_BIRTHDAY);
                host.overridePendingTransition(R.anim.bottom_in, 0);
                break;
        }
    }

    /**
     * Besides the mode flag, it switches the button label between the save and modify texts and
     * calls setEditable to match.
     */
    private void toggleEditMode(){
        switch (currentMode){
            case SHOW_MODE:
                currentMode=EDIT_MODE;
                saveButton.setText("保存");
                setEditable(true);
                break;
            case EDIT_MODE:
                currentMode=SHOW_MODE;
                saveButton.setText("修改");
                setEditable(false);
                break;
        }
    }

    @Override
    public void setResultData(String method, Object o) {
        if (o!=null){
            // Results are told apart by the method name, compared without regard to case; results
            // that are null are ignored entirely.
            if (method.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString())){
                Profile profile= (Profile) o;
                int w=headImage.getWidth();
                int h=headImage.getHeight();
                // Asks for an avatar URL sized to the image view's current width and height.
                String headurl= ImageUrlUtils.getResizedUrl(profile.getAvatar(),w,h);
                // The add-photo hint is shown only when the profile has no avatar.
                if (profile.getAvatar()==null){
                    addPhotoTip.setVisibility(View.VISIBLE);
                }else {
                    addPhotoTip.setVisibility(View.GONE);
                }
                loadHeadImage(headurl);
                int intGender=profile.getGender();
                // Copied into fields so a submit without touching the pickers sends back the
                // loaded gender and birthday unchanged.
                genderCode=intGender;
                birthday=profile.getBirthday();
                // An empty or null birthday shows the choose-date prompt instead of a value.
                if (TextUtils.isEmpty(profile.getBirthday())){
                    birthdayView.setText(R.string.choose_date);
                }else{
                    birthdayView.setText(profile.getBirthday());
                }
                nameEdit.setText(profile.getName());
                if (intGender==0){
                    genderView.setText(R.string.boy);
                }else{
                    genderView.setText(R.string.girl);
                }
            }else if (method.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.modifyShopkeeperProfile.toString())){
                // Confirms a successful update with a one-button dialog that only dismisses
                // itself.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.CONFIRM).setContentText("修改好啦").hideTitleBar().setNoButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                // Restores the modify label, matching the text toggleEditMode gives the button in
                // show mode.
                saveButton.setText("修改");
            }
            // Runs after every result that is not null, whether it is the profile load or the
            // update confirmation.
            setupNameListeners();
        }
    }

    /**
     * Hides the underline below the name field while it has text and shows it when the text is
     * empty.
     */
    private void setupNameListeners(){
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    underNameLine.setVisibility(View.VISIBLE);
                }else{
                    underNameLine.setVisibility(View.GONE);
                }
            }
        });
        // Replaces the activity's own focus listener set in initData, with the same show and hide
        // keyboard behaviour.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ActivityUtils.showKeyboard(nameEdit);
                }else{
                    ActivityUtils.hideKeyboard(nameEdit);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, whatever mode it is in.
        ActivityUtils.hideKeyboard(nameEdit);
    }

    private void loadHeadImage(String headurl){
        //将生成模糊背景的操作放在Picasso的Callback里
        PicassoManager.from(getContext()).load(headurl).fit().centerCrop().placeholder(R.drawable.ic_head_photo).error(R.drawable.ic_head_photo).fit().tag(getContext()).into(headImage,new Callback() {
            @Override
            public void onSuccess() {
                // Reads back the bitmap Picasso just placed in the head image, which assumes the
                // drawable is a BitmapDrawable.
                Bitmap bm= ((BitmapDrawable)(headImage.getDrawable())).getBitmap();
                // Blurs that bitmap with radius 5 to make the header background, so the background
                // only changes after the avatar has loaded.
                Bitmap bitmap= StackBlur.blur(host,bm,5);
                headerBackground.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is Activity.RESULT_CANCELED, so cancelled pickers, camera and crop
        // leave everything unchanged.
        if (resultCode!=0){
            switch (requestCode){
                case REQUEST_BIRTHDAY:
                    handleBirthdayResult(data);
                    break;
                case REQUEST_GENDER:
                    handleGenderResult(data);
                    break;
                //相机
                case 11:
                    handleCameraResult();
                    break;
                //相册
                case 9162:
                    // A fresh file is generated as the crop target, and the picked image's Uri
                    // from the intent is the crop source.
                    photoFile =new File(FileUtils.generatePhotoPath());
                    cropImage(data.getData(), Uri.fromFile( photoFile));
                    break;
                // Uploads whatever photoFile currently points to, as set by the camera or album
                // branch before.
                case 6709:
                    uploadHeadImage();
                    break;
            }
        }
    }
    private void handleBirthdayResult(Intent data) {
        if (data != null) {
            // Both the field sent on submit and the visible text take the picker's string as-is.
            birthday = data.getStringExtra("birthday");
            birthdayView.setText(birthday);
        }
    }

    private void handleGenderResult(Intent data) {
        if (data != null) {
            gender = data.getStringExtra("gender");
            // Maps the picker's label back to the code: the male label becomes 0 and any other
            // label becomes 1, mirroring how setResultData shows codes.
            if (gender.equals("男")){
                genderCode=0;
            }else{
                genderCode=1;
            }
            genderView.setText(gender);
        }
    }
    private void handleCameraResult( ) {
        // Compression runs on a background thread; the UI work is posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Compresses the captured photo and takes the new file path from the returned
                    // map under the "new_file" key.
                    String filePath = (String) ImageUtils.compressImage(photoFile.getAbsolutePath()).get("new_file");
                    photoFile =new File(filePath);
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The compressed file is both the source and the destination of the
                            // crop.
                            cropImage(Uri.fromFile( photoFile), Uri.fromFile( photoFile));
                        }
                    });
                } catch (Exception e) {
                    // On any failure, the user sees a short toast on the UI thread, the error is
                    // logged, and no crop starts.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(host, "图片处理失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("CAMERA_WITH_DATA", e.getMessage());
                }
            }
        }.start();
    }
    /**
     * Shows the new photo locally right away and refreshes the blurred header the same way
     * loadHeadImage does, then sends the file to the server.
     */
    private void uploadHeadImage(){
        PicassoManager.from(getContext()).load(photoFile).placeholder(R.drawable.ic_head_photo).fit().centerCrop().error(R.drawable.ic_head_photo).into(headImage,new Callback() {
            @Override
            public void onSuccess() {
                Bitmap bm= ((BitmapDrawable)(headImage.getDrawable())).getBitmap();
                Bitmap bitmap= StackBlur.blur(host,bm,5);
                headerBackground.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {

            }
        });
        //retrofit上传
        TypedFile typedFile=new TypedFile("image/png", photoFile);
        // Sent with the image/png type whatever format the file actually has, under the current
        // shopkeeper's id.
        presenter.uploadAvatar(MNJApplication.getId(), typedFile);
    }
    /**
     * Active only until setupNameListeners replaces it after the first presenter result.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            ActivityUtils.showKeyboard(nameEdit);
        }else{
            ActivityUtils.hideKeyboard(nameEdit);
        }
    }
}
