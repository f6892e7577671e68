/*
 * Shows either a login form or the user's profile page, and picks between them again on every
 * resume from the stored login state in UserPrefs. Login runs by username and password or through
 * the Weibo, QQ and Yixin SDKs; each path fills shared fields such as userBean, loginFeed and
 * mineFeed through background threads and SDK listeners, and then a result method such as
 * handleLoginResult or onThirdLoginResult reads them. A successful login saves the user and calls
 * updateView, which switches to the profile page. The profile page first shows cached values, then
 * refreshes counters, badges and grade from mineFeed. Avatars picked from the gallery or camera
 * are downsampled and uploaded on a thread.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AccountSwitcherBean;
import com.netease.jiu.data.AccountSwitcherFeed;
import com.netease.jiu.data.MineBean;
import com.netease.jiu.data.MineFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.data.UserFeed;
import com.netease.jiu.open.yixin.YixinAccessTokenBean;
import com.netease.jiu.open.yixin.YixinUserFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.RoundImageView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendAuthToYX;
import im.yixin.sdk.api.YXAPIFactory;

import java.io.FileNotFoundException;

public class MyActivity extends BaseTitleActivity {
	/**
	 * Grades that trigger the level-up popup in updateMineInfo, and only when the stored grade
	 * changes to one of these values; moving from 9 to 10 shows it, moving from 10 to 11 does not.
	 */
	private static final int[] gradeLevels = {10, 20, 25, 30, 35, 40};
	String TAG = "myActivity";
	Activity activity = null;
	private int fromType = 0;
	
	/**
	 * Read from the "flag" extra; a value above 0 lets key events reach super in onKeyDown and
	 * shows the left title button on the login page.
	 */
	private int flag = 0;
	int state = 0;
	
	/**
	 * Read from the "submitflag" extra; it selects which CommonUtils.loginCallback.accept overload
	 * submitPendingData calls, and the default of -1 calls none.
	 */
	private int submitFlag = -1;
	/**
	 * 登录相关
	 */
	private ScrollView loginLayout;
	private EditText usernameEdit, passwordEdit;
	private Button loginButton;
	private ImageView loginMoreIcon,weiboIcon,qqIcon,yixinIcon;
	UserFeed loginFeed;
	/**
	 * 我的信息页
	 */
	private ScrollView scrollView;
	private LinearLayout myInfoLayout;
	RoundImageView iconView;
	private LinearLayout editDataLayout;
	private LinearLayout registrationLayout;
	TextView signInText;
	private TextView nicknameText, sexText,locationText;
	private ImageView sexIcon;
	private LinearLayout attentionLayout;
	private TextView attentionText;
	private LinearLayout fansLayout;
	private TextView fansText;
	private LinearLayout jiumoneyLayout;
	TextView jiumoneyText;
	private TextView favText,shareText,praiseText,activitiesText,talkClerkText;
	private TextView msgText;
	private RelativeLayout msgLayout;
	private RelativeLayout letterLayout;
	private RelativeLayout talkClerkLayout;
	private TextView letterText;
	private Button msgNumButton;
	private Button letterNumButton;
	private ImageView settingIcon;
	private ImageView addFriendIcon;
	private TextView gradeText;
	UserFeed bindFeed;

	/**
	 * Request codes compared against in onActivityResult to tell a gallery pick from a camera
	 * capture.
	 */
	private final int requestPick = 1;
	private final int requestCamera = 2;
	/**
	 * Holds the downsampled avatar between decoding in onActivityResult and onAvatarUploaded,
	 * which shows it once the upload succeeds.
	 */
	Bitmap pickedBitmap = null;
	private Uri cameraUri;
	AbstractFeed avatarFeed;
	Handler handler = new MyActivityHandler(this);
	Bitmap iconBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		
		activity = this;
		mImageLoader = ImageLoader2.getInstance(activity);
		getWindow()
		.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		yixinApi = YXAPIFactory.createYXAPI(this, "YOUR_YIXIN_APP_ID");
		yixinApi.registerApp();
		// Cleared on every creation, so updateView uploads an avatar only when something sets
		// AppState.location after this point.
		AppState.location = "";
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When flag is 0 or less, every key press is reported as unhandled without reaching super,
		// so the default back-key handling does not run on this screen.
		if (flag > 0)
			return super.onKeyDown(keyCode, event);
		else
			return false;
	}

	@Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        // Re-runs the page choice on every resume, so returning from another screen after logging
        // in or out shows the matching page.
        updateView();
    }
	/**
	 * The intent extras must be read here first, because showPage, showLogin and submitPendingData
	 * branch on fromType, flag and submitFlag later.
	 */
	private void initViews() {
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", 0);
		flag = intent.getIntExtra("flag", 0);
		submitFlag = intent.getIntExtra("submitflag", -1);

		
		loginLayout = (ScrollView)findViewById(R.id.login_layout);
		usernameEdit = (EditText)findViewById(R.id.username);
		passwordEdit = (EditText)findViewById(R.id.password);
		loginButton = (Button)findViewById(R.id.login);
		loginMoreIcon = (ImageView)findViewById(R.id.login_more);
		weiboIcon = (ImageView)findViewById(R.id.login_weibo);
		qqIcon = (ImageView)findViewById(R.id.login_qq);
		yixinIcon = (ImageView)findViewById(R.id.login_yixin);

		scrollView = (ScrollView)findViewById(R.id.scroll);
		// The profile layout is inflated separately and placed inside the scroll view, so every
		// profile widget below is looked up on myInfoLayout instead of on the activity.
		myInfoLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.my_info, null);
		scrollView.addView(myInfoLayout);
		
		iconView = (RoundImageView)myInfoLayout.findViewById(R.id.my_icon);
		editDataLayout = (LinearLayout)myInfoLayout.findViewById(R.id.editdata_button_layout);
		registrationLayout = (LinearLayout)myInfoLayout.findViewById(R.id.registration_button_layout);
		signInText = (TextView)myInfoLayout.findViewById(R.id.singin_text);
		nicknameText = (TextView)myInfoLayout.findViewById(R.id.nickname);
		sexText = (TextView)myInfoLayout.findViewById(R.id.my_sex);
		sexIcon = (ImageView)myInfoLayout.findViewById(R.id.my_sex_icon);
		
		locationText = (TextView)myInfoLayout.findViewById(R.id.my_location);
		attentionLayout = (LinearLayout)myInfoLayout.findViewById(R.id.my_attention_layout);
		attentionText = (TextView)myInfoLayout.findViewById(R.id.my_attention);
		fansLayout = (LinearLayout)myInfoLayout.findViewById(R.id.my_fans_layout);
		fansText = (TextView)myInfoLayout.findViewById(R.id.my_fans);
		jiumoneyLayout = (LinearLayout)myInfoLayout.findViewById(R.id.my_jiumoney_layout);
		jiumoneyText = (TextView)myInfoLayout.findViewById(R.id.my_jiumoney);
		
		favText = (TextView)myInfoLayout.findViewById(R.id.my_fav);
		shareText = (TextView)myInfoLayout.findViewById(R.id.my_share);
		praiseText = (TextView)myInfoLayout.findViewById(R.id.my_praise);
		activitiesText = (TextView)myInfoLayout.findViewById(R.id.my_activities);
		talkClerkText = (TextView)myInfoLayout.findViewById(R.id.talk_clerk);
		msgText = (TextView)myInfoLayout.findViewById(R.id.my_msg);
		
		msgLayout = (RelativeLayout)myInfoLayout.findViewById(R.id.my_msg_layout);
		letterLayout = (RelativeLayout)myInfoLayout.findViewById(R.id.my_letter_layout);
		talkClerkLayout = (RelativeLayout)myInfoLayout.findViewById(R.id.talk_clerk_layout);
		msgNumButton = (Button)myInfoLayout.findViewById(R.id.my_msg_num);
		letterText = (TextView)myInfoLayout.findViewById(R.id.my_letter);
		letterNumButton = (Button)myInfoLayout.findViewById(R.id.my_letter_num);
		settingIcon = (ImageView)myInfoLayout.findViewById(R.id.setting);
		
		addFriendIcon = (ImageView)myInfoLayout.findViewById(R.id.addfriend);
		gradeText = (TextView)myInfoLayout.findViewById(R.id.grade_icon);
		
		
		loginButton.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		yixinIcon.setOnClickListener(this);
		
		iconView.setOnClickListener(this);
		editDataLayout.setOnClickListener(this);
		registrationLayout.setOnClickListener(this);
		
		
		favText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		activitiesText.setOnClickListener(this);
		
		
		praiseText.setOnClickListener(this);
		
		msgLayout.setOnClickListener(this);
		
		settingIcon.setOnClickListener(this);
		addFriendIcon.setOnClickListener(this);
		
		nicknameText.setOnClickListener(this);
		
		attentionLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		jiumoneyLayout.setOnClickListener(this);
		letterLayout.setOnClickListener(this);
		talkClerkLayout.setOnClickListener(this);
		//检查id和key是否存在
		String id = UserPrefs.getInitId(activity);
		String key = UserPrefs.getInitKey(activity);
		// Password login in doLogin refuses to run without this id and key, so a fetch is started
		// as soon as either one is missing; saveBindInfo stores the values that come back.
		if(TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
			new TryInitThread(this).start();
		}
		
		
	
	}
	
	/**
	 * Logged in means the profile page; otherwise a logout thread runs, the login form is shown
	 * and any pending avatar path in AppState.location is uploaded.
	 */
	private void updateView() {
		showRightButton();
		showRightIcon(R.drawable.setting);
		if (UserPrefs.isLoggedIn(activity)) {
			showPage();
		} else
		{
			new LogoutThread(this).start();
			showLogin();
			if (!TextUtils.isEmpty(AppState.location))
			{
				uploadAvatar(AppState.location);
			}
		}		
	}
	
	/**
	 * Replays the action that was waiting for login, with arguments from the intent: 0 calls
	 * accept(), 1 calls accept(objid) when "submitone" is non-empty, and 2 needs both "submitone"
	 * and "submittwo" to be non-null. Nothing runs when no callback is registered.
	 */
	private void submitPendingData() {
		if(CommonUtils.loginCallback != null) {
			switch(submitFlag) {
			case 0:
				CommonUtils.loginCallback.accept();
				break;
			case 1:
				{
					String objid = getIntent().getStringExtra("submitone");
					if(!TextUtils.isEmpty(objid)) {
						CommonUtils.loginCallback.accept(objid);
					}
				}
				break;
			case 2:
				{
					String objid = getIntent().getStringExtra("submitone");
					String type = getIntent().getStringExtra("submittwo");
					if(objid != null && type != null) {
						CommonUtils.loginCallback.accept(objid, type);
					}
				}
			default:
				break;
			}
		}
	}
	
	/**
	 * Called only from updateView when the user is logged in. With fromType 0 it fills the profile
	 * from cached prefs and starts a refresh thread; with fromType 1 it opens ShareActivity and
	 * finishes.
	 */
	private void showPage() {
		hideTitleLayout();
		submitPendingData();
		if(fromType == 0) {
			if(!TextUtils.isEmpty(UserPrefs.getIcon(activity))) {
				mImageLoader.displayImage(UserPrefs.getIcon(activity),
					new IconLoadingListener(this));				
			} else {
				iconView.setImageResource(R.drawable.default_icon);
			}
			
			
			nicknameText.setText(UserPrefs.getNickname(activity));
			sexText.setText(UserPrefs.getSex(activity));
			// Only the stored value "女", compared ignoring case, selects the female icon; any
			// other value, including an empty one, gets the male icon.
			if(UserPrefs.getSex(activity).equalsIgnoreCase("女"))
			{
				sexIcon.setImageResource(R.drawable.female);
			}
			else
			{
				sexIcon.setImageResource(R.drawable.male);
			}
			gradeText.setText("LV" + UserPrefs.getGrade(activity));
			// An empty or single-space location counts as unset and shows the noaddress string.
			if(!"".equals(UserPrefs.getLocation(activity)) && !" ".equals(UserPrefs.getLocation(activity)))
			{
				
				locationText.setText(UserPrefs.getLocation(activity));
			}else
			{
				locationText.setText(getResources().getString(R.string.noaddress));
			}
			attentionText.setText(UserPrefs.getAttention(activity));
			fansText.setText(UserPrefs.getFans(activity));
			jiumoneyText.setText(UserPrefs.getJiuMoney(activity));
			
			scrollView.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			
			new UserCheckThread(this).start();
			
			
		} else if(fromType == 1) {

			if (UserPrefs.isLoggedIn(activity)) {
				startActivity(new Intent(activity, ShareActivity.class));				
			} else {				
				Intent schemaIntent = new Intent(activity, MyActivity.class);
				schemaIntent.putExtra("from", 1);
				startActivity(schemaIntent);
			}
			finish();
			
		}
	}
	
	
	
	private void showLogin() {
		showTitleLayout();
		setTitleRes(R.string.login);
		// The flag check runs after the fromType check, so flag above 0 shows the left button even
		// when fromType 0 has just hidden it.
		if(fromType == 0) {
			hideLeftButton();
		}		
		if(flag > 0) {
			showLeftButton();
		}
		// Clears the password each time the login form appears, while the username stays filled
		// in.
		passwordEdit.setText("");
		loginLayout.setVisibility(View.VISIBLE);		
		scrollView.setVisibility(View.GONE);
	}
	
	
	/**
	 * 用户升级的提示框
	 * @param grade
	 */
	private void showGradeUp(int grade) {
		
		View layout = LayoutInflater.from(this).inflate(R.layout.gradeup_popwindow, null);
		TextView gradeText = (TextView)layout.findViewById(R.id.grade);

		TextView shareText = (TextView)layout.findViewById(R.id.gradeshare);
		// The popup takes focus and closes on an outside touch; the confirm button's listener
		// receives the window so it can close it.
		PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		gradeText.setText(String.valueOf(grade));

		shareText.setText("确认");
		shareText.setOnClickListener(new gradeupPopViewListener(this, popupWindow));
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
		popupWindow.update();
		
	}
	
	/**
	 * Shrinks the badge font as digits are added: 5 gives 12, 42 gives 10, and 150 gives 9 to fit
	 * the "99+" text from badgeText.
	 */
	private int badgeTextSize(int value) {
		if (value >= 10 && value < 100)
			return 10;
		else if (value >= 100)
			return 9;
		else
			return 12;
	}
	
	private String badgeText(int value) {
		// Caps the badge text, so 150 shows "99+" and 42 shows "42".
		return value >= 100? "99+" : value+"";
	}
			
	/**
	 * Stops with a toast when either field is empty, or when the init id and key from
	 * TryInitThread or saveBindInfo are not stored yet; otherwise it shows progress and logs in on
	 * a thread, which leads to handleLoginResult.
	 */
	private void doLogin() {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			CommonUtils.showToastResource(activity, R.string.login_none);
			return;
		}
		final String bindId = UserPrefs.getInitId(activity);
		final String bindKey = UserPrefs.getInitKey(activity);
		if(TextUtils.isEmpty(bindId) || TextUtils.isEmpty(bindKey)) {
			CommonUtils.showToastResource(activity, R.string.login_error);
			return;
		}		
		showProgress(getString(R.string.uploading));
		new MyLoginThread(this, username, password, bindId, bindKey).start();		
	}
	
	private void syncAccountInfo() {
		// Account sync is skipped until UserPrefs reports the channel ready.
		if(!UserPrefs.isChannelReady(activity))
			return;
		new SyncAccountThread(this).start();
	}
	
	/**
	 * 快速登录的图标控制
	 */
	AccountSwitcherFeed switcherFeed;
	/**
	 * Uses only the first bean. Each positive blog, qq or yixin value reveals that icon together
	 * with loginMoreIcon. Icons are never hidden here, so ones already shown stay visible.
	 */
	void updateLoginIcons() {
		if(switcherFeed != null && switcherFeed.result == 1 && 
				!Utils.isListEmpty(switcherFeed.data)) {
			AccountSwitcherBean bean = switcherFeed.data.get(0);
			if(bean.blog != null && bean.blog > 0) {
				loginMoreIcon.setVisibility(View.VISIBLE);
				weiboIcon.setVisibility(View.VISIBLE);
			}
			if(bean.qq != null && bean.qq > 0) {
				loginMoreIcon.setVisibility(View.VISIBLE);
				qqIcon.setVisibility(View.VISIBLE);
			}
			if(bean.yixin != null && bean.yixin > 0) {
				loginMoreIcon.setVisibility(View.VISIBLE);
				yixinIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 更新我的信息页
	 */
	MineFeed mineFeed;
	/**
	 * Expects mineFeed to have been set before it is called. A feed that CommonUtils.isValidFeed
	 * accepts clears the stored user and re-runs updateView; a feed with result 1 and data updates
	 * the sign-in text and badges, saves the counters and grade, and shows the level-up popup.
	 */
	void updateMineInfo() {
		if(CommonUtils.isValidFeed(mineFeed)) {
			UserPrefs.clearUser(activity);
			updateView();
		}
		if(mineFeed != null && mineFeed.result == 1 && 
				!Utils.isListEmpty(mineFeed.data)) {
			Integer isSignin=mineFeed.data.get(0).user.isSignIn;
			if(isSignin==0){
				signInText.setText(getString(R.string.registration_title));
			}else if(isSignin==1){
				signInText.setText(getString(R.string.registration_hassigin));
			}
			Integer unReadNoticeCount = mineFeed.data.get(0).unReadNoticeCount;
			if(unReadNoticeCount != null && unReadNoticeCount > 0) {
				msgNumButton.setTextSize(badgeTextSize(unReadNoticeCount));
				msgNumButton.setText(badgeText(unReadNoticeCount));
				msgNumButton.setVisibility(View.VISIBLE);
			} else {
				msgNumButton.setVisibility(View.GONE);
			}
			
			Integer unReadMessageCount = mineFeed.data.get(0).unReadMessageCount;
			if(unReadMessageCount != null && unReadMessageCount > 0) {
		
				letterNumButton.setTextSize(badgeTextSize(unReadMessageCount));
				letterNumButton.setText(badgeText(unReadMessageCount));
				letterNumButton.setVisibility(View.VISIBLE);
			} else {
				letterNumButton.setVisibility(View.GONE);
			}
			
			UserPrefs.saveAttention(activity, mineFeed.data.get(0).user.attentionCount+"");// 关注
			UserPrefs.saveFans(activity, mineFeed.data.get(0).user.fansCount+"");// 粉丝
			UserPrefs.saveJiuMoney(activity, mineFeed.data.get(0).user.money+"");// 酒币
			UserPrefs.saveExperience(activity, mineFeed.data.get(0).user.experience+"");//经验值
			
			// The stored grade must be read and compared before saveGrade overwrites it, or the
			// level-up check would always see equal values. An empty stored grade skips the popup.
			if(!"".equals(UserPrefs.getGrade(activity))){
				int newGrade=mineFeed.data.get(0).user.grade;
				int oldGrade=Integer.parseInt(UserPrefs.getGrade(activity));
				if(oldGrade!=newGrade){
					for(int gradelev:gradeLevels){
						if(newGrade==gradelev){
							showGradeUp(newGrade);
							break;
						}
					}
				}
			}
			
			UserPrefs.saveGrade(activity, mineFeed.data.get(0).user.grade+"");// 等级
			
			gradeText.setText("LV"+UserPrefs.getGrade(activity));
			
			attentionText.setText(UserPrefs.getAttention(activity));
			fansText.setText(UserPrefs.getFans(activity));
			jiumoneyText.setText(UserPrefs.getJiuMoney(activity));
		}
	}
	
	/**
	 * 头像已上传
	 */
	void onAvatarUploaded() {
		hideProgress();
		if(avatarFeed == null) {
			CommonUtils.showToastResource(activity, 
					R.string.do_error);					
		} else if(avatarFeed.result == 1) {
			iconView.setImageBitmap(pickedBitmap);
			requestBindInfo();
			
			CommonUtils.showToastResource(activity, R.string.do_success);		
		} else {
			CommonUtils.showToastResource(activity, 
					R.string.do_error);					
		}
	}
	
	private void requestBindInfo() {
		if(!UserPrefs.isLoggedIn(activity))
			return;
		// loginFeed is cleared before the thread starts, so a null result later means the request
		// produced nothing.
		loginFeed = null;
		new BindInfoThread(this).start();
	}
	
	/**
	 * 易信回调
	 */
	YixinAccessTokenBean yixinToken;
	/**
	 * Expects yixinToken to be set before it runs. With no token or an empty access token it only
	 * hides progress; otherwise it builds a fresh userBean with type 0, keeping expires_in as both
	 * a string and a long, and fetches the Yixin profile on a thread.
	 */
	void onYixinTokenReady() {
		if(yixinToken == null || TextUtils.isEmpty(yixinToken.access_token)) {
			hideProgress();
		} else {
			userBean = new UserBean();
			userBean.openid = yixinToken
					.refresh_token;
			userBean.token = yixinToken.access_token;
			userBean.expires = yixinToken.expires_in + "";
			userBean.expiresIn = (long) yixinToken.expires_in;
			userBean.type = 0;
			new YixinUserThread(this).start();
		}
	}
	
	YixinUserFeed yixinUserFeed;
	void onYixinUserInfo() {
		if(yixinUserFeed == null || yixinUserFeed.code != 1) {
			hideProgress();
		} else {
			// Appends the digit 0 to the account id, so account 123 becomes userId "1230".
			userBean.userId = String.valueOf(yixinUserFeed.userinfo.accountId) + 0;
			userBean.nickName = yixinUserFeed.userinfo.nick;
			userBean.icon = yixinUserFeed.userinfo.icon;
			submitThirdPartyLogin();
		}
	}
	
	/**
	 * 使用第三方登录
	 */
	private void submitThirdPartyLogin() {
		// Quietly does nothing without an openid; the Weibo and QQ paths check this first and show
		// their own error toast.
		if(userBean == null || TextUtils.isEmpty(userBean.openid))
			return;
		showProgress(getString(R.string.uploading));	
		loginFeed = null;
		new ThirdPartyLoginThread(this).start();
	}
	
	/**
	 * The server's user record gets expiresIn, token and openid copied from the local userBean
	 * before it is saved, so the stored user keeps the third-party token values.
	 */
	void onThirdLoginResult() {
		hideProgress();
		if (loginFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else if (loginFeed.result == 1) {
			UserBean value = loginFeed.data.get(0);
			value.expiresIn = userBean.expiresIn;
			value.token = userBean.token;
			value.openid = userBean.openid;
			UserPrefs.saveUser(activity, value);
			syncAccountInfo();
			updateView();
		} else {
			CommonUtils.showToast(activity,
					Utils.isListEmpty(loginFeed.msgs) ? getString(R.string.login_error)
							: loginFeed.msgs.get(0));
		}
	}
	
	/**
	 * 微博回调
	 */
	Oauth2AccessToken weiboToken;
	RequestListener weiboListener = new MyWeiboRequestListener(this);
	
	final void checkWeiboLogin() {
		if(userBean == null || TextUtils.isEmpty(userBean.openid)) {
			CommonUtils.showToastResource(activity, R.string.login_weibo_error);
			return;
		}
		submitThirdPartyLogin();
	}
	
	UserBean userBean;
	private Tencent tencent;
	private QQAuth qqAuth;
	private IYXAPI yixinApi;
	private WeiboAuth weiboAuth;
	private SsoHandler ssoHandler;
	private UserInfo qqUserInfo;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Weibo SSO returns through this callback, so the result is forwarded to the stored
		// handler before the avatar request codes are checked.
		if(ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
		if(resultCode == RESULT_OK) {
			if (requestCode == requestPick) {
				Uri uri = intent.getData();
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
				}
				try {
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first decode reads only the image size and returns no bitmap; the stream
					// is opened again for the real decode because the first read used it up.
					options.inJustDecodeBounds = true;
					pickedBitmap = BitmapFactory.decodeStream(
							cr.openInputStream(uri), null, options);
					
					options.inJustDecodeBounds = false;
					// Aims for a height of about 300 pixels: an image 1200 pixels high gives
					// inSampleSize 4, and one 250 pixels high gives 0, which is raised to 1.
					int ratio = (int) (options.outHeight / (float) 300);
					if (ratio <= 0)
						ratio = 1;
					options.inSampleSize = ratio;
					pickedBitmap = BitmapFactory.decodeStream(
							cr.openInputStream(uri), null, options);
					
				} catch (FileNotFoundException e) {
				}
			} else if(requestCode == requestCamera){
				try {
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					pickedBitmap = BitmapFactory.decodeStream(
							getContentResolver().openInputStream(cameraUri), null, options);
					
					options.inJustDecodeBounds = false;
					int ratio = (int) (options.outHeight / (float) 300);
					if (ratio <= 0)
						ratio = 1;
					options.inSampleSize = ratio;
					pickedBitmap = BitmapFactory.decodeStream(
							getContentResolver().openInputStream(cameraUri), null, options);
					
				} catch (Exception e) {
				}
			}
			
			// Upload starts only when decoding produced a bitmap; a failed decode leaves
			// pickedBitmap null from the bounds-only pass and skips it.
			if(pickedBitmap != null) {
				showProgress(getString(R.string.uploading));
				new UploadThread(this).start();			
			}
		}

	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The title bar's right button and the profile's setting icon both open SetupActivity.
		case R.id.right_btn:
			startActivity(new Intent(activity, SetupActivity.class));
			break;
		case R.id.login:
			doLogin();
			break;
		case R.id.login_weibo:// 微博登录
			authorizeWeibo();
			break;
		case R.id.login_qq:// qq登录
			authorizeQQ();
			break;
		case R.id.login_yixin:// 易信登录
			authorizeYixin();
			break;		
		
		case R.id.my_icon://头像
			HeadImageActivity.start(activity, UserPrefs.getIcon(activity));
			break;
		case R.id.setting://设置
			startActivity(new Intent(activity, SetupActivity.class));
			break;
		case R.id.my_attention_layout:// 我的关注
			Intent aintent = new Intent(this, FansActivity.class);
			aintent.putExtra("fromid", UserPrefs.getUserid(this));
			aintent.putExtra("toid", UserPrefs.getUserid(activity));
			aintent.putExtra("fansflag", getResources().getString(R.string.my_attention_people));
			aintent.putExtra("sexflag", "");
			startActivity(aintent);
			break;
		case R.id.my_fans_layout:// 我的粉丝
			Intent fintent = new Intent(this, FansActivity.class);
			fintent.putExtra("fromid", UserPrefs.getUserid(this));
			fintent.putExtra("toid", UserPrefs.getUserid(activity));
			fintent.putExtra("fansflag", getResources().getString(R.string.my_fans));
			fintent.putExtra("sexflag", "");
			startActivity(fintent);
			break;
		// The money screen opens only after a profile refresh has filled mineFeed.
		case R.id.my_jiumoney_layout:
			if(mineFeed != null){
				Intent intent=new Intent(this,MyMoneyActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.editdata_button_layout://修改资料
			startActivity(new Intent(activity, EditDataActivity.class));
			break;
		case R.id.registration_button_layout://签到按钮
			// Sign-in starts only when the refreshed profile reports isSignIn as 0.
			if(mineFeed != null){
				Integer isSignin=Integer.valueOf(mineFeed.data.get(0).user.isSignIn);
				if(isSignin==0){
					new SignInThread(this).start();
				}
				
			}
			break;
		case R.id.my_share://分享
			// The share and praise entries open the same screen, told apart by the flag extra 1 or
			// 2, and both reset AppState.province first.
			Intent shareIntent=new Intent(activity, FoundNormalActivity.class);
			shareIntent.putExtra("flag", 1);
			AppState.province="";
			startActivity(shareIntent);
			break;
		case R.id.my_praise://赞
			Intent praiseIntent=new Intent(activity, FoundNormalActivity.class);
			praiseIntent.putExtra("flag", 2);
			AppState.province="";
			startActivity(praiseIntent);
			break;
		case R.id.my_msg_layout:
			startActivity(new Intent(activity, NoticeActivity.class));
			break;
		case R.id.my_letter_layout:
			startActivity(new Intent(activity, LettersActivity.class));
			break;
		case R.id.my_fav://我的收藏
			startActivity(new Intent(activity, MyFavActivity.class));
			break;
		case R.id.talk_clerk_layout://酒友小秘书
			Intent mintent = new Intent(this, ChatActivity.class);
			mintent.putExtra("letter_receiver_id", "50403734032");
			mintent.putExtra("letter_receiver_name", "酒友小秘书");
			startActivity(mintent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Expects mineFeed to be set. On result 1 it stores the returned icon URL, and a null icon
	 * keeps the old one.
	 */
	void onMineIconResult(){
		hideProgress();
		if (mineFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else if (mineFeed.result == 1) {
			MineBean result= mineFeed.data.get(0);
			if(result!=null){
				String iconstr=result.user.icon;
				if(iconstr!=null){
					UserPrefs.saveIcon(activity,iconstr);
				}
			}
		} else {
			CommonUtils.showToast(activity,
					Utils.isListEmpty(mineFeed.msgs) ? getString(R.string.login_error)
							: mineFeed.msgs.get(0));
		}
		
		
	}
	
	private ImageLoader2 mImageLoader;

	private void authorizeYixin() {
		//构造Req
		SendAuthToYX.Req req = new SendAuthToYX.Req();
		req.state = "asdfsdaf";
		// The current time in milliseconds gives each auth request its own transaction value.
		req.transaction = String.valueOf(System.currentTimeMillis());
		//向易信发送请求
		yixinApi.sendRequest(req);
	}
	
	private void authorizeWeibo() {
		weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// The handler is kept in a field because onActivityResult must pass the SSO result back to
		// it.
		ssoHandler = new SsoHandler(activity, weiboAuth);
		ssoHandler.authorize(new WeiboAuthCallback(this));
	}
	
	private void authorizeQQ() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", activity);
		// A fresh userBean is created for each QQ attempt, so values from an earlier login do not
		// carry over.
		userBean = new UserBean();
		QqLoginListener listener = new QqLoginListener(this);
		tencent.loginWithOEM(this, "all", listener, "10000144","10000144","xxxx");	
	}
	
	final void loadQqUserInfo() {
		// Profile loading needs a valid QQ session and does nothing without one.
		if (qqAuth == null || !qqAuth.isSessionValid())
			return;
		QqUserInfoListener listener = new QqUserInfoListener(this);
		qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
		qqUserInfo.getUserInfo(listener);	
	}
	
	/**
	 * Ends the Tencent and QQAuth sessions and then submits the third-party login with the openid
	 * already held in userBean; without an openid it shows the QQ error toast instead.
	 */
	final void logoutQQ() {
		if(userBean == null || TextUtils.isEmpty(userBean.openid)) {
			CommonUtils.showToastResource(activity, R.string.login_qq_error);
			return;
		}		
		tencent.logout(activity);
		qqAuth.logout(activity);
		submitThirdPartyLogin();
	}
	
	/**
	 * Result step for password login: on result 1 it saves the user, syncs account info, toggles
	 * the soft keyboard and switches pages through updateView; otherwise it toasts the first
	 * server message or a generic error.
	 */
	final void handleLoginResult() {
		hideProgress();
		if (loginFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else if (loginFeed.result == 1) {
			UserBean value = loginFeed.data.get(0);
			UserPrefs.saveUser(activity, value);
			syncAccountInfo();
			//隐藏输入法
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
			updateView();
		} else {
			CommonUtils.showToast(activity,
					Utils.isListEmpty(loginFeed.msgs) ? getString(R.string.login_error)
							: loginFeed.msgs.get(0));
		}
	}
	
	/**
	 * 初始化的绑定信息
	 */
	final void saveBindInfo() {
		// Keeps any stored init id and key unless the feed has result 1 and at least one entry.
		if(bindFeed == null)
			return;
		if(Utils.isListEmpty(bindFeed.data) || bindFeed.result != 1)
			return;
		UserBean value = bindFeed.data.get(0);
		UserPrefs.saveInitId(activity, value.id);
		UserPrefs.saveInitKey(activity, value.key);		
	}
	
	
	/**
	 * 图标中心动画
	 */
	final void stopLocation() {
		// Plays three 150 ms squash-and-stretch scales back to back, starting at 0, 150 and 300
		// ms, each pivoting on the icon's centre.
		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation scaleTok1 = new ScaleAnimation(1.0f, 0.9f, 1.0f, 1.1f,iconView.getWidth() / 2, iconView.getHeight() / 2);
		scaleTok1.setDuration(150);
		animationSet.addAnimation(scaleTok1);
		ScaleAnimation scaleTok2 = new ScaleAnimation(1.0f, 1.33f, 1.0f, 0.73f,iconView.getWidth() / 2, iconView.getHeight() / 2);
		scaleTok2.setDuration(150);
		scaleTok2.setStartOffset(150);
		animationSet.addAnimation(scaleTok2);
		ScaleAnimation scaleTok3 = new ScaleAnimation(1.0f, 0.73f, 1.0f, 1.33f,iconView.getWidth() / 2, iconView.getHeight() / 2);
		scaleTok3.setDuration(150);
		scaleTok3.setStartOffset(300);
		animationSet.addAnimation(scaleTok3);		
		iconView.startAnimation(animationSet);
	}
	
	/**
	 * Shows progress and uploads the file at the given path on a background thread.
	 */
	private void uploadAvatar(String path) {
		showProgress(getString(R.string.uploading));			
		new UploadFileThread(this, path).start();
	}
}
