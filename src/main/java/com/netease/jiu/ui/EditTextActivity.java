/*
 * Edits one text field, nickname or signature, chosen by comparing the "edittitle" extra with the
 * matching resource strings. initViews sets the length limit and layout for that mode and attaches
 * MaxLengthTextWatcher. The right title button calls save, which starts SaveNicknameThread or
 * SaveSignatureThread once its checks pass, and the handler receives the replies.
 */
package com.netease.jiu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;

public class EditTextActivity extends BaseTitleSwipActivity {
	Handler handler = new EditTextHandler(this);
	AbstractFeed responseFeed;
	private RelativeLayout editLayout;
	EditText editText;
	private TextView limitText, promptText;
	private String editTitle;// 标题名
	TextWatcher textWatcher = new MaxLengthTextWatcher(this);
	/**
	 * Static, so the value set by the last opened editor persists; a title that matches neither
	 * mode keeps it.
	 */
	static int maxLength = 25;

	/* 计算长度: ASCII字符算半个, 其他字符算一个 */
	long makeLenth(CharSequence c) {
		// "ab中" counts 0.5 + 0.5 + 1 = 2, and "abc" counts 1.5, rounded to 2; char codes 0 and 127
		// count as full characters.
		double len = 0.0;
		for (int i = 0; i < c.length(); i++) {
			char tmp = c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		len = Math.round(len);
		return ((long) len);
	}

	private void initViews() {
		showRightButton();
		setRightTextRes(R.string.save);
		editLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
		editText = (EditText) findViewById(R.id.edit_edittext);
		limitText = (TextView) findViewById(R.id.text_limit);
		promptText = (TextView) findViewById(R.id.text_prompt);
		editTitle = getIntent().getStringExtra("edittitle");
		if (!TextUtils.isEmpty(editTitle)) {
			setTitleText(editTitle);
			if (editTitle.equals(getResources().getString(
					R.string.editdata_name))) {// 判断是否修改的是昵称
				maxLength = 10;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, Utils.dpToPx(this, 50.0F));
				params.topMargin = 30;
				params.leftMargin = 10;
				params.rightMargin = 10;
				editLayout.setLayoutParams(params);
				String nickName = UserPrefs.getNickname(this);
				// The prefill is cut to 10 chars so it fits the nickname limit.
				if (nickName.length() > 10) {
					nickName = nickName.substring(0, 10);
				}
				editText.setGravity(Gravity.CENTER_VERTICAL);
				editText.setText(nickName);
				editText.setSelection(nickName.length());
				updateLimitText(nickName.length());
				promptText.setText(getResources().getString(
						R.string.editdata_name_prompt));
				// The nickname mode hides the counter; only the signature mode shows it.
				limitText.setVisibility(View.GONE);
			} else if (editTitle.equals(getResources().getString(
					R.string.editdata_signature))) {// 修改签名
				maxLength = 25;
				limitText.setVisibility(View.VISIBLE);
			}
		}
		editText.addTextChangedListener(textWatcher);
	}

	/**
	 * save button click
	 */
	private void save() {
		if (!TextUtils.isEmpty(editTitle)) {
			if (editTitle.equals(getResources().getString(
					R.string.editdata_name))) {// 判断是否修改的是昵称
				if (!TextUtils.isEmpty(editText.getText().toString())) {
					// A nickname needs at least two chars by String.length; an empty field saves
					// nothing in either mode.
					if (editText.getText().toString().length() >= 2) {
						new SaveNicknameThread(this).start();
					} else {
						CommonUtils.showToast(this, "昵称至少为两个字符~");
					}
				}
			} else if (editTitle.equals(getResources().getString(
					R.string.editdata_signature))) {// 修改签名
				if (!TextUtils.isEmpty(editText.getText().toString())) {
					new SaveSignatureThread(this).start();
				}
			}
		}
	}

	void updateLimitText(int count) {
		// Counts outside 0..maxLength leave the text unchanged, e.g. 26 with a limit of 25.
		if (count >= 0 && count <= maxLength) {
			limitText.setText(count + "/" + maxLength);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn2:
			save();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edittext_layout);
		// Keeps the soft keyboard up when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		initViews();
		
	}

}
