/*
 * Tests barcode scanning. An EAN-13 image is drawn with zxing, saved as a temp PNG and its path
 * put in the jiu.camera.image system property before ScanCodeActivity is built; startCamera then
 * fires the preview surface callbacks and the decoded code is expected to open product 3. The
 * hand-entry screen is then given a code with no product and must start ScanNoProductActivity
 * carrying that code. NATIVE graphics mode gives Robolectric bitmaps real pixels, which drawing
 * and saving the barcode image need.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobTest extends AppTestBase {

	@Test
	public void cameraImageFindsProductAndTypedUnknownCodeOpensNoProduct() throws Exception {
		// Set before the activity is built, so the camera reads this image when it opens.
		System.setProperty("jiu.camera.image", barcodeImage("6901234560039").getPath());
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		final ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
		startCamera(scan);
		Intent product = nextStarted(scan);
		assertEquals(ProductDetailAActivity.class.getName(), product.getComponent().getClassName());
		// After the scan AppState.product holds the product looked up for the code.
		assertEquals(3, AppState.product.productId);

		scan.findViewById(R.id.hand_input).performClick();
		// The hand-entry screen is built from the intent the hand_input click started.
		final ScanCodeHandActivity hand = Robolectric.buildActivity(ScanCodeHandActivity.class, nextStarted(scan)).setup().get();
		((EditText) hand.findViewById(R.id.num)).setText("6900000000017");
		hand.findViewById(R.id.right_btn2).performClick();
		Intent none = nextStarted(hand);
		assertEquals(ScanNoProductActivity.class.getName(), none.getComponent().getClassName());
		// The unknown code is passed on to the no-product screen as the barCode extra.
		assertEquals("6900000000017", none.getStringExtra("barCode"));
	}

	/** The camera opens once the preview surface exists, as the app registers for it in onResume. */
	static void startCamera(ScanCodeActivity scan) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// Every registered callback gets surfaceCreated with the fake holder; if none is
		// registered nothing happens and no intent follows.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/**
	 * Each poll pops the next started intent and keeps it in a one-element array, since the
	 * anonymous class cannot assign a local; popped intents leave the shadow's queue.
	 */
	static Intent nextStarted(final android.app.Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** An EAN-13 barcode drawn by zxing's own writer, saved as a PNG the camera stand-in reads. */
	static File barcodeImage(String code) throws Exception {
		// Encodes the code into a 300 by 120 matrix; encode throws if the code cannot be rendered
		// as EAN-13.
		BitMatrix matrix = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 120);
		Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				// Set bits become black bars, clear bits white space.
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		File file = File.createTempFile("barcode", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
