/*
 * Maps the item_list_common row layout onto a ConstraintLayout root and nine children found by id.
 * The root itself is also exposed as the layout field. inflate builds the tree and passes the root
 * to bind. bind runs the nine lookups in a fixed order and either returns a binding holding every
 * view or throws a NullPointerException naming the first id not found. Since each field is final,
 * one binding stays tied to one view tree for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class ItemListCommonBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView avatar;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier checkBarrier;

  @androidx.annotation.NonNull
  public final android.widget.ImageView checked;

  /**
   * Typed only as View, so any view class under this id is accepted, and callers get no
   * widget-specific methods without a cast.
   */
  @androidx.annotation.NonNull
  public final android.view.View current;

  @androidx.annotation.NonNull
  public final android.widget.ImageView deleteButton;

  @androidx.annotation.NonNull
  public final android.view.View divider;

  /**
   * Holds the same object as the private root field, set from rootView in bind.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  @androidx.annotation.NonNull
  public final android.widget.ImageView unchecked;

  private ItemListCommonBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      android.widget.ImageView avatar,
      @androidx.annotation.NonNull
      androidx.constraintlayout.widget.Barrier checkBarrier,
      @androidx.annotation.NonNull
      android.widget.ImageView checked,
      @androidx.annotation.NonNull
      android.view.View current,
      @androidx.annotation.NonNull
      android.widget.ImageView deleteButton,
      @androidx.annotation.NonNull
      android.view.View divider,
      @androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout layout,
      @androidx.annotation.NonNull
      android.widget.TextView subtitle,
      @androidx.annotation.NonNull
      android.widget.TextView title,
      @androidx.annotation.NonNull
      android.widget.ImageView unchecked) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBarrier = checkBarrier;
    this.checked = checked;
    this.current = current;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.layout = layout;
    this.subtitle = subtitle;
    this.title = title;
    this.unchecked = unchecked;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemListCommonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemListCommonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params for the root; attaching
    // is a separate step below.
    View root = inflater.inflate(net.obvolia.android.R.layout.item_list_common, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemListCommonBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup jumps to the code after this block, where id still names that lookup; the
    // checks after it do not run.
    missingId: {
      id = net.obvolia.android.R.id.avatar;
      // findChildViewById looks only below rootView, and the assignment casts the result, so a
      // view of another class under this id throws ClassCastException.
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.checkBarrier;
      androidx.constraintlayout.widget.Barrier checkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (checkBarrier == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.checked;
      android.widget.ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.current;
      // Declared as View, so this lookup can fail only by being absent, not by a wrong class.
      android.view.View current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.deleteButton;
      android.widget.ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root comes from rootView directly, because the child search never returns rootView
      // itself; this cast throws ClassCastException before the remaining lookups if the root is
      // not a ConstraintLayout.
      androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = net.obvolia.android.R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.unchecked;
      android.widget.ImageView unchecked = ViewBindings.findChildViewById(rootView, id);
      if (unchecked == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layout, so both refer to one object.
      return new ItemListCommonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatar, checkBarrier, checked, current, deleteButton, divider, layout, subtitle, title, unchecked);
    }
    // The id is turned into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
