/*
 * Wraps one row of the item_mentions_bundle layout: a title, the badger text view, two images and
 * a plain lineJustLine view, all under a ConstraintLayout root. Callers inflate the row through
 * either inflate overload, or pass an already inflated view to bind, and then set content through
 * the public fields. bind requires all five children and fails with a NullPointerException naming
 * the first one it does not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class MentionsBundleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badger;

  @NonNull
  public final ImageView goIcon;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up as a plain View with no cast, so any widget type carrying this ID is accepted.
   */
  @NonNull
  public final View lineJustLine;

  @NonNull
  public final TextView title;

  private MentionsBundleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badger,
      @NonNull ImageView goIcon, @NonNull ImageView icon, @NonNull View lineJustLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badger = badger;
    this.goIcon = goIcon;
    this.icon = icon;
    this.lineJustLine = lineJustLine;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionsBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionsBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the addView below is the only place the row
    // gets attached.
    View root = inflater.inflate(R.layout.item_mentions_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionsBundleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order badger, goIcon, icon, lineJustLine, title. Breaking out keeps id at
    // the failed lookup for the error message.
    missingId: {
      id = R.id.badger;
      TextView badger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badger == null) {
        break missingId;
      }

      id = R.id.goIcon;
      ImageView goIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lineJustLine;
      View lineJustLine = ViewBindings.findChildViewById(rootView, id);
      if (lineJustLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MentionsBundleItemBinding((ConstraintLayout) rootView, badger, goIcon, icon,
          lineJustLine, title);
    }
    // Reached only through a break, so id always holds the ID for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
