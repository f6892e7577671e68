/*
 * Opens a screen when a pager image is tapped, choosing by the Integer tag read at construction.
 * The url string serves as a page address, a province or a share id, depending on that tag.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.netease.jiu.ui.DiscoverActivitiesActivity;
import com.netease.jiu.ui.FoundNormalActivity;
import com.netease.jiu.ui.SaleActivity;
import com.netease.jiu.ui.ShareDetailActivity;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.UserPrefs;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter2 adapter;
    private final String url;
    private final String imageUrl;
    /**
     * It is unboxed by the switch, so a null tag throws NullPointerException on click, and a tag
     * that is not an Integer fails the cast in the constructor.
     */
    Integer type;

    ImageClickListener(ImagePagerAdapter2 adapter, ImageView imageView, String url, String imageUrl) {
        this.adapter = adapter;
        this.url = url;
        this.imageUrl = imageUrl;
        // the image view's tag selects which screen the click opens
        type = (Integer) imageView.getTag();
    }

    @Override
    public void onClick(View view) {
        // Tag values other than 1 to 4 make a tap do nothing.
        switch (type) {
            case 1: {
                String s;
                // Logged-in users get their userId and auth appended as a query string; otherwise
                // the url is passed unchanged.
                if (UserPrefs.isLoggedIn(adapter.context))
                    s = (new StringBuilder(String.valueOf(url))).append("?userId=").append(UserPrefs.getUserid(adapter.context)).append("&auth=").append(UserPrefs.getAuth(adapter.context)).toString();
                else
                    s = url;
                Intent intent = new Intent(adapter.context, DiscoverActivitiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("discover_activitiesUrl", s);
                // The screen title is a fixed string literal; the image URL goes along with it.
                bundle.putString("discover_activitiesName", "\u6D3B\u52A8\u8BE6\u60C5");
                bundle.putString("discover_activitiesImg", imageUrl);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent1 = new Intent(adapter.context, FoundNormalActivity.class);
                // The province goes through the static AppState.province rather than an intent
                // extra, so it must be set before startActivity.
                AppState.province = url;
                adapter.context.startActivity(intent1);
                break;
            }
            case 3: {
                Intent intent2 = new Intent(adapter.context, ShareDetailActivity.class);
                // Here the url string is the share id the detail screen receives.
                intent2.putExtra("shareId", url);
                adapter.context.startActivity(intent2);
                break;
            }
            case 4: {
                // Opens the sale screen with no extra data.
                Intent intent3 = new Intent(adapter.context, SaleActivity.class);
                adapter.context.startActivity(intent3);
                break;
            }
            default:
                break;
        }
    }

}
