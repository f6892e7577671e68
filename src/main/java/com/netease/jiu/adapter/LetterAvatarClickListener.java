/*
 * Opens FriendActivity when a letter's avatar is tapped, always passing the current user id as
 * fromid. For an incoming letter, toid is that letter's sender, looked up by the position captured
 * at bind time. For the user's own letter, toid is the user's own id, so the profile opened is
 * their own.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.LetterBean;
import com.netease.jiu.ui.FriendActivity;
import com.netease.jiu.util.UserPrefs;

class LetterAvatarClickListener implements View.OnClickListener {
    final LetterAdapter2 adapter;

    private final boolean isIncoming;

    private final int position;

    LetterAvatarClickListener(final LetterAdapter2 adapter,
            final boolean isIncoming, final int position) {
        this.adapter = adapter;
        this.isIncoming = isIncoming;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (isIncoming) {
            // Reads the adapter's live list, so the position must still index the same letter when
            // the tap arrives.
            LetterBean letter = adapter.letters.get(position);
            Intent intent = new Intent(adapter.context, FriendActivity.class);
            intent.putExtra("fromid", UserPrefs.getUserId(adapter.context));
            intent.putExtra("toid", letter.sender);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, FriendActivity.class);
            intent.putExtra("fromid", UserPrefs.getUserId(adapter.context));
            intent.putExtra("toid", UserPrefs.getUserId(adapter.context));
            adapter.context.startActivity(intent);
        }
    }
}
