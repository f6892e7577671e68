/*
 * Binds a list of LetterBean conversations to rows inflated from the notice row layout. getView
 * fills in the avatar, nickname, content and relative time for each row. Avatars arrive later
 * through ImageLoader2 and a LetterIconCallback that claims the row's ImageView.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

/**
 * The user's conversations, one row each with the other user's avatar and name and the last
 * letter with its time; rows use the notice row layout.
 */
public class LetterAdapter extends BaseAdapter {

	private Context context;
	private List<LetterBean> letters;
	private ImageLoader2 imageLoader;

	public LetterAdapter(Context context, List<LetterBean> letters) {
		this.context = context;
		this.letters = letters;
		imageLoader = ImageLoader2.getInstance(context);
	}

	@Override
	public int getCount() {
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so an id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_item_view, parent, false);
			// The notice layout's extra image is hidden once, at inflation, and recycled rows keep
			// it gone.
			convertView.findViewById(R.id.image).setVisibility(View.GONE);
		}
		LetterBean letter = letters.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		// Clearing the icon first means a reused row shows no earlier user's avatar while the new
		// one loads.
		icon.setImageDrawable(null);
		// Each bind creates a new callback, which replaces the icon's tag, so a late load for the
		// row's earlier item is dropped.
		imageLoader.displayImage(letter.icon, new LetterIconCallback(icon));
		((TextView) convertView.findViewById(R.id.notice)).setText(letter.nickName);
		((TextView) convertView.findViewById(R.id.content)).setText(letter.content);
		((TextView) convertView.findViewById(R.id.date)).setText(Utils.formatTimeAgo(letter.postDt));
		return convertView;
	}
}
