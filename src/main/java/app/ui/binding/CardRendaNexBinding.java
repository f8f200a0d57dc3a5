/*
 * Binds the fragment_card_choose_members layout: a FrameLayout root with a RecyclerView found
 * under R.id.list. inflate creates the view tree and, if asked, adds it to the parent. bind checks
 * that the list exists before building the binding, so a missing list fails here with a
 * NullPointerException naming the ID, not when a caller first uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for fragment_card_choose_members, whose root is a FrameLayout.
 */
public final class CardRendaNexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null after construction, since bind returns only once the lookup has found it.
   */
  @NonNull
  public final RecyclerView list;

  private CardRendaNexBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRendaNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRendaNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_choose_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRendaNexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // findChildViewById looks only among descendants of rootView, so an ID set on the root
      // itself does not count.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new CardRendaNexBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
