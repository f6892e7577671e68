/*
 * Fills the about page with the app's version name and wires up taps on the logo and the service
 * link.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;

/**
 * The about page: the app's logo and version, and a link to the service terms.
 */
public class AboutActivity extends BaseTitleSwipActivity {

	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must come first: showBackButton and setTitleText work on title bar views
		// looked up when the content changes, and they do nothing while those views are null.
		setContentView(R.layout.about);
		activity = this;
		showBackButton();
		setTitleText(R.string.my_about);
		TextView versionText = (TextView) findViewById(R.id.about_version);
		versionText.setText(CommonUtils.getAppVersionName(activity));
		findViewById(R.id.launch_logo).setOnClickListener(
				new AboutNoopClickListener(this));
		findViewById(R.id.about_service).setOnClickListener(
				new ServiceClickListener(this));
	}
}
