/*
 * Tells the page in the activities WebView that a login succeeded by running a script call with
 * the stored user id and auth.
 */
package com.netease.jiu.ui;

import com.netease.jiu.util.UserPrefs;

class LoginSuccessScriptRunnable implements Runnable {

    final DiscoverActivitiesActivity activity;

    LoginSuccessScriptRunnable(DiscoverActivitiesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Both values are placed between single quotes inside the script call. As a Runnable, this
        // can be posted to the UI thread, where WebView calls belong.
        activity.webView.loadUrl("javascript:androidLoginSuccess('"
                + UserPrefs.getUserid(activity.context) + "','"
                + UserPrefs.getAuth(activity.context) + "');");
    }

}
