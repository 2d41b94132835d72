// Stand-in for the StartApp SDK (see Ad): the SDK's start, which has nothing to set up here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
