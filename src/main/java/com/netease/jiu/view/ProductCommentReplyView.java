/*
 * Inflates a reply row with nickname, date and content text plus a separator line, and finds each
 * of them once during construction. showLine reveals the separator, setPaddingLeft indents the
 * text block and the line together, and setTextSizeSp resizes all three texts at once.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class ProductCommentReplyView extends LinearLayout {

	private TextView nicknameView;
	private TextView dateView;
	private TextView contentView;
	
	private LinearLayout commentLayout;
	private View lineView;

	private Context context;
	
	public ProductCommentReplyView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public ProductCommentReplyView(Context context){
		this(context, null);
	}

	private void initViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.product_comment_reply_view, this);
		commentLayout = (LinearLayout)view.findViewById(R.id.comment_layout);
		nicknameView = (TextView)view.findViewById(R.id.nickname);
		dateView = (TextView)view.findViewById(R.id.date);
		contentView = (TextView)view.findViewById(R.id.content);
		lineView = view.findViewById(R.id.line);
	}

	/**
	 * Only switches the line on; nothing here hides it, so until this call its visibility is
	 * whatever the layout sets.
	 */
	public void showLine(){
		lineView.setVisibility(View.VISIBLE);
	}

	/**
	 * One size in scaled pixels goes to all three texts, so they follow the user's font scale; for
	 * example 12 gives 12 sp in the date, nickname and content alike.
	 */
	public void setTextSizeSp(int size){
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setNickname(String nickname){
		nicknameView.setText(nickname);
	}
	
	/**
	 * setPadding replaces all four paddings, so the top, right and bottom padding of both views
	 * become 0 whatever the layout set. The line gets the same left inset to stay aligned with the
	 * text.
	 */
	public void setPaddingLeft(int paddingLeft){
		commentLayout.setPadding(paddingLeft, 0, 0, 0);
		lineView.setPadding(paddingLeft, 0, 0, 0);
	}
	
	public void setDate(String date){
		dateView.setText(date);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
}
