/*
 * Wraps the common_space layout, whose root is a single Space with no children to look up; bind
 * only checks and casts the root and never searches by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

/**
 * Binding for common_space, whose root is a Space.
 */
public final class CommonSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private CommonSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSpaceBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root could be
    // built; it fails early with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a Space throws ClassCastException here.
    return new CommonSpaceBinding((Space) rootView);
  }
}
