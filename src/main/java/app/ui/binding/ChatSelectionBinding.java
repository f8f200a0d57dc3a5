/*
 * Gives typed access to the chat-selection screen's root RelativeLayout and four required
 * children: the list, the empty-state text, the search field and the toolbar. The inflate
 * overloads create the view tree from the layout and hand it to bind. bind locates each child by
 * id and builds the holder in one step, so a returned binding never holds a null view. A caller
 * reads the final public fields after inflating and uses getRoot() to place or return the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import net.obvolia.android.R;

public final class ChatSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ChatSelectionBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatList,
      @NonNull TextView emptyText, @NonNull TextInputEditText searchText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.emptyText = emptyText;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params apply and the root stays detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_chat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new ChatSelectionBinding((RelativeLayout) rootView, chatList, emptyText, searchText,
          toolbar);
    }
    // id still holds the last id tried, so the message names the child that was not found, in the
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
