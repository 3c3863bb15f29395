/*
 * Handles purchases through a BillingProcessor and acts as its billing handler, so results come
 * back through the callbacks below. newInstance stores one shared instance, which getInstance
 * returns; getInstance returns null before newInstance is called. Purchases, consumption and
 * activity-result handling are refused until onBillingInitialized sets mIAPSupport. Purchase
 * outcomes go to the listener passed to the most recent purchase call.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class IAPv3 implements IAPMethod,BillingProcessor.IBillingHandler {

	private static final String ERROR_NOT_SUPPORTED = "In app purchase is not supported or there was a problem when initializing"	;
	private static final String ERROR_BUY_FAILED = "Purchase failed!"	;
	private static IAPv3 mInstance;
	private BillingProcessor mBillingProcessor;
	private Activity mContext;
	/**
	 * False until the billing processor reports that it is initialized. It gates purchase,
	 * restorePurchase and onActivityResult.
	 */
	private boolean mIAPSupport;
	/**
	 * Overwritten by each purchase call, so only the latest caller hears about billing errors and
	 * completed purchases.
	 */
	private IPaymentListener mPaymentListener;

	public static IAPv3 getInstance(){
		return mInstance;
	}
	
	public static IAPv3 newInstance(Activity pContext,String pLicense){
		mInstance = new IAPv3(pContext, pLicense);
		return mInstance;
	}

	/**
	 * 
	 * @param pContext
	 * @param pLicense
	 *            KEY LiCENSE
	 */
	public IAPv3(Activity pContext, String pLicense) {
		mIAPSupport = false;
		mContext = pContext;
		mBillingProcessor = new BillingProcessor(mContext, pLicense, this);
	}

	@Override
	public void purchase(String pPackId,IPaymentListener pPaymentListener) {
		mPaymentListener = pPaymentListener;
		// Before initialization, the listener is told about the failure at once and no purchase
		// flow starts.
		if (!mIAPSupport) {
			if(mPaymentListener!=null)
				mPaymentListener.onBuyFailure(ERROR_NOT_SUPPORTED);
			return;
		}
		if(mBillingProcessor!=null){
			mBillingProcessor.purchase(mContext, pPackId);
		}
		else if(mPaymentListener!=null){
			mPaymentListener.onBuyFailure("Unable to payment!");
		}
	}

	/**
	 * Consumes the product through the processor and returns its result, or returns false if
	 * billing is not ready.
	 */
	public boolean restorePurchase(String pPackId){
		if(mIAPSupport && mBillingProcessor !=null)
			return mBillingProcessor.consumePurchase(pPackId);
		else
			return false;
	}
	
	@Override
	public void onBillingError(int errorCode, Throwable error) {
		if (mPaymentListener != null)
			mPaymentListener.onBuyFailure(ERROR_BUY_FAILED + "\n"
					+ (error != null ? error.getMessage() : ""));
	}

	@Override
	public void onBillingInitialized() {
		mIAPSupport = true;
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
		if (mPaymentListener != null)
			mPaymentListener.onBuySuccessed(productId);
	}

	@Override
	public void onPurchaseHistoryRestored() {

	}

	/**
	 * Releases the billing processor; this is meant to be called when the owning activity is
	 * destroyed.
	 */
	public void onDestroy(){

		if (mBillingProcessor != null) {
			mBillingProcessor.release();
		}
	}
	
	/**
	 * The activity passes its results here. Returns false when billing is not ready or when
	 * handling throws; otherwise returns the processor's answer.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mIAPSupport && mBillingProcessor != null) {
			try {
				return mBillingProcessor.handleActivityResult(requestCode,
						resultCode, data);
			}
			catch(Exception e){
				return false;
			}
		}
		return false;

	}
}
