/*
 * Shows one sale's web page with share, refresh and previous/next controls. When the intent
 * carries extras, it shows a single item built from the discover_single values and hides the
 * arrows. Without extras it pages through AppState.saleList at AppState.pageIndex, after clamping
 * the index into range. sendWeixinMessage does the loading in both modes and copies the item into
 * the inherited share fields content, imageUrl, title and shareUrl. The back key walks the WebView
 * history before leaving.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.data.SaleBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;

public class SaleShowActivity extends ShareBaseActivity{
    
    private WebView webView;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView refreshButton;
    private String tag4 = "saleShowActivity";
    private Context context = null;
    private SaleBean currentSale =null;
    private String detailUrl = null;
    private String singleId = null;
    
    private void setupViews(){
    	setRightIcon(R.drawable.sale_share);
		webView = (WebView) findViewById(R.id.webview);
		leftButton = (ImageView) findViewById(R.id.left);
		rightButton = (ImageView) findViewById(R.id.right);
		refreshButton = (ImageView) findViewById(R.id.refresh);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		webView.setWebViewClient(new SaleWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		AppState.pendingRequests = 2;
		// Extras take priority over saleList. With no extras and an empty list, nothing is loaded.
		if (getIntent().getExtras() != null) {
			this.singleId = getIntent().getExtras().getString("discover_singleId");
		    setEncodedContent(singleId);
            this.detailUrl = getIntent().getExtras().getString("discover_singleDetailUrl");
            sendWeixinMessage(false);
		} else if (!Utils.isListEmpty(AppState.saleList)) {
			// The stored index is clamped into range: with 5 items, -1 becomes 0 and 7 becomes 4.
			if(AppState.pageIndex < 0){
				AppState.pageIndex = 0;
			}
			if(AppState.pageIndex >= AppState.saleList.size()){
				AppState.pageIndex =AppState.saleList.size()-1;
			}
			sendWeixinMessage(true);
		}
    }
    /**
     * Bound to the refresh button; it only reloads the current page.
     */
    private void shareToWeibo(){
        webView.reload();
        
    }
    private void showNext() {
		// At the last index a toast is shown and the index stays unchanged.
		if (AppState.pageIndex >=AppState.saleList.size()-1) {
			CommonUtils.showToastResource(context, R.string.last);
		}else {
			AppState.pageIndex++;
			sendWeixinMessage(true);
		}
	}

    private void showPrevious() {
		// At index 0 a toast is shown instead of moving.
		if(AppState.pageIndex<=0){
			CommonUtils.showToastResource(context, R.string.first);
		}else{
			AppState.pageIndex--;
			sendWeixinMessage(true);
		}
    	
    }
    /**
     * false reads the single item from the intent, and true reads saleList at pageIndex. In either
     * mode an empty URL or a null item leaves the page and the share fields as they were.
     */
    public void sendWeixinMessage(boolean flag){
    	if (!flag) {
    		if (!TextUtils.isEmpty(detailUrl)) {
    		      leftButton.setVisibility(View.GONE);
    		      rightButton.setVisibility(View.GONE);
    		      // getExtras is non-null here, because false is passed only from the extras
    		      // branch of setupViews.
    		      setTitle(getIntent().getExtras().getString("discover_singleName"));
    		      webView.reload();
    		      webView.loadUrl(detailUrl);
    		      showLoading();
    		      this.content = getIntent().getExtras().getString("discover_singleName");
    		      this.imageUrl = getIntent().getExtras().getString("discover_singleImgUrl");
    		      this.title = "酒友APP推荐天天特价酒品";
    		      this.shareUrl = detailUrl;
    		}
			
		}else{
			  // pageIndex must be within the list. setupViews clamps it, and showNext and
			  // showPrevious keep it in range.
			  currentSale = AppState.saleList.get(AppState.pageIndex);
		      if(null != currentSale && !TextUtils.isEmpty(currentSale.detailUrl)){
		    	  DebugLog.debug(tag4, "url===="+currentSale.detailUrl);
		    	  setTitle(currentSale.siteName);
		    	  webView.reload();
		    	  webView.loadUrl(currentSale.detailUrl);
		    	  showLoading();
		    	  this.content = currentSale.saleName;
		    	  this.imageUrl = currentSale.imgUrl;
		    	  this.title = "酒友APP推荐天天特价酒品";
		    	  this.shareUrl = currentSale.detailUrl;
		    }
		}
        
    }
    
    
    @Override
	public void onClick(View v) {
		// The parent handles shared buttons first.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn:
			showSharePopup(webView, false);
			break;
		case R.id.left:
			showPrevious();
			break;
		case R.id.right:
			showNext();
			break;
		case R.id.refresh:
			shareToWeibo();
			break;
		default:
			break;
		}
		}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_show);
        context = this;
        setupViews();
        
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back steps back within it; only when there is none does
		// the default handling run.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
