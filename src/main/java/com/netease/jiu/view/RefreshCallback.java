/*
 * Callback fired for a refresh request and for a load-more request.
 */
package com.netease.jiu.view;

public interface RefreshCallback {
    public void onRefresh();

    public void onLoadMore();
}
