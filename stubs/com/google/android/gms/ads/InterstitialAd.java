/*
 * Callbacks wait for the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served. A load succeeds when a unit id is
 * set, and a shown ad is closed at once, as when the person closes it.
 */
public class InterstitialAd {
	private static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pRequest) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoaded = !TextUtils.isEmpty(mAdUnitId);
				if (mLoaded)
					mAdListener.onAdLoaded();
				else
					mAdListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		// Closes even if never loaded, whereas the SDK then shows and closes nothing.
		mLoaded = false;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAdListener.onAdClosed();
			}
		});
	}
}
