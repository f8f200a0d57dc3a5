/*
 * Binds the skill element layout: a LinearLayout root, which doubles as the container field, and
 * one title TextView. Both inflate overloads finish in bind, which throws a NullPointerException
 * naming the missing id instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ElementNewSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView skillTitle;

  private ElementNewSkillBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView skillTitle) {
    this.rootView = rootView;
    this.container = container;
    this.skillTitle = skillTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementNewSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementNewSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always receives the layout's own root and not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.element_new_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementNewSkillBinding bind(@NonNull View rootView) {
    // The root serves as its own container, so container and getRoot() return the same object. The
    // cast runs before any lookup, so a root of another type throws ClassCastException before the
    // title is checked.
    LinearLayout container = (LinearLayout) rootView;

    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Only one child is required here; a break reaches the throw with id still set to the title's
    // id.
    missingId: {
      id = R.id.skillTitle;
      TextView skillTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      return new ElementNewSkillBinding((LinearLayout) rootView, container, skillTitle);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
