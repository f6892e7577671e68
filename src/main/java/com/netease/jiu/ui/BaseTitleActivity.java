package com.netease.jiu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;

/**
 * A screen with the title bar of its layout: the left (back) button R.id.left_btn, the title
 * R.id.title, the right image button R.id.right_btn and the right text button R.id.right_btn2,
 * all inside one bar. The bar is looked up again whenever the content view is set, and its
 * buttons report to onClick, where the left button closes the screen.
 */
public class BaseTitleActivity extends BaseActivity implements View.OnClickListener {

	protected View titleLayout;
	protected TextView titleText;
	protected View leftButton;
	protected ImageView rightButton;
	protected TextView rightTextButton;

	@Override
	public void onContentChanged() {
		// The bar is looked up again on every setContentView, so a new layout gets its own
		// buttons.
		super.onContentChanged();
		initTitleBar();
	}

	protected void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title);
		// The bar is the title's parent. Without a title there is no bar, and the bar show/hide
		// calls do nothing.
		titleLayout = titleText == null ? null : (View) titleText.getParent();
		// Any of these may be null in a layout without them; every use below checks.
		leftButton = findViewById(R.id.left_btn);
		rightButton = (ImageView) findViewById(R.id.right_btn);
		rightTextButton = (TextView) findViewById(R.id.right_btn2);
		// The listener is this activity, so a subclass's onClick must call super to keep the left
		// button closing the screen.
		setLeftButtonListener(this);
		setRightButtonListener(this);
	}

	protected void setupTitleBar() {
		initTitleBar();
	}

	protected void initTitle() {
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	private static void setShown(View view, boolean shown) {
		// GONE rather than INVISIBLE, so a hidden button frees its space.
		if (view != null) {
			view.setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	// ---------- title

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// A null title is shown as empty text.
		setTitleText(title == null ? "" : title.toString());
	}

	public void setTitleText(String text) {
		if (titleText != null) {
			titleText.setText(text);
		}
	}

	public void setTitleText(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleRes(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleResource(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleBarText(int resId) {
		setTitleText(getString(resId));
	}

	public void showTitle(int resId) {
		// The bar is made visible before the text is set.
		showTitleBar();
		setTitleText(getString(resId));
	}

	public void showTitleBar() {
		setShown(titleLayout, true);
	}

	public void showTitleLayout() {
		setShown(titleLayout, true);
	}

	public void hideTitleLayout() {
		setShown(titleLayout, false);
	}

	// ---------- left (back) button

	public void setLeftButtonListener(View.OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setOnClickListener(listener);
		}
	}

	public void showLeftButton() {
		setShown(leftButton, true);
	}

	public void hideLeftButton() {
		setShown(leftButton, false);
	}

	public void setLeftButton() {
		setShown(leftButton, true);
	}

	public void showBackButton() {
		setShown(leftButton, true);
	}

	public void hideBackButton() {
		setShown(leftButton, false);
	}

	public void showHomeButton() {
		setShown(leftButton, true);
	}

	public void showCancelButton() {
		setShown(leftButton, true);
	}

	// ---------- right buttons: the image button and the text button take the same place

	public void setRightButtonListener(View.OnClickListener listener) {
		if (rightButton != null) {
			rightButton.setOnClickListener(listener);
		}
		if (rightTextButton != null) {
			rightTextButton.setOnClickListener(listener);
		}
	}

	public void hideRightButton() {
		setShown(rightButton, false);
		setShown(rightTextButton, false);
	}

	public void showRightButton() {
		// Unlike showRightImageButton, this leaves the text button's visibility as it was.
		setShown(rightButton, true);
	}

	public void showRightImageButton() {
		setShown(rightButton, true);
		setShown(rightTextButton, false);
	}

	public void setRightButtonImage(int resId) {
		if (rightButton != null) {
			rightButton.setImageResource(resId);
		}
		// The image and text buttons share one place, so showing the image hides the text.
		showRightImageButton();
	}

	public void setRightIcon(int resId) {
		setRightButtonImage(resId);
	}

	public void showRightIcon(int resId) {
		setRightButtonImage(resId);
	}

	public void setRightImageButton(int resId) {
		setRightButtonImage(resId);
	}

	public void showRightText() {
		setShown(rightButton, false);
		setShown(rightTextButton, true);
	}

	public void showRightTextButton() {
		showRightText();
	}

	public void setRightTextRes(int resId) {
		if (rightTextButton != null) {
			rightTextButton.setText(resId);
		}
		// Showing the text hides the image button.
		showRightText();
	}

	public void setRightButtonText(int resId) {
		setRightTextRes(resId);
	}

	public void setRightTextButton(int resId) {
		setRightTextRes(resId);
	}

	public void setRightButton(int resId) {
		setRightTextRes(resId);
	}

	// ---------- the list screens swap the bar to a filter mode and back

	/**
	 * Back from the filter mode: left and right image buttons again, no right text.
	 */
	public void restoreTitleBar() {
		// Only the buttons change; the title bar's own visibility stays as it was.
		showLeftButton();
		showRightImageButton();
	}

	public void resetTitleButtons() {
		restoreTitleBar();
	}

	public void updateTitleBar() {
		showTitleBar();
	}
}
