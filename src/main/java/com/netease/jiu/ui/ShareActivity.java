/*
 * Builds a post of up to 300 characters of text and up to 8 images, publishes it, then passes it
 * on to Weixin, Yixin and Sina. The chosen image paths live in the static lists
 * AppState.stringList and selectedItems, which other activities share. The image grid mirrors
 * them: each new cell goes in just before the grid's last child, which stays at the end. Pickers
 * report back through onActivityResult, keyed by request codes 1 to 5. submit validates and starts
 * PublishThread, and shareToWeibo acts on the shareFeed it gets back. clearSelection empties the
 * shared lists on back, on the left button, or after a successful share.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.data.ShareResFeed;
import com.netease.jiu.view.PopupWindowHolder;
import com.netease.jiu.view.ProductFormView;
import com.netease.jiu.view.ShareCellImageView;
import com.netease.jiu.view.ShareGridLayoutView;
import com.netease.jiu.view.WineFormView;
import com.netease.jiu.view.WineTypePopup;

public class ShareActivity extends ShareBaseActivity {
	
	private ImageView weixinButton, yixinButton;
	/**
	 * Flipped by their buttons and read only in shareToWeibo to decide which channels receive the
	 * post.
	 */
	private boolean weixinSelected = false, yixinSelected = false;
	private ImageView sinaButton, topicButton, image1Button;
	private TextView wordCountText;
	private ShareGridLayoutView imageGrid;
	LinearLayout hideLayout;
	private Uri imageUri;
	private LinearLayout speciesLayout;
	ProductFormView shareMenuHelper;
	private PopupWindowHolder shareMenu;
	EditText contentEdit, nameEdit, speciesEdit;
	
	Activity activity3 = null;
	
	private boolean sinaSelected = false;
	
	/**
	 * onActivityResult dispatches on these codes: 1 and 2 add one image from a content Uri, 3
	 * appends a topic, 4 adds several picked paths, and 5 rebuilds the grid after deletion.
	 */
	private final int requestCodeOne = 1;
	private final int requestCodeTwo = 2;
	private final int requestCodeThree = 3;
	private final int requestCodeFour = 4;
	private final int requestCodeFive = 5;
	
	/**
	 * cellWidth sizes each added cell's layout params. imageSize is the decode target for
	 * thumbnails and also the width given to the grid itself.
	 */
	private int cellWidth = 0, imageSize = 0;
	
	ShareResFeed shareFeed = null;
	
	/**
	 * A delflag equal to this leaves the grid as it is; any other value triggers a rebuild.
	 */
	private final int defaultFlag = 0;
	
	/**
	 * Preference key holding recent topics joined by "@", newest first.
	 */
	private String historyKey = "topic_history";
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ShareMessageHandler(this);
	
	TextWatcher textWatcher = new ShareTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		
		// Set before initViews, which uses activity3 for screen size, dp conversion and strings.
		activity3 = this;
		initViews();
	}
	
	@Override
	protected void onPrepareShare() {
		super.onPrepareShare();
		// The activity closes right after the base class prepares the share.
		finish();
	}
	
	private void initViews() {
		setTitleText(R.string.share_title2);
		showLeftButton();
		showRightButton();
		setRightButtonText(R.string.publish);
		imageGrid = (ShareGridLayoutView) findViewById(R.id.image_grid);
		contentEdit = (EditText) findViewById(R.id.content);
		topicButton = (ImageView) findViewById(R.id.topic);
		wordCountText = (TextView) findViewById(R.id.nums);
		image1Button = (ImageView) findViewById(R.id.image1);
		sinaButton = (ImageView) findViewById(R.id.sina);
		weixinButton = (ImageView) findViewById(R.id.weixin);
		yixinButton = (ImageView) findViewById(R.id.yixin);
		nameEdit = (EditText) findViewById(R.id.jiu_name);
		speciesEdit = (EditText) findViewById(R.id.jiu_species);
		speciesLayout = (LinearLayout) findViewById(R.id.jiu_species_layout);
		hideLayout = (LinearLayout) findViewById(R.id.share_hidelayout);
		
		shareMenuHelper = new WineFormView(this, hideLayout);
		
		imageGrid.setOnClickListener(new SharePhotoClickListener(this));
		
		topicButton.setOnClickListener(this);
		image1Button.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		yixinButton.setOnClickListener(this);
		speciesLayout.setOnClickListener(this);
		
		float dp = 60.0F;
		// Four cells share the screen width left after 60dp of margins, and integer division
		// truncates: a 1080 px screen where 60dp converts to 180 px gives (1080-180)/4 = 225.
		cellWidth = (com.netease.jiu.util.CommonUtils.getScreenWidth(this.activity3) - com.netease.jiu.util.Utils.dpToPx(activity3, dp))/4;
		imageSize = com.netease.jiu.util.Utils.dpToPx(activity3, 68.0F);
		imageGrid.setCellWidth(imageSize);
		imageGrid.setCellSpacing(com.netease.jiu.util.Utils.dpToPx(activity3, 10.0F));
		
		contentEdit.addTextChangedListener(textWatcher);
		
		// When a province is known, the text starts from the topic_name string filled with that
		// province.
		if (!TextUtils.isEmpty(com.netease.jiu.util.AppState.province)) {
			contentEdit.setText(this.activity3.getString(R.string.topic_name, com.netease.jiu.util.AppState.province));
		}
		
		// Rebuilds cells for paths already in the shared list, so images picked before this screen
		// opened show up again.
		if (!com.netease.jiu.util.Utils.isListEmpty(com.netease.jiu.util.AppState.stringList)) {
			ShareCellImageView imageView = new ShareCellImageView(this);
			for (int i=0;i<com.netease.jiu.util.AppState.stringList.size();i++) {
				String path = com.netease.jiu.util.AppState.stringList.get(i);
				Bitmap bitmap1 = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(path, imageSize);
				imageView = new ShareCellImageView(this);
				imageView.setBitmap(bitmap1);
				// Inserting at childCount-1 keeps the grid's last child at the end; when it is the
				// only child, the index is 0.
				imageGrid.addView(imageView, imageGrid.getChildCount()-1, new ViewGroup.LayoutParams(cellWidth, cellWidth));
			}
		}
	}
	
	/**
	 * Remaining characters are 300 minus the current length, so 305 characters show "-5"; the
	 * limit itself is only enforced in submit.
	 */
	final void updateWordCount() {
		int len = contentEdit.getText().toString().length();
		int total = 300;
		wordCountText.setText(String.valueOf(total-len));
	}
	
	/**
	 * Null feed shows do_error. Result 1 fills the inherited share fields from the first data
	 * entry and the first image, sends the post to each selected channel, reports success with
	 * RESULT_OK and clears the shared lists. Any other result shows the first server message or
	 * do_error.
	 */
	final void shareToWeibo() {
		dismissProgressDialog();
		if (shareFeed == null) {
			com.netease.jiu.util.CommonUtils.showToastResource(this.activity3, R.string.do_error);
		} else {
			if (shareFeed.result == 1) {
				content = contentEdit.getText().toString();
				if (!com.netease.jiu.util.Utils.isListEmpty(shareFeed.data)) {
					shareUrl = shareFeed.data.get(0).shareUrl;
					imageUrl = shareFeed.data.get(0).imgUrl;
				}
				if (!com.netease.jiu.util.Utils.isListEmpty(com.netease.jiu.util.AppState.stringList)) {
					// The thumbnail must be decoded here, before clearSelection below empties the
					// list it reads.
					thumbBitmap = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(com.netease.jiu.util.AppState.stringList.get(0), imageSize);
				}
				if (yixinSelected) {
					shareToYixin(true);
				}
				if (weixinSelected) {
					shareToWeixin(true);
				}
				if (sinaSelected) {
					authorizeWeibo();
				}
				com.netease.jiu.util.CommonUtils.showToastResource(this.activity3, R.string.share_success);
				setResult(RESULT_OK, new Intent());
				clearSelection();
				// With Sina selected the screen stays open so the Weibo authorization started
				// above can continue.
				if (!sinaSelected) {
					finish();
				}
			} else {
				String str = com.netease.jiu.util.Utils.isListEmpty(shareFeed.msgs) ? getString(R.string.do_error) : shareFeed.msgs.get(0);
				com.netease.jiu.util.CommonUtils.showToast(this.activity3, str);
			}
		}
	}
	
	
	
	private void showWineTypeDialog(String[] items) {
		WineTypePopup wineTypePopup = new WineTypePopup(this, new ShareTypeSelectListener(this, items));
		wineTypePopup.show();
	}
	
	private void toggleSina() {
		if (sinaSelected) {
			sinaButton.setSelected(false);
			sinaSelected = false;
		} else {
			sinaButton.setSelected(true);
			sinaSelected = true;
		}
	}
	
	/**
	 * Flips the Weixin flag and its button's selected state together so they stay in sync.
	 */
	private void uploadWeiboStatus() {
		if (weixinSelected) {
			weixinButton.setSelected(false);
			weixinSelected = false;
		} else {
			weixinButton.setSelected(true);
			weixinSelected = true;
		}
	}
	
	private void toggleYixin() {
		if (yixinSelected) {
			yixinButton.setSelected(false);
			yixinSelected = false;
		} else {
			yixinButton.setSelected(true);
			yixinSelected = true;
		}
	}
	
	
	/**
	 * Checks run in order: empty text, then text failing isLengthWithin against 300, then no
	 * images. Only when all pass does the progress dialog show and PublishThread start.
	 */
	private void submit() {
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			com.netease.jiu.util.CommonUtils.showToastResource(this.activity3, R.string.share_content_none);
		} else {
			if (!com.netease.jiu.util.Utils.isLengthWithin(contentEdit.getText().toString(), 300)) {
				String len = "300";
				com.netease.jiu.util.CommonUtils.showToast(this.activity3, getString(R.string.share_content_long, len));
			} else {
				if (com.netease.jiu.util.Utils.isListEmpty(com.netease.jiu.util.AppState.stringList)) {
					com.netease.jiu.util.CommonUtils.showToastResource(this.activity3, R.string.share_image_none);
				} else {
					showProgressDialog(getString(R.string.uploading));
					new PublishThread(this).start();
				}
			}
		}
	}
	
	private void hideMenu() {
		// The null check lets this be called when no menu has been shown.
		if (shareMenu != null) {
			shareMenu.dismiss();
		}
	}
	
	final void pickPhoto() {
		Intent intent = new Intent(this.activity3, MultiPhotoSelectActivity.class);
		// Limits the picker to the free slots: with 3 images already chosen, max is 5. The result
		// comes back as request code 4.
		intent.putExtra("max", 8 - com.netease.jiu.util.AppState.stringList.size());
		startActivityForResult(intent, requestCodeFour);
	}
	
	final void takeCamera() {
		// Without mounted external storage no camera is launched and only a toast appears.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "testing");
			values.put(MediaStore.Images.Media.DESCRIPTION, "this is description");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// A MediaStore row is inserted first so the camera writes into imageUri; the field
			// carries that Uri across the camera activity to the code 2 branch.
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, requestCodeTwo);
		} else {
			Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG).show();
		}
	}
	
	private void showImageChoices() {
		// The source dialog opens only below 8 images; at 8, a toast states the limit instead.
		if (com.netease.jiu.util.AppState.stringList.size() < 8) {
			String[] items = new String[]{getString(R.string.share_image_item1), getString(R.string.share_image_item2)};
			new AlertDialog.Builder(this.activity3).setTitle("").setIcon(android.R.drawable.ic_lock_lock)
			.setItems(items, new ImageSourceDialogListener(this)).create().show();
		} else {
			com.netease.jiu.util.CommonUtils.showToast(this.activity3, getString(R.string.share_max_image_count, "8"));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back empties the shared lists before the default handling runs, so a later share
			// screen does not inherit these images.
			clearSelection();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void clearSelection() {
		com.netease.jiu.util.AppState.stringList.clear();
		com.netease.jiu.util.AppState.selectedItems.clear();
	}
	
	/**
	 * Records a topic in the history unless it is already there. New entries go in front, and at 4
	 * or more entries the last one is dropped: "a@b@c@d" plus "e" gives "e@a@b@c". An empty
	 * history gives "e@", because splitting "" yields one empty entry.
	 */
	private void buildTransaction(String val) {
		SharedPreferences preferences = getSharedPreferences("jiu.netease.com", MODE_PRIVATE);
		String history = preferences.getString(historyKey, "");
		String[] temp = history.split("@");
		for (String str : temp) {
			if (val.equals(str)) {
				return;
			}
		}
		String data;
		if (temp.length >= 4) {
			data = history.substring(0, history.lastIndexOf("@"));
		} else {
			data = history;
		}
		SharedPreferences.Editor editor = preferences.edit();
		StringBuffer sb = new StringBuffer(val);
		sb.append("@").append(data);
		editor.putString(historyKey, sb.toString());
		editor.commit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == requestCodeOne) {
				ShareCellImageView imageView = new ShareCellImageView(this);
				Uri uri = data.getData();
				ContentResolver contentResolver = getContentResolver();
				Cursor cursor = contentResolver.query(uri, null, null, null, null);
				cursor.moveToFirst();
				// Any failure while resolving or decoding the path is swallowed, so that pick adds
				// no cell.
				try {
					String path = com.netease.jiu.util.BitmapUtils.getPathFromUri(this, uri);
					Bitmap imageBitmap = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(path, imageSize);
					imageView.setBitmap(imageBitmap);
					com.netease.jiu.util.AppState.stringList.add(path);
					imageGrid.addView(imageView, imageGrid.getChildCount()-1, new ViewGroup.LayoutParams(cellWidth, cellWidth));
				} catch (Exception e) {
				}
			} else if (requestCode == requestCodeTwo) {
				ShareCellImageView imageView = new ShareCellImageView(this);
				try {
					String path = com.netease.jiu.util.BitmapUtils.getPathFromUri(this, imageUri);
					Bitmap imageBitmap = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(path, imageSize);
					imageView.setBitmap(imageBitmap);
					com.netease.jiu.util.AppState.stringList.add(path);
					imageGrid.addView(imageView, imageGrid.getChildCount()-1, new ViewGroup.LayoutParams(cellWidth, cellWidth));
				} catch (Exception e) {
				}
			} else if (requestCode == requestCodeThree) {
				// The topic is appended to the end of the current text, not at the cursor.
				String topic = (String) data.getExtras().get("topic");
				StringBuilder sb = new StringBuilder(contentEdit.getText().toString());
				sb.append(topic);
				contentEdit.setText(sb.toString());;
			} else if (requestCode == requestCodeFour) {
				// An empty or null picker list adds nothing; each path is decoded, recorded in the
				// shared list and given its own cell.
				if (!com.netease.jiu.util.Utils.isListEmpty(com.netease.jiu.util.AppState.imagePaths)) {
					for (int i=0;i<com.netease.jiu.util.AppState.imagePaths.size();i++) {
						String path = com.netease.jiu.util.AppState.imagePaths.get(i);
						Bitmap bitmap1 = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(path, imageSize);
						ShareCellImageView imageView = new ShareCellImageView(this);
						imageView.setBitmap(bitmap1);
						com.netease.jiu.util.AppState.stringList.add(path);
						imageGrid.addView(imageView, imageGrid.getChildCount()-1, new ViewGroup.LayoutParams(cellWidth, cellWidth));
						
					}
				}
			} else if (requestCode == requestCodeFive) {
				int flag = data.getExtras().getInt("delflag");
				if (flag != defaultFlag) {
					// Removes cells from the front until only the last child remains, then redraws
					// from selectedItems.
					while (imageGrid.getChildCount() != 1) {
						imageGrid.removeViewAt(0);
					}
					ShareCellImageView imageView = null;
					for (int i=0;i<com.netease.jiu.util.AppState.selectedItems.size();i++) {
						Bitmap bitmap1 = com.netease.jiu.util.BitmapUtils.decodeSampledBitmap(com.netease.jiu.util.AppState.selectedItems.get(i), imageSize);
						imageView = new ShareCellImageView(this);
						imageView.setBitmap(bitmap1);
						imageGrid.addView(imageView, imageGrid.getChildCount()-1, new ViewGroup.LayoutParams(cellWidth, cellWidth));
					}
					// Both static fields now refer to one list object, so later changes to either
					// list show in both.
					com.netease.jiu.util.AppState.stringList = com.netease.jiu.util.AppState.selectedItems;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.left_btn:
				// Same clean-up as the back key, then the screen closes.
				clearSelection();
				finish();
				break;
			case R.id.right_btn2:
				submit();
				break;
			case R.id.topic:
				startActivityForResult(new Intent(this.activity3, ShareTopicActivity.class), requestCodeThree);
				break;
			case R.id.image1:
				showImageChoices();
				break;
			case R.id.sina:
				toggleSina();
				break;
			case R.id.weixin:
				uploadWeiboStatus();
				break;
			case R.id.yixin:
				toggleYixin();
				break;
				
			// The camera and photo actions close the menu after launching their picker.
			case R.id.camera:
				takeCamera();
				hideMenu();
				break;
				
			case R.id.photo:
				pickPhoto();
				hideMenu();
				break;
			case R.id.cancle:
				hideMenu();
				break;
			case R.id.jiu_species_layout:
				// The species choices come from the wine_type string array and are shown in a
				// WineTypePopup.
				String[] items = getResources().getStringArray(R.array.wine_type);
				showWineTypeDialog(items);
				break;
		}
	}
}
