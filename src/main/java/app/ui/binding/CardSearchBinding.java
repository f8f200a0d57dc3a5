/*
 * Binds the fragment_card_search layout: a ConstraintLayout root holding a toolbar, a search text
 * field, a clear ImageButton, a progress bar, an EmptyStateView, a RecyclerView and a nested
 * ConstraintLayout under searchRoot. inflate reads the layout detached and hands the root to bind.
 * bind finds the seven children in order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.views.EmptyStateView;

import net.obvolia.android.R;

public final class CardSearchBinding implements ViewBinding {
  /**
   * The outermost layout, distinct from searchRoot. searchRoot is found by id through
   * findChildViewById, which never matches rootView, so it is always a descendant and never the
   * root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final ImageButton clear;

  /**
   * Typed as EmptyStateView. The assignment from findChildViewById casts to that type, so a plain
   * view carrying this id throws ClassCastException.
   */
  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProgressBar hiveProgress;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsRecyclerView, @NonNull ImageButton clear,
      @NonNull EmptyStateView emptyStateView, @NonNull ProgressBar hiveProgress,
      @NonNull ConstraintLayout searchRoot, @NonNull TextInputEditText searchText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
    this.clear = clear;
    this.emptyStateView = emptyStateView;
    this.hiveProgress = hiveProgress;
    this.searchRoot = searchRoot;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then adding the view by hand keeps root as the
   * layout's own view, so bind receives the ConstraintLayout and not the parent.
   */
  @NonNull
  public static CardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, with both clear and
    // toolbar absent, id is R.id.clear at the break.
    missingId: {
      id = R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.hiveProgress;
      ProgressBar hiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (hiveProgress == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      ConstraintLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardSearchBinding((ConstraintLayout) rootView, cardsRecyclerView, clear,
          emptyStateView, hiveProgress, searchRoot, searchText, toolbar);
    }
    // The message carries the full resource name of the failed id, resolved by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
