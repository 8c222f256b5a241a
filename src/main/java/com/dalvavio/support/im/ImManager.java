/*
 * Wires the Easemob chat SDK and EaseUI into the app through a lazily created singleton. init2
 * must run first, because it stores the context and EaseUI instance that the notifier, the
 * listeners and soundHandler read later. When SDK init succeeds, three things are installed. A
 * notification provider supplies text and a launch intent for message notifications. A connection
 * listener clears the login flag and resets JPush tags on two disconnect errors. An event listener
 * posts FavoriteEvents, raises notifications and broadcasts command messages. Order-event messages
 * go to soundHandler, which plays a matching raw clip one second later and caches one MediaPlayer
 * per event type.
 */
package com.dalvavio.support.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.util.EMLog;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.config.PushInitializer;
import com.dalvavio.support.event.FavoriteEvent;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.MessageAttributes;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImManager {

	protected static final String TAG = "DemoHelper";

	/**
	 * The three event constants are compared with the message's eventType attribute and double as
	 * the keys of mediaPlayers.
	 */
	private static final String PAYED_ONLINE_ORDER_EVENT = "PayedOnlineOrder";

	private static final String WAIT_FOR_COMPLETION_EVENT = "OnlineOrderWaitForCompletion";

	private static final String ABOUT_TO_BEGIN_EVENT = "OnlineOrderAboutToBegin";

	/**
	 * Created by the first getInstance call; getInstance is synchronized, so concurrent first
	 * calls still share one instance.
	 */
	private static ImManager instance = null;

	/**
	 * Null until init2 succeeds; soundHandler and the command-message branch of the event listener
	 * both use it.
	 */
	private Context context;

	protected EMEventListener eventListener = null;

	private EMConnectionListener connectionListener;

	/**
	 * Guards markAppInited so that setAppInited reaches the SDK at most once, even across repeated
	 * reconnects.
	 */
	private boolean initialized = false;

	/**
	 * Filled lazily by soundHandler, one player per event-type string, so a repeated event replays
	 * the same player.
	 */
	private HashMap<String, MediaPlayer> mediaPlayers = new HashMap<String, MediaPlayer>();

	private EaseUI easeUI;

	private ImManager() {
	}

	public synchronized static ImManager getInstance() {
		if (instance == null) {
			instance = new ImManager();
		}
		return instance;
	}

	/**
	 * Stores the SDK init result in the application's imInitSuccess flag. On failure nothing else
	 * is set up, so context and easeUI stay null and no listener is registered. easeUI must be
	 * assigned before initNotifier and initEventListener, because both dereference it.
	 */
	public void init2(Context cxt) {
		boolean init = EaseUI.getInstance().init(cxt);
		MNJBaseApplication.getInstance().imInitSuccess = init;
		System.err.println("im init:" + init);
		if (init) {
			context = cxt;
			easeUI = EaseUI.getInstance();
			initNotifier();
			initChatOptions();
			initConnectionListener();
		}
	}

	private void initChatOptions() {
		EMChatManager.getInstance().getChatOptions();

	}

	/**
	 * set notifier provider
	 */
	protected void initNotifier() {
		// The EaseUI notifier consults this provider for the title, icon, text and click target of
		// each message notification.
		easeUI.getNotifier().setNotificationInfoProvider(
				new EaseNotifier.EaseNotificationInfoProvider() {

					@Override
					public String getTitle(EMMessage message) {
						return "示例应用";
					}

					@Override
					public int getSmallIcon(EMMessage message) {
						return 0;
					}

					@Override
					public String getDisplayedText(EMMessage message) {
						return null;
					}

					@Override
					public String getLatestText(EMMessage message,
							int fromUsersNum, int messageNum) {
						String latestText = null;
						EMMessage.Type type = message.getType();
						// A text message shows its own body. Other types map to a localized label;
						// for example, an IMAGE message yields R.string.picture. Any type not
						// listed falls through to a fixed prompt string.
						if (type == EMMessage.Type.TXT) {
							TextMessageBody body = (TextMessageBody) message
									.getBody();
							latestText = body.getMessage();
						} else {
							Resources res = MNJBaseApplication.getInstance()
									.getResources();
							if (type == EMMessage.Type.IMAGE) {
								latestText = res.getString(R.string.picture);
							} else if (type == EMMessage.Type.VOICE) {
								latestText = res.getString(R.string.voice_prefix);
							} else if (type == EMMessage.Type.VIDEO) {
								latestText = res.getString(R.string.video);
							} else if (type == EMMessage.Type.FILE) {
								latestText = res.getString(R.string.file);
							} else {
								latestText = "您收到一条新消息";
							}
						}
						return latestText;
					}

					@Override
					public Intent getLaunchIntent(EMMessage message) {
						 System.err.println("getLaunchIntent:"+MNJBaseApplication.getGson().toJson(message));
						String packageName=MNJBaseApplication.getInstance().getPackageName();
						System.err.println("getPackageName:"+packageName);
						Intent mainIntent = new Intent();
						// The action is built from the package name; for example, package a.b
						// gives a.b.intent.action.IM. The receiving activity's intent filter must
						// use that same form.
						mainIntent.setAction(packageName + ".intent.action.IM");
						// CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the
						// target activity instead of stacking a new one on top.
						mainIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						EMMessage.ChatType type = message.getChatType();
						if (type == EMMessage.ChatType.Chat) {
							// In a one-to-one chat the conversation id is the sender.
							mainIntent.putExtra("userId", message.getFrom());
							// 单聊
							mainIntent.putExtra("chatType", 1);
						} else {
							// In group and chat-room messages the conversation id is the
							// recipient, which is the group or room. Group chat sends chatType 2;
							// any other non-Chat type sends 3.
							mainIntent.putExtra("userId", message.getTo());
							if (type == EMMessage.ChatType.GroupChat) {
								// 群聊
								mainIntent.putExtra("chatType", 2);
							} else {
								// 聊天室
								mainIntent.putExtra("chatType", 3);
							}
						}
						return mainIntent;
					}
				});
	}

	/**
	 * set global connection listener
	 */
	protected void initConnectionListener() {
		connectionListener = new EMConnectionListener() {

			@Override
			public void onDisconnected(int error) {
				// Only these two error codes are acted on; any other disconnect code is ignored by
				// this listener.
				if (error == -1023) {
					// 帐号已被移除
					handleAccountRemoved();
				} else if (error == -1014) {
					// 帐号在其他设备登录
					handleConnectionConflict();
				}
			}

			@Override
			public void onConnected() {
				// markAppInited runs on a new thread, not the callback thread. Its synchronized
				// guard stops repeated connects from calling setAppInited twice.
				new Thread() {
					@Override
					public void run() {
						ImManager.getInstance().markAppInited();
					}

				}.start();
			}
		};

		EMChatManager.getInstance().addConnectionListener(connectionListener);

		// The event listener is only built and registered from here, so it exists only after the
		// connection listener has been added.
		initEventListener();
	}

	/**
	 * Clears the IM login flag. When PushInitializer reports its property unavailable, it also
	 * resets JPush to just the app_type tag and an empty alias.
	 */
	protected void handleConnectionConflict() {
		MNJBaseApplication.getInstance().imLoginSuccess=false;
		System.err.println("-----------------onConnectionConflict--------");

		if (!PushInitializer.isPropertyAvailable()) {
			Set<String> tags = new HashSet<String>();
			tags.add(MNJBaseApplication.getInstance().getString(
					R.string.app_type));
			JPushInterface.setTags(MNJBaseApplication.getInstance(), 0, tags);
			JPushInterface.setAlias(MNJBaseApplication.getInstance(), 0, "");
		}
	}

	/**
	 * Same handling as handleConnectionConflict; the two differ only in the logged line.
	 */
	protected void handleAccountRemoved() {
		MNJBaseApplication.getInstance().imLoginSuccess=false;
		System.err.println("-----------------onCurrentAccountRemoved--------");

		if (!PushInitializer.isPropertyAvailable()) {
			Set<String> tags = new HashSet<String>();
			tags.add(MNJBaseApplication.getInstance().getString(
					R.string.app_type));
			JPushInterface.setTags(MNJBaseApplication.getInstance(), 0, tags);
			JPushInterface.setAlias(MNJBaseApplication.getInstance(), 0, "");
		}
	}

	/**
	 * set global event listener
	 */
	protected void initEventListener() {
		eventListener = new EMEventListener() {

			// Created and registered on the first command message, then reused for every later
			// one.
			private BroadcastReceiver cmdReceiver = null;

			@Override
			public void onEvent(EMNotifierEvent event) {
				System.err.println("onEvent:" + JsonUtils.toJson(event));
				EMMessage message = null;
				// Stays -1 when the event data is not a single message or when the msgType
				// attribute is missing.
				int msgType = -1;
				if (event.getData() instanceof EMMessage) {
					message = (EMMessage) event.getData();
					msgType = MessageAttributes.getInt(message, "msgType", -1);
					String type = MessageAttributes.getString(message,
							"eventType");

					EMLog.d(TAG, "receive the event : " + event.getEvent()
							+ ",id : " + message.getMsgId());
					// A sound is queued only for the three order event types, and only while the
					// voice_message_switch preference is on. The preference counts as on when it
					// is unset.
					if ((PAYED_ONLINE_ORDER_EVENT.equals(type)
							|| WAIT_FOR_COMPLETION_EVENT.equals(type) || ABOUT_TO_BEGIN_EVENT
								.equals(type))
							&& SharedPreferencesUtil.getBoolean(
									"voice_message_switch", true)) {
						Message m = soundHandler.obtainMessage(0, type);
						// Delivered with a one-second delay on the looper of the thread that
						// constructed ImManager, because the Handler is created with no explicit
						// looper.
						soundHandler.sendMessageDelayed(m, 1000);
					}

				}
				if (!PushInitializer.isPropertyAvailable()
						&& msgType != 0 && msgType !=1) {

				}
				// When true, this listener raises local notifications itself, and only while no
				// app activity is in the foreground.
				boolean jpushSupportMsgType = PushInitializer
						.isPropertyAvailable();

				switch (event.getEvent()) {
				case EventNewMessage: // 普通消息
				{
					// 提示新消息
					if (jpushSupportMsgType) {
						if (!easeUI.hasForegroundActivies()) {
							getNotifier().onNewMsg(message);
						}
					}
					System.err.println("EMNotifierEvent:" + event);
					// Every new message is also posted on the event bus as a type-0 FavoriteEvent,
					// whatever the notification flag says.
					FavoriteEvent fe = new FavoriteEvent();
					fe.type = 0;
					fe.message = message;
					EventBusHelper.post(fe);
					break;
				}

				case EventOfflineMessage: {
					if (jpushSupportMsgType) {
						if (!easeUI.hasForegroundActivies()) {
							EMLog.d(TAG, "received offline messages");
							// For offline events the data is a list, so message stays null and the
							// FavoriteEvent posted below carries a null message.
							List<EMMessage> messages = (List<EMMessage>) event
									.getData();
							getNotifier().onNewMesg(messages);
						}
					}
					FavoriteEvent fe = new FavoriteEvent();
					fe.type = 0;
					fe.message = message;
					EventBusHelper.post(fe);
					break;
				}

				case EventNewCMDMessage:
					EMLog.d(TAG, "收到透传消息");
					// A command message arrives as a single EMMessage, so message is set here. Its
					// action is sent out as a broadcast, which cmdReceiver turns into a toast.
					CmdMessageBody cmdMsgBody = (CmdMessageBody) message
							.getBody();
					final String action = cmdMsgBody.action;
					EMLog.d(TAG,
							String.format("透传消息：action:%s,message:%s", action,
									message.toString()));
					final String str = context
							.getString(R.string.receive_the_passthrough);

					final String CMD_TOAST_BROADCAST = "easemob.demo.cmd.toast";
					IntentFilter cmdFilter = new IntentFilter(
							CMD_TOAST_BROADCAST);

					if (cmdReceiver == null) {
						cmdReceiver = new BroadcastReceiver() {
							@Override
							public void onReceive(Context context, Intent intent) {
								String s = intent.getStringExtra("cmd_value");
								// The toast uses the context stored by init2 rather than the
								// receiver's own context argument.
								Toast.makeText(ImManager.this.context, s,
										Toast.LENGTH_SHORT).show();

							}
						};
						context.registerReceiver(cmdReceiver, cmdFilter);
					}

					Intent broadcastIntent = new Intent(CMD_TOAST_BROADCAST);
					// The toast text is the receive_the_passthrough string followed directly by
					// the action, with no separator.
					broadcastIntent.putExtra("cmd_value", str + action);
					context.sendBroadcast(broadcastIntent, null);

					break;
				case EventDeliveryAck:
					// Delivery and read acks only set flags on the message object carried by the
					// event.
					message.setDelivered(true);
					break;
				case EventReadAck:
					message.setAcked(true);
					break;
				default:
					break;
				}

			}
		};

		EMChatManager.getInstance().registerEventListener(eventListener);
	}

	/**
	 * 同步接口
	 * 
	 * @return boolean
	 */
	public boolean isLoggedIn2() {
		return EMChat.getInstance().isLoggedIn();
	}

	/**
	 * Ends any active call first, then logs out. Each SDK callback is forwarded to the caller's
	 * callback, which may be null.
	 */
	public void logout2(boolean unbindDeviceToken, final EMCallBack callback) {
		endCurrentCall();
		EMChatManager.getInstance().logout(unbindDeviceToken,
				new EMCallBack() {

					@Override
					public void onSuccess() {
						if (callback != null) {
							callback.onSuccess();
						}
					}

					@Override
					public void onProgress(int progress, String status) {
						if (callback != null) {
							callback.onProgress(progress, status);
						}
					}

					@Override
					public void onError(int code, String message) {
						if (callback != null) {
							callback.onError(code, message);
						}
					}
				});
	}

	/**
	 * Needs init2 to have succeeded, because easeUI is null before that.
	 */
	public EaseNotifier getNotifier() {
		return easeUI.getNotifier();
	}

	/**
	 * Any Throwable from endCall is printed and swallowed, so logout2 still goes on to log out.
	 */
	void endCurrentCall() {
		try {
			EMChatManager.getInstance().endCall();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public synchronized void markAppInited() {
		if (!initialized) {
			EMChat.getInstance().setAppInited();
			initialized = true;
		}
	}

	/**
	 * Plays the clip for the event type in msg.obj, creating its MediaPlayer on first use. If
	 * MediaPlayer.create returns null, that null is stored and nothing plays. A later event of the
	 * same type then retries creation, because get returns null. An unknown type also maps to null
	 * and is skipped.
	 */
	private Handler soundHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MediaPlayer mp = null;
			String type = (String) msg.obj;
			if (PAYED_ONLINE_ORDER_EVENT.equals(type)) {
				mp = mediaPlayers.get(type);
				if (mp == null) {
					mp = MediaPlayer.create(context, R.raw.payed_online_order);
				}
			} else if (WAIT_FOR_COMPLETION_EVENT.equals(type)) {
				mp = mediaPlayers.get(type);
				if (mp == null) {
					mp = MediaPlayer.create(context,
							R.raw.online_order_wait_for_completion);
				}
			} else if (ABOUT_TO_BEGIN_EVENT.equals(type)) {
				mp = mediaPlayers.get(type);
				if (mp == null) {
					mp = MediaPlayer.create(context,
							R.raw.online_order_about_to_begin);
				}
			}

			mediaPlayers.put(type, mp);
			if (mp != null) {
				mp.start();
			}
		}
	};
}
