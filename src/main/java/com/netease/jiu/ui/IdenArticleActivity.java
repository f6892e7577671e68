/*
 * Shows the identification article held in AppState.userIdentity in a WebView, and lets the user
 * mark it useful or not useful. initView builds an HTML page from the article body plus any images
 * listed in its JSON img field. Each button shows a progress dialog and starts a background
 * thread. onUseResult and onUselessResult then read the feed field, toast the outcome and, on
 * success, make the pressed button unclickable.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.Gson;
import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;

import java.util.List;
import java.util.Map;

public class IdenArticleActivity extends BaseTitleSwipActivity {
    private String TAG = "idenArticleActivity";

    private Context context = null;
    AbstractFeed feed = null;
    private WebView webView;
    private ImageLoader2 imageLoader;

    /*有用和没用两个按钮*/
    private Button useButton, uselessButton;
    /* The message codes*/
    private final int msgCodeUse = 0;
    private final int msgCodeUseless = 1;

    Handler handler = new IdenArticleHandler(this);


    /*onCreate中调用，初始化显示控件相关的东西*/
    private void initView() {
        setTitleRes(R.string.iden_title);
        hideRightButton();

        /*显示文章内容的WebView*/
        webView = (WebView) findViewById(R.id.body);

        /*有用和没用两个按钮*/
        useButton = (Button) findViewById(R.id.use);
        uselessButton = (Button) findViewById(R.id.useless);
        useButton.setOnClickListener(this);
        uselessButton.setOnClickListener(this);

        // The page-wide style centres and sizes the text and caps images at 90% width; the content
        // div switches text back to left alignment.
        String html = "<html><head><style>*{margin:4px;text-align:center;font-size:16px;line-height:26px;color:#333;} .content{text-align:left;} img{max-width:90%;margin-bottom:10px;}</style></head><body>";
        // With no article in AppState, nothing is loaded into the WebView.
        if (AppState.userIdentity != null) {

            /*显示文章，把文章中的</p>换成<br />*/
            html += "<div class='content'>" + AppState.userIdentity.body.replaceAll("</p>", "<br />");
            String img = AppState.userIdentity.img;

            /*当存在图片的时候才执行的*/
            if (!TextUtils.isEmpty(img)) {
                Gson gson = new Gson();
                // Gson parses the untyped List into a list of maps, one per image object. Each src
                // value is HTML-encoded before it goes into the attribute, and a missing src
                // becomes the text null through String.valueOf.
                List<Map<String, Object>> list = gson.fromJson(img, List.class);
                /*把图片追加到文章后面*/
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    html += "<br /> <img src='" + TextUtils.htmlEncode(String.valueOf(map.get("src"))) + "' />";
                }
            }
            html += "</div></body></html>";
            DebugLog.debug(TAG, "html=========" + html);
            // The base URL is null and the encoding is utf-8, so the image src values are used as
            // written.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private void submitUse() {
        showProgress(getString(R.string.uploading));
        new IdenArticleLoadThread(this).start();
    }

    private void submitUseless() {
        showProgress(getString(R.string.uploading));
        new IdenArticleReloadThread(this).start();
    }

    /**
     * After a success, the button is made unclickable so the same vote is not sent twice. A
     * failure leaves the button usable for a retry.
     */
    final void onUseResult() {
        hideProgress();
        if (feed == null) {
            CommonUtils.showToastResource(context, R.string.do_error);
            return;
        }
        if (feed.result == 1) {
            CommonUtils.showToastResource(context, R.string.do_success);
            useButton.setClickable(false);
        } else {
            CommonUtils.showToastResource(context, R.string.do_error);
        }
    }

    /**
     * Applies the same checks as onUseResult, to the useless button.
     */
    final void onUselessResult() {
        hideProgress();
        if (feed == null) {
            CommonUtils.showToastResource(context, R.string.do_error);
            return;
        }
        if (feed.result == 1) {
            CommonUtils.showToastResource(context, R.string.do_success);
            uselessButton.setClickable(false);
        } else {
            CommonUtils.showToastResource(context, R.string.do_error);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; only the two vote buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.use:
                submitUse();

                break;

            case R.id.useless:
                submitUseless();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iden_article);
        // context must be set before any result method runs, because the toasts go through it.
        context = this;

        imageLoader = ImageLoader2.getInstance(context);
        initView();
    }
}
