package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WineFinderJobTest extends AppTestBase {

	@Test
	public void typeThenGrapeNarrowRedProducts() throws Exception {
		final RedDrunkery finder = Robolectric.buildActivity(RedDrunkery.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tile(finder.getWindow().getDecorView(), "红葡萄酒") != null;
			}
		});
		tile(finder.getWindow().getDecorView(), "红葡萄酒").performClick();
		Intent next = shadowOf(finder).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("winetypeId"));
		final SearchRedProductActivity products = Robolectric.buildActivity(SearchRedProductActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return products.products.size() > 0;
			}
		});
		assertEquals(2, products.products.size());

		products.findViewById(R.id.right_btn).performClick();
		Intent filterIntent = shadowOf(products).getNextStartedActivityForResult().intent;
		final SearchRedFilterActivity filter = Robolectric.buildActivity(SearchRedFilterActivity.class, filterIntent).setup().get();
		final ListView grapes = (ListView) filter.findViewById(R.id.grape_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grapes.getAdapter() != null;
			}
		});
		assertEquals("B\n奔富\nL\n拉菲\n", SearchJobTest.shownRows((ListView) filter.findViewById(R.id.brand_list)));
		assertEquals("", SearchJobTest.shownRows(grapes));
		SearchJobTest.tap(filter.findViewById(R.id.grape));
		assertFalse(filter.findViewById(R.id.brand_list).isShown());
		int row = grapes.getHeaderViewsCount() + 1;
		SearchJobTest.tap(grapes.getChildAt(row).findViewById(R.id.price_item));
		Intent result = shadowOf(filter).getResultIntent();
		assertEquals("&grapeId=2", result.getStringExtra("result"));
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
		assertEquals("L", brands.brandItems.get(2));
		ListView all = (ListView) brands.findViewById(R.id.search_brand_all);
		assertEquals("B\n奔富\nL\n拉菲\n", SearchJobTest.shownRows(all));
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

	/** The finder's tile whose item (its tag) is named name. */
	static View tile(View view, String name) {
		Object tag = view.getTag();
		try {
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
