/*
 * Wraps fragment_login_profile_ok, whose only looked-up child is the animated_check image under a
 * ConstraintLayout root. bind fails with a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for fragment_login_profile_ok, whose root is a ConstraintLayout.
 */
public final class FragmentLoginProfileOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animatedCheck;

  private FragmentLoginProfileOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatedCheck) {
    this.rootView = rootView;
    this.animatedCheck = animatedCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginProfileOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginProfileOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's layout params but without attaching, then adds the root itself when
    // asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_login_profile_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginProfileOkBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id in the error message can only be animated_check.
    missingId: {
      id = R.id.animated_check;
      ImageView animatedCheck = ViewBindings.findChildViewById(rootView, id);
      if (animatedCheck == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the NullPointerException below.
      return new FragmentLoginProfileOkBinding((ConstraintLayout) rootView, animatedCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
