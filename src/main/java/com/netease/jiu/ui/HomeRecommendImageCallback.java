/*
 * Image-load callback that sets a loaded bitmap as the product image of the HomeRecommendView it
 * was built with, whatever url the image came from.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.HomeRecommendView;

class HomeRecommendImageCallback implements ImageLoadCallback {
  private final HomeRecommendView recommendView;
  final ProductListAdapter owner;

  HomeRecommendImageCallback(ProductListAdapter owner, HomeRecommendView view) {
    this.owner = owner;
    this.recommendView = view;
  }

  public void imageLoaded(Bitmap bitmap, String url) {

    this.recommendView.setProductImage(bitmap);
  }
}
