/*
 * Stand-in for the UMeng share SDK's WeChat module, which no registry serves: the activity that
 * the WeChat client returns to after a share or a login. This host hands nothing to the WeChat
 * client, so no answer ever comes back here; when the activity is started anyway it has nothing to
 * deliver and closes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
