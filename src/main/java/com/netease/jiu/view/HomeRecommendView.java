/*
 * A product card for the home recommendation list. The constructor inflates home_recommend_view
 * and caches every child. Callers then fill it through setters for name, flavor, proof, price,
 * favorites, comments, star and image. The two detail labels and the two separators stay in their
 * layout-defined visibility until showDetails or showSeparators makes them visible. getFavLayout
 * hands the favorites container to the caller.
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
import android.widget.TextView;

import com.netease.jiu.R;

public class HomeRecommendView extends LinearLayout {

    private ImageView productImage, rightImage, star;
    private TextView productName, flavor, proof, price, favs, comments, flavorText, proofText;
    private View separatorThick, separatorThin;
    private LinearLayout favLayout;
    private Context context;

    public HomeRecommendView(Context context) {
        this(context, null);
    }

    public HomeRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.home_recommend_view, this);
        this.productImage = (ImageView)v.findViewById(R.id.product_img);
        this.productName = (TextView)v.findViewById(R.id.product_name);
        this.flavor = (TextView)v.findViewById(R.id.product_flavor);
        this.flavorText = (TextView)v.findViewById(R.id.product_flavor_text);
        this.proof = (TextView)v.findViewById(R.id.product_proof);
        this.proofText = (TextView)v.findViewById(R.id.product_proof_text);
        this.price = (TextView)v.findViewById(R.id.product_price);
        this.favs = (TextView)v.findViewById(R.id.product_favs);
        this.comments = (TextView)v.findViewById(R.id.product_comments);
        this.rightImage = (ImageView)v.findViewById(R.id.product_right_img);
        this.separatorThick = v.findViewById(R.id.product_separator_thick);
        this.separatorThin = v.findViewById(R.id.product_separator_thin);
        this.star = (ImageView)v.findViewById(R.id.star);
        this.favLayout = (LinearLayout)v.findViewById(R.id.fav_layout);
    }

    /**
     * This only sets the labels to visible. No method here hides them again, so a reused card
     * keeps them shown.
     */
    public void showDetails(){
        this.proofText.setVisibility(VISIBLE);
        this.flavorText.setVisibility(VISIBLE);
    }

    /**
     * The argument is a drawable resource id, applied directly to the star image.
     */
    public void setStarResource(int resId){
        this.star.setImageResource(resId);
    }

    public void setProductImage(Bitmap bitmap){
        // Wrapping the bitmap with the context's resources gives it the screen density for
        // scaling.
        this.productImage.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    public void setProductName(String productName){
        this.productName.setText(productName);
    }

    /**
     * Like showDetails, this only sets the separators to visible, and nothing here hides them
     * again.
     */
    public void showSeparators(){
        this.separatorThick.setVisibility(VISIBLE);
        this.separatorThin.setVisibility(VISIBLE);
    }

    public void setFlavor(String flavor){
        this.flavor.setText(flavor);
    }

    /**
     * Returns the cached favorites container so the caller can change its contents or listeners.
     */
    public LinearLayout getFavLayout(){
        return this.favLayout;
    }

    public void setProof(String proof){
        this.proof.setText(proof);
    }

    public void setPrice(String price){
        this.price.setText(price);
    }

    public void setFavs(String favs){
        this.favs.setText(favs);
    }

    public void setComments(String comments){
        this.comments.setText(comments);
    }
}
