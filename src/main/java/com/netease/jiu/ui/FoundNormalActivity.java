/*
 * Shows a scrolling feed of shares, with up to two topic tiles in a list header, in a mode picked
 * by the flag extra and AppState.province. With flag 0 and no province, the data comes from
 * homeFeed, whose first element carries both shares and topics; every other mode reads shareFeed.
 * This class never assigns those two package-private feeds. onRefreshDone handles the first load,
 * onPullRefreshResult a pull-down and onLoadMoreResult the next page, and each keeps shareList,
 * lastShareId and hasMore up to date. Images from the camera or the multi-photo picker are
 * appended to AppState.stringList before ShareActivity opens, and a successful share starts a pull
 * refresh.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ShareAdapter;
import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.BitmapUtils;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.HomeTopicView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class FoundNormalActivity extends BaseTitleSwipActivity implements ValueCallback {
	private String logTag = "foundActivity";
	
	
	FoundNormalActivity activity = null;

	/**
	 * Values of the flag extra. Each picks its own title and titleType, and any flag above 0 swaps
	 * the camera button for a back button.
	 */
	private static int flagShare = 1;
	private static int flagPraise = 2;
	private static int flagAttention = 3;// 关注
	private LayoutInflater inflater;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int requestShare = 1;
	private final int defaultFlag = 0;
	private final int firstFlag = 1;
	private final int secondFlag = 2;
	private final int requestMultiPhoto = 4;
	private final int requestCamera = 5;
	private LinearLayout topicLayout;
	private CustomListView listView;
	private Uri imageUri;
	private View headerView;
	HomeFeed homeFeed = null;
	ShareFeed shareFeed = null;
	private int page = 1;
	private boolean hasMore = false;
	ShareAdapter adapter;
	/**
	 * shareId of the last item in the most recent page that had items.
	 */
	String lastShareId = null;
	private List<ShareBean> shareList;
	int titleType = 0;
	int flag = 0;
	Handler handler = new FoundNormalHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found);
		activity = this;
		initView();
	}

	private void initView() {
		showRightButton();
		setRightButtonImage(R.drawable.camera);
		setTitleRes(R.string.dynamic_title);
		flag = getIntent().getIntExtra("flag", 0);
		if (flag > defaultFlag) {
			showLeftButton();
			hideRightButton();
			if (flag == flagShare) {
				titleType = 38;
				setTitleRes(R.string.my_share);
			} else if (flag == flagPraise) {
				titleType = 39;
				setTitleRes(R.string.my_praise);
			} else if (flag == flagAttention) {
				titleType = 75;
				setTitleRes(R.string.my_attention);
			}
		} else {
			// Without a flag, a non-empty AppState.province switches to the province feed: the
			// back button is shown, the province name becomes the title and the camera button
			// stays.
			if (!TextUtils.isEmpty(AppState.province)) {
				showLeftButton();
				setTitleText(AppState.province);
			}
		}
		inflater = LayoutInflater.from(this);
		headerView = (View) inflater.inflate(R.layout.found_header, null);
		topicLayout = (LinearLayout) headerView.findViewById(R.id.topic_layout);
		listView = (CustomListView) findViewById(R.id.list);
		listView.addHeaderView(headerView);
		listView.setRefreshListener(new FoundNormalRefreshCallback(this));
		listView.setLoadMoreListener(new FoundNormalLoadMoreCallback(this));
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		showLoading();
		reloadFirstPage();
	}

	/**
	 * Shows at most the first two topics and replaces any tiles from an earlier call. Each tile is
	 * half of the screen width less 35dp, and the first one also gets a 10dp right margin as the
	 * gap between them. Example: on a 1080px screen where dpToPx gives 105 for 35dp, each tile is
	 * (1080 - 105) / 2 = 487px wide.
	 */
	private void addTopics(List<String> topics) {
		if (topics != null) {
			int len = topics.size();
			if (len > 2) {
				len = 2;
			}
			topicLayout.removeAllViews();
			for (int i = 0; i < len; i++) {
				final String topicName = topics.get(i);
				HomeTopicView homeTopicView = new HomeTopicView(this);
				homeTopicView.setTopicName(getString(R.string.topic_name, topicName));
				int width = (CommonUtils.getScreenWidth((Context) activity) - Utils.dpToPx(activity, 35)) / 2;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i % 2 == 0) {
					layoutParams.rightMargin = Utils.dpToPx(activity, 10);
				}
				homeTopicView.setLayoutParams(layoutParams);
				homeTopicView.setOnClickListener(new FoundNormalTagClickListener(this, topicName));
				topicLayout.addView(homeTopicView);
			}
		}
	}

	/**
	 * Only resets page to 1 and starts the thread; nothing here waits for the thread's result.
	 */
	final void reloadFirstPage() {
		page = 1;
		new FoundNormalFeedThread(this).start();
	}

	final void loadOtherFeed() {
		new FoundNormalPageFeedThread(this).start();
	}

	/**
	 * Caps the total at 8 images: with 3 paths already in AppState.stringList, max is 8 - 3 = 5.
	 */
	final void openPhotoPicker() {
		Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
		int max = 8 - AppState.stringList.size();
		intent.putExtra("max", max);
		startActivityForResult(intent, requestMultiPhoto);
	}

	/**
	 * An image row is inserted into MediaStore first so the camera app writes its JPEG to that
	 * Uri. imageUri is kept so onActivityResult can turn it into a file path.
	 */
	final void openCamera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues values = new ContentValues(3);
			values.put(ImageColumns.DISPLAY_NAME, "testing");
			values.put(ImageColumns.DESCRIPTION, "this is description");
			values.put(ImageColumns.MIME_TYPE, "image/jpeg");
			imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, requestCamera);
		} else {
			Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Handles the first load. It stops the header, disables load-more until the result is known,
	 * hides the loading view and binds a new adapter from whichever feed the current mode uses.
	 */
	final void onRefreshDone() {
		listView.resetHeader();
		listView.setRefreshEnabled(true);
		listView.setLoadMoreEnabled(false);
		
		dismissLoading();
		
		if (TextUtils.isEmpty(AppState.province) && flag == defaultFlag) {
			// A missing home feed clears the list by applying a null adapter, and returns before
			// load-more is set.
			if (homeFeed == null || homeFeed.data == null) {
				listView.applyAdapter((BaseAdapter) null);
				CommonUtils.showToastResource(activity, R.string.get_error);
				return;
			}
			if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data) && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
				// Any non-empty page sets hasMore, so load-more stays enabled until a page comes
				// back empty.
				lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				List<String> topics = homeFeed.data.get(0).topics;
				if (!Utils.isListEmpty(topics)) {
					addTopics(topics);
				}
				shareList = homeFeed.data.get(0).shares;
				if (!Utils.isListEmpty(shareList)) {
					bindAdapter();
				}
			} else {
				CommonUtils.showToastResource(activity, R.string.get_error);
				hasMore = false;
			}
		} else {
			// Unlike the home branch, a missing share feed leaves the current adapter in place.
			if (shareFeed == null || shareFeed.data == null) {
				CommonUtils.showToastResource(activity, R.string.get_error);
				return;
			}
			if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
				lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
				hasMore = true;
				shareList = shareFeed.data;
				if (!Utils.isListEmpty(shareList)) {
					bindAdapter();
				}
			} else {
				// A failed or empty share page binds an empty list so the old items disappear.
				// Only the default flag also sets hasMore to false; with a flag, hasMore keeps its
				// previous value.
				shareList = new ArrayList<ShareBean>();
				bindAdapter();
				if (flag > defaultFlag) {
					if (flag == flagShare) {
						CommonUtils.showToastResource(activity, R.string.my_share_no);
					} else if (flag == flagPraise) {
						CommonUtils.showToastResource(activity, R.string.my_praise_no);
					} else if (flag == flagAttention) {
						CommonUtils.showToastResource(activity, R.string.my_praise_no);
					}
				} else {
					CommonUtils.showToastResource(activity, R.string.get_error);
					hasMore = false;
				}
			}
		}
		listView.setLoadMoreEnabled(hasMore);
	}

	/**
	 * Pull-down refresh. It refills the existing shareList in place with clear and addAll, so the
	 * same list object that bindAdapter handed to the adapter is the one notified. A new adapter
	 * is bound only if none exists yet.
	 */
	final void onPullRefreshResult() {
		listView.resetHeader();
		listView.setRefreshEnabled(true);

		if (TextUtils.isEmpty(AppState.province) && flag == defaultFlag) {
			if (homeFeed == null || homeFeed.data == null) {
				// A failed pull-refresh keeps the list the adapter holds and notifies the adapter
				// only if the first load already bound one.
				if (shareList == null) {
					shareList = new ArrayList<ShareBean>();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				CommonUtils.showToastResource(activity, R.string.get_error);
				return;
			}
			if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data) && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
				lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				if (shareList != null) {
					shareList.clear();
					shareList.addAll(homeFeed.data.get(0).shares);
				} else {
					shareList = homeFeed.data.get(0).shares;
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					bindAdapter();
				}

			} else {
				hasMore = false;
			}
		} else {
			// No toast is shown here for a missing share feed, unlike the home branch.
			if (shareFeed == null || shareFeed.data == null) {
				if (shareList == null) {
					shareList = new ArrayList<ShareBean>();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				return;
			}
			if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
				lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
				hasMore = true;
				if (shareList != null) {
					shareList.clear();
					shareList.addAll(shareFeed.data);
				} else {
					shareList = shareFeed.data;
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					bindAdapter();
				}
			} else {
				hasMore = false;
			}
		}
		listView.setLoadMoreEnabled(hasMore);
	}

	/**
	 * Appends the next page to shareList and notifies the adapter. It expects adapter and
	 * shareList to have been set by an earlier load.
	 */
	final void onLoadMoreResult() {
		listView.resetFooter();
		listView.setRefreshEnabled(true);

		if (TextUtils.isEmpty(AppState.province) && flag == defaultFlag) {
			if (homeFeed == null || homeFeed.data == null) {
				adapter.notifyDataSetChanged();
				// A missing feed decrements page and returns before load-more is set, so the
				// load-more setting is left unchanged.
				page--;
				return;
			}
			if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data) && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
				lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				shareList.addAll(homeFeed.data.get(0).shares);
				adapter.notifyDataSetChanged();
			} else {
				// An empty or failed page turns load-more off at the end of the method.
				hasMore = false;
			}
		} else {
			if (shareFeed == null || shareFeed.data == null) {
				adapter.notifyDataSetChanged();
				page--;
				return;
			}
			if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
				lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
				hasMore = true;
				shareList.addAll(shareFeed.data);
				adapter.notifyDataSetChanged();
			} else {
				hasMore = false;
			}
		}
		listView.setLoadMoreEnabled(hasMore);
	}

	/**
	 * Each call builds a new ShareAdapter around shareList; a null list leaves the current adapter
	 * bound.
	 */
	private void bindAdapter() {
		if (shareList != null) {
			adapter = new ShareAdapter(activity, shareList, handler);
			listView.applyAdapter(adapter);
		}
	}

	@Override
	public void accept(String... datas) {
		String itemNames[] = { getString(R.string.share_image_item1), getString(R.string.share_image_item2) };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("分享");
		DialogInterface.OnClickListener listener = new FoundNormalDialogClickListener(this);
		AlertDialog dialogDeleto = builder.setItems(itemNames, listener).create();
		dialogDeleto.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on, so a cancelled camera, picker or share does nothing.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == requestShare) {
				listView.startRefresh();
			} else if (requestCode == requestCamera) {
				try {
					// A failed path lookup is ignored, and ShareActivity still opens without the
					// new path.
					String imagePath = BitmapUtils.getPathFromUri(this, imageUri);
					AppState.stringList.add(imagePath);
				} catch (Exception e) {
				}
				Intent shareIntent = new Intent(activity, ShareActivity.class);
				startActivityForResult(shareIntent, requestShare);
			} else if (requestCode == requestMultiPhoto) {
				// The selection in AppState.imagePaths is appended to stringList; with nothing
				// selected, ShareActivity is not opened.
				if (!Utils.isListEmpty(AppState.imagePaths)) {
					for (int i = 0; i < AppState.imagePaths.size(); i++) {
						String path = AppState.imagePaths.get(i);
						AppState.stringList.add(path);
					}
					Intent i = new Intent(activity, ShareActivity.class);
					startActivityForResult(i, requestShare);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			// Because province is cleared before finishing, the next instance started without a
			// flag shows the default home feed.
			AppState.province = "";
			finish();
			break;
		case R.id.right_btn:
			if (CommonUtils.requireLoginForSubmit(activity, this, 0)) {
				accept();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		DebugLog.debug(logTag, "back..........");
		// In the default mode every key returns false without calling super, so back does not
		// close this screen. In the other modes, back clears province before the normal handling
		// runs.
		if (flag > defaultFlag || !TextUtils.isEmpty(AppState.province)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				AppState.province = "";
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// TCAgent is told about the pause here and the resume in onResume, so the two lifecycle
		// calls report in matching pairs.
		TCAgent.onPause(activity);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(activity);
	}
	
	

}
