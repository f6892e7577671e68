/*
 * Job tests for the wine finders and the product lists they open. The red and white finders are
 * searched by tile name, and the red product list is narrowed by the result that
 * SearchRedFilterActivity returns. The red brand index is used to jump and open a brand. The
 * general product list is checked for paging, refresh, price sorting and brand and proof filters,
 * using nine extra product rows that are removed afterwards. size, loadMore and tile are shared
 * helpers.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WineFinderJobTest extends AppTestBase {

	@Test
	public void typeThenGrapeNarrowRedProducts() throws Exception {
		final RedDrunkery finder = Robolectric.buildActivity(RedDrunkery.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Tiles are found by the name field on their tag, so the wait lasts until the
				// finder has built the tile for that type.
				return tile(finder.getWindow().getDecorView(), "红葡萄酒") != null;
			}
		});
		tile(finder.getWindow().getDecorView(), "红葡萄酒").performClick();
		Intent next = shadowOf(finder).getNextStartedActivity();
		// The tapped type reaches the product list as the string extra winetypeId.
		assertEquals("1", next.getStringExtra("winetypeId"));
		final SearchRedProductActivity products = Robolectric.buildActivity(SearchRedProductActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return products.products.size() > 0;
			}
		});
		assertEquals(2, products.products.size());
		// a row rebound to the second product takes no late photo of the first
		View productRow = products.adapter.getView(0, null, null);
		ProductItemViewHolder holder = (ProductItemViewHolder) productRow.getTag();
		ProductImageCallback earlier = new ProductImageCallback(products.adapter, holder);
		// The same view is rebound to product 1, so the earlier callback's image must not replace
		// the new photo.
		products.adapter.getView(1, productRow, null);
		Drawable shown = holder.photo.getDrawable();
		earlier.imageLoaded(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), "");
		assertSame(shown, holder.photo.getDrawable());

		products.findViewById(R.id.right_btn).performClick();
		// The filter is opened for a result, and its request intent is kept so that the result can
		// be delivered back against it.
		Intent filterIntent = shadowOf(products).getNextStartedActivityForResult().intent;
		final SearchRedFilterActivity filter = Robolectric.buildActivity(SearchRedFilterActivity.class, filterIntent).setup().get();
		final ListView grapes = (ListView) filter.findViewById(R.id.grape_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grapes.getAdapter() != null;
			}
		});
		ListView brandRows = (ListView) filter.findViewById(R.id.brand_list);
		assertEquals("B\n奔富\nL\n拉菲\n", SearchJobTest.shownRows(brandRows));
		// The grape list shows no rows while the brand tab is active.
		assertEquals("", SearchJobTest.shownRows(grapes));
		((ListView) filter.findViewById(R.id.brand_index)).performItemClick(null, 1, 1);
		// Index row 1 selects the heading L, and the brand list jumps to it.
		assertEquals("L", brandRows.getItemAtPosition(brandRows.getSelectedItemPosition()));
		SearchJobTest.tap(filter.findViewById(R.id.grape));
		// Tapping the grape tab hides the brand list.
		assertFalse(brandRows.isShown());
		// Header rows precede the data rows among the list's children, so +1 picks the second
		// grape row.
		int row = grapes.getHeaderViewsCount() + 1;
		SearchJobTest.tap(grapes.getChildAt(row).findViewById(R.id.price_item));
		Intent result = shadowOf(filter).getResultIntent();
		// The filter returns its choice as a query fragment, here grapeId 2.
		assertEquals("&grapeId=2", result.getStringExtra("result"));
		// Delivering the result with RESULT_OK must reload the list down to a single product.
		shadowOf(products).receiveResult(filterIntent, Activity.RESULT_OK, result);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return products.products.size() == 1;
			}
		});
		assertEquals("奔富 Bin 389", products.products.get(0).name);
	}

	@Test
	public void whiteFlavorNarrowsProducts() throws Exception {
		final WhiteDrunkery finder = Robolectric.buildActivity(WhiteDrunkery.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tile(finder.getWindow().getDecorView(), "清香型") != null;
			}
		});
		tile(finder.getWindow().getDecorView(), "清香型").performClick();
		Intent next = shadowOf(finder).getNextStartedActivity();
		assertNotNull(next);
		final SearchProductListActivity list = Robolectric.buildActivity(SearchProductListActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.products.size() > 0;
			}
		});
		assertEquals("汾酒 青花瓷 42度\n", SearchJobTest.shownRows(list.productList));
	}

	@Test
	public void redBrandGivesItsProducts() throws Exception {
		final SearchRedBrandActivity brands = Robolectric.buildActivity(SearchRedBrandActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return brands.brandItems != null && brands.brandItems.size() > 0;
			}
		});
		// brandItems mixes letter headings and brands, so index 2 holds the second heading.
		assertEquals("L", brands.brandItems.get(2));
		ListView all = (ListView) brands.findViewById(R.id.search_brand_all);
		assertEquals("B\n奔富\nL\n拉菲\n", SearchJobTest.shownRows(all));
		((ListView) brands.findViewById(R.id.search_brand_index)).performItemClick(null, 1, 1);
		// Tapping index row 1 must move the brand list's selection to L.
		assertEquals("L", all.getItemAtPosition(all.getSelectedItemPosition()));
		SearchJobTest.tap(all.getChildAt(4));
		final SearchRedProductActivity products = Robolectric.buildActivity(SearchRedProductActivity.class,
				shadowOf(brands).getNextStartedActivity()).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return products.products.size() > 0;
			}
		});
		assertEquals(2, products.products.size());
		assertEquals("拉菲珍藏干白", products.products.get(1).name);
	}

	@Test
	public void productListSortsPagesAndFilters() throws Exception {
		// Nine copies of products row 3, with ids 100 to 108, are added so the search for the
		// keyword returns 13 results: 12 on the first page and 1 more after load more.
		List<Map<String, Object>> rows = SaleJobTest.table("products"), added = new ArrayList<Map<String, Object>>();
		for (long id = 100; id < 109; id++) {
			Map<String, Object> row = new HashMap<String, Object>(rows.get(3));
			row.put("productId", id);
			added.add(row);
		}
		// The shared table is changed under the store's monitor, the same lock that the cleanup
		// takes.
		synchronized (SaleJobTest.store()) {
			rows.addAll(added);
		}
		try {
			final SearchProductListActivity list = Robolectric.buildActivity(SearchProductListActivity.class,
					new Intent().putExtra("q", "度")).setup().get();
			waitFor(size(list, 12));
			loadMore(list);
			waitFor(size(list, 13));
			// After settle, a pull refresh must drop the list back to the first page of 12.
			SquareJobTest.settle();
			list.productList.startRefresh();
			waitFor(size(list, 12));
			loadMore(list);
			waitFor(size(list, 13));
			View price = list.findViewById(R.id.search_product_list_price_container);
			// The first price tap reorders the list and resets it to one page, and the second tap
			// below reverses the order.
			SearchJobTest.tap(price);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return list.products.size() == 12 && "茅台王子酒 53度".equals(list.products.get(0).name);
				}
			});
			loadMore(list);
			waitFor(size(list, 13));
			SearchJobTest.tap(price);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return list.products.size() == 12 && "飞天茅台 53度 500ml".equals(list.products.get(0).name);
				}
			});

			list.findViewById(R.id.right_btn).performClick();
			// The right button turns productList into a filter list whose row 1 holds F.
			assertEquals("F", list.productList.getItemAtPosition(1));
			list.productList.performItemClick(null, 1, 1);
			// Tapping that row switches viewMode to "filter".
			assertEquals("filter", list.viewMode);
			list.brandIndexList.performItemClick(null, 2, 2);
			assertEquals("W", list.productList.getItemAtPosition(list.productList.getSelectedItemPosition()));
			list.findViewById(R.id.search_product_list_proof_container).performClick();
			list.productList.performItemClick(null, 1, 1);
			// The brand choice followed by the proof choice narrows the list to three products,
			// back in list mode.
			waitFor(size(list, 3));
			assertEquals(Arrays.asList("飞天茅台 53度 500ml", "五粮液 52度 500ml", "茅台王子酒 53度"), Arrays.asList(
					list.products.get(0).name, list.products.get(1).name, list.products.get(2).name));
		} finally {
			// Removal happens in finally so the added rows cannot leak into other tests when an
			// assertion fails.
			synchronized (SaleJobTest.store()) {
				rows.removeAll(added);
			}
		}
	}

	static Callable<Boolean> size(final SearchProductListActivity list, final int size) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Both the count and list mode must match, so the wait cannot pass while the
				// filter list is showing.
				return list.products.size() == size && list.viewMode.equals("list");
			}
		};
	}

	/** Taps the list's "more" footer. */
	static void loadMore(SearchProductListActivity list) {
		ListView rows = list.productList;
		// The adapter's last position is the footer, so a fresh view is built for it and clicked
		// directly.
		rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
	}

	/** The finder's tile whose item (its tag) is named name. */
	static View tile(View view, String name) {
		Object tag = view.getTag();
		try {
			// Reflection reads a public name field from whatever tag the view carries, and tags
			// without that field throw and are skipped.
			if (tag != null && name.equals(tag.getClass().getField("name").get(tag))) {
				return view;
			}
		} catch (Exception e) {
			// not an item tile
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tile(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
