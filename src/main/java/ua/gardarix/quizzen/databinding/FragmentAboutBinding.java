/*
 * Gives typed access to the fragment_about layout. inflate creates the RelativeLayout tree from
 * the resource, and bind looks up two required TextViews by id. The binding keeps both TextViews
 * together with the root. If either is absent, bind ends with a NullPointerException that names
 * its resource id.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

/**
 * Instances come only from bind; each field is final and refers to a view inside the tree returned
 * by getRoot.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersionTextview;

  @NonNull
  public final TextView questionsCountTextview;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appVersionTextview, @NonNull TextView questionsCountTextview) {
    this.rootView = rootView;
    this.appVersionTextview = appVersionTextview;
    this.questionsCountTextview = questionsCountTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root and not the parent;
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run app_version_textview first, then questions_count_textview, so when both are
    // absent the message names app_version_textview.
    missingId: {
      id = R.id.app_version_textview;
      TextView appVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextview == null) {
        break missingId;
      }

      id = R.id.questions_count_textview;
      TextView questionsCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (questionsCountTextview == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAboutBinding((RelativeLayout) rootView, appVersionTextview,
          questionsCountTextview);
    }
    // getResourceName expands the id of the first missing view into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
