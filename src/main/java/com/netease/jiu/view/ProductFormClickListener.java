/*
 * Opens a new capacity dialog on each click; the chosen bottle and cup are written back into this
 * form's capacity field.
 */
package com.netease.jiu.view;

import android.view.View;

class ProductFormClickListener implements View.OnClickListener {

    final ProductFormView productFormView;

    ProductFormClickListener(ProductFormView productFormView) {
        this.productFormView = productFormView;
    }

    @Override
    public void onClick(View v) {
        new CapacityWineDialog(productFormView.context, new CapacityResultListener(this)).show();
    }
}
