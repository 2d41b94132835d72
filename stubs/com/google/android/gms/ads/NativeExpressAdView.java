// Stand-in for Google Mobile Ads (see MobileAds): the native express ad's view, which never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
	private AdListener listener;

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		MobileAds.noFill(() -> listener);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
