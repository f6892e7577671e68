/*
 * Closes the shared CameraManager driver on its own thread rather than the caller's.
 */
package com.netease.jiu.ui;

import com.mining.app.zxing.camera.CameraManager;

class ScanCodeCameraThread extends Thread {
	final ScanCodeActivity owner;

	ScanCodeCameraThread(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CameraManager.get().closeDriver();
	}
}
