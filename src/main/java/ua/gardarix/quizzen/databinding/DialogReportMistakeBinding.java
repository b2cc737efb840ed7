/*
 * Binds the dialog_report_mistake layout, exposing its edit text, title text view and button as
 * typed fields for the code that shows the dialog. The root is a ConstraintLayout. inflate builds
 * the view tree and passes it to bind. bind verifies all three ids and throws with the resource
 * name of the first absent one. The returned holder only stores references and handles no events.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class DialogReportMistakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentEdittext;

  @NonNull
  public final Button showReportDialogButton;

  @NonNull
  public final TextView titleTv;

  private DialogReportMistakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentEdittext, @NonNull Button showReportDialogButton,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commentEdittext = commentEdittext;
    this.showReportDialogButton = showReportDialogButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportMistakeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false: the root is detached and has no layout params from a
    // parent until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportMistakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_mistake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportMistakeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // Lookups go comment_edittext, show_report_dialog_button, then title_tv. With the button and
    // title both missing, the button's id is the one reported.
    missingId: {
      id = R.id.comment_edittext;
      EditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.show_report_dialog_button;
      Button showReportDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (showReportDialogButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A different
      // root type fails here with ClassCastException.
      return new DialogReportMistakeBinding((ConstraintLayout) rootView, commentEdittext,
          showReportDialogButton, titleTv);
    }
    // Runs only after a break. getResourceName maps the stored int id to its package:type/entry
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
