/*
 * Handler for FoundViewActivity built with the no-argument constructor, so it binds to the Looper
 * of the thread that creates it and must be created on such a thread.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class FoundViewHandler extends Handler {

    final FoundViewActivity activity;

    FoundViewHandler(final FoundViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // No message is handled here.
        switch (msg.what) {
        }
    }

}
