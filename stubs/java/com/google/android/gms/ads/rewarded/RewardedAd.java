/*
 * Stand-in for the rewarded-video ad SDK (not served here): an ad loads at once, and showing it
 * reports the reward earned, then the ad closed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

public class RewardedAd {

    public interface LoadCallback {
        void onAdLoaded(RewardedAd ad);
    }

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    private OnAdClosedListener closedListener;

    public static void load(String adUnitId, LoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setOnAdClosedListener(OnAdClosedListener listener) {
        closedListener = listener;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        rewardListener.onUserEarnedReward();
        if (closedListener != null) closedListener.onAdClosed();
    }
}
