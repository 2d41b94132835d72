// Stand-in for the StartApp SDK (see Ad): what a native ad request asks for. Only the number of
// ads changes what the stand-in serves.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
	int adsNumber = 1;

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		this.adsNumber = adsNumber;
		return this;
	}

	public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
		return this;
	}

	public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
		return this;
	}
}
