/*
 * Image-load callback tied to one brand logo ImageView. When a bitmap arrives, it is set on that
 * view whichever url it came from.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class BrandLogoImageCallback2 implements ImageLoadCallback {

  private final ImageView logoView;
  final FilterListAdapter adapter;

  BrandLogoImageCallback2(FilterListAdapter a, ImageView logo) {
    this.adapter = a;
    this.logoView = logo;
  }

  @Override
  public void imageLoaded(Bitmap imgBitmap, String url) {
    logoView.setImageBitmap(imgBitmap);
  }
}
