/*
 * Receives the bottle and cup names picked in the capacity dialog and writes them, joined, into
 * the form's capacity field.
 */
package com.netease.jiu.view;

import com.netease.jiu.R;

class CapacityResultListener implements CapacitySelectListener {
    final ProductFormClickListener productFormClickListener;

    CapacityResultListener(ProductFormClickListener productFormClickListener) {
        this.productFormClickListener = productFormClickListener;
    }

    @Override
    public void onCapacitySelected(String bottle, String cup) {
        String other = productFormClickListener.productFormView.context.getResources().getString(R.string.other);
        
        // A pick equal to the localized "other" string is dropped: bottle "other" with cup X gives
        // "X", and both "other" gives "".
        bottle = bottle.equals(other) ? "" : bottle;
        cup = cup.equals(other) ? "" : cup;
        
        String msg = "" + bottle + cup;
        productFormClickListener.productFormView.setCapacity(msg);
    }
}
