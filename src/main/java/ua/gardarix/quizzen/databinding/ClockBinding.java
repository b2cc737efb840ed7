/*
 * Binds the clock layout, a RelativeLayout root holding an image view and a text view, so both can
 * be set through typed fields. inflate builds the tree and passes it to bind. bind checks both
 * child ids before returning the holder and throws with the resource name of the first missing
 * one.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class ClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myImageView;

  @NonNull
  public final TextView myImageViewText;

  /**
   * The root itself, not a looked-up child. It is the same instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  private ClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView myImageView,
      @NonNull TextView myImageViewText, @NonNull RelativeLayout relativelayout) {
    this.rootView = rootView;
    this.myImageView = myImageView;
    this.myImageViewText = myImageViewText;
    this.relativelayout = relativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added after inflation rather than by the inflater. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // If both children are missing, myImageView is checked first, so the exception names it.
      id = R.id.myImageView;
      ImageView myImageView = ViewBindings.findChildViewById(rootView, id);
      if (myImageView == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      TextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      // No lookup is needed for the root. The cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout relativelayout = (RelativeLayout) rootView;

      return new ClockBinding((RelativeLayout) rootView, myImageView, myImageViewText, relativelayout);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
