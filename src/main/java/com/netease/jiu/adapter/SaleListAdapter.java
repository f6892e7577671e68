/*
 * Lists sale items grouped by site. Each row shows an asynchronously loaded image, the name,
 * special price, discount and regular price. A group heading appears only where the group key
 * changes from the row above, so grouping depends on equal group keys sitting next to each other
 * in the list.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SaleBean;
import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.util.ImageLoader2;

import java.util.List;

public class SaleListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private List<SaleBean> sales;
    private ImageLoader2 imageLoader;
    Context context;

    public SaleListAdapter(Context context, List<SaleBean> sales) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.sales = sales;
        imageLoader = ImageLoader2.getInstance(context);
    }

    @Override
    public int getCount() {
        return sales.size();
    }

    /**
     * Returns the position itself as a boxed Integer, not the SaleBean at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {        
            // Each call inflates a fresh row and ignores convertView, so no state carries over
            // from one row to another.
            View sale_item = LayoutInflater.from(context).inflate(R.layout.sale_item, null);
            
            TextView site = (TextView)sale_item.findViewById(R.id.sale_site);
            ImageView img = (ImageView)sale_item.findViewById(R.id.sale_img);
            TextView name = (TextView)sale_item.findViewById(R.id.sale_name);
            TextView sp = (TextView)sale_item.findViewById(R.id.sale_spec_price);
            TextView discount = (TextView)sale_item.findViewById(R.id.sale_discount);
            TextView p = (TextView)sale_item.findViewById(R.id.sale_price);
            
            SaleBean s = sales.get(position);
            // Rows with an empty or null image URL start no load and keep whatever image the
            // layout provides.
            if(!TextUtils.isEmpty(s.imgUrl)){
                final ImageLoadCallback listener = new SaleImageLoadedListener(this, img);
				imageLoader.displayImage(s.imgUrl, listener);
			}

            String groupkey = s.groupkey;
            if(position == 0){
            	site.setVisibility(View.VISIBLE);
            	site.setText(groupkey);
            }else{
            	SaleBean ss = sales.get(position - 1);
	            // The match ignores case: keys Wine and wine count as one group, so the heading is
	            // hidden on the second of those rows.
	            if(ss.groupkey.equalsIgnoreCase(groupkey)){
	            	site.setVisibility(View.GONE);
	            }else{
	            	site.setVisibility(View.VISIBLE);
	            	site.setText(groupkey);
	            }
            }
            name.setText(s.saleName);
            // Prices are turned into text by string concatenation before formatting, so
            // product_price_val receives a String argument.
            sp.setText(context.getString(R.string.product_price_val, s.salePrice + ""));
            discount.setText(context.getString(R.string.product_discount, s.discount));
            p.setText(context.getString(R.string.product_price_val, s.price + ""));
        
        return sale_item;
    }
}
