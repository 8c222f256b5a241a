/*
 * Shows a list picker in a dimmed window, blurred behind, that is 80% as wide as the shorter
 * screen side, with a title row that can be hidden. The constructor installs the layout from
 * getLayoutResId, and setContentLayout caches the title text view, the list and the title
 * container. The adapter and click setters then work on that cached list, and tapping a row
 * dismisses the dialog before forwarding the click.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DensityUtils;

/**
 * List picker dialog with an optional title. It uses R from com.dalvavio.business, not com.dalvavio.support.
 */
public class CustomListDialog extends Dialog {
    private ListView listView;
    private TextView nameView;
    private View titleLayout;
    private boolean titleShown;
    /**
     * The no-title feature must be requested before setContentLayout adds content, as the platform
     * requires.
     */
    public CustomListDialog(Context context) {
        super(context, R.style.DialogTransparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentLayout(getLayoutResId());
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized and must not depend on them.
     */
    protected int getLayoutResId(){
        return R.layout.item_select_dialog;
    }

    public CustomListDialog setContentLayout(int layoutRes) {
        super.setContentView(layoutRes);
        nameView = (TextView)findViewById(R.id.tv_name);
        listView= (ListView) findViewById(android.R.id.list);
        titleLayout = findViewById(R.id.title_FL);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());
        Window window = this.getWindow();
        // 设置阴影透明度
        window.setDimAmount(0.5f);
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080x1920 screen this gives 1080 * 0.8 = 864 px.
        params.width = (int) ((width > height ? height : width) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = params.width;
        this.getWindow().setAttributes(lp);
        return this;
    }

    public CustomListDialog setTitleText(String title){
        if(nameView!=null){
            nameView.setText(title);
        }
        return this;
    }

    /**
     * Unlike the other setters this does no null check, so the layout must contain title_FL.
     */
    public CustomListDialog setTitleVisible(boolean visible){
        titleLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    public CustomListDialog setAdapter(ListAdapter adapter){
        if(listView!=null){
            listView.setAdapter(adapter);
            // More than four rows caps the list at 200dp so that it scrolls; four or fewer keep
            // the layout's own height.
            if(adapter.getCount()>4){
                ViewGroup.LayoutParams lp =   listView.getLayoutParams();
                lp.height = DensityUtils.dip2px(getContext(),200.0f);
                listView.setLayoutParams(lp);
            }
        }
        return this;
    }

    public CustomListDialog setItemClickListener(final AdapterView.OnItemClickListener listener) {
        if(listView!=null){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismisses first, so the dialog is already closing when the caller's listener
                    // runs.
                    CustomListDialog.this.dismiss();
                    listener.onItemClick(parent,view,position,id);
                }
            });
        }
        return this;
    }
}
