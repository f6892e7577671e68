/*
 * Rewinds the player to the start whenever playback completes, so the same sound can play again.
 */
package com.netease.jiu.ui;

import android.media.MediaPlayer;

class ScanCodeCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScanCodeActivity owner;

	ScanCodeCompletionListener(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
