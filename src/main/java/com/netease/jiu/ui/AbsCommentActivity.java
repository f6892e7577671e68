package com.netease.jiu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ElasticScrollListener;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.ProductCommentReplyView;
import com.netease.jiu.view.ProductCommentView;

import java.util.List;

/**
 * A shareable detail page with comments under it. initContent sets the outer layout (title bar,
 * the pull-to-refresh R.id.scroll and the comment bar) and puts the inner layout, which holds
 * the comment list R.id.comments, into the scroll view. A pull reloads through loadData; the
 * comment options reply, delete or report through the hooks the subclasses give.
 */
public abstract class AbsCommentActivity extends ShareBaseActivity implements ElasticScrollListener {

	protected ElasticScrollView scrollView;
	protected LinearLayout commentLayout;
	protected View titleBar;

	/** Loads (again) the page's data. */
	protected abstract void loadData();

	/** Opens the comment input for a new comment (type 1) or a reply (type 2) to refId. */
	protected abstract void onCommentPosted(int type, String refId, String refName);

	/** Deletes the comment. */
	protected abstract void buildTransaction(String commentId);

	/** Reports the comment. */
	protected abstract void onLoadFailed(String commentId);

	/** Called for every touch of the page, before the keyboard is hidden. */
	protected void shareToWeibo() {
	}

	protected void initContent(int layoutId, int contentLayoutId) {
		// This looks up the title bar, so titleLayout is only valid from the next line on.
		setContentView(layoutId);
		titleBar = titleLayout;
		scrollView = (ElasticScrollView) findViewById(R.id.scroll);
		// The inner layout holds R.id.comments, so it has to be added before that lookup below.
		scrollView.addContentView(LayoutInflater.from(this).inflate(contentLayoutId, null));
		scrollView.setOnRefreshListener(this);
		// Routes every touch to shareToWeibo and then hides the keyboard, as the hook above says.
		scrollView.setOnTouchListener(new AbsCommentTouchListener(this));
		commentLayout = (LinearLayout) findViewById(R.id.comments);
	}

	@Override
	public void onScrollFinished() {
		// The end of a pull reloads the whole page through the subclass.
		loadData();
	}

	/** Shows the page's loaded feed. */
	protected abstract void onFeedLoaded();

	protected void onReported() {
		hideSharePopup();
	}

	protected void showMoreMenu(View view, boolean ownShare) {
		toggleSharePopup(view, ownShare);
	}

	protected void setBrandName(String name) {
		setTitleText(name);
	}

	protected void prepareRequest() {
		showProgress(getString(R.string.uploading));
	}

	protected void resetLocationState() {
		AppState.latitude = 0;
		AppState.longitude = 0;
	}

	/** The page keeps its own id, which its requests carry. */
	protected void setCommentTargetId(String id) {
	}

	protected void setupCommentSection() {
		commentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * These final bridges let the package's listeners reach the protected hooks.
	 */
	final void openCommentInput(int type, String refId, String refName) {
		onCommentPosted(type, refId, refName);
	}

	final void deleteComment(String commentId) {
		buildTransaction(commentId);
	}

	final void reportComment(String commentId) {
		onLoadFailed(commentId);
	}

	/**
	 * Adds a row for each comment and, under it, a row for each of its replies. A reply to any
	 * row of a thread goes to the thread's first comment.
	 */
	protected void showComments(List<CommentBean> comments) {
		// comments must not be null. Each one's reply list may be null or empty.
		for (CommentBean comment : comments) {
			ProductCommentView view = new ProductCommentView(this);
			view.setNickname(comment.nickName);
			// With no commentDt the row's date is left unset.
			if (comment.commentDt != null) {
				view.setDate(Utils.formatTimeAgo(comment.commentDt.longValue()));
			}
			view.setContent(comment.content);
			// The avatar loads later into this row's view.
			imageLoader.displayImage(comment.icon, new ProductCommentImageCallback(this, view));
			view.getIconView().setOnClickListener(new AbsCommentFriendClickListener(this, comment));
			// The third argument is the thread's first comment, which replies are sent to.
			view.setOnClickListener(new CommentOptionsClickListener(this, comment, comment));
			// Rows are appended after the ones already in the layout.
			commentLayout.addView(view);
			if (!Utils.isListEmpty(comment.reply)) {
				for (CommentBean reply : comment.reply) {
					ProductCommentReplyView replyView = new ProductCommentReplyView(this);
					replyView.setNickname(reply.nickName);
					if (reply.commentDt != null) {
						replyView.setDate(Utils.formatTimeAgo(reply.commentDt.longValue()));
					}
					replyView.setContent(reply.content);
					// A reply's thread is its parent comment, not the reply itself.
					replyView.setOnClickListener(new CommentOptionsClickListener(this, reply, comment));
					commentLayout.addView(replyView);
				}
			}
		}
	}
}
