/*
 * Shows a text label for the current rating: a rating in (n−1, n], for n = 1 to 5, selects
 * rateTexts[n−1].
 */
package com.netease.jiu.view;

import android.widget.RatingBar;

class RatingTextListener implements RatingBar.OnRatingBarChangeListener {
	final ComprehensiveRatingView ratingView;

	RatingTextListener(final ComprehensiveRatingView ratingView) {
		this.ratingView = ratingView;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
		// For example, 3.5 and 4.0 both pick rateTexts[3]. A rating of 0 or above 5 leaves the
		// text unchanged, and fromUser is ignored.
		if (rate > 0 && rate <= 1) {
			ratingView.rateText.setText(ratingView.rateTexts[0]);
		} else if (rate > 1 && rate <= 2) {
			ratingView.rateText.setText(ratingView.rateTexts[1]);
		} else if (rate > 2 && rate <= 3) {
			ratingView.rateText.setText(ratingView.rateTexts[2]);
		} else if (rate > 3 && rate <= 4) {
			ratingView.rateText.setText(ratingView.rateTexts[3]);
		} else if (rate > 4 && rate <= 5) {
			ratingView.rateText.setText(ratingView.rateTexts[4]);
		}
	}
}
