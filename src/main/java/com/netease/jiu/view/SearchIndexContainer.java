/*
 * A titled section filled with SearchIndexItemView tiles in rows. addItems attaches it to a parent
 * and builds horizontal rows of count tiles that share the screen width. Each tile is labeled with
 * the item's public name field, read by reflection.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

import java.util.List;

public class SearchIndexContainer extends LinearLayout {

	private Context context;
	private TextView descText;
	private LinearLayout itemsLayout;
	
	public SearchIndexContainer(Context context) {
		this(context, null);
	}
	
	public SearchIndexContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initView();
	}
	
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.search_index_container, this);
		
		descText = (TextView) view.findViewById(R.id.search_index_container_desc);
		itemsLayout = (LinearLayout) view.findViewById(R.id.search_index_container_layout);
	}
	
	/**
	 * 添加items到container中
	 * @param parent 添加加container的parent, 必须
	 * @param desc container标题
	 * @param list items数据list, 必须
	 * @param total 显示的最大item数
	 * @param count 每行显示的item数
	 * @param clickListener 点击监听器
	 */
	public <T> void addItems(LinearLayout parent, String desc, List<T> list, int total, int count, OnClickListener clickListener) {
		// The container is attached even for an empty list, leaving only the title.
		setDesc(desc);
		parent.addView(this);
		
		int listSize = list.size();
		// At most total items are shown. count must be positive, because zero makes the modulo
		// below throw.
		int maxItems = listSize > total ? total : listSize;
		LinearLayout layout = null;
		
		for (int i = 0; i < maxItems; i++) {
			if (i % count == 0) {
				layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				// The row starting at index total - count gets no bottom margin; every other row
				// gets 10 dp.
				if (i != total - count) {
					lp.bottomMargin = Utils.dpToPx(context, 10);
				}
				layout.setLayoutParams(lp);
				
				itemsLayout.addView(layout);
			}
			
			T item = list.get(i);
			SearchIndexItemView itemView = new SearchIndexItemView(context);
			itemView.setItem(item);
			itemView.setOnClickListener(clickListener);
			
			// Screen width minus 20 dp of edges and 10 dp per gap, split evenly; with count 4 the
			// tiles share the width minus 50 dp.
			int densityW = (CommonUtils.getScreenWidth(context) - Utils.dpToPx(context, 20 + 10 * (count - 1))) / count;
			LayoutParams lp = new LayoutParams(densityW, LayoutParams.WRAP_CONTENT);
			
			if (i < maxItems - 1) {
				lp.rightMargin = Utils.dpToPx(context, 10);
			}
			itemView.setLayoutParams(lp);
			
			//通过反射读取任意类的name
			String name = null;
			try {
				// getField finds only public fields. If there is no field named name, the trace is
				// printed and the label is set from null.
				name = (String) item.getClass().getField("name").get(item);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			itemView.setItemText(name);
			
			layout.addView(itemView);
		}
	}
	
	public void setDesc(String desc) {
		descText.setText(desc);
	}
}
