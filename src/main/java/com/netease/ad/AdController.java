package com.netease.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.ad.document.AdCounter;
import com.netease.ad.document.AdItem;
import com.netease.ad.document.AdViewData;
import com.netease.ad.document.ImageManager;
import com.netease.ad.document.ImageManager$RequestImageListener;
import com.netease.ad.net.GetAdItemRequester;
import com.netease.ad.net.IAdResponseListener;
import com.netease.ad.pic.tool.GifFrame;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetAdItemResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad server for the ad of one category and location, loads its image and shows it in
 * an AdView at the bottom of the activity AdManager was given; asks again when the server's next
 * request time comes.
 */
public class AdController implements IAdResponseListener, ImageManager$RequestImageListener {

	/**
	 * Told each time a new ad is shown.
	 */
	public interface AdUpdateListner {
		public void onAdUpdate(AdController con);
	}

	Map<String, String> config;
	AdView adView;
	private AdItem item;
	private AdUpdateListner listener;
	private GetAdItemRequester requester;
	private final Handler handler = new Handler();
	/**
	 * Posted after an answer that names a next time; getAd removes it, so at most one stays
	 * pending.
	 */
	private final Runnable nextRequest = new Runnable() {
		@Override
		public void run() {
			getAd();
		}
	};

	AdController(Map<String, String> config) {
		this.config = config;
	}

	public void setAdUpdateListener(AdUpdateListner listener) {
		this.listener = listener;
	}

	/**
	 * Starts a request unless one is running.
	 */
	public void getAd() {
		// requester is set exactly while a request runs; OnAdRequestComplete and destroy clear it.
		if (requester != null) {
			return;
		}
		handler.removeCallbacks(nextRequest);
		// The config must be set before the first request (SpotAdController sets it in init). The
		// copy means later changes to the map wait for the next request.
		requester = new GetAdItemRequester(new HashMap<String, String>(config));
		requester.StartRequest(this);
	}

	@Override
	public void OnAdRequestComplete(AdResponse response) {
		// Cleared first, so a new getAd can start even when this answer failed.
		requester = null;
		if (!(response instanceof GetAdItemResponse) || !response.isSuccess()) {
			return;
		}
		GetAdItemResponse adResponse = (GetAdItemResponse) response;
		// Next time is in seconds, e.g. 30 schedules the next request 30,000 ms later. Zero or
		// less schedules nothing, and scheduling happens even when no items follow.
		if (adResponse.getNextTime() > 0) {
			handler.postDelayed(nextRequest, adResponse.getNextTime() * 1000L);
		}
		AdItem[] items = adResponse.getAdItems();
		if (items == null || items.length == 0) {
			return;
		}
		// Only the first item is shown.
		item = items[0];
		// An item without an image shows at once; otherwise it shows when onRecievedImage gets the
		// picture.
		if (item.getImgURL() == null) {
			show();
		} else {
			ImageManager.getImage1(item.getImgURL(), this);
		}
	}

	@Override
	public void onRecievedImage(GifFrame img) {
		// destroy clears item, so an image that arrives after it is dropped.
		if (item == null) {
			return;
		}
		item.setGifFrame(img);
		show();
	}

	private void show() {
		if (adView == null) {
			// AdManager.init must have been given an activity, since attachView casts this context
			// to one.
			adView = new AdView(AdManager.getInstance().getContent());
		}
		attachView();
		AdViewData data = new AdViewData();
		data.item = item;
		adView.update(data);
		// Every show, refreshes included, counts one show event for the item's id and flight.
		AdCounter.getInstance().AddShowEvent(item.getId(), item.getFlightId(), 1);
		if (listener != null) {
			listener.onAdUpdate(this);
		}
	}

	/**
	 * Puts the banner at the bottom of the activity's content, once.
	 */
	void attachView() {
		// The parent check keeps later refreshes from adding the banner a second time.
		if (adView.getParent() == null) {
			((Activity) adView.getContext()).addContentView(adView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}

	/**
	 * Stops requests and takes the banner away.
	 */
	public void destroy() {
		handler.removeCallbacks(nextRequest);
		if (requester != null) {
			requester.cancel(true);
			requester = null;
		}
		item = null;
		listener = null;
		// The view itself is kept, so a later show attaches the same view again.
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}
}
