/*
 * About screen: initParams sets the layout, initViews fills the version and contact-year text and
 * routes taps on two rows to onClick, which opens MnjBaseWebViewActivity with a URL in the bundle.
 * The agreement link depends on the app_type string resource.
 */
package com.dalvavio.support.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;

public class AboutMnjActivity extends MnjBaseActivity {


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_about_mnj);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {

        setTopBarCenterText("关于示例");

        TextView version = (TextView) findView(R.id.tv_version);
        View introduction = findView(R.id.rl_introduction);
        View contact = findView(R.id.rl_contract);

        TextView length = (TextView) findView(R.id.tv_contact_year);

        introduction.setOnClickListener(this);

        contact.setOnClickListener(this);
        // Fills the version_mnj format string with the application's version name.
        version.setText(formatString(R.string.version_mnj, MNJBaseApplication
                .getVersionName()));
        // The year comes from the current time, so the contact text follows the device clock on
        // each launch.
        length.setText(formatString(R.string.contact, DateUtils.formatYear(DateUtils
                .currentTime())));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constants in a library module, so no switch
        int id = v.getId();
        if (id == R.id.rl_introduction) {
            Bundle bundle = new Bundle();
            // Only a URL is passed for the introduction page; no title keys are set.
            bundle.putString("url",
                    "http://social.example/about/introduce.html");
            ActivityNavigator
                    .startActivity(host, MnjBaseWebViewActivity.class, bundle);
        } else if (id == R.id.rl_contract) {
            Bundle bundle3 = new Bundle();
            // Any app_type other than exactly BEAUTICIAN gets the shopkeeper agreement.
            bundle3.putString(
                    "url",
                    getStringById(R.string.app_type).equals("BEAUTICIAN") ? "http://social.example/agreements/beautician.html"
                            : "http://social.example/agreements/shopkeeper.html");
            bundle3.putString("title", "用户协议");
            bundle3.putBoolean("set_title", false);

            ActivityNavigator.startActivity(host, MnjBaseWebViewActivity.class, bundle3);
        }
    }

}
