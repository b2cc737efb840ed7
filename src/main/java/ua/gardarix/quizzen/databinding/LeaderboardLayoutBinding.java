/*
 * Binds the leaderboard layout, whose only required child is the sign-up notice TextView, under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which returns the binding
 * or throws when the notice is missing.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class LeaderboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signupRequiredTv;

  /**
   * Private; bind passes the notice only after finding it, so signupRequiredTv is never null.
   */
  private LeaderboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signupRequiredTv) {
    this.rootView = rootView;
    this.signupRequiredTv = signupRequiredTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout; attachToParent set to true then calls addView on
    // the parent, which must not be null.
    View root = inflater.inflate(R.layout.leaderboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: failure is handled inline, and id
    // still names the view for the message.
    int id = R.id.signup_required_tv;
    TextView signupRequiredTv = ViewBindings.findChildViewById(rootView, id);
    if (signupRequiredTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when the notice exists; the cast throws ClassCastException unless the root is a
    // ConstraintLayout.
    return new LeaderboardLayoutBinding((ConstraintLayout) rootView, signupRequiredTv);
  }
}
