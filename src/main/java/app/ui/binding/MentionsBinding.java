/*
 * Wraps the mentions view: a LinearLayout root holding a progress bar and a RecyclerView. inflate
 * builds it from the layout, and bind fetches both children by id before constructing the binding.
 * The root is exposed twice, through getRoot() and the container field, and both refer to the same
 * LinearLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class MentionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar mentionProgress;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView mentions;

  private MentionsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar mentionProgress,
      @NonNull LinearLayout container, @NonNull RecyclerView mentions) {
    this.rootView = rootView;
    this.mentionProgress = mentionProgress;
    this.container = container;
    this.mentions = mentions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.view_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.mention_progress;
      ProgressBar mentionProgress = ViewBindings.findChildViewById(rootView, id);
      if (mentionProgress == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches below the root and never matches the
      // root itself; id is left unchanged, so a later failure still reports the right name.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mentions;
      RecyclerView mentions = ViewBindings.findChildViewById(rootView, id);
      if (mentions == null) {
        break missingId;
      }

      return new MentionsBinding((LinearLayout) rootView, mentionProgress, container, mentions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
