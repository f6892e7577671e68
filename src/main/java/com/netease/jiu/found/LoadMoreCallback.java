/*
 * Calls FoundAttentionFragment.loadMore when the list's load-more animation finishes; that starts
 * NextPageLoader for the page after lastShareId.
 */
package com.netease.jiu.found;

import com.netease.jiu.view.OnAnimationFinished;

class LoadMoreCallback implements OnAnimationFinished {

    final FoundAttentionFragment fragment;

    LoadMoreCallback(FoundAttentionFragment target) {
        fragment = target;
    }

    @Override
    public void onFinished() {
        // 加载下一页
        fragment.loadMore();
    }

}
