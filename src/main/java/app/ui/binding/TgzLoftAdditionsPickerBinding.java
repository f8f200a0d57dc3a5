/*
 * Inflates or wraps the tgz_loft_additions_picker layout and exposes its ConstraintLayout root and
 * four children: a plain View, a RecyclerView and two LinearLayouts. Each inflate path ends in
 * bind, which looks the children up in a fixed order and throws at the first ID it cannot find.
 * Each child's declared type is checked when it is assigned, so a view with the right ID but the
 * wrong class fails at once and not later at use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for tgz_loft_additions_picker, whose root is a ConstraintLayout.
 */
public final class TgzLoftAdditionsPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with the close_overlay ID is accepted.
   */
  @NonNull
  public final View closeOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout subtaskLayout;

  @NonNull
  public final LinearLayout voteLayout;

  private TgzLoftAdditionsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View closeOverlay, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout subtaskLayout, @NonNull LinearLayout voteLayout) {
    this.rootView = rootView;
    this.closeOverlay = closeOverlay;
    this.recyclerView = recyclerView;
    this.subtaskLayout = subtaskLayout;
    this.voteLayout = voteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TgzLoftAdditionsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TgzLoftAdditionsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tgz_loft_additions_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TgzLoftAdditionsPickerBinding bind(@NonNull View rootView) {
    int id;
    // Order is close_overlay, recycler_view, subtask_layout, vote_layout. With the first two found
    // and subtask_layout missing, id is R.id.subtask_layout at the break, vote_layout is never
    // searched, and the exception names subtask_layout.
    missingId: {
      id = R.id.close_overlay;
      View closeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closeOverlay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so its result is cast to the type of this variable; a view
      // with this ID that is not a RecyclerView throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtask_layout;
      LinearLayout subtaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtaskLayout == null) {
        break missingId;
      }

      id = R.id.vote_layout;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TgzLoftAdditionsPickerBinding((ConstraintLayout) rootView, closeOverlay,
          recyclerView, subtaskLayout, voteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
