// Stand-in for the zxing Android sample's com.mining.app.zxing.decoding.CaptureActivityHandler (not served).
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.netease.jiu.ui.ScanCodeActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives scanning for the scan screen: camera frames go to a decode thread until one holds a
 * code, whose result and frame go to the activity's handleDecode on the main thread.
 */
public final class CaptureActivityHandler extends Handler {
	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int QUIT = 4;
	static final String BARCODE_BITMAP = "barcode_bitmap";
	private final ScanCodeActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final DecodeHandler decodeHandler;
	private boolean scanning;

	public CaptureActivityHandler(ScanCodeActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeThread.start();
		// Unlike the zxing sample, no auto-focus is asked for before the first frame is requested.
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
		scanning = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	/**
	 * Only decode results are handled; the zxing sample's handler also acts on auto-focus,
	 * restart-preview and return-scan-result messages.
	 */
	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			scanning = false;
			Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
		} else if (message.what == DECODE_FAILED && scanning) {
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	public void quitSynchronously() {
		scanning = false;
		CameraManager.get().stopPreview();
		Message.obtain(decodeHandler, QUIT).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// go on
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
