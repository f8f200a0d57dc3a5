/*
 * Maps item_list_loading, a FrameLayout root with one ProgressBar child. With only one child to
 * look up, bind checks it inline instead of using a labeled block. The root is held both as the
 * private root and as the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ItemListLoadingBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layout;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  private ItemListLoadingBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout layout,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemListLoadingBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Builds the tree with no parent, unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemListLoadingBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(net.obvolia.android.R.layout.item_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemListLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
    // The root is taken directly because the child search does not match rootView itself. This
    // cast throws ClassCastException before any lookup if the root is not a FrameLayout.
    android.widget.FrameLayout layout = (android.widget.FrameLayout) rootView;

    int id = net.obvolia.android.R.id.progressBar;
    // Searches only the views under rootView; a view of another class under this id throws
    // ClassCastException.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      // The missing id is turned into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemListLoadingBinding((android.widget.FrameLayout) rootView, layout, progressBar);
  }
}
