/*
 * Binds the fragment_welcome_second_step screen into typed fields: a ConstraintLayout with a main
 * image, the tgzIcon image, an overlay view, a title and a next button. Callers create it through
 * inflate or wrap an existing view through bind. bind finds the five children in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. getRoot returns the cast root.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class WelcomeSecondStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  /**
   * Bound from the ID next, not nextButton.
   */
  @NonNull
  public final MaterialButton nextButton;

  /**
   * Taken as a plain View with no cast, so the layout may give this ID any widget type.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView tgzIcon;

  @NonNull
  public final TextView title;

  private WelcomeSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainImage, @NonNull MaterialButton nextButton, @NonNull View overlay,
      @NonNull ImageView tgzIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.nextButton = nextButton;
    this.overlay = overlay;
    this.tgzIcon = tgzIcon;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The addView below does the attaching
    // when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_welcome_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSecondStepBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, with mainImage present and next absent, the message names next, and overlay,
    // tgzIcon and title are never searched.
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tgzIcon;
      ImageView tgzIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tgzIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WelcomeSecondStepBinding((ConstraintLayout) rootView, mainImage, nextButton,
          overlay, tgzIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
