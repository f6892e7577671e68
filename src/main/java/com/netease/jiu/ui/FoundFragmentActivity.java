package com.netease.jiu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.netease.jiu.R;
import com.netease.jiu.found.FoundHomeFragment;

/**
 * Hosts a single FoundHomeFragment inside R.id.content.
 */
public class FoundFragmentActivity extends BaseFragmentActivity {
    private FragmentManager fragmentManager;

    private FragmentTransaction transaction;
    private Handler handler = new FoundFragmentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are made anew below with this activity's handler, so none is restored from
        // saved state: they have no empty constructor for the system to recreate them with.
        super.onCreate(null);
        setContentView(R.layout.brand_fragment);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The fragment is handed this activity's handler so it can post messages back here.
        FoundHomeFragment homeFragment = new FoundHomeFragment(this,handler);
        transaction.replace(R.id.content, homeFragment);
        transaction.commit();
    }
    
    /**
     * Always returns false, so this activity never passes key events to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	  return false;
    }
    

    /** A square fragment started loading its first page (message 11). */
    final void showHomeFragment() {
        showLoading();
    }

    /** The square fragment's first page arrived (message 12). */
    final void showFoundFragment() {
        dismissLoading();
    }

}
