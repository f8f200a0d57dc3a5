/*
 * Gives typed access to a card preview: an ExpandableTextView for the body, a type label and the
 * MaterialCardView container, all under a LinearLayout root. inflate builds the layout, may add it
 * to a parent, and delegates to bind. bind can also wrap a view that was already inflated. Lookups
 * run in field order and stop at the first missing ID.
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

import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.ExpandableTextView;

import net.obvolia.android.R;

public final class CardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView cardText;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final MaterialCardView cardView;

  private CardPreviewBinding(@NonNull LinearLayout rootView, @NonNull ExpandableTextView cardText,
      @NonNull TextView cardType, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardText = cardText;
    this.cardType = cardType;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so if cardText is found but cardType is not, the thrown
      // message reports cardType's resource name.
      id = R.id.cardText;
      ExpandableTextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here rather
      // than at the lookups.
      return new CardPreviewBinding((LinearLayout) rootView, cardText, cardType, cardView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
