/*
 * Binds the results screen layout to typed fields, so callers reach its score, level, rank and
 * button views without looking each one up again. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds every child by id and then either builds the binding or
 * throws, naming the first view it could not find. The constructor only stores what bind found, so
 * one instance always holds views from a single inflated tree, and getRoot hands back its top
 * RelativeLayout.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.results.StarBar;

public final class FragmentResultsBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it is given to RelativeLayout, so binding a layout whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsPanel;

  /**
   * May be null, because bind looks up level_layout but never checks the result; test it before
   * touching it.
   */
  @Nullable
  public final RelativeLayout levelLayout;

  @NonNull
  public final TextView levelProgressLabel;

  @NonNull
  public final CircleProgressView levelProgressbar;

  @NonNull
  public final StarBar levelStarsBar;

  @NonNull
  public final TextSwitcher levelText;

  @NonNull
  public final Button mainMenuButton;

  @NonNull
  public final Button playAgainButton;

  /**
   * Typed as plain View, so any widget carrying points_level_divider satisfies the lookup.
   */
  @NonNull
  public final View pointsLevelDivider;

  @NonNull
  public final TextView pointsText;

  /**
   * May be null for the same reason as levelLayout: bind accepts a missing points_text_layout.
   */
  @Nullable
  public final RelativeLayout pointsTextLayout;

  @NonNull
  public final TextView pointsTextview;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final TextView totalPointsText;

  @NonNull
  public final Button viewAnswersButton;

  /**
   * Private, so instances come only from bind, after every required view has been found; nothing
   * is checked again here.
   */
  private FragmentResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsPanel, @Nullable RelativeLayout levelLayout,
      @NonNull TextView levelProgressLabel, @NonNull CircleProgressView levelProgressbar,
      @NonNull StarBar levelStarsBar, @NonNull TextSwitcher levelText,
      @NonNull Button mainMenuButton, @NonNull Button playAgainButton,
      @NonNull View pointsLevelDivider, @NonNull TextView pointsText,
      @Nullable RelativeLayout pointsTextLayout, @NonNull TextView pointsTextview,
      @NonNull ImageView rankIcon, @NonNull LinearLayout rankLayout,
      @NonNull RelativeLayout scoreLayout, @NonNull TextView totalPointsText,
      @NonNull Button viewAnswersButton) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.levelLayout = levelLayout;
    this.levelProgressLabel = levelProgressLabel;
    this.levelProgressbar = levelProgressbar;
    this.levelStarsBar = levelStarsBar;
    this.levelText = levelText;
    this.mainMenuButton = mainMenuButton;
    this.playAgainButton = playAgainButton;
    this.pointsLevelDivider = pointsLevelDivider;
    this.pointsText = pointsText;
    this.pointsTextLayout = pointsTextLayout;
    this.pointsTextview = pointsTextview;
    this.rankIcon = rankIcon;
    this.rankLayout = rankLayout;
    this.scoreLayout = scoreLayout;
    this.totalPointsText = totalPointsText;
    this.viewAnswersButton = viewAnswersButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value the inflated root. With true,
    // LayoutInflater returns the parent, and bind would then search and cast the wrong view. The
    // parent still supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the view joins the parent before bind runs; a
      // lookup failure then leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Any failed lookup breaks out past the return,
    // with id still holding the failing id. Checks run in field order, so only the first missing
    // view gets reported.
    missingId: {
      id = R.id.buttons_panel;
      LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      // No null check follows, so a missing level_layout does not stop binding and null goes to
      // the constructor.
      id = R.id.level_layout;
      RelativeLayout levelLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.level_progress_label;
      TextView levelProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressLabel == null) {
        break missingId;
      }

      id = R.id.level_progressbar;
      CircleProgressView levelProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressbar == null) {
        break missingId;
      }

      id = R.id.level_stars_bar;
      StarBar levelStarsBar = ViewBindings.findChildViewById(rootView, id);
      if (levelStarsBar == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextSwitcher levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.main_menu_button;
      Button mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.play_again_button;
      Button playAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (playAgainButton == null) {
        break missingId;
      }

      id = R.id.points_level_divider;
      View pointsLevelDivider = ViewBindings.findChildViewById(rootView, id);
      if (pointsLevelDivider == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // Like level_layout, points_text_layout is optional and may reach the constructor as null.
      id = R.id.points_text_layout;
      RelativeLayout pointsTextLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.points_textview;
      TextView pointsTextview = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextview == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.score_layout;
      RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.total_points_text;
      TextView totalPointsText = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsText == null) {
        break missingId;
      }

      id = R.id.view_answers_button;
      Button viewAnswersButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswersButton == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast is the last thing that can
      // fail, if the root is not a RelativeLayout.
      return new FragmentResultsBinding((RelativeLayout) rootView, buttonsPanel, levelLayout,
          levelProgressLabel, levelProgressbar, levelStarsBar, levelText, mainMenuButton,
          playAgainButton, pointsLevelDivider, pointsText, pointsTextLayout, pointsTextview, rankIcon,
          rankLayout, scoreLayout, totalPointsText, viewAnswersButton);
    }
    // Example: if play_again_button is absent, id still holds R.id.play_again_button here.
    // getResourceName turns it into the full resource name, such as package:id/play_again_button,
    // and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
