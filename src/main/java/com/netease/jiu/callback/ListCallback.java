/*
 * Listener with two events: one call asks for a refresh, the other for more rows.
 */
package com.netease.jiu.callback;

public interface ListCallback {

	public void onRefresh();

	public void onLoadMore();

}
