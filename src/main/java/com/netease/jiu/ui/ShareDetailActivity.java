/*
 * Shows one share in detail and lets the viewer praise it, comment on it, delete it and handle
 * report results. uploadWeiboStatus builds the screen from the launching intent. bindShare then
 * fills it, either directly from AppState.shareInfo or from shareFeed in onFeedLoaded and
 * refreshDetail. Actions run in two steps. A request method records pendingAction and hands the
 * activity itself, as a ValueCallback, to the login check. accept() then runs the matching worker
 * thread through dispatchPendingAction. Each on...Result callback reads the shared feed field,
 * dismisses the loader, and then either updates the praise views or reloads the detail.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ImagePagerAdapter;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ClickableLinkSpan;
import com.netease.jiu.view.ImageViewPager;
import com.netease.jiu.view.RoundImageView;

import java.util.List;

/**
 * Implements ValueCallback so that login checks can hand control back through accept(), where the
 * number of arguments chooses between the pending action and a comment.
 */
public class ShareDetailActivity extends AbsCommentActivity implements ValueCallback{
	private TextView nicknameView, dateView, contentView, capacityView, commentCountView,
		praiseCountView, jiuNameView, jiuBrandView, jiuPlaceView, jiuDateView, jiuPriceView, rateTextView;
	private LinearLayout praiseLayout;
	private ImageView praiseImage;
	private ImageViewPager imagePager;
	private TextView commentTitleView;
	protected TextView submitView;
	private RatingBar rateBar;
	RoundImageView avatarView;
	private ImageLoader2 imageLoader;
	private String logTag = "shareDetailActivity";
	Activity activity = null;
	/**
	 * Outcome of the latest action request; every on...Result method treats null as failure and a
	 * result of 1 as success.
	 */
	AbstractFeed feed = null;
	/**
	 * Detail response; only its first data entry is ever bound.
	 */
	ShareFeed shareFeed = null;
	protected String shareId;
	String replyToId = "";
	/**
	 * Read from the scantype extra; any value above 0 binds AppState.shareInfo instead of loading
	 * the share by id.
	 */
	protected int scanType;
	/**
	 * Seeded from the share in bindShare, then moved by one on each successful praise or cancel,
	 * without a reload.
	 */
	private int praiseCount;
	private boolean isSelfShare = false;
	/**
	 * 0 means not praised. Any positive value shows the pressed icon and makes
	 * dispatchPendingAction cancel the praise instead of adding one.
	 */
	private int praiseState;
	/**
	 * -1 means nothing is pending, 0 means delete and 1 means toggle praise; dispatchPendingAction
	 * reads it.
	 */
	private int pendingAction = -1;
	private EditText commentInput;
	
	@SuppressLint("HandlerLeak")
    protected Handler handler = new ShareDetailHandler(this);
	
	/**
	 * Same checks as onReportResult but skips onReported, so only the toast and hiding the loader
	 * happen.
	 */
	final void onReportResultNoRefresh(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				CommonUtils.showToastResource(activity, R.string.report_success);
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onReportResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				CommonUtils.showToastResource(activity, R.string.report_success);
				// Success additionally runs the inherited onReported hook.
				onReported();
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onDoResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				CommonUtils.showToastResource(activity, R.string.do_success);
				// Success reloads the whole detail through loadData rather than patching
				// individual views.
				loadData();
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onDeleteResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				CommonUtils.showToastResource(activity, R.string.deleted);
				// Success returns RESULT_OK with an empty intent to the caller and closes the
				// screen.
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onPraiseResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				// Updates state, count and icon locally; for example a count of 4 becomes 5 and
				// the icon switches to pressed.
				praiseState = 1;
				praiseCount++;
				praiseCountView.setText(praiseCount + "");
				praiseImage.setImageResource(R.drawable.praise_pressed);
				CommonUtils.showToastResource(activity, R.string.praise_success);
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onCancelPraiseResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.do_error);
		}else{
			if(feed.result == 1){
				praiseState = 0;
				// Clamps at zero: a count of 1 and a count of 0 both end at 0, so the shown number
				// never goes below zero.
				if(praiseCount > 1){
					praiseCount--;
				}else{
					praiseCount = 0;
				}
				praiseCountView.setText(praiseCount + "");
				praiseImage.setImageResource(R.drawable.praise);
				CommonUtils.showToastResource(activity, R.string.praise_cancle);
			}else{
				CommonUtils.showToastResource(activity, R.string.do_error);
			}
		}
	}
	
	final void onCommentResult(){
		dismissLoading();
		if(feed == null){
			CommonUtils.showToastResource(activity, R.string.comment_error);
		}else{
			if(feed.result == 1){
				// Clears and unfocuses the input and toggles the soft keyboard before reloading,
				// so the typed text is gone once the refreshed comments appear.
				commentInput.setText("");
				commentInput.clearFocus();
            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
            	imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				CommonUtils.showToastResource(activity, R.string.comment_success);
				loadData();
			}else{
				CommonUtils.showToastResource(activity, R.string.comment_error);
			}
		}
	}
	
	
	
	/**
	 * Runs on the first load and again on every refresh, which is why the comment area is emptied
	 * before it is redrawn.
	 */
	private void bindShare(ShareBean shareBean){
		String alias = shareBean.userId;
		// Needs a login as well, while the title check below compares the user id alone.
		if(UserPrefs.isLoggedIn(activity) && alias != null && alias.equals(UserPrefs.getUserId(activity))){
			isSelfShare = true;
		}
		String icon = shareBean.icon;
		if(!TextUtils.isEmpty(icon)){
			// The avatar loads asynchronously; IconLoadCallback receives the image later.
			imageLoader.displayImage(icon, new IconLoadCallback(this));
		}
		
		if (alias != null && alias.equals(UserPrefs.getUserId(activity))) {
			title = getString(R.string.open_title_my);
		} else {
			title = getString(R.string.open_title, shareBean.nickName);
		}
		content = shareBean.content;
		shareId = shareBean.shareId;
		shareUrl = shareBean.shareUrl;
		// extraText keeps the author id, which the avatar click later sends as the toid extra.
		extraText = shareBean.userId;
		
		nicknameView.setText(shareBean.nickName);
		dateView.setText(Utils.formatTimeAgo(shareBean.createDt.longValue()));
		String content_str = Utils.linkifyHashtags(shareBean.content);
		contentView.setText(Html.fromHtml(content_str));
		// The movement method must be set before getText: once it is set, TextView keeps its text
		// as a Spannable, and the cast below relies on that.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = contentView.getText();
		int ending = text.length();
		Spannable spannable = (Spannable) text;

		URLSpan[] spans = spannable.getSpans(0, ending, URLSpan.class);
		SpannableStringBuilder ss = new SpannableStringBuilder(text);
		// clearSpans strips every span from the copy, including formatting from Html.fromHtml.
		// Only the link ranges come back, each rewrapped as ClickableLinkSpan; a link over
		// characters 5 to 12 keeps exactly that range.
		ss.clearSpans();  
		for (URLSpan span : spans) {
			int start = spannable.getSpanStart(span); 
			int end = spannable.getSpanEnd(span);   
		   	ss.setSpan(new ClickableLinkSpan(activity, span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		}
		contentView.setText(ss);
		
		// A null isPraised counts as not praised.
		praiseState = shareBean.isPraised == null ? 0 : shareBean.isPraised;
		if(praiseState > 0){
			praiseImage.setImageResource(R.drawable.praise_pressed);
		}
		// The icon's listener is attached here, while praiseLayout's listener is attached during
		// setup; both lead to requestPraise.
		praiseImage.setOnClickListener(this);
		
		// Each optional field becomes visible only when its value is non-empty, and its label
		// string is put in front of it.
		if(!TextUtils.isEmpty(shareBean.jiu_name)){
			jiuNameView.setText(activity.getString(R.string.jiu_name) + shareBean.jiu_name);
			jiuNameView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(shareBean.jiu_brand)){
			jiuBrandView.setText(activity.getString(R.string.jiu_brand) + shareBean.jiu_brand);
			jiuBrandView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(shareBean.jiu_field)){
			jiuPlaceView.setText(activity.getString(R.string.jiu_place) + shareBean.jiu_field);
			jiuPlaceView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(shareBean.jiu_date)){
			jiuDateView.setText(activity.getString(R.string.jiu_year) + shareBean.jiu_date + activity.getString(R.string.year));
			jiuDateView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(shareBean.jiu_price)){
			jiuPriceView.setText(activity.getString(R.string.product_price) + activity.getString(R.string.product_price_val, shareBean.jiu_price));
			jiuPriceView.setVisibility(View.VISIBLE);
		}
		// A null or zero rate leaves the rating bar and its label as the layout defines them.
		if(shareBean.jiu_rate != null && shareBean.jiu_rate != 0){
			float rate = shareBean.jiu_rate;
			rateBar.setRating(rate);
			rateBar.setVisibility(View.VISIBLE);
			rateTextView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(shareBean.drinks)){
			capacityView.setText(activity.getString(R.string.share_capacity) + shareBean.drinks);
			capacityView.setVisibility(View.VISIBLE);
		}
		commentCountView.setText(shareBean.commentCount + "");
		praiseCount = shareBean.praise;
		praiseCountView.setText(praiseCount + "");
		
		if (shareBean.commentCount > 0) {
			commentTitleView.setText(getString(R.string.product_comment_title, shareBean.commentCount + ""));
		} else {
			commentTitleView.setText(R.string.product_comment_title_no);
		}
		
		List<PicBean> images = shareBean.images;
		if (!Utils.isListEmpty(images)) {
			// An imageUrl that is already set is kept; otherwise the first picture's original url
			// is used.
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = images.get(0).originUrl;
			}
			setupImages(imagePager, images);
		}
		
		List<CommentBean> comments = shareBean.comments;
		if (!Utils.isListEmpty(comments)) {
			commentLayout.removeAllViews();
			showComments(comments);
		} else {
			commentLayout.removeAllViews();
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void setupImages(ImageViewPager pager, List<PicBean> images) {
		// bindShare only calls this with a non-empty list; an empty one would hide the pager.
		if (images.size() > 0) {
			ImagePagerAdapter adapter = new ImagePagerAdapter(activity, images);
			pager.setAdapter(adapter);
			pager.setVisibility(View.VISIBLE);
			pager.setPageMargin(Utils.dpToPx(activity, 5.0F));
		} else {
			pager.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Used when the delete item is tapped on another user's share; with no share id, nothing
	 * starts.
	 */
	private void loadShare(){
		if (!TextUtils.isEmpty(shareId)) {
            new ShareLoadThread(this).start();
		}
	}
	
	private void requestDelete(){
		// pendingAction must be set before the login check, because accept() with no arguments
		// reads it. That holds whether accept() is called right here or through the callback given
		// to the check.
		pendingAction = 0;
		if (CommonUtils.requireLoginForSubmit(activity, this, 0)) {
			accept();
		}
	}
	
	private void requestPraise(){
		pendingAction = 1;
		if (CommonUtils.requireLoginForSubmit(activity, this, 0)) {
			// Praising one's own share is refused with a toast instead of starting a request.
			if(isSelfShare){
				CommonUtils.showToastResource(activity, R.string.praise_self);
			}else{
				accept();
			}
		}	
	}
	
	private void submitComment(){
		String content = commentInput.getText().toString();
		
		// Empty text and text over 300 are rejected before any login check. Valid text also goes
		// to the login check, and then through accept(content), whose single argument selects
		// CommentThread.
		if (TextUtils.isEmpty(content)) {
			CommonUtils.showToastResource(activity, R.string.comment_content_none);
		} else if(!Utils.isLengthWithin(content, 300)){
			CommonUtils.showToast(activity, getString(R.string.comment_content_long, "300"));
		} else {
			if (CommonUtils.requireLoginForSubmit(activity, this, 1, content)) {
				showCommentLoading();
				accept(content);
			}
		}
	}
	
	@Override
	protected void loadData() {
		new ReloadThread(this).start();
	}
	
	@Override
	protected void onCommentPosted(int replyType, String replyTo, String replyToAlias) {
		// Prepares the input for a reply: it stores the target id, toggles the keyboard, focuses
		// the field and puts the alias in the hint. The comment button calls it with an empty id
		// and a null alias.
		replyToId = replyTo;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
		commentInput.requestFocus();
		commentInput.setFocusable(true);
		commentInput.setHint(getString(R.string.comment_reply_hint, replyToAlias));
    }
	
	@Override
	protected void buildTransaction(String content){
		// Shows the updating loader and passes the text to UpdateShareThread.
		showCommentLoading(getString(R.string.updateing));
		new UpdateShareThread(this, content).start();
	}
	
	@Override
	public void accept(String... params) {
    	// No arguments runs the recorded pendingAction, one argument is comment text for
    	// CommentThread, and more are ignored; an explicit null array does nothing.
    	if (params != null) {
    		switch (params.length) {
			case 0:
				dispatchPendingAction();
				break;
			case 1:
				//回复 
				new CommentThread(this, params).start();
				break;
			default:
				break;
			}
    	}
    }

	
	@Override
	protected void onFeedLoaded() {
		dismissLoading();
		if(shareFeed == null){
			CommonUtils.showToastResource(activity, R.string.get_error);
		} else {
			// A non-1 result and an empty data list give the same error toast as a missing feed.
			if(shareFeed.result != 1 || Utils.isListEmpty(shareFeed.data)){
				CommonUtils.showToastResource(activity, R.string.get_error);
			}else{
				bindShare(shareFeed.data.get(0));
			}
		}
	}
	
	@Override
	protected void onLoadFailed(String alias){
		// An empty alias starts nothing.
		if(!TextUtils.isEmpty(alias)){
			new ReplyThread(this, alias).start();
		}
	}
	
	@Override
	protected void shareToWeibo(){
		// Only drops focus from the comment input; onKeyDown calls it before the default back
		// handling.
		commentInput.clearFocus();
	}
	
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.right_btn:
			// The more menu receives isSelfShare to choose which entries to offer.
			showMoreMenu(scrollView, isSelfShare);
			break;

		case R.id.share_icon:
			Intent intent = new Intent(activity, FriendActivity.class);
			// Opens FriendActivity with the current user as fromid and the author id saved in
			// bindShare as toid.
			intent.putExtra("fromid", UserPrefs.getUserId(activity));
			intent.putExtra("toid", extraText);
			startActivity(intent);
			break;
			
		case R.id.praise_img:
		case R.id.praise_layout:
			requestPraise();
			break;
			
		case R.id.comment:
			onCommentPosted(1, "", null);
			break;
			
		case R.id.submit:
			submitComment();
			break;
			
		case R.id.delete_layout:
			// The owner gets the delete flow, while other users tapping the same item start
			// loadShare.
			if(isSelfShare){
				requestDelete();
			}else{
				loadShare();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// activity must be assigned first, because both the image loader and uploadWeiboStatus use
    	// it.
    	activity = this;
		imageLoader = ImageLoader2.getInstance(activity);
		
		uploadWeiboStatus();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			DebugLog.debug(logTag, "back.......");
			// Runs before super.onKeyDown, so focus is dropped before the default back behaviour.
			shareToWeibo();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void uploadWeiboStatus(){
		// The layouts must be in place before any findViewById below.
		super.initContent(R.layout.share_detail, R.layout.share_detail_view);
		
		showTitle(R.string.share_detail_title);
		setRightButtonImage(R.drawable.more);
		
		pendingAction = -1;
		
		Intent intent = getIntent();
		shareId = intent.getStringExtra("shareId");
		// The shareId extra is the default id; a matching link below replaces it.
		scanType = intent.getIntExtra("scantype", 0);
		Uri uri = intent.getData();
		if(uri != null){
			String scheme = uri.getScheme();
			String host = uri.getHost();
			
			// 通过外部链接打开时，从路径中取分享id
			if("jiuyou".equals(scheme) && "app.example".equals(host)){
				shareId = uri.getPathSegments().get(0);
			}
		}
		// Set after the link parsing so the comment target uses the final id.
		setCommentTargetId(shareId);
		
		AppState.pendingRequests = 1;
		
		submitView = (TextView) findViewById(R.id.submit);
		commentInput = (EditText) findViewById(R.id.content);
		avatarView = (RoundImageView) findViewById(R.id.share_icon);
		nicknameView = (TextView) findViewById(R.id.share_nickname);
		dateView = (TextView) findViewById(R.id.share_date);
		contentView = (TextView) findViewById(R.id.share_content);
		capacityView = (TextView) findViewById(R.id.share_capacity);
		praiseLayout = (LinearLayout) findViewById(R.id.praise_layout);
		praiseImage = (ImageView) findViewById(R.id.praise_img);
		commentCountView = (TextView) findViewById(R.id.share_comments);
		praiseCountView = (TextView) findViewById(R.id.share_praise);
		jiuNameView = (TextView) findViewById(R.id.share_jiuname);
		jiuBrandView = (TextView) findViewById(R.id.share_jiu_producte);
		jiuPlaceView = (TextView) findViewById(R.id.share_jiu_place);
		jiuDateView = (TextView) findViewById(R.id.share_jiu_date);
		jiuPriceView = (TextView) findViewById(R.id.share_jiuprice);
		rateBar = (RatingBar) findViewById(R.id.share_jiurate);
		rateTextView = (TextView) findViewById(R.id.share_rate_text);
		imagePager = (ImageViewPager) findViewById(R.id.viewPager);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagePager.getLayoutParams();
		// Width and height both equal the screen width minus 25dp, giving a centred square. If
		// 25dp comes to 75 px on a 1080 px wide screen, each side is 1005 px.
		params.width = CommonUtils.getScreenWidth(activity) - Utils.dpToPx(activity, 25.0F);
		params.height = CommonUtils.getScreenWidth(activity) - Utils.dpToPx(activity, 25.0F);
		params.gravity = Gravity.CENTER;
		imagePager.setLayoutParams(params);
	
		commentTitleView = (TextView)findViewById(R.id.product_comment_title);
		
		praiseLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		
		commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
		
		// A positive scanType binds the stored share with no request. Otherwise the share loads by
		// id, or a long toast appears when no id is known.
		if(scanType > 0){
			bindShare(AppState.shareInfo);
		}else{
			if(!TextUtils.isEmpty(shareId)){
				showCommentLoading();
	            new ShareDetailLoadThread(this).start();
			}else{
				Toast.makeText(activity, "获取失败，请稍后再试", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	protected void refreshDetail(){
		// Stops the pull-to-refresh indicator, then applies the same checks as onFeedLoaded; it
		// does not dismiss the loading dialog.
		scrollView.finishRefresh();
		
		if(shareFeed == null){
			CommonUtils.showToastResource(activity, R.string.get_error);
		} else {
			if(shareFeed.result != 1 || Utils.isListEmpty(shareFeed.data)){
				CommonUtils.showToastResource(activity, R.string.get_error);
			}else{
				bindShare(shareFeed.data.get(0));
			}
		}
	}
	
	/**
	 * 0 deletes, but only when shareId is non-empty. 1 starts PraiseThread when the share is not
	 * yet praised (praiseState 0) and CancelPraiseThread otherwise. Any other value does nothing.
	 */
	public void dispatchPendingAction(){
		if(pendingAction == 0){
			if(!TextUtils.isEmpty(shareId)){
				new ShareDeleteThread(this).start();
			}
		}else if(pendingAction == 1){
			if(praiseState == 0){
				new PraiseThread(this).start();
			}else{
				new CancelPraiseThread(this).start();
			}
		}
	}
}
