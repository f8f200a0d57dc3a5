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

import i5.a_2;
import i5.b_2;

import net.obvolia.android.R;

/**
 * View holder for item_board_view_column_header, with eight required child views. The constructor
 * is private, so inflate or bind is the only way in.
 */
public final class ItemBoardColumnHeaderBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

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
    // No parent and no attach, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets its layout params. Adding happens below so that
    // bind receives the root, not the parent.
    View root = inflater.inflate(R.layout.item_board_view_column_header, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardColumnHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order. When several views are missing, the error names the first one,
    // starting with addIcon.
    missingId: {
      id = R.IdResources.addIcon;
      ImageView addIcon = (ImageView) b_2.a(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.IdResources.cancel;
      MaterialButton cancelButton = (MaterialButton) b_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.IdResources.headerText;
      TextView headerText = (TextView) b_2.a(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.IdResources.inputCard;
      MaterialCardView inputCard = (MaterialCardView) b_2.a(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.IdResources.menuIcon;
      ImageView menuIcon = (ImageView) b_2.a(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.IdResources.newTaskInput;
      TextInputEditText newTaskInput = (TextInputEditText) b_2.a(rootView, id);
      if (newTaskInput == null) {
        break missingId;
      }

      id = R.IdResources.save;
      MaterialButton saveButton = (MaterialButton) b_2.a(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.IdResources.tasksCount;
      TextView tasksCount = (TextView) b_2.a(rootView, id);
      if (tasksCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new ItemBoardColumnHeaderBinding((ConstraintLayout) rootView, addIcon, cancelButton,
          headerText, inputCard, menuIcon, newTaskInput, saveButton, tasksCount);
    }
    // getResourceName gives the "package:type/entry" form, so a missing save button reports a name
    // ending in ":id/save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
