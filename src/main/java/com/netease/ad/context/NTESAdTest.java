/*
 * A test activity for the ad SDK. It starts AdManager and builds one ad controller with a fixed
 * category and location, and that controller fetches an ad whenever it reports an update. It then
 * shows a form whose create button rebuilds a second controller from the province, platform,
 * category and location typed in. Its ask button fetches an ad from that rebuilt controller.
 * onDestroy releases the rebuilt controller and then the manager.
 */
package com.netease.ad.context;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.ad.AdController;
import com.netease.ad.AdManager;
import com.netease.ad.Js4Ad;
import com.netease.ad.SpotAdController;
import com.netease.ad.document.AdConfig;
import com.netease.ad.tool.AppLog.LogListener;
import com.netease.jiu.R;

import java.util.HashMap;
import java.util.Map;

public class NTESAdTest extends Activity implements LogListener {

	static LinearLayout layout = null;
	/**
	 * The controller that the create button builds, replaced on each click and released in
	 * onDestroy; the ask button relies on it being non-null.
	 */
	AdController ad;
	static Activity instance;

	private void test(){
        setContentView(R.layout.ad);
        ImageView im = (ImageView)findViewById(R.id.launch_logo);
        final EditText etCity = (EditText)findViewById(R.id.etCity);
        final EditText etCategory = (EditText)findViewById(R.id.etCategory);
        // The defaults are FOCUS2 and 1 so that the automatic click at the end of test() builds a
        // controller with the same config as the one in onCreate.
        etCategory.setText("FOCUS2");
        final EditText etCnt = (EditText)findViewById(R.id.etcnt);
        etCnt.setText("1");
        final TextView status = (TextView)findViewById(R.id.status);
        final WebView web = (WebView)findViewById(R.id.web);
        // JavaScript must be on for pages in this WebView to call the Js4Ad object, which is
        // exposed to them under the name JSAD.
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(new Js4Ad(), "JSAD");
        final RadioButton android = (RadioButton)findViewById(R.id.android);

		final Button creat = (Button) findViewById(R.id.create);
        creat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Province and platform are static fields of AdConfig, so setting them here
				// affects every controller built afterwards, not just this one.
				AdConfig.curProvince =etCity.getText().toString();
		        AdConfig.platform = android.isChecked()?"android":"ios";
				Map<String,String> config = new HashMap<String,String>();
				config.put("category", etCategory.getText().toString());
				// The value of the count field is sent under the key location.
				config.put("location", etCnt.getText().toString());
				// The previous controller is destroyed before it is replaced, so at most one
				// controller built by this button stays active.
				if(ad!=null) ad.destroy();
				ad = AdManager.getInstance().creatAdController(config);
			}
		});

        final Button ask = (Button) findViewById(R.id.ask);
        ask.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.getAd();
			}
		});

        // performClick runs the create listener at once, so ad is already set when the ask button
        // can first be pressed.
        creat.performClick();
	}
	private void test1(){
		setContentView(R.layout.about);
		ImageView im = (ImageView)findViewById(R.id.launch_logo);
		ImageView im1 = (ImageView) findViewById(R.id.year11);
		ImageView im2 = (ImageView) findViewById(R.id.releaseimage);
		Map<String,String> config = new HashMap<String,String>();
		config.put("category", "00051CA1");
		config.put("location", "page1");
		SpotAdController.getInstance().init(config);
        SpotAdController.getInstance().getAd();
        config.put("category", "008708J4");
		config.put("location", "worllink");
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AdManager must be initialised before any creatAdController call, including the one below
		// and those made by the create button.
		AdManager.getInstance().init(this,"YOUR_APP_ID");
		final Map<String, String> config = new HashMap<String, String>();
		config.put("category", "FOCUS2");
		config.put("location", "1");

		final AdController controller = AdManager.getInstance().creatAdController(config);
		// The update callback calls getAd on the same controller, so every update triggers another
		// fetch. This controller is held only in a local variable.
		controller.setAdUpdateListener(new AdController.AdUpdateListner() {
			@Override
			public void onAdUpdate(AdController con) {
				System.out.println("get adInfo");
				controller.getAd();
			}
		});
		// test() replaces the content view and builds its own controller, held in the field ad.
		test();
    }
    /**
     * Log messages delivered to this listener are discarded.
     */
    @Override
    public void getLog(String message){

    }
    @Override
	protected void onDestroy() {
		// The field controller is released before AdManager, mirroring the order in which they
		// were created.
		super.onDestroy();
		if(ad!=null)
			ad.destroy();
		AdManager.getInstance().destroy();
	}

}
