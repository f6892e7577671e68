/*
 * Shows the user's letters list with a clear button in the title bar. Loading and pull-to-refresh
 * each start a LetterLoadTask. On MTYPE_LOAD_LETTERS_LIST the handler only closes the progress
 * indicator and resets the list: load-more off, refresh on, header reset.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.LoadCallback;

public class MyLetterActivity extends BaseTitleSwipActivity {

	private Context context = null;
	private CustomListView letterListView;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;

			switch (type) {
			case MsgTypeConst.MTYPE_LOAD_LETTERS_LIST:
				handleLetterResult();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The first load starts at once behind the loading indicator.
	 */
	private void initView() {
		showBackButton();
		
		showRightTextButton();
		setRightTextButton(R.string.notice_clear);
		setTitleText(R.string.my_letter);
		letterListView = (CustomListView) findViewById(R.id.letters_list);

		letterListView.setRefreshListener(new LoadCallback() {

			@Override
			public void onComplete() {
				requestLetters();
			}
		});
		showLoading();
		requestLetters();
	}

	final void requestLetters() {
		new LetterLoadTask(this).start();
	}

	/**
	 * Binds no data; it only returns the list to an idle state so it can be pulled again.
	 */
	final void handleLetterResult() {
		dismissProgress();
		letterListView.setLoadMoreEnabled(false);
		letterListView.setRefreshEnabled(true);
		letterListView.resetHeader();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letters);
		context = this;
		initView();
	}
}
