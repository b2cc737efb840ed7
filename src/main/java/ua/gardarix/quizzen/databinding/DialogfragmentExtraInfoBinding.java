/*
 * Holds typed references to the views of the dialogfragment_extra_info layout so callers can reach
 * them without repeated id lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind finds nine required child views by id and stores them, with the root, in a
 * new instance. bind can also be called alone on a tree inflated elsewhere. A missing child stops
 * construction with an exception that names the resource, so a half-filled binding is never
 * returned.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

/**
 * Only bind creates instances, because the constructor is private; from then on every field points
 * into the tree returned by getRoot.
 */
public final class DialogfragmentExtraInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final Button continueTestButton;

  @NonNull
  public final FrameLayout correctAnswerLayout;

  @NonNull
  public final FrameLayout extraInfoLayout;

  @NonNull
  public final LinearLayout extraInfoPopupLayout;

  @NonNull
  public final TextView greetingTextview;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final FrameLayout questionLayout;

  @NonNull
  public final TextView questionTv;

  /**
   * Parameters arrive in the order bind passes them; the root is the FrameLayout that bind has
   * already cast.
   */
  private DialogfragmentExtraInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView answerTv, @NonNull Button continueTestButton,
      @NonNull FrameLayout correctAnswerLayout, @NonNull FrameLayout extraInfoLayout,
      @NonNull LinearLayout extraInfoPopupLayout, @NonNull TextView greetingTextview,
      @NonNull TextView infoTv, @NonNull FrameLayout questionLayout, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.answerTv = answerTv;
    this.continueTestButton = continueTestButton;
    this.correctAnswerLayout = correctAnswerLayout;
    this.extraInfoLayout = extraInfoLayout;
    this.extraInfoPopupLayout = extraInfoPopupLayout;
    this.greetingTextview = greetingTextview;
    this.infoTv = infoTv;
    this.questionLayout = questionLayout;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must add it to a view tree itself.
   */
  @NonNull
  public static DialogfragmentExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, which
    // bind needs, while a non-null parent still lets layout params be built. Attaching is done by
    // hand afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialogfragment_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentExtraInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found, in the order listed here. The method returns from inside the block only when all nine
    // lookups succeed.
    missingId: {
      id = R.id.answer_tv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.continue_test_button;
      Button continueTestButton = ViewBindings.findChildViewById(rootView, id);
      if (continueTestButton == null) {
        break missingId;
      }

      id = R.id.correct_answer_layout;
      FrameLayout correctAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerLayout == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      FrameLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.extra_info_popup_layout;
      LinearLayout extraInfoPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoPopupLayout == null) {
        break missingId;
      }

      id = R.id.greeting_textview;
      TextView greetingTextview = ViewBindings.findChildViewById(rootView, id);
      if (greetingTextview == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.question_layout;
      FrameLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is handed the root of a different layout.
      return new DialogfragmentExtraInfoBinding((FrameLayout) rootView, answerTv, continueTestButton,
          correctAnswerLayout, extraInfoLayout, extraInfoPopupLayout, greetingTextview, infoTv,
          questionLayout, questionTv);
    }
    // Reaching this line means some lookup above returned null. getResourceName turns that numeric
    // id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
