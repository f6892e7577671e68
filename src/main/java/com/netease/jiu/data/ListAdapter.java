/*
 * Generic list adapter that turns a caller's list into rows inflated from one layout resource.
 * Only BrandBean items get bound: the row shows the brand name and starts an asynchronous logo
 * load through ImageLoader2. Rows for any other item type are returned as inflated or recycled,
 * with no data set.
 */
package com.netease.jiu.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.util.ImageLoader2;

import java.util.List;

public class ListAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mResource;
    /**
     * Kept by reference, so call notifyDataSetChanged after changing it; it must not be null,
     * because getCount reads its size.
     */
    private List<T> mObjects;
    private Context mContext;

    private ImageLoader2 mDownload;

    public ListAdapter(Context context, int resource, List<T> objects) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResource = resource;
        mObjects = objects;
        mContext = context;
        mDownload = ImageLoader2.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row still holds its old item's data, so every view bound below must be reset.
        if (convertView == null) {
            view = mInflater.inflate(mResource, parent, false);
        } else {
            view = convertView;
        }

        T item = getItem(position);
        // Other item types fall through and keep whatever the view already shows.
        if (item instanceof BrandBean) {
            BrandBean bb = (BrandBean) item;

            // 品牌名
            ((TextView) view.findViewById(R.id.search_brand_item_name)).setText(bb.name);

            final ImageView logo = (ImageView) view
                    .findViewById(R.id.search_brand_item_logo);
            // The load can finish after this row has been recycled for another item, so the
            // callback only sets the bitmap if the ImageView still belongs to this url.
            final String url = bb.logo;
            logo.setTag(R.id.search_brand_item_logo, url);
            // Clears the old item's logo so a recycled row doesn't show it while the new image
            // loads.
            logo.setImageDrawable(null);
            mDownload.displayImage(url, new ImageLoadCallback() {
                @Override
                public void imageLoaded(Bitmap bitmap, String imageUrl) {
                    // Compares by reference, so only the exact String object tagged in this bind
                    // passes.
                    if (logo.getTag(R.id.search_brand_item_logo) == url) {
                        logo.setImageBitmap(bitmap);
                    }
                }
            });
        }

        return view;
    }
}
