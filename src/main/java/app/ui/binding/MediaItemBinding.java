/*
 * Binds a media item whose ConstraintLayout root holds four images (added, empty, image, play),
 * two text views (counter, duration), a duration overlay and a constraint Group. inflate builds
 * the layout detached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each child in field order, exits to a single throw at the first missing one, and returns the
 * binding only when all are present. The root is exposed twice, through getRoot and the layout
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView added;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Group durationGroup;

  @NonNull
  public final View durationOverlay;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView play;

  private MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView added,
      @NonNull TextView counter, @NonNull TextView duration, @NonNull Group durationGroup,
      @NonNull View durationOverlay, @NonNull ImageView empty, @NonNull ImageView image,
      @NonNull ConstraintLayout layout, @NonNull ImageView play) {
    this.rootView = rootView;
    this.added = added;
    this.counter = counter;
    this.duration = duration;
    this.durationGroup = durationGroup;
    this.durationOverlay = durationOverlay;
    this.empty = empty;
    this.image = image;
    this.layout = layout;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the item's own ConstraintLayout, which bind then
    // casts.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.added;
      ImageView added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationGroup;
      // durationGroup is a ConstraintLayout Group, a helper found by ID like any view. In that
      // library, setting a Group's visibility applies to all the views it references.
      Group durationGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.durationOverlay;
      View durationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (durationOverlay == null) {
        break missingId;
      }

      id = R.id.empty;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root view doubles as the "layout" field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // play is looked up after the root is captured as layout. That step cannot fail, so the
      // order does not change which ID a failure reports.
      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The constructor takes ten views in declaration order; the same ConstraintLayout goes in
      // first as the root and again as layout.
      return new MediaItemBinding((ConstraintLayout) rootView, added, counter, duration,
          durationGroup, durationOverlay, empty, image, layout, play);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
