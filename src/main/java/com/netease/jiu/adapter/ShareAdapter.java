/*
 * Shows shares as found_item_view rows inside a FadeInAdapter. createItemView only builds or
 * reuses the row and its ShareViewHolder, then posts the holder and position to updateHandler.
 * ShareHandler fills the row later on that handler's looper. accept is the ValueCallback entry
 * that toggles a like by position.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.ImageViewPager;
import com.netease.jiu.view.RoundImageView;

import java.util.List;

public class ShareAdapter extends FadeInAdapter implements ValueCallback {

	/**
	 * Created with the adapter, so row binding runs on the looper of the constructing thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new ShareHandler(this);

	Activity activity;
	Handler parentHandler;
	/**
	 * Also handed to FadeInAdapter. It is held, not copied.
	 */
	List<ShareBean> shares;
	ImageLoader2 imageLoader;

	public ShareAdapter(Activity activity, List<ShareBean> shares,
			Handler parentHandler) {
		super(activity, shares);
		this.activity = activity;
		this.shares = shares;
		this.parentHandler = parentHandler;
		imageLoader = ImageLoader2.getInstance(activity);
	}

	PicTask pendingTask = null;

	/**
	 * images must be non-null, so ShareHandler passes an empty list in place of null. A non-empty
	 * list gets a new ImagePagerAdapter on each bind and shows the pager, while an empty list
	 * hides it.
	 */
	void bindPictures(ImageViewPager imgPager, List<PicBean> images) {

		if (images.size() > 0) {
			ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(
					activity, images);
			imgPager.setAdapter(imagePagerAdapter);
			imgPager.setVisibility(View.VISIBLE);
		} else {
			imgPager.setVisibility(View.GONE);
		}
	}

	/**
	 * True by default, which hides the first row's padding text while every other row shows it.
	 */
	private boolean hideFirstPadding = true;

	public void setHideFirstPadding(boolean hideFirstPadding) {
		this.hideFirstPadding = hideFirstPadding;
	}

	@Override
	public int getCount() {
		return shares.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the ShareBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected View createItemView(int position, View convertView,
			ViewGroup parent) {
		ShareViewHolder holder = null;
		// The pager's margin and size are set only here, when the row is first inflated, and are
		// kept when the row is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.found_item_view, null);
			holder = new ShareViewHolder(this);
			holder.paddingText = (TextView) convertView.findViewById(R.id.padding_text);
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.share_icon);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.share_nickname);
			holder.date = (TextView) convertView.findViewById(R.id.share_date);
			holder.content = (TextView) convertView
					.findViewById(R.id.share_content);
			holder.capacity = (TextView) convertView
					.findViewById(R.id.share_capacity);
			holder.tasteText = (TextView) convertView.findViewById(R.id.share_taste_text);
			holder.taste = (ImageView) convertView.findViewById(R.id.share_taste);
			holder.praiseImage = (ImageView) convertView
					.findViewById(R.id.praise_img);
			holder.comments = (TextView) convertView
					.findViewById(R.id.share_comments);
			holder.praiseText = (TextView) convertView
					.findViewById(R.id.share_praise);
			holder.praiseLayout = (LinearLayout) convertView
					.findViewById(R.id.praise_layout);
			holder.viewPager = (ImageViewPager) convertView
					.findViewById(R.id.viewPager);
			
			holder.viewPager
			.setPageMargin(Utils.dpToPx(activity, 5));
			
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.viewPager
			.getLayoutParams();
			// Width and height both equal the screen width minus Utils.dpToPx(activity, 25),
			// making the pager square. If those calls return 720 and 50, the pager is 670 by 670.
			lp.width = CommonUtils.getScreenWidth((Context) activity) - Utils.dpToPx(activity, 25);
			lp.height = CommonUtils.getScreenWidth((Context) activity) - Utils
					.dpToPx(activity, 25);
			lp.gravity = Gravity.CENTER;
			holder.viewPager.setLayoutParams(lp);
			
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}
		if (position == 0 && hideFirstPadding) {
			holder.paddingText.setVisibility(View.GONE);
		} else {
			holder.paddingText.setVisibility(View.VISIBLE);
		}

		// Binding is posted rather than done here, so the row is returned before its content is
		// set. The handler reads the position back from the Bundle and the holder from obj.
		Message msg = updateHandler.obtainMessage(0, holder);
		Bundle data = new Bundle();
		data.putInt("position", position);// 序号
		msg.setData(data);
		updateHandler.sendMessage(msg);

		ShareBean sb = shares.get(position);
		convertView.setOnClickListener(new OpenShareDetailListener(this, sb));
		return convertView;
	}

	@Override
	public void accept(String... extraDatas) {
		// The first item is a row position as text; for example, "3" toggles the like on
		// shares.get(3). Text that fails to parse, including null, leaves position at -1, so
		// nothing happens. A number out of range throws from get.
		if (extraDatas != null && extraDatas.length > 0) {
			int position = -1;
			try {
				position = Integer.valueOf(extraDatas[0]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (position != -1) {
				ShareBean bean = (ShareBean) shares.get(position);
				// 不能给自己赞
				if (UserPrefs.getUserId(activity).equals(bean.userId)) {
					CommonUtils.showToastResource(activity,
							R.string.praise_self);
				} else {
					// 判断当前点赞的状态
					if (bean.isPraised != null && bean.isPraised.intValue() > 0) {
						new UnlikeThread(this, bean).start();
					} else {
						new LikeThread(this, bean).start();
					}
				}
			}

		}
	}

}
