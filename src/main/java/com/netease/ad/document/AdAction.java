/*
 * Runs the click behaviour of a single ad item. A click first plays a scale-up animation and then
 * a scale-down animation on the clicked view's parent, and only then dispatches on the item's
 * numeric action code. Before the action runs, the click is added to AdCounter. Links, video,
 * audio and full-screen pictures open in AdActivity, which receives a com.netease.ad.action extra
 * naming the mode and a url extra. SMS, email and dialling go through standard system intents. The
 * context is taken from AdManager when the object is built.
 */
package com.netease.ad.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.netease.ad.AdActivity;
import com.netease.ad.AdManager;
import com.netease.ad.tool.AppLog;

public class AdAction implements View.OnClickListener {
	private static final String TAG = "AdAction";

	/**
	 * These keys are looked up in item.getActionParams(); each action code reads only its own
	 * keys.
	 */
	public static final String PARAMS_LINK_URL = "link_url";
	public static final String PARAMS_VIDEO = "media_url";
	public static final String PARAMS_AUDIO = "audio_url";
	public static final String PARAMS_SPOT_PIC = "image_url";
	public static final String PARAMS_DOWNLOAD_URL = "source_url";

	public static final String PARAMS_EMAIL_ADDRESS = "address";
	public static final String PARAMS_EMAIL_TITLE = "title";
	public static final String PARAMS_EMAIL_BODY = "body";

	public static final String PARAMS_SMS_PHONE = "phone_number";
	public static final String PARAMS_SMS_CONTENT = "message_content";

	public static final String PARAMS_DIAL = "tel_number";
	public static final String PARAMS_EMAIL_CC = "cc";
	public static final String PARAMS_EMAIL_ENCLOSURE = "enclosure";
	AdItem item = null;
	/**
	 * Flipped on every action-2 click, so it is false after the first click, true after the
	 * second, and so on.
	 */
	boolean firstClick = true;

	static final String INFO_START_D = "开始下载";
	static final String INFO_LOADING = "正在加载";

	private Context iContext;

	/**
	 * Called on each action-2 click, before firstClick is flipped.
	 */
	interface FirstClickCallBack{
		public void changeShadow();
	}
	private FirstClickCallBack firstClickCallBack;

	public void setFirstClickCallBack(FirstClickCallBack callBack){
		firstClickCallBack = callBack;
	}

	public AdAction(AdItem it) {
		item = it;
		// The context is captured once here, so AdManager must already hold a context when an
		// AdAction is built.
		iContext = AdManager.getInstance().getContent();
	}

	private void dial(String number) {
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + number));
		iContext.startActivity(intent);
	}

	private void openAudio(String url) {
		Intent it = new Intent();
		// This extra tells AdActivity to act as an audio player; the web, video and full-picture
		// launches use different values under the same key.
		it.putExtra("com.netease.ad.action", "com.netease.ad.audio");
		it.setClass(AdManager.getInstance().getContent(), AdActivity.class);
		it.putExtra("url", url);
		AdManager.getInstance().getContent().startActivity(it);
	}

	private void openURL(String url) {
		// A failure to start the activity is caught and printed instead of propagating to the
		// click handler.
		try {
			Intent it = new Intent();
			it.putExtra("com.netease.ad.action", "com.netease.ad.web");
			it.setClass(iContext, AdActivity.class).putExtra("url", url);
			iContext.startActivity(it);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void openVideo(String url) {
		Intent it = new Intent();
		it.putExtra("com.netease.ad.action", "com.netease.ad.video");
		it.setClass(AdManager.getInstance().getContent(), AdActivity.class);
		it.putExtra("url", url);
		AdManager.getInstance().getContent().startActivity(it);
	}

	private void sendEmail(String toList, String content, String title) {
		try {
			// The address goes in as a one-element array because EXTRA_EMAIL expects a list of
			// recipients. The chooser lets the user pick the app that sends it.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			String[] tos = new String[] { toList };
			email.putExtra(Intent.EXTRA_EMAIL, tos);
			email.putExtra(Intent.EXTRA_TEXT, content);
			email.putExtra(Intent.EXTRA_SUBJECT, title);
			iContext.startActivity(Intent.createChooser(email, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendSMS(String number, String content) {
		try {
			// An smsto URI with an sms_body extra opens a prefilled message. Any failure is
			// swallowed silently.
			Uri smsToUri = Uri.parse("smsto:" + number);
			Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO,
					smsToUri);
			smsIntent.putExtra("sms_body", content);
			iContext.startActivity(smsIntent);
		} catch (Exception e) {
		}
	}

	private void showImage(String url, String id) {
		Intent it = new Intent();
		it.putExtra("com.netease.ad.action", "com.netease.ad.fullpic");
		it.setClass(AdManager.getInstance().getContent(), AdActivity.class).putExtra("url", url);
		it.putExtra("url", url);
		 // The ad id travels with the picture URL so that AdActivity can tell which ad it is
		 // showing.
		 it.setClass(iContext,AdActivity.class).putExtra("id", id);
		AdManager.getInstance().getContent().startActivity(it);
	}

	/**
	 * Counts one click through AdCounter before switching, so a click is recorded even for an
	 * unknown code or missing parameters. For example, action 5 with an empty tel_number is
	 * counted but opens nothing. Codes: 1 web link, 2 toggle plus callback, 3 SMS, 4 email, 5
	 * dial, 6 full picture, 7 video, 8 audio.
	 */
	public void doAction(View view) {
		AppLog.debug(TAG, "adview action:"+item.getAction());
		AdCounter.getInstance().AddClickEvent(item.getId(), item.getFlightId(), 1);
		switch (item.getAction()) {
		case 1:

			// Action 1 opens link_url in AdActivity's web mode and does nothing when the key is
			// absent.
			Object o = item.getActionParams().get(PARAMS_LINK_URL);
			if (item.getActionParams() == null || o == null) {
			} else {
				Toast.makeText(iContext, AdAction.INFO_LOADING, 600);
				openURL(o.toString());
			}
			break;
		case 2:
			if(firstClickCallBack!=null){
				firstClickCallBack.changeShadow();
			}
			if(firstClick){
				firstClick = false;
			}else{
				firstClick = true;
			}
			break;
		case 3:
			String phone = (String)item.getActionParams().get(PARAMS_SMS_PHONE);
			String content = (String)item.getActionParams().get(PARAMS_SMS_CONTENT);
			if(phone==null)
				phone = "";
			if(content==null)
				content = "";
			// A missing phone number or body becomes an empty string, and the SMS screen opens if
			// at least one of the two is non-empty.
			if(content.length()>0 || phone.length()>0)
				sendSMS(phone,content);
			break;
		case 4:
			String addr = (String)item.getActionParams().get(PARAMS_EMAIL_ADDRESS);
			String body = (String)item.getActionParams().get(PARAMS_EMAIL_BODY);
			String title = (String)item.getActionParams().get(PARAMS_EMAIL_TITLE);
			// An email is sent only when both address and body are present; a missing title
			// becomes an empty string.
			if(addr!=null && body!=null){
				if(addr==null)
					addr = "";
				if(body==null)
					body = "";
				if(title==null)
					title = "";
				sendEmail(addr,body,title);
			}
			break;
		case 5:
			String dial = (String)item.getActionParams().get(PARAMS_DIAL);
			// Actions 5 to 8 each require their single parameter to be non-null and non-empty;
			// otherwise nothing happens.
			if(dial!=null && dial.length()>0){
				dial(dial);
			}
			break;
		case 6:
			String pic = (String)item.getActionParams().get(PARAMS_SPOT_PIC);
			if(pic!=null && pic.length()>0){
				showImage(pic,item.getId());
			}
			break;
		case 7:
			String video = (String)item.getActionParams().get(PARAMS_VIDEO);
			if(video!=null && video.length()>0){
				openVideo(video);
			}
			break;
		case 8:
			String audio = (String)item.getActionParams().get(PARAMS_AUDIO);
			if(audio!=null && audio.length()>0){
				openAudio(audio);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * When the view has a parent, the parent is animated and the action is chained: the end of the
	 * scale-up starts the scale-down, and the end of the scale-down waits 200 ms on the thread
	 * delivering the callback and then runs the action. In that path the action runs only when an
	 * item is set. Without a parent, the action runs at once with no animation.
	 */
	@Override
	public void onClick(final View view) {
		Animation scaleAnimation = ContentViewFactory.GetExtendScaleAnimation();
		final Animation reduceAnimation = ContentViewFactory.GetReduceScaleAnimation();
		final View parent = (View) view.getParent();
		if (parent != null) {
			parent.startAnimation(scaleAnimation);
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					parent.startAnimation(reduceAnimation);
				}
			});

			reduceAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					if (null != item) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						doAction(view);
					}
				}
			});
		} else {
			doAction(view);
		}
	}
}
