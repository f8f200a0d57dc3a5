/*
 * Holds typed references to the call-to-action views (an overlay, a text label and an icon) found
 * under a root view. inflate does not create a separate root: it puts the layout's views straight
 * into a required parent and then binds that parent. The parent therefore becomes the root, and
 * the three children must be found under it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class CallToActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ctaOverlay;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView icon;

  private CallToActionBinding(@NonNull View rootView, @NonNull View ctaOverlay,
      @NonNull TextView ctaText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.ctaOverlay = ctaOverlay;
    this.ctaText = ctaText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallToActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw below with id still holding the
    // last searched ID, so the message names exactly the missing view.
    missingId: {
      id = R.id.ctaOverlay;
      View ctaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ctaOverlay == null) {
        break missingId;
      }

      id = R.id.ctaText;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new CallToActionBinding(rootView, ctaOverlay, ctaText, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static CallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Parent must not be null: the layout is inflated into it, and the parent is then the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_call_to_action, parent);
    return bind(parent);
  }
}
