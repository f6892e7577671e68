/*
 * Handles a tap on a share's praise area. After the login check, it refuses self-praise with a
 * toast. Otherwise it plays a press animation on the praise image and starts UnpraiseThread for an
 * already praised share or LikeAndReportThread for one that is not.
 */
package com.netease.jiu.adapter;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.netease.jiu.R;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;

class PraiseClickListener implements View.OnClickListener {

	final ShareHandler handler;
	private final int position;
	private final ShareBean share;
	private final ShareViewHolder holder;

	PraiseClickListener(ShareHandler handler, int position, ShareBean share,
			ShareViewHolder holder) {
		this.handler = handler;
		this.position = position;
		this.share = share;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.requireLoginForSubmit(handler.shareAdapter.activity,
				handler.shareAdapter, 1, position + "")) {
			if (UserPrefs.getUserId(handler.shareAdapter.activity).equals(share.userId)) {
				CommonUtils.showToastResource(handler.shareAdapter.activity,
						R.string.praise_self);
			} else {
				// AnimationSet(false) lets each scale keep its own interpolator. The image shrinks
				// to 90% over 150 ms, then the second scale, delayed by 150 ms, grows it to 110%
				// over another 150 ms, for 300 ms in all.
				AnimationSet imgAnimSet = new AnimationSet(false);
				ScaleAnimation smallAnim = new ScaleAnimation(1.0f, 0.9f, 1.0f,
						0.9f, holder.praiseImage.getWidth() / 2,
						holder.praiseImage.getHeight() / 2);
				smallAnim.setDuration(150);
				imgAnimSet.addAnimation(smallAnim);

				ScaleAnimation bigAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f,
						1.1f, holder.avatar.getWidth() / 2, holder.avatar
								.getHeight() / 2);
				bigAnim.setDuration(150);
				bigAnim.setStartOffset(150);
				imgAnimSet.addAnimation(bigAnim);
				holder.praiseImage.startAnimation(imgAnimSet);

				// A null, zero or negative isPraised counts as not praised.
				if (share.isPraised != null && share.isPraised > 0) {
					new UnpraiseThread(this, share, position).start();
				} else {
					new LikeAndReportThread(this, share, position).start();
				}
			}
		}
	}

}
