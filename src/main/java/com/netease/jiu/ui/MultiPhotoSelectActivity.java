/*
 * Shows every image in external media storage, newest first, in a grid and returns the chosen
 * paths through the shared AppState.imagePaths. initLayout reads the file paths once and hands
 * them to a PhotoGridAdapter, which is queried for the current selection. Confirming checks the
 * selection count against the "max" extra before it stores the paths and finishes with RESULT_OK.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Grid of gallery photos for selecting multiple images.
 */
public class MultiPhotoSelectActivity extends BaseTitleSwipActivity {

	private PhotoGridAdapter photoAdapter;
	private Context hostContext;
	private Button confirmButton;
	
	/**
	 * Upper limit from the "max" extra, default 8; going over it blocks confirmation with a toast.
	 */
	int maxSelect;
	TextView selectedCountView;
	ArrayList<String> photoPaths;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
	DisplayImageOptions displayOptions;
		
	/**
	 * associate activity GUI with some inits
	 */
	private void initLayout() {
		// Reset first, so a caller that reads AppState.imagePaths after a cancel gets an empty
		// list rather than an earlier selection.
		AppState.imagePaths = new ArrayList<String>();
		setTitleText(R.string.album);
		showBackButton();
		maxSelect = getIntent().getIntExtra("max", 8);
		confirmButton = (Button) findViewById(R.id.over);
		selectedCountView = (TextView) findViewById(R.id.sels);
		confirmButton.setOnClickListener(this);
		selectedCountView.setText(getString(R.string.album_sels, "0", maxSelect + ""));
		// Configures the shared image loader singleton before any thumbnail loads: three threads
		// below normal priority, about 1.5 MB of memory cache, one size per image in memory, and
		// MD5-named disk files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		// Only the DATA column is read; each row's file path is added in cursor order, so index 0
		// is the most recently taken image.
		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
				null, null, "datetaken DESC");
		photoPaths = new ArrayList<String>();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			photoPaths.add(cursor.getString(dataColumnIndex));
		}
		// The stub drawable shows while a thumbnail loads, and loaded images are cached both in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_180x180).showImageForEmptyUri(R.drawable.checkbox)
				.cacheInMemory().cacheOnDisc().build();
		photoAdapter = new PhotoGridAdapter(this, this, photoPaths);
		GridView imagegrid = (GridView) findViewById(R.id.gridview);
		imagegrid.setAdapter(photoAdapter);
	}
	
	/**
	 * Exactly maxSelect is allowed: with a limit of 8, selecting 9 shows the toast and keeps the
	 * screen open, while selecting 8 returns.
	 */
	private void confirmSelection() {
		if (maxSelect < photoAdapter.getSelectedCount()) {
			CommonUtils.showToast(hostContext,getString(R.string.share_max_image_count,
					maxSelect + ""));
		} else {
			AppState.imagePaths = photoAdapter.getSelectedItems();
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	/**
	 * on button click listener
	 * @param v
	 */
	public void btnChoosePhotosClick(final View v) {
		ArrayList<String> selectedItems = photoAdapter.getSelectedItems();

		// just toast the selected images list
		Toast.makeText(this, "Total photos selected: " + selectedItems.size(), Toast.LENGTH_SHORT)
				.show();
		Log.d(MultiPhotoSelectActivity.class.getSimpleName(),
				"Selected Items: " + selectedItems.toString());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.over:
			confirmSelection();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mult_image_grid);
		hostContext = this;
		initLayout();
	}

	@Override
	protected void onStop() {
		imageLoader.stop();
		super.onStop();
	}
}
