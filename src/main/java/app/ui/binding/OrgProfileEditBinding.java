/*
 * Gives typed references to the views of the organization profile edit form, built from
 * R.layout.fragment_org_profile_edit by inflate or from an existing root by bind. bind looks up
 * each id in a fixed order, throws a NullPointerException naming the first missing one, and casts
 * the root, which must be a LinearLayout. Five ids are handled differently: for divider, divider2,
 * elementDepartment, elementJob and elementWorkWith, the found view is handed to the bind method
 * of DividerBinding or OrgEditElementBinding. For these five, the field holds that nested binding
 * instead of the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.obvolia.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrgProfileEditBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  /**
   * Holds a nested binding rather than a view. Two separate DividerBinding instances are kept, one
   * per id, because each wraps a different found view.
   */
  public final DividerBinding divider;

  public final DividerBinding divider2;

  public final OrgEditElementBinding elementDepartment;

  public final OrgEditElementBinding elementJob;

  public final OrgEditElementBinding elementWorkWith;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailWrapper;

  public final TextView organizationName;

  public final TextView textView1;

  public final MaterialToolbar toolbar;

  private OrgProfileEditBinding(LinearLayout rootView, ImageView avatar,
      DividerBinding divider, DividerBinding divider2,
      OrgEditElementBinding elementDepartment,
      OrgEditElementBinding elementJob,
      OrgEditElementBinding elementWorkWith,
      TextInputEditText emailInput,
      TextInputLayout emailWrapper, TextView organizationName,
      TextView textView1, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.divider2 = divider2;
    this.elementDepartment = elementDepartment;
    this.elementJob = elementJob;
    this.elementWorkWith = elementWorkWith;
    this.emailInput = emailInput;
    this.emailWrapper = emailWrapper;
    this.organizationName = organizationName;
    this.textView1 = textView1;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrgProfileEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrgProfileEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_org_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrgProfileEditBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Looked up as a plain View, since only the nested binding needs its concrete type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Any exception it
      // throws passes straight out of this method, bypassing the missing-id message built after
      // the block.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.elementDepartment;
      View elementDepartment = ViewBindings.findChildViewById(rootView, id);
      if (elementDepartment == null) {
        break missingId;
      }
      // The three element fields share one class, but each wraps its own found view, so changes
      // made through one do not reach the views of the others.
      OrgEditElementBinding binding_elementDepartment = OrgEditElementBinding.bind(elementDepartment);

      id = R.id.elementJob;
      View elementJob = ViewBindings.findChildViewById(rootView, id);
      if (elementJob == null) {
        break missingId;
      }
      OrgEditElementBinding binding_elementJob = OrgEditElementBinding.bind(elementJob);

      id = R.id.elementWorkWith;
      View elementWorkWith = ViewBindings.findChildViewById(rootView, id);
      if (elementWorkWith == null) {
        break missingId;
      }
      OrgEditElementBinding binding_elementWorkWith = OrgEditElementBinding.bind(elementWorkWith);

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.organizationName;
      TextView organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested bindings, not the views found for their ids. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new OrgProfileEditBinding((LinearLayout) rootView, avatar, binding_divider,
          binding_divider2, binding_elementDepartment, binding_elementJob, binding_elementWorkWith,
          emailInput, emailWrapper, organizationName, textView1, toolbar);
    }
    // id still holds the last value assigned before the break, so a missing divider2 is reported
    // by its resource name even though divider was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
