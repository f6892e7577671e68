/*
 * Handles the top-right share button: it opens the photo choice dialog only when
 * CommonUtils.requireLoginForSubmit returns true, and passes an empty array because accept ignores
 * its arguments.
 */
package com.netease.jiu.found;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

/** 分享晒图. */
class ShareClickListener implements View.OnClickListener {
    final FoundHomeFragment fragment;

    ShareClickListener(FoundHomeFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.requireLoginForSubmit(fragment.activity, fragment, 0)) {
            fragment.accept(new String[]{});
        }
    }
}
