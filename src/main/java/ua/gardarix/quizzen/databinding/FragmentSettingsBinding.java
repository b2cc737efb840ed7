/*
 * Binds the settings screen layout to typed fields: the buttons, the reset row, the font size
 * title and the sound switch. The inflate overloads create the tree and pass its root to bind.
 * bind requires all nine children; it builds the binding or throws on the first one it cannot
 * find. Every field is non-null, so callers can use any of them without checks.
 */
package ua.gardarix.quizzen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.gardarix.quizzen.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot returns this view for the host
   * to display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aboutAppButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final TextView fontSizeTitle;

  @NonNull
  public final Button gdprConsentButton;

  @NonNull
  public final Button premiumButton;

  @NonNull
  public final Button resetSavesButton;

  @NonNull
  public final RelativeLayout resetStatsLayout;

  /**
   * A SwitchCompat, so callers read and set its checked state rather than handling clicks the way
   * the plain Buttons do.
   */
  @NonNull
  public final SwitchCompat soundToggleButton;

  @NonNull
  public final TextView soundToggleTextview;

  /**
   * Reachable only through bind, which has already found every argument; the constructor just
   * stores them.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull Button aboutAppButton,
      @NonNull Button filterButton, @NonNull TextView fontSizeTitle,
      @NonNull Button gdprConsentButton, @NonNull Button premiumButton,
      @NonNull Button resetSavesButton, @NonNull RelativeLayout resetStatsLayout,
      @NonNull SwitchCompat soundToggleButton, @NonNull TextView soundToggleTextview) {
    this.rootView = rootView;
    this.aboutAppButton = aboutAppButton;
    this.filterButton = filterButton;
    this.fontSizeTitle = fontSizeTitle;
    this.gdprConsentButton = gdprConsentButton;
    this.premiumButton = premiumButton;
    this.resetSavesButton = resetSavesButton;
    this.resetStatsLayout = resetStatsLayout;
    this.soundToggleButton = soundToggleButton;
    this.soundToggleTextview = soundToggleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails on addView, so attaching needs a real
   * container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than the parent, which is the view bind must
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first failure jumps past the return with id still naming
    // that view. If both filter_button and premium_button are absent, only filter_button is
    // reported.
    missingId: {
      id = R.id.about_app_button;
      Button aboutAppButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.font_size_title;
      TextView fontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTitle == null) {
        break missingId;
      }

      id = R.id.gdpr_consent_button;
      Button gdprConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprConsentButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      Button premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.reset_saves_button;
      Button resetSavesButton = ViewBindings.findChildViewById(rootView, id);
      if (resetSavesButton == null) {
        break missingId;
      }

      id = R.id.reset_stats_layout;
      RelativeLayout resetStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetStatsLayout == null) {
        break missingId;
      }

      id = R.id.sound_toggle_button;
      SwitchCompat soundToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (soundToggleButton == null) {
        break missingId;
      }

      id = R.id.sound_toggle_textview;
      TextView soundToggleTextview = ViewBindings.findChildViewById(rootView, id);
      if (soundToggleTextview == null) {
        break missingId;
      }

      // All nine views were found. The root cast fails with ClassCastException if the layout's top
      // element is not a RelativeLayout.
      return new FragmentSettingsBinding((RelativeLayout) rootView, aboutAppButton, filterButton,
          fontSizeTitle, gdprConsentButton, premiumButton, resetSavesButton, resetStatsLayout,
          soundToggleButton, soundToggleTextview);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
