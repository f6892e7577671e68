/*
 * Handler whose switch has no cases, so every message sent to it is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ImageViewHandler extends Handler {

	final ImageViewActivity activity;

	ImageViewHandler(ImageViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		}
	}
}
