/*
 * Hosts the Found screen: a two-page ViewPager for the square list and the followed list, with tab
 * labels, a sliding underline cursor and a top bar. The top bar slides away or back as the lists
 * call onRefresh and onLoadMore. onCreateView wires the views, and the layout listeners measure
 * them once. TabClickListener and PageChangeListener switch pages and move the cursor. accept
 * opens a camera-or-gallery dialog, whose picks are collected in AppState.stringList before
 * ShareActivity is started. Each onResume starts MineFeedLoader, whose NewShareHandler can mark
 * the followed tab as having new shares.
 */
package com.netease.jiu.found;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.adapter.FoundPagerAdapter;
import com.netease.jiu.callback.ListCallback;
import com.netease.jiu.data.MineFeed;
import com.netease.jiu.ui.FoundFragmentActivity;
import com.netease.jiu.ui.MultiPhotoSelectActivity;
import com.netease.jiu.ui.ShareActivity;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.BitmapUtils;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.UnscrollViewPager;

import java.util.ArrayList;

public class FoundHomeFragment extends Fragment implements ListCallback, ValueCallback {
    SquareFragment squareFragment;
    FoundAttentionFragment attentionFragment;
    UnscrollViewPager pager; //主界面的ViewPager
    private ArrayList<Fragment> fragments; //存储 界面

    ImageView bottomLine; //游标，也就是切换前面那个小竖线
    TextView squareTab; 
    TextView attentionTab;
    /**
     * NewShareHandler makes this dot visible, and PageChangeListener hides it when the user moves
     * to the followed tab.
     */
    ImageView attentionDot;

    /**
     * Holds 0 or 1, matching the page indexes; PageChangeListener reads it to pick the cursor
     * direction before it overwrites it.
     */
    int currentTab = 0; // 当前属于哪行
    private int lineWidth; //游标的宽度
    /**
     * tabOneX and tabTwoX are the cursor's x positions under each tab, both set in initLine.
     */
    int tabOneX = 0; //切换标签1移动的距离
    int tabTwoX; //切换标签2移动的距离
    Resources resources; //资源
    private Uri photoUri;

    /**
     * The request codes are distinct so onActivityResult can tell results apart; 6 equals the code
     * MineFeedLoader sends and NewShareHandler handles.
     */
    private final int shareRequest = 1;
    private final int pickPhotoRequest = 4;
    private final int takePhotoRequest = 5;
    private final int mineFeedMessage = 6;

    LinearLayout topLayout;
    /**
     * This stays 0 until TopLayoutListener measures the bar after its first layout; slideView uses
     * it as the slide distance, so a slide before that moves nothing.
     */
    int topLayoutHeight = 0;
    LinearLayout tabLayout;
    int tabLayoutHeight = 0;
    MineFeed mineFeed = null;
    private ImageView topRightButton;
    /**
     * Guards the slides so that repeated onRefresh or onLoadMore calls start at most one slide in
     * each direction.
     */
    private boolean topBarVisible = true;

    FoundFragmentActivity activity;
    private Handler handler;

    /**
     * The parent handler is handed on to both child fragments in initPager.
     */
    public FoundHomeFragment(FoundFragmentActivity fragActivity, Handler parentHandler) {
        super();
        activity = fragActivity;
        handler = parentHandler;
    }

    private void bindTabs(View rootView) {
        squareTab = (TextView) rootView.findViewById(R.id.foundSquare);
        attentionTab = (TextView) rootView.findViewById(R.id.foundAttention);
        squareTab.setOnClickListener(new TabClickListener(this, 0));
        attentionTab.setOnClickListener(new TabClickListener(this, 1));
    }

    /**
     * The animator counts from 1 to 100 over 200 ms, and SlideUpdateListener turns each value into
     * a top margin between fromValue and toValue.
     */
    private void slideView(final View view, int fromValue, int toValue) {  
        com.nineoldandroids.animation.ValueAnimator valueAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(1, 100);  
        valueAnimator.addUpdateListener(new SlideUpdateListener(this, view, fromValue, toValue));  
        valueAnimator.setDuration(200L).start();  
    } 

    /**
     * Index 0 is the square page and index 1 is the followed page, the same indexes that
     * TabClickListener and currentTab use.
     */
    private void initPager(View rootView) {

        pager = (UnscrollViewPager)rootView.findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        // 广场板块
        squareFragment = new SquareFragment(activity, handler);
        squareFragment.setListener(this);
        // 关注板块
        attentionFragment = new FoundAttentionFragment(activity, handler);
        attentionFragment.setRefreshListener(this);

        // 添加我们的Tab到Fragment
        fragments.add(0, squareFragment);
        fragments.add(1, attentionFragment);

        // 适配器
        FoundPagerAdapter pagerAdapter = new FoundPagerAdapter( getFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

        pager.setScrollLocked(true);
        // 绑定监听器
        pager.setOnPageChangeListener(new PageChangeListener(this));

        pager.setCurrentItem(0);
    }

    /**
     * Example: with 3 paths already in AppState.stringList, the picker is told it may return at
     * most 5 more.
     */
    final void openPhotoSelector() {
        Intent i = new Intent(activity, MultiPhotoSelectActivity.class);
        //剩余晒图的个数 
        int picCount = 8 - AppState.stringList.size();
        i.putExtra("max", picCount);
        startActivityForResult(i, pickPhotoRequest);
    }

    /**
     * Example: on a 1080-pixel-wide screen with a 60-pixel line, offset = (540 - 60) / 2 = 240, so
     * tabOneX = 240 and tabTwoX = 540 + 240 = 780, which centres the line under each half.
     */
    private void initLine(View rootView) {
        //顶部游标
        bottomLine = (ImageView) rootView.findViewById(R.id.iv_bottom_line);

        // 游标的长度   
        lineWidth = bottomLine.getLayoutParams().width;
        //获取宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //根据宽度偏移距离
        int screenW = dm.widthPixels;
        int offset = (screenW / 2 - lineWidth) / 2;
        // 移动到  屏幕中的 1/4 位置
        tabOneX = offset;
        // 移动到  屏幕中的 3/4 位置
        tabTwoX = screenW / 2 + tabOneX;
    }

    /**
     * Inserts an empty MediaStore row to get a URI for the camera to write into, and keeps it in
     * photoUri for onActivityResult; when external storage is not mounted, it shows a toast and
     * starts nothing.
     */
    final void takePhoto() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "testing");
            values.put(MediaStore.Images.Media.DESCRIPTION, "this is description");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, takePhotoRequest);
        } else {
            Toast.makeText(activity, R.string.sd_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the top bar by moving its top margin from 0 to minus its height.
     */
    @Override
    public void onRefresh() {
        if (topBarVisible) {
            topBarVisible = false;
            slideView(topLayout, 0, topLayoutHeight);
        }
    }

    /**
     * The arguments are ignored; PhotoChoiceListener gets the chosen index, where 0 means camera
     * and anything else means gallery.
     */
    @Override
    public void accept(String... values) {
        String[] choices = new String[] {getString(R.string.share_image_item1), getString(R.string.share_image_item2)};
        new AlertDialog.Builder(activity).setTitle(getString(R.string.share_title2)).setItems(choices, new PhotoChoiceListener(this)).create().show();
    }

    /**
     * Slides the top bar back in, from minus its height to a margin of 0.
     */
    @Override
    public void onLoadMore() {
        if (!topBarVisible) {
            topBarVisible = true;
            slideView(topLayout, topLayoutHeight, 0);
        }
    }

    /**
     * Only RESULT_OK is handled. A finished share marks the square list for reload. After a photo,
     * its path is added and ShareActivity opens even if the lookup threw. After the picker,
     * ShareActivity opens only when AppState.imagePaths holds at least one path.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK ) {
            //                分享成功
            if (requestCode == shareRequest) {
                //标记需要reload，fragment切回来的时候去刷新listView
                if(squareFragment != null)
                    squareFragment.setPendingReload(true);
            }else if(requestCode == takePhotoRequest) {
                //拍照返回的
                try {
                    String photo_path = BitmapUtils.getPathFromUri(activity, photoUri);
                    AppState.stringList.add(photo_path);
                } catch (Exception e) {
                }
                Intent i = new Intent(activity, ShareActivity.class);
                startActivityForResult(i, shareRequest);
                
            }else if(requestCode == pickPhotoRequest) {
                //选择图片后
                if(!Utils.isListEmpty(AppState.imagePaths)) {

                    for(int i = 0; i < AppState.imagePaths.size(); i++) {
                        String photo_path = AppState.imagePaths.get(i);
                        AppState.stringList.add(photo_path);
                    }
                    Intent i = new Intent(activity, ShareActivity.class);
                    startActivityForResult(i, shareRequest);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  

        // 主界面
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_linearLayout);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_linearLayout);
        topRightButton = (ImageView) rootView.findViewById(R.id.top_right_btn);
        attentionDot = (ImageView) rootView.findViewById(R.id.foundAttention_dian);
        topRightButton.setOnClickListener(new ShareClickListener(this));
        // Heights can be read only after layout, so these one-shot listeners fill topLayoutHeight
        // and tabLayoutHeight.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TopLayoutListener(this));
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
        resources = getResources();
        initLine(rootView);//初始化游标
        bindTabs(rootView);//绑定两个tab的clicklistener
        initPager(rootView);//初始化pager中的两个fragment
        //设置所有动画回到最初状态  
        TranslateAnimation animation = new TranslateAnimation(tabOneX, tabOneX, 0, 0);
        //设置大小
        squareTab.setTextSize(18);
        attentionTab.setTextSize(17);
        animation.setFillAfter(true);//true:图片停在动画结束位置
        //开启动画
        animation.setDuration(300);
        bottomLine.startAnimation(animation);
        return rootView;
    }  

    @Override  
    public void onPause() {  
        super.onPause();  
        // Resetting "first_loadfrag" here and in onResume means FoundAttentionFragment shows its
        // toasts only after the followed tab is selected again.
        UserPrefs.saveInt(activity, "first_loadfrag", 0);
    }

    @Override  
    public void onResume() {  
        super.onResume();  
        UserPrefs.saveInt(activity, "first_loadfrag", 0);
        // 获取动态
        NewShareHandler handler = new NewShareHandler(this);
        new MineFeedLoader(this, handler).start();
    }  

}
