/*
 * Shows one user's profile header above a paged list of that user's shares, with private-letter,
 * follow, block and report actions. Loading work runs on helper thread objects that are handed
 * this activity. Package-visible fields such as friendFeed, blockFeed, user and handler are state
 * those classes can reach. bindFriendData creates the adapter and the shares list, and
 * appendShareData later adds to them, so a bind must come before any append. Clicks that need a
 * login set clickAction and then go through accept, and the bottom menu reports back through
 * onCancel and onItemSelected.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ShareAdapter;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.data.BlockFeed;
import com.netease.jiu.data.FriendBean;
import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseTitleSwipActivity implements ValueCallback, BottomDialogListener {
	private ImageLoader2 imageLoader;

	private View headView;
	private LayoutInflater inflater;
	private LinearLayout headTopicLayout;
	RoundImageView icon;
	private TextView nicknameText;
	private TextView signatureText;
	private TextView defaultSignatureText;
	private LinearLayout letterButtonLayout;
	private LinearLayout addButtonLayout;
	private LinearLayout addButtonImage;
	private LinearLayout letterFansLayout;
	private TextView addButtonText;
	private TextView sexText;
	private TextView locationText;
	private TextView attentionText;
	TextView fansText;
	private TextView gradeIconText;
	private LinearLayout listContainer;
	private CustomListView listView;

	Context context;
	ShareAdapter adapter;
	private List<ShareBean> shares;
	private final int type = 0;
	UserBean user = null;
	private final int pageSize = 7;
	/**
	 * Set from the "fromid" extra in initViews. onResume replaces it with the stored user id only
	 * when it is the empty string, so a missing extra (null) stays null.
	 */
	String fromId = "";
	String toId = "";

	AttentionFeed attentionFeed;
	FriendFeed friendFeed;
	BlockFeed blockFeed;
	AbstractFeed abstractFeed;
	AbstractFeed secondaryFeed;
	/**
	 * Menu labels in display order: onItemSelected treats position 0 as the block item and
	 * position 1 as the report item.
	 */
	String[] menuItems = new String[] {"屏蔽此人私信", "举报"};
	/**
	 * -1 means no pending action, so accept does nothing. onClick sets readLetter or addfans
	 * before any call to accept.
	 */
	private int clickAction = -1;
	private final static int readLetter = 0;
	private final static int addfans = 1;

	// set to 1 when the bottom dialog was cancelled, so onResume skips reloading
	private int loadState = 0;
	/**
	 * Id of the last share received so far, updated on each bind or append that brings shares. An
	 * empty page leaves it unchanged.
	 */
	String lastShareId = "";
	/**
	 * Passed to every ShareAdapter so list rows can post to it; accept also posts message 5 to it.
	 */
	Handler handler = new FriendMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_layout);

		imageLoader = ImageLoader2.getInstance(this);
		context = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fills the viewer id from preferences when the intent supplied an empty one.
		if("".equals(fromId)) {
			fromId = UserPrefs.getUserid(this);
		}
		if(loadState == 0) {
			loadFirstPage();
		}
		// Started on every resume, whether or not loadState skipped the reload above.
		new FriendBlockStatusThread(this).start();
    }

	private void initViews() {
		// Resets the same defaults as the field initializers, so a fresh layout starts with no
		// pending click and reloading enabled.
		clickAction = -1;
		loadState = 0;
		setTitleText("");
		showRightButton();
		setRightButtonImage(R.drawable.more);

		inflater = LayoutInflater.from(this);
		// Inflated without a parent; all header widgets below are looked up inside
		// headTopicLayout.
		headView = inflater.inflate(R.layout.friend_layout_head, null);
		headTopicLayout = (LinearLayout) headView.findViewById(R.id.friend_topic_layout);
		listContainer = (LinearLayout) findViewById(R.id.friend_linerlayout);
		icon = (RoundImageView) headTopicLayout.findViewById(R.id.friend_icon);
		nicknameText = (TextView) headTopicLayout.findViewById(R.id.friend_nickname);
		signatureText = (TextView) headTopicLayout.findViewById(R.id.friend_signature);
		defaultSignatureText = (TextView) headTopicLayout.findViewById(R.id.friend_signature_default);
		letterButtonLayout = (LinearLayout) headTopicLayout.findViewById(R.id.friend_letter_button_layout);
		addButtonLayout = (LinearLayout) headTopicLayout.findViewById(R.id.friend_add_button_layout);
		addButtonText = (TextView) headTopicLayout.findViewById(R.id.friend_add_button_text);
		addButtonImage=(LinearLayout) headTopicLayout.findViewById(R.id.friend_add_button_image);
		letterFansLayout=(LinearLayout) headTopicLayout.findViewById(R.id.friend_letter_fans_layout);
		sexText = (TextView) headTopicLayout.findViewById(R.id.friend_sex);
		locationText = (TextView) headTopicLayout.findViewById(R.id.friend_location);
		attentionText = (TextView) headTopicLayout.findViewById(R.id.friend_attention);
		fansText = (TextView) headTopicLayout.findViewById(R.id.friend_fans);
		gradeIconText = (TextView) headTopicLayout.findViewById(R.id.grade_icon);

		letterButtonLayout.setOnClickListener(this);
		addButtonLayout.setOnClickListener(this);

		listView = (CustomListView) findViewById(R.id.friend_fav_list);
		// The header is attached here, before bindFriendData applies any adapter.
		listView.addHeaderView(headView);
		// Pull-to-refresh stays off until loadFirstPage or a bind turns it on.
		listView.setRefreshEnabled(false);
		icon.setOnClickListener(this);
		attentionText.setOnClickListener(this);
		fansText.setOnClickListener(this);

		Intent intent = getIntent();
		fromId = intent.getStringExtra("fromid");
		toId = intent.getStringExtra("toid");
		// When both extras are present and equal, the letter/fans row is hidden; a missing extra
		// keeps it shown.
		if(toId != null && fromId != null) {
			if(toId.equals(fromId)) {
				letterFansLayout.setVisibility(View.GONE);
			}
		}

		listView.setRefreshListener((new FriendActionListener(this)));
		listView.setLoadMoreListener(new FriendBackListener(this));
	}

	final void loadFirstPage() {
		// Resets the header, enables refresh and shows loading before the background load starts.
		listView.resetHeader();
		listView.setRefreshEnabled(true);
		showLoading();
		new FriendFirstLoadThread(this).start();
	}

	final void loadNextPage() {
		new FriendPageLoadThread(this).start();
	}

	/**
	 * Binds the friend's profile and first page of shares to the listview.
	 */
	final void bindFriendData() {
		listView.resetHeader();
		listView.setRefreshEnabled(true);
		listView.setLoadMoreEnabled(false);
		// Load-more is switched off during the bind and turned back on at the end only if the
		// first page held shares.
		boolean hasMore = false;

		// Only result 1 fills the header and list; any other result, or a null feed, just leaves
		// load-more off.
		if(friendFeed != null && friendFeed.result == 1) {
			FriendBean friendBean=friendFeed.data;
			user=friendBean.user;
			if(user != null) {
				if(user.nickName != null) {
					nicknameText.setText(user.nickName);
				}
				// 0 shows the "man" string; any other value, not only 1, shows the "woman" string.
				if(user.sex == 0) {
					sexText.setText(getString(R.string.my_sex_man));
				} else {
					sexText.setText(getString(R.string.my_sex_woman));
				}
				if(!TextUtils.isEmpty(user.province)) {
					// Province and city are joined with no separator, e.g. "Zhejiang" + "Hangzhou"
					// gives "ZhejiangHangzhou". An empty province shows the noaddress string
					// instead.
					locationText.setText(user.province + user.city);
				} else {
					locationText.setText(getResources().getString(R.string.noaddress));
				}
				// Null and empty signatures both show the default signature view.
				if(user.signature != null) {
					if(!"".equals(user.signature)) {
						signatureText.setText(user.signature);
						defaultSignatureText.setVisibility(View.GONE);
					} else {
						defaultSignatureText.setVisibility(View.VISIBLE);
						signatureText.setVisibility(View.GONE);
					}
				} else {
					defaultSignatureText.setVisibility(View.VISIBLE);
					signatureText.setVisibility(View.GONE);
				}
				// Count above label on two lines, e.g. attentionCount 12 gives "12", a newline,
				// then the is_attention text; grade 3 below gives "LV3".
				attentionText.setText(user.attentionCount + "\n" + getString(R.string.is_attention));
				fansText.setText(user.fansCount + "\n" + getString(R.string.is_fans));
				gradeIconText.setText("LV" + user.grade);
				imageLoader.displayImage(user.icon, new FriendAvatarLoadCallback(this));

				// Any non-empty first page enables load-more, even one shorter than a page; an
				// empty append later turns it off.
				if(!Utils.isListEmpty(friendBean.shares)) {
					hasMore = true;
					// lastShareId uses the last displayed shareId.
					lastShareId = (friendBean.shares.get(friendBean.shares.size() - 1).shareId);
					shares = friendBean.shares;

					// shares and the adapter hold the same list object, so appendShareData's
					// addAll on shares is what the adapter shows.
					adapter = new ShareAdapter(this, friendBean.shares, handler);
					adapter.setHideFirstPadding(false);
					listView.applyAdapter(adapter);
				} else {
					hasMore = false;
					// Even with no shares an adapter is built over a fresh list, so
					// appendShareData can still add to it.
					shares = new ArrayList<ShareBean>();
					adapter = new ShareAdapter(this, shares, handler);
					adapter.setHideFirstPadding(false);
					listView.applyAdapter(adapter);
				}

				updateAttentionState();
			}
		} else {
			hasMore = false;
		}

		listView.setLoadMoreEnabled(hasMore);
	}

	final void appendShareData() {
		// Relies on bindFriendData having set shares and adapter.
		listView.resetFooter();
		listView.setRefreshEnabled(true);

		boolean hasMore = false;
		// With no feed or no data the list is only redrawn and the load-more state is left as it
		// was.
		if(friendFeed != null && friendFeed.data != null) {
			// A failed result or an empty page turns load-more off, which ends paging.
			if(friendFeed.result == 1 && !Utils.isListEmpty(friendFeed.data.shares)) {
				lastShareId = friendFeed.data.shares.get(friendFeed.data.shares.size() - 1).shareId;
				hasMore = true;
				shares.addAll(friendFeed.data.shares);
				adapter.notifyDataSetChanged();
			} else {
				hasMore = false;
			}
			listView.setLoadMoreEnabled(hasMore);
		} else {
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Update 按钮
	 */
	final void updateAttentionState() {
		// Nothing changes while no user is bound. Values: 0 shows the plus image, highlighted
		// background and white is_attention label. 1 shows is_notattention and 2 shows
		// is_allattention, both grey without the image. Any other value leaves the button as it
		// was.
		if(user!=null) {
			switch(user.isAttentioned) {
			case 0:
				addButtonImage.setVisibility(View.VISIBLE);
				addButtonLayout.setBackgroundResource(R.drawable.home_topic_textview_style);
				addButtonText.setText(getResources().getString(R.string.is_attention));
				addButtonText.setTextColor(getResources().getColor(R.color.bg_white));
				break;
			case 1:
				addButtonImage.setVisibility(View.GONE);
				addButtonLayout.setBackgroundResource(R.drawable.home_topic_textview_style_normal);
				addButtonText.setText(getResources().getString(R.string.is_notattention));
				addButtonText.setTextColor(getResources().getColor(R.color.font_light_gray));
				break;
			case 2:
				addButtonImage.setVisibility(View.GONE);
				addButtonLayout.setBackgroundResource(R.drawable.home_topic_textview_style_normal);
				addButtonText.setText(getResources().getString(R.string.is_allattention));
				addButtonText.setTextColor(getResources().getColor(R.color.font_light_gray));
				break;
			}

		}
	}

	@Override
	public void onCancel() {
		loadState = 1;
	}

	@Override
	public void onItemSelected(int position) {
		// Clears the cancelled flag so the next resume reloads the page.
		loadState = 0;
		// Proceeds only when CommonUtils.requireLoginForSubmit returns true; this activity is
		// passed as its listener argument.
		if(CommonUtils.requireLoginForSubmit(context, this, 0)) {
			switch(position) {
			case 0:
				// isBlock 1 starts FriendBlockThread. A null feed, null data or any other value
				// starts FriendUnblockThread.
				if(blockFeed!=null&&blockFeed.data!=null&&blockFeed.data.isBlock==1) {
					new FriendBlockThread(this).start();
				}
				else {
					new FriendUnblockThread(this).start();
				}
				break;

			case 1:
				new FriendExtraLoadThread(this).start();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void accept(String... msg) {
		// The msg arguments are ignored; the branch depends only on the clickAction set in
		// onClick.
		if(clickAction == readLetter) {
			// Before a user is bound, the letter click does nothing.
			if(user != null) {
				Intent letterIntent = new Intent(this, ChatActivity.class);
				letterIntent.putExtra("letter_receiver_id", user.userId);
				letterIntent.putExtra("letter_receiver_name", user.nickName);
				startActivity(letterIntent);
			}
		} else if(clickAction == addfans) {
			handler.sendEmptyMessage(5);// 点击关注按钮，发送此消息
			new FriendAttentionToggleThread(this).start();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		// startActivity returns before the dialog activity is created, so setting the static
		// listener right after it still comes before any selection.
		case R.id.right_btn:// 显示顶部的更多菜单
			Intent intent = new Intent(this, BottomDialogActivity.class);
			intent.putExtra("listview_item", menuItems);
			startActivity(intent);
			BottomDialogActivity.setDismissListener(this);// 通知对话框
			break;
		case R.id.friend_icon:// 查看头像

			if(user != null) {
				HeadImageActivity.start(this, user.icon);
			}
			break;

		case R.id.friend_attention:// 关注的人
			if(user != null) {
				Intent attentionIntent = new Intent(this, FansActivity.class);
				// Both counts open FansActivity with the stored login id and the viewed user's id;
				// only fansflag differs. Sex is sent as text, e.g. "0".
				attentionIntent.putExtra("fromid", UserPrefs.getUserid(this));
				attentionIntent.putExtra("toid", user.userId);
				attentionIntent.putExtra("fansflag", getResources().getString(R.string.my_attention_people));
				attentionIntent.putExtra("sexflag", user.sex+"");
				startActivity(attentionIntent);
			}
			break;
		case R.id.friend_fans:// 关注他的人
			if(user != null) {
				Intent fansIntent = new Intent(this, FansActivity.class);
				fansIntent.putExtra("fromid", UserPrefs.getUserid(this));
				fansIntent.putExtra("toid", user.userId);
				fansIntent.putExtra("fansflag", getResources().getString(R.string.my_fans));
				fansIntent.putExtra("sexflag", user.sex+"");
				startActivity(fansIntent);
			}
			break;

		case R.id.friend_letter_button_layout:// 私信按钮
			// clickAction is set before the login check, so accept knows the action whether it
			// runs here or is called later through the callback.
			clickAction = readLetter;
			if(CommonUtils.requireLoginForSubmit(context, this, 0)) {
				accept();
			}
			break;
		case R.id.friend_add_button_layout:// 关注按钮
			clickAction = addfans;
			if(CommonUtils.requireLoginForSubmit(context, this, 0)) {
				accept();
			}
			break;
		}
	}

}
