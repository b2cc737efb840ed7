/*
 * Binds the bonus_info_dialog layout so dialog code can reach its views as typed fields. The root
 * is a ConstraintLayout holding a checkbox, two text views, a guideline, and ok and cancel
 * buttons. inflate builds the tree and passes it to bind. bind requires all six ids to be present
 * and throws naming the first absent one. bind can also wrap a tree inflated elsewhere.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class BonusInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView descTextTv;

  /**
   * A ConstraintLayout positioning helper rather than a visible widget. It is still required like
   * the others, so bind fails if it is removed from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView infoTextTv;

  @NonNull
  public final Button okButton;

  private BonusInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView descTextTv,
      @NonNull Guideline guideline, @NonNull TextView infoTextTv, @NonNull Button okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.descTextTv = descTextTv;
    this.guideline = guideline;
    this.infoTextTv = infoTextTv;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.bonus_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // Ids are checked from cancel_button through ok_button. If cancel_button and ok_button are
    // both missing, only cancel_button appears in the exception.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desc_text_tv;
      TextView descTextTv = ViewBindings.findChildViewById(rootView, id);
      if (descTextTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_text_tv;
      TextView infoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTv == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found. A root of
      // another type therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new BonusInfoDialogBinding((ConstraintLayout) rootView, cancelButton, checkbox,
          descTextTv, guideline, infoTextTv, okButton);
    }
    // getResourceName converts the stored int id into its package:type/entry name, so the message
    // identifies the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
