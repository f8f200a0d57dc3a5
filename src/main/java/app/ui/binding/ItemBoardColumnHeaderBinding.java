/*
 * Binds a board column header. Its ConstraintLayout root has title and task-count texts, add and
 * menu icons, an input card, a task text field, and save and cancel buttons. All eight children
 * are required. bind looks them up in declaration order and either builds the binding with all of
 * them or throws a NullPointerException naming the first missing id. Both inflate overloads lead
 * into bind, so inflated views and views passed in from elsewhere get the same check.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ItemBoardColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Looked up under the cancel id, not cancelButton; saveButton likewise comes from the save id.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextInputEditText newTaskInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView tasksCount;

  private ItemBoardColumnHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIcon, @NonNull MaterialButton cancelButton,
      @NonNull TextView headerText, @NonNull MaterialCardView inputCard,
      @NonNull ImageView menuIcon, @NonNull TextInputEditText newTaskInput,
      @NonNull MaterialButton saveButton, @NonNull TextView tasksCount) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cancelButton = cancelButton;
    this.headerText = headerText;
    this.inputCard = inputCard;
    this.menuIcon = menuIcon;
    this.newTaskInput = newTaskInput;
    this.saveButton = saveButton;
    this.tasksCount = tasksCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand afterwards only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_board_view_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardColumnHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first null. For example, if addIcon is present but cancel is missing,
    // the error names cancel and the six later views are never looked up.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.newTaskInput;
      // A view with this id that is a plain EditText and not a TextInputEditText fails this cast
      // with ClassCastException, not with the missing-view error.
      TextInputEditText newTaskInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newTaskInput == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tasksCount;
      TextView tasksCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tasksCount == null) {
        break missingId;
      }

      // Every child has passed its check by here; the root must be a ConstraintLayout.
      return new ItemBoardColumnHeaderBinding((ConstraintLayout) rootView, addIcon, cancelButton,
          headerText, inputCard, menuIcon, newTaskInput, saveButton, tasksCount);
    }
    // The message names the id of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
