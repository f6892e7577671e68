/*
 * Lets the user add a product for a scanned code that had no match: up to three photos (front,
 * reverse, side), a price and a taste note. Each photo slot opens a chooser dialog whose listener
 * is given that slot's camera and gallery request codes, and onActivityResult decodes the returned
 * image into selectedImages and locks the slot. submitProduct validates the inputs and passes
 * through CommonUtils.requireLoginForSubmit with this activity as the ValueCallback; accept starts
 * NoProductSubmitThread, and handleSubmitResult reads submitFeed and closes the screen on result
 * 1.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到条码到添加商品
 * 
 */
public class ScanNoProductActivity extends BaseTitleActivity implements
		ValueCallback {
	private ImageView frontImage, reverseImage, sideImage;
	private EditText priceInput, tasteInput;
	private Button submitButton;
	AbstractFeed submitFeed;
	/**
	 * Camera requests are 1 to 3 and gallery requests 4 to 6, each in front, reverse, side order;
	 * onActivityResult maps each back to its image view.
	 */
	private final int frontCameraRequest = 1, reverseCameraRequest = 2,
			sideCameraRequest = 3, frontGalleryRequest = 4,
			reverseGalleryRequest = 5, sideGalleryRequest = 6,
			noRequest = 0;// 没有requestcode
	/**
	 * Each captureImage call overwrites it, and onActivityResult decodes whichever capture it
	 * points to.
	 */
	private Uri imageUri;
	private String tag = "scanNoProductActivity";
	Activity activity = null;
	/** 选择的产品图片 */
	List<Bitmap> selectedImages = new ArrayList<Bitmap>();
	/** 商品条码 */
	String barCode = null;

	/**
	 * Reads the code passed as the "barCode" extra and sizes the three photo slots as equal
	 * squares.
	 */
	private void stopLocation() {
		hideRightButton();
		barCode = getIntent().getStringExtra("barCode");
		frontImage = (ImageView) findViewById(R.id.image_front);
		reverseImage = (ImageView) findViewById(R.id.image_reverse);
		sideImage = (ImageView) findViewById(R.id.image_side);
		priceInput = (EditText) findViewById(R.id.scan_price);
		tasteInput = (EditText) findViewById(R.id.scan_taste);
		submitButton = (Button) findViewById(R.id.submit);
		// Example: on a 720 px wide screen where 86 dp converts to 172 px, each side is (720 -
		// 172) / 3 = 182 px; integer division drops any remainder.
		int totalW = CommonUtils.getScreenWidth(activity)
				- Utils.dpToPx(activity, 38 + 24 + 24);
		int size = totalW / 3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		frontImage.setLayoutParams(params);
		reverseImage.setLayoutParams(params);
		sideImage.setLayoutParams(params);
		frontImage.setOnClickListener(this);
		reverseImage.setOnClickListener(this);
		sideImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/** 从相机和相册选择图片 */
	private void showImageChooser(int frontReverseSide, int galleryRequest) {
		// The listener gets both request codes so either choice reports back to the right slot.
		String[] singleItem = {
				getString(R.string.share_image_item1),
				getString(R.string.share_image_item2)};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("").setIcon(
				android.R.drawable.ic_lock_lock).setItems(singleItem, new ScanNoProductDialogListener(this,frontReverseSide,galleryRequest));
		builder.create().show();
	}

	/**
	 * 检查条码、图片、价格和评价后提交商品信息
	 */
	private void submitProduct() {
		// Checks run in order and stop at the first failure: a code must be present, at least one
		// photo chosen, the price must pass Utils.isValueInRange against 1000000, and the taste
		// note must pass Utils.isLengthWithin with 300.
		if (!TextUtils.isEmpty(barCode)) {
			if (selectedImages.size() < 1) {
				CommonUtils.showToastResource(activity, R.string.scan_none_image);
			} else {
				String price = priceInput.getText().toString();
				String taste = tasteInput.getText().toString();
				if (!Utils.isValueInRange(price, 1000000)) {
					CommonUtils.showToastResource(activity, R.string.scan_price_error);
				} else if (!Utils.isLengthWithin(taste, 300)) {
					CommonUtils.showToast(activity, getString(R.string.scan_taste_long, "300"));
				} else {
					// When requireLoginForSubmit returns true the submission goes ahead here with
					// price then taste; when it returns false nothing is sent from this method,
					// and the helper has been given this activity as the ValueCallback along with
					// 2 and both values.
					if (CommonUtils.requireLoginForSubmit(activity,
							this, 2, price, taste)) {
						showDownloading();
						accept(price, taste);
					}
				}
			}
		} else {
			CommonUtils.showToastResource(activity, R.string.scan_error);
		}
	}

	/** 提交商品信息到服务器完成后执行 */
	final void handleSubmitResult() {
		hideProgress();
		// A null feed and any result other than 1 both show the failure toast; success disables
		// the button and finishes the activity.
		if (submitFeed == null) {
			CommonUtils.showToastResource(activity, R.string.scan_submit_error);
		} else {
			if (submitFeed.result == 1) {
				CommonUtils.showToastResource(activity, R.string.scan_submit_success);
				submitButton.setClickable(false);
				finish();
			} else {
				CommonUtils.showToastResource(activity, R.string.scan_submit_error);
			}
		}
	}

	/** 对话框监听器通过此方法调用相机 */
	static void openCamera(ScanNoProductActivity activity, int cameraCode) {
		// Static entry point so a separate listener class can start the private camera capture on
		// a given activity.
		activity.captureImage(cameraCode);
	}

	/** 调用相机 */
	private void captureImage(int cameraCode) {
		String state = Environment.getExternalStorageState();
		// Without mounted external storage the camera is not started and a toast explains why.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG)
					.show();
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues(3);
		values.put("_display_name", "testing");
		values.put("description", "this is description");
		values.put("mime_type", "image/jpeg");
		// A MediaStore image row is inserted first and passed as EXTRA_OUTPUT, so the camera app
		// writes the full-size photo to imageUri instead of returning a thumbnail.
		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, cameraCode);
	}

	/** 从多选中选取图片 */
	final void pickImage(int galleryRequest) {
		Intent intent = new Intent(activity,
				MultiPhotoSelectActivity.class);
		// The extra "max" is set to 1; onActivityResult then reads only the first entry of
		// AppState.imagePaths.
		intent.putExtra("max", 1);
		startActivityForResult(intent, galleryRequest);
	}

	@Override
	public void accept(String... values) {
		// Expects price then taste, as submitProduct passes them; a null or empty array starts
		// nothing.
		if (values != null && values.length > 0) {
			new NoProductSubmitThread(this, values).start();
		}
	}

	/**
	 * Results other than RESULT_OK are ignored; any exception is swallowed and the slot stays
	 * open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择图片后回调
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// Each accepted image is appended, so selectedImages follows the order photos were
			// chosen, not slot order; making the view unclickable stops the same slot from adding
			// a second image.
			if (requestCode == frontCameraRequest) {
				Bitmap bitmap = CommonUtils.decodeUriBitmap(activity, imageUri);
				selectedImages.add(bitmap);
				frontImage.setImageBitmap(bitmap);
				frontImage.setClickable(false);
			} else if (requestCode == reverseCameraRequest) {
				Bitmap bitmap = CommonUtils.decodeUriBitmap(activity, imageUri);
				selectedImages.add(bitmap);
				reverseImage.setImageBitmap(bitmap);
				reverseImage.setClickable(false);
			} else if (requestCode == sideCameraRequest) {
				Bitmap bitmap = CommonUtils.decodeUriBitmap(activity, imageUri);
				selectedImages.add(bitmap);
				sideImage.setImageBitmap(bitmap);
				sideImage.setClickable(false);
			} else if (requestCode == frontGalleryRequest) {
				// Gallery results depend on AppState.imagePaths having been filled; an empty list
				// leaves the slot open.
				if (!Utils.isListEmpty(AppState.imagePaths)) {
					String imagePath = AppState.imagePaths.get(0);
					Bitmap bitmap = CommonUtils.decodeFileBitmap(activity, imagePath);
					selectedImages.add(bitmap);
					frontImage.setImageBitmap(bitmap);
					frontImage.setClickable(false);
				}
			} else if (requestCode == reverseGalleryRequest) {
				if (!Utils.isListEmpty(AppState.imagePaths)) {
					String imagePath = AppState.imagePaths.get(0);
					Bitmap bitmap = CommonUtils.decodeFileBitmap(activity, imagePath);
					selectedImages.add(bitmap);
					reverseImage.setImageBitmap(bitmap);
					reverseImage.setClickable(false);
				}
			} else if (requestCode == sideGalleryRequest) {
				if (!Utils.isListEmpty(AppState.imagePaths)) {
					String imagePath = AppState.imagePaths.get(0);
					Bitmap bitmap = CommonUtils.decodeFileBitmap(activity, imagePath);
					selectedImages.add(bitmap);
					sideImage.setImageBitmap(bitmap);
					sideImage.setClickable(false);
				}
			}
		} catch (Exception localException) {
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit:
			submitProduct();
			break;
		case R.id.image_front:
			showImageChooser(frontCameraRequest, frontGalleryRequest);
			break;
		case R.id.image_reverse:
			showImageChooser(reverseCameraRequest, reverseGalleryRequest);
			break;
		case R.id.image_side:
			showImageChooser(sideCameraRequest, sideGalleryRequest);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_no_product);
		activity = this;
		// stopLocation needs activity set first, since it measures the screen through it.
		stopLocation();
	}

	Handler handler = new ScanNoProductHandler(this);
}
