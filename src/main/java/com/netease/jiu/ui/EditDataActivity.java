/*
 * Edits the signed-in user's profile: avatar, nickname, sex, location and signature, each row
 * opening its own editor. Shown values come from UserPrefs through bindUserData; the handler gets
 * message 1 on every resume and message 2 shortly after a new avatar is decoded. A new avatar
 * comes from the gallery or camera through onActivityResult, is downscaled into avatarBitmap and
 * uploaded by UploadIconThread, while a chosen area is saved by SaveNameThread. onSaveResult
 * refetches the user on success, and onUserResult stores the returned icon in UserPrefs. Nickname
 * and signature are edited in EditTextActivity.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.AreaPickerPopup;
import com.netease.jiu.view.AreaSelectListener;
import com.netease.jiu.view.RoundImageView;

import java.io.FileNotFoundException;

public class EditDataActivity extends BaseTitleSwipActivity implements
		AreaSelectListener {
	/**
	 * Set by onActivityResult; uploadAvatar only starts an upload when it is non-null.
	 */
	Bitmap avatarBitmap = null;// 用户头像

	/**
	 * reference to the activity
	 */
	Activity activity = null;

	/**
	 * 用户数据
	 */
	AbstractFeed saveResult, saveFeed;
	/**
	 * Cleared by fetchUser before each request, so onUserResult sees null when the request does
	 * not fill it.
	 */
	UserFeed userFeed;
	private LinearLayout headLayout, nameLayout, sexLayout, locationLayout,
			signatureLayout;
	private LinearLayout rootLayout;
	private TextView nameText, signatureText;

	Handler handler = new EditDataHandler(this);

	RoundImageView avatarView;
	TextView sexText, locationText;
	private ImageLoader2 imageLoader;

	private void initViews() {
		setTitleRes(R.string.editdata_title);
		rootLayout = (LinearLayout) findViewById(R.id.editdata_layout);
		headLayout = (LinearLayout) findViewById(R.id.edit_head_layout);
		nameLayout = (LinearLayout) findViewById(R.id.edit_name_layout);
		sexLayout = (LinearLayout) findViewById(R.id.edit_sex_layout);
		locationLayout = (LinearLayout) findViewById(R.id.edit_location_layout);
		signatureLayout = (LinearLayout) findViewById(R.id.edit_signature_layout);
		headLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);

		avatarView = (RoundImageView) findViewById(R.id.edit_my_icon);
		nameText = (TextView) findViewById(R.id.edit_name_text);
		sexText = (TextView) findViewById(R.id.edit_sex_text);
		locationText = (TextView) findViewById(R.id.edit_location_text);
		signatureText = (TextView) findViewById(R.id.edit_signature_text);
	}

	/**
	 * bind the User data to the UI
	 */
	final void bindUserData() {
		// Icon, nickname, signature and sex are shown as stored locally; the avatar loads
		// asynchronously, and without a stored icon default_icon is shown.
		if (!TextUtils.isEmpty(UserPrefs.getIcon(activity))) {
			imageLoader.displayImage(UserPrefs.getIcon(activity),
					new EditAvatarImageCallback(this));
		} else {
			avatarView.setImageResource(R.drawable.default_icon);
		}
		nameText.setText(UserPrefs.getNickname(activity));
		signatureText.setText(UserPrefs.getSignature(activity));
		sexText.setText(UserPrefs.getSex(activity));
		// An empty or single-space location shows the noaddress text instead.
		if (!"".equals(UserPrefs.getLocation(activity)) && !" ".equals(UserPrefs.getLocation(activity))) {
			locationText.setText(UserPrefs.getLocation(activity));
		} else {
			locationText.setText(getResources().getString(R.string.noaddress));
		}
	}

	// 性别选择对话框
	private void showSexDialog() {
		String[] items = { getString(R.string.my_sex_man),
				getString(R.string.my_sex_woman) };
		// The listener gets the tapped index: 0 for man, 1 for woman.
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("性别")
				.setItems(items, new GenderDialogListener(this)).create();
		dialog.show();
	}

	/**
	 * 修改头像对话框
	 */
	private void showAvatarDialog() {
		String[] items = { getString(R.string.share_image_item1),
				getString(R.string.share_image_item2) };
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("修改头像")
				.setItems(items, new EditDataDialogListener(this)).create();
		dialog.show();
	}

	/**
	 * Kept in a field because the camera writes to this URI and onActivityResult reads it back
	 * later.
	 */
	private Uri captureUri;

	/**
	 * Request codes that let onActivityResult tell gallery results from camera results.
	 */
	private final int pickRequest = 1;
	private final int captureRequest = 2;

	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, pickRequest);
	}

	final void captureImage() {
		// Without mounted external storage no MediaStore entry is made: a toast is shown and no
		// camera is started.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "testing");
			values.put(MediaStore.Images.Media.DESCRIPTION,
					"this is description");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// The new MediaStore row gives the camera a target for the full-size JPEG, passed as
			// EXTRA_OUTPUT.
			captureUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(intent, captureRequest);
		} else {
			Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG)
					.show();
		}
	}

	// 保存修改信息后的结果处理
	final void onSaveResult() {
		hideLoading();
		// Success is result == 1; null and any other value give the same error toast.
		if (saveResult == null) {
			CommonUtils.showToastResource(activity,
					R.string.do_error);
		} else if (saveResult.result == 1) {
			// Refetching the user refreshes the locally stored icon after a save.
			fetchUser();
			CommonUtils.showToastResource(activity,
					R.string.do_success);
		} else {
			CommonUtils.showToastResource(activity,
					R.string.do_error);
		}
	}

	/**
	 * 从服务器获取用户数据
	 */
	private void fetchUser() {
		// Does nothing when not logged in, so onUserResult is not reached in that case.
		if (UserPrefs.isLoggedIn(activity)) {
			userFeed = null;
			new UserFeedThread(this).start();
		}
	}

	/**
	 * when loaded the userFeed from server then invoke
	 */
	final void onUserResult() {
		hideLoading();
		if (userFeed == null) {
			CommonUtils.showToastResource(activity,
					R.string.login_error);
		} else if (userFeed.result == 1) {
			// Only the icon is copied into UserPrefs, and a null icon keeps the stored one.
			UserBean bean = userFeed.data.get(0);
			if(bean != null) {
				String icon = bean.icon;
				if (icon != null) {
					UserPrefs.saveIcon(activity, icon);
				}
			}
		} else {
			// Shows the server's first message, or login_error when there is none.
			CommonUtils
					.showToast(
							(Context) activity,
							(Utils.isListEmpty(userFeed.msgs) ? getString(R.string.login_error)
									: userFeed.msgs.get(0)));
		}
	}

	/*
	 * upload profile image
	 */
	private void uploadAvatar() {
		if (avatarBitmap != null) {
			showProgress(getString(R.string.uploading));
			new UploadIconThread(this).start();
		}
	}

	private void showLocationPopup() {
		AreaPickerPopup popup = new AreaPickerPopup(activity);
		// The stored location has the form "province city", and its two space-separated parts
		// preselect the popup. A value without a space throws on str[1], which is caught, so the
		// popup opens with nothing preselected.
		String tempLocation = UserPrefs.getLocation(activity);
		if (tempLocation != null) {
			try {
				if(!"".equals(tempLocation)) {
					String[] str = tempLocation.split(" ");
					popup.setSelectedArea(str[0], str[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		popup.setOnAreaSelectedListener(this);
		PopupWindow w = popup.createPopupWindow();

		int[] location = new int[2];
		rootLayout.getLocationOnScreen(location);
		w.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onAreaSelected(String prov, String city) {
		// Both parts are required; the pair is saved by SaveNameThread.
		if (!TextUtils.isEmpty(prov) && !TextUtils.isEmpty(city)) {
			new SaveNameThread(EditDataActivity.this, prov, city).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled pick or capture does nothing.
		if (resultCode == -1) {
			if (requestCode == pickRequest) {
				Uri uri = data.getData();
				Cursor cursor = this.getContentResolver().query(uri, null,
						null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
				}
				ContentResolver cr = this.getContentResolver();
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first pass reads only the size, and inSampleSize = height / 300 then
					// shrinks the image: 1200 px tall gives 4 and about 300 px, while under 300 px
					// gives 0, raised to 1. The stream is opened again because the first decode
					// consumed it.
					opts.inJustDecodeBounds = true;
					avatarBitmap = BitmapFactory.decodeStream(
							cr.openInputStream(uri), null, opts);
					opts.inJustDecodeBounds = false;
					int size = (int) (opts.outHeight / (float) 300);
					if (size <= 0)
						size = 1;
					opts.inSampleSize = size;
					avatarBitmap = BitmapFactory.decodeStream(
							cr.openInputStream(uri), null, opts);
				} catch (FileNotFoundException e) {
				}
				// Message 2 is sent half a second later, after avatarBitmap is set.
				handler.sendEmptyMessageDelayed(2, 500);
			} else if (requestCode == captureRequest) {
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					avatarBitmap = BitmapFactory.decodeStream(
							this.getContentResolver().openInputStream(
									captureUri), null, opts);
					opts.inJustDecodeBounds = false;
					int size = (int) (opts.outHeight / (float) 300);
					if (size <= 0)
						size = 1;
					opts.inSampleSize = size;
					avatarBitmap = BitmapFactory.decodeStream(
							this.getContentResolver().openInputStream(
									captureUri), null, opts);
				} catch (Exception e) {
				}
				handler.sendEmptyMessageDelayed(2, 500);
			}
			// Reached for any OK result; the upload only starts if decoding produced a bitmap.
			uploadAvatar();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.edit_head_layout:
			showAvatarDialog();
			break;
		case R.id.edit_name_layout:
			// The title extra sets the mode in EditTextActivity, which compares it with the same
			// resource strings.
			intent = new Intent(activity, EditTextActivity.class);
			intent.putExtra("edittitle", getResources().getString(R.string.editdata_name));
			startActivity(intent);
			break;
		case R.id.edit_sex_layout:
			showSexDialog();
			break;
		case R.id.edit_location_layout:
			showLocationPopup();
			break;
		case R.id.edit_signature_layout:
			intent = new Intent(activity, EditTextActivity.class);
			intent.putExtra("edittitle", getResources().getString(R.string.editdata_signature));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editdata_layout);
		activity = this;
		imageLoader = ImageLoader2.getInstance(activity);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the return from EditTextActivity or from the pickers.
		handler.sendEmptyMessage(1);
	}

}
