/*
 * Holds typed references to the menu dialog layout: a LinearLayout root with a main-menu button, a
 * resume button and a sound-toggle image button. Both inflate overloads lead into bind, which
 * looks up each child by ID once so callers can use the public fields without repeated lookups.
 * The fields are final and set only in the private constructor, so an instance exists only when
 * every child was found.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mainMenuButton;

  @NonNull
  public final Button resumeGameButton;

  @NonNull
  public final ImageButton soundToggleButton;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull Button mainMenuButton,
      @NonNull Button resumeGameButton, @NonNull ImageButton soundToggleButton) {
    this.rootView = rootView;
    this.mainMenuButton = mainMenuButton;
    this.resumeGameButton = resumeGameButton;
    this.soundToggleButton = soundToggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the dialog's own root for bind, not
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.main_menu_button;
      Button mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.resume_game_button;
      Button resumeGameButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeGameButton == null) {
        break missingId;
      }

      id = R.id.sound_toggle_button;
      ImageButton soundToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (soundToggleButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MenuDialogBinding((LinearLayout) rootView, mainMenuButton, resumeGameButton,
          soundToggleButton);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
