/*
 * Extends WBShareCallBackActivity from the Umeng social library without adding any members.
 */
package com.dalvavio.shopkeeper;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {



}
