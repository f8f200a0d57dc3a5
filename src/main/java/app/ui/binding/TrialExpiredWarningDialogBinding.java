/*
 * Binds a dialog layout with a back image, a logo, title, description and organization-name texts,
 * and a positive action button. Callers get it through inflate, which inflates the layout detached
 * and delegates to bind, or through bind on an existing root. bind finds all six children before
 * constructing, so every public field is non-null on a returned instance. The first absent ID is
 * reported in a NullPointerException.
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

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

public final class TrialExpiredWarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orgName;

  /**
   * The view under this ID must be a MaterialButton, otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton positiveActionButton;

  @NonNull
  public final TextView title;

  /**
   * Three TextViews and two ImageViews in this parameter list mean argument order is not
   * type-checked; bind passes them in the order declared here.
   */
  private TrialExpiredWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView description, @NonNull ImageView logo,
      @NonNull TextView orgName, @NonNull MaterialButton positiveActionButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.description = description;
    this.logo = logo;
    this.orgName = orgName;
    this.positiveActionButton = positiveActionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiredWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialExpiredWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so bind receives the dialog root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trial_expired_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialExpiredWarningDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This ID is snake_case org_name, unlike its camelCase neighbours, so an error message would
      // report it as org_name.
      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.positiveActionButton;
      MaterialButton positiveActionButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveActionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TrialExpiredWarningDialogBinding((ConstraintLayout) rootView, back, description,
          logo, orgName, positiveActionButton, title);
    }
    // For example, a layout lacking only title passes the first five lookups, leaves id at
    // R.id.title and produces a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
