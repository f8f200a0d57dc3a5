/*
 * Binds element_option_message_wide, whose root view is a single MaterialButton. bind only rejects
 * null and casts the root, because there are no child views to find.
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

public final class OptionMessageWideBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Aliases rootView: getRoot and optionButton return the same button object.
   */
  @NonNull
  public final MaterialButton optionButton;

  private OptionMessageWideBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMessageWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMessageWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_option_message_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMessageWideBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so null is rejected here by hand; a cast of null would
    // succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, so this layout's root must stay a
    // MaterialButton.
    MaterialButton optionButton = (MaterialButton) rootView;

    return new OptionMessageWideBinding((MaterialButton) rootView, optionButton);
  }
}
