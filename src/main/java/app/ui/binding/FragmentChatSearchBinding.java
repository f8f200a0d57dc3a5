/*
 * Binds the fragment_chat_search layout: a toolbar, a text input for the search query, a progress
 * bar and a RecyclerView for results, all under a LinearLayout root. inflate produces the
 * hierarchy and hands its root to bind. bind resolves every view by id and returns a binding only
 * when all four are present, so callers may use the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class FragmentChatSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView contactsList;

  public final ProgressBar loader;

  public final TextInputEditText searchText;

  public final MaterialToolbar toolbar;

  private FragmentChatSearchBinding(LinearLayout rootView,
      RecyclerView contactsList, ProgressBar loader,
      TextInputEditText searchText, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.loader = loader;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChatSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument form passes a null parent and false. Passing a parent here lets the inflater
   * build layout params from it even when not attaching. Calling with attachToParent true and a
   * null parent fails at addView.
   */
  public static FragmentChatSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChatSearchBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view's id. This
    // skips construction and falls through to the throw below.
    missingId: {
      id = R.id.contactsList;
      RecyclerView contactsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextInputEditText searchText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type fails here with ClassCastException
      // rather than a missing-view error.
      return new FragmentChatSearchBinding((LinearLayout) rootView, contactsList, loader,
          searchText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
