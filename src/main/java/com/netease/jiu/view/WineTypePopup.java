/*
 * Alert dialog offering five wine type buttons. A click maps the button to a number from 0 to 4,
 * passes it to the listener and closes the dialog. As in the capacity dialog, the inflated layout
 * becomes the window content only after show is called.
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

/**
 * 选择酒的类型的dialog
 */
public class WineTypePopup implements View.OnClickListener {

	private Context context;
	private View contentView;
	private Window dialogWindow;
	private AlertDialog dialog;
	private TextView whiteButton;
	private TextView redButton;
	private TextView foreignButton;
	private TextView beerButton;
	private TextView otherButton;
	private WineTypeSelectListener listener;
	
	public WineTypePopup(Context context,WineTypeSelectListener listener) {
		this.context=context;
		this.listener=listener;
		initViews();
	}
	
    @SuppressLint("InflateParams")
	private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.share_popupview, null);
        whiteButton = (TextView) contentView.findViewById(R.id.id_wihte);
        redButton = (TextView) contentView.findViewById(R.id.id_red);
        foreignButton = (TextView) contentView.findViewById(R.id.id_foreign);
        beerButton = (TextView) contentView.findViewById(R.id.id_beer);
        otherButton = (TextView) contentView.findViewById(R.id.id_other);
        
        whiteButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        foreignButton.setOnClickListener(this);
        beerButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        
        // The dialog is created once here, so repeated show calls reuse the same dialog and
        // layout.
        dialog=new AlertDialog.Builder(context).create();
        dialogWindow=dialog.getWindow();
    }
	
	public void show(){
		dialog.show();
        dialogWindow.setContentView(contentView);
	}
	@Override
	public void onClick(View v) {
		// Defaults to 0, so a click from a view with none of the five ids reports the same type as
		// the white button.
		int type=0;
		switch (v.getId()) {
		case R.id.id_wihte:
			type=0;
			break;
		case R.id.id_red:
			type=1;
			break;
		case R.id.id_foreign:
			type=2;
			break;
		case R.id.id_beer:
			type=3;
			break;
		case R.id.id_other:
			type=4;
			break;
		}
		// The listener must be non-null, since it is called on every click before the dialog
		// closes.
		listener.onTypeSelected(type);
		dialog.dismiss();
	}
}
