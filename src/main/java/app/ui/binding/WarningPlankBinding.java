/*
 * Inflates or wraps the warning_plank layout and exposes its ConstraintLayout root, an ImageView,
 * a TextView and a plain View. Each inflate path ends in bind, which resolves warning_icon,
 * warning_message and warning_plank_overlay in that order and throws at the first missing ID. A
 * returned binding therefore always holds all three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for warning_plank, whose root is a ConstraintLayout.
 */
public final class WarningPlankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningMessage;

  /**
   * Declared as plain View, so any view class with the warning_plank_overlay ID is accepted.
   */
  @NonNull
  public final View warningPlankOverlay;

  private WarningPlankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView warningIcon,
      @NonNull TextView warningMessage, @NonNull View warningPlankOverlay) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
    this.warningPlankOverlay = warningPlankOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningPlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningPlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.warning_plank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningPlankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If the icon and message are found but the overlay is not,
    // id is R.id.warning_plank_overlay at the break and the message names the overlay.
    missingId: {
      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.warning_plank_overlay;
      View warningPlankOverlay = ViewBindings.findChildViewById(rootView, id);
      if (warningPlankOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new WarningPlankBinding((ConstraintLayout) rootView, warningIcon, warningMessage,
          warningPlankOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
