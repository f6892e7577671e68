/*
 * Fills a share row from the message that ShareAdapter posts in createItemView. msg.obj is the
 * ShareViewHolder, and the position in the Bundle selects the ShareBean. It sets the avatar,
 * praise state, name, date, linked content, capacity, taste, counts and pictures, and attaches the
 * profile and praise listeners.
 */
package com.netease.jiu.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ClickableLinkSpan;

import java.util.ArrayList;
import java.util.List;

class ShareHandler extends Handler {
	final ShareAdapter shareAdapter;

	ShareHandler(ShareAdapter shareAdapter) {
		this.shareAdapter = shareAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		int position = data.getInt("position");
		ShareViewHolder holder = (ShareViewHolder) msg.obj;

		ShareBean bean = shareAdapter.shares.get(position);

		if (!TextUtils.isEmpty(bean.icon)) {
			shareAdapter.imageLoader.displayImage(bean.icon,
					new ShareImageLoadListener(this, holder));
		} else {
			holder.avatar.setImageResource(R.drawable.default_icon);
		}

		holder.avatar
				.setOnClickListener(new ShareProfileClickListener(this, bean));

		if (bean.isPraised != null && bean.isPraised > 0) {
			holder.praiseImage.setImageResource(R.drawable.praise_pressed);
		} else {
			holder.praiseImage.setImageResource(R.drawable.praise);
		}

		holder.nickname.setText(bean.nickName);
		holder.date.setText(Utils.formatTimeAgo(bean.createDt));

		String content = Utils.linkifyHashtags(bean.content);
		holder.content.setText(Html.fromHtml(content));
		// Setting LinkMovementMethod before getText makes the TextView keep its text as a
		// Spannable, which the cast below relies on.
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());

		// replace URLSpan with scheme implemented by client
		CharSequence text = holder.content.getText();
		int end = text.length();
		Spannable sp = (Spannable) text;
		URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// clearSpans removes every span from the copy, HTML styling as well as the URLSpans. Only
		// ClickableLinkSpans at the old URL ranges are added back.
		style.clearSpans();// should clear old spans
		for (URLSpan url : urls) {
			ClickableLinkSpan myURLSpan = new ClickableLinkSpan(
					shareAdapter.activity, url.getURL());
			style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.content.setText(style);

		// A null or non-positive capacity hides the view, so a recycled row never shows the
		// previous share's value.
		if (bean.capacity != null && bean.capacity > 0) {
			holder.capacity.setVisibility(View.VISIBLE);
			holder.capacity.setText(shareAdapter.activity.getString(
					R.string.share_capacity, bean.capacity + bean.unit));
		} else {
			holder.capacity.setVisibility(View.GONE);
		}

		if (bean.taste != null && bean.taste > 0) {
			holder.taste.setVisibility(View.VISIBLE);
			holder.tasteText.setVisibility(View.VISIBLE);
			// Only a taste of 2 sets the sad image; other values clear what the recycled view held.
			if (bean.taste == 2) {
				holder.taste.setImageResource(R.drawable.sad);
			} else {
				holder.taste.setImageDrawable(null);
			}
		} else {
			holder.taste.setVisibility(View.GONE);
			holder.tasteText.setVisibility(View.GONE);
		}

		// Counts are turned into text with + "", because setText with an int would be taken as a
		// resource id.
		holder.comments.setText(bean.commentCount + "");
		holder.praiseText.setText(bean.praise + "");
		holder.praiseLayout.setOnClickListener(new PraiseClickListener(this,
				position, bean, holder));

		List<PicBean> images = bean.images;
		// Null or empty images become an empty list, so bindPictures hides the pager instead of
		// reading a null list.
		if (!Utils.isListEmpty(images)) {
			shareAdapter.bindPictures(holder.viewPager, images);
		} else {
			shareAdapter.bindPictures(holder.viewPager,
					new ArrayList<PicBean>());
		}
	}
}
