package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.util.AppState;

/**
 * Removes the image on the current page from the delete list and the pager; with none left the
 * viewer closes and reports the deletions.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final PhotoViewActivity activity;

	DeleteConfirmListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Both lists are removed at the same index, so the delete list and the bitmaps must stay
		// in step.
		if (activity.pageIndex < activity.count) {
			AppState.selectedItems.remove(activity.pageIndex);
			activity.bitmaps.remove(activity.pageIndex);
			activity.count = activity.bitmaps.size();
			// Counts removals for the result the viewer reports when it closes.
			activity.deleteCount++;
		}
		if (activity.count == 0) {
			activity.finishWithResult();
		} else {
			// Deleting the last page moves back one, e.g. index 3 of a new count 3 becomes 2.
			if (activity.pageIndex >= activity.count) {
				activity.pageIndex = activity.count - 1;
			}
			// The adapter learns the new count before the pager is moved to the adjusted page.
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(activity.pageIndex);
			activity.updateTitle();
		}
	}
}
