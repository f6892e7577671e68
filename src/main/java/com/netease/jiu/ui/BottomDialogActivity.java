/*
 * Shows the strings passed in the "listview_item" extra as a tappable list on a dialog-style
 * screen. onCreate wraps each string in a one-key map for a SimpleAdapter, and item taps go to a
 * BottomDialogItemClickListener built with this activity. Any touch that reaches the activity
 * itself calls onCancel on the static dismissListener, if one is set, and then closes the screen.
 */
package com.netease.jiu.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.netease.jiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomDialogActivity extends BaseActivity {
	
	private ListView listView;
	
	private String[] items;
	
	/**
	 * Static so a caller can register it through setDismissListener before starting this activity;
	 * every instance shares it, and it stays set until replaced.
	 */
	static BottomDialogListener dismissListener;

	public static void setDismissListener(BottomDialogListener listener) {
		dismissListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		items = getIntent().getStringArrayExtra("listview_item");
		 
         setContentView(R.layout.bottom_dialog);
 
         listView = (ListView)findViewById(R.id.dialog_listview);
         List<Map<String,String>> listItems = new ArrayList<Map<String,String>>();
         // The extra must be present, since the array is iterated without a null check.
         for(String s : items){
        	  Map<String,String> showItem = new HashMap<String,String>();
              showItem.put("name", s);
              listItems.add(showItem);
         }
         
         // The "name" key links each map's value to the item_text view in the row layout.
         SimpleAdapter simpleAdapter =new SimpleAdapter(this,listItems,
                 R.layout.dialog_listitem,new String[] { "name"},new int[]{R.id.item_text });
          
         listView.setAdapter(simpleAdapter);
         listView.setOnItemClickListener(new BottomDialogItemClickListener(this));  
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dismissListener != null) {
			dismissListener.onCancel();
		}
		finish();
		return true;
	}
	
}
