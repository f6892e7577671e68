/*
 * Drives the settings screen: four notification toggles, cache size, an update check, links to
 * other screens and logout. initView finds the views, draws each toggle from its saved UserPrefs
 * value, and starts background threads for the server switch states and, when a cache directory is
 * set, the cache size. Results come back through the fields switchFeed, cacheSize, versionFeed and
 * logoutFeed. The package-private methods updateSwitches, updateCacheSize, showVersionResult and
 * onLogoutResult render them, so each field must be assigned before its method runs. Every onPause
 * starts a SwitchStateThread.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.SwitchFeed;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.data.VersionFeed;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.view.ElasticScrollListener;

public class SetupActivity extends BaseTitleSwipActivity {
	
	TextView cacheSizeText;
	
	private TextView updateText, backText, bindText, aboutText, clearText;
	private LinearLayout switchLayout, clearLayout;
	private Button logoutButton;
	ImageButton praiseSwitch, commentSwitch, attentionSwitch, letterSwitch ;
	
	String tag = "setupActivity";
	Activity activity = null;
	
	VersionFeed versionFeed;
	SwitchFeed switchFeed;
	
	AbstractFeed accountFeed, logoutFeed;
	
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	
	String cacheSize = "";
	
	private ElasticScrollListener switchListener = new SetupUpdateListener(this);
	
	Handler handler = new SetupMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		
		// Must be assigned before initView, because initView hands activity to UserPrefs and to
		// dialogs and toasts; if it were still null, those calls would get null.
		activity = this;
		initView();
	}
	
	private void initView() {
		showLeftButton();
		setTitleText(R.string.my_setup);
		updateText = (TextView) findViewById(R.id.my_update);
		clearText = (TextView) findViewById(R.id.my_clear);
		cacheSizeText = (TextView) findViewById(R.id.my_cache_size);
		bindText = (TextView) findViewById(R.id.my_bind);
		backText = (TextView) findViewById(R.id.my_back);
		aboutText = (TextView) findViewById(R.id.my_about);
		logoutButton = (Button) findViewById(R.id.loginout);
		switchLayout = (LinearLayout) findViewById(R.id.set_switch_layout);
		// The notification switches only make sense for a signed-in user, so the whole block is
		// hidden for guests.
		if (!UserPrefs.isLoggedIn(activity)) {
			switchLayout.setVisibility(View.GONE);
		} else {
			switchLayout.setVisibility(View.VISIBLE);
		}
		clearLayout = (LinearLayout) findViewById(R.id.my_clear_layout);
		updateText.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		backText.setOnClickListener(this);
		bindText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		praiseSwitch = (ImageButton)findViewById(R.id.praise_wiperSwitch) ;
		praiseSwitch.setOnClickListener(new PraiseSwitchClickListener(this)) ;
		
		commentSwitch = (ImageButton)findViewById(R.id.comment_wiperSwitch) ;
		commentSwitch.setOnClickListener(new CommentSwitchClickListener(this)) ;
		
		letterSwitch = (ImageButton)findViewById(R.id.letter_wiperSwitch) ;
		letterSwitch.setOnClickListener(new LetterSwitchClickListener(this)) ;
		
		attentionSwitch = (ImageButton)findViewById(R.id.attention_wiperSwitch) ;
		attentionSwitch.setOnClickListener(new AttentionSwitchClickListener(this)) ;
		
		
		//初始化switch的状态
		int praise2 = UserPrefs.getInt2(activity, "praise_switch_state", 1) ;
		// A missing key defaults to 1, so a toggle draws as off only when 0 was stored; a fresh
		// install shows all four as on, and any non-zero value also shows on.
		praiseSwitch.setBackgroundResource(praise2 == 0 ? R.drawable.common_toggle_off : R.drawable.common_toggle_on) ;
		
		int comment2 = UserPrefs.getInt2(activity, "comment_switch_state", 1) ;
		commentSwitch.setBackgroundResource(comment2 == 0 ? R.drawable.common_toggle_off : R.drawable.common_toggle_on) ;
		
		int attention2 = UserPrefs.getInt2(activity, "attention_switch_state", 1) ; 
		attentionSwitch.setBackgroundResource(attention2 == 0 ? R.drawable.common_toggle_off : R.drawable.common_toggle_on) ;
		
		int letter2 = UserPrefs.getInt2(activity, "letter_switch_state", 1) ;
		letterSwitch.setBackgroundResource(letter2 == 0 ? R.drawable.common_toggle_off : R.drawable.common_toggle_on) ;
		
		// There is no else branch, so a signed-in user sees the button with whatever visibility
		// the layout gives it.
		if (!UserPrefs.isLoggedIn(activity)) {
			logoutButton.setVisibility(View.GONE);
		}
		// When ImageLoader2.cacheDir is empty no size thread starts, and cacheSizeText keeps its
		// layout text.
		if (!TextUtils.isEmpty(ImageLoader2.cacheDir)) {
			loadUserInfo();
		}
		
		// Started after the local restore above, so server values reaching updateSwitches can
		// overwrite the images drawn from prefs.
		new SwitchFetchThread(this).start();
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; ids not listed below do nothing more here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.my_update:
				checkUpdate();
				break;
			case R.id.my_clear_layout:
				showClearDialog();
				break;
			case R.id.my_bind:
				startActivity(new Intent(activity, BindActivity.class));
				break;
			case R.id.my_back:
				startActivity(new Intent(activity, BackActivity.class));
				break;
			case R.id.my_about:
				startActivity(new Intent(activity, AboutActivity.class));
				break;
			case R.id.loginout:
				logout();
				break;
		}
	}
	
	private void checkUpdate() {
		new VersionFetchThread(this).start();
	}
	
	private void loadUserInfo() {
		new CacheSizeThread(this).start();
	}
	
	/**
	 * Only non-null server values change a toggle; a null Integer leaves the image drawn from
	 * prefs. 0 draws off and any other value draws on. Only images change here; nothing is written
	 * back to UserPrefs.
	 */
	final void updateSwitches() {
		int on = R.drawable.common_toggle_on;
		int off = R.drawable.common_toggle_off;
		if (switchFeed != null && switchFeed.data != null) {
			if (switchFeed.data.praise != null) {
				praiseSwitch.setBackgroundResource(switchFeed.data.praise.intValue() == 0 ? off : on) ;
			}
			if (switchFeed.data.comments != null) {
				commentSwitch.setBackgroundResource(switchFeed.data.comments.intValue() == 0 ? off : on) ;
			}
			if (switchFeed.data.attention != null) {
				attentionSwitch.setBackgroundResource(switchFeed.data.attention.intValue() == 0 ? off : on) ;
			}
			if (switchFeed.data.message != null) {
				letterSwitch.setBackgroundResource(switchFeed.data.message.intValue() == 0 ? off : on) ;
			}
		}
	}
	
	/**
	 * cacheSize starts as "", so until it is assigned this clears the label.
	 */
	final void updateCacheSize() {
		cacheSizeText.setText(cacheSize);
	}
	
	/**
	 * A null feed or a result other than 1 shows the error toast. Result 1 with an empty data list
	 * says no new version. Otherwise only the first entry is shown, titled "V" plus its version,
	 * so version "2.1" gives "V2.1".
	 */
	final void showVersionResult() {
		if (versionFeed == null) {
			com.netease.jiu.util.CommonUtils.showToastResource(activity, R.string.my_get_version_error);
		} else {
			if (versionFeed.result == 1) {
				if (!com.netease.jiu.util.Utils.isListEmpty(versionFeed.data)) {
					VersionBean version = versionFeed.data.get(0);
					// Comparing from the literal means a null level takes the optional branch. A
					// forced update offers download or exit; any other level offers update or
					// cancel.
					if ("force".equals(version.level)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("V"+version.version).setMessage(version.updateContent);
						builder.setPositiveButton("确认", new DownloadConfirmListener(this, version));
						builder.setNegativeButton("退出", new ExitConfirmListener(this));
						// Not cancelable, so the dialog can only close through one of its two
						// buttons.
						builder.setCancelable(false);
						builder.show();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("V"+version.version).setMessage(version.updateContent);
						builder.setPositiveButton("确认", new UpdateConfirmListener(this, version));
						builder.setNegativeButton("取消", new CancelDialogListener(this));
						builder.setCancelable(false);
						builder.show();
					}
				} else {
					com.netease.jiu.util.CommonUtils.showToastResource(activity, R.string.my_no_version_msg);
				}
			} else {
				com.netease.jiu.util.CommonUtils.showToastResource(activity, R.string.my_get_version_error);
			}
		}
	}
	
	private void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("").setIcon(android.R.drawable.ic_lock_lock).setMessage(R.string.my_clear_msg);
		builder.setPositiveButton("确认", new ClearCacheConfirmListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
	
		builder.show();
	}
	
	/**
	 * User type "1" logs in again with the stored init id and key; any other type, null included,
	 * registers the device instead. Both paths show the progress dialog, which onLogoutResult
	 * dismisses.
	 */
	private void logout() {
		if ("1".equals(UserPrefs.getUserType(activity))) {
			String name = UserPrefs.getInitId(activity);
			String pwd = UserPrefs.getInitKey(activity);
			showProgressDialog(getString(R.string.uploading));
			new LoginThread(this, name, pwd).start();
		} else {
			showProgressDialog(getString(R.string.uploading));
			new DeviceRegisterThread(this).start();
		}
	}
	
	/**
	 * Result 1 clears the stored user and closes the screen. Any other result shows the first
	 * server message, or login_error when there is none. A thrown exception is printed and the
	 * screen stays open.
	 */
	final void onLogoutResult() {
		try {
			dismissProgressDialog();
			if (logoutFeed == null) {
				com.netease.jiu.util.CommonUtils.showToastResource(activity, R.string.loginout_error);
			} else {
				if (logoutFeed.result == 1) {
					UserPrefs.clearUser(activity);
					finish();
				} else {
					String msg = com.netease.jiu.util.Utils.isListEmpty(logoutFeed.msgs) ? getString(R.string.login_error) : logoutFeed.msgs.get(0);
					com.netease.jiu.util.CommonUtils.showToast(activity, msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, so leaving and returning several times starts several threads.
		new SwitchStateThread(this).start();
	}
	
	
}
