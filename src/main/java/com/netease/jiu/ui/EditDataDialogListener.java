/*
 * Handles the choice made in the avatar source dialog of EditDataActivity. Index 0 opens the
 * camera and any other index opens image picking.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class EditDataDialogListener implements DialogInterface.OnClickListener {

    final EditDataActivity activity;

    EditDataDialogListener(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 is checked. Every other index, including one from a dialog with more than
        // two items, falls through to pickImage.
        switch (which) {
        case 0:
            // take photo
            activity.captureImage();
            break;
        default:
            // choose from gallery
            activity.pickImage();
            break;
        }
    }
}
