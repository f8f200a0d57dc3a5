/*
 * Binds the job-edit screen: a ConstraintLayout root with an add-job button, a RecyclerView of
 * found jobs, a card container, an AndroidX SearchView, a not-found LinearLayout and a toolbar.
 * inflate creates the tree from the layout, and bind looks up all six children by id before
 * constructing the binding. If a child is missing, bind throws with the resource name of the first
 * one. Callers read the public fields directly; the binding holds no state beyond these view
 * references.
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

public final class ProfileJobEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addJobButton;

  @NonNull
  public final RecyclerView foundJobs;

  @NonNull
  public final MaterialCardView jobContainer;

  /**
   * This is the AndroidX appcompat SearchView. The generic lookup casts on assignment, so a
   * different widget under job_edit makes bind throw ClassCastException.
   */
  @NonNull
  public final SearchView jobEdit;

  @NonNull
  public final LinearLayout jobNotFoundContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ProfileJobEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addJobButton, @NonNull RecyclerView foundJobs,
      @NonNull MaterialCardView jobContainer, @NonNull SearchView jobEdit,
      @NonNull LinearLayout jobNotFoundContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addJobButton = addJobButton;
    this.foundJobs = foundJobs;
    this.jobContainer = jobContainer;
    this.jobEdit = jobEdit;
    this.jobNotFoundContainer = jobNotFoundContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileJobEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileJobEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the ConstraintLayout itself, which bind
    // expects; inflating straight into parent would return parent instead.
    View root = inflater.inflate(R.layout.fragment_profile_job_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileJobEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.add_job_button;
      TextView addJobButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobButton == null) {
        break missingId;
      }

      id = R.id.found_jobs;
      RecyclerView foundJobs = ViewBindings.findChildViewById(rootView, id);
      if (foundJobs == null) {
        break missingId;
      }

      id = R.id.job_container;
      MaterialCardView jobContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.job_edit;
      SearchView jobEdit = ViewBindings.findChildViewById(rootView, id);
      if (jobEdit == null) {
        break missingId;
      }

      id = R.id.job_not_found_container;
      LinearLayout jobNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobNotFoundContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six children are non-null here; the root cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ProfileJobEditBinding((ConstraintLayout) rootView, addJobButton, foundJobs,
          jobContainer, jobEdit, jobNotFoundContainer, toolbar);
    }
    // Example: a layout lacking only job_not_found_container passes the first four lookups and
    // reports that name, since id was set just before the failing search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
