// Stand-in for the NetEase mobile analysis SDK's com.netease.mobileanalysis.MobileAgent (not served).
package com.netease.mobileanalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each feedback text it is sent and answers with the feedback's id.
 */
public class MobileAgent {
	public static final List<String> feedbacks = new ArrayList<String>();

	public static synchronized String sendNewFeedBack(String contact, String content) {
		feedbacks.add(content);
		return String.valueOf(feedbacks.size());
	}
}
