package com.netease.ad;

/**
 * The object a page's script reaches as "JSAD" in the ad test screen's web view.
 */
public class Js4Ad {
}
