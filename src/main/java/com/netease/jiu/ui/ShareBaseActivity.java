/*
 * Base activity that lets a subclass share one item (title, text, thumbnail URL or bitmap, link)
 * to WeChat, Yixin or Sina Weibo from a popup. A popup click records a numeric code in shareTarget
 * and calls the matching share method. That method hides the popup and checks that the client app
 * is installed, or that a Weibo login is stored. It then sends at once when thumbBitmap is set, or
 * first fetches imageUrl through ImageLoader2 with a callback object. Each send builds a web-page
 * message with a square thumbnail and then calls startShareTask, so subclasses must fill the
 * protected fields before the user picks a target.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.R;
import com.netease.jiu.data.ShareInsertRecordFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.open.WeiboLoginStore;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.view.SharePopupWindow;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

public class ShareBaseActivity extends BaseTitleSwipActivity implements IWeiboHandler.Response{
	String tag = "shareBaseActivity";
	Activity activity;
	
	/* 微信 */
	private IWXAPI weixinApi;
	/* 易信 */
	private IYXAPI yixinApi;
	/* 微博 */
	private WeiboAuth weiboAuth;
	private SsoHandler ssoHandler;
	Oauth2AccessToken weiboToken;

	// 分享pop
	private SharePopupWindow sharePopup;
	
	/**
	 * Placed on both sides of the account name in the Weibo status, so its length counts twice in
	 * the suffix budget.
	 */
	private String separator = "  ";  //分隔符
	private String weiboAccountName = "@示例账号";  //官方微博账户名
	
	protected ImageLoader2 imageLoader;
	// 分享内容标题
	protected String title = "";
	// 分享的内容
	protected String content = "";
	// 缩略图链接
	protected String imageUrl = "";
	// 分享链接
	protected String shareUrl = "";
	//分享的图片
	protected Bitmap thumbBitmap = null ;
	
	/**
	 * 分享插入的备注信息
	 */
	protected String extraText = "";

	private ShareInsertRecordFeed insertRecordFeed;

	/**
	 * Stays null until setEncodedContent is called; nothing in this class sets it otherwise.
	 */
	private String encodedContent = null ;
	
	/**
	 * 设定需要分享的内容, 做base64编码
	 */
	public void setEncodedContent(String content){
		// content must be non-null; getBytes uses the platform default charset before Base64
		// encoding.
		encodedContent = Base64.encodeBase64String(content.getBytes());
	}
	
	/**
	 * 获取base64编码过的内容
	 */
	public String getEncodedContent(){
		return this.encodedContent;
	}
	
	
	// 分享到
	int shareTarget = -1 ;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		activity = this;
		// Must run before any share method, since every path that lacks thumbBitmap goes through
		// imageLoader.
		imageLoader = ImageLoader2.getInstance(activity);
	}	
	
	@Override
	public void setContentView(View view){
		super.setContentView(view);
	}
	
	@Override
	public void setContentView(int layoutId){
		super.setContentView(layoutId);
	}
	
	
	
	protected void onPrepareShare(){}
	
	/**
	 * 显示分享弹出窗
	 */
	protected void showSharePopup(View view, boolean fromLocal) {
		// The popup is built once, anchored to the first view passed, and reused by both show and
		// toggle.
		if (sharePopup == null) {
			sharePopup = new SharePopupWindow(view, this);
		}
		if (fromLocal) {
			sharePopup.showDeleteOption();
		} 
		sharePopup.show();
	}

	public void setInsertRecordFeed(
			ShareInsertRecordFeed insertRecordFeed) {
		this.insertRecordFeed = insertRecordFeed;
	}

	/**
	 * 显示分享弹出窗
	 */
	protected void toggleSharePopup(View view, boolean fromLocal) {
		if (sharePopup == null) {
			sharePopup = new SharePopupWindow(view, this);
		}
		if (fromLocal) {
			sharePopup.showDeleteOption();
		} else {
			sharePopup.showReportOption();
		}
		sharePopup.show();
	}
	
	/**
	 * 分享到微信
	 */
	protected void shareToWeixin(boolean friend) {
		hideSharePopup();
		// The WeChat API is created and registered lazily, once per activity instance.
		if(weixinApi==null){
			weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);  
			weixinApi.registerApp("YOUR_WEIXIN_APP_ID");  
		}
		if(!weixinApi.isWXAppInstalled()){//判断是否安装了微信客户端
			CommonUtils.showToastResource(activity, R.string.open_weixin_not_install);
		}else{
			try {
				if (thumbBitmap != null ) {
					sendWeixinMessage(friend);
				} else {
					// With no bitmap yet, sending is handed to WeixinImageCallback along with the
					// chosen scene instead of happening here; any exception on either branch is
					// printed and swallowed.
					imageLoader.displayImage(imageUrl, new WeixinImageCallback(this,friend));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 微信分享
	 */
	private void sendWeixinMessage(boolean isTimeline){
		WXMediaMessage msg;
		
		WXWebpageObject webpage = new WXWebpageObject();  
		webpage.webpageUrl = shareUrl;

		msg = new WXMediaMessage(webpage);  
		// For example, title "News" and content "Hello" give "News：Hello"; an empty title gives
		// just "Hello".
		String head = TextUtils.isEmpty(title)?"":(title+"：");
		msg.title = head+content;
		msg.description=head+content;
		
		msg.thumbData = toThumbData(thumbBitmap,150);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();  
		
		if(isTimeline){
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}else{
			// Session chats overwrite the combined text: the title falls back to content when
			// empty, and the description is content alone.
			msg.title = TextUtils.isEmpty(title)?content:title;
			msg.description=content;
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		
		req.transaction = buildTransaction("webpage"); 
		req.message = msg;
		weixinApi.sendReq(req);
		startShareTask();
	}
	
	private static byte[] toThumbData(final Bitmap bitmap ,int targetSize) {
		// Crop first so scaling to a fixed square does not distort the aspect ratio.
		final Bitmap squareBitmap = cropToSquare(bitmap);
		final Bitmap thumbBitmap = Bitmap.createScaledBitmap(squareBitmap, targetSize, targetSize, true);
		return BitmapUtil.bmpToByteArray(thumbBitmap, false);
	}
	
	private static Bitmap cropToSquare(Bitmap srcBitmap){
		int x = 0;  
        int y = 0;  
          
        int srcWidth = srcBitmap.getWidth();  
        int srcHeight = srcBitmap.getHeight();  
        
        // A 400x300 bitmap gives a 300x300 square with x = (400-300)/2 = 50 and y = 0, keeping the
        // centre. toThumbData then scales it to 150x150.
        int dstWidth = srcWidth > srcHeight ? srcHeight : srcWidth;  
        int dstHeight = dstWidth;  
        
        if (srcWidth > srcHeight) {  
            x = (srcWidth - srcHeight) / 2;  
            y = 0;  
        } else {  
            x = 0;  
            y = (srcHeight - srcWidth) / 2;  
        }  
        
        return Bitmap.createBitmap(srcBitmap, x, y, dstWidth, dstHeight,null, false);  
	}

	private String buildTransaction(final String type) {  
	    // Yields "webpage" followed by the current millisecond count, so requests sent in
	    // different milliseconds get distinct transaction ids.
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
	}
	
	/**
	 * 分享到易信
	 */
	protected void shareToYixin(boolean friend){
		hideSharePopup();
		if(yixinApi==null){
			yixinApi = YXAPIFactory.createYXAPI(this, "YOUR_YIXIN_APP_ID"); 
			yixinApi.registerApp();
		}
		DebugLog.debug(tag, "imageUrl===========" + imageUrl + "   text=======" + content);
		if(!yixinApi.isYXAppInstalled()){//判断是否安装了易信客户端
			CommonUtils.showToastResource(activity, R.string.open_yixin_not_install);
		}else{
			// Same split as the WeChat path: send now with a ready bitmap, otherwise let
			// YixinImageCallback receive the loaded image.
			if(thumbBitmap != null){
				sendYixinMessage(friend);
			}else{
				imageLoader.displayImage(imageUrl, new YixinImageCallback(this,friend));
			}
		}
	}
	
	/**
	 * 易信分享
	 */
	private void sendYixinMessage(boolean isTimeline){
		YXMessage message;
		
		YXWebPageMessageData webPage = new YXWebPageMessageData();
		webPage.webPageUrl = shareUrl;

		message = new YXMessage(webPage);
		
		// Unlike the WeChat timeline case, Yixin uses the same title and description for both
		// scenes.
		message.title =TextUtils.isEmpty(title)?content:title;
		message.description=content;
		
		message.thumbData = toThumbData(thumbBitmap,150);
		
		SendMessageToYX.Req req = new SendMessageToYX.Req();  
		req.transaction = buildTransaction("webpage");
		req.message = message;
        req.scene = isTimeline?SendMessageToYX.Req.YXSceneTimeline:SendMessageToYX.Req.YXSceneSession;
		yixinApi.sendRequest(req);
		startShareTask();
	}
	
	/**
	 * 分享到新浪微博
	 */
	private void shareToWeibo() {
		WeiboLoginStore store = new WeiboLoginStore();
		UserBean bean = store.getWeiboLogin(activity);
		if (bean != null) {
			// The token is built from the stored login only once and then reused for later shares
			// in this activity. With no stored login the method does nothing.
			if (weiboToken == null) {
				weiboToken = new Oauth2AccessToken(bean.token, bean.expires);
			}

			if (thumbBitmap == null) {
				imageLoader.displayImage(imageUrl, new WeiboImageCallback(this));
			} else {
				uploadWeiboStatus();
			} 
		}
	}
	
	/**
	 * 上传微博分享
	 */
	private void uploadWeiboStatus() {
		StatusesAPI statusesAPI = new StatusesAPI(weiboToken);
		// Example with a 30-character shareUrl and a 5-character account name: 2+5+2+30+3 = 42, so
		// size = 98. A 120-character text is cut to 98 characters plus "...". Appending the suffix
		// then brings the total to exactly 140.
		int suffixLength = separator.length()+weiboAccountName.length()+separator.length()+shareUrl.length()+3;//3表示省略号"..."的长度
		// If the suffix alone exceeds 140, size is held at zero and only the "..." marker comes before the suffix.
		int size = Math.max(0, 140-suffixLength);
		
		String head = TextUtils.isEmpty(title)?"":(title+"：");
		String realContent = content;
		realContent = head+realContent;
		
		// Text at or under size is left whole, with no ellipsis added.
		if(realContent.length()>size){
			realContent = realContent.substring(0,size)+"...";
		}
		realContent = realContent+separator+weiboAccountName+separator+shareUrl;
		statusesAPI.upload(realContent, thumbBitmap, null, null, weiboListener);
		startShareTask();
	}

	private RequestListener weiboListener = new WeiboRequestListener2(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 //SSO 授权回调 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (ssoHandler != null) {
        	// ssoHandler is set only when authorizeWeibo started a login. Forwarding the result is
        	// how the SSO flow learns it finished.
        	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}
	

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}

	/**
	 * 接收微博的请求后,做出回应.
	 */
	@Override
	public void onResponse(BaseResponse err) {
        
        // Only code 0 (toast plus hiding the popup) and code 2 (error toast) are handled. Any
        // other code, such as a cancel, shows nothing.
        switch (err.errCode) {
        case 0: // 成功
        	CommonUtils.showToastResource(activity, R.string.share_ok);
        	hideSharePopup();
        	break;
        case 2: // 失败
        	CommonUtils.showToastResource(activity, R.string.share_error);
            break;
        default:
            break;
        }
		
	}

	@Override
	public void onClick(View v){
		super.onClick(v);
		// shareTarget codes set below: 1 Yixin chat, 2 Yixin timeline, 3 Weibo, 4 WeChat chat, 5
		// WeChat timeline; it starts at -1 before any choice.
		switch (v.getId()) {
		
		case R.id.share_bg://没有点击到分享按钮
			hideSharePopup();
			break;
		case R.id.weibo_layout:  //点击微博分享按钮
			CommonUtils.showToast(this, getResources().getString(R.string.share_load));
			shareTarget = 3 ;
			// Weibo goes through authorization first, which either starts an SSO login or, when
			// already logged in, shares directly.
			authorizeWeibo();
			break;
		case R.id.weixin_layout:  //点击微信分享按钮
			CommonUtils.showToast(this, getResources().getString(R.string.share_load));
			shareTarget = 4;
			shareToWeixin(false);
			break;
		case R.id.weixin_friend_layout:  //点击微信朋友圈分享按钮
			CommonUtils.showToast(this, getResources().getString(R.string.share_load));
			shareTarget = 5 ;
			shareToWeixin(true);
			break;
		case R.id.yixin_layout:  //点击易信分享按钮
			CommonUtils.showToast(this, getResources().getString(R.string.share_load));
			shareTarget = 1;
			shareToYixin(false);
			break;
		case R.id.yixin_friend_layout:  //点击易信朋友圈分享按钮
			CommonUtils.showToast(this, getResources().getString(R.string.share_load));
			shareTarget = 2 ;
			shareToYixin(true);
			break;
		default:
			break;
		}
	}
	
	// 隐藏分享弹出窗
	protected void hideSharePopup() {
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
	}
	
	/**
	 * 授权登陆微博
	 */
	protected void authorizeWeibo() {
		hideSharePopup();
		WeiboLoginStore loginStore = new WeiboLoginStore();
		if (!loginStore.isWeiboLoggedIn(activity)) { //未登陆微博
			// Builds a fresh auth object and SSO handler on every unauthenticated attempt. The
			// scope string lists the permissions requested.
			weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://share.example",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			ssoHandler = new SsoHandler(activity, weiboAuth);
	    	ssoHandler.authorize(new WeiboAuthListener3(this));
		} else { //已登录
			shareToWeibo();
		}
	}
	
	// 在后台线程执行分享完成后的任务
	protected void startShareTask() {
		// Runs ShareCompleteTask off the UI thread right after a request is dispatched, not after
		// the platform confirms success.
		Thread t = new Thread(new ShareCompleteTask(this));
		t.start();
	}

}
