package com.netease.ad;

/**
 * Ad information the app keeps in AppState.adInfo.
 */
public class AdInfo {
}
