/*
 * Turns each JPush broadcast it receives into a system notification, whatever the action. It logs
 * the action, then builds a notification titled from the intent's content-title extra, or a fixed
 * fallback, with the pushed message as its text. Tapping it opens the app's launch activity. The
 * NotificationManager is fetched once per receiver instance. parseExtras reads the title and tries
 * to parse the extra JSON, printing any parse failure.
 */
package com.dalvavio.support.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "TalkReceiver";

	/**
	 * Serves as both the PendingIntent request code and the notification id, so each new push
	 * replaces the previous notification instead of adding another.
	 */
	protected static int PENDING_REQUEST_CODE = 77;
	protected static int ALT_NOTIFICATION_ID = 141;

	/**
	 * Fetched on the first onReceive call of this receiver instance and reused afterwards.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();
		System.err.println("onReceive - " + intent.toString());

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			System.err.println("JPush用户注册成功");
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			System.err.println("接受到推送下来的自定义消息");
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
				.getAction())) {
			System.err.println("接受到推送下来的通知");
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
				.getAction())) {
			System.err.println("用户点击打开了通知");
		} else {
			System.err.println("Unhandled intent - " + intent.getAction());
		}

		// notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setSmallIcon(context.getApplicationInfo().icon);
		builder.setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);

		Intent pendingIntent = context.getPackageManager()
				.getLaunchIntentForPackage(
						context.getApplicationInfo().packageName);
		// FLAG_UPDATE_CURRENT updates any existing PendingIntent with the same request code
		// instead of creating a second one.
		PendingIntent pi = PendingIntent.getActivity(context,
				PENDING_REQUEST_CODE, pendingIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// title
		String title = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		builder.setContentTitle(TextUtils.isEmpty(title) ? "示例应用" : title);
		builder.setTicker("收到一条新消息");
		
		// The message comes from the extras bundle, while the title above is read directly from
		// the intent.
		String messageText = bundle.getString("cn.jpush.android.MESSAGE");
		builder.setContentText(messageText);

		// set intent
		builder.setContentIntent(pi);

		Notification notification = builder.build();
		notificationManager.notify(PENDING_REQUEST_CODE, notification);

	}

	// 读取标题并解析附加的 JSON 数据
	private void parseExtras(Context context, Bundle bundle) {
		String title = bundle.getString("cn.jpush.android.TITLE");
		bundle.getString("cn.jpush.android.MESSAGE");
		// Without a title the extras are not parsed at all.
		if (TextUtils.isEmpty(title)) {
			System.err.println("Unexpected: empty title (friend). Give up");
			return;
		}

		String extra = bundle.getString("cn.jpush.android.EXTRA");
		try {
			// The parsed object is discarded. Only a malformed or null extra has an effect, and
			// that effect is a printed stack trace.
			new JSONObject(extra);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
