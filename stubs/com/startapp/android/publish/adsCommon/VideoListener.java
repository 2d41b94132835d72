// Stand-in for the StartApp SDK (see Ad): told when a rewarded video has played.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
	void onVideoCompleted();
}
