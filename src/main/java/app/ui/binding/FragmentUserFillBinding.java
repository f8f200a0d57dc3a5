/*
 * Wraps fragment_user_fill: first and last name inputs, a photo ImageView and TextView, a
 * ProgressBar for the avatar, a next button, and a progress include wrapped in
 * ProgressLayerBinding. bind resolves seven ids in the order avatar_progress, first_name_input,
 * image_photo, last_name_input, next, progress, text_photo, wrapping the include as soon as it is
 * found. The first absent id stops the search and is named in a NullPointerException; otherwise
 * every field is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.obvolia.android.R;

/**
 * Binding for fragment_user_fill, whose root is a ConstraintLayout.
 */
public final class FragmentUserFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ProgressBar, distinct from the progress field, which is a nested layer binding.
   */
  @NonNull
  public final ProgressBar avatarProgress;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final MaterialButton next;

  /**
   * Nested binding over the progress include; its root is reached through progress.getRoot().
   */
  @NonNull
  public final ProgressLayerBinding progress;

  @NonNull
  public final TextView textPhoto;

  private FragmentUserFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar avatarProgress, @NonNull TextInputEditText firstNameInput,
      @NonNull ImageView imagePhoto, @NonNull TextInputEditText lastNameInput,
      @NonNull MaterialButton next, @NonNull ProgressLayerBinding progress,
      @NonNull TextView textPhoto) {
    this.rootView = rootView;
    this.avatarProgress = avatarProgress;
    this.firstNameInput = firstNameInput;
    this.imagePhoto = imagePhoto;
    this.lastNameInput = lastNameInput;
    this.next = next;
    this.progress = progress;
    this.textPhoto = textPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_progress;
      ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The id progress here names the include, not avatar_progress; the two are looked up
      // separately.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built before text_photo is checked, so a layout lacking only text_photo creates this
      // wrapper and then throws.
      ProgressLayerBinding binding_progress = ProgressLayerBinding.bind(progress);

      id = R.id.text_photo;
      TextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      // Eight constructor arguments in declaration order. Swapping the two TextInputEditText
      // arguments would still compile but would exchange the first and last name fields.
      return new FragmentUserFillBinding((ConstraintLayout) rootView, avatarProgress,
          firstNameInput, imagePhoto, lastNameInput, next, binding_progress, textPhoto);
    }
    // For example, if next is missing, id equals R.id.next and the message ends with next's
    // resource name, of the form package:id/next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
