// Stand-in for Google Mobile Ads (see MobileAds): a rewarded video ad.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
	boolean isLoaded();

	void loadAd(String adUnitId, AdRequest request);

	void show();

	void setRewardedVideoAdListener(RewardedVideoAdListener listener);
}
