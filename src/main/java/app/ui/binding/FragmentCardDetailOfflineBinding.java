/*
 * Binds the nineteen required children of the fragment_card_detail_offline layout, from the author
 * text and avatar through the gallery, description views and toolbar, to public fields on one
 * object. inflate creates the tree and forwards its root to bind; bind resolves every id in a
 * fixed order, exits at the first one not found and turns that id into the message of a
 * NullPointerException. Callers hold the returned instance and read the fields directly, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.views.LinkTextView;
import com.obvolia.android.ui.views.ViewPagerFixed;

import net.obvolia.android.R;

public final class FragmentCardDetailOfflineBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout bottomActions;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView date;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than visible content, yet it is looked up
   * like any other view, so the layout must keep this id on it.
   */
  @NonNull
  public final Barrier descriptionBarrier;

  @NonNull
  public final TextInputEditText descriptionEdit;

  /**
   * Typed as LinkTextView, so the element with id descriptionText must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final LinkTextView descriptionText;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView followers;

  @NonNull
  public final ImageView followersIcon;

  /**
   * Same typing rule as descriptionText: the gallery element must be a ViewPagerFixed.
   */
  @NonNull
  public final ViewPagerFixed gallery;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextInputEditText titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * view6 and separator are plain View fields, so any view type in the layout satisfies these
   * lookups.
   */
  @NonNull
  public final View view6;

  /**
   * Receives every child already resolved by bind; it is private, so instances exist only when all
   * nineteen lookups succeeded.
   */
  private FragmentCardDetailOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull ImageView avatar,
      @NonNull ConstraintLayout bottomActions, @NonNull TextView cardStatus,
      @NonNull TextView cardType, @NonNull TextView date, @NonNull Barrier descriptionBarrier,
      @NonNull TextInputEditText descriptionEdit, @NonNull LinkTextView descriptionText,
      @NonNull ImageView favorite, @NonNull TextView followers, @NonNull ImageView followersIcon,
      @NonNull ViewPagerFixed gallery, @NonNull NestedScrollView scrollView,
      @NonNull View separator, @NonNull TabLayout tabDots, @NonNull TextInputEditText titleView,
      @NonNull MaterialToolbar toolbar, @NonNull View view6) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.bottomActions = bottomActions;
    this.cardStatus = cardStatus;
    this.cardType = cardType;
    this.date = date;
    this.descriptionBarrier = descriptionBarrier;
    this.descriptionEdit = descriptionEdit;
    this.descriptionText = descriptionText;
    this.favorite = favorite;
    this.followers = followers;
    this.followersIcon = followersIcon;
    this.gallery = gallery;
    this.scrollView = scrollView;
    this.separator = separator;
    this.tabDots = tabDots;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent, so the root's own layout_width and layout_height
   * attributes are not turned into layout params until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentCardDetailOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated ConstraintLayout rather than the
    // parent, keeping bind's cast valid; parent is used only to create layout params.
    View root = inflater.inflate(R.layout.fragment_card_detail_offline, parent, false);
    // parent must be non-null here; it receives the view with the params created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentCardDetailOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each search so that after a break it names the failing view; lookups
    // run in field order, so if both date and toolbar are missing, the message names date.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomActions;
      ConstraintLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descriptionBarrier;
      // findChildViewById returns null when the id is absent, which is the only signal bind
      // checks; no default view is substituted.
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.descriptionEdit;
      TextInputEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      LinkTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followersIcon;
      ImageView followersIcon = ViewBindings.findChildViewById(rootView, id);
      if (followersIcon == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPagerFixed gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextInputEditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all nineteen children exist; the root must still be a ConstraintLayout
      // or this cast throws.
      return new FragmentCardDetailOfflineBinding((ConstraintLayout) rootView, author, avatar,
          bottomActions, cardStatus, cardType, date, descriptionBarrier, descriptionEdit,
          descriptionText, favorite, followers, followersIcon, gallery, scrollView, separator,
          tabDots, titleView, toolbar, view6);
    }
    // getResourceName yields the package:id/name form of the stored id, which is appended to the
    // fixed prefix below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
