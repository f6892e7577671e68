/*
 * Collects up to three product photos (front, back and side) from the camera and submits them. A
 * tap on a slot inserts a MediaStore row, keeps its uri in photoUri and starts the camera with the
 * slot's request code. onActivityResult decodes that uri, appends the bitmap to bitmaps and locks
 * the slot. Submit needs at least one bitmap, starts a SubmitImagesThread, and onSubmitResult
 * reads submitFeed to finish or show an error.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描-吧里-完善资料-照片
 * 
 */
public class ProductBUpdateImageActivity extends BaseTitleSwipActivity {
	/** Log tag */
	@SuppressWarnings("unused")
	private String tag = "productBUpdateImageActivity";

	/** 上下文引用 */
	Activity activity = null;

	/** 正面imageView */
	private ImageView frontImage;
	/** 背面imageView */
	private ImageView reverseImage;
	/** 侧面imageView */
	private ImageView sideImage;
	/** 提交按钮 */
	private Button submitButton;
	/** 图片url */
	private Uri photoUri;

	/** 结果bean */
	AbstractFeed submitFeed;

	/** 正面 */
	private final int requestFront = 1;
	/** 反面 */
	private final int requestReverse = 2;
	/** 侧面 */
	private final int requestSide = 3;

	/** 初始化 */
	@SuppressWarnings("unused")
	private final int requestNone = 0;

	/** bitmap列表 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/** handler */
	Handler handler = new ImageHandler(this);

	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		showLeftButton();
		setTitleResource(R.string.product_b_update_image_title);
		frontImage = (ImageView) findViewById(R.id.image_front);
		reverseImage = (ImageView) findViewById(R.id.image_reverse);
		sideImage = (ImageView) findViewById(R.id.image_side);
		submitButton = (Button) findViewById(R.id.submit);
		int screenWidth = CommonUtils.getScreenWidth(activity);
		int paddingWidth = Utils.dpToPx(activity, 86.0F);
		// Three square slots share the width left after 86dp of padding; on a 1080px screen at
		// density 3 that is (1080 − 258) / 3 = 274px each.
		int imageWidth = (screenWidth - paddingWidth) / 3;
		// One LayoutParams object is shared by all three views, so they are always the same size.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				imageWidth, imageWidth);
		frontImage.setLayoutParams(params);
		reverseImage.setLayoutParams(params);
		sideImage.setLayoutParams(params);
		frontImage.setOnClickListener(this);
		reverseImage.setOnClickListener(this);
		sideImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 提交图片
	 * 
	 */
	private void submitImages() {
		int len = bitmaps.size();
		// At least one photo is needed; bitmaps holds them in the order they were taken, not in
		// slot order.
		if (len < 1) {
			CommonUtils.showToastResource(activity, R.string.scan_none_image);
			return;
		}
		showLoadingDialog();
		new SubmitImagesThread(this).start();
	}

	/**
	 * 显示提交的结果
	 * 
	 */
	final void onSubmitResult() {
		dismissLoadingDialog();
		if (submitFeed == null) {
			CommonUtils.showToastResource(activity, R.string.scan_submit_error);
			return;
		}
		if (submitFeed.result == 1) {
			// On success the screen closes with no toast.
			finish();
		} else {
			CommonUtils.showToastResource(activity, R.string.scan_submit_error);
		}
	}

	/** 拍照 */
	private void takePhoto(int requestCode) {
		String storageState = Environment.getExternalStorageState();
		// The camera is launched only when external storage is mounted; otherwise a long toast is
		// shown and nothing is recorded.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			ContentValues values = new ContentValues(3);
			values.put(Media.DISPLAY_NAME, "testing");
			values.put(Media.DESCRIPTION, "this is description");
			values.put(Media.MIME_TYPE, "image/jpeg");
			// The inserted MediaStore row gives the camera a place to write the photo; photoUri is
			// overwritten on every launch, so only the latest capture can be decoded.
			photoUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
					values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// The request code names the slot, and onActivityResult uses it to choose which view
			// shows the photo.
			startActivityForResult(intent, requestCode);
		} else {
			Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture is ignored; a decode failure is ignored and nothing is added.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// 拍照后显示图片
			Bitmap bm = CommonUtils.decodeUriBitmap(activity, photoUri);
			// The bitmap is added before the slot check, so any successful result adds one entry
			// even if its code matches no slot.
			bitmaps.add(bm);
			if (requestCode == requestFront) {
				frontImage.setImageBitmap(bm);
				// Turning the slot unclickable after its first photo means each slot adds at most
				// one bitmap, so three at most from these slots.
				frontImage.setClickable(false);
			} else if (requestCode == requestReverse) {
				reverseImage.setImageBitmap(bm);
				reverseImage.setClickable(false);
			} else if (requestCode == requestSide) {
				sideImage.setImageBitmap(bm);
				sideImage.setClickable(false);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Each image view routes to takePhoto with its own request code; the submit button goes to
		// submitImages.
		case R.id.submit:
			submitImages();
			break;
		case R.id.image_front:
			takePhoto(requestFront);
			break;
		case R.id.image_reverse:
			takePhoto(requestReverse);
			break;
		case R.id.image_side:
			takePhoto(requestSide);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_b_update_image);
		activity = this;
		initViews();
	}

}
