/*
 * Hosts the app's main tab bar. On create it starts the analytics agent and push registration,
 * checks for a location update, and then builds five tabs whose indicators and content activities
 * are chosen by the tab constants. The launching intent's "index" extra picks the opening tab, and
 * for the my tab it also carries a "flag" extra through. Each resume starts WelcomeRefreshThread,
 * and refreshBadge turns the unread counts in mineFeed into the badge on the my tab. Back must be
 * pressed twice to leave: the first press shows a toast, and the second closes every activity.
 */
package com.netease.jiu.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.netease.jiu.R;
import com.netease.jiu.data.MineFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.tendcloud.tenddata.TCAgent;

@SuppressWarnings("deprecation")
public class WelcomeActivity extends TabActivity {
    /**
     * These values choose an indicator and an activity in createTabIndicator and createTabIntent.
     * They are not tab positions, which follow the addTab order in setupTabs; for example,
     * tabTrend (4) sits at position 1. The value 2 is not used.
     */
    private final int tabHome = 0, tabSearch = 1, tabFound = 3, tabTrend = 4,
            tabMy = 5;
    private TabHost tabHost;
    /**
     * When true, the next back press only warns; onStart sets it back to true, so a press after
     * returning to the screen warns again.
     */
    private boolean exitArmed = true;
    /**
     * Read by refreshBadge, which takes the unread notice and message counts from its first data
     * element.
     */
    MineFeed mineFeed;
    Handler handler = new WelcomeHandler(this);
    /**
     * Assigned only while the my tab's indicator is built and null before that, which refreshBadge
     * checks.
     */
    private Button myAlertButton;
    private LinearLayout scanButtonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        initTabs();
    }

    private View createTabIndicator(int index) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each tab inflates its own copy of the layout, so each has its own badge button; only the
        // my tab's button is kept and left visible.
        View tabView = inflater.inflate(R.layout.tab_widget, null);
        ImageView icon = (ImageView) tabView
                .findViewById(R.id.tab_widget_icon);
        TextView label = (TextView) tabView.findViewById(R.id.tab_widget_text);
        Button alertButton = (Button) tabView.findViewById(R.id.my_alert_num);

        switch (index) {
        case tabHome:
            icon.setImageResource(R.drawable.tab_home_selector);
            label.setText(R.string.tab_home);
            alertButton.setVisibility(View.GONE);
            break;
        case tabSearch:
            alertButton.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.tab_search_selector);
            label.setText(R.string.tab_search);
            break;
        case tabFound:
            alertButton.setVisibility(View.GONE);
            label.setText(R.string.tab_found);
            icon.setBackgroundResource(R.drawable.tab_found_selector);
            break;
        case tabTrend:
            icon.setBackgroundResource(R.drawable.tab_dynamic_selector);
            label.setText(R.string.tab_dynamic);
            alertButton.setVisibility(View.GONE);
            break;
        case tabMy:
            // This button is not hidden here; its visibility comes from the layout until
            // refreshBadge sets it.
            myAlertButton = alertButton;
            label.setText(R.string.tab_my);
            icon.setBackgroundResource(R.drawable.tab_my_selector);
            break;
        }

        return tabView;
    }

    private void initTabs() {
        // The analytics agent starts before any tab activity is launched.
        TCAgent.init(this);
        // Binds this device for push; MyPushMessageReceiver.onBind keeps the channel, which a
        // sign-in then registers on the server.
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_API_KEY");
        // tabHost must be set before setupTabs, which adds every tab to it.
        tabHost = getTabHost();
        Utils.checkLocationUpdate(this);

        setupTabs();
    }

    /**
     * Opens the main screen with no extras, so it starts on position 0, the home tab.
     */
    public static void start4(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    private Intent createTabIntent(int index) {
        Intent intent = new Intent();
        switch (index) {
        case tabHome:
            intent.setClass(this, HomeActivity.class);
            break;
        case tabSearch:
            intent.setClass(this, SearchActivity.class);
            break;
        case tabFound:
            intent.setClass(this, DiscoverActivity.class);
            break;
        case tabTrend:

            intent.setClass(this, FoundFragmentActivity.class);
            break;
        case tabMy:
            intent.setClass(this, MyActivity.class);
            break;
        // Any other value falls back to the home screen.
        default:
            intent.setClass(this, HomeActivity.class);
        }
        return intent;
    }

    private void setupTabs() {
        Intent intent = getIntent();
        // A missing extra gives 0, the home tab.
        int index = intent.getIntExtra("index", 0);
        tabHost.addTab(tabHost.newTabSpec("home")
                .setIndicator(createTabIndicator(tabHome))
                .setContent(createTabIntent(tabHome)));
        tabHost.addTab(tabHost.newTabSpec("trend")
                .setIndicator(createTabIndicator(tabTrend))
                .setContent(createTabIntent(tabTrend)));
        tabHost.addTab(tabHost.newTabSpec("search")
                .setIndicator(createTabIndicator(tabSearch))
                .setContent(createTabIntent(tabSearch)));
        tabHost.addTab(tabHost.newTabSpec("found")
                .setIndicator(createTabIndicator(tabFound))
                .setContent(createTabIntent(tabFound)));
        // "index" is a tab position: 0 home, 1 trend, 2 search, 3 found, 4 my
        if (index == 4) {
        	// flag is forwarded to MyActivity only when the screen opens on the my tab; otherwise
        	// that tab's intent carries no flag extra.
        	int flag = intent.getIntExtra("flag", 0);
        	tabHost.addTab(tabHost.newTabSpec("my")
        			.setIndicator(createTabIndicator(tabMy))
        			.setContent(createTabIntent(tabMy).putExtra("flag", flag)));
        } else {
        	tabHost.addTab(tabHost.newTabSpec("my")
        			.setIndicator(createTabIndicator(tabMy))
        			.setContent(createTabIntent(tabMy)));
        }
        // Opening on the search (2) or found (3) position keeps AppState.province; any other
        // position clears it.
        if (index != 3 && index != 2) {
            AppState.province = "";
        }
        tabHost.setCurrentTab(index);
        scanButtonLayout = (LinearLayout) findViewById(R.id.scan_button_layout);
        // The scan button sits in the activity's own layout, outside the tab content.
        scanButtonLayout
                .setOnClickListener(new ScanButtonClickListener(this));
    }

    /**
     * Shrinks the badge font as the count gets more digits: 7 gives 11, 42 gives 9, and 150 gives
     * 8, which fits the three-character "99+".
     */
    private int badgeTextSize(int count) {
        int size = 11;
        if (count >= 10 && count < 100) {
            size = 9;
        } else if (count >= 100) {
            size = 8;
        }
        return size;
    }

    final void refreshBadge() {
        // Returns without touching the badge if the my tab isn't built yet or the feed is missing,
        // failed or empty, so the last badge shown stays.
        if (myAlertButton == null || mineFeed == null
                || mineFeed.result != 1 || Utils.isListEmpty(mineFeed.data)) {
            return;
        }
        // Only the first data element's counts are used.
        Integer noticeNumber = mineFeed.data.get(0).unReadNoticeCount;
        Integer messageNumber = mineFeed.data.get(0).unReadMessageCount;
        // For example, 3 notices and 8 messages give 11, shown as "11" at size 9; a total of 0
        // hides the badge.
        if (noticeNumber + messageNumber > 0) {
            myAlertButton.setTextSize(badgeTextSize(noticeNumber
                    + messageNumber));
            myAlertButton.setText(formatCount(noticeNumber
                    + messageNumber));
            myAlertButton.setVisibility(View.VISIBLE);
        } else {
            myAlertButton.setVisibility(View.GONE);
        }
    }

    private String formatCount(int count) {
        // Counts of 100 or more show as "99+"; smaller counts show the plain number.
        return count >= 100 ? "99+" : new StringBuilder()
                .append(count).toString();
    }

    private void handleBack() {
        // The first press warns and disarms; a second press before the next onStart finishes this
        // activity and then every activity CommonUtils tracks.
        if (exitArmed) {
            Toast.makeText(this, R.string.back_to_exit, Toast.LENGTH_SHORT).show();
            exitArmed = false;
        } else {
            this.finish();
            CommonUtils.finishAllActivities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key marks it as consumed, so the default back handling never
        // closes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread starts on every resume, including the first one after onCreate.
        WelcomeRefreshThread refreshThread = new WelcomeRefreshThread(this);
        refreshThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rearms the back warning each time the screen becomes visible.
        exitArmed = true;
    }
}
