/*
 * Ranks by total points, from res/values/ranks.xml: rank i is reached at rank_thresholds[i] and has
 * rank_names[i] and rank_icons[i]. The level is the rank's number (1 for the first rank), shown as
 * stars; the next level is the next rank.
 */
package ua.gardarix.quizzen;

import android.content.Context;
import android.content.res.TypedArray;

public class Ranks {
    private static final Ranks instance = new Ranks();

    public static Ranks getInstance() {
        return instance;
    }

    private Ranks() {
    }

    public String getRankName(Context context, int totalPoints) {
        return context.getResources().getStringArray(R.array.rank_names)[getRankIndex(context, totalPoints)];
    }

    public int getRankIconResource(Context context, int totalPoints) {
        TypedArray icons = context.getResources().obtainTypedArray(R.array.rank_icons);
        int resId = icons.getResourceId(getRankIndex(context, totalPoints), 0);
        icons.recycle();
        return resId;
    }

    /**
     * @return the rank's number, 1 for the first rank: the stars to show
     */
    public int getLevel(Context context, int totalPoints) {
        return getRankIndex(context, totalPoints) + 1;
    }

    /**
     * @return points still needed for the next rank, 0 at the last rank
     */
    public int getPointsToNextLevel(Context context, int totalPoints) {
        int[] thresholds = getThresholds(context);
        int next = getRankIndex(context, totalPoints) + 1;
        return next < thresholds.length ? thresholds[next] - totalPoints : 0;
    }

    /**
     * @return percent (0..100) of the way from the current rank's threshold to the next one, 100 at the last rank
     */
    public int getLevelProgress(Context context, int totalPoints) {
        int[] thresholds = getThresholds(context);
        int index = getRankIndex(context, totalPoints);
        if (index + 1 >= thresholds.length) return 100;
        int from = thresholds[index];
        return (Math.max(totalPoints, from) - from) * 100 / (thresholds[index + 1] - from);
    }

    private int getRankIndex(Context context, int totalPoints) {
        int[] thresholds = getThresholds(context);
        int index = 0;
        while (index + 1 < thresholds.length && totalPoints >= thresholds[index + 1]) index++;
        return index;
    }

    private int[] getThresholds(Context context) {
        return context.getResources().getIntArray(R.array.rank_thresholds);
    }
}
