/*
 * Inflates or wraps the user_mention layout and exposes its ConstraintLayout root, an ImageView
 * and two TextViews. Each inflate path ends in bind, which finds avatar, description and mention
 * in that order below the root. A missing child raises an exception that names its ID, so callers
 * never see a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for user_mention, whose root is a ConstraintLayout.
 */
public final class UserMentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView mention;

  private UserMentionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull TextView mention) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.mention = mention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMentionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. With avatar present and description absent, id holds
    // R.id.description at the break and mention is not searched.
    missingId: {
      id = R.id.avatar;
      // The result is cast to ImageView on assignment, so a view with this ID of another class
      // throws ClassCastException.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mention;
      TextView mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new UserMentionBinding((ConstraintLayout) rootView, avatar, description, mention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
