/*
 * Walks the brand search and brand detail screens against the app server. Letters and brands share
 * one list, and an index jumps to a letter. A brand opens its product list, then a brand's dealer
 * provinces lead to the dealer list.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrandsJobTest extends AppTestBase {

	@Test
	public void brandsByLetterThenBrandDealersByProvince() throws Exception {
		final SearchBrandActivity brands = Robolectric.buildActivity(SearchBrandActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return brands.brandItems != null;
			}
		});
		// brandItems mixes letter headings as strings with BrandBean rows, each heading placed
		// before its brands.
		assertEquals("F", brands.brandItems.get(0));
		assertEquals("汾酒", ((BrandBean) brands.brandItems.get(1)).name);
		assertEquals(Arrays.asList("F", "茅台", "W"), Arrays.asList(brands.indexEntries.get(0).letter,
				((BrandBean) brands.brandItems.get(3)).name, brands.indexEntries.get(2).letter));
		assertEquals("F\n汾酒\nM\n茅台\nW\n五粮液\n", SearchJobTest.shownRows(brands.brandListView));
		ListView index = (ListView) brands.findViewById(R.id.search_brand_index);
		// Index position 2 is the letter W.
		index.performItemClick(null, 2, 2);
		// List position 5 holds W although W is brandItems index 4: list positions run one ahead
		// of brandItems.
		assertEquals(5, brands.brandListView.getSelectedItemPosition());
		assertEquals("W", brands.brandListView.getItemAtPosition(5));
		// By that offset position 2 is 汾酒, and its brandId reaches the product list as the text
		// "3".
		brands.brandListView.performItemClick(null, 2, 2);
		Intent products = shadowOf(brands).getNextStartedActivity();
		assertEquals(SearchProductListActivity.class.getName(), products.getComponent().getClassName());
		assertEquals("3", products.getStringExtra("brandId"));

		// Here brandId is passed as an int, not as text.
		final BrandDetailActivity detail = Robolectric.buildActivity(BrandDetailActivity.class,
				new Intent().putExtra("brandId", 1)).setup().get();
		final ViewGroup provinces = (ViewGroup) detail.findViewById(R.id.dealers_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return provinces.getChildCount() > 0;
			}
		});
		assertEquals(2, provinces.getChildCount());
		provinces.getChildAt(0).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("浙江", next.getStringExtra("province"));
		final DealersActivity dealers = Robolectric.buildActivity(DealersActivity.class, next).setup().get();
		final ListView list = (ListView) dealers.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for at least one row beyond the list's headers, that is, the first dealer.
				return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
			}
		});
		assertEquals("杭州名酒行", dealerName(list, 0));
		assertEquals("宁波酒窖", dealerName(list, 1));
	}

	static String dealerName(ListView list, int row) {
		// Row indexes skip the header views, so row 0 is the first dealer; getView with no view to
		// reuse builds a fresh row.
		int position = list.getHeaderViewsCount() + row;
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(R.id.name)).getText().toString();
	}
}
