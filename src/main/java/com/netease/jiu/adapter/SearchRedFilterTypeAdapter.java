/*
 * Shows each wine type as a row with its name and a foldable panel of subtype cells, rebuilt on
 * each getView. TypeToggleListener writes the open rows into expandedPositions, and getView reads
 * them back so an open row stays open after rebuilding. Tapping a subtype cell makes
 * SubTypeClickListener send the wine type and subtype ids to SearchRedFilterActivity.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedFilterType;
import com.netease.jiu.data.SearchRedSubType;
import com.netease.jiu.ui.SearchRedFilterActivity;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.SearchIndexItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchRedFilterTypeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private List<SearchRedFilterType> types;
    
    SearchRedFilterActivity activity;
    
    /**
     * Positions of rows whose subtype panel is open, stored as Integers and removed by value.
     */
    ArrayList<Integer> expandedPositions = new ArrayList<Integer>();
    
    /**
     * Id of the last subtype tapped, written by SubTypeClickListener; empty until then.
     */
    String selectedId = "";
    
    public SearchRedFilterTypeAdapter(List<SearchRedFilterType> types, SearchRedFilterActivity activity){
    	this.activity = activity;
    	this.types = types;
    	inflater = LayoutInflater.from(this.activity);
    }
    
    /**
     * Lays out up to six subtype cells in rows of three inside subLayout; subtypes past the sixth
     * get no cell. wineId is passed to each cell's listener so that its result names the parent
     * type.
     */
    private void addSubTypeItems(final LinearLayout subLayout, final List<SearchRedSubType> subTypes, final Integer wineId){
    	int size = subTypes.size();
        if(size > 6) size = 6;
    	//添加多个LinearLayout
        LinearLayout ll = null;
        for(int idx = 0; idx < size; idx++){
            if(idx%3 == 0){
                // loop at 0, 3
                // add new line
                ll = new LinearLayout(activity);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only the row starting at idx 0 gets a 10 dp bottom margin; the row starting at
                // idx 3 is the last possible row.
                if(idx != 3)
                    lllp.bottomMargin = Utils.dpToPx(activity, 10.0F);
                ll.setLayoutParams(lllp);
                //添加到父布局
                subLayout.addView(ll);
            }

            SearchRedSubType subType = subTypes.get(idx);
            final SearchIndexItemView siv = new SearchIndexItemView(activity);
            siv.setOnClickListener(new SubTypeClickListener(this, subType, wineId));
            // Each cell takes a third of the screen width less 40 dp. A 720 px screen with 40 dp
            // taken as 80 px gives (720 − 80) / 3 = 213 px after integer division.
            int width = (CommonUtils.getScreenWidth((Context) activity) - Utils.dpToPx(activity, 40)) / 3;
            LinearLayout.LayoutParams sivLP = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            // All cells but the final one get a 10 dp right margin.
            if(idx < size - 1)
                sivLP.rightMargin = Utils.dpToPx(activity, 10.0F);
            siv.setLayoutParams(sivLP);
            siv.setItemText(subType.name);
            ll.addView(siv);
        }
    }
    
	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchRedFilterType type = types.get(position);
		//R.layout.search_filter_type_item
		View typeItem = inflater.inflate(R.layout.search_filter_type_item, null);
		RelativeLayout type_item = (RelativeLayout) typeItem.findViewById(R.id.type_item);
		TextView type_text = (TextView)typeItem.findViewById(R.id.type_text);
		ImageView type_arrow = (ImageView)typeItem.findViewById(R.id.type_arrow);
		LinearLayout type_sub = (LinearLayout) typeItem.findViewById(R.id.type_sub);
		type_text.setText(type.name);
		// The panel comes from a fresh inflate, so subtype cells are added once per bind and never
		// stack up.
		addSubTypeItems(type_sub, type.subType, type.wineId);
		// The open state lives in expandedPositions rather than in the view, because each bind
		// discards the old view.
		if(expandedPositions.contains(position)){
			type_sub.setVisibility(View.VISIBLE);
		}else{
			type_sub.setVisibility(View.GONE);
		}
		type_item.setOnClickListener(new TypeToggleListener(this, type_sub,
				type_arrow, position));
		return typeItem;
	}
}
