/*
 * Binds a list of UserBean fans to fans_item rows and keeps each row's attention button in step
 * with the user's isAttentioned value of 0, 1 or 2. A tap goes to AttentionClickListener, which
 * starts a request thread. On success that thread posts to updateHandler, whose messages 3 and 4
 * call showAttentionStatus or showAttention to restyle the row and update the bean. Row holders,
 * the user list and the two feed fields are shared between the UI thread and those request
 * threads.
 */
package com.netease.jiu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.RoundImageView;

import java.util.List;

public class FansAdapter extends BaseAdapter implements ValueCallback {

	/**
	 * Used by this package's listeners and request threads as the Context for inflation,
	 * resources, preferences and requests.
	 */
	Activity activity;
	private List<UserBean> users;
	/**
	 * Created with the adapter, so its messages run on the looper of the thread that constructs
	 * the adapter. Request threads post row updates here.
	 */
	Handler updateHandler = new FansHandler(this);
	/**
	 * Given by the owner. It receives 3 just before a follow or unfollow request starts and 4 when
	 * the request thread ends, whatever the outcome.
	 */
	Handler parentHandler;
	private ImageLoader2 imageLoader;

	public FansAdapter(Activity activity, List<UserBean> fans,
			Handler parentHandler) {
		this.activity = activity;
		this.users = fans;
		this.parentHandler = parentHandler;
		imageLoader = ImageLoader2.getInstance(activity);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder = null;
		// A row is inflated only when convertView is null. A recycled row carries its
		// FansViewHolder in the view tag, so the lookups run once per row.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.fans_item, null);

			holder = new FansViewHolder(this);
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.fans_icon);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.fans_nickname);
			holder.signature = (TextView) convertView
					.findViewById(R.id.fans_signature);
			holder.attentionButton = (TextView) convertView
					.findViewById(R.id.fans_add);
			holder.attentionLayout = (LinearLayout) convertView
					.findViewById(R.id.fans_add_layout);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}

		UserBean user = users.get(position);
		// Empty nickname or signature clears the text, so a recycled row does not show a previous
		// user's value.
		if (!TextUtils.isEmpty(user.nickName)) {
			holder.nickname.setText(user.nickName);
		} else {
			holder.nickname.setText("");
		}

		if (!TextUtils.isEmpty(user.signature)) {
			holder.signature.setText(user.signature);
		} else {
			holder.signature.setText("");
		}

		// AvatarLoadListener tags the avatar, so if the row is rebound before the load finishes,
		// only the newest listener's bitmap is shown.
		if (!TextUtils.isEmpty(user.icon)) {
			imageLoader.displayImage(user.icon, new AvatarLoadListener(this,
					holder));
		} else {
			holder.avatar.setImageResource(R.drawable.default_icon);
		}

		// Each case sets text, colour, size and background together, so a recycled row keeps
		// nothing from its previous user. 0 gets the white follow style, while 1 and 2 get the
		// grey style with different texts.
		switch (user.isAttentioned) {
		case 0:
			holder.attentionLayout
					.setBackgroundResource(R.drawable.fans_btn_textview_style);
			holder.attentionButton.setText(activity.getResources().getString(
					R.string.is_attention));
			holder.attentionButton.setTextSize(13);
			holder.attentionButton.setTextColor(Color.WHITE);
			break;
		case 1:
			holder.attentionLayout
					.setBackgroundResource(R.drawable.fans_btn_textview_style_normal);
			holder.attentionButton.setText(activity.getResources().getString(
					R.string.is_notattention));
			holder.attentionButton.setTextColor(activity.getResources()
					.getColor(R.color.font_light_gray));
			holder.attentionButton.setTextSize(13);
			break;
		case 2:
			holder.attentionLayout
					.setBackgroundResource(R.drawable.fans_btn_textview_style_normal);
			holder.attentionButton.setText(activity.getResources().getString(
					R.string.is_allattention));
			holder.attentionButton.setTextColor(activity.getResources()
					.getColor(R.color.font_light_gray));
			holder.attentionButton.setTextSize(13);
			break;
		}

		// The current user's own row hides the button. A null userId is treated as another user.
		if (user.userId != null && user.userId.equals(UserPrefs.getUserid(activity))) {
			holder.attentionLayout.setVisibility(View.GONE);
		} else {
			holder.attentionLayout.setVisibility(View.VISIBLE);
		}

		// New listeners on every bind replace the previous user's, so a tap acts on the user the
		// row shows now.
		holder.attentionButton.setOnClickListener(new AttentionClickListener(
				this, position, user, holder));

		convertView.setOnClickListener(new OpenFriendClickListener(this, user));

		return convertView;
	}

	/**
	 * Handles message 3 after a successful follow, taking position from the Bundle and the holder
	 * from msg.obj. Server status 2 shows the mutual-attention text and any other status the
	 * one-way text, both in the grey style.
	 */
	void showAttentionStatus(Message msg) {
		Bundle data = msg.getData();
		int position = data.getInt("position");
		int attentionStatus = data.getInt("attentionStatus");
		FansViewHolder viewHolder = (FansViewHolder) msg.obj;
		UserBean user = users.get(position);
		if (attentionStatus == 2) {
			viewHolder.attentionButton.setText(activity.getResources()
					.getString(R.string.is_allattention));
		} else {
			viewHolder.attentionButton.setText(activity.getResources()
					.getString(R.string.is_notattention));
		}
		viewHolder.attentionLayout
				.setBackgroundResource(R.drawable.fans_btn_textview_style_normal);
		viewHolder.attentionButton.setTextColor(activity.getResources()
				.getColor(R.color.font_light_gray));
		viewHolder.attentionButton.setTextSize(13);
		user.isAttentioned = 1;
	}

	/**
	 * Handles message 4 after a successful unfollow. It restores the follow style and sets
	 * isAttentioned to 0, so the next bind and the next tap treat the user as not followed.
	 */
	final void showAttention(Message msg) {
		Bundle data = msg.getData();
		int position = data.getInt("position");
		FansViewHolder holder = (FansViewHolder) msg.obj;
		UserBean user = users.get(position);
		holder.attentionLayout
				.setBackgroundResource(R.drawable.fans_btn_textview_style);
		holder.attentionButton.setText(activity.getResources().getString(
				R.string.is_attention));
		holder.attentionButton.setTextColor(Color.WHITE);
		holder.attentionButton.setTextSize(15);
		user.isAttentioned = 0;
	}

	/**
	 * Intentionally empty: this adapter takes no action when the callback is invoked.
	 */
	@Override
	public void accept(String... extraDatas) {
	}

	/**
	 * FollowThread stores the latest follow response here. All rows share it, so each request
	 * replaces the previous value.
	 */
	AttentionFeed attentionFeed;

	/**
	 * UnfollowThread and RemoveFollowThread store the latest unfollow response here, shared the
	 * same way.
	 */
	AbstractFeed abstractFeed;

}
