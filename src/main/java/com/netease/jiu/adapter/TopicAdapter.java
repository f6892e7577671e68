/*
 * Lists topics, showing a title heading only where the title differs, ignoring case, from the row
 * above; equal titles must therefore be adjacent to share one heading. Each row's name, when
 * present, is formatted with topic_name. Tapping the name hands it to TopicClickListener, which
 * returns the choice to the calling activity.
 */
package com.netease.jiu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.TopicBean;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    private List<TopicBean> topics;
    Activity activity;
    
    public TopicAdapter(Activity activity, List<TopicBean> topics){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.topics = topics;
    }
    
    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer rather than the TopicBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View topic_item = inflater.inflate(R.layout.share_topic_item, null);
        TextView title = (TextView) topic_item.findViewById(R.id.title);
        TextView name = (TextView) topic_item.findViewById(R.id.name);
        TopicBean topic = topics.get(position);
        String t = topic.title;
        if(position == 0){
            title.setVisibility(View.VISIBLE);
            title.setText(t);
        }else{
            TopicBean tt = topics.get(position - 1);
            if(tt.title.equalsIgnoreCase(t)){
                title.setVisibility(View.GONE);
            }else{
                title.setVisibility(View.VISIBLE);
                title.setText(t);
            }
        }
        
        String n = topic.name;
        // An empty or null name hides the name view. The click listener is still attached, but a
        // view that is GONE receives no taps.
        if(TextUtils.isEmpty(n)){
            name.setVisibility(View.GONE);
        }else{
            name.setText(activity.getString(R.string.topic_name, n));
        }
        
        name.setOnClickListener(new TopicClickListener(this, n));
        return topic_item;
    }
}
