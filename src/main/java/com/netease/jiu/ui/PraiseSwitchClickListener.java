/*
 * Toggles the praise setting on each tap. It reads the stored state, which counts as on (1) when
 * it was never saved, flips it, updates the switch drawable and saves the new value.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

class PraiseSwitchClickListener implements View.OnClickListener {

    final SetupActivity activity;

    PraiseSwitchClickListener(SetupActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Only a stored 0 turns the switch on. Any other value, including the default 1, turns it
        // off and saves 0.
        if (UserPrefs.getInt2(activity.activity, "praise_switch_state", 1) == 0) {
            activity.praiseSwitch.setBackgroundResource(R.drawable.common_toggle_on);

            UserPrefs.saveInt(activity.activity, "praise_switch_state", 1);
        } else {
            activity.praiseSwitch.setBackgroundResource(R.drawable.common_toggle_off);

            UserPrefs.saveInt(activity.activity, "praise_switch_state", 0);
        }
    }
}
