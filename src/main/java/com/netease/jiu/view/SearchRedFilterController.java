/*
 * Sets up the search filter screen on the given activity and switches between five filter tabs:
 * brand, type, price, place and grape. Each tab has a clickable header, an underline text view and
 * a list; a header click hides every underline and list and then shows the clicked tab's pair. The
 * filterParam string hides the header of the filter it names, and bindFilter fills the lists from
 * the given filter data. The activity handles the title-bar button and brand index item clicks, so
 * it must implement those listener types.
 */
package com.netease.jiu.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.BrandTabAdapter;
import com.netease.jiu.adapter.SearchBrandAdapter;
import com.netease.jiu.adapter.SearchRedFilterCountryAdapter;
import com.netease.jiu.adapter.SearchRedFilterGrapeAdapter;
import com.netease.jiu.adapter.SearchRedFilterPriceAdapter;
import com.netease.jiu.adapter.SearchRedFilterTypeAdapter;
import com.netease.jiu.data.SearchRedFilterCountry;
import com.netease.jiu.data.SearchRedFilterData;
import com.netease.jiu.data.SearchRedFilterGrape;
import com.netease.jiu.data.SearchRedFilterPrice;
import com.netease.jiu.data.SearchRedFilterType;
import com.netease.jiu.ui.SearchRedFilterActivity;
import com.netease.jiu.ui.RedFilterOption;

import java.util.List;

public class SearchRedFilterController implements View.OnClickListener {

    /**
     * Its prefix decides which header is hidden; it must not be null, since applyVisibility calls
     * startsWith on it.
     */
    private String filterParam;
    
    private SearchRedFilterActivity activity;
    
    private RelativeLayout brandLayout;
    private RelativeLayout typeLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout placeLayout;
    private RelativeLayout grapeLayout;
    
    /**
     * Underlines switch between VISIBLE and INVISIBLE, so they keep their space and the headers do
     * not shift.
     */
    private TextView brandLine;
    private TextView typeLine;
    private TextView priceLine;
    private TextView placeLine;
    private TextView grapeLine;
    
    /**
     * brandGroup is what the brand tab shows and hides, rather than brandList itself; brandIndex
     * item clicks go to the activity.
     */
    private FrameLayout brandGroup;
    private ListView brandIndex;
    
    private CustomListView brandList;
    private CustomListView typeList;
    private CustomListView priceList;
    private CustomListView placeList;
    private CustomListView grapeList;
    
    /**
     * Adapters are replaced with new instances on each bindFilter call that has data.
     */
    private SearchBrandAdapter brandAdapter;
    private SearchRedFilterTypeAdapter typeAdapter;
    private SearchRedFilterPriceAdapter priceAdapter;
    private SearchRedFilterGrapeAdapter grapeAdapter;
    private SearchRedFilterCountryAdapter placeAdapter;

    public SearchRedFilterController(SearchRedFilterActivity activity, String filterParam) {
        this.activity = activity;
        this.filterParam = filterParam;
        initViews();
    }

    private void initViews() {
        // setContentView must come before the lookups below, or every findViewById would return
        // null.
        activity.setContentView(R.layout.search_red_filter);
        activity.setTitleBarText(R.string.search_product_filter_title);
        activity.setRightButtonText(R.string.over);
        activity.setRightButtonListener(activity);
        
        brandLayout = (RelativeLayout) activity.findViewById(R.id.brand);
        typeLayout = (RelativeLayout) activity.findViewById(R.id.type);
        priceLayout = (RelativeLayout) activity.findViewById(R.id.price);
        placeLayout = (RelativeLayout) activity.findViewById(R.id.place);
        grapeLayout = (RelativeLayout) activity.findViewById(R.id.grape);
        
        brandLine = (TextView) activity.findViewById(R.id.brand_line);
        typeLine = (TextView) activity.findViewById(R.id.type_line);
        priceLine = (TextView) activity.findViewById(R.id.price_line);
        placeLine = (TextView) activity.findViewById(R.id.place_line);
        grapeLine = (TextView) activity.findViewById(R.id.grape_line);
        
        brandGroup = (FrameLayout) activity.findViewById(R.id.brand_group);
        brandIndex = (ListView) activity.findViewById(R.id.brand_index);
        brandList = (CustomListView) activity.findViewById(R.id.brand_list);
        typeList = (CustomListView) activity.findViewById(R.id.type_list);
        priceList = (CustomListView) activity.findViewById(R.id.price_list);
        placeList = (CustomListView) activity.findViewById(R.id.place_list);
        grapeList = (CustomListView) activity.findViewById(R.id.grape_list);
        
        
        // Both steps use the fields set above, so they run only after all lookups.
        bindListeners();
        applyVisibility();
    }
    
    private void bindListeners() {
        brandLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        grapeLayout.setOnClickListener(this);
        brandIndex.setOnItemClickListener(activity);
    }

    private void applyVisibility() {
        // Only the prefix is tested, so "brandId=7" hides the brand header. None of the five names
        // is a prefix of another, so at most one header is hidden.
        if (filterParam.startsWith("brandId")) {
            brandLayout.setVisibility(View.GONE);
        }
        if (filterParam.startsWith("winetypeId")) {
            typeLayout.setVisibility(View.GONE);
        }
        if (filterParam.startsWith("priceId")) {
            priceLayout.setVisibility(View.GONE);
        }
        if (filterParam.startsWith("countryId")) {
            placeLayout.setVisibility(View.GONE);
        }
        if (filterParam.startsWith("grapeId")) {
            grapeLayout.setVisibility(View.GONE);
        }
        // Picks the first tab shown: type when the brand header is hidden, brand otherwise. Type's
        // header is still visible in the first case, because only one prefix can match.
        if (brandLayout.getVisibility() == View.GONE) {
            typeLine.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.VISIBLE);
        } else {
            brandLine.setVisibility(View.VISIBLE);
            brandGroup.setVisibility(View.VISIBLE);
        }
    }

    private void hideLabels() {
        // INVISIBLE rather than GONE, matching the space-keeping underline rule above.
        brandLine.setVisibility(View.INVISIBLE);
        typeLine.setVisibility(View.INVISIBLE);
        priceLine.setVisibility(View.INVISIBLE);
        placeLine.setVisibility(View.INVISIBLE);
        grapeLine.setVisibility(View.INVISIBLE);
    }

    private void hideFilterLists() {
        // GONE takes each hidden list out of the layout, so the one shown next gets the room.
        brandGroup.setVisibility(View.GONE);
        typeList.setVisibility(View.GONE);
        priceList.setVisibility(View.GONE);
        placeList.setVisibility(View.GONE);
        grapeList.setVisibility(View.GONE);
    }
    
    
    /**
     * Returns the brand list itself, not its adapter; it is set once in initViews.
     */
    public CustomListView getBrandList() {
        return brandList;
    }

    /**
     * Each call builds a new brand adapter over data and a new tab adapter over tabs, applied
     * through applyAdapter and setAdapter.
     */
    private void bindBrands(List<Object> data, List<RedFilterOption> tabs) {
        brandAdapter = new SearchBrandAdapter(activity, data);
        brandList.applyAdapter(brandAdapter);
        
        BrandTabAdapter tabAdapter = new BrandTabAdapter(activity, tabs);
        brandIndex.setAdapter(tabAdapter);
    }
    private void bindTypes(List<SearchRedFilterType> data) {
        // The type and country adapters take the data first and the activity second, the reverse
        // of the other adapters.
        typeAdapter = new SearchRedFilterTypeAdapter(data, activity);
        typeList.applyAdapter(typeAdapter);
    }
    private void bindPrices(List<SearchRedFilterPrice> data) {
        priceAdapter = new SearchRedFilterPriceAdapter(activity, data);
        priceList.applyAdapter(priceAdapter);
    }

    private void bindGrapes(List<SearchRedFilterGrape> data) {
        grapeAdapter = new SearchRedFilterGrapeAdapter(activity, data);
        grapeList.applyAdapter(grapeAdapter);
    }
    
    private void bindCountries(List<SearchRedFilterCountry> data) {
        placeAdapter = new SearchRedFilterCountryAdapter(data, activity);
        placeList.applyAdapter(placeAdapter);
    }

    /**
     * Does nothing when filterData is null, so brands and tabs stay unbound too even if given.
     * Otherwise all five lists get new adapters, with prices taken from filterData.winePrize.
     */
    public void bindFilter(List<Object> orderBrands,
            List<RedFilterOption> orderTabs, SearchRedFilterData filterData) {
        if (filterData != null) {
            bindBrands(orderBrands, orderTabs);
            bindTypes(filterData.wineType);
            bindPrices(filterData.winePrize);
            bindCountries(filterData.winePlace);
            bindGrapes(filterData.wineGrape);
        }
    }

    @Override
    public void onClick(View v) {
        // Everything is cleared before the switch; an id outside the five cases leaves every
        // underline invisible and every list hidden.
        hideLabels();
        hideFilterLists();
        
        switch (v.getId()) {
        case R.id.brand:
            // The brand case shows brandGroup, since that is what hideFilterLists hid.
            brandLine.setVisibility(View.VISIBLE);
            brandGroup.setVisibility(View.VISIBLE);
            break;
        case R.id.type:
            typeLine.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.VISIBLE);
            break;
        case R.id.price:
            priceLine.setVisibility(View.VISIBLE);
            priceList.setVisibility(View.VISIBLE);
            break;
        case R.id.place:
            placeLine.setVisibility(View.VISIBLE);
            placeList.setVisibility(View.VISIBLE);
            break;
        case R.id.grape:
            grapeLine.setVisibility(View.VISIBLE);
            grapeList.setVisibility(View.VISIBLE);
            break;
        }
    }

}
