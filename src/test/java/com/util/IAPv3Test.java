/*
 * Tests IAPv3 against the InAppBillingService that MainActivityTest.build binds. Each listener
 * callback appends its argument to mResults, so the assertions read the outcomes in call order.
 * The default service supports billing, refuses buy intents and owns nothing. OwnedPackService
 * adds one owned pack whose consume succeeds, which lets the restore path be checked.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.game.jump.MainActivity;
import com.game.jump.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IAPv3Test {
	/**
	 * One purchase record as JSON, carrying the product id and token the asserts look for.
	 */
	private static final String PACK = "{\"productId\":\"pack\",\"purchaseToken\":\"token\"}";
	private final List<String> mResults = new ArrayList<String>();
	private final IPaymentListener mListener = new IPaymentListener() {
		@Override
		public void onBuySuccessed(String pProductId) {
			mResults.add(pProductId);
		}

		@Override
		public void onBuyFailure(String pError) {
			mResults.add(pError);
		}
	};

	/** The one place where the Play Store stand-in is set to paid: it owns "pack". */
	private static class OwnedPackService extends InAppBillingService {
		String mConsumedToken;

		@Override
		public Bundle getPurchases(int pApiVersion, String pPackageName, String pType, String pToken) {
			Bundle bundle = super.getPurchases(pApiVersion, pPackageName, pType, pToken);
			// Appends to the lists the base method created, which keeps the data list and the
			// signature list the same length.
			bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(PACK);
			bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("signature");
			return bundle;
		}

		@Override
		public int consumePurchase(int pApiVersion, String pPackageName, String pPurchaseToken) {
			mConsumedToken = pPurchaseToken;
			return 0;
		}
	}

	@Test
	public void purchaseFailsBeforeInitializationAndWhenRefused() {
		// After create alone, billing is not initialized yet, so the first purchase is expected to
		// report it as unsupported.
		MainActivityTest.build(new InAppBillingService()).create();
		IAPv3.getInstance().purchase("pack", mListener);
		assertFalse(IAPv3.getInstance().restorePurchase("pack"));

		// A second activity runs the full setup. With billing ready, the refused buy intent
		// produces the second result.
		MainActivityTest.build(new InAppBillingService()).setup();
		IAPv3.getInstance().purchase("pack", mListener);
		assertEquals(2, mResults.size());
		assertTrue(mResults.get(0).startsWith("In app purchase is not supported"));
		assertTrue(mResults.get(1).startsWith("Purchase failed!\n"));
	}

	@Test
	public void unsignedPurchaseResultIsHandledAsFailure() {
		MainActivity activity = MainActivityTest.build(new InAppBillingService()).setup().get();
		IAPv3.getInstance().purchase("pack", mListener);
		// Drops the failure from the refused buy intent, so that only the activity result is
		// counted.
		mResults.clear();
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", PACK)
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
		shadowOf(activity).callOnActivityResult(32459, Activity.RESULT_OK, data);
		assertEquals(1, mResults.size());
		assertTrue(mResults.get(0).startsWith("Purchase failed!\n"));
		// IAPv3 still claims request code 32459 after handling it once, and declines other codes
		// such as 1.
		assertTrue(IAPv3.getInstance().onActivityResult(32459, Activity.RESULT_OK, data));
		assertFalse(IAPv3.getInstance().onActivityResult(1, Activity.RESULT_OK, data));
	}

	@Test
	public void restoreConsumesOnlyAnOwnedPack() {
		OwnedPackService owned = new OwnedPackService();
		MainActivityTest.build(owned).setup();
		assertTrue(IAPv3.getInstance().restorePurchase("pack"));
		// restorePurchase consumed the owned pack by its purchase token.
		assertEquals("token", owned.mConsumedToken);
		// Consumed, the pack is no longer owned.
		assertFalse(IAPv3.getInstance().restorePurchase("pack"));
	}

	@Test
	public void destroyUnbindsBilling() {
		MainActivityTest.build(new InAppBillingService()).setup().destroy();
		// Destroying the activity reaches IAPv3.onDestroy, which must unbind the one billing
		// connection.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}
}
