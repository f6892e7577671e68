/*
 * Shows the user's position and the dealers in AppState.dealers on an AMap 2D map, with a panel
 * giving the tapped dealer's name, distance, address and a phone row. The MapView is created in
 * onCreate and gets each lifecycle call forwarded, while the activity itself listens for the map's
 * load, camera, marker and info-window events. Marker titles are the link between a tapped marker
 * and its dealer, and any finished camera movement hides the panel again.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.netease.jiu.R;
import com.netease.jiu.data.DealerBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.Utils;

public class LocationActivity extends BaseTitleSwipActivity implements View.OnClickListener, InfoWindowAdapter,
		OnCameraChangeListener, OnInfoWindowClickListener, OnMapLoadedListener, OnMarkerClickListener, OnMarkerDragListener {
	LatLng location;
	Context context;
	private MapView mapView;
	private AMap map;
	private LinearLayout infoLayout;
	private TextView nameView;
	private TextView distanceView;
	private TextView addressView;
	private LinearLayout phoneLayout;

	private void initViews() {

		hideRightButton();
		setTitleResource(R.string.local_title);
		
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		nameView = (TextView) findViewById(R.id.name);
		distanceView = (TextView) findViewById(R.id.distance);
		addressView = (TextView) findViewById(R.id.address);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		
		// The null check keeps listeners and markers from being added twice if initViews runs
		// again.
		if (map == null) {
			map = mapView.getMap();
			setupMap();
		}
		
	}
	
	/**
	 * 设置地图
	 */
	private void setupMap() {
		map.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
		map.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
		map.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		map.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		map.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		map.setOnCameraChangeListener(this);// 监听可视区域改变
		addMarkers();
	}
	
	private void addMarkers() {
		// A coordinate of exactly 0.0 counts as unknown, so the current-position marker, and with
		// it the location used by onMapLoaded, appears only when both values are non-zero.
		if(AppState.longitude!=0.0&&AppState.latitude!=0.0){
			location = new LatLng(AppState.latitude, AppState.longitude);
			// The user's own marker uses the default pin at hue 210 and opens its info window
			// straight away.
			map.addMarker(
	                new MarkerOptions().position(location).title("当前位置")
	                        .icon(BitmapDescriptorFactory.defaultMarker(210.0F)))
	                .showInfoWindow();// 设置默认显示一个infowinfow
		}
		
		if(Utils.isListEmpty(AppState.dealers)){
			
		}else{
			for( DealerBean dealer : AppState.dealers){
				LatLng latlng=new LatLng(dealer.latitude, dealer.lontitude) ;
				MarkerOptions line = new MarkerOptions();                
				line.position(latlng);               
				// The title must be the dealer's name, because onMarkerClick finds the dealer by
				// comparing titles.
				line.title(dealer.name);   
				line.icon(BitmapDescriptorFactory.fromResource(R.drawable.mark));
				map.addMarker(line);
			}
		}
		
	}

	@Override
	public View getInfoContents(Marker arg0) {
		// Returning null from both adapter methods leaves the map's default info window in use.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		
		return null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {
		// Any finished pan or zoom hides the dealer panel.
		infoLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		switch (paramView.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.location);
		context=LocationActivity.this;
		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs its own onCreate with the saved state before initViews calls getMap;
		// onResume, onPause, onDestroy and onSaveInstanceState are forwarded below in the same
		// way.
		mapView.onCreate(arg0);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		
	}

	@Override
	public void onMapLoaded() {
		if(location==null){
			
		}else{
			// Bounds built from one point centre the camera on the user, and the second move then
			// sets zoom level 12 around that centre.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(location);
			LatLngBounds bounds = builder.build();
			
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			CameraUpdate update = CameraUpdateFactory.zoomTo(12);
			map.moveCamera(update);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		String name=marker.getTitle();
		DealerBean dealer=null;
		if(Utils.isListEmpty(AppState.dealers)){
			
		}else{
			// The loop does not stop at a match, so with duplicate names the last dealer wins. The
			// user's own marker matches no dealer unless one shares its title, and then the panel
			// stays as it was.
			for(DealerBean bean:AppState.dealers){
				if(name.equals(bean.name)){
					dealer=bean;
				}
			}
		}
		
		if(dealer==null){
			
		}else{
			 nameView.setText(dealer.name);
			 distanceView.setText(Utils.formatDistance(dealer.distance));
			 addressView.setText(dealer.address);
			 final String tel=dealer.tel;
			 // A new listener binds the tapped dealer's phone number to the phone row on each tap.
			 phoneLayout.setOnClickListener(new LocationCopyListener(this,tel));
			infoLayout.setVisibility(View.VISIBLE);
		}
		// Returning false keeps the map's default handling of the tap.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {

	}

	@Override
	public void onMarkerDragStart(Marker arg0) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle arg0) {
		super.onSaveInstanceState(arg0);
		mapView.onSaveInstanceState(arg0);
	}
}
