/*
 * Gives typed access to the subtask creation form: title and description inputs with their
 * layouts, a checkbox and a separate overlay view, a ComposeView, a RecyclerView, a progress view
 * and a toolbar, all under a ConstraintLayout root. inflate builds the form layout and passes its
 * root to bind. bind resolves the ten children in a fixed order and returns them in one binding,
 * or throws, naming the first one absent. Nothing here sets content or listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvolia.android.ui.common.ProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Each field is final and assigned once by the private constructor, which only bind calls, so an
 * instance always refers to one fixed view tree.
 */
public final class SubtaskCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so callers get the checkbox API directly without casting.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * A plain View with its own id, required by bind just like the interactive views.
   */
  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextInputEditText descriptionInput;

  /**
   * descriptionInput and descriptionInputLayout come from separate ids and are kept in separate
   * fields, and bind requires both; titleInput and titleInputLayout follow the same pattern.
   */
  @NonNull
  public final TextInputLayout descriptionInputLayout;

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

  private SubtaskCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull View checkBoxOverlay,
      @NonNull ComposeView composeView, @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputLayout descriptionInputLayout, @NonNull ProgressView progress,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText titleInput,
      @NonNull TextInputLayout titleInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.composeView = composeView;
    this.descriptionInput = descriptionInput;
    this.descriptionInputLayout = descriptionInputLayout;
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
  public static SubtaskCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to create fitting layout params; attachToRoot is false, so
    // the view is added below only on request.
    View root = inflater.inflate(R.layout.fragment_subtask_create, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtaskCreateBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Ten lookups run in field order, and the first null ends the block. With check_box present
    // but check_box_overlay missing, for example, id holds R.id.check_box_overlay and the eight
    // later lookups never run.
    missingId: {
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

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.description_input;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_input_layout;
      TextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputLayout == null) {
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

      // The root must be a ConstraintLayout; this cast runs only after all ten children were
      // found, so a wrong root type throws ClassCastException rather than the missing-view error.
      return new SubtaskCreateBinding((ConstraintLayout) rootView, checkBox, checkBoxOverlay,
          composeView, descriptionInput, descriptionInputLayout, progress, recyclerView, titleInput,
          titleInputLayout, toolbar);
    }
    // Turns the numeric id into its resource name for the message, in "package:id/entry" form, for
    // example "net.obvolia.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's non-null result contract, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
