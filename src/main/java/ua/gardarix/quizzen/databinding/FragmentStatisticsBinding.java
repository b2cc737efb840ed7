/*
 * Binds the statistics screen layout to typed fields for answer counts and percentage, level,
 * points, rank icon and star bar. inflate builds the tree and passes it to bind. bind looks up ten
 * required children in order and fails on the first one that is absent. Because the same ids, such
 * as points_level_divider and rank_layout, also appear in other layouts, each lookup searches only
 * under the root handed to bind.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.results.StarBar;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The statistics tree's root, cast from the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctAnswersPercentText;

  @NonNull
  public final TextView correctAnswersText;

  @NonNull
  public final TextView levelTextStat;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries points_level_divider.
   */
  @NonNull
  public final View pointsLevelDivider;

  @NonNull
  public final TextView pointsToLevelupText;

  @NonNull
  public final TextView questionAnsweredCountText;

  @NonNull
  public final ImageView rankIconStats;

  @NonNull
  public final LinearLayout rankLayout;

  /**
   * The star bar of this layout, found by star_bar_stats rather than the level_stars_bar id the
   * results layout uses.
   */
  @NonNull
  public final StarBar starBarStats;

  @NonNull
  public final TextView totalPointsStat;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields never hold null.
   */
  private FragmentStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctAnswersPercentText, @NonNull TextView correctAnswersText,
      @NonNull TextView levelTextStat, @NonNull View pointsLevelDivider,
      @NonNull TextView pointsToLevelupText, @NonNull TextView questionAnsweredCountText,
      @NonNull ImageView rankIconStats, @NonNull LinearLayout rankLayout,
      @NonNull StarBar starBarStats, @NonNull TextView totalPointsStat) {
    this.rootView = rootView;
    this.correctAnswersPercentText = correctAnswersPercentText;
    this.correctAnswersText = correctAnswersText;
    this.levelTextStat = levelTextStat;
    this.pointsLevelDivider = pointsLevelDivider;
    this.pointsToLevelupText = pointsToLevelupText;
    this.questionAnsweredCountText = questionAnsweredCountText;
    this.rankIconStats = rankIconStats;
    this.rankLayout = rankLayout;
    this.starBarStats = starBarStats;
    this.totalPointsStat = totalPointsStat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * with no check.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; the optional attach follows as a
    // separate addView call.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a fragment_statistics tree, because children are searched only
   * beneath it.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below while id keeps the failing value. For example, a
    // missing rank_icon_stats leaves id at R.id.rank_icon_stats, and the message names that view.
    missingId: {
      id = R.id.correct_answers_percent_text;
      TextView correctAnswersPercentText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswersPercentText == null) {
        break missingId;
      }

      id = R.id.correct_answers_text;
      TextView correctAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswersText == null) {
        break missingId;
      }

      id = R.id.level_text_stat;
      TextView levelTextStat = ViewBindings.findChildViewById(rootView, id);
      if (levelTextStat == null) {
        break missingId;
      }

      id = R.id.points_level_divider;
      View pointsLevelDivider = ViewBindings.findChildViewById(rootView, id);
      if (pointsLevelDivider == null) {
        break missingId;
      }

      id = R.id.points_to_levelup_text;
      TextView pointsToLevelupText = ViewBindings.findChildViewById(rootView, id);
      if (pointsToLevelupText == null) {
        break missingId;
      }

      id = R.id.question_answered_count_text;
      TextView questionAnsweredCountText = ViewBindings.findChildViewById(rootView, id);
      if (questionAnsweredCountText == null) {
        break missingId;
      }

      id = R.id.rank_icon_stats;
      ImageView rankIconStats = ViewBindings.findChildViewById(rootView, id);
      if (rankIconStats == null) {
        break missingId;
      }

      // rank_layout is searched only under this root, so a view with the same id in another layout
      // never satisfies it.
      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.star_bar_stats;
      StarBar starBarStats = ViewBindings.findChildViewById(rootView, id);
      if (starBarStats == null) {
        break missingId;
      }

      id = R.id.total_points_stat;
      TextView totalPointsStat = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsStat == null) {
        break missingId;
      }

      // Reached only with all ten views present; the cast then requires a RelativeLayout root.
      return new FragmentStatisticsBinding((RelativeLayout) rootView, correctAnswersPercentText,
          correctAnswersText, levelTextStat, pointsLevelDivider, pointsToLevelupText,
          questionAnsweredCountText, rankIconStats, rankLayout, starBarStats, totalPointsStat);
    }
    // Converts the numeric id held after the failed lookup into its resource name, so the message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
