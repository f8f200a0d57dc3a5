/*
 * Binds the views of the element_admin_org_user layout to typed fields, so callers avoid repeated
 * lookups. inflate creates the layout, optionally attaches it, and passes the root to bind. bind
 * finds each of seven required children by id and fails with a NullPointerException naming the
 * first one that is absent. The root must be a MaterialCardView, because bind casts it before
 * building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.obvolia.android.R;

public final class AdminOrgUserBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final LinearLayout approveButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView departmentTitle;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rejectButton;

  private AdminOrgUserBinding(@NonNull MaterialCardView root, @NonNull LinearLayout approveButton,
      @NonNull ImageView avatar, @NonNull TextView departmentTitle, @NonNull TextView email,
      @NonNull TextView jobTitle, @NonNull TextView name, @NonNull LinearLayout rejectButton) {
    this.root = root;
    this.approveButton = approveButton;
    this.avatar = avatar;
    this.departmentTitle = departmentTitle;
    this.email = email;
    this.jobTitle = jobTitle;
    this.name = name;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static AdminOrgUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminOrgUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflater returns the layout's
    // own root. Attaching is done by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_admin_org_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminOrgUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with id
    // still set. For example, a missing avatar leaves id at R.id.avatar, even though approveButton
    // was already found.
    missingId: {
      id = R.id.approveButton;
      LinearLayout approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.departmentTitle;
      TextView departmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (departmentTitle == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      LinearLayout rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new AdminOrgUserBinding((MaterialCardView) rootView, approveButton, avatar,
          departmentTitle, email, jobTitle, name, rejectButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
