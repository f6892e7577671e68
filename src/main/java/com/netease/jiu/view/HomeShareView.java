/*
 * A single share tile. The constructor inflates home_share_view and gets the shared ImageLoader2.
 * bindShareImage sizes the tile for a two-column grid, shows a placeholder and loads the first
 * picture's thumbnail through HomeShareImageCallback. setShareBitmap fills the round icon from a
 * bitmap the caller already has.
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

import com.netease.jiu.R;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

public class HomeShareView extends LinearLayout {
    private Context context;
    ImageView shareImage;
    private RoundImageView shareIcon;
    private RelativeLayout shareImgLayout;
    private ImageLoader2 imageLoader;

    public HomeShareView(Context context) {
        this(context, null);
    }

    public HomeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

        // The loader is assigned after initViews, so bindShareImage is valid only once the
        // constructor has returned.
        imageLoader = ImageLoader2.getInstance(context);
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.home_share_view, this);
        this.shareImgLayout = (RelativeLayout)v.findViewById(R.id.share_img);
        this.shareIcon = (RoundImageView)v.findViewById(R.id.share_icon);
        this.shareImage = (ImageView)v.findViewById(R.id.share_image);
    }

    public void setShareBitmap(Bitmap bitmap){
        // The bitmap goes to the round icon, not to the share image.
        shareIcon.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    public void bindShareImage(final List<PicBean> pics, final String id){
        // Two tiles fit the screen width less 36 dp. For example, on a 1080 px screen at 3x
        // density the height is (1080 - 108) / 2 = 486 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, ((CommonUtils.getScreenWidth(context) - Utils.dpToPx(context,36))/2));
        shareImgLayout.setLayoutParams(layoutParams);
        shareImage.setImageResource(R.drawable.default_180x180);
        // pics must contain at least one element. Only the first picture's tinyUrl is used,
        // rewritten with the "500x500" size.
        String imageUrl = pics.get(0).tinyUrl;
        imageUrl = Utils.buildThumbnailUrl(imageUrl, "500x500");
        imageLoader.displayImage(imageUrl, new HomeShareImageCallback(this));
    }
}
