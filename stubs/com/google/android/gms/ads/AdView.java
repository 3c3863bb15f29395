/*
 * loadAd does nothing; the SDK would fetch a banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK, which is not served: a banner is a solid placeholder of its size. */
public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (pSize.mWidth * density));
		setMinimumHeight((int) (pSize.mHeight * density));
		setBackgroundColor(Color.rgb(255, 160, 0));
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void loadAd(AdRequest pRequest) {
	}
}
