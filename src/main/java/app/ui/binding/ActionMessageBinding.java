/*
 * Wraps the action_message layout and looks up its four child views by ID once, so callers get
 * typed fields. inflate builds the view tree and hands it to bind; bind checks the views in a
 * fixed order and either returns a binding holding all four or throws, so a binding never carries
 * a null field.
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
 * Binding for action_message, whose root is a ConstraintLayout.
 */
public final class ActionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeMessageAction;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView messageActionSubTitle;

  @NonNull
  public final TextView messageActionTitle;

  private ActionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeMessageAction, @NonNull ImageView imagePreview,
      @NonNull TextView messageActionSubTitle, @NonNull TextView messageActionTitle) {
    this.rootView = rootView;
    this.closeMessageAction = closeMessageAction;
    this.imagePreview = imagePreview;
    this.messageActionSubTitle = messageActionSubTitle;
    this.messageActionTitle = messageActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so the returned root is the
    // inflated layout either way; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.action_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the ID
    // of the missing view.
    missingId: {
      id = R.id.close_message_action;
      ImageView closeMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (closeMessageAction == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.message_action_sub_title;
      TextView messageActionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageActionSubTitle == null) {
        break missingId;
      }

      id = R.id.message_action_title;
      TextView messageActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageActionTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActionMessageBinding((ConstraintLayout) rootView, closeMessageAction,
          imagePreview, messageActionSubTitle, messageActionTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
