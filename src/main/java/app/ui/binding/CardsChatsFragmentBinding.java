/*
 * Wraps an inflated chats-list screen layout and holds typed references to its list, empty-state
 * view and toolbar, all three required. Callers either use an inflate overload, which inflates the
 * layout and then delegates to bind, or pass an already inflated root straight to bind. bind
 * resolves every child before constructing the instance, so a returned object never holds a null
 * field. A missing child instead fails fast with a NullPointerException naming the absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obvolia.android.ui.views.EmptyStateView;

import net.obvolia.android.R;

public final class CardsChatsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsChatsList;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardsChatsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsChatsList, @NonNull EmptyStateView emptyStateView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardsChatsList = cardsChatsList;
    this.emptyStateView = emptyStateView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsChatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped; use the three-argument form when the view will sit in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsChatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent. Attaching happens afterwards by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cards_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsChatsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cardsChatsList;
      RecyclerView cardsChatsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsChatsList == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardsChatsFragmentBinding((ConstraintLayout) rootView, cardsChatsList,
          emptyStateView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
