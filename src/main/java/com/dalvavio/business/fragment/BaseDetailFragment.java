/*
 * Base for a detail screen that shows, creates or edits one record of type T as a list of typed
 * form rows in a RecyclerView. An id of 0 or no id in the arguments means a new record, which
 * starts in edit mode with a save button. Results arriving in setResultData store the record,
 * snapshot it in view mode, and rebuild rows from the subclass's buildItems. Top-bar clicks go
 * through onResult2, which switches to edit mode or checks the rows before calling the save hooks.
 * Photo rows report themselves with "capture", so later uploaded or picked images land in that
 * field's JSON value.
 */
package com.dalvavio.business.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.business.widget.ItemAvatarView;
import com.dalvavio.business.widget.ItemCameraView;
import com.dalvavio.business.widget.ItemDateView;
import com.dalvavio.business.widget.ItemInputView;
import com.dalvavio.business.widget.ItemNullDescLabelView;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.business.widget.ItemSwitchView;
import com.dalvavio.business.widget.ItemTextAreaView;
import com.dalvavio.business.widget.ItemTextView;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.support.bean.ActivityResult;
import com.dalvavio.support.bean.OnReceive;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.ui.widget.TouchInterceptor;
import com.dalvavio.support.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

/**
 * 可查看、新建和修改的详情页基类
 *
 * @param <T> 详情数据的类型
 */
@SuppressWarnings("rawtypes")
public abstract class BaseDetailFragment<T> extends MnjBaseFragment {

    /**
     * Holds the avatar row view most recently created; each new avatar holder overwrites it.
     */
    protected ItemAvatarView avatarView;
    /**
     * The field that last sent "capture"; the photo upload and the picker result both write to it.
     */
    protected InputField<T> currentItem;
    protected T data;
    public int itemId;
    protected int index;
    protected boolean editable;
    /**
     * JSON of data taken when a record loads in view mode; the back button compares against it.
     * For a new record it stays null, so any non-null data counts as changed.
     */
    protected String originalSnapshot;

    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.itemId = arguments.getInt("id", 0);
            this.index = arguments.getInt("index", 0);
        }
        // Missing id or id 0 gives edit mode; for example id 25 opens the record read-only.
        this.editable = itemId == 0;
    }

    public void onClickTopBarLeft() {
        // Asks before leaving only while editing and only when the serialized record differs from
        // the snapshot; otherwise the screen closes at once.
        if (editable && data != null && !JsonUtils.toJson(data).equals(originalSnapshot)) {
            new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("填写的内容还没有保存，是否退出?")
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setYesButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Loading is hidden before finishing so no indicator outlives the
                            // screen.
                            hideLoading();
                            activity.finish();
                        }
                    }).show();
        } else {
            hideLoading();
            activity.finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        refreshTopBarTitle();
    }

    /**
     * Chooses the label by whether the record exists, while updateTopBarTitleByMode below chooses
     * it by the current mode; after "Edit" only the latter shows save.
     */
    protected void refreshTopBarTitle() {
        if (itemId == 0) {
            ((MnjBaseActivity) activity).setTopBarRightText("保存");
        } else {
            ((MnjBaseActivity) activity).setTopBarRightText("修改");
        }
    }

    protected void updateTopBarTitleByMode() {
        if (this.editable) {
            ((MnjBaseActivity) activity).setTopBarRightText("保存");
        } else {
            ((MnjBaseActivity) activity).setTopBarRightText("修改");
        }
    }

    @Override
    public int getCustomItemViewType(int position) {
        // A row's InputField input type becomes its view type, so the numbers in createTypedHolder
        // must match the input types of the fields that buildItems returns.
        Object data = getAdapter().getItem(position);
        if (data instanceof InputField) {
            return ((InputField) data).getInputType();
        }
        return super.getCustomItemViewType(position);
    }

    @Override
    public ValueViewHolder createFooterHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_component_label, parent, false);
        return new ValueViewHolder(itemView);
    }

    @Override
    public ItemViewHolder createTypedHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        // Each known type gets its widget; any other type falls back to the base holder.
        if (viewType == 90) {
            holder = new ItemViewHolder(new ItemTextView(activity));
        } else if (viewType == 100) {
            holder = new ItemViewHolder(new ItemInputView(activity));
        } else if (viewType == 120) {
            holder = new ItemViewHolder(new ItemSelectView(activity));
        } else if (viewType == 150) {
            avatarView = new ItemAvatarView(activity);
            holder = new ItemViewHolder(avatarView);
        } else if (viewType == 140) {
            holder = new ItemViewHolder(new ItemTextAreaView(activity));
        } else if (viewType == 110) {
            holder = new ItemViewHolder(new ItemDateView(activity));
        } else if (viewType == 160) {
            holder = new ItemViewHolder(new ItemActivityView(activity));
        } else if (viewType == 170) {
            ItemCameraView view = new ItemCameraView(activity);
            // The camera row keeps a reference to this fragment.
            view.fragment = this;
            holder = new ItemViewHolder(view);
        } else if (viewType == 180) {
            holder = new ItemViewHolder(new ItemNullDescLabelView(activity));
        } else if (viewType == 230) {
            holder = new ItemViewHolder(new ItemSwitchView(activity));
        } else {
            holder = super.createTypedHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindItemWithPayload(RecyclerView.ViewHolder holder, int position, int pageIndex) {
        super.bindItemWithPayload(holder, position, pageIndex);
        // After the base bind, the row object stored on the view's R.id.data tag is pushed into
        // any view implementing ValueSetter.
        Object data = holder.itemView.getTag(R.id.data);
        if (holder.itemView instanceof ValueSetter) {
            ((ValueSetter) holder.itemView).set(data);
        }
    }

    @Override
    public void setResultData(String method, Object data) {
        super.setResultData(method, data);
        // A fresh touch interceptor is installed on every result, whatever its method.
        if (refreshLayout instanceof MnjSwipeRefreshLayout) {
            ((MnjSwipeRefreshLayout) refreshLayout).setOnInterceptTouchEvent(createInterceptListener());
        }
        // An image upload result is an Object array holding the field and the returned image
        // string.
        if (Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString().equals(method)) {
            dismissProgress();
            Object[] objects = (Object[]) data;
            InputField inputField = (InputField) objects[0];
            String image = (String) objects[1];
            try {
                JSONObject jsonObject = new JSONObject();
                String json = inputField.getValue();
                ArrayList strings = new ArrayList<String>();
                if (!TextUtils.isEmpty(json)) {
                    // The field's current value is read as a JSON list and the new image appended;
                    // for example ["a"] plus "b" gives key "image" with value ["a","b"]. Any
                    // exception along the way shows the failure toast instead.
                    strings = JsonUtils.fromJson(json, new TypeToken<ArrayList>() {
                    });
                }
                if (strings == null) {
                    strings = new ArrayList<String>();
                }
                strings.add(image);
                jsonObject.put("key", "image");
                jsonObject.put("value", JsonUtils.toJson(strings));
                inputField.setValue(jsonObject);
                getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                showToastLong("照片提交失败，请重试.");
            }
        }

        // Subclasses see every result here, image uploads included, before the record handling
        // below.
        onResultReceived(method, data);

        // The subclass decides which method carries the record; the cast to T is unchecked.
        if (showLoadingMessage(method)) {
            this.data = (T) data;
            // 对象的快照
            if (!editable) {
                // The snapshot is taken only in view mode, so switching to edit later compares
                // edits against the loaded record.
                this.originalSnapshot = JsonUtils.toJson(this.data);
            }
            reloadItems();
        }
    }

    @NonNull
    protected TouchInterceptor createInterceptListener() {
        return new TouchInterceptor() {

            @Override
            public boolean intercept(MotionEvent event) {
                // While editing, refresh is disabled and false is returned; in view mode refresh
                // is enabled and true is returned.
                boolean state = isEditable();
                refreshLayout.setEnabled(!state);
                return !state;
            }
        };
    }

    protected void reloadItems() {
        List items = buildItems(this.data);
        MultiTypeAdapter adapter = getAdapter();
        // Rows are fully replaced: clear, then add the newly built list.
        adapter.clearItems(false);
        adapter.addItems(items);
    }

    /**
     * 每次收到结果时调用，供子类处理
     *
     * @param method
     * @param data
     */
    public void onResultReceived(String method, Object data) {

    }

    /**
     * Builds the form rows for the given record; called on every record result.
     */
    protected abstract List buildItems(T data);

    /**
     * Returns true for the result method whose data is the record of type T.
     */
    protected abstract boolean showLoadingMessage(String method);

    @Override
    public boolean useSwipeRefresh() {
        // Pull-to-refresh is on, and with canLoadMore false the list never pages.
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * Sets the mode, relabels the button, copies the mode into every InputField's modified flag,
     * and redraws all rows.
     */
    protected void setEditable(boolean editState) {
        this.editable = editState;
        updateTopBarTitleByMode();

        MultiTypeAdapter adapter = getAdapter();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object item = adapter.getItem(i);
            if (item instanceof InputField) {
                ((InputField) item).setModified(editState);
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected boolean isEditable() {
        return this.editable;
    }

    public void onClickTopBarRight() {
        // A new record always saves, even if editable has been turned off.
        if (editable || itemId == 0) {
            onResult2("Save", null);
        } else {
            onResult2("Edit", null);
        }
    }

    @Override
    @OnReceive({"capture", "Edit", "Save", "onClickTopBarLeft", "onClickTopBarRight", "onPageSelected"})
    public void onResult2(String method, Object any) {
        super.onResult2(method, any);
        if ("capture".equals(method)) {
            currentItem = (InputField<T>) any;
        } else if ("Edit".equals(method)) {
            setEditable(true);
        } else if ("Save".equals(method)) {
            // Only rows whose isTrimmed() is true are checked. Depending on isRequired(), an empty
            // value stops the save with a "not filled" toast, and a non-empty value must pass
            // validate(). The first failure shows its message and returns before any hook runs.
            MultiTypeAdapter adapter = getAdapter();
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                Object item = adapter.getItem(i);
                if (item instanceof InputField && ((InputField) item).isTrimmed()) {
                    String value = ((InputField) item).getValue();
                    if (!((InputField) item).isRequired()) {
                        if (TextUtils.isEmpty(value)) {
                            showToastLong("[" + ((InputField) item).getDisplayName() + "]没有填写");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(value)) {
                        String error = ((InputField) item).validate();
                        if (!TextUtils.isEmpty(error)) {
                            showToastLong(error);
                            return;
                        }
                    }
                }
            }
            // onBeforeSave sees the record first; then id 0 calls onCreateSaved and any other id
            // calls onEditSaved.
            onBeforeSave(data);
            if (itemId == 0) {
                onCreateSaved();
            } else {
                onEditSaved();
            }
        } else if ("onClickTopBarLeft".equals(method)) {
            onClickTopBarLeft();
        } else if ("onClickTopBarRight".equals(method)) {
            onClickTopBarRight();
        } else if ("onPageSelected".equals(method)) {
            updateTopBarTitleByMode();
        }
    }

    /**
     * Hook for adjusting the record before saving; empty by default.
     */
    protected void onBeforeSave(T data) {

    }

    /**
     * Hook run when an existing record passes the checks; empty by default.
     */
    protected void onEditSaved() {

    }

    /**
     * Hook run when a new record passes the checks; empty by default.
     */
    protected void onCreateSaved() {

    }

    @ActivityResult(5412)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code, including those meant for the base
        // class.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 5412) {
                // The picked file list replaces the field's value instead of being appended to it,
                // unlike an upload result.
                ArrayList<String> resultFiles = data.getStringArrayListExtra("data");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", "image");
                    jsonObject.put("value", JsonUtils.toJson(resultFiles));
                    // Without a captured field the list is dropped, but rows are still redrawn.
                    if (currentItem != null) {
                        currentItem.setValue(jsonObject);
                    }
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getAdapter().notifyDataSetChanged();

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void handlePhotoFile(File photoFile) {
        RequestOptions params = new RequestOptions();
        // The captured field travels as the request extra, and the base loading indicator is off
        // because a progress dialog is shown instead.
        params.extra = currentItem;
        params.noLoading = true;
        params.failureHandler = new RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError error, RequestOptions requestParams) {
                dismissProgress();
                showToastLong("照片提交失败，请重试.");
                // The handler closes the dialog, shows the failure toast and returns true.
                return true;
            }
        };
        showProgress("照片提交中...");
        photoHelper.uploadImage(photoFile, params);
    }
}
