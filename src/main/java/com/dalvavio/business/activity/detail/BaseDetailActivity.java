/*
 * Base for form-style detail screens over an entity T. The entity is turned into items by the
 * subclass's buildItems and shown in a MultiTypeAdapter, where each InputField's input type
 * selects the widget that draws it. An "id" extra of 0 means a new entity. The right top-bar
 * button toggles between Edit and Save. Save checks every validated InputField, then calls
 * beforeSave and either onCreate or onUpdate. Server results arrive in setResultData: types
 * accepted by isDataResult replace bean and rebuild the items, and image uploads append their URL
 * to the pending image field. Leaving while creating or editing with changes asks for
 * confirmation.
 */
package com.dalvavio.business.activity.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.business.widget.ItemAddView;
import com.dalvavio.business.widget.ItemAvatarView;
import com.dalvavio.business.widget.ItemCameraView;
import com.dalvavio.business.widget.ItemDateView;
import com.dalvavio.business.widget.ItemDateViewExt;
import com.dalvavio.business.widget.ItemInputView;
import com.dalvavio.business.widget.ItemInputViewExt;
import com.dalvavio.business.widget.ItemNullDescLabelView;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.business.widget.ItemSwitchView;
import com.dalvavio.business.widget.ItemTextAreaView;
import com.dalvavio.business.widget.ItemTextAreaViewExt;
import com.dalvavio.business.widget.ItemTextView;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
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
 * 可编辑，可不编辑的基础类.
 */
public abstract class BaseDetailActivity<T> extends BusinessBaseActivity {
    protected T bean;
    protected int entityId;
    protected ItemAvatarView avatarView;
    /**
     * True for a new entity, and also while an existing one is being edited, since setEditing
     * writes it.
     */
    protected boolean isCreating;
    /**
     * JSON snapshot of bean, taken only when data loads outside creating/editing. It stays null
     * for a new entity, so any non-null bean counts as changed there.
     */
    protected String originalJson;
    /**
     * 待拍照填充的条目.
     */
    protected InputField<T> pendingImageItem;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        entityId = getIntent().getIntExtra("id", 0);
        // Decides create versus update; the Save path later checks entityId again rather than this
        // flag.
        isCreating = entityId == 0;
    }

    @Override
    public void onClickTopBarLeft() {
        //编辑中且内容有改动时, 先确认是否放弃
        if (isCreating && bean != null && !JsonUtils.toJson(bean).equals(originalJson)) {
            // "确定" calls the superclass back handling through BaseDetailActivity.super, so this
            // override is not re-entered and the prompt does not repeat.
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText(getDiscardMessage())
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseDetailActivity.super.onClickTopBarLeft();
                        }
                    }).show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    @NonNull
    protected String getDiscardMessage() {
        return "填写的内容还没有保存，是否退出?";
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (entityId == 0) {
            setTopBarRightText("保存");
        } else {
            setTopBarRightText("修改");
        }
    }

    @Override
    public int getViewType(int position) {
        // InputField items supply their own input type as the view type; anything else falls back
        // to the superclass.
        Object item = createAdapter().getItem(position);
        if (item instanceof InputField) {
            return ((InputField) item).getInputType();
        }
        return super.getViewType(position);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_component_label, parent, false);
        return new ValueViewHolder(view);
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        // Each known view type code maps to one item widget; codes not listed here are built by
        // the superclass.
        if (viewType == 90) {
            holder = new ItemViewHolder(new ItemTextView(host));
        } else if (viewType == 100) {
            holder = new ItemViewHolder(new ItemInputView(host));
        } else if (viewType == 102400) {
            holder = new ItemViewHolder(new ItemInputViewExt(host));
        } else if (viewType == 120) {
            holder = new ItemViewHolder(new ItemSelectView(host));
        } else if (viewType == 150) {
            // Only the most recently created avatar holder is kept in avatarView.
            avatarView = new ItemAvatarView(host) {
                @Override
                protected int getDefaultHeadImage(InputField item) {
                    // A result of -1 keeps the widget's default head image; any other value is
                    // returned as the image to use.
                    int customType = BaseDetailActivity.this.getItemCustomType(item);
                    return customType == -1 ? super.getDefaultHeadImage(item) : customType;
                }
            };
            holder = new ItemViewHolder(avatarView);
        } else if (viewType == 140) {
            holder = new ItemViewHolder(new ItemTextAreaView(host));
        } else if (viewType == 143360) {
            holder = new ItemViewHolder(new ItemTextAreaViewExt(host));
        } else if (viewType == 110) {
            holder = new ItemViewHolder(new ItemDateView(host));
        } else if (viewType == 112640) {
            holder = new ItemViewHolder(new ItemDateViewExt(host));
        } else if (viewType == 160) {
            holder = new ItemViewHolder(new ItemActivityView(host));
        } else if (viewType == 170) {
            holder = new ItemViewHolder(new ItemCameraView(host));
        } else if (viewType == 180) {
            holder = new ItemViewHolder(new ItemNullDescLabelView(host));
        } else if (viewType == 210) {
            holder = new ItemViewHolder(new ItemAddView(host));
        } else if (viewType == 220) {
            View view = layoutInflater.inflate(R.layout.item_component_tag_flow, null);
            holder = new ItemViewHolder(view);
        } else if (viewType == 230) {
            holder = new ItemViewHolder(new ItemSwitchView(host));
        } else if (viewType == 194560) {
            View view = layoutInflater.inflate(R.layout.item_component_activity_tag_flow, null);
            holder = new ItemViewHolder(view);
        } else
            holder = super.createViewHolderByType(parent, viewType);

        return holder;
    }

    /**
     * Hook for the avatar image; the default -1 means no override.
     */
    protected int getItemCustomType(InputField item) {
        return -1;
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemPayload(holder, position, viewType);
        // Whatever the superclass stored under the R.id.data tag is pushed into views that
        // implement ValueSetter.
        Object data = holder.itemView.getTag(R.id.data);
        if (holder.itemView instanceof ValueSetter) {
            ((ValueSetter) holder.itemView).set(data);
        }
    }

    @Override
    public void setResultData(String type, Object data) {
        super.setResultData(type, data);
        // Every result, of any type, reinstalls the touch interceptor on the refresh layout.
        if (swipeRefresh instanceof MnjSwipeRefreshLayout) {
            MnjSwipeRefreshLayout m = (MnjSwipeRefreshLayout) swipeRefresh;
            TouchInterceptor t = createTouchInterceptor();
            m.setOnInterceptTouchEvent(t);
        }
        // The payload here is an Object[] holding the target InputField and then the uploaded URL.
        if (Constants.REQUEST_TYPE.SUBMIT_IMAGE.toString().equals(type)) {
            dismissLoadingDialog();
            Object[] objects = (Object[]) data;
            InputField item = (InputField) objects[0];
            String url = (String) objects[1];

            try {
                JSONObject jsonObject = new JSONObject();
                String oldValue = item.getValue();
                ArrayList value = new ArrayList();

                // The existing value is read as a JSON array and the new URL is appended. For
                // example, an old value of ["a"] plus URL "b" becomes
                // {"key":"image","value":"[\"a\",\"b\"]"}, where the list is stored as a JSON
                // string.
                if (!TextUtils.isEmpty(oldValue)) {
                    value = JsonUtils.fromJson(oldValue,
                            new TypeToken<ArrayList>() {
                            });
                }

                // Guards against parsing returning null, so add always has a list.
                if (value == null) {
                    value = new ArrayList();
                }

                value.add(url);

                jsonObject.put("key", "image");
                jsonObject.put("value", JsonUtils.toJson(value));

                item.setValue(jsonObject);
                // Any exception while building the JSON leaves the field unchanged and shows a
                // retry toast.
                createAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                showLongToast("照片提交失败，请重试.");
            }

        }

        // The hook sees every result type before the entity check below.
        onDataLoaded(type, data);
        if (isDataResult(type)) {
            bean = (T) data;
            // The snapshot is refreshed only when not creating or editing, so edits are compared
            // against the last loaded state.
            if (!isCreating) {
                originalJson = JsonUtils.toJson(bean);
            }
            refreshItems();
        }
    }

    /**
     * Rebuilds the list from bean: the adapter is emptied, then refilled with buildItems' output.
     */
    protected void refreshItems() {
        List t = buildItems(bean);
        MultiTypeAdapter adapter = createAdapter();
        adapter.clearItems(false);
        adapter.addItems(t);
    }

    protected abstract boolean isDataResult(String type);

    /**
     * 通过实体生成待展示的条目
     */
    protected abstract List buildItems(T t);

    public void onDataLoaded(String type, Object data) {
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * Switches between read and edit mode: updates the flag and button label, then marks each
     * InputField trimmed when editing, and redraws.
     */
    protected void setEditing(boolean isEditing) {
        this.isCreating = isEditing;
        if (isCreating) {
            setTopBarRightText("保存");
        } else {
            setTopBarRightText("修改");
        }
        MultiTypeAdapter t = createAdapter();
        int itemCount = t.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object item = t.getItem(i);
            if (item instanceof InputField) {
                InputField field = (InputField) item;
                field.setTrimmed(isEditing);
            }
        }
        t.notifyDataSetChanged();
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // A new entity always saves; an existing one saves only after Edit has switched it into
        // editing.
        if (isCreating || entityId == 0) {
            onResult2("Save", null);
        } else {
            onResult2("Edit", null);
        }
    }

    @Override
    public void onResult2(String type, Object data) {
        super.onResult2(type, data);
        if ("capture".equals(type)) {
            pendingImageItem = (InputField) data;
        } else if ("Edit".equals(type)) {
            setEditing(true);
        } else if ("Save".equals(type)) {
            // beforeSave runs only after every check passes. entityId, not isCreating, chooses
            // between onCreate and onUpdate.
            if (isAllValid()) {
                beforeSave(bean);
                if (entityId == 0) {
                    onCreate();
                } else {
                    onUpdate();
                }
            }
        }
    }

    /**
     * Only fields whose isValidated() is true are checked. The first failure stops the loop, so at
     * most one message is shown.
     */
    public boolean isAllValid() {
        MultiTypeAdapter t = createAdapter();
        int itemCount = t.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object item = t.getItem(i);
            if (item instanceof InputField) {
                InputField f = (InputField) item;
                if (f.isValidated()) {
                    if (validateItem(f)) {
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /**
     * Returns true when the field fails, after showing a toast. An empty value fails here when
     * isRequired() is false. A non-empty value fails when validate() returns a non-empty message.
     */
    protected boolean validateItem(InputField f) {
        String value = f.getValue();
        if (!f.isRequired() && TextUtils.isEmpty(value)) {
            showLongToast("[" + f.getDisplayName() + "]" + "没有填写");
            return true;
        }

        if (!TextUtils.isEmpty(value)) {
            String v = f.validate();
            if (!TextUtils.isEmpty(v)) {
                showLongToast(v);
                return true;
            }
        }
        return false;
    }

    protected void beforeSave(T bean) {
    }

    protected void onUpdate() {
    }

    protected void onCreate() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is dropped before any branch, including the superclass handling.
        if (resultCode == RESULT_CANCELED) return;
        // Uploads cameraFile with pendingImageItem carried as the request's extra. On failure the
        // loading dialog closes and a retry toast appears.
        if (requestCode == 6709) {
            RequestOptions param = new RequestOptions();
            param.extra = pendingImageItem;
            param.failureHandler = new RequestOptions.FailureHandler() {
                @Override
                public boolean handle(RetrofitError error, RequestOptions params) {
                    dismissLoadingDialog();
                    showLongToast("照片提交失败，请重试.");
                    return true;
                }
            };
            showLoadingDialog("照片提交中...");
            fileHandler.uploadImage(cameraFile, param);
        } else if (requestCode == 5412) {
            // The picker returns the full list, which replaces the field's value rather than
            // appending to it.
            ArrayList<String> pics = data.getStringArrayListExtra("data");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", "image");
                jsonObject.put("value", JsonUtils.toJson(pics));
                // Without a pending field the chosen images are not stored; only the list redraws.
                if (pendingImageItem != null)
                    pendingImageItem.setValue(jsonObject);
                createAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            createAdapter().notifyDataSetChanged();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void handleFile(File cameraFile) {
        RequestOptions param = new RequestOptions();
        param.extra = pendingImageItem;
        param.failureHandler = new RequestOptions.FailureHandler() {
            @Override
            public boolean handle(RetrofitError error, RequestOptions params) {
                dismissLoadingDialog();
                showLongToast("照片提交失败，请重试.");
                return true;
            }
        };
        showLoadingDialog("照片提交中...");
        fileHandler.uploadImage(cameraFile, param);
    }

    @NonNull
    protected TouchInterceptor createTouchInterceptor() {
        return new TouchInterceptor() {
            @Override
            public boolean intercept(MotionEvent ev) {
                boolean intercept = isEditing();
                swipeRefresh.setEnabled(!intercept);
                return !intercept;
            }
        };
    }

    /**
     * Defaults to isCreating. It decides whether the refresh layout is disabled in the touch
     * interceptor.
     */
    protected boolean isEditing() {
        return isCreating;
    }
}
