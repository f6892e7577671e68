// Stand-in for the zxing Android sample's com.mining.app.zxing.camera.CameraManager: the camera
// device is replaced by the image file named by the system property jiu.camera.image.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * The camera. Opening it fails when jiu.camera.image names no file; while previewing, each frame
 * asked for is that image, read afresh, handed to the asking handler as message.obj (an int[] of
 * ARGB pixels) with arg1 the width and arg2 the height.
 */
public final class CameraManager {
	private static CameraManager cameraManager;
	private File imageFile;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty("jiu.camera.image");
		if (path == null || !new File(path).isFile()) {
			throw new IOException("no camera image: jiu.camera.image=" + path);
		}
		imageFile = new File(path);
	}

	public synchronized void closeDriver() {
		imageFile = null;
		previewing = false;
	}

	public synchronized void startPreview() {
		previewing = imageFile != null;
	}

	public synchronized void stopPreview() {
		previewing = false;
	}

	/**
	 * Frames here are int[] ARGB pixels from a file, unlike the real camera's byte[] YUV preview
	 * data.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		if (!previewing) {
			return;
		}
		// Read through java.io: BitmapFactory.decodeFile closes its stream through libcore, which
		// the host JVM refuses without --add-opens java.base/java.io.
		byte[] data;
		try {
			data = java.nio.file.Files.readAllBytes(imageFile.toPath());
		} catch (IOException e) {
			return;
		}
		Bitmap frame = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (frame == null) {
			return;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		handler.obtainMessage(message, width, height, pixels).sendToTarget();
	}
}
