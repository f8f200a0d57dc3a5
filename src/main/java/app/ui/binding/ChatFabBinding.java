/*
 * Gives typed access to the chat_fab layout, a FrameLayout root holding a FloatingActionButton and
 * a TextView. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * scroll_to_bottom and then unread_count_view, and constructs the binding only when both exist.
 * The first one missing ends the lookup and is the resource named in the thrown
 * NullPointerException.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.obvolia.android.R;

/**
 * Binding for chat_fab: a FrameLayout holding the scroll-to-bottom button and its unread count.
 */
public final class ChatFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton scrollToBottom;

  /**
   * Looked up after scrollToBottom under R.id.unread_count_view; if both are missing, only
   * scroll_to_bottom is reported.
   */
  @NonNull
  public final TextView unreadCountView;

  private ChatFabBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton scrollToBottom, @NonNull TextView unreadCountView) {
    this.rootView = rootView;
    this.scrollToBottom = scrollToBottom;
    this.unreadCountView = unreadCountView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFabBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is inflate with a null parent and no attaching, which leaves the
    // caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_to_bottom;
      FloatingActionButton scrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottom == null) {
        break missingId;
      }

      id = R.id.unread_count_view;
      TextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountView == null) {
        break missingId;
      }

      // Both children are non-null here; the cast of the root throws ClassCastException if it is
      // not a FrameLayout.
      return new ChatFabBinding((FrameLayout) rootView, scrollToBottom, unreadCountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
