/*
 * Shows a list of followed users or followers. onCreate reads the fromid, toid, fansflag and
 * sexflag extras, titles the screen from them and starts loading page one on a FansFeedThread
 * built with this activity. The package-private methods below can be reached from that thread, the
 * FansHandler and the FansRefreshCallback, which share the feed field and the list view.
 * refreshList binds an adapter built from feed, and showMessage shows toasts.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.adapter.FansAdapter;
import com.netease.jiu.data.FansFeed;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

public class FansActivity extends BaseTitleSwipActivity{
	private CustomListView listView;
	FansFeed feed;
	private FansAdapter adapter;
	private int page = 1; 
	String fansFlag="";
	String fromId="";
	String toId="";
	private String sexFlag="";
	int fansType = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fans_layout);
		initFromIntent();
	}

	private void initFromIntent() {
		Intent intent = getIntent();
		fromId = intent.getStringExtra("fromid");
		toId = intent.getStringExtra("toid");
		fansFlag = intent.getStringExtra("fansflag");
		sexFlag = intent.getStringExtra("sexflag");
		// fansflag is matched against the displayed text of the two title resources, not against a
		// code; when it matches neither, the title is left unset and fansType stays -1.
		if(getResources().getString(R.string.my_attention_people).equals(fansFlag)){//我关注的人
			// A toid other than the signed-in user's id means another person's list; sexflag "1"
			// puts 她 into the title, and any other value, null included, puts 他.
			if (!toId.equals(UserPrefs.getUserid(this))) {//别人关注的人
                if (sexFlag!=null&&sexFlag.equals("1")) {
                    setTitleText(getString(R.string.other_attention_people, "她"));
                } else {
                	setTitleText(getString(R.string.other_attention_people, "他"));
                }
            } else {//我关注的人
            	setTitleRes(R.string.my_attention_people);
            }
			fansType = 56;
		}else if(getResources().getString(R.string.my_fans).equals(fansFlag)){//我的粉丝
			if (!toId.equals(UserPrefs.getUserid(this))) {//别人的粉丝
                if (sexFlag!=null&&sexFlag.equals("1")) {
                    setTitleText(getString(R.string.other_fans, "她"));
                } else {
                	setTitleText(getString(R.string.other_fans, "他"));
                }
            } else {//我的粉丝
            	setTitleRes(R.string.my_fans);
            }
			fansType = 57;
		}
		listView= (CustomListView) findViewById(R.id.fans_list);
		listView.setRefreshListener(new FansRefreshCallback(this));

		reloadFirstPage();
	}
	
	Handler handler = new FansHandler(this);

	final void reloadFirstPage() {
		page = 1;
		showLoading();
		new FansFeedThread(this).start();
	}

	final void onLoadNothing() {
	}

	/**
	 * After a first-page load, load-more is turned off in every case, and a new adapter is bound
	 * only when feed has data, so an empty or missing feed leaves the previously bound adapter in
	 * place.
	 */
	final void refreshList() {
		listView.resetHeader();
		listView.setRefreshEnabled(true);
		listView.setLoadMoreEnabled(false);
		dismissLoading();

		if (feed != null
				&& !Utils.isListEmpty(feed.data)) {
			adapter = new FansAdapter(this, feed.data, handler);
			listView.applyAdapter(adapter);
		}
	}

	final void onLoadMoreFinished() {
		listView.resetFooter();
		listView.setRefreshEnabled(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	/**
	 * Shows a message as a toast; the empty message that message 3 passes shows nothing.
	 */
	final void showMessage(String message) {
		if (!android.text.TextUtils.isEmpty(message)) {
			com.netease.jiu.util.CommonUtils.showToast(this, message);
		}
	}
}
