/*
 * A header view for a client: avatar, editable name, title, save or edit button, gender icon,
 * occupation and age. The constructors inflate the layout and wire the clicks. set then binds an
 * InputField, keeps it in detail, and fills every view from its getters. Name edits are written
 * back into that field as a JSON object. The top-bar button sends "Save" or "Edit" to the host.
 * Subclasses can change the layout, the extra views, the default avatar and the image callback
 * through the protected hooks.
 */
package com.dalvavio.business.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 类描述：客户头像、姓名及基本信息的头部项
 */

public class ItemAvatarView extends FrameLayout implements ValueSetter<InputField> {

    protected ImageView blurBg;
    protected ImageView headImage;
    protected int avatarSize;
    private ImageView genderIcon;
    private TextView ageText;
    private TextView occupationText;
    private TextView titleText;
    private TextView saveText;
    private EditText nameEdit;
    private InputField detail;
    private TextView descText;
    private View bottomLine;

    public ItemAvatarView(Context context) {
        super(context);
       initViews();
    }

    public ItemAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor. The listeners read detail, which is null until set runs, so
     * taps before binding fail; the name watcher catches and prints its own failure.
     */
    private void initViews(){
        View view = View.inflate(getContext(), getComponentLayout(), this);
        ViewHelper.findView(view,R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof  Activity) {
                    ((MnjBaseActivity)context).onClickTopBarLeft();
                }
            }
        });
        titleText = (TextView)ViewHelper.findView(view,R.id.tv_title);
        saveText =(TextView) ViewHelper.findView(view,R.id.tv_save);
        saveText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopBarRight();
            }
        });

        headImage = (ImageView) ViewHelper.findView(this, R.id.iv_head_image);
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an editable field reacts. The picker is opened with 1, 1 as its two size
                // arguments, then "capture" is reported with this field, both on the same
                // MnjBaseActivity.
                if (detail.isTrimmed()) {
                    Context context = getContext();
                    if (context instanceof MnjBaseActivity) {
                        ((MnjBaseActivity) context).showPhotoPicker(1, 1);
                        ((MnjBaseActivity) context).onResult2("capture",detail);
                    }
                }
            }
        });

        nameEdit = (EditText) ViewHelper.findView(this, R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit replaces the field's value with {"value": text, "key": "name"}.
            // nameEdit.setText in set also fires this, after detail has been assigned, so binding
            // writes the shown name back into the field.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("value", s.toString());
                    data.put("key", "name");
                    detail.setValue(data);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Converts 96 dp to pixels. set uses it as both sides of the resized avatar URL.
        avatarSize = DensityUtils.dp2px(getContext(), 96);

        initExtraViews();
    }

    /**
     * Subclasses may override this to find other views. set checks each of these fields for null
     * before use.
     */
    protected void initExtraViews(){
        descText = (TextView) ViewHelper.findView(this,R.id.tv_desc);
        bottomLine = ViewHelper.findView(this,R.id.v_bottom_line);
        blurBg = (ImageView)ViewHelper.findView(this, R.id.iv_blur_bg);
        genderIcon =  (ImageView)ViewHelper.findView(this, R.id.iv_gender);
        ageText = (TextView)ViewHelper.findView(this, R.id.customer_age);
        occupationText = (TextView)ViewHelper.findView(this, R.id.customer_occupation);
    }

    protected int getComponentLayout(){
        return R.layout.item_component_avatar;
    }

    /**
     * A special-input or editable field is validated, and on success "Save" is sent with a null
     * payload. Otherwise the header is read-only and "Edit" is sent. Nothing happens when the
     * context is not a DataCallback.
     */
    public void onClickTopBarRight(){
        Context context = getContext();
        if (context instanceof DataCallback) {
            if ((detail.isSpecialInput() || detail.isTrimmed())) {
                String error = detail.validate();
                if (!TextUtils.isEmpty(error)) {
                    ((MnjBaseActivity) getContext()).showLongToast(error);
                } else {
                    ((DataCallback) context).onResult2("Save", null);
                }
            } else {
                //点击修改按钮
                ((DataCallback)context).onResult2("Edit",null);
            }
        }
    }

    @Override
    public void set(InputField detail) {
        // Kept for the click listeners and the name watcher, which all act on the field most
        // recently bound.
        this.detail = detail;
        if (detail.isSpecialInput()) {
            titleText.setText("添加客户");
        } else {
            titleText.setText(detail.getName());
        }
        String url = detail.getDescription();
        String nameStr = detail.getValue();
        nameEdit.setText(nameStr);
        // A plain read-only field hides the bottom line and clears the hint. An editable field or
        // a special input shows both.
        if (!detail.isTrimmed() && !detail.isSpecialInput()) {
            if (bottomLine != null) {
                bottomLine.setVisibility(View.GONE);
            }
            nameEdit.setHint("");
        } else {
            nameEdit.setHint("请输入客户姓名");
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
        // The helper text carries the gender code. "0" shows the male icon, "1" the female icon,
        // and anything else, including null, hides it.
        String genderStr = detail.getHelperText();
        if (genderIcon != null) {
            if ("0".equals(genderStr)){
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_male);
            } else if ("1".equals(genderStr)){
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_female);
            } else {
                genderIcon.setVisibility(View.GONE);
            }

        }
        if (occupationText != null) {
            // The payload must be a String here, or the cast throws.
            String occupation = (String) detail.getPayload();
            if (TextUtils.isEmpty(occupation)){
                occupationText.setVisibility(INVISIBLE);
            } else {
                occupationText.setVisibility(VISIBLE);
                occupationText.setText(occupation);
            }
        }

        if (ageText != null) {
            String birthday = detail.getHint();
            // The age takes the first four characters as the year, less one while the birthday
            // (month and day, which the date format always holds) is still ahead this year.
            if (!TextUtils.isEmpty(birthday) && DateUtil.isDateFormat(birthday)){
                ageText.setVisibility(VISIBLE);
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                String birthdayYear = birthday.substring(0,4);
                // Example: a year difference of 34, with today giving 3*100+10=310 and the
                // birthday's month and day giving 6*100+15=615. Since 310 < 615 the shown age is
                // 33.
                int age = year - NumberUtils.parseInt(birthdayYear);
                String[] parts = birthday.split("-");
                if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
                        < NumberUtils.parseInt(parts[1]) * 100 + NumberUtils.parseInt(parts[2])) {
                    age--;
                }
                ageText.setText(age+"岁");
            } else {
                ageText.setVisibility(INVISIBLE);
            }
        }

       // A display width of 10 hides the save button but keeps its space. Otherwise the label
       // matches the action onClickTopBarRight will take: "保存" when it saves, "修改" when it
       // switches to edit.
       if (detail.getDisplayWidth() == 10){
            saveText.setVisibility(View.INVISIBLE);
        }
        else {
            saveText.setVisibility(View.VISIBLE);
            if (detail.isSpecialInput() || detail.isTrimmed()) {
                saveText.setText("保存");
            } else {
                saveText.setText("修改");
            }
        }
        // Only an editable field lets the name be typed. A special input alone leaves nameEdit
        // disabled.
        if (detail.isTrimmed()){
            nameEdit.setEnabled(true);
        } else{
            nameEdit.setEnabled(false);
        }

        // The description text shows only when there is no avatar URL and the field is editable or
        // a special input; in every other case it is hidden.
        if (descText != null){
            descText.setVisibility(GONE);
            if (TextUtils.isEmpty(url) && (detail.isTrimmed() || detail.isSpecialInput())) {
                descText.setVisibility(VISIBLE);
            }
        }
        // The field's description holds the avatar URL, which is resized to a square of avatarSize
        // pixels.
        url = ImageUrlUtils.getResizedUrl(url,avatarSize,avatarSize);
        int defaultHeadImage = getDefaultHeadImage(this.detail);
        // The default head image serves as both placeholder and error image. Tagging by context
        // groups these requests in Picasso so they can be paused or cancelled together.
        PicassoManager.from(getContext())
                .load(url)
                .placeholder(defaultHeadImage)
                .error(defaultHeadImage)
                .fit()
                .tag(getContext())
                .into(headImage, getCallback());
    }

    /**
     * A hook for subclasses to choose a default avatar per field; the base always returns the
     * generic head photo.
     */
    protected int getDefaultHeadImage(InputField detail){
        return R.drawable.ic_head_photo;
    }

    /**
     * A hook for a Picasso load callback; the base returns null, so no callback is attached.
     */
    @Nullable
    protected com.squareup.picasso.Callback getCallback(){
        return null;
    }
}
