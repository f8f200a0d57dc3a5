/*
 * Inflates or wraps the select_share layout and exposes its LinearLayout root and three TextViews.
 * Each inflate path ends in bind, which needs all three child IDs to be present below the root. If
 * any one is missing it throws and reports that ID, so a returned binding never has a null field.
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

/**
 * Binding for select_share, whose root is a LinearLayout.
 */
public final class SelectShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createCard;

  @NonNull
  public final TextView org;

  @NonNull
  public final TextView sendToChat;

  private SelectShareBinding(@NonNull LinearLayout rootView, @NonNull TextView createCard,
      @NonNull TextView org, @NonNull TextView sendToChat) {
    this.rootView = rootView;
    this.createCard = createCard;
    this.org = org;
    this.sendToChat = sendToChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; addView runs only when attachToParent is
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.select_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as create_card, org, then send_to_chat, and the first missing one ends the
    // search. For example, if create_card is found and org is not, id holds R.id.org at the break,
    // and the exception names org even though send_to_chat was never checked.
    missingId: {
      id = R.id.create_card;
      TextView createCard = ViewBindings.findChildViewById(rootView, id);
      if (createCard == null) {
        break missingId;
      }

      id = R.id.org;
      TextView org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      id = R.id.send_to_chat;
      TextView sendToChat = ViewBindings.findChildViewById(rootView, id);
      if (sendToChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new SelectShareBinding((LinearLayout) rootView, createCard, org, sendToChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
