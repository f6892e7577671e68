/*
 * Shows a bottom popup with two wheels, one for provinces and one for cities, and reports the
 * chosen pair to an AreaSelectListener. Province names and the province-to-cities map come from
 * Utils, loaded again on each createPopupWindow call. Call setSelectedArea before
 * createPopupWindow to preselect an area, and set the listener before confirm can fire. While
 * open, the popup dims the activity window to 0.3 alpha, and PopupDismissListener restores it on
 * close. Stopping the province wheel reloads the city wheel, and confirm reports the names under
 * both wheels after a 400 ms delay.
 */
package com.netease.jiu.view;

import android.app.Activity;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.netease.jiu.R;
import com.netease.jiu.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

/**
 * 地区选择弹出窗口
 */
public class AreaPickerPopup {
	String[] provinces;
	String[] cities;
	WheelView provinceWheel;
	WheelView cityWheel;
	private WheelTextAdapter provinceAdapter;
	WheelTextAdapter cityAdapter;
	AreaSelectListener selectionListener;
	Activity activity;
	/**
	 * Handler() binds to the Looper of the thread that builds this object, so the delayed confirm
	 * action runs on that thread.
	 */
	Handler handler = new Handler();
	int screenWidth;
	int screenHeight;
	/**
	 * Replaced by the map loaded in createPopupWindow; loadCities looks up city arrays here by
	 * province name.
	 */
	private Map<String, String[]> areaMap = new HashMap<String, String[]>();
	/**
	 * An empty string means no preselection; setSelectedArea sets a name, and createPopupWindow
	 * reads it.
	 */
	private String selectedProvince = "";
	private String selectedCity = "";
	kankan.wheel.widget.OnWheelScrollListener provinceChangeListener = new ProvinceWheelListener(
			this);

	kankan.wheel.widget.OnWheelScrollListener cityChangeListener = new CityWheelListener(this);

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            - 可调用此弹出窗口的Activity
	 */
	public AreaPickerPopup(Activity activity) {
		this.activity = activity;
		// 获得屏幕高宽
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Screen size is read once here, in pixels, and later sizes the popup and its button row.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	/**
	 * 创建弹出窗
	 * 
	 * @return
	 */
	public PopupWindow createPopupWindow() {
		PopupWindow popup = null; // 弹出窗口
		popup = new PopupWindow(activity);
		// 背景变暗
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the whole activity window behind the popup; PopupDismissListener sets alpha back to
		// 1 when it closes.
		lp.alpha = 0.3f;
		activity.getWindow().setAttributes(lp);

		popup.setOnDismissListener(new PopupDismissListener(this));

		View view = LayoutInflater.from(activity).inflate(R.layout.pop_window,
				null);

		popup.setContentView(view);
		view.findViewById(R.id.btn_OK).setOnClickListener(
				new ConfirmClickListener(this, popup));
		view.findViewById(R.id.btn_cancle).setOnClickListener(
				new CancelClickListener(this, popup));

		// Loaded before the wheels are built, since loadCities reads this map.
		areaMap = Utils.loadLocationMap(activity);

		provinceWheel = (WheelView) view.findViewById(R.id.provice);
		cityWheel = (WheelView) view.findViewById(R.id.city);

		// 设置按钮高度
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.button_layout);
		// The button row spans the screen width and is one eighth of its height, for example 1920
		// / 8 = 240 pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				screenWidth, screenHeight / 8);
		layout.setLayoutParams(layoutParams);

		loadProvinces();

		provinceAdapter = new WheelTextAdapter(this, activity, provinces, 0);
		provinceWheel.setViewAdapter(provinceAdapter);
		// Indexes provinces[0], so the name list must hold at least one entry.
		String province = provinces[0];
		if (!"".equals(selectedProvince)) {
			// The saved name, not the wheel's current item, picks which city list is loaded below.
			province = selectedProvince;

			int index = 0;
			for (String str : provinces) {
				if (str.equals(selectedProvince)) {
					provinceWheel.setCurrentItem(index);
					break;
				}
				index++;
			}
		} else {
			provinceWheel.setCurrentItem(0);
		}
		provinceWheel.addScrollingListener(provinceChangeListener);

		loadCities(province);
		cityAdapter = new WheelTextAdapter(this, activity, cities, 0);
		cityWheel.setViewAdapter(cityAdapter);
		// cities is null when the map has no entry for the province, in which case the search is
		// skipped.
		if (!"".equals(selectedCity) && cities != null) {
			int index = 0;
			for (String str : cities) {
				if (str.equals(selectedCity)) {
					cityWheel.setCurrentItem(index);
					break;
				}
				index++;
			}
		} else {
			cityWheel.setCurrentItem(0);
		}
		cityWheel.addScrollingListener(cityChangeListener);

		// 设置高宽
		popup.setWidth(screenWidth);
		// Half the screen height, for example 1920 / 2 = 960 pixels.
		popup.setHeight(screenHeight / 2);

		// 设置焦点和点击外部失去焦点功能
		popup.setFocusable(true);
		// These flags are set before returning, so they apply when the caller shows the popup.
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		return popup;
	}

	/**
	 * 设置地区被选中的监听器
	 * 
	 * @param listener
	 */
	public void setOnAreaSelectedListener(AreaSelectListener listener) {
		selectionListener = listener;
	}

	// 根据当前的省，更新市
	public void loadCities(String currentProvince) {
		// A plain map lookup that yields null when the province has no entry; any exception is
		// only printed, and cities keeps its old value.
		try {
			cities = this.areaMap.get(currentProvince);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before createPopupWindow to take effect, because the wheels' starting items are
	 * chosen there.
	 */
	public void setSelectedArea(String province, String city) {
		selectedProvince = province;
		selectedCity = city;
	}

	public void loadProvinces() {
		// If loading fails, the stack trace is printed and provinces keeps its previous value,
		// which is null on the first call.
		try {
			List<String> list = Utils.loadLocationNames(activity);
			provinces = list.toArray(new String[list.size()]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
