/*
 * Gives typed access to the profile-edit screen: a LinearLayout root and twenty-five required
 * children. These include avatar images and a progress bar, name, username, email, phone and bio
 * inputs, a FlexboxLayout of chips, an organizations container, delete and logout buttons, and a
 * toolbar. inflate builds the tree from the screen layout and passes it to bind. bind looks up
 * every child by id in constructor-parameter order, then calls the private constructor once. A
 * single missing id aborts the whole binding, so callers get either all twenty-five views or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.obvolia.android.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAvatar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ProgressBar avatarProgress;

  /**
   * Each of bio, email, phone and username has an input plus a TextInputLayout wrapper, bound from
   * separate ids such as bio_input and bio_wrapper. The first and last name inputs have no wrapper
   * field.
   */
  @NonNull
  public final TextInputEditText bioInput;

  @NonNull
  public final TextInputLayout bioWrapper;

  /**
   * A FlexboxLayout is a ViewGroup; any chips placed in it are its children and are not held by
   * this binding.
   */
  @NonNull
  public final FlexboxLayout chipsInput;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final TextInputEditText firstNameInput;

  /**
   * Field names follow their ids with underscores dropped and camel case applied, e.g.
   * image_view_3 becomes imageView3 and text_view_skills becomes textViewSkills.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextView logoutButton;

  /**
   * Only the container is bound; any views added inside it at run time must be found or tracked by
   * the caller.
   */
  @NonNull
  public final LinearLayout organizationsContainer;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneWrapper;

  @NonNull
  public final ConstraintLayout skillsLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewSkills;

  /**
   * Other bindings in this package also use the id toolbar. Each binding searches only under its
   * own root, so the shared name does not mix up views across screens.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameWrapper;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAvatar,
      @NonNull ImageView avatar, @NonNull ProgressBar avatarProgress,
      @NonNull TextInputEditText bioInput, @NonNull TextInputLayout bioWrapper,
      @NonNull FlexboxLayout chipsInput, @NonNull TextView deleteButton,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailWrapper,
      @NonNull TextInputEditText firstNameInput, @NonNull ImageView imageView3,
      @NonNull TextInputEditText lastNameInput, @NonNull TextView logoutButton,
      @NonNull LinearLayout organizationsContainer, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneWrapper, @NonNull ConstraintLayout skillsLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewSkills,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText usernameInput,
      @NonNull TextInputLayout usernameWrapper, @NonNull View view2, @NonNull View view3) {
    // All fields are final and set once here, so a binding never changes which views it points to.
    this.rootView = rootView;
    this.addAvatar = addAvatar;
    this.avatar = avatar;
    this.avatarProgress = avatarProgress;
    this.bioInput = bioInput;
    this.bioWrapper = bioWrapper;
    this.chipsInput = chipsInput;
    this.deleteButton = deleteButton;
    this.emailInput = emailInput;
    this.emailWrapper = emailWrapper;
    this.firstNameInput = firstNameInput;
    this.imageView3 = imageView3;
    this.lastNameInput = lastNameInput;
    this.logoutButton = logoutButton;
    this.organizationsContainer = organizationsContainer;
    this.phoneInput = phoneInput;
    this.phoneWrapper = phoneWrapper;
    this.skillsLayout = skillsLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewSkills = textViewSkills;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
    this.usernameWrapper = usernameWrapper;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root that bind casts; passing true
    // would return parent instead and break that cast.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.add_avatar;
      ImageView addAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addAvatar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_progress;
      ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.bio_input;
      TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.bio_wrapper;
      TextInputLayout bioWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bioWrapper == null) {
        break missingId;
      }

      id = R.id.chips_input;
      FlexboxLayout chipsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipsInput == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_wrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.logout_button;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.organizations_container;
      LinearLayout organizationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (organizationsContainer == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      TextInputLayout phoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper == null) {
        break missingId;
      }

      id = R.id.skills_layout;
      // findChildViewById searches the whole subtree below the root, so views nested inside
      // containers such as skillsLayout are still found by their own ids.
      ConstraintLayout skillsLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillsLayout == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_skills;
      TextView textViewSkills = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkills == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_input;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_wrapper;
      TextInputLayout usernameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrapper == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Six parameters are
      // TextInputEditText, four are TextInputLayout and five are TextView, so swapping two of the
      // same type would compile and bind the wrong view.
      return new ProfileEditBinding((LinearLayout) rootView, addAvatar, avatar, avatarProgress,
          bioInput, bioWrapper, chipsInput, deleteButton, emailInput, emailWrapper, firstNameInput,
          imageView3, lastNameInput, logoutButton, organizationsContainer, phoneInput, phoneWrapper,
          skillsLayout, textView1, textView2, textViewSkills, toolbar, usernameInput,
          usernameWrapper, view2, view3);
    }
    // If, say, both phone_input and toolbar are missing, the message names phone_input, since it
    // is searched earlier and the block is left at its first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
