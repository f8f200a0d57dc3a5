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

import i5.a_2;
import i5.b_2;

import net.obvolia.android.R;

/**
 * Holds the five required views of fragment_welcome_second_step. bind returns with all of them set
 * or throws.
 */
public final class WelcomeSecondStepBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final MaterialButton nextButton;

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
    // Parent only supplies layout params; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_welcome_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSecondStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = (ImageView) b_2.a(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // The field nextButton is bound to the id next.
      id = R.id.next;
      MaterialButton nextButton = (MaterialButton) b_2.a(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted.
      View overlay = b_2.a(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tgzIcon;
      ImageView tgzIcon = (ImageView) b_2.a(rootView, id);
      if (tgzIcon == null) {
        break missingId;
      }

      // This id comes from the com.facebook.stetho R class, not the app's. The layout's title view
      // must resolve to this same value, or the lookup fails and this id is reported.
      id = com.facebook.stetho.R.id.title;
      TextView title = (TextView) b_2.a(rootView, id);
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
