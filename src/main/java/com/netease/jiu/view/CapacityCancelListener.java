/*
 * Click handler for the capacity dialog's cancel button; it closes the dialog without calling the
 * selection listener.
 */
package com.netease.jiu.view;

import android.view.View;

class CapacityCancelListener implements View.OnClickListener {

    final CapacityWineDialog dialog;

    CapacityCancelListener(CapacityWineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
