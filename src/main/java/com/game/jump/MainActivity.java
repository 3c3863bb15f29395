/*
 * Builds the screen as an empty FrameLayout, passes it to AdMobUtils to attach the banner and
 * prepare the interstitial, then creates the IAPv3 instance with the licence key. onActivityResult
 * and onDestroy both reach that instance through getInstance, so newInstance must have run in
 * onCreate before either is called.
 */
package com.game.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.util.AdMobUtils;
import com.util.IAPv3;

/**
 * Launcher Activity: hosts the banner, the interstitial and billing.
 */
public class MainActivity extends Activity {
	private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
	private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
	// Placeholder: the Play Console's base64 licence key goes here.
	private static final String LICENSE_KEY = "PLAY_CONSOLE_LICENSE_KEY";

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		setContentView(layout);
		AdMobUtils.add(this, layout, AdSize.BANNER, BANNER_ID, INTERSTITIAL_ID);
		IAPv3.newInstance(this, LICENSE_KEY);
	}

	@Override
	protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		// IAPv3 reports whether the result belonged to its purchase flow, and only results it does
		// not claim are passed on to the framework.
		if (!IAPv3.getInstance().onActivityResult(pRequestCode, pResultCode, pData))
			super.onActivityResult(pRequestCode, pResultCode, pData);
	}

	@Override
	protected void onDestroy() {
		IAPv3.getInstance().onDestroy();
		super.onDestroy();
	}
}
