/*
 * Lets the user pick exactly three tags of one tag type, add custom tags, and return the picks as
 * JSON. Tags come from the server through getItemTags. preprocessData merges them with custom tags
 * cached locally under getStorageKey, dropping any cached tag whose name a server tag now uses.
 * Tags passed in through the "data" extra are matched against the loaded tags once, on the first
 * load, to seed selectedTags. The footer's add button opens an input dialog; a new tag from it is
 * saved to the cache and appended to the list.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.cache.CacheStore;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.BaseTypedTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择或者添加项目标签
 */
public class SelectTagActivity extends ShopKeeperBaseActivity {

    private ItemPresenter tagPresenter;
    /**
     * Tag type from the "id" extra, defaulting to 0; it is used both for the server request and in
     * the cache key.
     */
    private int type;

    /**
     * Custom tags kept in the local cache. It is rebuilt from the cache in preprocessData and
     * written back whenever it changes.
     */
    private List<BaseTypedTag> allTags = new ArrayList<BaseTypedTag>();
    /**
     * Tags passed in by the caller. It is emptied after the first match, so a reload does not add
     * them to selectedTags again.
     */
    private List<BaseTypedTag> preselectedTags = new ArrayList<BaseTypedTag>();
    /**
     * Currently checked tags. bindItem caps the list at three and saving requires three, so only
     * exactly three are ever returned.
     */
    private List<BaseTypedTag> selectedTags = new ArrayList<>();

    /**
     * Dialog for typing a tag name. With DialogStyle.INPUT it reuses dialog_confirm, hides the
     * confirm view and the title icon, and styles the edit field; any other style gets no extra
     * setup here.
     */
    private class MyCustomAlertDialog extends CustomAlertDialog {

        MyCustomAlertDialog(Context context, DialogStyle style) {
            super(context, null);
            if(style == DialogStyle.INPUT){
                setContentLayout(R.layout.dialog_confirm);
                findViewById(R.id.confirm).setVisibility(View.GONE);
                findViewById(R.id.title_iv).setVisibility(View.GONE);
                EditText editText = (EditText) findViewById(R.id.input_et);
                TextView titleTv = (TextView) findViewById(R.id.title_tv);
                LinearLayout titleBar = (LinearLayout) findViewById(R.id.title_bar_rl);
                titleBar.setBackgroundResource(R.color.white);
                setInputEditText(editText);
                titleTv.setTextSize(15);
                editText.setMinHeight(DensityUtils.dpToPx(getContext(), 80));
                int padding = DensityUtils.dpToPx(getContext(), 11);
                editText.setPadding(padding, padding, padding, padding);
                editText.setTextSize(13);
                editText.setGravity(Gravity.TOP | Gravity.LEFT);
                setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }

        /**
         * Routes the CharSequence yes-button setter to setupYesButton, which binds the click
         * directly to the R.id.yes view.
         */
        @Override
        public CustomAlertDialog setYesButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setupYesButton(text, listener);
        }

        /**
         * Sets the button text and, when a listener is given, calls it with this dialog and
         * R.id.yes as which. It never dismisses by itself, so the listener decides when the dialog
         * closes. With a null listener, no click handler is set here.
         */
        public MyCustomAlertDialog setupYesButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            ((TextView)findViewById(R.id.yes)).setText(text);
            if (listener != null) {
                findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(MyCustomAlertDialog.this, R.id.yes);
                    }
                });
            }
            return this;
        }
    }

    @Override
    protected void initParams() {
        tagPresenter = new ItemPresenter(this);
        type = getIntent().getIntExtra("id", 0);

        String preselectedString = getIntent().getStringExtra("data");
        // A missing or empty extra leaves preselectedTags empty, so nothing starts checked.
        if (!TextUtils.isEmpty(preselectedString)) {
            List typedTags = JsonUtils.parseJson(preselectedString, new TypeToken<List<BaseTypedTag>>() {
            });
            if (typedTags != null) {
                preselectedTags.addAll(typedTags);
            }
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("请选择标签");
        setTopBarRightText("确定");
    }

    @Override
    protected void onFixFooterReady(FrameLayout footer) {
        super.onFixFooterReady(footer);
        // With a non-null root, View.inflate attaches the layout to the footer and returns the
        // footer, so the lookup below searches the footer.
        View rootView = View.inflate(host, R.layout.activity_select_tag, footer);
        View addIcon = rootView.findViewById(R.id.iv_add);
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog dialog = new MyCustomAlertDialog(SelectTagActivity.this, CustomAlertDialog.DialogStyle.INPUT);
                // Final so that the yes-button listener below can read the typed text.
                final EditText input = dialog.getInputEditText();
                dialog.setTitleText("请输入标签名称").setHint("字数不能超过6个字").setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input only turns the hint red and leaves the dialog open. Every
                        // failed check below also returns without dismissing, so the user can
                        // correct the name.
                        if (TextUtils.isEmpty(input.getText())) {
                            input.setHint("请输入标签名称");
                            input.setHintTextColor(Color.RED);
                        } else {
                            String s = input.getText().toString();
                            // Example: a seven-character name is rejected, while six characters
                            // pass.
                            if (s.length() > 6) {
                                showLongToast("最多输入6个字");
                            } else {
                                BaseTypedTag newTag = new BaseTypedTag();
                                newTag.setName(s);

                                // Exact name match against everything listed, both server and
                                // cached tags; every adapter item must be a BaseTypedTag.
                                for (Object oldTag : createAdapter().getItems()) {
                                    if (TextUtils.equals(((BaseTypedTag) oldTag).getName(), s)) {
                                        showLongToast("该标签已存在，请勿重复添加");
                                        return;
                                    }
                                }
                                // The new tag goes into allTags and is saved at once, so
                                // preprocessData brings it back on the next load.
                                allTags.add(newTag);
                                CacheStore.saveDownloadCache(getStorageKey(), JsonUtils.toJson(allTags));
                                createAdapter().addItem(newTag);
                                // Scrolls to the last adapter position, bringing the end of the
                                // list, after the addition, into view.
                                getRecyclerView().getLayoutManager().scrollToPosition(createAdapter().getItemCount() - 1);
                                createAdapter().notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Loads the server tags for this type. Because canLoadMore returns false, this one request
        // fills the list.
        tagPresenter.getItemTags(type);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.adapter_promo_service_item, parent, false);
        return new ItemViewHolder(root);
    }

    // 合并本地缓存的自定义标签（去掉与服务端同名的），并按传入数据恢复已选标签
    @Override
    protected Object preprocessData(Object data) {
        // Data that is not a List passes through unchanged.
        if (data instanceof List) {
            // allTags is rebuilt from the cache on every load, so earlier additions survive only
            // through what was saved.
            allTags.clear();
            String cache = CacheStore.getFirstDownloadCache(getStorageKey());
            if (!TextUtils.isEmpty(cache)) {
                allTags.addAll(JsonUtils.fromJson(cache, new TypeToken<List<BaseTypedTag>>() {
                }));
            }
            int oldSize = allTags.size();
            List<BaseTypedTag> remoteTags = (List<BaseTypedTag>) data;
            // Example: the cache holds A and B and the server returns B and C. Cached B is
            // removed, the cache is rewritten as [A], and the list becomes B, C, A. The inner
            // break removes at most one cached tag per server tag and avoids the
            // ConcurrentModificationException a continued for-each would throw.
            for (BaseTypedTag nt : remoteTags) {
                for (BaseTypedTag ot : allTags) {
                    if (TextUtils.equals(nt.getName(), ot.getName())) {
                        allTags.remove(ot);
                        break;
                    }
                }
            }
            // The cache is rewritten only when some cached tag was removed.
            if (oldSize != allTags.size()) {
                CacheStore.saveDownloadCache(getStorageKey(), JsonUtils.toJson(allTags));
            }
            ((List) data).addAll(allTags);
            if (!preselectedTags.isEmpty()) {
                // The selected entries are the instances in the loaded list, matched by
                // containsTag. One preselected tag can therefore mark several loaded tags that
                // share its type or name.
                for (BaseTypedTag tags : (List<BaseTypedTag>) data) {
                    if (containsTag(preselectedTags, tags)) {
                        selectedTags.add(tags);
                    }
                }
                preselectedTags.clear();
            }
        }
        return data;
    }

    /**
     * Two tags match when both have the same non-empty getType(), or the same getName() (TextUtils.equals
     * treats two nulls as equal).
     */
    private boolean containsTag(List<BaseTypedTag> tags, BaseTypedTag tag) {
        for (BaseTypedTag toCheck : tags) {
            String type1 = toCheck.getType();
            String type2 = tag.getType();
            if (!TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2) && type1.equals(type2)) {
                return true;
            }
            if (TextUtils.equals(toCheck.getName(), tag.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The click handler captures this final local, so it acts on the tag bound at this time.
        final BaseTypedTag typedTag = (BaseTypedTag) holder.itemView.getTag(R.id.data);
        TextView tagTv = (TextView) ViewHelper.findView(holder.itemView, R.id.service_title);
        ImageView choosedIcon = (ImageView) ViewHelper.findView(holder.itemView, R.id.is_choose_service);
        tagTv.setText(typedTag.getName());
        // Because containsTag matches by type or name, a row shows checked when it matches any
        // selected tag, even if it is a different instance.
        choosedIcon.setImageResource(containsTag(selectedTags, typedTag) ? R.drawable.icon_s : R.drawable.icon_ds);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = containsTag(selectedTags, typedTag);
                // Example: with three tags checked, clicking a fourth only shows the toast, while
                // clicking a checked tag still removes it.
                if (!selected && selectedTags.size() >= 3){
                    showLongToast("最多选择三个标签哦");
                }else{
                    if (!selected) {
                        selectedTags.add(typedTag);
                    } else {
                        selectedTags.remove(typedTag);
                    }
                    createAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // With fewer than three selected, a toast appears and the screen stays open.
        if (selectedTags.size() < 3) {
            showLongToast("最少选择三个标签哦");
        } else {
            Intent data = new Intent();
            data.putExtra("data", JsonUtils.toJson(selectedTags));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    // 本地缓存自定义标签所用的键，按用户和标签类型区分
    private String getStorageKey() {
        // Built from the runtime class's simple name. Example: for this class, id 15 and type 2
        // give "SelectTagActivity_uid15_type2", so each type keeps its own cached custom tags.
        return "" + this.getClass().getSimpleName() + "_uid" + MNJApplication.getId() + "_type" + type;
    }

}
