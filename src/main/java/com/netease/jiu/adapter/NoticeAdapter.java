/*
 * Lists notices, each with the sender's avatar, a title from string resources, optional content
 * and thumbnail, and a relative time. The notice's refType decides which parts show, and status
 * picks the title style. Images load through ImageLoader2, and their callbacks write into the
 * row's NoticeViewHolder.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.NoticeBean;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Context context;
	private List<NoticeBean> notices;
	private ImageLoader2 imageLoader;
	private LayoutInflater inflater;

	/**
	 * These are static but not final; refType 0 is checked as a literal below.
	 */
	private static int refTypeComment = 1;
	private static int refTypePraise = 2;

	public NoticeAdapter(Context context, List<NoticeBean> notices) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.notices = notices;
		this.imageLoader = ImageLoader2.getInstance(context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the NoticeBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		// Recycled rows reuse the holder in their tag, so visibility set earlier may carry over.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_item_view, null);
			holder = new NoticeViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.notice);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.thumb = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		NoticeBean noticeBean = notices.get(position);
		String titleVal = "";

		String icon = noticeBean.icon;
		// The avatar is requested only when the notice has an icon URL.
		if (!TextUtils.isEmpty(icon)) {
			imageLoader.displayImage(icon, new NoticeIconCallback(this, holder));
		}
		// A comment notice shows its text; INVISIBLE hides the thumbnail but keeps its space in
		// the layout.
		if (noticeBean.refType == refTypeComment) { //评论
			titleVal = context.getString(R.string.notice_comment, noticeBean.fromUserName);
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(noticeBean.content);
			holder.thumb.setVisibility(View.INVISIBLE);
		} else if (noticeBean.refType == refTypePraise) { //赞
			// A praise with a commentId that is neither empty nor "0" concerns a comment, so its
			// text is shown. A refCommentId that is not null and not "0" selects the
			// notice_comment title, and any other value selects notice_comment_share. An empty
			// refCommentId passes the null check.
			if (!TextUtils.isEmpty(noticeBean.commentId) && !"0".equals(noticeBean.commentId)) {
				if (noticeBean.refCommentId != null && !"0".equals(noticeBean.refCommentId)) {
					titleVal = context.getString(R.string.notice_comment, noticeBean.fromUserName);
				} else {
					titleVal = context.getString(R.string.notice_comment_share, noticeBean.fromUserName);
				}
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(noticeBean.content);
			} else {
				titleVal = context.getString(R.string.notice_praise, noticeBean.fromUserName);
				holder.contentView.setVisibility(View.INVISIBLE);
			}

			if (!TextUtils.isEmpty(noticeBean.firstImg)) { // 有图片
				holder.thumb.setVisibility(View.VISIBLE);
				// The first image is requested at a size of 320x320 through buildThumbnailUrl.
				String thumbUrl = Utils.buildThumbnailUrl(noticeBean.firstImg, "320x320");
				imageLoader.displayImage(thumbUrl, new NoticeThumbCallback(this, holder));
			} else {
				holder.thumb.setVisibility(View.INVISIBLE);
			}

		} else if (noticeBean.refType == 0) { //关注
			// GONE collapses both the content and the thumbnail, so the row shrinks to title and
			// date.
			titleVal = context.getString(R.string.notice_attention, noticeBean.fromUserName);
			holder.contentView.setVisibility(View.GONE);
			holder.thumb.setVisibility(View.GONE);
		}

		// A refType outside 0, 1 and 2 sets an empty title here.
		holder.titleView.setText(titleVal);
		// The time shown is commentDt, measured against the current time.
		String dateVal = Utils.formatRelativeTime(noticeBean.commentDt, System.currentTimeMillis());
		holder.dateView.setText(dateVal);

		// Status 1 gets dark bold title text; other statuses get the layout's plain title.
		if (noticeBean.status == 1) {
			holder.titleView.setTextColor(Color.parseColor("#454443"));
			holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			holder.titleView.setTextColor(Color.parseColor("#333333"));
			holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}

		return convertView;
	}

}
