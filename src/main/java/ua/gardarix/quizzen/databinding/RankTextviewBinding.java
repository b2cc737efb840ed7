/*
 * Wraps the rank text layout, whose root is itself a TextView with no child views, so the binding
 * just holds that root.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.gardarix.quizzen.R;

public final class RankTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RankTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind gets the TextView, not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTextviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is caught here rather than surfacing
    // later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankTextviewBinding((TextView) rootView);
  }
}
