/*
 * Binds the popup layout: a RelativeLayout root that also serves as the popup field, containing a
 * Lottie animation view. inflate creates the tree and bind checks for the animation child before
 * building the instance, so a returned binding always has both references set.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ua.gardarix.quizzen.R;

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final RelativeLayout popup;

  private PopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull RelativeLayout popup) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.popup = popup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind receives the popup root; adding it to parent afterwards
    // is what attachToParent controls, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // No lookup is needed here because popup and rootView are the same view; the cast throws
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout popup = (RelativeLayout) rootView;

      return new PopupBinding((RelativeLayout) rootView, lottieAnimation, popup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
