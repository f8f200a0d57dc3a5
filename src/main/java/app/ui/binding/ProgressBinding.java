/*
 * Wraps the progress layout, whose FrameLayout root has no child views bound by ID, so the binding
 * carries only the root. The inflate overloads and bind differ only in where the view comes from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

/**
 * Binding for progress, whose root is a FrameLayout.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here only when attachToParent is false.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would yield a binding whose
    // getRoot returns null; instead it fails at once with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressBinding((FrameLayout) rootView);
  }
}
