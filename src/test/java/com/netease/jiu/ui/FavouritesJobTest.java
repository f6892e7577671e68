/*
 * Signs in a new user and checks the empty-favourites toast. It then posts request 9 with "add"
 * for products 3 and 6 and reopens the list, which must hold two entries. Each row is tapped, and
 * the resulting intent is sent through a Parcel to ProductOrEventDetailActivity. The intent that
 * activity starts must open the right product page, whose loaded name and fields are checked.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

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
		// With nothing saved yet, opening the list must raise the R.string.my_fav_no toast.
		assertEquals(host.getString(R.string.my_fav_no), ShadowToast.getTextOfLatestToast());

		for (String product : new String[] { "3", "6" }) {
			HttpUtils.postObject(AbstractFeed.class, host, new HashMap<String, String>(), 9, "add",
					UserPrefs.getUserid(host), product);
		}
		final MyFavActivity fav = open();
		// Row order matters: row 0 must open a ProductDetailAActivity and row 1 a
		// ProductDetailRedActivity.
		assertEquals(2, fav.favProducts.size());
		assertEquals("五粮液 52度 500ml", fav.favProducts.get(0).name);

		Intent detail = detail(fav, 0);
		assertEquals(ProductDetailAActivity.class.getName(), detail.getComponent().getClassName());
		final ProductDetailAActivity product = Robolectric.buildActivity(ProductDetailAActivity.class, detail)
				.setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return product.productFeed != null;
			}
		});
		assertEquals("五粮液 52度 500ml", product.productFeed.data.get(0).name);

		detail = detail(fav, 1);
		assertEquals(ProductDetailRedActivity.class.getName(), detail.getComponent().getClassName());
		final ProductDetailRedActivity red = Robolectric.buildActivity(ProductDetailRedActivity.class, detail)
				.setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "奔富 Bin 389".equals(((TextView) red.findViewById(R.id.product_name)).getText().toString());
			}
		});
		assertEquals("西拉", ((TextView) red.findViewById(R.id.product_kind)).getText().toString());
		assertEquals("澳大利亚", ((TextView) red.findViewById(R.id.product_country)).getText().toString());
	}

	/** Taps the favourite's row; ProductOrEventDetailActivity hands it to the product page it opens. */
	private static Intent detail(MyFavActivity fav, int row) {
		ListView list = (ListView) fav.findViewById(R.id.list);
		// Header rows come before the data rows in ListView positions, so the data row index is
		// offset by their count.
		int position = list.getHeaderViewsCount() + row;
		// A real row view is built for the click so that item-click listeners receive a view, as
		// they would on a device.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// the product, pictures and all, crosses to the opener in a parcel, as between processes
		Parcel parcel = Parcel.obtain();
		shadowOf(fav).getNextStartedActivity().writeToParcel(parcel, 0);
		// Rewinding to position 0 makes createFromParcel read the intent from its start.
		parcel.setDataPosition(0);
		Intent next = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// Only create() is driven, so the product page must already be started by the end of
		// creation.
		ProductOrEventDetailActivity opener = Robolectric.buildActivity(ProductOrEventDetailActivity.class, next)
				.create().get();
		return shadowOf(opener).getNextStartedActivity();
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
