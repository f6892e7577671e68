/*
 * Lets the user pick or type a topic for a share. Typed text is checked and returned to the caller
 * as the topic extra, wrapped by the topic_name string. On start the loader shows, saved history
 * is read from shared preferences and a hot-topic thread starts. onTopicsLoaded then builds one
 * list of TopicBean rows, history first under the share_use title and hot topics after it under
 * share_hot.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.TopicAdapter;
import com.netease.jiu.data.TopicBean;
import com.netease.jiu.data.TopicFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareTopicActivity extends BaseTitleSwipActivity{
	
	private ListView topicList;
	private TopicAdapter topicAdapter;
	private EditText topicInput;
	
	private String logTag = "ShareTopicActivity";
	Activity activity = null;
	private List<String> historyTopics;
	private final int initialTab = 0;
	TopicFeed topicFeed = null;
	private LayoutInflater inflater;
	/**
	 * Rows are only appended; the adapter is created over this same list.
	 */
	private List<TopicBean> topics = new ArrayList<TopicBean>();
	private String historyKey = "topic_history";
	
	Handler handler = new TopicHandler(this);
	
	private void initViews(){
		setLeftButton();
		showTitleBar();
		setRightButton(R.string.ok);
		showTitle(R.string.share_topic_title);
		
		topicInput = (EditText) findViewById(R.id.new_topic);
		topicList = (ListView)findViewById(R.id.list);
		
		showCommentLoading();
		loadHistory();
		loadHotTopics();
	}
	
	private void loadHistory(){
		SharedPreferences prefs = getSharedPreferences("jiu.netease.com", Context.MODE_PRIVATE);
		String history = prefs.getString(historyKey, "");
		// History is one string joined by @. For example "wine@beer" gives two topics, and because
		// split drops trailing empty parts, "wine@" gives one. An empty value leaves historyTopics
		// null.
		if(!history.equals("")){
			historyTopics = Arrays.asList(history.split("@"));
		}
	}
	
	private void loadHotTopics(){
		new HotTopicThread(this).start();
	}
	
	private void submitTopic(){
		String topic = topicInput.getText().toString();
		
		if (TextUtils.isEmpty(topic)) {
			CommonUtils.showToastResource(activity, R.string.share_new_topic_none);
		} else if(!Utils.isLengthWithin(topic, 20)){
			CommonUtils.showToastResource(activity, R.string.share_new_topic_long);
		} else {
			Intent intent = new Intent();
			intent.putExtra("topic", getString(R.string.topic_name, topic));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	final void onTopicsLoaded() {
		dismissLoading();
		if(topicFeed == null){
			CommonUtils.showToastResource(activity, R.string.get_error);
		} else {
			// Rows are built only when the result is 1 and data is non-empty; otherwise the loader
			// closes with no list and no toast.
			if(topicFeed.result == 1 && !Utils.isListEmpty(topicFeed.data)){
				if(Utils.isListEmpty(historyTopics)){
					// With no history, a single row carrying only the section title and no name is
					// added.
					TopicBean firstTopic = new TopicBean();
					firstTopic.title = getString(R.string.share_use);
					topics.add(firstTopic);
				}else{
					for(String t : historyTopics){
						TopicBean topic = new TopicBean();
						topic.title = getString(R.string.share_use);
						topic.name = t;
						topics.add(topic);
					}
				}
				
				// Hot topics come from the first data entry only.
				List<String> hotTopics = topicFeed.data.get(0).hotTopics;
				if(Utils.isListEmpty(hotTopics)){
					TopicBean firstTopic = new TopicBean();
					firstTopic.title = getString(R.string.share_hot);
					topics.add(firstTopic);
				}else{
					for(String t : hotTopics){
						TopicBean topic = new TopicBean();
						topic.title = getString(R.string.share_hot);
						topic.name = t;
						topics.add(topic);
					}
				}
				
				showTopics();
			}
		}
	}
	
	private void showTopics(){
		topicAdapter = new TopicAdapter(activity, topics);
		topicList.setAdapter(topicAdapter);
	}
	
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.right_btn2:
			submitTopic();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.share_topic);
		activity = this;
		inflater = LayoutInflater.from(activity);
		initViews();
	}
}
