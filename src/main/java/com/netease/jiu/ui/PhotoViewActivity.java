/*
 * Pages through full-size images, either browsing AppState.keywords (from = 0) or reviewing
 * AppState.selectedItems with a delete button (from = 1), chosen by the intent extra "from". Every
 * slot of bitmaps starts as one shared placeholder bitmap, and urlIndexMap records which slot each
 * loaded path belongs to, so PhotoLoadCallback can be matched to its slot by keyword. The title
 * shows the current position out of count, and leaving through the left button returns deleteCount
 * as "delflag". onDestroy recycles every bitmap that is not the placeholder.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.netease.jiu.R;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片浏览
 * 
 */
public class PhotoViewActivity extends BaseTitleSwipActivity {
	/** 上下文引用 */
	private Activity activity = null;

	/** 图片读取器 */
	private ImageLoader2 imageLoader;

	/** 读取标识：浏览 */
	private int fromView = 0;
	/** 读取标识：从已选列表 */
	int fromDelete = 1;
	/** 经过来源 */
	int from = 0;

	/** 当前位置 */
	int pageIndex = 0;

	/** 读取框 */
	ProgressBar loadingBar = null;
	/** ViewPager引用 */
	PhotoViewPager viewPager = null;
	/** ViewPager适配器 */
	PhotoPagerAdapter pagerAdapter;

	/** bitmap列表 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/** view总数 */
	int count = 0;
	/** 删除标记 */
	int deleteCount = 0;
	int reserved = 0;

	/** 读取路径-列表位置Map */
	Map<String, Integer> urlIndexMap = new HashMap<String, Integer>();
	/** 读取计数 */
	int loadedCount = 0;

	/** handler */
	@SuppressLint("HandlerLeak")
	Handler handler = new PhotoHandler(this);

	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		viewPager = (PhotoViewPager) findViewById(R.id.photo_viewpager);
		loadingBar = (ProgressBar) findViewById(R.id.load);
		Intent intent = getIntent();
		// A missing "from" extra defaults to 0, which is browse mode.
		from = intent.getIntExtra("from", 0);
		pageIndex = intent.getIntExtra("index", 0);
		// The list and the map are rebuilt here, so each initViews run starts from empty slots and
		// index 0.
		bitmaps = new ArrayList<Bitmap>();
		Drawable defaultPic = getResources().getDrawable(
				R.drawable.default_640x118);
		// The cast needs the resource to be a BitmapDrawable; this one bitmap object fills every
		// slot until a real image arrives.
		Bitmap defaultBitmap = ((BitmapDrawable) defaultPic).getBitmap();
		loadedCount = 0;
		urlIndexMap = new HashMap<String, Integer>();
		if (from == fromView) {
			showLeftButton();
			// With no keywords no adapter is built and count stays 0, so with index 0 the title
			// reads "1/0".
			if (!Utils.isListEmpty(AppState.keywords)) {
				count = AppState.keywords.size();
				for (int i = 0; i < count; i++) {
					bitmaps.add(defaultBitmap);
				}
				for (String keyword : AppState.keywords) {
					// Each keyword maps to its slot in list order; a repeated keyword keeps only
					// its last index, so for [a, b, a] the map ends with a → 2.
					urlIndexMap.put(keyword, loadedCount);
					loadedCount++;
					// Each callback carries its keyword, which is the key used to look up the slot
					// in urlIndexMap.
					imageLoader.displayImage(keyword, new PhotoLoadCallback(PhotoViewActivity.this, keyword));
				}
				pagerAdapter = new PhotoPagerAdapter(this, bitmaps);
				viewPager.setAdapter(pagerAdapter);
			}
		} else if (from == fromDelete) {
			// The delete button is shown only in this mode, so right_btn can reach confirmDelete
			// only here.
			setRightButtonImage(R.drawable.imageview_delete);
			// One placeholder slot is made per selected item before the background thread is
			// started below.
			count = AppState.selectedItems.size();
			for (int i = 0; i < count; i++) {
				bitmaps.add(defaultBitmap);
			}
			if (!Utils.isListEmpty(AppState.selectedItems)) {
				new DeleteImagesThread(this).start();
				pagerAdapter = new PhotoPagerAdapter(this, bitmaps);
				viewPager.setAdapter(pagerAdapter);
			}
		}
		// This covers both modes; when neither branch built an adapter the pager is left without
		// one.
		if (pagerAdapter != null) {
			viewPager.setAdapter(pagerAdapter);
		}
		// The starting page comes straight from the "index" extra and is not clamped here against
		// count.
		viewPager.setCurrentItem(pageIndex);
		viewPager.setOnPageChangeListener(new PagePageChangeListener(this));
		updateTitle();
	}

	/**
	 * 更新标题栏
	 * 
	 */
	final void updateTitle() {
		// For pageIndex 2 and count 5 the title reads "3/5"; positions are zero-based, and one is
		// added for display.
		setTitleText((pageIndex + 1) + "/" + count);
	}

	/**
	 * 确认删除
	 * 
	 */
	private void confirmDelete() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("").setIcon(android.R.drawable.ic_lock_lock)
				.setMessage(R.string.album_image_del_message);
		dialog.setPositiveButton(R.string.ok, new DeleteConfirmListener(this));
		dialog.setNegativeButton(R.string.scan_cancle,
				new DeleteCancelListener(this));
		dialog.show();
	}

	/**
	 * 带结果返回
	 * 
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		// deleteCount is returned as "delflag" with RESULT_OK whenever the left button is used.
		intent.putExtra("delflag", deleteCount);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The left button is handled here rather than in the base class, so leaving this way
		// always sets a result first.
		switch (v.getId()) {
		case R.id.left_btn:
			finishWithResult();
			break;
		case R.id.right_btn:
			confirmDelete();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagephoto_view);
		imageLoader = ImageLoader2.getInstance(this);
		activity = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every bitmap in the list is recycled, except the shared default placeholder taken
		// from the resource drawable.
		Bitmap defaultBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.default_640x118)).getBitmap();
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap bitmap = bitmaps.get(i);
			// The identity check keeps the placeholder bitmap alive, and the isRecycled check
			// keeps a bitmap from being recycled twice.
			if (bitmap != null && bitmap != defaultBitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

}
