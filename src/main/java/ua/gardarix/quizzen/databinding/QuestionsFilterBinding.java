/*
 * Binds the questions filter layout: a LinearLayout root containing a buttons panel, clear and
 * save buttons and a ListView of options. inflate builds the tree, then bind resolves all four
 * children by ID in a fixed order: panel, clear, options list, save. The first one missing aborts
 * with a NullPointerException naming it, so a returned binding always carries four non-null views.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class QuestionsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsPanel;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ListView optionsList;

  @NonNull
  public final Button saveButton;

  private QuestionsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsPanel, @NonNull Button clearButton,
      @NonNull ListView optionsList, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.clearButton = clearButton;
    this.optionsList = optionsList;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees the filter's own root; a true attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.questions_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsFilterBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.buttons_panel;
      // findChildViewById searches the root's descendants, so each child is found whether it sits
      // directly under the root or deeper inside a nested layout.
      LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.options_list;
      ListView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a LinearLayout.
      return new QuestionsFilterBinding((LinearLayout) rootView, buttonsPanel, clearButton,
          optionsList, saveButton);
    }
    // For example, a missing save button yields a message ending in its full resource name, in
    // package:id/name form, such as ua.gardarix.quizzen:id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
