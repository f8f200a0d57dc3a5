/*
 * Binds the profile screen layout rooted at a CoordinatorLayout. It holds a collapsing app bar
 * with toolbar, avatar and subtitle, two floating action buttons, a list, two progress bars and an
 * image view. inflate inflates the layout detached and passes the root to bind, which looks up all
 * eleven children in sequence and constructs the object only when every one exists. The first
 * missing child stops the sequence and is reported through a NullPointerException carrying its
 * resource name, so later IDs are never checked in that call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.obvolia.android.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatar;

  /**
   * Separate from the screen-wide progress field; both are ProgressBars found under different IDs.
   */
  @NonNull
  public final ProgressBar avatarProgress;

  @NonNull
  public final FloatingActionButton callFab;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton directMessagesFab;

  @NonNull
  public final ImageView fakeStfalconImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Several parameters share a type: two FloatingActionButtons, two ImageViews and two
   * ProgressBars. Swapping callFab and directMessagesFab, or avatarProgress and progress, compiles
   * but binds the wrong widget.
   */
  private ProfileFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView avatar, @NonNull ProgressBar avatarProgress,
      @NonNull FloatingActionButton callFab, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton directMessagesFab, @NonNull ImageView fakeStfalconImage,
      @NonNull RecyclerView list, @NonNull ProgressBar progress, @NonNull TextView subtitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.avatarProgress = avatarProgress;
    this.callFab = callFab;
    this.collapsingToolbar = collapsingToolbar;
    this.directMessagesFab = directMessagesFab;
    this.fakeStfalconImage = fakeStfalconImage;
    this.list = list;
    this.progress = progress;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarProgress;
      ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.callFab;
      FloatingActionButton callFab = ViewBindings.findChildViewById(rootView, id);
      if (callFab == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.directMessagesFab;
      FloatingActionButton directMessagesFab = ViewBindings.findChildViewById(rootView, id);
      if (directMessagesFab == null) {
        break missingId;
      }

      // This ID is camelCase fakeStfalconImage, while the chat screen binds its view of the same
      // field name from fake_stfalcon_image; the two are distinct resource IDs.
      id = R.id.fakeStfalconImage;
      ImageView fakeStfalconImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeStfalconImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root; an inflated layout with another root type throws
      // ClassCastException here.
      return new ProfileFragmentBinding((CoordinatorLayout) rootView, appBar, avatar, avatarProgress,
          callFab, collapsingToolbar, directMessagesFab, fakeStfalconImage, list, progress,
          subtitle, toolbar);
    }
    // Reached only by a break. id holds the failing ID, for example R.id.callFab when appBar,
    // avatar and avatarProgress exist but the call button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
