/*
 * Runs the camera barcode scanner: once the preview surface exists, the camera driver is opened
 * and a CaptureActivityHandler is created, and decoded results come back through handleDecode.
 * handleDecode beeps and vibrates, keeps the text in barCode and starts ScanCodeFeedThread behind
 * a progress view. handleProductResult and handleIdenResult then read the scanCodeFeed or idenFeed
 * field and open the matching screen, passing the product or identity data through AppState.
 * onPause stops and drops the capture handler, and onResume opens the camera again, either at once
 * or from surfaceCreated when the surface is not yet ready.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.netease.jiu.R;
import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.data.ScanCodeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.Vector;

public class ScanCodeActivity extends BaseActivity implements
		SurfaceHolder.Callback {
	Activity activity;
	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
	 * camera can be opened immediately or must wait for the surface callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Cleared in onResume when the ringer mode is not normal, so silent and vibrate modes get no
	 * beep.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private TextView cancelView, handInputView;
	Button productInfoButton, judgeButton;
	ScanCodeFeed scanCodeFeed;
	IdenFeed idenFeed;
	String barCode;
	private String tag = "scanCodeActivity";
	/**
	 * Message codes for the handler field; of these, this class itself sends only codeQuit, from
	 * onPause.
	 */
	private final int codeSuccess = 0;
	private final int codeFailure = 1;
	private final int codeQuit = 2;
	int scanMode = 1;

	/**
	 * Returns the viewfinder overlay view and does nothing else.
	 */
	public ViewfinderView stopLocation() {
		return viewfinderView;
	}

	/**
	 * The inactivity timer is reset and the beep and vibration run before the text is checked, so
	 * an empty result still gives feedback followed by the failure toast. A non-empty text is kept
	 * in barCode, which later screens receive as an extra, and the lookup runs on
	 * ScanCodeFeedThread while the progress view shows.
	 */
	public void handleDecode(Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		barCode = obj.getText();
		if (barCode.equals("")) {
			Toast.makeText(ScanCodeActivity.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
		} else {
			showDownloading();
			new ScanCodeFeedThread(this).start();
		}
	}

	/**
	 * Returns the capture handler, which is null before initCamera succeeds and after onPause.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.scan_code);
		activity = this;
		// CameraManager must be initialised here before initCamera calls CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		cancelView = (TextView) findViewById(R.id.cancle);
		handInputView = (TextView) findViewById(R.id.hand_input);
		productInfoButton = (Button) findViewById(R.id.product_info);
		judgeButton = (Button) findViewById(R.id.judge);

		// Marks the product-info tab as the selected one when the screen opens.
		productInfoButton.setBackgroundResource(R.drawable.scan_bottom_left_btn_click_style);
		productInfoButton.setOnClickListener(new ScanCodeTabOneClickListener(
				this));

		judgeButton.setOnClickListener(new ScanCodeTabTwoClickListener(this));
		cancelView.setOnClickListener(new ScanCodeCloseClickListener(this));
		handInputView.setOnClickListener(new ScanCodeHandClickListener(this));

		// Starts false, so the first onResume waits for surfaceCreated before opening the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; the method returns false for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Stops the capture handler and drops the reference so initCamera builds a new one on the
		// next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		// Sends codeQuit to this activity's own ScanCodeHandler on each pause.
		handler.sendEmptyMessage(codeQuit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause the camera is reopened now; otherwise this activity
		// registers as the surface callback and surfaceCreated opens it. Push-buffer type is what
		// camera preview needs on older Android versions.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Example: with the phone in silent or vibrate mode the ringer mode is not
		// RINGER_MODE_NORMAL, so playBeep is false and initBeepSound creates no player; vibration
		// stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		try {
			// The flag stops a second surfaceCreated from opening the camera twice; exceptions are
			// logged instead of leaving the callback.
			if (!hasSurface) {
				hasSurface = true;
				initCamera(surfaceholder);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			DebugLog.error(tag, localException.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// Clears the flag so the next onResume waits for a new surface.
		hasSurface = false;
	}

	private void initBeepSound() {
		// Creates the player at most once per activity, and only while beeping is allowed; it
		// plays the raw beep resource on the music stream at one tenth volume, and
		// setVolumeControlStream makes the volume keys act on that stream.
		if ((playBeep) && (mediaPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor localAssetFileDescriptor = getResources()
					.openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(
						localAssetFileDescriptor.getFileDescriptor(),
						localAssetFileDescriptor.getStartOffset(),
						localAssetFileDescriptor.getLength());
				localAssetFileDescriptor.close();
				mediaPlayer.setVolume(0.1F, 0.1F);
				mediaPlayer.prepare();
			} catch (IOException localIOException) {
				// On a read or prepare failure the player is dropped, so playBeepAndVibrate plays
				// no sound but still vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if ((playBeep) && (mediaPlayer != null)) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator localVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			localVibrator.vibrate(200L);
		}
	}

	/**
	 * Initialised with the instance, before onResume calls initBeepSound, so the player never
	 * receives a null listener.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new ScanCodeCompletionListener(
			this);

	/** 查找商品完成后执行 */
	final void handleProductResult() {
		hideProgress();
		// Only the first entry is read. An empty data list shows the error toast.
		if (scanCodeFeed != null && !Utils.isListEmpty(scanCodeFeed.data)) {
			// base picks the screen: empty opens the add-product screen with the scanned code, "A"
			// and "B" open the two detail screens with the product placed in AppState.product and
			// only scantype 1 in the intent, and any other value opens nothing.
			String base = scanCodeFeed.data.get(0).base;
			DebugLog.debug(tag, "base.................."+base);
			if (TextUtils.isEmpty(base)) {
				Intent intent = new Intent(activity, ScanNoProductActivity.class);
				intent.putExtra("barCode", barCode);
				activity.startActivity(intent);
			} else {
				if("A".equals(base)) {
					AppState.product = scanCodeFeed.data.get(0).product;
					Intent intent = new Intent(activity,ProductDetailAActivity.class);
					intent.putExtra("scantype", 1);
					activity.startActivity(intent);
				}else if("B".equals(base)) {
					AppState.product = scanCodeFeed.data.get(0).product;
					Intent intent = new Intent(activity,ProductDetailBActivity.class);
					intent.putExtra("scantype", 1);
					activity.startActivity(intent);
				}
			}
		} else {
			CommonUtils.showToastResource(activity, R.string.get_error);
		}
	}

	/** 查找商品概况完成后执行 */
	final void handleIdenResult() {
		// A null feed shows the error toast; an empty list opens IdenNoResultActivity with the
		// code. Otherwise the first entry goes to AppState.identityData, product is checked before
		// brand, and an entry with neither falls back to the no-result screen.
		hideProgress();
		if (idenFeed == null) {
			CommonUtils.showToastResource(activity, R.string.get_error);
		} else {
			if (Utils.isListEmpty(idenFeed.data)) {
				Intent intent = new Intent(activity, IdenNoResultActivity.class);
				intent.putExtra("barCode", barCode);
				activity.startActivity(intent);
			} else {
				AppState.identityData = idenFeed.data.get(0);
				if (idenFeed.data.get(0).product != null) {
					startActivity(new Intent(activity, IdenProductActivity.class));
				} else if (idenFeed.data.get(0).brand != null) {
					startActivity(new Intent(activity, IdenBrandActivity.class));
				} else {
					Intent intent = new Intent(activity, IdenNoResultActivity.class);
					intent.putExtra("barCode", barCode);
					startActivity(intent);
				}
			}
		}
	}

	final void queryBarcode() {
		new ScanCodeCameraThread(this).start();

	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any failure to open the camera returns quietly, leaving captureHandler null so
		// getHandler returns null and no handler is built.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so a second call while one exists creates no other handler.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * Per-instance handler that receives the codeQuit message sent from onPause.
	 */
	Handler handler = new ScanCodeHandler(this);
}
