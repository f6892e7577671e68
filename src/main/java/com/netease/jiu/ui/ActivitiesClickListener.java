/*
 * Opens the detail screen for one activity entry when its view is clicked, building the page
 * address from the bean and, for a logged-in user, the stored credentials. Each listener holds the
 * one ActivitiesBean it was created with.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.jiu.data.ActivitiesBean;
import com.netease.jiu.util.UserPrefs;

class ActivitiesClickListener implements View.OnClickListener {

    final DiscoverActivity activity;
    private final ActivitiesBean activitiesBean;

    ActivitiesClickListener(DiscoverActivity activity,
            ActivitiesBean activitiesBean) {
        this.activity = activity;
        this.activitiesBean = activitiesBean;
    }

    @Override
    public void onClick(View v) {
        // Credentials are appended only while UserPrefs reports a login. For example, htmlUrl "P"
        // with user id "7" and auth "k" becomes "P?userId=7&auth=k". Without a login the bare
        // htmlUrl is used.
        String url =
                UserPrefs.isLoggedIn(activity.context) ? activitiesBean.htmlUrl
                        + "?userId="
                        + UserPrefs.getUserid(activity.context)
                        + "&auth="
                        + UserPrefs.getAuth(activity.context)
                        : activitiesBean.htmlUrl;
        Intent intent =
                new Intent(activity.context, DiscoverActivitiesActivity.class);
        // The bundle keys are the names the target screen must use to read these values back;
        // changing one here means changing it there.
        Bundle bundle = new Bundle();
        bundle.putString("discover_activitiesUrl", url);
        bundle.putString("discover_activitiesName", activitiesBean.name);
        bundle.putString("discover_activitiesImg", activitiesBean.url);
        bundle.putString("discover_activitiesId", activitiesBean.activityId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
