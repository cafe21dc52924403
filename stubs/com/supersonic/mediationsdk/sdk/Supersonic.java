// Stand-in for the Supersonic mediation agent (not the real SDK): a rewarded video is available after
// initRewardedVideo with an app key; showRewardedVideo plays it through to the listener's reward. Init, each video
// and the lifecycle calls are logged under the tag "Supersonic".
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {

	private static final String TAG = "Supersonic";
	private RewardedVideoListener listener;
	private boolean available;

	Supersonic() {
	}

	public void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
		listener = rewardedVideoListener;
	}

	/**
	 * Succeeds at once for any non-empty key; the SDK reports init asynchronously.
	 */
	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		if (appKey == null || appKey.isEmpty()) {
			if (listener != null)
				listener.onRewardedVideoInitFail(new SupersonicError(501, "no app key"));
			return;
		}
		Log.i(TAG, "rewarded video init " + appKey + " for user " + userId);
		available = true;
		if (listener != null) {
			listener.onRewardedVideoInitSuccess();
			listener.onVideoAvailabilityChanged(true);
		}
	}

	public boolean isRewardedVideoAvailable() {
		return available;
	}

	/**
	 * Every callback fires before this returns and the video stays available, unlike the SDK,
	 * whose callbacks follow playback.
	 */
	public void showRewardedVideo() {
		if (listener == null)
			return;
		if (!available) {
			listener.onRewardedVideoShowFail(new SupersonicError(509, "no video to show"));
			return;
		}
		Log.i(TAG, "rewarded video shown");
		listener.onRewardedVideoAdOpened();
		listener.onVideoStart();
		listener.onVideoEnd();
		listener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
		listener.onRewardedVideoAdClosed();
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "resumed in " + activity.getClass().getSimpleName());
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "paused in " + activity.getClass().getSimpleName());
	}
}
