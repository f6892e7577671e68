/*
 * Checks that a device location reaches AppState and then the dealer map. The location manager is
 * seeded with a fix, HomeActivity copies it into AppState, and product detail's local row opens
 * LocationActivity once the dealers are in AppState. The map must then show the markers and, for a
 * tapped dealer, an info panel with its address.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DealersMapJobTest extends AppTestBase {

	@Test
	public void dealersNearTheLocationAreMarkedOnTheMap() throws Exception {
		// Both location permissions are granted before any screen starts, so the location read in
		// HomeActivity is allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(29.9);
		here.setLongitude(121.5);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The network provider is enabled and its last known fix is set to 29.9, 121.5; building
		// HomeActivity must copy that latitude into AppState.latitude, within 0.001.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(29.9, AppState.latitude, 0.001);

		final ProductDetailAActivity detail = Robolectric.buildActivity(ProductDetailAActivity.class,
				new Intent().putExtra("productId", 1)).setup().get();
		// The detail loads asynchronously, so local_layout is clicked only once productFeed is
		// set.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.productFeed != null;
			}
		});
		detail.findViewById(R.id.local_layout).performClick();
		// The map screen starts only after the dealers arrive, so the test waits for a started
		// intent instead of reading one at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(detail).peekNextStartedActivity() != null;
			}
		});
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("宁波酒窖", AppState.dealers.get(0).name);

		LocationActivity location = Robolectric.buildActivity(LocationActivity.class, map).setup().get();
		AMap amap = ((MapView) location.findViewById(R.id.map)).getMap();
		// Centering on 35, 115 at the minimum zoom keeps all markers in view, and
		// getMapScreenMarkers returns only the markers on screen.
		amap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35, 115), amap.getMinZoomLevel()));
		List<Marker> markers = amap.getMapScreenMarkers();
		List<String> titles = new ArrayList<String>();
		for (Marker marker : markers) {
			titles.add(marker.getTitle());
		}
		// Four markers: the current-location marker plus the dealers, including the one named in
		// the next check.
		assertEquals(4, titles.size());
		assertEquals(true, titles.contains("当前位置") && titles.contains("北京酒业专卖"));
		for (Marker marker : markers) {
			// onMarkerClick is called directly for the matching marker, which must make
			// info_layout visible with that dealer's address.
			if ("宁波酒窖".equals(marker.getTitle())) {
				location.onMarkerClick(marker);
			}
		}
		assertEquals(View.VISIBLE, location.findViewById(R.id.info_layout).getVisibility());
		assertEquals("宁波市海曙区中山路5号", ((TextView) location.findViewById(R.id.address)).getText().toString());
	}
}
