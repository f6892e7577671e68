package com.netease.jiu.ui;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Uploads the current avatar as a Base64-encoded JPEG in the "icon" form field.
 */
class UploadIconThread extends Thread {

    final EditDataActivity activity;

    UploadIconThread(EditDataActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> storeMap = new HashMap<String, String>();
        storeMap.put("userId", UserPrefs.getUserId(activity.activity));
        // Reads avatarBitmap from this worker thread, so it must be set before the thread starts
        // and not replaced while it runs.
        storeMap.put(
                "icon",
                Base64.encodeBase64String(CommonUtils
                        .bitmapToJpegBytes(activity.avatarBitmap)));
        // The result goes to saveResult, which is kept apart from saveFeed used by the other
        // saves.
        activity.saveResult =
                HttpUtils.postObject(AbstractFeed.class, activity, storeMap,
                        33, new String[] {});
        // Message 7 is sent whether or not the upload succeeded; onSaveResult must check
        // saveResult.
        activity.handler.sendEmptyMessage(7);
    }

}
