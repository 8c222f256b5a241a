/*
 * Stand-in for the UMeng share SDK, which no registry serves: the activity that Sina Weibo's
 * client returns to after a share. This host hands no share to the Weibo client, so nothing ever
 * comes back here; when the activity is started anyway it has no result to deliver and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
