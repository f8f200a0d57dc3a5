/*
 * Gives typed access to the next button in the fragment_welcome_first_step layout. Both inflate
 * methods inflate the layout and pass its root to bind, so every binding is created in bind. bind
 * looks the button up by id and throws before building anything if the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

/**
 * Binding for fragment_welcome_first_step, whose root is a ConstraintLayout.
 */
public final class FragmentWelcomeFirstStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor. bind only reaches the constructor after this lookup
   * returned a view, so the field is never null.
   */
  @NonNull
  public final MaterialButton next;

  private FragmentWelcomeFirstStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the parent can supply layout parameters while the inflater
    // does not attach the view. Attaching happens by hand just below. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeFirstStepBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the constructor to the error code below. At that
    // point id still holds the id that was not found.
    missingId: {
      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new FragmentWelcomeFirstStepBinding((ConstraintLayout) rootView, next);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, for example
    // "<package>:id/next", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
