package ua.gardarix.quizzen;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Rewarded videos for the extra hints. A video is loaded when the class is first used and again
 * after each one shown.
 */
public class Ads {

    /**
     * Store product that removes the ads
     */
    public static final String SKU_AD_FREE = "ad_free";

    private static final String PREF_AD_FREE_PURCHASED = "ad_free_purchased";

    /**
     * @return true once the ad-free product has been bought
     */
    public static boolean isGodMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_AD_FREE_PURCHASED, false);
    }

    /**
     * Remembers a completed purchase of the ad-free product
     */
    public static void setGodMode(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_AD_FREE_PURCHASED, true).apply();
    }

    private static final String REWARD_AD_UNIT_ID = "reward_video";

    private static RewardedAd rewardedAd;

    static {
        loadRewardVideo();
    }

    private static void loadRewardVideo() {
        RewardedAd.load(REWARD_AD_UNIT_ID, ad -> rewardedAd = ad);
    }

    public static boolean isRewardVideoAvailable() {
        return rewardedAd != null;
    }

    /**
     * Shows the loaded video; onReward runs when the reward is earned, onClosed when the video closes.
     */
    public static void showRewardVideo(Activity activity, Runnable onReward, Runnable onClosed) {
        if (rewardedAd == null) {
            onClosed.run();
            return;
        }
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setOnAdClosedListener(() -> {
            onClosed.run();
            loadRewardVideo();
        });
        ad.show(activity, onReward::run);
    }
}
