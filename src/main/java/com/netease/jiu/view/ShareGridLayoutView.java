/*
 * Places children left to right in rows of columns cells, each cell cellWidth square and
 * cellSpacing apart. The column count comes from a styled attribute (default 4). Cell width and
 * spacing start at 0 until set.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.netease.jiu.StyleableAttrs;

public class ShareGridLayoutView extends ViewGroup {

	private int cellWidth;
	private int cellSpacing;
	private int columns = 4;
	
	public ShareGridLayoutView(Context context) {
		super(context);
	}
	
	public ShareGridLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ShareGridLayoutView);
		columns = ta.getInt(0, 4);
		ta.recycle();
	}
	
	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}
	
	public void setCellSpacing(int cellSpacing) {
		this.cellSpacing = cellSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = 0;
		int height = 0;
		int row = 0;
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			width = width + cellWidth;
			height = cellWidth;
			
			if (i % columns == 0 && i > 0) {  
				row++;  
				width = cellWidth;
			}  
			
			if(i % columns != 0) {  
				width += cellSpacing;  
			}  
			
			// The spacing also sits above each row. Example with cellWidth 100 and spacing 10:
			// child 0 covers x 0–100, y 10–110; child 1 covers x 110–210; child 4 covers x 0–100,
			// y 120–220.
			int top = (row + 1) * height + (row + 1) * cellSpacing; 
			child.layout(width - cellWidth, top - height, width, top); 
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int parentHeightSpec = 0;
			int parentWidthSpec = 0;
			
			child.measure(parentWidthSpec, parentHeightSpec);
			height = child.getMeasuredHeight();
			
			int exactWidth = child.getMeasuredWidth();
			width = exactWidth > width ? exactWidth : width;
		}
		
		// Rows round up, so 5 children in 4 columns make 2. Height uses the last child's measured
		// height, and width uses the widest child.
		int rows = count / columns;
		rows = rows + (count % columns == 0 ? 0 : 1);  
		height = rows * (height + cellSpacing);
		
		setMeasuredDimension(columns * width + (columns - 1) * cellSpacing, height);
	}
}
