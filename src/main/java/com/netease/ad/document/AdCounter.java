/*
 * Counts ad shows and clicks in memory per ad and flight pair, stores them in shared preferences
 * and uploads them in batches. Each save writes the pending counts as a JSON array under a new
 * timestamp key in the preferences file ntesadstat, then clears memory. Each send merges every
 * stored batch by key and uploads the result through SendStatisticInfoRequester; on success only
 * the keys it read are removed. A single handler message drives the cycle of save, send and
 * reschedule. init starts the cycle, each recorded event keeps it scheduled, and destroy flushes.
 */
package com.netease.ad.document;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.netease.ad.AdManager;
import com.netease.ad.net.IAdResponseListener;
import com.netease.ad.net.SendStatisticInfoRequester;
import com.netease.ad.response.AdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance; every caller goes through getInstance().
 */
public class AdCounter implements IAdResponseListener {
	private static AdCounter instance = new AdCounter();

	public static AdCounter getInstance() {
		return instance;
	}

	public class  AdEvent{
		public int show;
		public int click;
		public String ad_id;
		public String flight_id;

		public AdEvent(){
			show = 0;
			click = 0;
		}

	}

	/**
	 * Keyed by ad id plus "_" plus flight id, so the same ad in two flights is counted separately.
	 */
	Hashtable<String, AdEvent> counter = new Hashtable<String, AdEvent>();
	SendStatisticInfoRequester requester = null;
	/**
	 * The preference keys included in the current upload, so that a successful upload removes
	 * those and no batches saved later.
	 */
	Set<String> sendingKeys = null;

	private final String PREFERENCES = "ntesadstat";

	private final static int MSG_SEND_DATA = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the singleton.
	 * After each save and send it calls checkSend, which keeps the cycle repeating.
	 */
	private Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch(msg.what){
			case MSG_SEND_DATA:
				saveData();
				sendData();
				checkSend();
				break;
			}
		}
	};

	public AdCounter(){

	}

	/**
	 * The message is queued only if none is pending, so many recorded events still produce one
	 * send every 300000 ms (5 × 60 × 1000).
	 */
	final void checkSend(){
		if(!handler.hasMessages(MSG_SEND_DATA))
			handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 5*60*1000);
	}

	/**
	 * Invalid JSON or a missing field stops parsing at that entry, and the entries read before it
	 * are still returned; an empty list means nothing could be read.
	 */
	private List<AdEvent> parseFromJson(String res){
		List<AdEvent> data = new ArrayList<AdEvent>();
		try {
			JSONArray array = new JSONArray(res);
			for(int i=0;i<array.length();i++){
				JSONObject obj = array.getJSONObject(i);
				String adid = obj.getString("id");
				String flight_id = obj.getString("fid");
				int show = obj.getInt("show");
				int click = obj.getInt("click");

				AdEvent ad = new AdEvent();
				ad.ad_id = adid;
				ad.flight_id = flight_id;
				ad.show = show;
				ad.click = click;
				data.add(ad);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Does nothing when no events are pending. Otherwise each call adds one more batch keyed by
	 * the current time in milliseconds, so batches pile up until an upload succeeds.
	 */
	final synchronized void saveData(){
		if(this.counter.size()==0)
			return;
		JSONArray array = new JSONArray();
		Set<String> keys = this.counter.keySet();
		Iterator<String> it = keys.iterator();
		try {
			while (it.hasNext()) {
				String key = it.next();

				AdEvent value = this.counter.get(key);

				JSONObject obj = new JSONObject();
				obj.put("id", value.ad_id);
				obj.put("fid", value.flight_id);
				obj.put("show", value.show);
				obj.put("click", value.click);
				array.put(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(array.length()!=0){
			String json = array.toString();
			SharedPreferences.Editor editor = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES,
					0).edit();
			editor.putString(System.currentTimeMillis()+"", json);
			editor.commit();
		}
		this.counter.clear();
	}

	/**
	 * Returns at once while an upload is in flight, which the non-null requester marks.
	 */
	final void sendData(){
		if(requester!=null)
			return;
		Map<String, ?> all = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES,
				0).getAll();
		sendingKeys = all.keySet();
		if(sendingKeys==null || sendingKeys.size()==0)
			return;
		HashMap<String, AdEvent> data = new HashMap<String, AdEvent>();
		// Batches are summed per ad and flight pair. For example, {a, f, show 2, click 1} and {a,
		// f, show 3, click 0} merge into one event with show 5 and click 1.
		for(String key : sendingKeys){
			Object json = all.get(key);
			if(json==null)
				continue;
			List<AdEvent> t = parseFromJson(json.toString());
			for(AdEvent i : t){
				AdEvent value = data.get(i.ad_id + "_"+i.flight_id);
				if(value == null){
					data.put(i.ad_id + "_" +i.flight_id,i);
					continue;
				}
				value.click += i.click;
				value.show += i.show;
			}
		}
		if(data.size()!=0){
			AdEvent[] ads = new AdEvent[data.size()];
			data.values().toArray(ads);
			// The requester stays set until OnAdRequestComplete, which blocks overlapping uploads.
			requester = new SendStatisticInfoRequester(ads);
			requester.StartRequest(this);
		}
	}

	/**
	 * 记录广告点击次数
	 *
	 * @param id
	 *            广告ID
	 */
	public synchronized void AddClickEvent(String id,String flightid, int count) {
		// The first event for a pair creates an entry with zero counts, and count is then added.
		// Each call makes sure a save and send is scheduled.
		AdEvent event = counter.get(id+"_"+flightid);
		if (event == null) {
			counter.put(id+"_"+flightid, (event = new AdEvent()));
			event.ad_id = id;
			event.flight_id = flightid;
		}
		event.click += count;
		checkSend();
	}


	/**
	 * 记录广告显示次数
	 *
	 * @param id
	 *            广告ID
	 */
	public synchronized void AddShowEvent(String id,String flightid, int count) {
		// Same as AddClickEvent, but the count is added to show.
		AdEvent event = counter.get(id+"_"+flightid);
		if (event == null) {
			counter.put(id+"_"+flightid, (event = new AdEvent()));
			event.ad_id = id;
			event.flight_id = flightid;
		}
		event.show += count;
		checkSend();
	}

	/**
	 * Only an iResult of 0 removes the uploaded batches; a failure or a null response leaves them
	 * for the next cycle. The requester is cleared in every case so the next send can start.
	 */
	@Override
	public void OnAdRequestComplete(AdResponse data) {
		if(data!=null && data.iResult==0){
			SharedPreferences.Editor editor = AdManager.getInstance().getContent().getSharedPreferences(PREFERENCES,
					0).edit();
			for(String key : sendingKeys){
				editor.remove(key);
			}
			editor.commit();
		}
		requester = null;
	}

	/**
	 * Cancels the pending message and any upload in flight, then saves the pending counts and
	 * starts a fresh upload. No further send is scheduled afterwards unless an event is recorded.
	 */
	public void destroy() {
		handler.removeMessages(MSG_SEND_DATA);
		if(requester!=null)
			requester.cancel(true);
		requester = null;
		saveData();
		sendData();
	}

	/**
	 * Schedules the first save and send after 50 ms, which also picks up batches left over from
	 * earlier runs.
	 */
	public void init(){
		handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 50);
	}
}
