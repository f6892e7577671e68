/*
 * Shows a pull-to-refresh, load-more list of shares, in one of two modes: the home feed (topic
 * buttons plus shares) when AppState.province is empty and flag is 0, or otherwise a flat share
 * list. loadFirstPage and loadNextPage start loader objects. applyFirstPage, applyRefresh and
 * applyNextPage then read homeFeed or shareFeed, whichever the mode uses, into the shares list
 * shown through ShareAdapter. Posting starts at the right button: a login check, a
 * camera-or-gallery dialog, then image paths gathered in AppState.stringList. ShareActivity opens
 * next, and when it returns OK the list refreshes.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ShareAdapter;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.BitmapUtils;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.HomeTopicView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Share feed screen. With no "flag" extra it shows the home feed (topics plus shares, optionally
 * filtered by the topic in AppState.province). Flag 1, 2 or 3 shows my shares, my praises or my follows as
 * a flat ShareFeed.
 */
public class FoundActivity extends BaseTitleActivity implements ValueCallback {

    private String     TAG              = "foundActivity";

    FoundActivity      activity         = null;
    // 分享相关
    private List<ShareBean> shares;
    ShareAdapter shareAdapter;

    private CustomListView    listView;
    private View       headerView;
    private LayoutInflater inflater;
    private LinearLayout   topicLayout;

    HomeFeed           homeFeed         = null;
    ShareFeed          shareFeed        = null;
    /**
     * Page number for the loaders. loadFirstPage resets it to 1, and applyNextPage steps it back
     * by one when a next page arrives with no data.
     */
    private int                 pageIndex        = 1;
    /**
     * Set after each page is applied and passed to setLoadMoreEnabled, so it decides whether the
     * list offers another page.
     */
    private boolean             hasMore          = false;

    /**
     * Share id of the last row on the most recently applied page, taken from the end of that
     * page's list.
     */
    String             lastShareId      = null;
    private static int          MY_SHARE_FLAG    = 1;
    private static int          MY_PRAISE_FLAG   = 2;
    private static int          MY_ATTENTION_FLAG   = 3;
    int                         flag;
    int                 titleMode        = 0;        // 0 新分享，38 我的分享，39 我的赞，75 我的关注
    private final int           STATE_INITIAL    = 1;
    private final int           STATE_NONE       = 0;
    private final int           STATE_LOADING    = 1;
    private final int           REQUEST_SHARE_EDIT  = 2;
    private final int           REQUEST_PICK_PHOTO  = 4;
    private final int           REQUEST_CAPTURE     = 5;

    private Uri                 imageUri;

    /**
     * Passed to every ShareAdapter created in bindAdapter, so rows can post messages back to this
     * screen.
     */
    Handler             handler          = new FoundHandler(this);

    private void initViews() {
        initTitle();
        setRightButtonImage(R.drawable.add_share);

        setTitleRes(R.string.share_title);

        // A missing extra gives 0, which selects the home feed or province mode. Values 1 to 3
        // select the personal lists, which get a back button and no add button.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag > 0) {
            showLeftButton();
            hideRightButton();
            if (flag == MY_SHARE_FLAG) {
                titleMode = 38;
                setTitleRes(R.string.my_share);
            } else if (flag == MY_PRAISE_FLAG) {
                titleMode = 39;
                setTitleRes(R.string.my_praise);
            } else if (flag == MY_ATTENTION_FLAG) {
                titleMode = 75;
                setTitleRes(R.string.my_attention);
            }
        } else {
            // In home mode a non-empty province means the feed is filtered, so the title shows it
            // and a back button appears; onClick and onKeyDown clear it again on leaving.
            if (!TextUtils.isEmpty(AppState.province)) {
                showLeftButton();
                setTitleText(AppState.province);
            }
        }

        inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.found_header, null);
        topicLayout = (LinearLayout) headerView.findViewById(R.id.topic_layout);
        listView = (CustomListView) findViewById(R.id.list);
        listView.addHeaderView(headerView);
        listView.setRefreshListener(new FoundRefreshListener(this));
        listView.setLoadMoreListener(new FoundLoadMoreListener(this));

        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        showLoading();
        loadFirstPage();
    }

    /**
     * Adds at most two topic buttons, side by side, replacing any already shown. Each is (screen
     * width − 35dp) / 2 wide; if 35dp is 105px on a 1080px screen, each is 487px. The even-index
     * button gets a 10dp right margin as the gap between them.
     */
    private void showTopics(List<String> topics) {
        if (topics == null) {
            return;
        }
        int size = topics.size();
        if (size > 2) {
            size = 2;
        }
        topicLayout.removeAllViews();
        for (int i = 0; i < size; ++i) {
            final String topic = topics.get(i);
            HomeTopicView topicView = new HomeTopicView(this);
            topicView.setTopicName(getString(R.string.topic_name, topic));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (CommonUtils.getScreenWidth((Context) activity) - Utils.dpToPx(activity, 35.0F)) / 2,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i % 2 == 0) {
                layoutParams.rightMargin = Utils.dpToPx(activity, 10.0F);
            }
            topicView.setLayoutParams(layoutParams);
            topicView.setOnClickListener(new TopicClickListener(this, topic));
            topicLayout.addView(topicView);
        }
    }

    /**
     * Used for both the initial load and pull-to-refresh, and always restarts from page 1.
     */
    final void loadFirstPage() {
        pageIndex = 1;
        new FirstPageLoader(this).start();
    }

    final void loadNextPage() {
        new NextPageLoader(this).start();
    }

    final void openPhotoPicker() {
        Intent intent = new Intent(activity, MultiPhotoSelectActivity.class);
        // The picker limit is 8 minus the images already chosen. With 8 or more already chosen,
        // the limit is zero or negative.
        intent.putExtra("max", 8 - AppState.stringList.size());
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * A MediaStore row is inserted first so the camera has a content Uri to write the photo to.
     * The Uri is kept in imageUri because the capture result is matched to it later in
     * onActivityResult. With no mounted external storage, only a toast is shown.
     */
    final void openCamera() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "testing");
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "this is description");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            Toast.makeText(this, R.string.sd_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Load-more is switched off while the result is checked and set from hasMore at the end. The
     * early returns on a null feed leave it off, so a failed first load cannot page further.
     */
    final void applyFirstPage() {
        listView.resetHeader();
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(false);
        dismissLoading();
        if (TextUtils.isEmpty(AppState.province) && flag == 0) {
            if (homeFeed == null || homeFeed.data == null) {
                // Home mode with no feed at all clears the list's adapter as well as showing the
                // error.
                listView.applyAdapter((BaseAdapter) null);
                CommonUtils.showToastResource(activity, R.string.get_error);
                return;
            }
            if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data)
                    && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
                // The success test needs result == 1, a non-empty data list and shares in its
                // first element; only that first element is read.
                lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
                hasMore = true;
                List<String> topics = homeFeed.data.get(0).topics;
                if (!Utils.isListEmpty(topics)) {
                    showTopics(topics);
                }
                shares = homeFeed.data.get(0).shares;
                if (!Utils.isListEmpty(shares)) {
                    bindAdapter();
                }
            } else {
                CommonUtils.showToastResource(activity, R.string.get_error);
                hasMore = false;
            }
        } else {
            if (shareFeed == null || shareFeed.data == null) {
                CommonUtils.showToastResource(activity, R.string.get_error);
                return;
            }
            
            if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
                lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
                hasMore = true;
                shares = shareFeed.data;
                if (!Utils.isListEmpty(shares)) {
                    bindAdapter();
                }
            } else {
                // A successful-but-empty or failed share list binds an empty adapter, so old rows
                // are cleared. The personal modes then show a "none yet" toast instead of an
                // error.
                shares = new ArrayList<ShareBean>();
                bindAdapter();
                if (flag > 0) {
                    if (flag == MY_SHARE_FLAG) {
                        CommonUtils.showToastResource(activity, R.string.my_share_no);
                    } else if (flag == MY_PRAISE_FLAG) {
                        CommonUtils.showToastResource(activity, R.string.my_praise_no);
                    } else if (flag == MY_ATTENTION_FLAG) {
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
     * Unlike applyFirstPage, a failed refresh keeps the rows already shown and leaves hasMore
     * unchanged. Results are copied into the existing shares list with clear and addAll, so the
     * list object that bindAdapter passed to ShareAdapter receives the new rows; bindAdapter runs
     * only if no adapter exists yet.
     */
    final void applyRefresh() {
        listView.resetHeader();
        listView.setRefreshEnabled(true);
        if (TextUtils.isEmpty(AppState.province) && flag == 0) {
            if (homeFeed == null || homeFeed.data == null) {
                // The adapter keeps its list, so the rows shown do not change here.
                if (shares == null) {
                    shares = new ArrayList<ShareBean>();
                }
                if (shareAdapter != null) {
                    shareAdapter.notifyDataSetChanged();
                }
                CommonUtils.showToastResource(activity, R.string.get_error);
                return;
            }
            if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data)
                    && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
                lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
                hasMore = true;
                if (shares != null) {
                    shares.clear();
                    shares.addAll(homeFeed.data.get(0).shares);
                } else {
                    shares = homeFeed.data.get(0).shares;
                }
                if (shareAdapter != null) {
                    shareAdapter.notifyDataSetChanged();
                } else {
                    bindAdapter();
                }
            } else {
                hasMore = false;
            }
        } else {
            // In the share-list modes a failed refresh shows no toast and returns before
            // setLoadMoreEnabled, keeping the previous load-more state.
            if (shareFeed == null || shareFeed.data == null) {
                if (shares == null) {
                    shares = new ArrayList<ShareBean>();
                }
                if (shareAdapter != null) {
                    shareAdapter.notifyDataSetChanged();
                }
                return;
            }

            if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
                lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
                hasMore = true;
                if (shares != null) {
                    shares.clear();
                    shares.addAll(shareFeed.data);
                } else {
                    shares = shareFeed.data;
                }
                if (shareAdapter != null) {
                    shareAdapter.notifyDataSetChanged();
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
     * Appends the next page to shares and notifies the adapter. When the feed is null, pageIndex
     * is stepped back so the count matches the pages actually shown. When the result is not
     * successful or the page is empty, hasMore becomes false and load-more turns off.
     */
    final void applyNextPage() {
        listView.resetFooter();
        listView.setRefreshEnabled(true);
        
        if (TextUtils.isEmpty(AppState.province) && flag == 0) {
            if (homeFeed == null || homeFeed.data == null) {
                shareAdapter.notifyDataSetChanged();
                pageIndex--;
                return;
            }
            if (homeFeed.result == 1 && !Utils.isListEmpty(homeFeed.data)
                    && !Utils.isListEmpty(homeFeed.data.get(0).shares)) {
                lastShareId = homeFeed.data.get(0).shares.get(homeFeed.data.get(0).shares.size() - 1).shareId;
                hasMore = true;
                shares.addAll(homeFeed.data.get(0).shares);
                shareAdapter.notifyDataSetChanged();
            } else {
                hasMore = false;
            }
        } else {
            if (shareFeed == null || shareFeed.data == null) {
                shareAdapter.notifyDataSetChanged();
                pageIndex--;
                return;
            }
        
        if (shareFeed.result == 1 && !Utils.isListEmpty(shareFeed.data)) {
            lastShareId = shareFeed.data.get(shareFeed.data.size() - 1).shareId;
            hasMore = true;
            shares.addAll(shareFeed.data);
            shareAdapter.notifyDataSetChanged();
        } else {
            hasMore = false;
        }
        }
        listView.setLoadMoreEnabled(hasMore);
    }

    /**
     * With shares null no adapter is created, so the list keeps whatever adapter it had.
     */
    private void bindAdapter() {
        if (shares != null) {
            shareAdapter = new ShareAdapter(activity, shares, handler);
            listView.applyAdapter(shareAdapter);
        }
    }

    @Override
    public void accept(String... args) {
        String[] items = new String[] { getString(R.string.share_image_item1),
                getString(R.string.share_image_item2) };
        new AlertDialog.Builder(activity).setTitle("分享").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera();
                } else {
                    openPhotoPicker();
                }
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is ShareActivity, started from both image branches below; an OK
            // result there means a post was made, so the list refreshes.
            if (requestCode == 1) {
                listView.startRefresh();
                return;
            } else if (requestCode == REQUEST_CAPTURE) {
                try {
                    // A failed capture path lookup is ignored, and ShareActivity still opens with
                    // whatever images are already selected.
                    AppState.stringList.add(BitmapUtils.getPathFromUri(activity, imageUri));
                } catch (Exception e) {
                }
                // ShareActivity reads the selected images from AppState.stringList rather than
                // from the intent.
                startActivityForResult(new Intent(activity, ShareActivity.class), 1);
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                // Picked photos arrive through AppState.imagePaths rather than the result
                // intent. Each path is appended to stringList, which ShareActivity shows.
                if (!Utils.isListEmpty(AppState.imagePaths)) {
                    for (int i = 0; i < AppState.imagePaths.size(); ++i) {
                        String path = AppState.imagePaths.get(i);
                        AppState.stringList.add(path);
                    }
                    startActivityForResult(new Intent(activity, ShareActivity.class), 1);
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                // Clearing the province here means the next visit shows the unfiltered home feed.
                AppState.province = "";
                finish();
                break;
            case R.id.right_btn:
                // The submit flow continues only when requireLoginForSubmit returns true; it is
                // given this activity as the callback and 0 as a code.
                if (CommonUtils.requireLoginForSubmit(activity, this, 0)) {
                    accept();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found);
        activity = this;

        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.debug(TAG, "back..........");
        // Only the personal lists and a province-filtered feed pass keys to the base class, and
        // back also clears the province. The unfiltered home feed returns false without calling
        // super, so the base class's back handling does not run from here.
        if (flag > 0 || !TextUtils.isEmpty(AppState.province)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppState.province = "";
            }
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle calls are reported to TCAgent in pairs with onResume.
        TCAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
