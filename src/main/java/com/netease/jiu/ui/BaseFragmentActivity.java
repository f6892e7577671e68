package com.netease.jiu.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.netease.jiu.util.AppState;

/**
 * Base of the screens made of support fragments: keeps itself on AppState.activityStack while it
 * lives and shows a progress dialog while its fragments load.
 */
public class BaseFragmentActivity extends FragmentActivity {

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removed again in onDestroy.
		AppState.activityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before destruction so the dialog's window does not outlive the activity.
		dismissLoading();
		AppState.activityStack.remove(this);
		super.onDestroy();
	}

	public void showLoading() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// Shown without a message.
		progressDialog.show();
	}

	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
