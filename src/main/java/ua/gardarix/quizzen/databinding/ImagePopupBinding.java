/*
 * Binds a popup layout holding a zoomable PhotoView and a floating close button under a
 * CoordinatorLayout. inflate creates the tree and calls bind, which requires both children and
 * otherwise throws, naming the missing one. The host reads popupImage to show the picture and
 * closeImagePopupFab to handle closing.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.gardarix.quizzen.R;

public final class ImagePopupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton closeImagePopupFab;

  @NonNull
  public final PhotoView popupImage;

  /**
   * Private; bind supplies both views only after finding them, so neither field is null.
   */
  private ImagePopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton closeImagePopupFab, @NonNull PhotoView popupImage) {
    this.rootView = rootView;
    this.closeImagePopupFab = closeImagePopupFab;
    this.popupImage = popupImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the popup's own root; attaching, if asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // The close button is checked first. If both views are absent, the message names
    // close_image_popup_fab.
    missingId: {
      id = R.id.close_image_popup_fab;
      FloatingActionButton closeImagePopupFab = ViewBindings.findChildViewById(rootView, id);
      if (closeImagePopupFab == null) {
        break missingId;
      }

      id = R.id.popup_image;
      PhotoView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException after both
      // lookups have succeeded.
      return new ImagePopupBinding((CoordinatorLayout) rootView, closeImagePopupFab, popupImage);
    }
    // Turns the id still held from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
