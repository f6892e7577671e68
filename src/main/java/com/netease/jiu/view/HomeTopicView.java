/*
 * Shows a topic bar and three share slots, each with a container, a round avatar icon and an
 * image, which callers fill by slot index 0 to 2. A caller sets the topic name and the bar's click
 * listener, then for each slot calls setIcon and setShareImages, or calls setItemLayoutParams to
 * size a slot and show only its placeholder. Images load asynchronously through the ImageLoader2
 * instance, with callbacks that hold this view and the target image view. Any index outside 0 to 2
 * falls through the switches and has no effect.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

public class HomeTopicView extends LinearLayout {

	Intent intent;
	Context context;
	private ImageLoader2 imageLoader;
	
	private RelativeLayout topicBar;
	private TextView topicName;
	private LinearLayout shareLayout1;
	private LinearLayout shareLayout2;
	private LinearLayout shareLayout3;
 	
	private RelativeLayout shareImgContainer1;
	private RoundImageView shareIcon1;
	private ImageView shareImage1;
 	
	private RelativeLayout shareImgContainer2;
	private RoundImageView shareIcon2;
	private ImageView shareImage2;
 	
	private RelativeLayout shareImgContainer3;
	private RoundImageView shareIcon3;
	private ImageView shareImage3;
 	
	public HomeTopicView(Context context) {
		this(context, null);
	}
	
 
	
	/**
	 * Sizes the slot container and shows the placeholder while only the first picture of pics
	 * loads, then binds a HotTopicShareClickListener carrying shareId to the whole slot layout;
	 * pics must hold at least one element, because pics.get(0) throws on an empty list.
	 */
	private void loadShareImage(RelativeLayout container, ImageView view, LinearLayout layout, List<PicBean> pics, String shareId, LayoutParams layoutParams){
		container.setLayoutParams(layoutParams);
		view.setImageResource(R.drawable.default_180x180);
		HotTopicImageCallback callback = new HotTopicImageCallback(this, view);
		// The string handed to the loader is built from the first picture's tinyUrl and the
		// "500x500" size string.
		String json = Utils.buildThumbnailUrl(pics.get(0).tinyUrl, "500x500");
		imageLoader.displayImage(json, callback);
		
		layout.setOnClickListener(new HotTopicShareClickListener(this, shareId));
	}
	
	/**
	 * The placeholder is set first so the icon does not keep showing its previous image while url
	 * loads.
	 */
	private void loadIcon(RoundImageView icon,String url){
		icon.setImageResource(R.drawable.default_180x180);
		HotTopicAvatarCallback callback2 = new HotTopicAvatarCallback(this, icon);
        imageLoader.displayImage(url, callback2);
	}
	
	/**
	 * initViews runs before the loader is fetched, so imageLoader is still null during inflation,
	 * which does not use it.
	 */
	public HomeTopicView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
		imageLoader = ImageLoader2.getInstance(context);
	}
	
	
	/**
	 * Inflating with this as the root attaches the layout's content to this LinearLayout. The
	 * three slots reuse the same child ids, so each slot's widgets are looked up inside that
	 * slot's own layout and not from v.
	 */
	private void initViews(){
		View v = LayoutInflater.from(context).inflate(R.layout.home_topic_view, this);   
		topicBar = (RelativeLayout)v.findViewById(R.id.topic_bar);
		topicName = (TextView)v.findViewById(R.id.topic_name);
		shareLayout1 = (LinearLayout)v.findViewById(R.id.topic_shareimage1);
		shareLayout2 = (LinearLayout)v.findViewById(R.id.topic_shareimage2);
		shareLayout3 = (LinearLayout)v.findViewById(R.id.topic_shareimage3);
		
		
		shareImgContainer1 = (RelativeLayout)shareLayout1.findViewById(R.id.share_img);
		shareIcon1 = (RoundImageView)shareLayout1.findViewById(R.id.share_icon);
		shareImage1 = (ImageView)shareLayout1.findViewById(R.id.share_image);
		
		shareImgContainer2 = (RelativeLayout)shareLayout2.findViewById(R.id.share_img);
		shareIcon2 = (RoundImageView)shareLayout2.findViewById(R.id.share_icon);
		shareImage2 = (ImageView)shareLayout2.findViewById(R.id.share_image);
		
		shareImgContainer3 = (RelativeLayout)shareLayout3.findViewById(R.id.share_img);
		shareIcon3 = (RoundImageView)shareLayout3.findViewById(R.id.share_icon);
		shareImage3 = (ImageView)shareLayout3.findViewById(R.id.share_image);
	}
	
	/**
	 * GONE removes the icons from layout entirely; nothing in this class makes them visible again.
	 */
	public void hideIcons(){
		shareIcon1.setVisibility(View.GONE);
		shareIcon2.setVisibility(View.GONE);
		shareIcon3.setVisibility(View.GONE);
	}
	
	public void setItemLayoutParams(int index){
		// Slot height is a third of the screen width after 36 dp are taken off, using integer
		// division; if dpToPx returns 108 for 36 dp, a 1080 px screen gives (1080 − 108) / 3 = 324
		// px. Width wraps the content.
		LayoutParams imgLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (CommonUtils.getScreenWidth(context) - Utils.dpToPx(context, 36.0f))/3);
		switch(index){
		case 0:
			shareImgContainer1.setLayoutParams(imgLayoutParams);
			shareImage1.setImageResource(R.drawable.default_180x180);
			break;
		case 1:
			shareImgContainer2.setLayoutParams(imgLayoutParams);
			shareImage2.setImageResource(R.drawable.default_180x180);
			break;
		case 2:
			shareImgContainer3.setLayoutParams(imgLayoutParams);
			shareImage3.setImageResource(R.drawable.default_180x180);
			break;
		}
	}
	
	/**
	 * Only the topic bar gets this listener; each share slot gets its own listener in
	 * loadShareImage.
	 */
	public void setOnTopicClickListener(OnClickListener listener){
		topicBar.setOnClickListener(listener);
	}
	
	public void setTopicName(String name){
		topicName.setText(name);
	}
	
	public void setIcon(String url, int position){
		switch(position){
		case 0:
			loadIcon(shareIcon1, url);
			break;
		case 1:
			loadIcon(shareIcon2, url);
			break;
		case 2:
			loadIcon(shareIcon3, url);
			break;
		}
	}
	
	/*
	 * Loads the first picture of pics into slot position (0 to 2)
	 * and binds shareId to the slot's click listener.
	 */
	public void setShareImages(List<PicBean> pics, String shareId, int position){
		// Uses the same height formula as setItemLayoutParams, so a filled slot keeps the size its
		// placeholder had.
		LayoutParams shareLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (CommonUtils.getScreenWidth(context) - Utils.dpToPx(context, 36.0f))/3);
		switch(position){
		case 0:
			loadShareImage(shareImgContainer1, shareImage1, shareLayout1, pics, shareId, shareLayoutParams);
			break;
		case 1:
			loadShareImage(shareImgContainer2, shareImage2, shareLayout2, pics, shareId, shareLayoutParams);
			break;
		case 2:
			loadShareImage(shareImgContainer3, shareImage3, shareLayout3, pics, shareId, shareLayoutParams);
			break;
		}
	}
}
