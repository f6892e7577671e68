/*
 * Callback receiving the wine type number picked in WineTypePopup.
 */
package com.netease.jiu.view;

/**
 * 选择酒类型的监听
 */
public interface WineTypeSelectListener {

	public void onTypeSelected(int wineType);
}
