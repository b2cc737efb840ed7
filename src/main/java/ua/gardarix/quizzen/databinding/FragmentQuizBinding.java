/*
 * Collects the views of the fragment_quiz layout into one object so screen code can read them as
 * fields. These include containers, hint buttons, TickerView counters, three tab images, an
 * AnimatedProgressBar and a GridRecyclerView. inflate builds the tree from the resource and passes
 * its root to bind. bind searches for 24 required children by id in a fixed order and takes the
 * root RelativeLayout itself as fragmentLayout. An absent child ends bind with a
 * NullPointerException naming the first missing id; otherwise all 25 public view fields are set
 * once in the private constructor.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.quiz.view.AnimatedProgressBar;
import ua.gardarix.quizzen.quiz.view.GridRecyclerView;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout buttonsPanel;

  /**
   * The same object as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final Button hint1Button;

  @NonNull
  public final Button hint2Button;

  @NonNull
  public final Button hint5050Button;

  /**
   * Declared as plain View, so bind accepts any widget class under hint_replace_button, and
   * callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View hintReplaceButton;

  @NonNull
  public final LinearLayout hintsLayout;

  @NonNull
  public final LinearLayout livesRemainingLayout;

  /**
   * A TickerView from the Robinhood ticker library, kept with that type so its own methods can be
   * called without a cast; points_tickerview is held the same way.
   */
  @NonNull
  public final TickerView livesRemainingTickerview;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final Button moreHintsButton;

  @NonNull
  public final RelativeLayout optionsLayout;

  /**
   * GridRecyclerView and AnimatedProgressBar are app classes held with their own types, so their
   * methods can be called directly.
   */
  @NonNull
  public final GridRecyclerView optionsRecyclerview;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final TickerView pointsTickerview;

  @NonNull
  public final LinearLayout questionCard;

  @NonNull
  public final AppCompatTextView questionCounterTextview;

  @NonNull
  public final ImageView tab1;

  @NonNull
  public final ImageView tab2;

  @NonNull
  public final ImageView tab3;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final AnimatedProgressBar timeRemainingProgressbar;

  @NonNull
  public final TextView timeRemainingText;

  @NonNull
  public final LinearLayout timerLayout;

  /**
   * Parameter order must match the argument list in bind. Many parameters share a type (three
   * ImageView tabs, several RelativeLayouts and LinearLayouts, three Buttons), so swapping two
   * would still compile but would put views in the wrong fields.
   */
  private FragmentQuizBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull RelativeLayout buttonsPanel, @NonNull RelativeLayout fragmentLayout,
      @NonNull Button hint1Button, @NonNull Button hint2Button, @NonNull Button hint5050Button,
      @NonNull View hintReplaceButton, @NonNull LinearLayout hintsLayout,
      @NonNull LinearLayout livesRemainingLayout, @NonNull TickerView livesRemainingTickerview,
      @NonNull ImageView menuButton, @NonNull Button moreHintsButton,
      @NonNull RelativeLayout optionsLayout, @NonNull GridRecyclerView optionsRecyclerview,
      @NonNull LinearLayout pointsLayout, @NonNull TickerView pointsTickerview,
      @NonNull LinearLayout questionCard, @NonNull AppCompatTextView questionCounterTextview,
      @NonNull ImageView tab1, @NonNull ImageView tab2, @NonNull ImageView tab3,
      @NonNull RelativeLayout tabsLayout, @NonNull AnimatedProgressBar timeRemainingProgressbar,
      @NonNull TextView timeRemainingText, @NonNull LinearLayout timerLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonsPanel = buttonsPanel;
    this.fragmentLayout = fragmentLayout;
    this.hint1Button = hint1Button;
    this.hint2Button = hint2Button;
    this.hint5050Button = hint5050Button;
    this.hintReplaceButton = hintReplaceButton;
    this.hintsLayout = hintsLayout;
    this.livesRemainingLayout = livesRemainingLayout;
    this.livesRemainingTickerview = livesRemainingTickerview;
    this.menuButton = menuButton;
    this.moreHintsButton = moreHintsButton;
    this.optionsLayout = optionsLayout;
    this.optionsRecyclerview = optionsRecyclerview;
    this.pointsLayout = pointsLayout;
    this.pointsTickerview = pointsTickerview;
    this.questionCard = questionCard;
    this.questionCounterTextview = questionCounterTextview;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabsLayout = tabsLayout;
    this.timeRemainingProgressbar = timeRemainingProgressbar;
    this.timeRemainingText = timeRemainingText;
    this.timerLayout = timerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the result is the layout root and not the parent; addView
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the first missing id in the
    // order below. A view that exists under an id but has a different class is not treated as
    // missing: the assignment casts it and throws ClassCastException.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      RelativeLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      // The root is taken by cast because the child search skips the root. If rootView is not a
      // RelativeLayout, this throws ClassCastException before the remaining lookups run.
      RelativeLayout fragmentLayout = (RelativeLayout) rootView;

      id = R.id.hint1_button;
      Button hint1Button = ViewBindings.findChildViewById(rootView, id);
      if (hint1Button == null) {
        break missingId;
      }

      id = R.id.hint2_button;
      Button hint2Button = ViewBindings.findChildViewById(rootView, id);
      if (hint2Button == null) {
        break missingId;
      }

      id = R.id.hint_5050_button;
      Button hint5050Button = ViewBindings.findChildViewById(rootView, id);
      if (hint5050Button == null) {
        break missingId;
      }

      id = R.id.hint_replace_button;
      // The variable is typed View, so this check only requires some view to carry the id.
      View hintReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (hintReplaceButton == null) {
        break missingId;
      }

      id = R.id.hints_layout;
      LinearLayout hintsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintsLayout == null) {
        break missingId;
      }

      id = R.id.lives_remaining_layout;
      LinearLayout livesRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (livesRemainingLayout == null) {
        break missingId;
      }

      id = R.id.lives_remaining_tickerview;
      TickerView livesRemainingTickerview = ViewBindings.findChildViewById(rootView, id);
      if (livesRemainingTickerview == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.more_hints_button;
      Button moreHintsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreHintsButton == null) {
        break missingId;
      }

      id = R.id.options_layout;
      RelativeLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.options_recyclerview;
      GridRecyclerView optionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.points_layout;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.points_tickerview;
      TickerView pointsTickerview = ViewBindings.findChildViewById(rootView, id);
      if (pointsTickerview == null) {
        break missingId;
      }

      id = R.id.question_card;
      LinearLayout questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.question_counter_textview;
      AppCompatTextView questionCounterTextview = ViewBindings.findChildViewById(rootView, id);
      if (questionCounterTextview == null) {
        break missingId;
      }

      // tab1, tab2 and tab3 share the ImageView type and differ only by id, so their order in the
      // constructor call decides which field each view lands in.
      id = R.id.tab1;
      ImageView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      ImageView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      ImageView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      RelativeLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // The generic lookup returns the AnimatedProgressBar type; a plain ProgressBar under this id
      // would fail the cast on assignment rather than break out.
      id = R.id.time_remaining_progressbar;
      AnimatedProgressBar timeRemainingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingProgressbar == null) {
        break missingId;
      }

      id = R.id.time_remaining_text;
      TextView timeRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingText == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the arguments follow the constructor's
      // parameter order exactly.
      return new FragmentQuizBinding((RelativeLayout) rootView, actionBar, buttonsPanel,
          fragmentLayout, hint1Button, hint2Button, hint5050Button, hintReplaceButton, hintsLayout,
          livesRemainingLayout, livesRemainingTickerview, menuButton, moreHintsButton, optionsLayout,
          optionsRecyclerview, pointsLayout, pointsTickerview, questionCard, questionCounterTextview,
          tab1, tab2, tab3, tabsLayout, timeRemainingProgressbar, timeRemainingText, timerLayout);
    }
    // getResourceName turns the id left by the break into its full package:type/name form, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
