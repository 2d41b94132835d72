// Stand-in for the StartApp SDK (see Ad): one placeholder native ad, a plain title and a
// solid-colour image.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class NativeAdDetails {
	private static final String TAG = "StartApp";

	private final String title;
	private final Bitmap image;

	NativeAdDetails(String title) {
		this.title = title;
		image = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.rgb(255, 143, 0));
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getImageBitmap() {
		return image;
	}

	public void sendImpression(Context context) {
		Log.i(TAG, "impression: " + title);
	}

	public void sendClick(Context context) {
		Log.i(TAG, "click: " + title);
	}
}
