/*
 * Single-select customer search screen. Tapping a result's detail returns that customer as JSON
 * under "data" with RESULT_OK and closes the screen. The header replaces the base top bar with a
 * search box, a cancel label that closes without a result, and a hint layout shown only while the
 * box is empty and unfocused. Text changes in the box schedule a delayed search through the base
 * handler. The is_chat_show extra decides whether each row keeps its chat button.
 */
package com.dalvavio.business.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.customer.BaseCustomerSearchActivity;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CustomerItem;

public class CommonSingleCustomerSearchActivity extends BaseCustomerSearchActivity {


    private boolean showChat;

    @Override
    protected void initViews() {
        super.initViews();
        topBar.setVisibility(View.GONE);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Defaults to false, so rows hide chat unless the caller asks for it.
        showChat = getIntent().getBooleanExtra("is_chat_show", false);
    }

    @Override
    protected void onDetailClicked(CustomerItem customer) {
        // CustomerListActivity parses this JSON back into a CustomerItem for its single-select
        // result.
        String data = JsonUtils.toJson(customer);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onChat(String roomId, CustomerItem customer) {
        // Do nothing.
    }


    @Override
    protected void onFixHeaderReady(FrameLayout container) {
        View view = View.inflate(getContext(), R.layout.adapter_search_item_black_bg, container);
        hintLayout = (LinearLayout) view.findViewById(R.id.ll_hint);
        keyWordEditText = (EditText) view.findViewById(R.id.key_word_et);
        TextView cancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives the activity default,
                // RESULT_CANCELED.
                finish();
            }
        });
        keyWordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    keyWordEditText.setGravity(Gravity.CENTER);
                } else {
                    keyWordEditText.setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pending messages are cleared first so only the latest text is searched once
                // searchDelay passes.
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(127, s.toString());
                handler.sendMessageDelayed(msg, searchDelay);

            }
        });

        keyWordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityUtils.showKeyboard(keyWordEditText);
                    hintLayout.setVisibility(View.GONE);
                } else {
                    // On blur the hint returns only if the box is empty, so typed text is never
                    // covered.
                    hintLayout.setVisibility(TextUtils.isEmpty(keyWordEditText.getText().toString()) ? View.VISIBLE : View.GONE);
                    ActivityUtils.hideKeyboard(keyWordEditText);
                }

            }
        });

        keyWordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus fires the focus listener, which hides the keyboard and restores
                // the hint when the box is empty.
                keyWordEditText.clearFocus();
                return false;
            }
        });

        // The cancel label's colour depends on the running app's package: grey for one package
        // value, white for the other, and the layout's own colour otherwise.
        String packageName = getPackageName();
        if (PackageName.PACKAGE_BEAUTICIAN.getValue().equals(packageName)) {
            cancelTV.setTextColor(Color.parseColor("#666666"));
        } else if (PackageName.PACKAGE_SHOPKEEPER.getValue().equals(packageName)) {
            cancelTV.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The base binding runs first; the chat view is then hidden on each row when showChat is
        // false.
        if (!showChat) ViewHelper.findView(holder.itemView, R.id.chat).setVisibility(View.GONE);
    }
}
