/*
 * Holds process-wide mutable state as public static fields that any class can read and overwrite.
 * This covers the list of open activities, the current product, share and identification beans,
 * search and selection lists, location values and a few counters. Nothing here is synchronized or
 * reset, so every reader sees whatever the last writer stored. Fields start as empty lists, empty
 * strings, zero, false or null.
 */
package com.netease.jiu.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.netease.ad.AdInfo;
import com.netease.jiu.data.DealerBean;
import com.netease.jiu.data.IdenData;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.SaleBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.UserIdentifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppState {
	/**
	 * CommonUtils.finishRecentActivities treats the last n entries of this list as the ones to
	 * finish, walking from the end toward the front.
	 */
	public static List<Activity> activityStack = new ArrayList<Activity>();
	public static List<Activity> finishedActivities = new ArrayList<Activity>();
	public static String userAgentBase = "NetEaseJiuApp/Android";
	public static ProductBean product = new ProductBean();
	public static ShareBean shareInfo = new ShareBean();
	public static IdenData identityData = new IdenData();
	//用户鉴定结果的实体
	public static UserIdentifyBean userIdentity = new UserIdentifyBean();
	public static boolean isInitialized = false;

	public static List<String> keywords = new ArrayList<String>();
	public static List<String> selectedItems = new ArrayList<String>();
	
	public static List<SaleBean> saleList = new ArrayList<SaleBean>();
	public static int pageIndex=0;
	public static List<HashMap<String, Integer>> countMaps = new ArrayList<HashMap<String, Integer>>();
	public static List<String> stringList =new ArrayList<String>();
	public static String location="";
	public static String province="";
	public static double latitude=0;
	public static double longitude=0;
	public static String address="";
	public static List<DealerBean> dealers=new ArrayList<DealerBean>();
	
	public static List<String> imagePaths=new ArrayList<String>();
	
	public static AdInfo adInfo=null;
	
	
	public static Bitmap placeholderBitmap = null;
	
	public static int sortType = 0;
	
	public static String replyPrefix ="";
	
	public static int pendingRequests=0;

}
