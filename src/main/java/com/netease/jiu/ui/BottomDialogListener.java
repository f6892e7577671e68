/*
 * Callback for a bottom dialog: either a chosen row index or a cancel.
 */
package com.netease.jiu.ui;

public interface BottomDialogListener {
	void onItemSelected(int index);
	void onCancel();
}
