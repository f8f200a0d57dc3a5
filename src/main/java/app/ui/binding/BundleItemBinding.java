/*
 * Binds the item_bundle layout into a ConstraintLayout root and four child views found by id.
 * inflate reads the layout detached, optionally attaches it, and passes the root to bind. bind
 * checks button_more, layout_common, layout_top and recycler_view in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

public final class BundleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: moreButton is found under R.id.button_more, layoutCommon
   * under R.id.layout_common and layoutTop under R.id.layout_top.
   */
  @NonNull
  public final MaterialButton moreButton;

  /**
   * Typed only as View, so the lookup accepts any widget under this id without a type check.
   */
  @NonNull
  public final View layoutCommon;

  @NonNull
  public final View layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  private BundleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton moreButton, @NonNull View layoutCommon, @NonNull View layoutTop,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.layoutCommon = layoutCommon;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_more;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.layout_common;
      View layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children were found, so if the root has
      // the wrong type and a child is also missing, the missing id is reported instead.
      return new BundleItemBinding((ConstraintLayout) rootView, moreButton, layoutCommon, layoutTop,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
