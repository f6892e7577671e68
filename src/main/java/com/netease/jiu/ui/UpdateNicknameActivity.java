/*
 * Edits the user's nickname. saveNickname checks and trims the input and, for a logged-in user,
 * shows the loader and starts a save thread. onSaveResult then reads feed, stores the nickname in
 * UserPrefs on success and closes the screen.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;

public class UpdateNicknameActivity extends BaseTitleSwipActivity{

	private EditText nicknameInput;
	private ImageView clearButton;
	
	private String logTag = "updateNicknameActivity";
	Activity activity = null;
	AbstractFeed feed = null;
	private final int resultCode = 0;
	/**
	 * Holds the trimmed value between saveNickname and onSaveResult, so the stored name is the one
	 * that passed the checks.
	 */
	String nickname;
	
	Handler handler = new NicknameHandler(this);
	
	private void initViews(){
		setLeftButton();
		showTitleBar();
		setRightButton(R.string.save);
		showTitle(R.string.my_update_nickname);
		
		nicknameInput = (EditText) findViewById(R.id.nick_name);
		clearButton = (ImageView) findViewById(R.id.clear);
		
		// The clear icon empties the input; saving is reached through the right title button
		// handled in onClick.
		clearButton.setOnClickListener(this);
	}
	
	final void onSaveResult() {
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				UserPrefs.saveNickname(activity, nickname);
				CommonUtils.showToastResource(activity, R.string.my_update_nickname_success);
				finish();
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	private void clearInput(){
		nicknameInput.setText("");
	}
	
	private void saveNickname(){
		nickname = nicknameInput.getText().toString();
		
		// Emptiness is checked before trimming, so whitespace-only input passes here and fails the
		// length test instead. For example " ab " trims to "ab", length 2, and is accepted, while
		// 11 characters after trimming are refused.
		if (TextUtils.isEmpty(nickname)) {
			CommonUtils.showToastResource(activity, R.string.my_nickname_error);
		} else {
			nickname = nickname.trim();
			if(nickname.length() < 2 || nickname.length() > 10){
				CommonUtils.showToastResource(activity, R.string.my_nickname_error);
			}else{
				// When the user is not logged in, nothing starts and no message appears.
				if(UserPrefs.isLoggedIn(activity)){
					showCommentLoading();
					new SaveNicknameThread2(this).start();
				}
			}
		}
	}
	
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.right_btn2:
			saveNickname();
			break;
			
		case R.id.clear:
			clearInput();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.update_nickname);
		activity = this;
		initViews();
	}

}
