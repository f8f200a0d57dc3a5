/*
 * Wraps the skill_chip layout, whose root is itself a TextView, so there are no children to look
 * up and the root is the only view held. inflate builds the chip and passes it to bind, which
 * simply checks and casts it.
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

public final class SkillChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SkillChipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the chip suitable layout params without attaching it; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skill_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillChipBinding bind(@NonNull View rootView) {
    // Checked explicitly because the non-null annotation is not enforced at run time; a non-null
    // root must also be a TextView, or the cast below throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkillChipBinding((TextView) rootView);
  }
}
