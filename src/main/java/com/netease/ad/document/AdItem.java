/*
 * One ad as the server describes it: plain fields set while the response is parsed, read by
 * AdController and the views, with the decoded image attached later through setGifFrame.
 */
package com.netease.ad.document;

import com.netease.ad.pic.tool.GifFrame;

import java.util.HashMap;

/**
 * One ad as the server describes it (see AdUtil.fromJSON), with its decoded image.
 */
public class AdItem {
	/**
	 * id and flightId together identify the ad to AdCounter when AdController records a show
	 * event.
	 */
	private String id;
	private String flightId;
	private int style;
	private float rate;
	private int showTime;
	private String title1;
	private String title2;
	private String location;
	private String category;
	private String monitor;
	private String monitorShowUrl;
	private String monitorClickUrl;
	private String content;
	/**
	 * Null means AdController shows the ad at once without fetching an image; otherwise the image
	 * is fetched first and the ad shows when it arrives.
	 */
	private String imgURL;
	private String[] allImageUrl;
	/**
	 * Defaults to 1 for items whose setter is never called.
	 */
	private float imgScale = 1F;
	private int action;
	/**
	 * Created with the item, so getActionParams never returns null and callers add entries
	 * straight into this map.
	 */
	private HashMap<String, String> actionParams = new HashMap<String, String>();
	/**
	 * Null until AdController.onRecievedImage sets it; a GIF's further frames hang off it through
	 * nextFrame.
	 */
	private GifFrame gifFrame;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setMonitor(String monitor) {
		this.monitor = monitor;
	}

	public void setMonitorShowUrl(String monitorShowUrl) {
		this.monitorShowUrl = monitorShowUrl;
	}

	public void setMonitorClickUrl(String monitorClickUrl) {
		this.monitorClickUrl = monitorClickUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public void setAllImageUrl(String[] allImageUrl) {
		this.allImageUrl = allImageUrl;
	}

	public void setImgScale(float imgScale) {
		this.imgScale = imgScale;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public HashMap<String, String> getActionParams() {
		return actionParams;
	}

	public GifFrame getGifFrame() {
		return gifFrame;
	}

	public void setGifFrame(GifFrame gifFrame) {
		this.gifFrame = gifFrame;
	}
}
