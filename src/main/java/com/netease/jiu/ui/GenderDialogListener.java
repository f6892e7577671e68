/*
 * Starts the save thread that matches the option chosen in the gender dialog of EditDataActivity.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class GenderDialogListener implements android.content.DialogInterface.OnClickListener {

    final EditDataActivity activity;

    GenderDialogListener(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 starts MaleGenderThread. Any other index starts FemaleGenderThread, and each
        // thread reaches the activity through this listener.
        switch (which) {
        case 0:
            // male
            new MaleGenderThread(this).start();

            break;
        default:
            // female
            new FemaleGenderThread(this).start();
            break;
        }
    }

}
