/*
 * Runs the login screen, which offers username and password login plus Weibo, QQ and Yixin login,
 * and hands each result to a handle* method that reads a shared feed field. Third-party flows
 * first put the provider's openid and token into userBean. fetchUserInfo then starts a server
 * task, and on success the returned UserBean is saved. The caller's pending submission is then
 * replayed through CommonUtils.loginCallback and the screen finishes. On create, a thread fetches
 * the init id and key if none are stored; each resume re-queries which provider icons to show and
 * uploads an avatar when AppState.location is set.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AccountSwitcherBean;
import com.netease.jiu.data.AccountSwitcherFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.data.UserFeed;
import com.netease.jiu.open.yixin.YixinAccessTokenBean;
import com.netease.jiu.open.yixin.YixinUserFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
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

public class LoginActivity extends BaseTitleSwipActivity {
	String tag = "LoginActivity";
	Activity activity = null;
	/**
	 * Read from the "from" intent extra; 0, which is also the default, makes refreshUi show the
	 * home button.
	 */
	private int fromFlag = 0;
	/**
	 * Read from the "flag" extra; a value above 0 shows the cancel button and lets onKeyDown reach
	 * the superclass, while 0 keeps keys from it.
	 */
	private int flag = 0;
	// flag 0 1 2 3
	private int submitFlag = -1;
	// for yixin accesstoken
	YixinAccessTokenBean yixinToken;
	// qq userbean
	UserBean userBean;
	// yixin bean
	YixinUserFeed yixinUserFeed;
	// account feed
	UserFeed accountFeed;
	/**
	 * Response carrying the init id and key; saveAccountCredentials stores them only when result
	 * is 1 and data is non-empty.
	 */
	UserFeed userInfoFeed;
	AbstractFeed genericFeed;

	/**
	 * Decides which provider icons showAccountSwitcher reveals; while it is null the icons keep
	 * the visibility the layout gave them.
	 */
	AccountSwitcherFeed accountSwitcherFeed;

	// views
	private ScrollView loginLayout;
	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	private ImageView moreIcon;
	private ImageView weiboIcon;
	private ImageView qqIcon;
	private ImageView yixinIcon;
	// fetch user info qq
	private QQAuth qqAuth;
	private UserInfo qqUserInfo;

	private IYXAPI yixinApi;
	Oauth2AccessToken weiboToken;
	// oauth
	private WeiboAuth weiboAuth;

	private SsoHandler ssoHandler;
	private Tencent tencent;

	private ImageLoader2 appContext;
	/**
	 * Filled by the decode in onActivityResult; a non-null value there starts the avatar upload
	 * thread.
	 */
	Bitmap avatarBitmap = null;
	/**
	 * Request codes compared in onActivityResult: code 1 decodes the Uri in the result intent,
	 * code 2 decodes the image at photoUri.
	 */
	private final int REQUEST_PICK_PHOTO = 1;
	private final int REQUEST_TAKE_PHOTO = 2;
	private Uri photoUri;

	Handler handler = new LoginHandler(this);

	RequestListener weiboRequestListener = new WeiboRequestListener(this);

	/**
	 * Builds the Weibo auth from the app key, redirect URI and comma-separated scope list, then
	 * starts single sign-on; ssoHandler is kept so onActivityResult can forward the result to it.
	 */
	private void initWeiboLogin() {
		weiboAuth = new WeiboAuth(this,
				"YOUR_WEIBO_APP_KEY",
				"http://redirect.example",
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
						+ "follow_app_official_microblog," + "invitation_write");
		ssoHandler = new SsoHandler(activity, weiboAuth);
		ssoHandler.authorize(new WeiboAuthListener2(this));
	}

	/**
	 * Both the Tencent and QQAuth instances use the same app id, and userBean is replaced before
	 * the login starts so no values from an earlier attempt remain in it.
	 */
	private void initQqLogin() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", activity);
		userBean = new UserBean();
		QqLoginCallback listener = new QqLoginCallback(this);
		tencent.loginWithOEM(this, "all", listener, "10000144", "10000144", "xxxx");
	}

	/**
	 * Goes on only when the QQ login left an openid in userBean; both QQ sessions are logged out
	 * before the server request, and otherwise the QQ error toast is shown.
	 */
	final void handleQqUserInfo() {
		if ((userBean != null) && !TextUtils.isEmpty(userBean.openid)) {
			tencent.logout(activity);
			qqAuth.logout(activity);
			fetchUserInfo();
		} else {
			CommonUtils.showToastResource(activity, R.string.login_qq_error);
		}
	}

	/**
	 * Does nothing unless a QQAuth session exists and is valid; it then requests the QQ profile
	 * with that session's token and reports to a QqUiListener.
	 */
	final void fetchQqUserInfo() {
		if ((qqAuth != null) && qqAuth.isSessionValid()) {
			QqUiListener listener = new QqUiListener(this);
			qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
			qqUserInfo.getUserInfo(listener);
		}
	}

	/**
	 * Runs only after a successful server login, from handleServerLoginResult or
	 * handleServerResult, so the pending submission is replayed only for a logged-in user.
	 */
	private void finishWithResult() {
		submitPendingData();
		finish();
	}

	/**
	 * Passes up to three string extras, submitone, submittwo and submitthree, to the static
	 * CommonUtils.loginCallback; with no callback set, nothing happens.
	 */
	private void submitPendingData() {
		if (CommonUtils.loginCallback == null) {
			return;
		}
		String one, two, three;
		switch (submitFlag) {
		case 0:
			CommonUtils.loginCallback.accept();
			break;

		case 1:
			one = getIntent().getStringExtra("submitone");
			// Case 1 skips an empty string as well as null, while cases 2 and 3 reject only null.
			if (!TextUtils.isEmpty(one)) {
				CommonUtils.loginCallback.accept(one);
			}
			break;

		case 2:
			one = getIntent().getStringExtra("submitone");
			two = getIntent().getStringExtra("submittwo");
			if ((one != null) && (two != null)) {
				CommonUtils.loginCallback.accept(one, two);
			}
			break;

		case 3:
			one = getIntent().getStringExtra("submitone");
			two = getIntent().getStringExtra("submittwo");
			three = getIntent().getStringExtra("submitthree");
			// submitthree is not checked, so accept may receive null as its third argument.
			if ((one != null) && (two != null)) {
				CommonUtils.loginCallback.accept(one, two, three);
			}
			break;

		default:
			break;
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		fromFlag = intent.getIntExtra("from", 0);
		flag = intent.getIntExtra("flag", 0);

		submitFlag = intent.getIntExtra("submitflag", -1);

		loginLayout = (ScrollView) findViewById(R.id.login_layout);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		moreIcon = (ImageView) findViewById(R.id.login_more);
		weiboIcon = (ImageView) findViewById(R.id.login_weibo);
		qqIcon = (ImageView) findViewById(R.id.login_qq);
		yixinIcon = (ImageView) findViewById(R.id.login_yixin);

		loginButton.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		yixinIcon.setOnClickListener(this);

		String initId = UserPrefs.getInitId(activity);
		String initKey = UserPrefs.getInitKey(activity);
		// submitLogin refuses to run without a stored init id and key, so they are fetched here as
		// soon as either one is missing.
		if (TextUtils.isEmpty(initId) || TextUtils.isEmpty(initKey)) {
			// get cred first
			new LoginUserFeedThread(this).start();
		}
	}

	/**
	 * Only the first entry of a successful response counts, and each provider with a positive
	 * count shows its icon and the shared more icon; for example blog 2, qq 0 and yixin null show
	 * only the more and Weibo icons. Icons are never hidden here.
	 */
	final void showAccountSwitcher() {
		if (accountSwitcherFeed == null) {
			return;
		}

		if ((accountSwitcherFeed.result == 1) && !Utils.isListEmpty(accountSwitcherFeed.data)) {
			AccountSwitcherBean bean = accountSwitcherFeed.data.get(0);
			if ((bean.blog != null) && (bean.blog > 0)) {
				moreIcon.setVisibility(ImageView.VISIBLE);
				weiboIcon.setVisibility(ImageView.VISIBLE);
			}

			if ((bean.qq != null) && (bean.qq > 0)) {
				moreIcon.setVisibility(ImageView.VISIBLE);
				qqIcon.setVisibility(ImageView.VISIBLE);
			}

			if ((bean.yixin != null) && (bean.yixin > 0)) {
				moreIcon.setVisibility(ImageView.VISIBLE);
				yixinIcon.setVisibility(ImageView.VISIBLE);
			}
		}
	}

	/**
	 * Called from onResume with AppState.location; shows the progress dialog and passes the path
	 * to a YixinTokenThread.
	 */
	private void uploadAvatar(String path) {
		showProgressDialog(getString(R.string.uploading));
		new YixinTokenThread(this, path).start();
	}

	/**
	 * Runs on every resume: it sets up the title bar for the login screen and clears the password
	 * field, so a returning user has to type it again.
	 */
	private void refreshUi() {
		hideBackButton();
		setTitleText(R.string.login);

		showRightImageButton();
		setRightImageButton(R.drawable.setting);

		if (fromFlag == 0) {
			showHomeButton();
		}

		if (flag > 0) {
			showCancelButton();
		}
		passwordInput.setText("");
		loginLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks input before any network work: an empty username or password gives the login_none
	 * toast, and a missing init id or key gives login_error, both without a dialog or thread.
	 */
	private void submitLogin() {
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			CommonUtils.showToastResource(activity, R.string.login_none);
			return;
		}

		String id = UserPrefs.getInitId(activity);
		String key = UserPrefs.getInitKey(activity);

		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
			CommonUtils.showToastResource(activity, R.string.login_error);
			return;
		}

		showProgressDialog(getString(R.string.uploading));
		new SubmitLoginTask(this, username, password, id, key).start();
	}

	/**
	 * Overwrites expiresIn, token and openid on the server's UserBean with the values in userBean,
	 * so the saved user carries the provider's token; data.get(0) is read whenever result is 1.
	 */
	final void handleServerLoginResult() {
		dismissProgress();
		if (accountFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else {
			if (accountFeed.result == 1) {
				UserBean bean = accountFeed.data.get(0);
				bean.expiresIn = userBean.expiresIn;
				bean.token = userBean.token;
				bean.openid = userBean.openid;
				UserPrefs.saveUser(activity, bean);
				checkAutoLogin();
				finishWithResult();
			} else {
				// Shows the first server message, or the generic login error when msgs is empty.
				CommonUtils.showToast(activity, Utils.isListEmpty(accountFeed.msgs) ? getString(R.string.login_error)
						: accountFeed.msgs.get(0));
			}
		}
	}

	/**
	 * Same as handleServerLoginResult, except the server's UserBean is saved exactly as returned,
	 * with no provider fields copied.
	 */
	final void handleServerResult() {
		dismissProgress();
		if (accountFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else {
			if (accountFeed.result == 1) {
				UserBean bean = accountFeed.data.get(0);
				UserPrefs.saveUser(activity, bean);
				checkAutoLogin();
				finishWithResult();
			} else {
				CommonUtils.showToast(activity, Utils.isListEmpty(accountFeed.msgs) ? getString(R.string.login_error)
						: accountFeed.msgs.get(0));
			}
		}
	}

	/**
	 * Needs the userBean created by loginWithYixin. Code 1 maps the profile, with "0" appended to
	 * accountId, so accountId 4521 becomes userId "45210"; any other result only closes the
	 * dialog, with no message.
	 */
	final void handleYixinUserInfo() {
		if ((yixinUserFeed != null) && (yixinUserFeed.code == 1)) {
			userBean.userId = yixinUserFeed.userinfo.accountId + "0";
			userBean.nickName = yixinUserFeed.userinfo.nick;
			userBean.icon = yixinUserFeed.userinfo.icon;
			fetchUserInfo();
		} else {
			dismissProgress();
		}
	}

	/**
	 * A missing token or empty access token only closes the progress dialog; otherwise a new
	 * userBean takes the refresh token as openid and the access token as token, with type 0.
	 */
	final void loginWithYixin() {
		if ((yixinToken == null) || TextUtils.isEmpty(yixinToken.access_token)) {
			dismissProgress();
		} else {
			userBean = new UserBean();
			userBean.openid = yixinToken.refresh_token;
			userBean.token = yixinToken.access_token;
			// expires_in fills both expiry fields, so 7200 gives expires "7200" and expiresIn
			// 7200L.
			userBean.expires = "" + yixinToken.expires_in;
			userBean.expiresIn = (long) yixinToken.expires_in;
			userBean.type = 0;
			new YixinLoginTask(this).start();
		}
	}

	/**
	 * Goes on to the server only if the Weibo flow put an openid in userBean.
	 */
	final void handleWeiboLogin() {
		if ((userBean == null) || TextUtils.isEmpty(userBean.openid)) {
			CommonUtils.showToastResource(activity, R.string.login_weibo_error);
		} else {
			fetchUserInfo();
		}
	}

	/**
	 * The dialog is dismissed in every case; on success only the first returned bean's icon is
	 * stored, and only when it is non-null.
	 */
	final void handleAvatarUpdateResult() {
		dismissProgress();
		if (accountFeed == null) {
			CommonUtils.showToastResource(activity, R.string.login_error);
		} else if (accountFeed.result == 1) {
			UserBean bean = accountFeed.data.get(0);
			if (bean != null) {
				String icon = bean.icon;
				if (icon != null) {
					UserPrefs.saveIcon(activity, icon);
				}
			}
		} else {
			CommonUtils.showToast(activity, Utils.isListEmpty(accountFeed.msgs) ? getString(R.string.login_error)
					: accountFeed.msgs.get(0));
		}
	}

	/**
	 * Stores the id and key that initViews and submitLogin check; any other response leaves the
	 * stored values unchanged.
	 */
	final void saveAccountCredentials() {
		if ((userInfoFeed != null) && !Utils.isListEmpty(userInfoFeed.data) && (userInfoFeed.result == 1)) {
			UserBean bean = userInfoFeed.data.get(0);
			UserPrefs.saveInitId(activity, bean.id);
			UserPrefs.saveInitKey(activity, bean.key);
		}
	}

	/**
	 * Starts the auto-login task only when UserPrefs reports the channel ready; otherwise nothing
	 * more happens after the user is saved.
	 */
	private void checkAutoLogin() {
		if (UserPrefs.isChannelReady(activity)) {
			new AutoLoginTask(this).start();
		}
	}

	/**
	 * Without an openid no dialog appears and no task starts. Clearing accountFeed first means
	 * that if the task sets nothing, the result handlers report login_error instead of reading an
	 * earlier response.
	 */
	private void fetchUserInfo() {
		if ((userBean != null) && !TextUtils.isEmpty(userBean.openid)) {
			showProgressDialog(getString(R.string.uploading));
			accountFeed = null;
			new UserInfoFetchTask(this).start();
		}
	}

	/**
	 * Sends a Yixin auth request with a fixed state and the current time in milliseconds as its
	 * transaction id; the method does not wait for a reply.
	 */
	private void loginWithYixinApi() {
		SendAuthToYX.Req req = new SendAuthToYX.Req();
		req.state = "asdfsdaf";
		req.transaction = String.valueOf(System.currentTimeMillis());
		yixinApi.sendRequest(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded before the result code check, so the Weibo SSO handler sees every result,
		// including ones that are not RESULT_OK.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK_PHOTO) {
				Uri uri = data.getData();
				// 查询选择图片
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);

				// 光标移动至开头
				if (cursor != null) {
					cursor.moveToFirst();
				}
				ContentResolver cr = getContentResolver();
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the size; the sample size then comes from the
					// height, so outHeight 1200 gives 1200 / 300 = 4, a quarter of each dimension,
					// and heights under 300 give 0, raised to 1 for full size.
					options.inJustDecodeBounds = true;
					avatarBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
					options.inJustDecodeBounds = false;

					int h = (int) (options.outHeight / 300f);
					if (h <= 0) {
						h = 1;
					}

					options.inSampleSize = h;

					// A fresh stream is opened for the full decode because the bounds pass has
					// already read the first one.
					avatarBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);

				} catch (FileNotFoundException e) {

				}
			} else if (requestCode == REQUEST_TAKE_PHOTO) {
				// Same two-pass decode, this time for the camera image stored at photoUri.
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					avatarBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri), null, options);
					options.inJustDecodeBounds = false;

					int h = (int) (options.outHeight / 300f);
					if (h <= 0) {
						h = 1;
					}

					options.inSampleSize = h;
					avatarBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri), null, options);

				} catch (Exception e) {
				}
			}

			// Any decoded bitmap starts the upload in the background behind the progress dialog.
			if (avatarBitmap != null) {
				showProgressDialog(getString(R.string.uploading));
				new LoginAvatarThread(this).start();
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login:
			submitLogin();
			break;
		case R.id.login_weibo:
			initWeiboLogin();
			break;
		case R.id.login_qq:
			initQqLogin();
			break;
		case R.id.login_yixin:
			loginWithYixinApi();
			break;
		case R.id.right_btn:
		case R.id.setting:
			startActivity(new Intent(activity, SetupActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		activity = this;
		appContext = ImageLoader2.getInstance(activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// yixin init
		yixinApi = YXAPIFactory.createYXAPI(this, "YOUR_YIXIN_APP_ID");
		yixinApi.registerApp();
		AppState.location = "";
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (flag > 0) {
			return super.onKeyDown(keyCode, event);
		}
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
		new LoginSwitcherThread(this).start();
		refreshUi();

		if (!TextUtils.isEmpty(AppState.location)) {
			// do upload
			uploadAvatar(AppState.location);
		}
	}

}
