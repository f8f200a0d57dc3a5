/*
 * Holds typed references to the views of the organization edit dialog, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or hand
 * an existing view to bind; both routes end in bind. bind looks up every child by id and only then
 * calls the private constructor. A missing child stops construction with a NullPointerException
 * naming the resource, so an instance always has every field set. The divider field is itself a
 * binding, built from an included view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class DialogOrgEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addAvatar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText description;

  /**
   * A nested binding for the included divider layout, so the divider's own children are reached
   * through this object and not through a plain View.
   */
  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final EditText name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  private DialogOrgEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addAvatar,
      @NonNull ImageView avatar, @NonNull EditText description,
      @NonNull ViewDividerBinding divider, @NonNull EditText name, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addAvatar = addAvatar;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrgEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root by hand when asked. Passing parent still lets
    // the inflater build matching layout params. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_org_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrgEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any break jumps past the return to the throw below, with id holding the id that failed.
    // Lookups run in the listed order, so if both avatar and name are missing, only the avatar id
    // is reported.
    missingId: {
      id = R.id.addAvatar;
      ImageView addAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addAvatar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider view is checked first; ViewDividerBinding.bind then resolves that view's own
      // children and can fail on its own.
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      id = R.id.name;
      EditText name = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new DialogOrgEditBinding((RelativeLayout) rootView, addAvatar, avatar, description,
          binding_divider, name, progress, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id back into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
