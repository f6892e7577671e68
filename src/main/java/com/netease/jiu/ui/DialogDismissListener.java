/*
 * Dismisses the dialog whichever button was pressed, and changes nothing else.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SetupActivity activity;

    DialogDismissListener(SetupActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
