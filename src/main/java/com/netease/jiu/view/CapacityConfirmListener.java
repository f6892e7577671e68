/*
 * Click handler for the capacity dialog's confirm button: sends the names at both wheels' current
 * positions to the dialog's listener, then dismisses the dialog.
 */
package com.netease.jiu.view;

import android.view.View;

class CapacityConfirmListener implements View.OnClickListener {

    final CapacityWineDialog dialog;

    CapacityConfirmListener(CapacityWineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onCapacitySelected(
                dialog.bottleNames[dialog.bottleWheel.getCurrentItem()], 
                dialog.cupNames[dialog.cupWheel.getCurrentItem()]);
        dialog.dialog.dismiss();
    }
}
