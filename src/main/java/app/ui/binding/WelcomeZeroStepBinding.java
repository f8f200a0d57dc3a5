/*
 * Binds the views of the fragment_welcome_zero_step layout, namely an image, a next button, an
 * overlay, a skip text, tgzIcon and a title, to public fields of one object. inflate builds the
 * tree and passes the root to bind, which resolves six ids in order and throws a
 * NullPointerException on the first one missing.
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

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

public final class WelcomeZeroStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final MaterialButton next;

  /**
   * overlay is a plain View, so any view type in the layout with that id is accepted.
   */
  @NonNull
  public final View overlay;

  /**
   * skip is typed TextView, so a Button would also pass, since Button extends TextView.
   */
  @NonNull
  public final TextView skip;

  @NonNull
  public final ImageView tgzIcon;

  @NonNull
  public final TextView title;

  private WelcomeZeroStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainImage,
      @NonNull MaterialButton next, @NonNull View overlay, @NonNull TextView skip,
      @NonNull ImageView tgzIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.next = next;
    this.overlay = overlay;
    this.skip = skip;
    this.tgzIcon = tgzIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeZeroStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeZeroStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_welcome_zero_step; attachToRoot false makes the call return
    // that layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_welcome_zero_step, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static WelcomeZeroStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so after a break id names the missing view; if skip and
    // title are both absent, mainImage, next and overlay are found, id holds R.id.skip, and the
    // message names skip.
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tgzIcon;
      ImageView tgzIcon = ViewBindings.findChildViewById(rootView, id);
      if (tgzIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all six children were found.
      return new WelcomeZeroStepBinding((ConstraintLayout) rootView, mainImage, next, overlay, skip,
          tgzIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
