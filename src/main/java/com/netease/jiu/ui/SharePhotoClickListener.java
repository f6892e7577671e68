/*
 * Opens PhotoViewActivity with from=1 and request code 5, but only when AppState.stringList holds
 * at least one entry.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.util.AppState;

class SharePhotoClickListener implements View.OnClickListener {

    final ShareActivity activity;

    SharePhotoClickListener(final ShareActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (AppState.stringList.size() > 0) {
            // Assigns the same list object, so both fields refer to one list.
            AppState.selectedItems = AppState.stringList;

            Intent intent = new Intent(activity.activity3, PhotoViewActivity.class);
            intent.putExtra("from", 1);
            activity.startActivityForResult(intent, 5);
        }
    }
}
