package com.netease.jiu.view;

/**
 * 选择地区后的回调接口
 */
public interface AreaSelectListener {
	/**
	 * 用户选择了特定地区
	 * @param province
	 * @param city
	 */
	public void onAreaSelected(String province, String city);
}
