/*
 * Binds chat letters to list rows. Each sender is compared with the stored user id: letters from
 * others get a left-hand layout and the user's own get a right-hand layout. A row shows the
 * content, an avatar loaded asynchronously through ImageLoader2 and set by a
 * LetterImageLoadedListener, and a send time only where a new burst of messages begins. Avatar
 * taps go to a LetterAvatarClickListener, which reads this adapter's letters and context fields
 * directly.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.RoundImageView;

import java.util.List;

public class LetterAdapter2 extends BaseAdapter {
    private final static String TAG = LetterAdapter2.class.getSimpleName();

    Context context;
    /**
     * Passed to Utils.formatPostTime as the time each letter's send time is formatted against.
     */
    private Long referenceTime;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    List<LetterBean> letters;

    public LetterAdapter2(Context context, List<LetterBean> letters,
            Long referenceTime) {
        this.context = context;
        this.letters = letters;
        this.referenceTime = referenceTime;

        imageLoader = ImageLoader2.getInstance(context);

        inflater = LayoutInflater.from(context);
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
        return position;
    }

    /**
     * Two row types, own and incoming, so the list only hands back a recycled view that was built
     * from the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Must agree with the isIncoming test in getView: 1 marks the current user's own letters and 0
     * marks everyone else's.
     */
    @Override
    public int getItemViewType(int position) {
        LetterBean letter = letters.get(position);
        if (UserPrefs.getUserid(context).equals(letter.sender)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterBean letter = letters.get(position);

        LetterViewHolder holder;
        boolean isIncoming = true;
        if (UserPrefs.getUserid(context).equals(letter.sender)) {
            isIncoming = false;
        }

        // A recycled view already carries its holder in the tag, and the type split above keeps
        // its layout on the matching side.
        if (convertView == null) {
            if (isIncoming) {
                convertView = inflater.inflate(
                        R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = inflater.inflate(
                        R.layout.chatting_item_msg_text_right, null);
            }

            holder = new LetterViewHolder();
            holder.sendTimeText = (TextView) convertView
                    .findViewById(R.id.tv_sendtime);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_chatcontent);
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.iv_userhead);
            holder.isIncoming = isIncoming;

            convertView.setTag(holder);
        } else {
            holder = (LetterViewHolder) convertView.getTag();
        }

        if (letters.size() > position) {
            boolean displayTimestamp = false;
            if (position == 0)
                displayTimestamp = true;

            // A gap of more than ten minutes (600000 ms) since the previous letter starts a new
            // block. For example, postDt values of 1000000 and 1700000 differ by 700000, so the
            // time shows; a gap of 300000 hides it.
            if (position != 0 && letters.get(position).postDt
                    - letters.get(position - 1).postDt > 10 * 60 * 1000) {
                displayTimestamp = true;
            }

            if (displayTimestamp) {
                holder.sendTimeText.setVisibility(View.VISIBLE);
                holder.sendTimeText.setText(Utils.formatPostTime(
                        letter.postDt, referenceTime));
            } else {
                holder.sendTimeText.setVisibility(View.GONE);
            }
        }

        holder.contentText.setText(letter.content);
        if (letter.icon != null)//加载头像
        {
            // The listener is given this call's holder, so the loaded bitmap goes to the avatar
            // view of the row being bound here.
            final ImageLoadCallback listener = new LetterImageLoadedListener(this, holder);
            imageLoader.displayImage(letter.icon, listener);
        }

        // 设置头像点击时监听
        holder.avatar.setOnClickListener(new LetterAvatarClickListener(this, isIncoming,
                position));
        return convertView;
    }
}
