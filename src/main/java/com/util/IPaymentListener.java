/*
 * Purchase outcome callbacks: the product id on success, an error text on failure.
 */
package com.util;

/**
 * Receives the outcome of IAPMethod.purchase.
 */
public interface IPaymentListener {
	public void onBuySuccessed(String pProductId);

	public void onBuyFailure(String pError);
}
