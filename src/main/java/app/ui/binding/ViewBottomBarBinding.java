/*
 * Maps the view_bottom_bar layout onto a ConstraintLayout root and eleven children. These are
 * badge, image and overlay views in three groups plus one more overlay. inflate builds the tree
 * and passes its root to bind. bind runs the eleven lookups in a fixed order and returns a binding
 * only when all of them succeed. Otherwise it throws a NullPointerException naming the first id
 * that was missing, and the lookups after it never run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Objects come only from bind, directly or through inflate, since the constructor is private; the
 * root is exposed only through getRoot.
 */
public final class ViewBottomBarBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView cardsActiveBadge;

  @androidx.annotation.NonNull
  public final android.widget.TextView cardsBadge;

  @androidx.annotation.NonNull
  public final android.widget.ImageView cardsImage;

  /**
   * Each overlay field is typed as plain View, so any view class under its id is accepted.
   */
  @androidx.annotation.NonNull
  public final android.view.View cardsOverlay;

  @androidx.annotation.NonNull
  public final android.widget.TextView chatsBadge;

  @androidx.annotation.NonNull
  public final android.widget.ImageView chatsImage;

  @androidx.annotation.NonNull
  public final android.view.View chatsOverlay;

  @androidx.annotation.NonNull
  public final android.widget.ImageView myBadge;

  @androidx.annotation.NonNull
  public final android.widget.ImageView myImage;

  @androidx.annotation.NonNull
  public final android.view.View myOverlay;

  @androidx.annotation.NonNull
  public final android.view.View toOverlay;

  private ViewBottomBarBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      android.widget.ImageView cardsActiveBadge,
      @androidx.annotation.NonNull
      android.widget.TextView cardsBadge,
      @androidx.annotation.NonNull
      android.widget.ImageView cardsImage,
      @androidx.annotation.NonNull
      android.view.View cardsOverlay,
      @androidx.annotation.NonNull
      android.widget.TextView chatsBadge,
      @androidx.annotation.NonNull
      android.widget.ImageView chatsImage,
      @androidx.annotation.NonNull
      android.view.View chatsOverlay,
      @androidx.annotation.NonNull
      android.widget.ImageView myBadge,
      @androidx.annotation.NonNull
      android.widget.ImageView myImage,
      @androidx.annotation.NonNull
      android.view.View myOverlay,
      @androidx.annotation.NonNull
      android.view.View toOverlay) {
    this.rootView = rootView;
    this.cardsActiveBadge = cardsActiveBadge;
    this.cardsBadge = cardsBadge;
    this.cardsImage = cardsImage;
    this.cardsOverlay = cardsOverlay;
    this.chatsBadge = chatsBadge;
    this.chatsImage = chatsImage;
    this.chatsOverlay = chatsOverlay;
    this.myBadge = myBadge;
    this.myImage = myImage;
    this.myOverlay = myOverlay;
    this.toOverlay = toOverlay;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is passed, so the bar is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent only shapes the root's layout params; attaching is
    // a separate step.
    View root = inflater.inflate(net.obvolia.android.R.layout.view_bottom_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewBottomBarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block; id still holds that lookup's id, which
    // the message below reports.
    missingId: {
      id = net.obvolia.android.R.id.cards_active_badge;
      // findChildViewById searches only below rootView, and the assignment casts the found view,
      // so a view of another class under this id throws ClassCastException.
      android.widget.ImageView cardsActiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardsActiveBadge == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.cards_badge;
      // This badge is a TextView while the image badges are ImageViews, so the layout must use the
      // matching classes under these ids or the cast fails.
      android.widget.TextView cardsBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardsBadge == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.cards_image;
      android.widget.ImageView cardsImage = ViewBindings.findChildViewById(rootView, id);
      if (cardsImage == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.cards_overlay;
      android.view.View cardsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardsOverlay == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.chats_badge;
      android.widget.TextView chatsBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatsBadge == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.chats_image;
      android.widget.ImageView chatsImage = ViewBindings.findChildViewById(rootView, id);
      if (chatsImage == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.chats_overlay;
      android.view.View chatsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chatsOverlay == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.my_badge;
      android.widget.ImageView myBadge = ViewBindings.findChildViewById(rootView, id);
      if (myBadge == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.my_image;
      android.widget.ImageView myImage = ViewBindings.findChildViewById(rootView, id);
      if (myImage == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.my_overlay;
      android.view.View myOverlay = ViewBindings.findChildViewById(rootView, id);
      if (myOverlay == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.to_overlay;
      android.view.View toOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewBottomBarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardsActiveBadge,
          cardsBadge, cardsImage, cardsOverlay, chatsBadge, chatsImage, chatsOverlay, myBadge,
          myImage, myOverlay, toOverlay);
    }
    // getResourceName turns the failed id into its resource name, so the message says which of the
    // eleven views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
