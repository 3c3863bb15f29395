/*
 * Holds no state: every call returns a fixed code whatever its arguments are.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;

/**
 * Stand-in for the Play Store's in-app billing service, a host app that is not rebuilt. It answers
 * unpaid: billing is supported, nothing is owned and every purchase or consume is refused.
 */
public class InAppBillingService extends IInAppBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;
	private static final int RESULT_ITEM_NOT_OWNED = 8;

	private static Bundle response(int pCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", pCode);
		return bundle;
	}

	@Override
	public int isBillingSupported(int pApiVersion, String pPackageName, String pType) {
		return RESULT_OK;
	}

	@Override
	public Bundle getPurchases(int pApiVersion, String pPackageName, String pType, String pContinuationToken) {
		Bundle bundle = response(RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int pApiVersion, String pPackageName, String pSku, String pType, String pPayload) {
		// Always unavailable, whereas the Play Store returns a buy intent for a known product.
		return response(RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public int consumePurchase(int pApiVersion, String pPackageName, String pPurchaseToken) {
		return RESULT_ITEM_NOT_OWNED;
	}

	@Override
	public Bundle getSkuDetails(int pApiVersion, String pPackageName, String pType, Bundle pSkus) {
		return response(RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public int stub(int pApiVersion, String pPackageName, String pType) {
		return RESULT_BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getBuyIntentToReplaceSkus(int pApiVersion, String pPackageName, List<String> pOldSkus,
			String pNewSku, String pType, String pPayload) {
		return response(RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getBuyIntentExtraParams(int pApiVersion, String pPackageName, String pSku, String pType,
			String pPayload, Bundle pExtraParams) {
		return response(RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getPurchaseHistory(int pApiVersion, String pPackageName, String pType,
			String pContinuationToken, Bundle pExtraParams) {
		return response(RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public int isBillingSupportedExtraParams(int pApiVersion, String pPackageName, String pType,
			Bundle pExtraParams) {
		return RESULT_BILLING_UNAVAILABLE;
	}
}
