/*
 * Runs one HTTP exchange with the ad server on an AsyncTask. StartRequest stores the listener,
 * asks the subclass for request data through createData, and executes only when that data is
 * non-null. doInBackground creates a fresh HttpEngine for each run, copies the request cookie onto
 * it, and passes the response stream to the subclass's parseResponse. Timeout, network and server
 * exceptions become an AdResponse that wraps the exception. onPostExecute then hands the result to
 * the listener, unless onCancelled has already cleared it.
 */
package com.netease.ad.net;

import android.os.AsyncTask;

import com.netease.ad.comm.net.HttpEngine;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.comm.net.NetworkErrorException;
import com.netease.ad.comm.net.NetworkTimeoutException;
import com.netease.ad.comm.net.ServerErrorException;
import com.netease.ad.response.AdResponse;

import java.io.InputStream;

/**
 * 封装请求数据的基类（AsyncTask实现）
 * 子类可继承实现不同响应的解析
 */
public abstract class AbstractAdRequester extends AsyncTask<HttpRequestData,Integer,AdResponse>{

	/** API 地址*/
	public static final String URL_GET_AD = System.getProperty("jiu.adserver", "http://g1.163.com/") + "madr";
	/**
	 * All four endpoints take their base from the jiu.adserver system property, so setting it
	 * redirects every one of them, including the city lookup, whose default host differs from the
	 * others.
	 */
	public static final String URL_GET_ADS = System.getProperty("jiu.adserver", "http://g1.163.com/") + "madrs";
	public static final String URL_STATIC_INFO = System.getProperty("jiu.adserver", "http://g1.163.com/") + "madfeedback";
	public static final String URL_GET_CITY = System.getProperty("jiu.adserver", "http://ip.ws.126.net/") + "ipquery";
	
	IAdResponseListener listener = null; 
	
	/** HttpEngine**/
	protected HttpEngine httpEngine = null;
	
	
	
	
	/**
	 * 开始请求网络数据
	 * @param callback
	 */
	public void StartRequest(IAdResponseListener callback)
	{
		listener = callback;
		HttpRequestData Data[] = {createData()};
		// When createData returns null, the task never executes and the listener is never called.
		if (Data[0] != null) {
			execute(Data);
		}
	}
	

	@Override
	protected AdResponse doInBackground(HttpRequestData... data) {
		// Kept in a field rather than a local so that parseResponse implementations can read state
		// from it afterwards, such as httpCode.
		httpEngine = HttpEngine.create();
		httpEngine.setCookie(data[0].getCookie());
		
		AdResponse response = null;
		try {
			InputStream inputstream = null;
			inputstream = httpEngine.executeHttpRequest(data[0]);
			response = parseResponse(inputstream);
		} catch(NetworkTimeoutException e) {
			response = new AdResponse(e);
		} catch(NetworkErrorException e) {
			response = new AdResponse(e);
		} catch(ServerErrorException e) {
			response = new AdResponse(e);
		}
		return response;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		listener = null;
	}

	@Override
	protected void onPostExecute(AdResponse result) {
		super.onPostExecute(result);
		
		if (listener != null) {
			listener.OnAdRequestComplete(result);
		}
	}


	/**
	 * 建立HttpRequestData，以供子类重写
	 * @return 请求数据
	 */
	abstract HttpRequestData createData();


	/**
	 * 处理HTTP回包内容，以供子类重写实现
	 * @param inputstream 回包
	 * @return response
	 */
	abstract AdResponse parseResponse(InputStream inputstream) ;

}
