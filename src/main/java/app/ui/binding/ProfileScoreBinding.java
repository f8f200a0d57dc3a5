/*
 * Binds the element_profile_score layout: a ConstraintLayout holding three text views and one
 * plain view. Instances come only through the static methods. inflate builds the layout and hands
 * its root to bind, which checks each required child and throws, naming the first missing one.
 * Because the private constructor is called only after every check passes, a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ProfileScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as a plain View, so this binding exposes only base View behaviour for it.
   */
  @NonNull
  public final View view4;

  private ProfileScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView responseText, @NonNull TextView scoreText, @NonNull TextView textView3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.responseText = responseText;
    this.scoreText = scoreText;
    this.textView3 = textView3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params; attaching happens separately and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_profile_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScoreBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Checks run in the order responseText, scoreText, textView3, view4. A missing scoreText, for
    // example, ends the block before textView3 and view4 are looked up, and its name appears in
    // the exception.
    missingId: {
      id = R.id.responseText;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only accepts a view of that type as
      // its root.
      return new ProfileScoreBinding((ConstraintLayout) rootView, responseText, scoreText,
          textView3, view4);
    }
    // Reached only through a break; the numeric id becomes its resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
