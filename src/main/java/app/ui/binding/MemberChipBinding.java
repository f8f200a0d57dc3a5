/*
 * Wraps the member_chip layout, whose root TextView is the only exposed view. bind does no id
 * lookups: it rejects a null root and casts it. Both inflate methods inflate the layout and hand
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

/**
 * Binding for member_chip, whose root is a TextView.
 */
public final class MemberChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MemberChipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent only when attachToParent is true.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.member_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberChipBinding bind(@NonNull View rootView) {
    // No child ids exist here, so a null root is the only failure bind can report. It uses the
    // fixed message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new MemberChipBinding((TextView) rootView);
  }
}
