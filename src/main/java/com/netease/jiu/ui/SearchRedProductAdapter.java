/*
 * List adapter for search results: each SearchRedProductBean fills one inflated row whose views
 * are cached in a ProductItemViewHolder kept as the row's tag. getView binds the text fields,
 * starts an image load through the activity's appState with a ProductImageCallback, and attaches
 * fresh listeners to the favorite and comment areas. The adapter holds the caller's list object
 * itself, so changes to it show after the adapter is told the data changed.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedProductBean;

import java.util.List;

public class SearchRedProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The same list object the activity passed in; getCount and getItem read it directly, so it
     * must not be null.
     */
    private List<SearchRedProductBean> items;

    final SearchRedProductActivity activity;

    /**
     * Takes a raw List; elements that are not SearchRedProductBean fail when getView reads them.
     */
    public SearchRedProductAdapter(SearchRedProductActivity act, Context context, List data) {
        activity = act;

        inflater = LayoutInflater.from(context);
        items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so they change when items move.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductItemViewHolder holder;

        // Read before the recycle check because every row, new or reused, is rebound below.
        final SearchRedProductBean bean = items.get(position);

        // No view to reuse: inflate the row, look up each child once and store them in a new
        // holder.
        if (convertView == null) {
            holder = new ProductItemViewHolder(activity);

            // Inflated without a parent, which is why the InflateParams lint warning is suppressed
            // on this method.
            convertView = inflater.inflate(R.layout.search_red_product_item, null);
            ImageView photo = (ImageView) convertView.findViewById(R.id.image);
            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            TextView nameEnView = (TextView) convertView.findViewById(R.id.name_en);
            TextView countryView = (TextView) convertView.findViewById(R.id.country);
            TextView placeView = (TextView) convertView.findViewById(R.id.place);
            TextView priceView = (TextView) convertView.findViewById(R.id.price);
            TextView fansView = (TextView) convertView.findViewById(R.id.fans);
            TextView commentsView = (TextView) convertView.findViewById(R.id.comments);
            LinearLayout favLayout = (LinearLayout) convertView.findViewById(R.id.fav_layout);
            LinearLayout commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);

            holder.photo = photo;
            holder.nameView = nameView;
            holder.nameEnView = nameEnView;
            holder.countryView = countryView;
            holder.placeView = placeView;
            holder.priceView = priceView;
            holder.fansView = fansView;
            holder.commentsView = commentsView;
            holder.favLayout = favLayout;
            holder.commentLayout = commentLayout;

            // The holder stays with the view, so a recycled row needs no findViewById calls.
            convertView.setTag(holder);
        } else {
            // Recycled row: its old contents are overwritten by the binding below.
            holder = (ProductItemViewHolder) convertView.getTag();
        }
        holder.nameView.setText(bean.name);
        holder.nameEnView.setText(bean.nameEn);
        holder.countryView.setText(bean.country);
        holder.placeView.setText(bean.province);
        // Numbers are turned into strings, because setText with an int would be read as a string
        // resource id.
        holder.priceView.setText(String.valueOf(bean.indicativePrice));
        holder.fansView.setText(String.valueOf(bean.favorite));
        holder.commentsView.setText(String.valueOf(bean.commentCount));

        // The callback writes into this holder; if the row is recycled before the image arrives,
        // only the callback of the newest item may set the bitmap.
        activity.appState.displayImage(bean.imgUrl, new ProductImageCallback(this, holder));

        // A new listener on each bind captures this row's position, so a recycled view never keeps
        // an old position.
        holder.favLayout.setOnClickListener(new ProductFavoriteClickListener2(this, position));

        // The detail listener keeps the bean itself rather than the position.
        holder.commentLayout.setOnClickListener(new ProductDetailClickListener(this, bean));

        return convertView;
    }
}
