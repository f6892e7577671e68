/*
 * Full-screen image viewer that pages through images with horizontal flings. Touches on the
 * background frame go to a GestureDetector, whose onFling moves index forward or back and animates
 * the ViewFlipper. In album mode it also loads the URL at that position of AppState.keywords into
 * the single image view. The intent's "from" extra picks album mode (0, also the default) or
 * delete mode (1), which shows a delete button whose confirmation dialog is handled by separate
 * listener classes. Leaving through the left button returns the deleted field as the result.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.netease.jiu.R;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

public class ImageViewActivity extends BaseTitleSwipActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {
	ImageLoader2 loader;
	Activity activity = null;
	private String tag = "imageViewActivity";
	private ViewFlipper flipper;
	ImageView imageView = null;
	ProgressBar progressBar = null;
	private GestureDetector gestureDetector = null;
	private FrameLayout background;

	/**
	 * modeAlbum equals modeNone and modeDelete equals modeUnknown, so the two modes are simply 0
	 * and 1.
	 */
	private final int modeNone = 0;
	private final int modeUnknown = 1;

	int mode = modeNone;
	int modeAlbum = modeNone;
	private int modeDelete = modeUnknown;

	/**
	 * index is the zero-based position shown and count the number of images, which is set only in
	 * album mode from a non-empty AppState.keywords; otherwise it stays 0.
	 */
	int index = 0;
	int count = 0;
	int deleted = 0;

	private Handler handler = new ImageViewHandler(this);

	private void initViews() {
		index = 0;

		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) this.findViewById(R.id.ViewFlipper);
		background = (FrameLayout) this.findViewById(R.id.bg);
		background.setOnTouchListener(this);
		// Being long-clickable makes the frame consume ACTION_DOWN even though onDown returns
		// false, so the rest of the gesture keeps arriving and onFling can fire.
		background.setLongClickable(true);

		imageView = (ImageView) findViewById(R.id.image);
		progressBar = (ProgressBar) findViewById(R.id.load);

		Intent intent = this.getIntent();
		mode = intent.getIntExtra("from", 0);
		index = intent.getIntExtra("index", 0);
		// index is taken from the intent as is, so in album mode it must be a valid position in
		// AppState.keywords.
		if (mode == modeAlbum) {
			hideRightButton();
			if (Utils.isListEmpty(AppState.keywords)) {

			} else {
				count = AppState.keywords.size();
				loader.displayImage(AppState.keywords.get(index), new ImageViewLoadCallback(this));
			}
		} else if (mode == modeDelete) {
			setRightButtonImage(R.drawable.imageview_delete);
		}

		updateTitle();
	}

	final void updateTitle() {
		// Shows a one-based position, for example index 2 with count 5 gives "3/5".
		setTitleText((index + 1) + "/" + count);
	}

	private void confirmDelete() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("").setIcon(android.R.drawable.ic_lock_lock).setMessage(R.string.album_image_del_message);
		builder.setPositiveButton("确认", new ImageViewDeleteDialogListener(this));
		builder.setNegativeButton("取消", new ImageViewDismissListener(this));
		builder.show();

	}

	final void finishWithResult() {
		Intent intent = new Intent();
		// deleted is sent back under "delflag" with RESULT_OK whether or not anything was removed.
		intent.putExtra("delflag", deleted);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void showNext() {
		// Moving forward needs a later image: with count 5, index 4 fails this test and the
		// last-image toast is shown instead.
		if (index < (count - 1)) {
			imageView.setImageResource(R.drawable.default_640x118);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			flipper.showNext();
			index++;
			progressBar.setVisibility(View.VISIBLE);
			if (mode == modeAlbum) {
				loader.displayImage(AppState.keywords.get(index), new ImageViewRefreshCallback(this));
			} else if (mode == modeDelete) {
				// Delete mode makes no loader call, so the spinner shown just above is hidden
				// again at once.
				progressBar.setVisibility(View.GONE);
			}
			
			updateTitle();
		} else {
			CommonUtils.showToastResource(activity, R.string.last);
		}
	}

	private void showPrevious() {
		// Going back needs index above 0; at the first image the fling is ignored without a toast.
		if (index < (count) && index > 0) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			index--;
			progressBar.setVisibility(View.VISIBLE);
			if (mode == modeAlbum) {
				loader.displayImage(AppState.keywords.get(index), new ImageViewReloadCallback(this));
			} else if (mode == modeDelete) {
				progressBar.setVisibility(View.GONE);
			}

			updateTitle();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finishWithResult();
			break;
		case R.id.right_btn:
			confirmDelete();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.image_view);
		activity = ImageViewActivity.this;
		loader = ImageLoader2.getInstance(activity);

		initViews();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {

		} else {
			// A leftward swipe of more than 130 pixels shows the next image, for example a start x
			// of 400 and an end x of 200 gives 200, which is above 130.
			if ((e1.getX() - e2.getX()) > 130) {
				// 向左
				DebugLog.debug(tag, "向左");
				showNext();
			} else if ((e1.getX() - e2.getX()) < -130) {
				// 向右
				DebugLog.debug(tag, "向右");
				showPrevious();
			}

		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

}
