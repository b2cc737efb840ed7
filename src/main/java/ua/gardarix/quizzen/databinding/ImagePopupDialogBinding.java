/*
 * Binds a second popup layout with the same shape as the image popup: a CoordinatorLayout root, a
 * zoomable PhotoView and a floating close button. The difference is the close button's id,
 * close_popup_image_fab. inflate builds the tree and hands it to bind, which requires both views
 * and throws, naming the first one missing.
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

public final class ImagePopupDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton closePopupImageFab;

  @NonNull
  public final PhotoView popupImage;

  /**
   * Only bind creates instances, after both lookups have succeeded.
   */
  private ImagePopupDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton closePopupImageFab, @NonNull PhotoView popupImage) {
    this.rootView = rootView;
    this.closePopupImageFab = closePopupImageFab;
    this.popupImage = popupImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the popup's own view; attachToParent set to true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.image_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run close button first, then image; the first null exits the block with id naming
    // that view.
    missingId: {
      id = R.id.close_popup_image_fab;
      FloatingActionButton closePopupImageFab = ViewBindings.findChildViewById(rootView, id);
      if (closePopupImageFab == null) {
        break missingId;
      }

      // popup_image is the same id the other popup layout uses, but it is searched only under this
      // root.
      id = R.id.popup_image;
      PhotoView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout's top element to be a
      // CoordinatorLayout.
      return new ImagePopupDialogBinding((CoordinatorLayout) rootView, closePopupImageFab,
          popupImage);
    }
    // Resolves the held id to its resource name, for example package:id/popup_image when the image
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
