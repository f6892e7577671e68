/*
 * Gives every screen an entry on the shared activity stack and a single, lazily made progress
 * dialog. All the show and hide variants below route to showProgressDialog or
 * dismissProgressDialog, so any of them may be paired.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.netease.jiu.util.AppState;

/**
 * Base of every screen: keeps itself on AppState.activityStack while it lives and owns the one
 * progress dialog that all the loading calls below show and dismiss.
 */
public class BaseActivity extends Activity {

	protected Context context;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Added here and removed in onDestroy, so AppState.activityStack holds the screens that
		// have not yet been destroyed.
		AppState.activityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the screen is destroyed so it is not left attached to a
		// finished activity's window.
		dismissProgressDialog();
		AppState.activityStack.remove(this);
		super.onDestroy();
	}

	public void showProgressDialog(String message) {
		// The dialog is made once and reused, so repeated calls change the message of the same
		// dialog instead of opening new ones.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void showProgressDialog() {
		showProgressDialog(null);
	}

	public void dismissProgressDialog() {
		// This does nothing when the dialog was never made or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showProgress() {
		showProgressDialog(null);
	}

	public void showProgress(String message) {
		showProgressDialog(message);
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	public void dismissProgress() {
		dismissProgressDialog();
	}

	public void showLoading() {
		showProgressDialog(null);
	}

	public void hideLoading() {
		dismissProgressDialog();
	}

	public void dismissLoading() {
		dismissProgressDialog();
	}

	public void showLoadingDialog() {
		showProgressDialog(null);
	}

	public void showLoadingDialogWithText(String text) {
		showProgressDialog(text);
	}

	public void dismissLoadingDialog() {
		dismissProgressDialog();
	}

	public void showDownloading() {
		showProgressDialog(null);
	}

	public void showCommentLoading() {
		showProgressDialog(null);
	}

	public void showCommentLoading(String message) {
		showProgressDialog(message);
	}
}
