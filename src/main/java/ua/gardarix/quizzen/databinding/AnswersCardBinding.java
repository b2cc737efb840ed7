/*
 * Binds the answers_card layout to eleven typed child views plus its root, so an answer card can
 * be filled in and its buttons wired without id lookups. The inflate methods build the tree and
 * pass it to bind. bind checks every required id in a fixed order, stops at the first missing one,
 * and reports it by resource name. The resulting object holds only final references, so it stays
 * valid for as long as that view tree does.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class AnswersCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout answerLayout;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView correctAnswerText;

  @NonNull
  public final ImageView correctIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final LinearLayout moreInfoContainer;

  @NonNull
  public final RelativeLayout moreInfoLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by id. bind takes it from the cast root, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout questionCardLayout;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final Button reportMistakeButton;

  private AnswersCardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout answerLayout,
      @NonNull LinearLayout buttons, @NonNull TextView correctAnswerText,
      @NonNull ImageView correctIcon, @NonNull View divider, @NonNull Button moreInfoButton,
      @NonNull LinearLayout moreInfoContainer, @NonNull RelativeLayout moreInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout questionCardLayout,
      @NonNull RelativeLayout questionLayout, @NonNull Button reportMistakeButton) {
    this.rootView = rootView;
    this.answerLayout = answerLayout;
    this.buttons = buttons;
    this.correctAnswerText = correctAnswerText;
    this.correctIcon = correctIcon;
    this.divider = divider;
    this.moreInfoButton = moreInfoButton;
    this.moreInfoContainer = moreInfoContainer;
    this.moreInfoLayout = moreInfoLayout;
    this.progressBar = progressBar;
    this.questionCardLayout = questionCardLayout;
    this.questionLayout = questionLayout;
    this.reportMistakeButton = reportMistakeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswersCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false gives a detached root with no layout params from a
    // parent, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswersCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation rather than by the inflater. This requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.answers_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswersCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // The lookups run in this order, so when several views are missing the message names the
    // first. If both correct_icon and divider are absent, the exception reports correct_icon.
    missingId: {
      id = R.id.answer_layout;
      FrameLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.correct_answer_text;
      TextView correctAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerText == null) {
        break missingId;
      }

      id = R.id.correct_icon;
      ImageView correctIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      Button moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.more_info_container;
      LinearLayout moreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoContainer == null) {
        break missingId;
      }

      id = R.id.more_info_layout;
      RelativeLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The card layout is the root itself. The cast throws ClassCastException if the layout's
      // root is not a RelativeLayout, even when every child id is found.
      RelativeLayout questionCardLayout = (RelativeLayout) rootView;

      id = R.id.question_layout;
      RelativeLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.report_mistake_button;
      Button reportMistakeButton = ViewBindings.findChildViewById(rootView, id);
      if (reportMistakeButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and questionCardLayout refer to
      // one object.
      return new AnswersCardBinding((RelativeLayout) rootView, answerLayout, buttons,
          correctAnswerText, correctIcon, divider, moreInfoButton, moreInfoContainer,
          moreInfoLayout, progressBar, questionCardLayout, questionLayout, reportMistakeButton);
    }
    // This is reached only after a break, when id still holds the failed lookup's id.
    // getResourceName turns that int into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
