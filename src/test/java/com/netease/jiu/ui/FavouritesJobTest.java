package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FavouritesJobTest extends AppTestBase {

	@Test
	public void favouriteProductsAreListedAndOpened() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		signInNew(host, "32201");
		open();
		assertEquals(host.getString(R.string.my_fav_no), ShadowToast.getTextOfLatestToast());

		HttpUtils.postObject(AbstractFeed.class, host, new HashMap<String, String>(), 9, "add",
				UserPrefs.getUserid(host), "3");
		final MyFavActivity fav = open();
		assertEquals(1, fav.favProducts.size());
		assertEquals("五粮液 52度 500ml", fav.favProducts.get(0).name);

		ListView list = (ListView) fav.findViewById(R.id.list);
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		Intent next = shadowOf(fav).getNextStartedActivity();
		ProductOrEventDetailActivity opener = Robolectric.buildActivity(ProductOrEventDetailActivity.class, next)
				.create().get();
		Intent detail = shadowOf(opener).getNextStartedActivity();
		assertEquals(ProductDetailAActivity.class.getName(), detail.getComponent().getClassName());
		final ProductDetailAActivity product = Robolectric.buildActivity(ProductDetailAActivity.class, detail)
				.setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return product.productFeed != null;
			}
		});
		assertEquals("五粮液 52度 500ml", product.productFeed.data.get(0).name);
	}

	private static MyFavActivity open() throws Exception {
		final MyFavActivity fav = Robolectric.buildActivity(MyFavActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fav.favProducts != null;
			}
		});
		return fav;
	}
}
