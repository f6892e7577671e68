/*
 * Reports show and click counts for a batch of ad events. createData builds a JSON object with
 * sdk, the test flag, app ID, IMEI and one data entry per event, encrypts it with
 * SecretJson.getPostData, and uses the result as the body for the statistics URL. A JSON or
 * encoding failure returns null, so StartRequest sends nothing. parseResponse reads the UTF-8
 * reply and sets code 0 when its result field is 0; otherwise it attaches the error text.
 */
package com.netease.ad.net;

import com.netease.ad.AdManager;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.document.AdConfig;
import com.netease.ad.document.AdCounter;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.SendStatisticInfoReponse;
import com.netease.ad.tool.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告监测
 */
public class SendStatisticInfoRequester extends AbstractAdRequester {

    private final static String TAG = "SendStatisticInfoRequester";

    private String sendData = null;

    /**
     * May be null or empty, in which case an empty data array is sent.
     */
    AdCounter.AdEvent[] adEvent = null;

    public SendStatisticInfoRequester(AdCounter.AdEvent[] events) {
        super();
        this.adEvent = events;
    }

    @Override
    HttpRequestData createData() {
        JSONObject json = new JSONObject();
        try {
            json.put("sdk", "1.1");
            json.put("test", AdConfig.isTest());
            json.put("app", AdConfig.getAppID());
            json.put("imei", DeviceInfo.getIMEI());
            JSONArray jarray = new JSONArray();
            if (adEvent != null && adEvent.length > 0) {
                for (int i = 0; i < adEvent.length; i++) {
                    JSONObject j = new JSONObject();
                    j.put("id", adEvent[i].ad_id);
                    j.put("flight_id", adEvent[i].flight_id);
                    j.put("show", adEvent[i].show);
                    j.put("click", adEvent[i].click);
                    jarray.put(j);
                }
            }
            json.put("data", jarray);
            String strJson = json.toString();

            // Prints the plain JSON before encryption, only when logging is on.
            if (AdManager.LOG_ENABLE) {
                System.out.println(TAG + ":" + strJson);
            }

            // getPostData may return null, which falls through to the null return at the end.
            sendData = SecretJson.getPostData(strJson);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (sendData != null) {
            HttpRequestData data = new HttpRequestData();
            try {
                // The body bytes are the UTF-8 form of the data=...&stamp=... string.
                data.setData(sendData.getBytes("utf-8"));
                data.setUrl(URL_STATIC_INFO);
                return data;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }


        }
        return null;
    }

    @Override
    AdResponse parseResponse(InputStream inputstream) {
        AdResponse response = new SendStatisticInfoReponse();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tempInt = -1;
        try {
            while ((tempInt = inputstream.read()) != -1) {
                Byte tempByte = (byte) tempInt;
                out.write(tempByte);
            }
        } catch (IOException e) {
            e.printStackTrace();

            // A read failure returns code -1 with the exception attached.
            response.iResult = -1;
            response.setException(e);
            return response;
        }
        byte[] data = out.toByteArray();
        try {
            String responseStr = new String(data, "utf-8");
            JSONObject json = new JSONObject(responseStr);
            if (json != null) {
                // A reply that is not JSON, or has no result field, throws JSONException and ends
                // at the null return below.
                int result = json.getInt("result");
                if (result == 0) {
                    response.iResult = 0;
                } else {
                    // A non-zero result leaves iResult unchanged and carries the server's error
                    // text; a missing error field throws and also gives null.
                    response.setException(new RuntimeException(json
                            .getString("error")));
                }
            }
            return response;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();

        } catch (JSONException e1) {
            e1.printStackTrace();

        }
        // With a listener set, a null here reaches OnAdRequestComplete as null.
        return null;
    }
}
