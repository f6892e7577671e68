/*
 * Collects the product form's text fields into request 16 for AppState.product off the UI thread.
 * It stores the answer in submitFeed and then sends message 0 to the activity's handler.
 * SubmitImagesThread uses the same request 16 with an images parameter instead of these fields.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Posts the completed product fields, then signals the handler with message 0. A known proof or
 * net is sent from the stored number, as the form shows it formatted.
 */
class SubmitProductThread extends Thread {
	final ProductBUpdateActivity activity;

	SubmitProductThread(ProductBUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("productId", String.valueOf(AppState.product.productId));
		params.put("modifyUserId", UserPrefs.getUserId(activity.activity));
		params.put("name", activity.nameInput.getText().toString());
		params.put("price", activity.priceInput.getText().toString());
		params.put("brandName", activity.brandInput.getText().toString());
		// A positive stored proof wins over the typed text. For example, a stored proof of 52 is
		// sent as "52". A value of 0 or below falls back to what the field holds. The net below
		// follows the same rule.
		params.put("proof", activity.proof > 0 ? "" + activity.proof : activity.proofInput.getText().toString());
		params.put("net", activity.net > 0 ? "" + activity.net : activity.netInput.getText().toString());
		params.put("origin", activity.originInput.getText().toString());
		params.put("flavor", activity.flavorInput.getText().toString());
		params.put("manufacturer", activity.manufacturerInput.getText().toString());
		activity.submitFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
				params, 16);
		activity.handler.sendEmptyMessage(0);
	}
}
