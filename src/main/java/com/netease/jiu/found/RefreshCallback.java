/*
 * When the list's pull-down panel is dismissed, reloads the followed list through refresh, which
 * fetches the first page again and rebuilds the adapter.
 */
package com.netease.jiu.found;

import com.netease.jiu.view.OnPanelDismissed;

class RefreshCallback implements OnPanelDismissed {
    final FoundAttentionFragment fragment;

    RefreshCallback(FoundAttentionFragment target) {
        fragment = target;
    }

    @Override
    public void onDismissed() {
        fragment.refresh();
    }
}
