package com.netease.ad;

import android.app.Dialog;
import android.view.Window;

import java.util.Map;

/**
 * The spot ad: one shared controller whose ad shows in a dialog over the screen.
 */
public class SpotAdController extends AdController {
	private static SpotAdController instance;
	private Dialog dialog;

	public static synchronized SpotAdController getInstance() {
		if (instance == null) {
			instance = new SpotAdController();
		}
		return instance;
	}

	private SpotAdController() {
		// No config yet; init must run before getAd, which copies the map.
		super(null);
	}

	/**
	 * Keeps the caller's map itself, so later changes to it reach the next request.
	 */
	public void init(Map<String, String> config) {
		this.config = config;
	}

	@Override
	void attachView() {
		// One dialog is built from the first view's context and reused for every later ad.
		if (dialog == null) {
			dialog = new Dialog(adView.getContext());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(adView);
			// Touching outside dismisses the dialog; the next show opens it again.
			dialog.setCanceledOnTouchOutside(true);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so that a later show builds a new dialog.
			dialog = null;
		}
	}
}
