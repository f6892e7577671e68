/*
 * Shows the user's letter conversations in a pull-to-refresh list that a background thread reloads
 * each time the activity resumes. showLetters rebuilds the adapter from the feed field, and a long
 * press leads to a delete-or-cancel dialog for the pressed position.
 */
package com.netease.jiu.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.adapter.LetterAdapter;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.data.LetterFeed;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

import java.util.List;

public class LettersActivity extends BaseTitleSwipActivity {

	private CustomListView listView;
	private final int stateIdle = 0;
	private int stateLoading = 1;

	List<LetterBean> letters;
	LetterFeed feed;
	LetterAdapter adapter;
	
	Handler handler = new LettersHandler(this);
	
	private void initViews() {
		setTitleResource(R.string.my_letter);
		
		listView = (CustomListView) findViewById(R.id.fans_list);
		listView.setRefreshListener(new LettersScrollListener(this));
		listView.setOnItemClickListener(new LetterItemClickListener(this));
		listView.setOnItemLongClickListener(new LetterItemLongClickListener(this));
		
	}

	final void showLetters() {

		// The header is reset and pull-to-refresh re-enabled before the feed is checked, so a
		// failed load still ends the refresh state; load-more stays off.
		listView.resetHeader();
		listView.setRefreshEnabled(true);
		listView.setLoadMoreEnabled(false);

		dismissProgressDialog();
		
		if(feed==null){
		}else{
			// A null or empty feed keeps whatever adapter the list already had.
			if(Utils.isListEmpty(feed.data)){		
			}else{
				
				letters = feed.data;
				adapter = new LetterAdapter(this, letters);
				listView.applyAdapter(adapter);
				
			}
		}
	
	}

	final void loadLetters() {
		stateLoading = 1;
		new LettersLoadThread(this).start();
	}
	

	void confirmDelete(final int index) {
		// Item 0 is delete and item 1 cancel; the listener is built with the list position so it
		// knows which conversation was pressed.
		String[] operations = { "删除", "取消" };
		new AlertDialog.Builder(this).setTitle("删除会话").setItems(operations, new LetterDeleteDialogListener(this,index)).create()
				.show();
	}
	
	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fans_layout);
		// 初始化控件
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the list whenever the user comes back to
		// this screen.
		loadLetters();
	}

}
