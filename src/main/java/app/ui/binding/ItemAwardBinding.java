/*
 * Wraps the item_award layout and exposes only its root ConstraintLayout. bind looks up no child
 * ids: it rejects a null root and casts it. Both inflate methods inflate the layout and pass the
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

/**
 * Binding for item_award, whose root is a ConstraintLayout.
 */
public final class ItemAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAwardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attachToParent decides below whether parent receives
    // it. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardBinding bind(@NonNull View rootView) {
    // Because no child lookup can fail here, this null check is the only error path. Its message
    // is the fixed text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is not a ConstraintLayout.
    return new ItemAwardBinding((ConstraintLayout) rootView);
  }
}
