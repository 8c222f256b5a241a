/*
 * Returns the share API bound to the application context rather than the caller's context.
 */
package com.dalvavio.support.utils;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

public class ShareApiProvider {
	
	public static UMShareAPI getShareApi(Context context){
		return  UMShareAPI.get(context.getApplicationContext());
	}
}
