/*
 * Extends the chat UI. It resolves avatar images, tags outgoing messages with a "weichat" JSON
 * attribute, and logs an analytics event on every send. The own avatar comes from the intent, else
 * the app profile, else an async profile fetch; setResultData stores the fetched head and
 * refreshes the list. If the last message shown invites a rating, the next outgoing message
 * carries an enquiry payload; otherwise it carries visitor details. bindAvatar shows the avatar
 * for each row and replaces the text of rating-invite rows.
 */
package com.dalvavio.support.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.adapter.EaseMessageAdapter;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.util.PathUtil;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.CustomerApi;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit.RequestResult;
import retrofit.RequestOptions;

public class MnjBaseEMChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener, BaseView {

	/**
	 * Result codes checked in onActivityResult. 11 handles recorded video and 12 handles picked
	 * files.
	 */
	private static final int videoRequestCode = 11;
	private static final int fileRequestCode = 12;
	private static final int cameraRequestCode = 13;
	private static final int pickImageRequestCode = 14;

	private static final int videoThumbRequestCode = 11;
	private static final int fileRequestCodeAlt = 12;
	private static final int pickImageRequestCodeAlt = 14;

	/**
	 * Loaded in onCreate, and may be replaced later by setResultData once a profile fetch
	 * completes.
	 */
	protected String ownAvatarUrl;
	private String otherAvatarUrl;

	private CustomerApi shopkeeperApi;
	private BeauticianPresenter beauticianApi;
	private ShopkeeperPresenter customerApi;

	/**
	 * Side of the avatar thumbnail in pixels, equal to 50dp on the current screen.
	 */
	private int avatarSize;

	/**
	 * Maps rating replies "1" to "5" to labels running from most to least satisfied.
	 * buildEnquiryAttributes reads it.
	 */
	protected HashMap<String ,String> satisfactionLabels = new HashMap<>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Filled here rather than at construction, and protected so that subclasses can change the
		// labels.
		initSatisfactionLabels();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		beauticianApi = new BeauticianPresenter(this);
		shopkeeperApi = new CustomerApi(this);
		customerApi = new ShopkeeperPresenter(this);

		// Lookup order for the own avatar: the "extra_user_image" extra, then the app profile's
		// head, then a fetch based on userId.
		avatarSize = DensityUtils.dp2px(getContext(),50);
		ownAvatarUrl = getActivity().getIntent().getStringExtra("extra_user_image");
		if (TextUtils.isEmpty(ownAvatarUrl)) {
			Profile profile = MNJBaseApplication.getProfile();
			if (profile != null) {
				ownAvatarUrl = profile.getHead();
			} else {
				String userId = getActivity().getIntent().getStringExtra("userId");
				// userId has the form "<id>_<type>". For example, "12_2" splits into "12" and "2",
				// so getBeauticianProfile(12) is called. A userId without "_" gives one part, and
				// nothing is fetched.
				String[] splits = userId.split("_");
				if (splits.length > 1) {
					RequestOptions params = new RequestOptions();
					params.cacheFirst = true;
					// The result arrives later through setResultData, which then updates
					// ownAvatarUrl.
					params.deliverRequest = true;

					if ("1".equals(splits[1])) {
						customerApi.getShopkeeperProfile(NumberUtils.parseInt(splits[0]), params);
					} else if ("2".equals(splits[1])) {
						beauticianApi.getBeauticianProfile(NumberUtils.parseInt(splits[0]), params);}
					else if ("3".equals(splits[1])) {
						shopkeeperApi.loadCustomerProfile(NumberUtils.parseInt(splits[0]), params);
					} else {
						onUnknownUserType(splits[0],splits[1]);
					}
				}
			}
		}

		otherAvatarUrl = getActivity().getIntent().getStringExtra("extra_other_image");

	}

	/**
	 * Hook for types other than 1, 2 and 3, and empty here.
	 */
	protected void onUnknownUserType(String userid, String userType) {

	}

	/**
	 * ctrlArgs goes into the outer object before it is filled. Because JSONObject keeps a
	 * reference, the later puts still show up in the result. The summary is the message text. For
	 * example, a reply "2" gets the label mapped to "2" as its detail, while text with no mapping
	 * gets a null detail.
	 */
	private JSONObject buildEnquiryAttributes(EMMessage message) {
		JSONObject weichatObject = new JSONObject();
		JSONObject ctrlArgs = new JSONObject();

		try {
			weichatObject.put("ctrlType", "enquiry");
			weichatObject.put("ctrlArgs", ctrlArgs);

			ctrlArgs.put("inviteId", 1);
			ctrlArgs.put("serviceSessionId", message.getFrom());
			// A body that is not a TextMessageBody throws. The catch then returns whatever was put
			// before.
			String summary = ((TextMessageBody)message.getBody()).getMessage();
			ctrlArgs.put("detail", satisfactionLabels.get(summary));
			ctrlArgs.put("summary", summary);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return weichatObject;
	}

	private JSONObject buildVisitorAttributes() {
		JSONObject weichatObject = new JSONObject();
		JSONObject visitorObject = new JSONObject();

		// Exceptions such as a null profile are swallowed. The description, put first, survives
		// even if the name or phone lookup fails.
		try {
			weichatObject.put("visitor", visitorObject);
			MNJBaseApplication app = MNJBaseApplication.getInstance();
			visitorObject.put("description", "\nandroid" + MNJBaseApplication.getGpsCityName());
			visitorObject.put("trueName", MNJBaseApplication.getProfile().getName());
			visitorObject.put("phone", MNJBaseApplication.getProfile().getPhone());
		} catch (Exception e) {
		}

		return weichatObject;
	}


	@Override
	protected void setUpView() {
		// The listener is set before super.setUpView so that the base setup can already use it.
		setChatFragmentListener(this);
		try {
			// Without a chat target the screen toasts and closes instead of setting up.
			if (StringUtils.isEmpty(toChatUsername)) {
				showChatroomToast("chat_id不能为空");
				finishActivity();
			} else {
				super.setUpView();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showChatroomToast("请再次登录App");
			finishActivity();
			// Returning here skips the title bar lookup below, because setup failed part way.
			return;
		}
		ViewHelper.findView(titleBar, R.id.right_layout).setVisibility(View.INVISIBLE);
	}


	private void finishActivity() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// Binding is routed to bindAvatar. Row creation goes through this fragment's
		// createChatRow, so a subclass override of it takes effect.
		messageList.iBindView = new EaseChatMessageList.IBindView() {
			@Override
			public void onBindView(EaseChatRow chatRow, EMMessage message, int bindType) {
				bindAvatar(chatRow, message, bindType);
			}

			@Override
			public EaseChatRow createChatRow(Context context, EMMessage message, int position, EaseMessageAdapter adapter) {
				return MnjBaseEMChatFragment.this.createChatRow(context, message, position, adapter);
			}
		};
	}

	public void bindAvatar(EaseChatRow chatRow, EMMessage message, int bindType) {

		ImageView iv_userhead = (ImageView) ViewHelper.findView(chatRow,R.id.iv_userhead);
		// Messages from sender "CS0001" use the built-in call-center drawable instead of a URL.
		boolean isCallCenter =  "CS0001".equals(message.getFrom());
		if (isCallCenter) {
			PicassoManager.from(getContext()).load(R.drawable.ic_call_center).fit().centerCrop().placeholder(R.drawable.icon_default_picture).error(R.drawable.icon_default_picture).fit().tag(getContext()).into(iv_userhead);
		} else {
			String head = null;
			// Sent rows use the own avatar and received rows use the other party's. Any other
			// direction leaves head null, so the placeholder and error images show.
			if (message.direct.toString().equals(EMMessage.Direct.SEND.toString())) {
				head = ImageUrlUtils.getThumbnailUrl(ownAvatarUrl,avatarSize,avatarSize);
			} else if (message.direct.toString().equals(EMMessage.Direct.RECEIVE.toString())) {
				head = ImageUrlUtils.getThumbnailUrl(otherAvatarUrl,avatarSize,avatarSize);
			}
			PicassoManager.from(getContext()).load(head).placeholder(R.drawable.icon_default_picture).error(R.drawable.icon_default_picture).fit().tag(getContext()).into(iv_userhead);
		}
		EMMessage.Type type = null;
		TextView textView = null;
		JSONObject weichatObject = null;
		// Only text messages whose "weichat" attribute has ctrlType "inviteEnquiry" get the rating
		// prompt. A missing attribute or bad JSON throws, is ignored, and the text stays as it is.
		try {
			type = message.getType();
			if (EMMessage.Type.TXT == type) {
				String weichatExt = message.getStringAttribute("weichat");
				weichatObject = new JSONObject(weichatExt);
				String ctrlType = weichatObject.getString("ctrlType");
				if ("inviteEnquiry".equals(ctrlType)) {
					textView = (TextView)ViewHelper.findView(chatRow, R.id.tv_chatcontent);
					textView.setText(R.string.call_center_rate);
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, so result codes not handled below still reach the base fragment.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case videoRequestCode:
					if (data != null) {
						int duration = data.getIntExtra("dur", 0);
						String videoPath = data.getStringExtra("path");
						// The thumbnail gets a name with a timestamp so that each recording gets
						// its own file.
						File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(file);
							Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.close();
							sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The finally block closes the stream on paths where an exception
							// skipped the close inside try.
							if (fos != null) {
								try {
									fos.close();
								} catch (Exception ignored) {
								}
							}
						}

					}
					break;
				case fileRequestCode:
					if (data != null) {
						Uri uri = data.getData();
						if (uri != null) {
							// Results from openFilePicker arrive here and are sent through the
							// overridden sendFileByUri, which logs the send.
							sendFileByUri(uri);
						}
					}
					break;
				default:
					break;
			}
		}
	}

	protected void initSatisfactionLabels() {
		satisfactionLabels.put("1", "非常满意");
		satisfactionLabels.put("2", "满意");
		satisfactionLabels.put("3", "一般");
		satisfactionLabels.put("4", "差");
		satisfactionLabels.put("5", "很差");
	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {
		// The enquiry check looks at the last message shown. If it invites a rating, this outgoing
		// message is treated as the rating reply and gets enquiry attributes instead of visitor
		// details.
		if(hasPendingEnquiry()){
			message.setAttribute("weichat", buildEnquiryAttributes(message));
			return;
		}
		message.setAttribute("weichat", buildVisitorAttributes());
	}

	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return new ChatRowProvider();
	}

	@Override
	public void onEnterToChatDetails() {
	}

	@Override
	public void onAvatarClick(String username) {
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		switch (itemId) {
			// An extend-menu item with id 12 opens the file picker. The method returns false for
			// every item.
			case fileRequestCodeAlt:
				openFilePicker();
				break;
			default:
				break;
		}
		return false;
	}

	protected void openFilePicker() {
		Intent intent;
		// Below API 19 any openable content type may be picked. From 19 on, the picker opens the
		// external image store.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		} else {
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, fileRequestCode);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void setResultData(String resultCode, Object result) {
		// All three profile results update the own avatar and refresh the list, so rows already
		// shown rebind with the new head.
		if (Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString().equals(resultCode)) {
			ownAvatarUrl = extractProfile((RequestResult) result).getHead();
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		} else if (Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile.toString().equals(resultCode)) {
			ownAvatarUrl = extractProfile((RequestResult) result).getHead();
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		} else if (Constants.DATASET_TYPE.CUSTOMER_API.getCustomerProfile.toString().equals(resultCode)) {
			ownAvatarUrl = extractProfile((RequestResult) result).getHead();
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	private Profile extractProfile(RequestResult result) {
		Object rawResult = result.value;
		// A BeauticianProfile wraps the Profile and is unwrapped. Any other value is cast straight
		// to Profile.
		return rawResult instanceof BeauticianProfile ? ((BeauticianProfile)rawResult).getProfile() : (Profile)rawResult;
	}

	private boolean hasPendingEnquiry() {
		// An empty or absent adapter has no last message, so there is no pending enquiry.
		if (messageAdapter == null || messageAdapter.getCount() == 0) return false;

		EMMessage lastMessage = messageAdapter.getItem(messageAdapter.getCount() - 1);

		try {
			String weichatExt = lastMessage.getStringAttribute("weichat");
			JSONObject weichatObject = new JSONObject(weichatExt);
			String ctrlType = weichatObject.getString("ctrlType");
			return "inviteEnquiry".equals(ctrlType);
		} catch (Exception e) {
		}

		return false;
	}

	@Override
	protected void sendFileByUri(Uri uri) {
		// Every send override records the "send_message" event before delegating to the base
		// fragment.
		recordSendEvent();
		super.sendFileByUri(uri);
	}

	private void recordSendEvent() {
		MobclickAgent.onEvent(getActivity(), "send_message");
	}

	@Override
	protected void sendFileMessage(String filePath) {
		recordSendEvent();
		super.sendFileMessage(filePath);
	}

	@Override
	protected void sendImageMessage(String imagePath) {
		recordSendEvent();
		super.sendImageMessage(imagePath);
	}

	@Override
	protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
		recordSendEvent();
		super.sendLocationMessage(latitude, longitude, locationAddress);
	}

	@Override
	protected void sendMessage(EMMessage message) {
		recordSendEvent();
		super.sendMessage(message);
	}

	@Override
	protected void sendPicByUri(Uri selectedImage) {
		recordSendEvent();
		super.sendPicByUri(selectedImage);
	}

	@Override
	protected void sendTextMessage(String content) {
		recordSendEvent();
		super.sendTextMessage(content);
	}

	@Override
	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		recordSendEvent();
		super.sendVideoMessage(videoPath, thumbPath, videoLength);
	}

	@Override
	protected void sendVoiceMessage(String filePath, int length) {
		recordSendEvent();
		super.sendVoiceMessage(filePath, length);
	}

	@Override
	protected boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
		boolean hasPermission = PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO);

		// Without the microphone permission, the permission is requested with code 0 and no
		// callback, and the touch returns false. The user has to press again after granting it.
		if (!hasPermission) {
			PermissionUtils.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, 0, null);
			return false;
		}

		return super.onPressToSpeakBtnTouch(v, event);
	}



	/**
	 * Declares four custom row types, gives every message type 0 and returns no custom row.
	 */
	private static final class ChatRowProvider implements EaseCustomChatRowProvider {
		@Override
		public int getCustomChatRowTypeCount() {
			return 4;
		}

		@Override
		public int getCustomChatRowType(EMMessage message) {
			return 0;
		}

		@Override
		public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
			return null;
		}
	}
}
