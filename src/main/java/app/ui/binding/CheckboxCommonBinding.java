/*
 * Gives typed access to a ConstraintLayout item that holds a Barrier, two ImageViews named checked
 * and unchecked, and a title TextView. inflate creates the tree from the item layout and defers to
 * bind. bind finds every child by id in the order barrier, checked, title, unchecked, and only
 * then constructs the binding. A missing child stops the lookup and raises a NullPointerException
 * naming it, so a returned binding always has all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class CheckboxCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn widget, but it is still a child view with an id,
   * so bind must find it like the others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unchecked;

  private CheckboxCommonBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView checked, @NonNull TextView title, @NonNull ImageView unchecked) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checked = checked;
    this.title = title;
    this.unchecked = unchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's own ConstraintLayout; when
    // attachToParent is true, addView attaches it below.
    View root = inflater.inflate(R.layout.item_checkbox_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unchecked;
      ImageView unchecked = ViewBindings.findChildViewById(rootView, id);
      if (unchecked == null) {
        break missingId;
      }

      return new CheckboxCommonBinding((ConstraintLayout) rootView, barrier, checked, title,
          unchecked);
    }
    // Runs only after a break; if both title and unchecked are absent, id holds the title id
    // because title is searched first, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
