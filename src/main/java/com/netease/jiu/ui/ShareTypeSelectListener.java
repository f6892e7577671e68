/*
 * Reacts to a drink type choice. It writes the chosen name into the species field, builds the
 * matching form view into the hidden layout and makes that layout visible.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.view.LiquorFormView;
import com.netease.jiu.view.ProductFormPanel;
import com.netease.jiu.view.ProductParamView;
import com.netease.jiu.view.SpiritFormView;
import com.netease.jiu.view.WineFormView;
import com.netease.jiu.view.WineTypeSelectListener;

class ShareTypeSelectListener implements WineTypeSelectListener {

    final ShareActivity activity;

    /**
     * Indexed directly by the selected type, so it needs an entry for each type passed in; for
     * example, type 2 shows typeNames[2].
     */
    private final String[] typeNames;

    ShareTypeSelectListener(ShareActivity act, String[] names) {
        activity = act;
        typeNames = names;
    }

    @Override
    public void onTypeSelected(int type) {
        activity.speciesEdit.setText(typeNames[type]);

        // Types 0 to 4 each build a new form. Any other type keeps the previous shareMenuHelper,
        // although the name is still looked up and the layout is still shown.
        switch (type) {
        case 0:
            activity.shareMenuHelper = new LiquorFormView(activity, activity.hideLayout);
            break;
        case 1:
            activity.shareMenuHelper = new WineFormView(activity, activity.hideLayout);
            break;
        case 2:
            activity.shareMenuHelper = new ProductParamView(activity, activity.hideLayout);
            break;
        case 3:
            activity.shareMenuHelper = new ProductFormPanel(activity, activity.hideLayout);
            break;
        case 4:
            activity.shareMenuHelper = new SpiritFormView(activity, activity.hideLayout);
            break;
        }

        // Shown after the form is built, so the new form's contents are in place when the layout
        // appears.
        activity.hideLayout.setVisibility(View.VISIBLE);
    }
}
