/*
 * Binds element_new_conversation_sticky_header, whose FrameLayout root holds a TextView under
 * R.id.text_view. The inflate overloads produce the root and pass it to bind. bind either finds
 * the TextView and constructs the binding or throws a NullPointerException naming the ID. The
 * private constructor makes bind the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for element_new_conversation_sticky_header, whose root is a FrameLayout.
 */
public final class ElementNewConversationStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once built, since bind returns only after the lookup has found it.
   */
  @NonNull
  public final TextView textView;

  private ElementNewConversationStickyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementNewConversationStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementNewConversationStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_new_conversation_sticky_header, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementNewConversationStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ElementNewConversationStickyHeaderBinding((FrameLayout) rootView, textView);
    }
    // getResourceName turns the int ID into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
