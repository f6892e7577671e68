/*
 * Callback that receives the bottle and cup names chosen for a capacity.
 */
package com.netease.jiu.view;

public interface CapacitySelectListener {
    public void onCapacitySelected(String bottleStr, String cupStr);
}
