/*
 * Builds the home screen: a pull-to-refresh scroll view holding an image carousel with dot
 * indicators, a grid of shares, topic blocks and hot-user blocks. onCreate sets the layout, the
 * activity reference and the image loader, then stopLocation finds the views and starts the work:
 * a cache check, the last known location, and version and feed loading on background threads.
 * onFeedLoaded reads the homeFeed field and passes its first data entry to showHomeFeed, which
 * calls one show method per section. Each of those methods rebuilds its container from scratch. A
 * finished pull reloads the feed, and every resume starts a friend refresh thread.
 */
package com.netease.jiu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ImagePagerAdapter2;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ImageFlipperBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.data.VersionFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.ElasticScrollListener;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.HomeHotUserView;
import com.netease.jiu.view.HomeShareView;
import com.netease.jiu.view.HomeTopicView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ValueCallback with an empty accept, and ElasticScrollListener so the scroll view can
 * report a finished pull through onScrollFinished.
 */
public class HomeActivity extends BaseTitleActivity implements ValueCallback, ElasticScrollListener {
    private String TAG = "homeActivity";

    Activity activity = null;
    private ElasticScrollView scrollView;

    private View infoView;

    private LinearLayout shareLayout, topicLayout, hotUserLayout;

    private ViewPager flipperPager;
    TextView topicNameView;
    private List<ImageView> flipperViews, dotViews;
    private LinearLayout dotLayout;
    private ImageLoader2 imageLoader;

    private final int msgCodeZero = 0;

    private final int msgCodeTwo = 2;

    private final int msgCodeHotUser = 100;
    private final int msgCodeShare = 101;
    private final int msgCodeTopic = 102;
    private final int msgCodeFlipper = 103;
    private final int msgCodeVersion = 104;

    /*首页数据*/
    HomeFeed homeFeed = null;
    AbstractFeed feed = null;

    AttentionFeed attentionFeed = null;
    FriendFeed friendFeed = null;

    /*版本信息*/
    VersionFeed versionFeed;

    String sourceText = null;

    /* set once HomeFriendFeedThread has loaded a user, so HomeFriendRefreshThread can repeat it */
    boolean flag = false;

    Boolean hasError = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new HomeMessageHandler(this);

    /**
     * Reassigned once per hot user in showHotUsers, so after a render it holds the handler of the
     * last user shown. Each user's thread and attention listener keep their own instance.
     */
    Handler hotUserHandler = null;

    /**
     * Called once from onCreate after setContentView; it finds the views, then runs the startup
     * steps in order. The lookups after addContentView run once infoView is attached, so views
     * inflated from home_info can be found through the activity's findViewById.
     */
    @SuppressLint("InflateParams")
    private void stopLocation() {
        hideLeftButton();
        hideRightButton();
        /*初始化scrollView*/
        scrollView = (ElasticScrollView) findViewById(R.id.home);

        /*设置下拉刷新监听*/
        scrollView.setOnRefreshListener(this);

        /*scrollView的全屏显示*/
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        /*加载home_info布局*/
        infoView = LayoutInflater.from(this).inflate(R.layout.home_info, null);

        /*infoView添加进scrollView里显示*/
        scrollView.addContentView(infoView);

        /*图片轮播的ViewPager*/
        flipperPager = (ViewPager) findViewById(R.id.home_topic_image_viewpager);

        /*图片轮播下面的一组圆点*/
        dotLayout = (LinearLayout) findViewById(R.id.home_topic_dian_viewGroup);

        /*分享区域*/
        shareLayout = (LinearLayout) findViewById(R.id.home_share_layout);

        /*话题区域*/
        topicLayout = (LinearLayout) findViewById(R.id.home_topic_layout);

        /*热门用户区域*/
        hotUserLayout = (LinearLayout) findViewById(R.id.home_hotuser_layout);

        /*轮播图片的名称*/
        topicNameView = (TextView) findViewById(R.id.home_topic_dian_name);

        /*启动*/
        try {

            /*必要时清理旧缓存*/
            checkOldCache();

            // Runs before the version and feed threads are started, so AppState already holds any
            // last known coordinates when those threads begin.
            startLocation();

            /*得到版本信息*/
            fetchVersionInfo();

            // The indicator shown here is cleared in onFeedLoaded through hideProgress and
            // finishRefresh.
            showDownloading();

            /*获取首页数据*/
            fetchFeedData();

        } catch (Exception e) {
            // An exception from any startup step is printed and logged but not rethrown. The steps
            // after the failing one are skipped, and the screen stays with whatever was already
            // set.
            e.printStackTrace();
            DebugLog.debug(TAG, e.getMessage());
        }
    }

    /**
     * Returns false for every key without calling the superclass, so this method consumes no key
     * and the inherited key handling does not run from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    /*把解析好的首页数据显示到控件中*/
    private void showHomeFeed(HomeFeed homeFeed) {
        // Nothing is drawn for a null feed or an empty data list. Only the first data entry is
        // used below; later entries are ignored.
        if ((homeFeed == null) || (Utils.isListEmpty(homeFeed.data))) {
            return;

        }
        /*轮播图片*/
        List<ImageFlipperBean> flippers = homeFeed.data.get(0).flippers;
        List<ShareBean> shares, topicShares, hotUserShares;

        /*分享*/
        shares = homeFeed.data.get(0).shares;

        /*话题下的分享*/
        topicShares = homeFeed.data.get(0).topicShares;

        /*热门用户的分享*/
        hotUserShares = homeFeed.data.get(0).hotUserShares;

        /*话题*/
        List<String> topics;

        topics = homeFeed.data.get(0).topics;

        /*热门用户*/
        List<UserBean> hotUsers;

        hotUsers = homeFeed.data.get(0).hotUsers;

        /*显示图片轮播、分享、话题和热门用户*/
        if (!Utils.isListEmpty(flippers))
            showFlippers(flippers);
        // Each section is redrawn only when its list has items. An empty section keeps the views
        // from the previous render, because clearing happens inside the show methods.
        if (!Utils.isListEmpty(shares))
            showShares(shares);

        if (!Utils.isListEmpty(topics))
            showTopics(topics, topicShares);

        if (!Utils.isListEmpty(hotUsers))
            showHotUsers(hotUsers, hotUserShares);

    }

    /*显示图片轮播器的信息*/
    private void showFlippers(List<ImageFlipperBean> flippers) {

        // Clears the pager and the dots, so a refresh replaces the carousel instead of adding to
        // it.
        flipperPager.removeAllViews();
        dotLayout.removeAllViews();

        List<String> names = new ArrayList<String>();

        flipperViews = new ArrayList<ImageView>();

        List<String> cmdList = new ArrayList<String>();
        List<String> urlList = new ArrayList<String>();
        if (flippers != null) {
            int i = 0;
            int size = flippers.size();
            // At most seven slides are built: a list of 10 flippers yields 7 pages and 7 dots.
            if (size > 7) {
                size = 7;
            }
            for (i = 0; i < size; i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageFlipperBean flipper = flippers.get(i);
                // Only non-empty names are collected. The first slide's name is shown at once, so
                // the caption is set before any page change.
                if (!TextUtils.isEmpty(flipper.name)) {
                    names.add(flipper.name);
                    if (i == 0) {
                        topicNameView.setText(flipper.name);
                    }
                }
                if (!TextUtils.isEmpty(flipper.url)) {
                    imageLoader.displayImage(flipper.url, new ImageViewBitmapCallback(this, iv));
                }
                flipperViews.add(iv);

                // cmdList and urlList get one entry per slide, in the same order as flipperViews,
                // even when the value is null or empty.
                cmdList.add(flipper.refId);
                urlList.add(flipper.url);
                // Only types 1 to 4 are stored as the view's tag; any other type leaves the tag
                // unset.
                if (flipper.type >= 1 && flipper.type <= 4) {
                    flipperViews.get(i).setTag(flipper.type);
                }
            }
        }
        ImagePagerAdapter2 adapter = new ImagePagerAdapter2(this, flipperViews, cmdList, urlList);
        flipperPager.setAdapter(adapter);
        flipperPager.setOnPageChangeListener(new HomePageChangeListener(this, names));

        dotViews = new ArrayList<ImageView>();
        // Each slide gets one 16x16 dot followed by a 10x1 spacer. Dot 0 starts selected to match
        // the first page.
        for (int i = 0; i < flipperViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(16, 16));
            View blankView = new View(this);
            blankView.setLayoutParams(new LinearLayout.LayoutParams(10, 1));

            dotViews.add(imageView);
            if (i == 0) {
                dotViews.get(i).setBackgroundResource(R.drawable.selected);
            } else {
                dotViews.get(i).setBackgroundResource(R.drawable.unselected);
            }
            dotLayout.addView(imageView);
            dotLayout.addView(blankView);
        }
    }

    private void showTopics(List<String> topics, List<ShareBean> topicShares) {
        if (topics == null)
            return;
        // At most three topics are shown, whatever the list length.
        int size = topics.size();
        if (size > 3)
            size = 3;
        topicLayout.removeAllViews();

        for (int i = 0, countOfShare = 0; i < size; i++) {
            HomeTopicView topicView = new HomeTopicView(this);
            final String topicName = topics.get(i);
            topicView.setTopicName(getString(R.string.topic_name, topicName));
            topicView.hideIcons();
            // Each topic reads up to 3 shares at indexes 3i to 3i+2; indexes past the end of
            // topicShares are skipped.
            for (int j = 3 * i; j < 3 * i + 3 && topicShares != null && j < topicShares.size(); j++) {
                ShareBean shareBean = topicShares.get(j);
                /*每个话题占三个分享，countOfShare是在话题内的位置*/
                countOfShare = j - i * 3;
                // A share without images gets setItemLayoutParams at its slot instead of images.
                if (!Utils.isListEmpty(shareBean.images)) {
                    topicView.setShareImages(shareBean.images, shareBean.shareId, countOfShare);
                } else {
                    topicView.setItemLayoutParams(countOfShare);
                }

                if (!TextUtils.isEmpty(shareBean.icon)) {
                    topicView.setIcon(shareBean.icon, countOfShare);
                }

            }

            // Each listener captures the topic name of its own block.
            topicView.setOnTopicClickListener(new HomeFoundClickListener(this, topicName));

            View blankView = new View(this);
            topicLayout.addView(topicView);
            // A separator of height R.dimen.ds10 goes between blocks but not after the last one,
            // so 3 topics get 2 separators.
            if (i != (size - 1)) {
                blankView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) this.getResources().getDimension(R.dimen.ds10)));
                blankView.setBackgroundResource(R.color.bg);
                topicLayout.addView(blankView);
            }
        }
    }

    private void checkOldCache() {
        // Reads the old_cache preference with default 0. A stored 0, or no value at all, starts
        // the clearing thread off the UI thread; any other value skips it.
        int isCleared = UserPrefs.getInt2(activity, "old_cache", 0);
        if (isCleared == 0) {//clear old cache
            new HomeCacheClearThread(this).start();
        }
    }

    private void showShares(List<ShareBean> shares) {
        if (shares == null)
            return;
        // Up to four shares are laid out two per row. An even index starts a new row and gives its
        // view 10px of right padding as the gap between columns.
        int size = shares.size();
        if (size > 4)
            size = 4;
        shareLayout.removeAllViews();
        LinearLayout itemLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        for (int i = 0; i < size; i++) {
            ShareBean shareBean = shares.get(i);

            HomeShareView shareView = new HomeShareView(this);

            if (i % 2 == 0) {
                itemLayout = new LinearLayout(activity);
                shareView.setPadding(0, 0, 10, 0);
            }

            itemLayout.setOrientation(LinearLayout.HORIZONTAL);

            if (!Utils.isListEmpty(shareBean.images)) {
                shareView.bindShareImage(shareBean.images, shareBean.shareId);
            }
            if (!TextUtils.isEmpty(shareBean.icon)) {
                imageLoader.displayImage(shareBean.icon, new HomeShareImageCallback(this, shareView));
            }
            shareView.setOnClickListener(new HomeShareClickListener(this, shareBean));

            itemLayout.addView(shareView, params);
            // A row is attached to shareLayout only after its second view has been added at an odd
            // index.
            if (i % 2 == 1) {
                shareLayout.addView(itemLayout);
            }
            // With four shares, indexes 0 and 1 satisfy i < 2 and get 10px below them, separating
            // the first row from the second. Reading the current paddings keeps the right gap set
            // for even indexes.
            if (i < (size - 2)) {
                shareView.setPadding(shareView.getPaddingLeft(), shareView.getPaddingTop(), shareView.getPaddingRight(), 10);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void showHotUsers(List<UserBean> hotUsers, List<ShareBean> hotUserShares) {
        if (hotUsers == null)
            return;
        int size = hotUsers.size();
        // At most two hot users are shown.
        if (size > 2)
            size = 2;
        hotUserLayout.removeAllViews();

        for (int i = 0, countOfshare = 0; i < size; i++) {
            HomeHotUserView userView = new HomeHotUserView(this);
            final UserBean hotUser = hotUsers.get(i);
            userView.hideShareIcons();

            // The handler is bound to this user and its view. It is passed both to the friend
            // thread and to the attention listener below.
            hotUserHandler = new HomeHotUserHandler(this, hotUser, userView);

            userView.setNickname(hotUser.nickName);
            userView.setExpr(hotUser.grade);
            userView.setSex(hotUser.sex);
            userView.setProvince(hotUser.province);
            userView.setCity(hotUser.city);
            userView.setAttentionState(hotUser.isAttentioned);
            if (!TextUtils.isEmpty(hotUser.icon)) {
                userView.setHeadIcon(hotUser.icon);
            }

            // The lookup runs only for a logged-in user. Otherwise the view keeps the
            // isAttentioned value that came with the feed.
            if (UserPrefs.isLoggedIn(activity)) {
                /*已经登录了就请求查询是否是关注的人*/
                new HomeFriendFeedThread(this, hotUser, hotUserHandler).start();
            }

            // This uses the same 3-per-item layout as topics; missing hotUserShares entries are
            // skipped.
            for (int j = 3 * i; j < 3 * i + 3 && hotUserShares != null && j < hotUserShares.size(); j++) {
                ShareBean shareBean = hotUserShares.get(j);
                // countOfshare is the slot within the user block: user 1 reads hotUserShares 3 to
                // 5 into slots 0 to 2.
                countOfshare = j - 3 * i;
                if (!Utils.isListEmpty(shareBean.images)) {
                    userView.bindShareImageAt(shareBean.images, shareBean.shareId, countOfshare);
                } else {
                    userView.resetShareImage(countOfshare);
                }
                if (!TextUtils.isEmpty(shareBean.icon)) {
                    userView.loadShareIcon(shareBean.icon, countOfshare);
                }
            }

            userView.setLayoutClickListener(new HomeUserClickListener(this, hotUser));
            /*为关注按钮设置监听*/
            userView.setAttentionClickListener(new HomeAttentionClickListener(this, hotUserHandler, hotUser));

            View blankView = new View(this);
            hotUserLayout.addView(userView);
            // Separators go between user blocks only, as in showTopics.
            if (i != (size - 1)) {
                blankView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) this.getResources().getDimension(R.dimen.ds10)));
                blankView.setBackgroundResource(R.color.bg);
                hotUserLayout.addView(blankView);
            }
        }
    }

    /*取最近一次的位置, 供附近经销商和按城市的请求使用*/
    private void startLocation() {
        // Without coarse location permission nothing is read, and AppState keeps its previous
        // coordinates.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Enabled providers are tried in the order returned. The first one with a non-null last
        // known fix is used and the loop stops. No new fix is requested, so with no cached
        // location AppState stays unchanged.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                AppState.latitude = location.getLatitude();
                AppState.longitude = location.getLongitude();
                break;
            }
        }
    }

    private void fetchFeedData() {
        // Starts a new thread on every call, both from startup and from each finished pull.
        new HomeFeedLoadThread(this).start();
    }

    /**
     * Marks the dot at index modulo the dot count: with 5 dots, index 7 selects dot 2. With an
     * empty dot list the loop body never runs, so the modulo is never reached.
     */
    void updateDots(int index) {
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == (index % dotViews.size())) {
                dotViews.get(i).setBackgroundResource(R.drawable.selected);
            } else {
                dotViews.get(i).setBackgroundResource(R.drawable.unselected);
            }
        }
    }

    private void fetchVersionInfo() {
        new HomeVersionLoadThread(this).start();
    }

    @Override
    public void accept(String... message) {
    }


    /**
     * Shows nothing unless versionFeed is set, its result is 1 and it has data; only the first
     * VersionBean is used. The level "force" pairs confirm with an exit button, and any other
     * level pairs confirm with a cancel button. Neither dialog can be dismissed with the back key
     * or by touching outside it.
     */
    final void showUpdateDialog() {
        if ((versionFeed == null) || (versionFeed.result != 1) || (Utils.isListEmpty(versionFeed.data))) {
            return;
        }

        VersionBean data = versionFeed.data.get(0);
        if ("force".equals(data.level)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("V" + data.version).setMessage(data.updateContent);
            builder.setPositiveButton("确认", new HomeUpdateDialogListener(this, data));
            builder.setNegativeButton("退出", new HomeExitDialogListener(this));
            builder.setCancelable(false);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("V" + data.version).setMessage(data.updateContent);
            builder.setPositiveButton("确认", new HomeDownloadDialogListener(this, data));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Stops both the progress indicator and the pull animation before checking the result, so both
     * end on success and on failure. A null feed or null data shows the error toast; a result
     * other than 1 is dropped without any message.
     */
    final void onFeedLoaded() {
        hideProgress();
        scrollView.finishRefresh();
        if ((homeFeed == null) || (homeFeed.data == null)) {
            CommonUtils.showToastResource(activity, R.string.get_error);
        } else {
            if ((homeFeed.result == 1) && (homeFeed.data != null)) {
                showHomeFeed(homeFeed);
            }
        }
    }

    @Override
    public void onScrollFinished() {
        showDownloading();
        fetchFeedData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set, and activity and imageLoader assigned, before stopLocation
        // runs. stopLocation looks up views, checkOldCache reads preferences through activity, and
        // showFlippers and showShares use imageLoader.
        setContentView(R.layout.home);

        activity = this;
        imageLoader = ImageLoader2.getInstance(activity);
        stopLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The TCAgent analytics session is paused and resumed along with the activity lifecycle.
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        // Starts a friend refresh thread on every resume, including the first one right after
        // onCreate.
        new HomeFriendRefreshThread(this).start();
    }

}
