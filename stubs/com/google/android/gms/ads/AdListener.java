/*
 * Only three of the SDK's callbacks.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served: the callbacks AdMobUtils overrides. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int pErrorCode) {
	}
}
