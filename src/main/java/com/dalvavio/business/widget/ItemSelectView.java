/*
 * Selection row built on the input row: the value text becomes a tap target instead of a text
 * field. A tap either shows a warning, sends the host a download_init_value request with this
 * field and view, or opens a list dialog built from the field's helper text. The helper text is
 * parsed as a JSON array of [key, label] pairs. Picking one stores both in the field, shows the
 * label and reports the choice to the host when the context is a DataCallback. Subclasses
 * customise through getWarning, onDialogCreated and onOptionSelected.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.widget.CustomListDialog;
import com.dalvavio.support.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ItemSelectView extends ItemInputView implements ValueSetter<InputField> {

    private View nextIcon;

    public ItemSelectView(Context context) {
        super(context);
    }

    public ItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        nextIcon = findViewById(R.id.next_iv);
        // Detached so text written by set or onOptionSelected no longer flows back into the field.
        // Here the field changes only through setFirstValue.
        valueView.removeTextChangedListener(textWatcher);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemSelectView.this.onClick();
            }
        });
    }

    public void onClick() {

        //如果直接返回了信息就是提示警告
        String warning = getWarning();
        // A non-empty warning blocks both the host request and the options dialog.
        if (!TextUtils.isEmpty(warning)) {
            Toast.makeText(getContext(), warning, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(this.item.getHelperText())) {
            //触发某个类去初始化选项的内容
            notifyInitValue(this.item, this);
        } else {
            showOptionsDialog();
        }
    }

    /**
     * 返回不为空时作为警告提示
     */
    protected String getWarning() {
        // The default of null never blocks a tap.
        return null;
    }

    protected void notifyInitValue(InputField item, ItemSelectView view) {
        Context context = getContext();
        // Does nothing when the context is not a DataCallback.
        if (context instanceof DataCallback) {
            ((DataCallback) context).onResult2("download_init_value", new Object[]{item, view});
        }
    }

    protected void showOptionsDialog() {
        try {
            // Expects an array of arrays such as [["1","Yes"],["2","No"]]. Index 0 is the key and
            // index 1 the label, giving keys {"1","2"} and values {"Yes","No"}. Malformed JSON or
            // a short entry throws into the catch below.
            JSONArray options = new JSONArray(item.getHelperText());
            final String[] keys = new String[options.length()];
            final String[] values = new String[options.length()];
            // Holds the same labels as values, in the same order, so an adapter position indexes
            // keys and values directly.
            final List<String> adapterList = new ArrayList<>();

            for (int i = 0, len = options.length(); i < len; i++) {
                JSONArray option = options.getJSONArray(i);
                //所有key
                keys[i] = option.getString(0);
                //所有对应的文字
                values[i] = option.getString(1);
                //所有adapter的值
                adapterList.add(option.getString(1));
            }
            String title = item.getRemark();
            // A null remark becomes an empty title.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            // The anonymous subclass makes onDialogCreated run each time setContentLayout runs on
            // this dialog.
            new CustomListDialog(getContext()) {
                @Override
                public CustomListDialog setContentLayout(int layoutId) {
                    CustomListDialog dialog = super.setContentLayout(layoutId);
                    onDialogCreated(dialog);
                    return dialog;
                }
            }.setTitleText(title)
                    .setAdapter(new MnjBaseAdapter<String>(adapterList, R.layout.select_item) {
                        @Override
                        public void bindView(View view, String content, int id) {
                            TextView nameView = ViewHelper.findView(view, R.id.tv_name);
                            nameView.setText(content);
                            ImageView flagView = ViewHelper.findView(view, R.id.iv_flag);
                            String value = ItemSelectView.this.item.getValue();
                            // The check mark compares the field's stored value with each key, not
                            // with the label.
                            if (!TextUtils.isEmpty(value) && value.equals(keys[id])) {
                                flagView.setVisibility(VISIBLE);
                            } else {
                                flagView.setVisibility(INVISIBLE);
                            }
                        }
                    }).setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //选中的需要进行保存到item中
                    onOptionSelected(keys[position], values[position]);
                }
            }).show();


        } catch (Exception e) {
            // Any parsing or dialog failure is shown as a long toast with the exception text, so
            // the row does not crash.
            e.printStackTrace();
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empty hook for subclasses to adjust the list dialog.
     */
    protected void onDialogCreated(CustomListDialog dialog) {

    }

    @Override
    public void set(InputField item) {
        super.set(item);
        if (item.isTrimmed()) {
            // The arrow shows only for an editable field, and GONE frees its space otherwise.
            // nextIcon is used unchecked, so select layouts need next_iv.
            nextIcon.setVisibility(VISIBLE);
        } else {
            nextIcon.setVisibility(GONE);
        }
    }

    protected void onOptionSelected(String key, String value) {
        item.setFirstValue(key, value);//设置真实的值与显示的值

        valueView.setText(value);//设置显示值

        //发送新的key方便监测加载其他数据
        Context context = getContext();
        // The host receives key, label and field under onOptionSelect, after both the field and
        // the displayed text are updated.
        if (context instanceof DataCallback) {
            ((DataCallback) context).onResult2("onOptionSelect", new Object[]{key, value, item});
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_select;
    }
}
