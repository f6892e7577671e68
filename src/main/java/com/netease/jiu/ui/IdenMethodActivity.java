/*
 * Lists users' identification guides. On creation it shows a progress dialog and starts a load
 * thread, and refreshData later turns the entries of the feed field into clickable item views
 * inside a vertical layout. The sms and phone buttons act on the first entries of the shared
 * AppState.identityData.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.IdenArticleFeed;
import com.netease.jiu.data.UserIdentifyBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.IdenUserIdenItemView;

import java.util.List;

public class IdenMethodActivity extends BaseTitleSwipActivity {
	private String tag = "homeActivity";
	Context context = null;
	private ImageLoader2 loader;
	IdenArticleFeed feed;

	private LinearLayout friendLayout;

	Handler handler = new IdenMethodHandler(this);

	private void initViews() {
		hideRightButton();
		setTitleResource(R.string.iden_title);
		
		friendLayout=(LinearLayout) findViewById(R.id.iden_friend_layout);
		
		getIntent();
		showProgressDialog(getString(R.string.uploading));

		// The thread is given this activity; refreshData is what dismisses the progress dialog
		// shown just above.
		new IdenMethodLoadThread(this).start();
	}
	
	private void showUsers(List<UserIdentifyBean> mybuddys) {
		if (mybuddys == null) {

		} else {
			if (Utils.isListEmpty(mybuddys)) {

			} else {
				addUserViews(mybuddys);
			}
		}
	}
	
	final void refreshData(){

		dismissProgressDialog();
		// A null feed and a feed with no entries both end in the same error toast, so the user
		// cannot tell them apart.
		if (feed == null) {
			CommonUtils.showToastResource(context, R.string.get_error);
		} else {
			if (Utils.isListEmpty(feed.data)) {
				CommonUtils.showToastResource(context, R.string.get_error);
			} else {
				showUsers(feed.data);
			}
		}
	}
	/**
	 * 动态显示用户
	 */
	private void addUserViews(List<UserIdentifyBean> mybuddys) {

		if (mybuddys != null) {
			int size = mybuddys.size();
			
			for (int i = 0; i < size;) {
			
					UserIdentifyBean user = mybuddys.get(i);
					IdenUserIdenItemView iden = new IdenUserIdenItemView(this);
					iden.setTitle(user.title);
					iden.setDigest(user.digest);
					// Each row gets its own listener bound to its bean, so a tap knows which user
					// was chosen.
					iden.setOnClickListener(new IdenMethodItemClickListener(this,user));
					friendLayout.addView(iden);
				i+=1;
			}
		}
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.sms_btn:
			// Only the first sms entry is used, so identityData and its sms list must hold at
			// least one entry by the time this button is pressed.
			CommonUtils.sendSms(context, AppState.identityData.sms.get(0).no,
					"");
			break;
		case R.id.phone_btn:
			CommonUtils.dialPhone(context, AppState.identityData.phone.get(0));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.iden_method);
		context = IdenMethodActivity.this;
		loader = ImageLoader2.getInstance(context);
		initViews();
	}

}
