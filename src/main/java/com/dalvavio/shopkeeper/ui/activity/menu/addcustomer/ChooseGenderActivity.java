/*
 * Lets the user pick one of two genders and hands the choice back to the activity that started
 * this one. Tapping either row sets genderId to 1 or 2 and swaps the two image backgrounds, so the
 * two images differ from each other. The header's right-hand text acts as the submit button.
 * Submit refuses to finish while genderId is still 0 and otherwise returns the value as the
 * "genderId" extra.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.addcustomer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.BaseActivity;

public class ChooseGenderActivity extends BaseActivity {
    private TextView activity_header_common_title;
    private TextView activity_header_common_right_tv;

    private RelativeLayout activity_choose_gender_man_layout;
    private RelativeLayout activity_choose_gender_woman_layout;

    private ImageView activity_choose_gender_man;
    private ImageView activity_choose_gender_woman;

    /**
     * 0 means nothing has been tapped yet. The first layout's handler sets 1, the second's sets 2,
     * and submit checks for 0.
     */
    private int genderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_beauticians);

        findViewById(R.id.appointment_customer_info).setBackgroundColor(Color.parseColor("#fed400"));
        activity_header_common_title = (TextView) findViewById(R.id.appointment_beautician_amount);
        activity_header_common_title.setText("选择性别");

        activity_header_common_right_tv = (TextView) findViewById(R.id.beauticianValueTV);
        activity_header_common_right_tv.setText("提交");
        // The right header text is shown explicitly because it serves as the submit button wired
        // up below.
        activity_header_common_right_tv.setVisibility(View.VISIBLE);

        activity_choose_gender_man_layout = (RelativeLayout) findViewById(R.id.online_items_recycleView);
        activity_choose_gender_woman_layout = (RelativeLayout) findViewById(R.id.appointment_service_info);

        activity_choose_gender_man = (ImageView) findViewById(R.id.order_state_head);
        activity_choose_gender_woman = (ImageView) findViewById(R.id.selectedServiceIV);

        activity_choose_gender_man_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's image gets the first background and the other row's image gets
                // the second. The woman handler uses the same pair reversed, so after any tap the
                // two images show opposite backgrounds.
                activity_choose_gender_man.setBackgroundResource(2130838038);
                genderId = 1;
                activity_choose_gender_woman.setBackgroundResource(2130838037);
            }
        });

        activity_choose_gender_woman_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_choose_gender_woman.setBackgroundResource(2130838038);
                genderId = 2;
                activity_choose_gender_man.setBackgroundResource(2130838037);
            }
        });

        activity_header_common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting before any tap only shows a toast asking the user to choose a gender,
                // and the screen stays open.
                if (genderId == 0) {
                    Toast.makeText(ChooseGenderActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("genderId", genderId);
                    // -1 equals Activity.RESULT_OK, so the caller receives genderId 1 or 2 in
                    // onActivityResult. finish() then closes this screen at once.
                    setResult(-1, intent);
                    finish();
                }

            }
        });

    }
}
