/*
 * Binds fragment_answers: one RecyclerView looked up by id, plus the root RelativeLayout. The root
 * is stored twice, as rootView and as fragmentLayout. inflate builds the tree and passes its root
 * to bind. If the RecyclerView is missing, bind throws with the resource name.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class FragmentAnswersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerview;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout fragmentLayout;

  private FragmentAnswersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView answersRecyclerview, @NonNull RelativeLayout fragmentLayout) {
    this.rootView = rootView;
    this.answersRecyclerview = answersRecyclerview;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the call returns the layout root; attachToParent true
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the RecyclerView is searched for, because ViewBindings.findChildViewById looks below
    // rootView and never matches the root view itself.
    missingId: {
      id = R.id.answers_recyclerview;
      RecyclerView answersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerview == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout fragmentLayout = (RelativeLayout) rootView;

      return new FragmentAnswersBinding((RelativeLayout) rootView, answersRecyclerview,
          fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
