/*
 * Binds the option card layout, a FrameLayout root holding a RelativeLayout for the option's
 * content. inflate creates the view tree and bind resolves the one required child, throwing
 * NullPointerException with the child's resource name if it is absent.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class OptionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout optionCard;

  @NonNull
  public final RelativeLayout optionContentLayout;

  private OptionCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout optionCard,
      @NonNull RelativeLayout optionContentLayout) {
    this.rootView = rootView;
    this.optionCard = optionCard;
    this.optionContentLayout = optionContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the card root, not the parent; the parent
    // only supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.option_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionCardBinding bind(@NonNull View rootView) {
    FrameLayout optionCard = (FrameLayout) rootView;

    int id = R.id.option_content_layout;
    RelativeLayout optionContentLayout = ViewBindings.findChildViewById(rootView, id);
    if (optionContentLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new OptionCardBinding((FrameLayout) rootView, optionCard, optionContentLayout);
  }
}
