/*
 * Keeps one banner AdView and one InterstitialAd in static fields for a single Activity, all set
 * up by add; until add runs, the other public methods do nothing. add places the banner in the
 * given FrameLayout, hidden at the top left, and starts loading both ads; showAd and hideAd then
 * move and toggle the banner on the UI thread. The interstitial cycle is driven by two flags. A
 * load request sets mRequestFullScreenAd, the listener sets or clears mInterstitialAdReady,
 * showFullScreenAds shows the ad only when it is ready, and closing a shown ad starts the next
 * load.
 */
package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {
	/*
	 * TOP LEFT-------------------------------TOP RIGHT ------------------------
	 * ------------------------BOTTOM LEFT -----------------------BOTTOM RIGHT
	 */

	public static final int BOTTOM_RIGHT = 5;
	public static final int BOTTOM_CENTER = 4;
	public static final int BOTTOM_LEFT = 3;
	public static final int TOP_RIGHT = 2;
	public static final int TOP_CENTER = 1;
	public static final int TOP_LEFT = 0;

	/**
	 * Activity from the last add call. While it is null, showAd, hideAd and
	 * requestNewInterstitialAd return without effect, and showFullScreenAds returns false.
	 */
	private static Activity mActivity;

	private static AdView mAdView;
	private static InterstitialAd mInterstitialAd;
	/**
	 * Set true by onAdLoaded, and set false after a failed load or once the ad has been shown.
	 */
	private static boolean mInterstitialAdReady;
	/**
	 * True from the moment a load is requested until a load fails; showFullScreenAds checks it so
	 * it does not start another load while one is pending or already loaded.
	 */
	private static boolean mRequestFullScreenAd;

	/**
	 * Each call replaces the static activity, banner and interstitial; this method does not remove
	 * an earlier banner from its layout. It adds the view directly, so it must run on the UI
	 * thread.
	 */
	public static AdView add(Activity pContext, FrameLayout pLayout,
			AdSize pSize, String pId, String pInterstitialAdId) {
		mActivity = pContext;
		mAdView = new AdView(pContext);
		mAdView.setAdSize(pSize);
		mAdView.setAdUnitId(pId);

		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.gravity = Gravity.TOP | Gravity.LEFT;
		mAdView.setLayoutParams(adParams);
		pLayout.addView(mAdView);
		// Starts hidden; showAd positions the banner and makes it visible.
		mAdView.setVisibility(View.INVISIBLE);

		// add interstitial ads
		mInterstitialAd = new InterstitialAd(pContext);
		mInterstitialAd.setAdUnitId(pInterstitialAdId);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				setInterstitialAdReady(true);
				super.onAdLoaded();
			}

			@Override
			public void onAdClosed() {
				// Closing a shown ad queues the next load right away, so the following one loads
				// in the background.
				requestNewInterstitialAd();
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load clears both flags, so showFullScreenAds returns false and starts
				// a new load.
				setInterstitialAdReady(false);
				mRequestFullScreenAd = false;
				super.onAdFailedToLoad(errorCode);
			}
		});
		// Both loads start here. The interstitial load goes through requestNewInterstitialAd,
		// which also sets mRequestFullScreenAd.
		mAdView.loadAd(createAdRequest());
		requestNewInterstitialAd();
		return mAdView;
	}

	/**
	 * Sets the request flag before posting the load. A caller that checks the flag straight after
	 * sees it set, even though the load itself runs later on the UI thread.
	 */
	private static void requestNewInterstitialAd() {
		if (mActivity != null && mInterstitialAd != null) {
			mRequestFullScreenAd = true;
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					try {
						mInterstitialAd.loadAd(createAdRequest());
					} catch (Exception e) {

					}
				}
			});

		}
	}

	public static void showAd(final int pos) {

		if (mActivity != null && mAdView != null) {
			Log.e("TAG", "show + " + mActivity + " - " + mAdView);
			// View changes must happen on the UI thread, so the work is posted there and showAd
			// can be called from any thread.
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					switch (pos) {
					case AdMobUtils.BOTTOM_CENTER:
						FrameLayout.LayoutParams bottomCenter = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						bottomCenter.gravity = Gravity.BOTTOM | Gravity.CENTER;
						mAdView.setLayoutParams(bottomCenter);
						break;
					case AdMobUtils.BOTTOM_LEFT:
						FrameLayout.LayoutParams bottomLeft = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						bottomLeft.gravity = Gravity.BOTTOM | Gravity.LEFT;
						mAdView.setLayoutParams(bottomLeft);
						break;
					case AdMobUtils.BOTTOM_RIGHT:
						FrameLayout.LayoutParams bottomRight = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						bottomRight.gravity = Gravity.BOTTOM | Gravity.RIGHT;
						mAdView.setLayoutParams(bottomRight);
						break;
					case AdMobUtils.TOP_CENTER:
						FrameLayout.LayoutParams topCenter = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						topCenter.gravity = Gravity.TOP | Gravity.CENTER;
						mAdView.setLayoutParams(topCenter);
						break;
					case AdMobUtils.TOP_LEFT:
						FrameLayout.LayoutParams topLeft = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						topLeft.gravity = Gravity.TOP | Gravity.LEFT;
						mAdView.setLayoutParams(topLeft);
						break;
					case AdMobUtils.TOP_RIGHT:
						FrameLayout.LayoutParams topRight = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						topRight.gravity = Gravity.TOP | Gravity.RIGHT;
						mAdView.setLayoutParams(topRight);
						break;

					}
					mAdView.setVisibility(View.VISIBLE);
				}
			});
		} else
			Log.e("TAG", "Cannot show + " + mActivity + " - " + mAdView);
	}

	public static void hideAd() {
		if (mActivity != null && mAdView != null) {

			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mAdView.setVisibility(View.INVISIBLE);

				}
			});
		}
	}

	/**
	 * Returns true whenever the ready flag is set, meaning a show was posted. The show itself
	 * happens later on the UI thread and is skipped if isLoaded is false by then. Example: after a
	 * failed load both flags are false, so a call starts a new load and returns false; once
	 * onAdLoaded has fired, the next call returns true.
	 */
	public static boolean showFullScreenAds() {
		if (mActivity != null && mInterstitialAd != null) {
			Log.e("TAG", "SHOW FULL ADS " + mRequestFullScreenAd + "- "
					+ mInterstitialAdReady);
			if (!mRequestFullScreenAd) {
				requestNewInterstitialAd();
			}

			if (mInterstitialAdReady) {
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
							// Cleared only after an actual show, so later calls return false until
							// onAdLoaded fires again.
							mInterstitialAdReady = false;
						}

					}
				});
				return true;
			} else
				return false;

		}
		return false;
	}

	private static void setInterstitialAdReady(boolean pReady) {
		mInterstitialAdReady = pReady;
	}

	private static AdRequest createAdRequest() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Registers the emulator as a test device on every request, for the banner and the
		// interstitial alike.
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		return adRequestBuilder.build();
	}
}
