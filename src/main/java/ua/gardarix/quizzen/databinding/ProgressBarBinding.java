/*
 * Binds the progress overlay layout: a RelativeLayout root, exposed again as progressbarLayout,
 * holding a ProgressBar and a message TextView. bind looks up the two children in order and stops
 * at the first missing one, reporting its resource name in a NullPointerException. Callers reach
 * the views through the final public fields once inflate or bind returns.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressbarLayout;

  @NonNull
  public final TextView progressbarMessage;

  private ProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressbarLayout, @NonNull TextView progressbarMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressbarLayout = progressbarLayout;
    this.progressbarMessage = progressbarMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view for bind; with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root is cast before the message lookup; if the root is not a RelativeLayout this
      // throws ClassCastException even when both children exist.
      RelativeLayout progressbarLayout = (RelativeLayout) rootView;
      id = R.id.progressbar_message;
      TextView progressbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMessage == null) {
        break missingId;
      }
      return new ProgressBarBinding((RelativeLayout) rootView, progressBar, progressbarLayout,
          progressbarMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
