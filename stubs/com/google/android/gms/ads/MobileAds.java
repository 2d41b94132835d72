// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it has nothing to serve, so
// every load fails with no fill, answered through the main thread as the SDK answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.function.Supplier;

public class MobileAds {
	/** The SDK's error code for a request that found no ad. */
	static final int NO_FILL = 3;

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd() {
			private RewardedVideoAdListener listener;

			@Override
			public boolean isLoaded() {
				return false;
			}

			@Override
			public void loadAd(String adUnitId, AdRequest request) {
				answer(new Runnable() {
					public void run() {
						if (listener != null) listener.onRewardedVideoAdFailedToLoad(NO_FILL);
					}
				});
			}

			@Override
			public void show() {
			}

			@Override
			public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
				this.listener = listener;
			}
		};
	}

	/** Answers an ad's load with no fill; its listener is read when the answer runs. */
	static void noFill(final Supplier<AdListener> listener) {
		answer(new Runnable() {
			public void run() {
				if (listener.get() != null) listener.get().onAdFailedToLoad(NO_FILL);
			}
		});
	}

	/** Posts an answer to the main thread; the listener is read when it runs. */
	static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
