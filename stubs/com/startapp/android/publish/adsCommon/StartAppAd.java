// Stand-in for the StartApp SDK (see Ad): an interstitial or rewarded video ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
		super(context);
	}

	/** No splash ad is shown here, so there is none to switch off. */
	public static void disableSplash() {
	}

	public void loadAd(AdEventListener listener) {
		received(listener);
	}

	public void loadAd(AdMode mode, AdEventListener listener) {
		received(listener);
	}

	/** No video plays here, so the listener is never called. */
	public void setVideoListener(VideoListener listener) {
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}
}
