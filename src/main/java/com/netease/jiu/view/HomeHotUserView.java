/*
 * A card for one hot user: avatar, nickname, level, sex, region, a follow button and three share
 * slots. The constructor inflates home_hotuser_view and looks up every child. The caller then
 * fills the card through setters. Each image is shown as a placeholder first and then loaded
 * through the shared ImageLoader2 with a callback object. The share slots are addressed by index 0
 * to 2 in loadShareIcon, bindShareImageAt and resetShareImage.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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

public class HomeHotUserView extends LinearLayout {
    Context context;
    private RelativeLayout layout;
    RoundImageView icon;
    private TextView nickname, expr, sex, province, city;
    private TextView attention;

    private LinearLayout shareImage1Layout, shareImage2Layout, shareImage3Layout;
    private RelativeLayout share1Layout, share2Layout, share3Layout;
    private RoundImageView share1Icon, share2Icon, share3Icon;
    private ImageView share1Image, share2Image, share3Image;
    Intent intent;
    private ImageLoader2 imageLoader;
    public HomeHotUserView(Context context) {
        this(context, null);
    }
    public HomeHotUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

        // The loader is assigned after initViews, so image methods are valid only once the
        // constructor has returned.
        imageLoader = ImageLoader2.getInstance(context);
    }

    /**
     * The slot height comes from the caller. pics must contain at least one element, because only
     * the first picture's tinyUrl is used, rewritten with the "500x500" size through
     * Utils.buildThumbnailUrl.
     */
    private void bindShareImage(RelativeLayout layout, ImageView shareImage,
                                LinearLayout shareImageLayout, final List<PicBean> pics, final String id, LinearLayout.LayoutParams layoutParams){
        layout.setLayoutParams(layoutParams);
        shareImage.setImageResource(R.drawable.default_180x180);

        String imageUrl = pics.get(0).tinyUrl;
        imageUrl = Utils.buildThumbnailUrl(imageUrl, "500x500");
        imageLoader.displayImage(imageUrl, new HotUserImageCallback(this, shareImage));
        // The click handler is built with this share's id, and it is attached to the whole slot
        // layout.
        shareImageLayout.setOnClickListener(new HotUserShareClickListener(this, id));
    }

    private void loadShareIcon(RoundImageView shareIcon, String headIconUrl){
        shareIcon.setImageResource(R.drawable.default_180x180);
        imageLoader.displayImage(headIconUrl, new HotUserAvatarCallback(this, shareIcon));
    }

    public void hideShareIcons(){
        share1Icon.setVisibility(GONE);
        share2Icon.setVisibility(GONE);
        share3Icon.setVisibility(GONE);
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.home_hotuser_view, this);
        this.layout = (RelativeLayout)v.findViewById(R.id.home_hotuser_layout);
        this.icon = (RoundImageView)v.findViewById(R.id.hotuser_icon);
        this.nickname = (TextView)v.findViewById(R.id.hotuser_nickname);
        this.expr = (TextView) v.findViewById(R.id.hotuser_expr);
        this.sex = (TextView)v.findViewById(R.id.hotuser_sex);
        this.province = (TextView)v.findViewById(R.id.hotuser_province);
        this.city = (TextView)v.findViewById(R.id.hotuser_city);
        this.attention = (TextView) v.findViewById(R.id.hotuser_attention);
        this.shareImage1Layout = (LinearLayout) v.findViewById(R.id.hotuser_shareimage1);
        this.shareImage2Layout = (LinearLayout) v.findViewById(R.id.hotuser_shareimage2);
        this.shareImage3Layout = (LinearLayout) v.findViewById(R.id.hotuser_shareimage3);
        // All three slots reuse the same child ids, so each lookup is scoped to its own slot
        // layout instead of v.
        this.share1Layout = (RelativeLayout)shareImage1Layout.findViewById(R.id.share_img);
        this.share1Icon = (RoundImageView)shareImage1Layout.findViewById(R.id.share_icon);
        this.share1Image = (ImageView)shareImage1Layout.findViewById(R.id.share_image);
        this.share2Layout = (RelativeLayout)shareImage2Layout.findViewById(R.id.share_img);
        this.share2Icon = (RoundImageView)shareImage2Layout.findViewById(R.id.share_icon);
        this.share2Image = (ImageView)shareImage2Layout.findViewById(R.id.share_image);
        this.share3Layout = (RelativeLayout)shareImage3Layout.findViewById(R.id.share_img);
        this.share3Icon = (RoundImageView)shareImage3Layout.findViewById(R.id.share_icon);
        this.share3Image = (ImageView)shareImage3Layout.findViewById(R.id.share_image);
    }

    public void setAttentionState(int attentionFlag) {
        // Values 0, 1 and 2 choose the background, label, color and text size. Any other value
        // keeps the previous style.
        switch (attentionFlag) {
            case 0:
                attention.setBackgroundResource(R.drawable.home_attention);
                attention.setText(getResources().getString(R.string.is_attention));
                attention.setTextColor(getResources().getColor(R.color.font_tab_click));
                attention.setTextSize(18);
                break;
            case 1:
                attention.setBackgroundResource(R.drawable.home_isattention);
                attention.setText(getResources().getString(R.string.is_notattention));
                attention.setTextColor(getResources().getColor(R.color.font_lightest_gray));
                attention.setTextSize(16);
                break;
            case 2:
                attention.setBackgroundResource(R.drawable.home_isattention);
                attention.setText(getResources().getString(R.string.is_allattention));
                attention.setTextColor(getResources().getColor(R.color.font_lightest_gray));
                attention.setTextSize(14);
                break;
            default:
                break;
        }
        // This runs after the background change, because a background drawable with its own
        // padding can replace the view's padding.
        attention.setPadding(10,3,10,3);
    }

    public void setLayoutClickListener(OnClickListener clickListener){
        layout.setOnClickListener(clickListener);
    }
    public void setHeadIcon(String url){
        // The placeholder shows until HotUserDrawableCallback receives the loaded image.
        icon.setImageResource(R.drawable.default_180x180);
        imageLoader.displayImage(url, new HotUserDrawableCallback(this));
    }

    public void loadShareIcon(String photoUrl, int i){
        // Indexes outside 0 to 2 are ignored.
        switch (i) {
            case 0:
                loadShareIcon(share1Icon, photoUrl);
                break;
            case 1:
                loadShareIcon(share2Icon, photoUrl);
                break;
            case 2:
                loadShareIcon(share3Icon, photoUrl);
                break;
        }
    }

    public void bindShareImageAt(List<PicBean> pics, String id, int i){
        // Three equal slots fit the screen width less 36 dp. For example, on a 1080 px screen at
        // 3x density, (1080 - 108) / 3 gives a height of 324 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, ((CommonUtils.getScreenWidth(context) - Utils.dpToPx(context,36))/3));
        switch (i) {
            case 0:
                bindShareImage(share1Layout, share1Image, shareImage1Layout, pics, id, layoutParams);
                break;
            case 1:
                bindShareImage(share2Layout, share2Image, shareImage2Layout, pics, id, layoutParams);
                break;
            case 2:
                bindShareImage(share3Layout, share3Image, shareImage3Layout, pics, id, layoutParams);
                break;
        }
    }

    /**
     * This gives the slot the same height as bindShareImageAt and the placeholder image, but
     * starts no load and adds no click handler.
     */
    public void resetShareImage(int i){
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, ((CommonUtils.getScreenWidth(context) - Utils.dpToPx(context,36))/3));
        switch (i) {
            case 0:
                share1Layout.setLayoutParams(layoutParams);
                share1Image.setImageResource(R.drawable.default_180x180);
                break;
            case 1:
                share2Layout.setLayoutParams(layoutParams);
                share2Image.setImageResource(R.drawable.default_180x180);
                break;
            case 2:
                share3Layout.setLayoutParams(layoutParams);
                share3Image.setImageResource(R.drawable.default_180x180);
                break;
        }
    }
    public void setAttentionClickListener(OnClickListener clickListener){
        attention.setOnClickListener(clickListener);
    }

    public void setNickname(String nickname) {
        // Each call sets the text color again, so a recycled card always shows #333333.
        this.nickname.setTextColor(Color.parseColor("#333333"));
        this.nickname.setText(nickname);
    }

    public void setExpr(int expr) {
        this.expr.setText("LV" + String.valueOf(expr));
    }

    public void setCity(String city) {
        this.city.setText(city);
    }

    public void setSex(int sex) {
        // 0 shows the male label, and any other value shows the female label.
        if (sex == 0)
            this.sex.setText(R.string.my_sex_man);
        else
            this.sex.setText(R.string.my_sex_woman);
    }

    public void setProvince(String province) {
        // A null or empty province falls back to the noaddress string.
        if (!TextUtils.isEmpty(province))
            this.province.setText(province);
        else
            this.province.setText(R.string.noaddress);
    }
}
