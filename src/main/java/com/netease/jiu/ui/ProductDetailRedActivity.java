/*
 * Shows a wine product's detail page: an image slide with a page indicator, attribute fields,
 * price, comments and favourite state, and it fills the inherited share fields. onCreate stores
 * the activity and calls uploadWeiboStatus, which inflates the layout and binds every view. It
 * then picks a data source: AppState.product when scanType is positive, a background
 * ProductDetailRedFeedThread when productId is positive, or otherwise an error toast. onFeedLoaded
 * reads the productFeed field and passes its first bean to showProduct. onDataEmpty reads
 * dealerFeed and, on success, stores the dealers in AppState and opens LocationActivity.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ImagePageGroup;
import com.netease.jiu.view.ImageSlide;
import com.netease.jiu.view.PageScrollListener;

import java.util.List;

public class ProductDetailRedActivity extends ProductDetailActivity implements PageScrollListener {
    
    /**
     * Image pager. This activity listens to its page changes so that the indicator below follows
     * it.
     */
    private ImageSlide imageSlide;
    private ImagePageGroup imagePageGroup;
    /*---产品基本信息---*/
    private TextView wineTypeText;//酒品种类
    private TextView subTypeText;//酒品种类
    private TextView brandNameText; //品牌
    private TextView proofText;//规格
    private TextView alcoholText;//度数
    private TextView countryText;//国家
    private TextView provinceText;//产地
    private TextView levelText;//位阶
    private TextView grapeText;//葡萄
    private TextView soberUpTimeText;////醒酒时间
    private TextView foodText;//搭配美食
    private TextView bestTemperatureText;//品鉴温度
    /*----产品卖点-----*/
    private TextView colorText;//颜色
    private TextView bodyText;//酒体
    private TextView aromaText;//香气
    private TextView mouthFeelText;//口感
    private TextView yearText;//年份
    private TextView oakBarrelText;//工艺
    private TextView nameText;//产品名
    private TextView sitePriceText;//核准零售价
    private TextView nameEnText; 
    private TextView commentTitleText; 
    /**
     * Log tag used by DebugLog in onPageScrollEnded.
     */
    private String tag3 = "productDetailRedActivity";
    /**
     * Set to this in onCreate before any view is built. Toasts and the LocationActivity intent use
     * it as their context.
     */
    Activity activity2 = null;
    /**
     * Product response read by onFeedLoaded. While it is null or its data list is empty, only an
     * error toast is shown.
     */
    ProductFeed productFeed = null;
    /**
     * Dealer response read by onDataEmpty. This class never assigns it, and a null value leads to
     * the local_errror toast.
     */
    private DealerFeed dealerFeed = null;
    
    /**
     * Copies one bean into the share fields (content, shareUrl, productId, imageUrl) and into
     * every view. A null bean leaves the screen unchanged. Units are appended as text, so a net of
     * 750 shows as 750ml and a proof of 13 shows as 13%vol. The method can run again on a later
     * load, so the image and comment areas are cleared before they are refilled.
     */
    private void showProduct(ProductBean bean) {
    
        if (null != bean) {
            this.content = bean.name;
            this.shareUrl = bean.shareUrl;
            this.productId = bean.productId;
            List<String> pics = bean.pics;
            // An empty or missing picture list keeps the current images and the current imageUrl.
            if (!Utils.isListEmpty(pics)) {
                // Old pages and indicator dots are removed first, so their counts match the new
                // list.
                imageSlide.removeAllViews();
                imagePageGroup.removeAllViews();
                int count = pics.size();
                // There is one placeholder per picture, so getChildAt(i) in the loop below finds a
                // child for each index. With 3 pictures the slide gets children 0 to 2 and the
                // indicator gets 3 pages.
                imageSlide.addPlaceholders(count);
                imagePageGroup.setPageCount(count);
                imageSlide.setImageUrls(pics);
                imageSlide.reloadCurrentImage();
                // The first picture is the image used when sharing.
                this.imageUrl = pics.get(0);
                for (int i = 0; i < count; i++) {
                    // A tap on any picture reaches this activity's onClick, which passes it to the
                    // parent first.
                    imageSlide.getChildAt(i).setOnClickListener(this);
                }
            }
            //酒品种类
            this.setTitle(bean.brandName);
            wineTypeText.setText(bean.winetype);
            subTypeText.setText(bean.subtype);
            
            //品牌
            brandNameText.setText(bean.brandName);
            //规格
            proofText.setText(bean.net+"ml");
            //度数
            alcoholText.setText(bean.proof+"%vol");
            //国家
            countryText.setText(bean.country);
            //产地
            provinceText.setText(bean.province);
            //位阶
            levelText.setText(bean.level);
            //葡萄
            grapeText.setText(bean.grape);
            //醒酒时间
            soberUpTimeText.setText(bean.soberuptime);
            //搭配美食
            foodText.setText(bean.menu);
            //品鉴温度
            bestTemperatureText.setText(bean.besttemperature);
            //颜色
            colorText.setText(bean.color);
            //酒体
            bodyText.setText(bean.winebody);
            //香气
            aromaText.setText(bean.frangrance);
            //口感
            mouthFeelText.setText(bean.winemouthfeel);
            //年份
            yearText.setText(bean.year);
            //工艺
            oakBarrelText.setText(bean.oakbarrel);
            //产品名称
            nameText.setText(bean.name);
            //英文名称
            if (TextUtils.isEmpty(bean.nameEn)) {
                // Without an English name the view is hidden rather than left blank.
                nameEnText.setVisibility(View.GONE);
            } else
                nameEnText.setText(bean.nameEn);
            //核准零售价
            if (TextUtils.isEmpty(bean.sitePrice)) {
                // An empty price hides the view; otherwise a price of 199 shows as ￥199.
                sitePriceText.setVisibility(View.GONE);
            } else
                sitePriceText.setText("￥"+bean.sitePrice);
            //评论
            if (null == bean.commentCount || 0 == bean.commentCount) {
                commentTitleText.setText(R.string.product_comment_title_no);
            } else {
                commentTitleText.setText(getString(R.string.product_comment_title, bean.commentCount+""));
            }
            //喜欢
            this.favCount = bean.favorite;
            this.setFavText(getString(R.string.fav, String.valueOf(favCount)));
            if (1 == bean.isFavorite) {
                this.favorited = bean.isFavorite;
                this.setStarImage(R.drawable.star1_click);
            }
            // The comment area is emptied in both branches, so comments from an earlier bean never
            // remain; showComments then adds the new ones.
            List<CommentBean> comments = bean.comments;
            if (!Utils.isListEmpty(comments)) {
                commentLayout.removeAllViews();
                showComments(comments);
            } else {
                commentLayout.removeAllViews();
            }
        }
    }
    
    /**
     * Starts the request and returns at once; the result is handled later in onFeedLoaded.
     */
    @Override
    protected void loadData() {
    
        new ProductDetailRedFeedThread(this).start();
    }
    
    /**
     * Stops the spinner and the pull-to-refresh header before checking the result, so both end on
     * every outcome. A result other than 1 with data present shows nothing and no toast.
     */
    @Override
    protected void onFeedLoaded() {

        hideLoading();
        scrollView.finishRefresh();
        if (null == productFeed || Utils.isListEmpty(productFeed.data)) {
            CommonUtils.showToastResource(activity2, R.string.product_get_error);
        }else if (productFeed.result == 1 && null != productFeed.data) {
            showProduct(productFeed.data.get(0));
        }
    }

    @Override
    public void onPageScrollStarted(int position) {
       
        // The indicator moves as soon as a scroll starts, using the target position.
        imagePageGroup.setCurrentPage(position);
    }

    @Override
    public void onPageScrollEnded(int id) {
        DebugLog.debug(tag3, "id==="+id);
        
    }
    
    @Override
    public void onClick(View v) {
        // The parent handles shared buttons first. Only the title bar's right button is added
        // here; it opens the share popup anchored to titleBar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                showSharePopup(titleBar, false);
                break;
           
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before uploadWeiboStatus, whose error branch shows a toast using activity2.
        activity2 = this;
        uploadWeiboStatus();
    }
    
    
    /**
     * Inflates the layout through the parent's initLayout, which must happen before the
     * findViewById calls below. It then binds the views and chooses the data source.
     */
    protected void uploadWeiboStatus() {
        super.initLayout(R.layout.product_detail_red);
        imageSlide = (ImageSlide) findViewById(R.id.image_slide);
        imageSlide.setOnPageChangeListener(this);
        imagePageGroup = (ImagePageGroup) findViewById(R.id.image_page);

        wineTypeText = (TextView) findViewById(R.id.product_winetype);
        subTypeText = (TextView) findViewById(R.id.product_subtype);
        brandNameText = (TextView) findViewById(R.id.product_brandname);
        proofText = (TextView) findViewById(R.id.product_proof);
        alcoholText = (TextView) findViewById(R.id.product_wine);
        countryText = (TextView) findViewById(R.id.product_country);
        provinceText = (TextView) findViewById(R.id.product_province);
        levelText = (TextView) findViewById(R.id.product_level);
        grapeText = (TextView) findViewById(R.id.product_kind);
        soberUpTimeText = (TextView) findViewById(R.id.product_xingjiutime);
        foodText = (TextView) findViewById(R.id.product_food);
        bestTemperatureText = (TextView) findViewById(R.id.product_tastetemperature);
        colorText = (TextView) findViewById(R.id.product_color);
        bodyText = (TextView) findViewById(R.id.product_jiuti);
        aromaText = (TextView) findViewById(R.id.product_xiangqi);
        mouthFeelText = (TextView) findViewById(R.id.product_kougan);
        yearText = (TextView) findViewById(R.id.product_year);
        oakBarrelText = (TextView) findViewById(R.id.product_gongyi);
        nameText = (TextView) findViewById(R.id.product_name);
        sitePriceText = (TextView) findViewById(R.id.product_site_price);
        nameEnText = (TextView) findViewById(R.id.product_name_en);
        commentTitleText = (TextView) findViewById(R.id.product_comment_title);
        scrollView.enableIntercept();
        // A positive scanType takes priority over productId, and the product already stored in
        // AppState is shown without a request.
        if (this.scanType > 0) {
            showProduct(AppState.product);
        }else if (this.productId> 0){
            showLoading();
            this.loadData();
        } else {
            // With neither a scan product nor a positive productId, there is nothing to load.
            CommonUtils.showToastResource(activity2, R.string.product_get_error);
        }
    }
    
    /**
     * Handles the dealer lookup. A null feed or a result other than 1 gives local_errror. A result
     * of 1 with dealers stores them in AppState.dealers and opens LocationActivity. A result of 1
     * with an empty list gives local_no.
     */
    @Override
    protected void onDataEmpty() {
        hideLoading();
        if(null == dealerFeed){
            CommonUtils.showToastResource(activity2, R.string.local_errror);
        }else if (dealerFeed.result == 1) {
            if (!Utils.isListEmpty(dealerFeed.data)) {
                AppState.dealers = dealerFeed.data;
                startActivity(new Intent(activity2, LocationActivity.class));
            } else {
                CommonUtils.showToastResource(activity2, R.string.local_no);
            }
        } else{
            CommonUtils.showToastResource(activity2, R.string.local_errror);
        }
    }
}
