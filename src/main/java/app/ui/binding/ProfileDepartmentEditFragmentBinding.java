/*
 * Binds a screen layout holding a toolbar, a SearchView, a card container, a RecyclerView, a
 * TextView and a LinearLayout. Callers get an instance through inflate, which inflates the layout
 * detached and forwards the root to bind, or call bind on a root they already have. bind resolves
 * the six children in a fixed order and constructs the object only when all were found. Otherwise
 * it throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import net.obvolia.android.R;

public final class ProfileDepartmentEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button; click listeners come from View, so no cast is needed to attach
   * one.
   */
  @NonNull
  public final TextView addDepartmentButton;

  @NonNull
  public final MaterialCardView departmentContainer;

  /**
   * This is the AndroidX appcompat SearchView, not android.widget.SearchView. The view under this
   * ID must be of that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView departmentEdit;

  @NonNull
  public final LinearLayout departmentNotFoundContainer;

  @NonNull
  public final RecyclerView foundDepartments;

  @NonNull
  public final MaterialToolbar toolbar;

  private ProfileDepartmentEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDepartmentButton, @NonNull MaterialCardView departmentContainer,
      @NonNull SearchView departmentEdit, @NonNull LinearLayout departmentNotFoundContainer,
      @NonNull RecyclerView foundDepartments, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addDepartmentButton = addDepartmentButton;
    this.departmentContainer = departmentContainer;
    this.departmentEdit = departmentEdit;
    this.departmentNotFoundContainer = departmentNotFoundContainer;
    this.foundDepartments = foundDepartments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDepartmentEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, since the inflater has no
    // container to create params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDepartmentEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_department_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDepartmentEditFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still set
    // to the ID that was missing.
    missingId: {
      id = R.id.add_department_button;
      TextView addDepartmentButton = ViewBindings.findChildViewById(rootView, id);
      if (addDepartmentButton == null) {
        break missingId;
      }

      id = R.id.department_container;
      MaterialCardView departmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentContainer == null) {
        break missingId;
      }

      id = R.id.department_edit;
      SearchView departmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (departmentEdit == null) {
        break missingId;
      }

      id = R.id.department_not_found_container;
      LinearLayout departmentNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentNotFoundContainer == null) {
        break missingId;
      }

      id = R.id.found_departments;
      RecyclerView foundDepartments = ViewBindings.findChildViewById(rootView, id);
      if (foundDepartments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, and the two are kept in step by hand.
      return new ProfileDepartmentEditFragmentBinding((ConstraintLayout) rootView, addDepartmentButton,
          departmentContainer, departmentEdit, departmentNotFoundContainer, foundDepartments,
          toolbar);
    }
    // For example, if only found_departments is absent, the first four lookups succeed, id is left
    // at R.id.found_departments, and the message ends with id/found_departments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
