/*
 * Wraps a layout whose root is itself a MaterialButton, so bind has no children to resolve and
 * only casts the given view. inflate inflates the layout detached, optionally adds it to the
 * parent, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

public final class PrimaryButtonItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private PrimaryButtonItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming rootView. A non-null view
    // that is not a MaterialButton fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrimaryButtonItemBinding((MaterialButton) rootView);
  }
}
