/*
 * Inflates a comment row with a round avatar, nickname, date, price, content and a reply image,
 * and finds each view once during construction. The avatar is filled either by a caller working on
 * getIconView or from an already decoded bitmap through setIconBitmap, and the text setters and
 * hideReply change the rest of the row.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class ProductCommentView extends LinearLayout {

	private RoundImageView iconView;
	private ImageView replyView;
	private TextView nicknameView;
	private TextView dateView;
	private TextView priceView;
	private TextView contentView;
	
	private RelativeLayout commentLayout;

	private Context context;
	
	public ProductCommentView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public ProductCommentView(Context context){
		this(context, null);
	}

	private void initViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.product_comment_view, this);
		commentLayout = (RelativeLayout)view.findViewById(R.id.comment_layout);
		iconView = (RoundImageView)view.findViewById(R.id.icon); 		    
		nicknameView = (TextView)view.findViewById(R.id.nickname);
		dateView = (TextView)view.findViewById(R.id.date);
		priceView = (TextView)view.findViewById(R.id.price);
		contentView = (TextView)view.findViewById(R.id.content);
		replyView = (ImageView)view.findViewById(R.id.reply);
	}

	/**
	 * Returns the avatar view itself, so callers can load an image into it or style it.
	 */
	public RoundImageView getIconView(){
		return iconView;
	}
	
	/**
	 * The drawable is built with the context's resources, so the bitmap is scaled for the screen
	 * density.
	 */
	public void setIconBitmap(Bitmap bitmap){
		iconView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
	}

	public void setNickname(String nickname){
		nicknameView.setText(nickname);
	}
	
	 
	/**
	 * GONE also removes the space the reply image took in the row; nothing here shows it again.
	 */
	public void hideReply(){
		replyView.setVisibility(View.GONE);
	}
	
	public void setDate(String date){
		dateView.setText(date);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
}
