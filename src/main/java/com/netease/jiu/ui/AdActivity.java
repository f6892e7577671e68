package com.netease.jiu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.netease.jiu.R;

/**
 * The launch splash: shows the launch screen for a moment, then AdActivityTask calls proceed(),
 * which opens WelcomeActivity and closes the splash.
 */
public class AdActivity extends Activity {

	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch);
		// The launch screen stays for 2000 ms.
		handler.postDelayed(new AdActivityTask(this), 2000);
	}

	final void proceed() {
		// Finishing the splash keeps the back key from returning to it.
		WelcomeActivity.start4(this);
		finish();
	}
}
