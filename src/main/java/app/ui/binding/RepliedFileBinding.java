/*
 * Binds the element_chat_replied_file layout to typed references for eight child views, among them
 * a card, an avatar, a LinkTextView and several text fields. Either inflate overload inflates the
 * layout without attaching, optionally adds it to a parent, and then calls bind. bind resolves the
 * children one by one in field order. It returns a complete instance only when all eight are
 * found, and otherwise throws with the first missing view's resource name. getRoot returns the
 * ConstraintLayout root.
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

import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.LinkTextView;

import net.obvolia.android.R;

public final class RepliedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView attachmentCard;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView isEdited;

  @NonNull
  public final LinkTextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentMessageAuthor;

  @NonNull
  public final TextView time;

  @NonNull
  public final View view5;

  private RepliedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView attachmentCard, @NonNull ImageView avatar,
      @NonNull TextView isEdited, @NonNull LinkTextView message, @NonNull TextView name,
      @NonNull TextView parentMessageAuthor, @NonNull TextView time, @NonNull View view5) {
    this.rootView = rootView;
    this.attachmentCard = attachmentCard;
    this.avatar = avatar;
    this.isEdited = isEdited;
    this.message = message;
    this.name = name;
    this.parentMessageAuthor = parentMessageAuthor;
    this.time = time;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepliedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepliedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.element_chat_replied_file, parent, false);
    // When attaching, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepliedFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before it runs. After a break, id therefore names exactly the view
      // whose lookup returned null.
      id = R.id.attachmentCard;
      MaterialCardView attachmentCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCard == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.isEdited;
      TextView isEdited = ViewBindings.findChildViewById(rootView, id);
      if (isEdited == null) {
        break missingId;
      }

      id = R.id.message;
      // The result is cast to LinkTextView on assignment; a view with this id but a plain TextView
      // class would throw ClassCastException here rather than report a missing view.
      LinkTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parentMessageAuthor;
      TextView parentMessageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (parentMessageAuthor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // view5 is held only as a plain View, so the lookup accepts any view class with this id.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found; a different root
      // type fails here with a ClassCastException.
      return new RepliedFileBinding((ConstraintLayout) rootView, attachmentCard, avatar, isEdited,
          message, name, parentMessageAuthor, time, view5);
    }
    // For example, if every view up to time is present but view5 is absent, the message ends with
    // id/view5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
