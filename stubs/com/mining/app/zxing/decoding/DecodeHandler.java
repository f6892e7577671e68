// Stand-in for the zxing Android sample's com.mining.app.zxing.decoding.DecodeHandler (not served).
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Runs on the decode thread: reads each camera frame with zxing's reader and tells the capture
 * handler whether a code was found.
 */
final class DecodeHandler extends Handler {
	private final CaptureActivityHandler captureHandler;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	DecodeHandler(Looper looper, CaptureActivityHandler captureHandler, Map<DecodeHintType, Object> hints) {
		super(looper);
		this.captureHandler = captureHandler;
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			decode((int[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == CaptureActivityHandler.QUIT) {
			Looper.myLooper().quit();
		}
	}

	/**
	 * Decodes the whole ARGB frame through RGBLuminanceSource, where the zxing sample decodes
	 * camera YUV bytes cropped to the viewfinder through PlanarYUVLuminanceSource.
	 */
	private void decode(int[] pixels, int width, int height) {
		Result result = null;
		try {
			result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			multiFormatReader.reset();
		}
		if (result == null) {
			Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		} else {
			Message success = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
			Bundle bundle = new Bundle();
			bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP,
					Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
			success.setData(bundle);
			success.sendToTarget();
		}
	}
}
