package com.netease.jiu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;

/**
 * The feedback screen opened from the settings: the text typed in R.id.content is sent by the
 * title bar's send button through FeedbackSubmitThread, and the screen closes once it has an id.
 */
public class BackActivity extends BaseTitleSwipActivity {

	String tag = "backActivity";

	String feedbackId;

	Handler handler = new BackHandler(this);

	private EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		setTitleText("意见反馈");
		// The right text button is the send button, handled in onClick.
		setRightTextRes(R.string.send);
		contentInput = (EditText) findViewById(R.id.content);
		contentInput.setHint("请输入您的意见和建议");
	}

	private void submit() {
		// Surrounding whitespace is dropped before sending.
		String content = contentInput.getText().toString().trim();
		showProgressDialog(getString(R.string.uploading));
		new FeedbackSubmitThread(this, content).start();
	}

	/**
	 * feedbackId is set by the thread before it posts. Null or empty shows the error toast and
	 * keeps the screen open.
	 */
	final void onHandlerMessage() {
		dismissProgressDialog();
		if (TextUtils.isEmpty(feedbackId)) {
			CommonUtils.showToastResource(this, R.string.do_error);
		} else {
			CommonUtils.showToastResource(this, R.string.do_success);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// The base class closes the screen on the left button, so it keeps that job here.
		super.onClick(v);
		if (v.getId() == R.id.right_btn2) {
			submit();
		}
	}
}
