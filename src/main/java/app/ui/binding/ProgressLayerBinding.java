/*
 * Wraps the progress_layer layout, whose FrameLayout root is also exposed as the public field
 * progressLayer. No child lookup is needed, so bind only checks for null and casts.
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
 * Binding for progress_layer, whose root is a FrameLayout. The root itself is progressLayer.
 */
public final class ProgressLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressLayer;

  private ProgressLayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressLayer) {
    this.rootView = rootView;
    this.progressLayer = progressLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is attached by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.progress_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayerBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through both casts silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same view goes into both fields, so progressLayer and getRoot() always return one object
    // and a change made through either shows in both.
    return new ProgressLayerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
