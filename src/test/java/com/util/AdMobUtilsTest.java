/*
 * Drives AdMobUtils through a launched MainActivity. The banner test checks the gravity each
 * position constant sets, and that a later call with 9 still leaves TOP|CENTER. In the
 * interstitial test, InterstitialAd posts both its close and its load results to the main looper,
 * and a load succeeds only with a non-empty unit id. Readiness therefore changes only when the
 * looper is idled.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import com.android.vending.billing.InAppBillingService;
import com.game.jump.MainActivity;
import com.game.jump.MainActivityTest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobUtilsTest {

	private static MainActivity start() {
		return MainActivityTest.build(new InAppBillingService()).setup().get();
	}

	private static int gravity(View pBanner) {
		return ((FrameLayout.LayoutParams) pBanner.getLayoutParams()).gravity;
	}

	@Test
	public void bannerIsPlacedShownAndHidden() {
		View banner = MainActivityTest.banner(start());
		AdMobUtils.showAd(AdMobUtils.BOTTOM_RIGHT);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity(banner));
		assertEquals(View.VISIBLE, banner.getVisibility());
		AdMobUtils.showAd(AdMobUtils.TOP_CENTER);
		AdMobUtils.showAd(9);
		assertEquals(Gravity.TOP | Gravity.CENTER, gravity(banner));
		AdMobUtils.hideAd();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialIsShownClosedAndReloaded() throws Exception {
		MainActivity activity = start();
		assertTrue(AdMobUtils.showFullScreenAds());
		// Shown: not ready again until the closed ad's successor loads.
		assertFalse(AdMobUtils.showFullScreenAds());
		// Runs the posted onAdClosed and the reload it starts, so an ad is ready again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AdMobUtils.showFullScreenAds());

		// Adding again with an empty interstitial id makes the next load fail when the looper
		// idles.
		AdMobUtils.add(activity, new FrameLayout(activity), AdSize.BANNER, "banner", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdMobUtils.showFullScreenAds());

		// Once loads work again, the next call after a failed load starts a new one.
		Field ad = AdMobUtils.class.getDeclaredField("mInterstitialAd");
		ad.setAccessible(true);
		((InterstitialAd) ad.get(null)).setAdUnitId("interstitial");
		// Returns false, but starts a load that completes on the idle below.
		assertFalse(AdMobUtils.showFullScreenAds());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AdMobUtils.showFullScreenAds());
	}
}
