/*
 * Binds the fragment_subtask_detail layout to typed references for fourteen child views. These
 * include a toolbar, a checkbox and its overlay, a ComposeView, two text inputs with a wrapping
 * layout, a RecyclerView, a ProgressView and accept and decline buttons. inflate always hands the
 * inflated root to bind. bind looks up each child in alphabetical field order. Every field is
 * filled, or bind throws naming the first view it could not find. The root must be a
 * ConstraintLayout, and getRoot returns it as that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvolia.android.ui.common.ProgressView;
import com.obvolia.android.ui.views.LinkTextView;

import net.obvolia.android.R;

public final class SubtaskDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final TextView descriptionHint;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final LinkTextView descriptionLink;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private SubtaskDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton accept,
      @NonNull ConstraintLayout buttons, @NonNull AppCompatCheckBox checkBox,
      @NonNull View checkBoxOverlay, @NonNull ComposeView composeView,
      @NonNull MaterialButton decline, @NonNull TextView descriptionHint,
      @NonNull TextInputEditText descriptionInput, @NonNull LinkTextView descriptionLink,
      @NonNull ProgressView progress, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accept = accept;
    this.buttons = buttons;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.composeView = composeView;
    this.decline = decline;
    this.descriptionHint = descriptionHint;
    this.descriptionInput = descriptionInput;
    this.descriptionLink = descriptionLink;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.titleInput = titleInput;
    this.titleInputLayout = titleInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so inflate returns it directly; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_subtask_detail, parent, false);
    // attachToParent with a null parent fails inside addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtaskDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step writes id before searching. A break therefore leaves id at the failing view, and
      // views later in the order are never checked.
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Several ids in this layout use underscores while their fields use camelCase. For example,
      // R.id.check_box feeds checkBox, so a rename must change the id here, not the field name.
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_overlay;
      View checkBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      // ComposeView is looked up like any other view; the binding only hands back the reference.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.description_hint;
      TextView descriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHint == null) {
        break missingId;
      }

      // descriptionInput and titleInput share the TextInputEditText type. They differ only by id,
      // so swapping the two ids would bind each field to the other input without any error.
      id = R.id.description_input;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_link;
      LinkTextView descriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLink == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // titleInputLayout is found separately from titleInput; the binding does not check that one
      // contains the other.
      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point, which is why every constructor argument is
      // non-null. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SubtaskDetailBinding((ConstraintLayout) rootView, accept, buttons, checkBox,
          checkBoxOverlay, composeView, decline, descriptionHint, descriptionInput, descriptionLink,
          progress, recyclerView, titleInput, titleInputLayout, toolbar);
    }
    // For example, if accept through recyclerView are present but title_input is absent, id is
    // R.id.title_input and the message ends with id/title_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
