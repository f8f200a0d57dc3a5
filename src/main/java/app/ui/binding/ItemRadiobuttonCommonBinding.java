/*
 * Binds a radio-style row: a ConstraintLayout root with checked and unchecked icons, a title, and
 * a Barrier. The Barrier is a ConstraintLayout helper but still a view with an id, so it is looked
 * up and required like the rest. bind checks the barrier, checked, title and unchecked in order,
 * and throws a NullPointerException naming the first that is absent. No visibility is set here;
 * the binding only holds the views.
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

public final class ItemRadiobuttonCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is required even though the code here only keeps a reference to it; removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Both state icons are held at once; nothing in this class chooses between checked and
   * unchecked.
   */
  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unchecked;

  private ItemRadiobuttonCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView checked, @NonNull TextView title,
      @NonNull ImageView unchecked) {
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
  public static ItemRadiobuttonCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiobuttonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after detached inflation, and only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radiobutton_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiobuttonCommonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Order sets the error. If both the barrier and the title are missing, the barrier id is
    // reported because it is checked first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unchecked;
      ImageView unchecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unchecked == null) {
        break missingId;
      }

      // All four children are known to be non-null here; the root must be a ConstraintLayout.
      return new ItemRadiobuttonCommonBinding((ConstraintLayout) rootView, barrier, checked, title,
          unchecked);
    }
    // getResourceName turns the stored id into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
