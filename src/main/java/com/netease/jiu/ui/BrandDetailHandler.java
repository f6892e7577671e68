/*
 * Main-thread handler for the brand detail screen. Message 0, sent by BrandDetailLoader once its
 * request returns, makes the activity bind the loaded brand data; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class BrandDetailHandler extends Handler {
    final BrandDetailActivity activity;

    BrandDetailHandler(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.bindBrandData();
            break;
        }
    }
}
