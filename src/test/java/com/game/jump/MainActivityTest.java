/*
 * Holds Robolectric helpers and a smoke test that the other test classes share. build connects a
 * chosen billing service to the Play Store bind intent and returns an activity controller that has
 * not started yet. banner takes the first child of the layout MainActivity sets as its content.
 * The test checks that after setup the banner is an AdView that is still invisible and that IAPv3
 * exists.
 */
package com.game.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.ads.AdView;
import com.util.IAPv3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Binds pService for the Play Store's billing intent and builds MainActivity from the launcher intent. */
	public static ActivityController<MainActivity> build(InAppBillingService pService) {
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		// From here on, any bindService with this intent connects to pService, so each test
		// chooses how the store answers.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), pService);
		// The library's history task runs inline, so billing is initialized once the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher activity is no longer MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch);
	}

	public static View banner(Activity pActivity) {
		ViewGroup content = (ViewGroup) pActivity.findViewById(android.R.id.content);
		// The content view's first child is the FrameLayout from onCreate, and its first child is
		// taken as the banner that AdMobUtils added.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void startsWithHiddenBannerAndBilling() {
		View banner = banner(build(new InAppBillingService()).setup().get());
		assertEquals(AdView.class, banner.getClass());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertNotNull(IAPv3.getInstance());
	}
}
