/*
 * A single purchase operation that reports its outcome to the given listener.
 */
package com.util;

public interface IAPMethod {
	public void purchase(String pPackId,IPaymentListener pListener);
}
