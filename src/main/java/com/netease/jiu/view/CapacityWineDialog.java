/*
 * Builds an alert dialog with two wheels, one listing bottle names and one listing cup names
 * loaded from string arrays, and both start at their first entry. The confirm and cancel listeners
 * read the package-private fields (dialog, listener, wheels and name arrays) directly, so these
 * must stay set after construction. Calling show opens the dialog and only then installs the
 * inflated layout as its window content.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.jiu.R;

import kankan.wheel.widget.WheelView;

/**
 * 选择酒的容量
 */
@SuppressLint("ResourceAsColor")
public class CapacityWineDialog {

	private Context context;
	private View contentView;
	private Window dialogWindow;
	AlertDialog dialog;
	private TextView yes;
	private TextView no;
	CapacitySelectListener listener;
	WheelView bottleWheel;
	WheelView cupWheel;
	String[] bottleNames;
	String[] cupNames;

	public CapacityWineDialog(Context context,CapacitySelectListener listener) {
		this.context=context;
		this.listener=listener;
		// The arrays are loaded before initViews because the wheel adapters are built from them.
		bottleNames = context.getResources().getStringArray(R.array.wine_bottle);
		cupNames = context.getResources().getStringArray(R.array.wine_cup);
		initViews();
	}
	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.capacity_wine, null);
		
		bottleWheel = (WheelView) contentView.findViewById(R.id.wheelView_bottle);
		cupWheel = (WheelView) contentView.findViewById(R.id.wheelView_cup);
		yes = (TextView) contentView.findViewById(R.id.yes);
		no = (TextView) contentView.findViewById(R.id.no);
		
		bottleWheel.setViewAdapter(new WineWheelAdapter(this,context,bottleNames));
		cupWheel.setViewAdapter(new WineWheelAdapter(this,context,cupNames));
		
		bottleWheel.setCurrentItem(0);
		cupWheel.setCurrentItem(0);
		dialog=new AlertDialog.Builder(context).create();
		dialogWindow = dialog.getWindow();
		
		yes.setOnClickListener(new CapacityConfirmListener(this));
		no.setOnClickListener(new CapacityCancelListener(this));
	}
	public void show(){
		dialog.show();
		// This follows show so it replaces the layout AlertDialog installs when it is first shown.
		dialogWindow.setContentView(contentView);
	}
}
