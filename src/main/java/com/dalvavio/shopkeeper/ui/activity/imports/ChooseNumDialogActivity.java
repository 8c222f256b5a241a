/*
 * Bottom-anchored dialog screen that lists the numbers 1 to num, taking num from the "num" extra.
 * Tapping a row returns that number as a string in the "data" extra with RESULT_OK.
 * populateNumbers relies on num set in initParams and on recyclerView found in initViews, so both
 * must be in place before it runs. The cancel and confirm buttons close the screen without setting
 * a result.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择数量弹出框
 */
public class ChooseNumDialogActivity extends ShopKeeperBaseActivity {

    private Button cancelButton;
    /**
     * Holds the labels "1" to num. It stays empty when num is 0 or the extra is missing, which
     * leaves the list blank.
     */
    private List<String> numbers = new ArrayList<>();
    private MnjBaseRecyclerView recyclerView;
    private Button confirmButton;
    private int num;

    @Override
    protected void initParams() {
        this.setContentView(R.layout.activity_choose_num);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        num = getIntent().getIntExtra("num",0);
    }

    private void populateNumbers()
    {
        // i + 1 is evaluated as integer addition before the string concatenation, so for num = 3
        // the list is "1", "2", "3".
        for (int i=0; i<num;i++){
            numbers.add(i + 1+"");
        }
        recyclerView.setCanLoadMore(false);
        recyclerView.setAdapter(new MultiTypeAdapter((ArrayList) numbers) {

            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                return new ItemViewHolder(LayoutInflater.from(ChooseNumDialogActivity.this.getContext()).inflate(R.layout.adapter_choose_num_item, parent, false));
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The label is read from the view's R.id.data tag rather than from numbers by
                // position.
                final String text = (String) holder.itemView.getTag(R.id.data);
                TextView num_tv = (TextView) ViewHelper.findView(holder.itemView, R.id.num_tv);
                num_tv.setText(text);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap returns the label, closes the screen and plays the bottom-out
                        // animation.
                        Intent intent = new Intent();
                        intent.putExtra("data", text);//保存选中的信息
                        setResult(RESULT_OK, intent);
                        finish();
                        host.overridePendingTransition(R.anim.bottom_out, 0);
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (MnjBaseRecyclerView) findView(R.id.rv_num);
        cancelButton = (Button) findView(R.id.btn_cancel);
        confirmButton = (Button) findView(R.id.btn_confirm);
        populateNumbers();
    }

    @Override
    protected void initData() {
        super.initData();
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Confirm and cancel both just close with the slide-out, leaving the result unset.
        switch (view.getId()){
            case R.id.btn_confirm:
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
            case R.id.btn_cancel:
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
        }
    }
}
