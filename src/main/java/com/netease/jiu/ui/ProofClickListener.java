package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.ProofBean;

/**
 * Opens the product search filtered by the proof stored in the tapped view's tag.
 */
class ProofClickListener implements View.OnClickListener {
	final WhiteDrunkery activity;

	ProofClickListener(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a ProofBean. Any other tag throws ClassCastException, and a missing one
		// throws on proofId.
		ProofBean proof = (ProofBean) v.getTag();
		Intent intent = new Intent(activity, SearchProductListActivity.class);
		intent.putExtra("proofId", String.valueOf(proof.proofId));
		activity.startActivity(intent);
	}
}
