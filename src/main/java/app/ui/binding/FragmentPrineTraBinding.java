/*
 * Wraps the fragment_card_members layout under a ConstraintLayout root: an included add_new_member
 * view wrapped in CreateGroupItemBinding, a RecyclerView and a ProgressBar. bind wraps the include
 * first, then finds list and progress_bar. It throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for fragment_card_members, whose root is a ConstraintLayout.
 */
public final class FragmentPrineTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the raw view; getRoot() on it returns the add_new_member
   * view.
   */
  @NonNull
  public final CreateGroupItemBinding addNewMember;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPrineTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreateGroupItemBinding addNewMember, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addNewMember = addNewMember;
    this.list = list;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrineTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrineTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_card_members, so id changes in that layout must be
    // mirrored in bind.
    View root = inflater.inflate(R.layout.fragment_card_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrineTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_member;
      View addNewMember = ViewBindings.findChildViewById(rootView, id);
      if (addNewMember == null) {
        break missingId;
      }
      // Created before list and progress_bar are checked, so a failure on those discards an
      // already built nested binding.
      CreateGroupItemBinding binding_addNewMember = CreateGroupItemBinding.bind(addNewMember);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order must match the private constructor: root, nested binding, list, progress
      // bar.
      return new FragmentPrineTraBinding((ConstraintLayout) rootView, binding_addNewMember, list,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
