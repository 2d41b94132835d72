// Stand-in for the StartApp SDK (an ad service, not rebuilt here). It serves a plain placeholder
// ad: every load succeeds, answered through the main thread as the SDK answers, showing an ad
// shows nothing, and impressions, shows and clicks are reported to the log under "StartApp".
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public abstract class Ad {
	protected static final String TAG = "StartApp";

	protected final Context context;

	protected Ad(Context context) {
		this.context = context;
	}

	/** Tells the listener, from the main thread, that this ad has arrived. */
	protected void received(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onReceiveAd(Ad.this);
			}
		});
	}
}
