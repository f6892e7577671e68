/*
 * Shared base for the product detail pages. initLayout passes the common and subclass layouts to
 * initContent, reads productId and scantype from the intent, and wires the favorite and comment
 * buttons, so subclasses must call it before using those views. Both buttons end in accept: with
 * no arguments it starts a favorite thread, and with three it opens CommentActivity. onFavResult,
 * onDoResult and onReportResult each read the shared feed field. favorited and favCount hold the
 * star state that onFavResult flips.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ValueCallback;

public abstract class ProductDetailActivity extends AbsCommentActivity implements ValueCallback {

	protected LinearLayout favLayout;
	protected LinearLayout commentLayout2;
	protected TextView favsText;
	protected ImageView starImage;

	/**
	 * Read from the intent's productId extra in initLayout; it is 0 when absent, and subclasses
	 * then load nothing.
	 */
	protected int productId;
	/**
	 * From the scantype extra; above zero means subclasses show AppState.product instead of
	 * loading.
	 */
	protected int scanType;

	Activity context2 = null;

	/**
	 * 1 while the product is a favorite and 0 otherwise; onFavResult flips it, and its failure
	 * toast depends on it.
	 */
	protected int favorited = 0;
	protected int favCount = 0;

	AbstractFeed feed = null;
	protected Handler handler = new ProductDetailHandler(this);

	/**
	 * Empty here; page A overrides it to handle its dealer feed.
	 */
	protected void onDataEmpty() {
	}

	private void uploadWeiboStatus() {
		// The favorite tap goes on only when requireLoginForSubmit returns true. It then shows
		// progress and calls accept with no arguments, which starts the favorite thread.
		if (CommonUtils.requireLoginForSubmit(context2, this, 0)) {
			showProgress(getString(R.string.updateing));
			accept();
		}
	}

	private void onReportResult() {
		dismissProgress();
		if (feed == null) {
			CommonUtils.showToastResource(context2, R.string.do_error);
		} else {
			if (feed.result == 1) {
				CommonUtils.showToastResource(context2, R.string.report_success);
			} else {
				CommonUtils.showToastResource(context2, R.string.do_error);
			}
		}
	}

	/**
	 * On success it calls onScrollFinished, the same step onActivityResult runs after the comment
	 * screen returns OK. A null feed and a failed feed give the same error toast.
	 */
	final void onDoResult() {
		dismissProgress();
		if (feed == null) {
			CommonUtils.showToastResource(context2, R.string.do_error);
		} else {
			if (feed.result == 1) {
				CommonUtils.showToastResource(context2, R.string.do_success);
				onScrollFinished();
			} else {
				CommonUtils.showToastResource(context2, R.string.do_error);
			}
		}
	}

	/**
	 * State changes only on result 1. For example, favorited 0 and favCount 5 become 1 and 6 with
	 * the filled star, and a second success returns them to 0 and 5. On failure both stay
	 * unchanged, and the toast is fav_error when adding or do_error when removing.
	 */
	final void onFavResult() {
		dismissProgress();
		if (feed == null) {
			if (favorited == 0) {
				CommonUtils.showToastResource(context2, R.string.fav_error);
			} else {
				CommonUtils.showToastResource(context2, R.string.do_error);
			}
		} else {
			if (feed.result == 1) {
				if (favorited == 0) {
					favorited = 1;
					CommonUtils.showToastResource(context2, R.string.fav_success);
					setStarImage(R.drawable.star1_click);
					++favCount;
				} else {
					favorited = 0;
					CommonUtils.showToastResource(context2, R.string.fav_cancel);
					setStarImage(R.drawable.star1);
					--favCount;
				}
				setFavText(getString(R.string.fav, favCount + ""));
			} else {
				if (favorited == 0) {
					CommonUtils.showToastResource(context2, R.string.fav_error);
				} else {
					CommonUtils.showToastResource(context2, R.string.do_error);
				}
			}
		}
	}

	@Override
	protected void onCommentPosted(int type, String refId, String refName) {
		// The type is turned into text so that it travels through the same string parameters that
		// accept takes.
		if (CommonUtils.requireLoginForSubmit(context2, this, 3, type + "", refId,
				refName)) {
			accept(type + "", refId, refName);
		}
	}

	@Override
	protected void buildTransaction(String commentId) {
		showProgress(getString(R.string.updateing));
		new ProductDetailFilterThread(this, commentId).start();
	}

	@Override
	public void accept(String... params) {
		// No arguments is the favorite path and three is the comment path; any other count does
		// nothing.
		if (params == null || params.length == 0) {
			new ProductDetailAddFeedThread(this).start();
		} else if (params.length == 3) {// comment
			// -1 marks a value that failed to parse; the intent is built only when all three
			// values parsed.
			int refCommentId = -1;
			int type = -1;
			String refName = null;
			try {
				type = Integer.valueOf(params[0]);
				refCommentId = Integer.valueOf(params[1]);
				refName = params[2];
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The comment button sends 1, "0" and "". That gives an intent with type 1 and refId
			// set to productId, but no refCommentId because 0 is not above zero, and no refName
			// because it is empty.
			if (type != -1 && refCommentId != -1 && refName != null) {
				Intent intent = new Intent(context2, CommentActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("refId", productId);
				if (refCommentId > 0) {
					intent.putExtra("refCommentId", refCommentId);
				}
				if (!TextUtils.isEmpty(refName)) {
					intent.putExtra("refName", refName);
				}
				// Request code 1 is the one that onActivityResult answers with onScrollFinished
				// when the comment screen returns OK.
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	protected void onLoadFailed(String operation) {
		// An empty operation starts no thread.
		if (!"".equals(operation)) {
			new ProductDetailKeywordThread(this, operation).start();
		}
	}

	protected void setFavText(String value) {
		favsText.setText(value);
	}

	/**
	 * Must run before any subclass looks up views: it sets the title and right icon, reads the
	 * intent extras, and wires the favorite and comment buttons to onClick.
	 */
	protected void initLayout(int resId) {
		super.initContent(R.layout.product_detail, resId);
		setTitleRes(R.string.product_title);
		setRightIcon(R.drawable.more);
		Intent intent = getIntent();
		productId = intent.getIntExtra("productId", 0);
		scanType = intent.getIntExtra("scantype", 0);
		favLayout = (LinearLayout) findViewById(R.id.fav);
		commentLayout2 = (LinearLayout) findViewById(R.id.comment);
		favsText = (TextView) findViewById(R.id.favs);
		starImage = (ImageView) findViewById(R.id.star);
		favLayout.setOnClickListener(this);
		commentLayout2.setOnClickListener(this);
	}

	protected void setStarImage(int resId) {
		starImage.setImageResource(resId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				onScrollFinished();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fav:
			uploadWeiboStatus();
			break;
		case R.id.comment:
			onCommentPosted(1, "0", "");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context2 is used by every toast and intent in this class, so it is set right after the
		// superclass finishes creating the activity.
		context2 = this;
	}
}
