/*
 * Binds the item_subtask_option layout, a MaterialCardView holding a checkbox with an overlay
 * view, name and avatar parts, an ExpandableTextView for the text, due-date and time-estimate
 * labels, and accept and decline buttons. inflate creates the hierarchy and passes its root to
 * bind, which resolves twelve child views by id. bind returns a binding only when every one of
 * them is found. Because construction goes only through bind, a caller holding a binding can read
 * any public field without null checks. A missing id throws at bind time with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ItemSubtaskOptionBinding implements ViewBinding {
  /**
   * Root of the item. bind casts the view it is given to MaterialCardView, so any other root type
   * fails with ClassCastException.
   */
  private final MaterialCardView rootView;

  /**
   * Found under R.id.accept. The constructor receives it as acceptButton and stores it here, and
   * decline follows the same pattern with declineButton.
   */
  public final MaterialButton accept;

  public final ConstraintLayout attributes;

  public final ImageView avatar;

  public final ImageView avatarIcon;

  public final AppCompatCheckBox checkBox;

  /**
   * Held as a plain View, so bind does no cast for it and any view type with this id is accepted.
   */
  public final View checkBoxOverlay;

  public final MaterialButton decline;

  public final TextView dueDate;

  public final TextView name;

  public final ConstraintLayout nameLayout;

  public final ExpandableTextView text;

  public final TextView timeEstimate;

  /**
   * Private: bind is the only caller, and it passes views already checked for null, in the same
   * order as this parameter list.
   */
  private ItemSubtaskOptionBinding(MaterialCardView rootView,
      MaterialButton acceptButton, ConstraintLayout attributes,
      ImageView avatar, ImageView avatarIcon, AppCompatCheckBox checkBox,
      View checkBoxOverlay, MaterialButton declineButton,
      TextView dueDate, TextView name, ConstraintLayout nameLayout,
      ExpandableTextView text, TextView timeEstimate) {
    this.rootView = rootView;
    this.accept = acceptButton;
    this.attributes = attributes;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.decline = declineButton;
    this.dueDate = dueDate;
    this.name = name;
    this.nameLayout = nameLayout;
    this.text = text;
    this.timeEstimate = timeEstimate;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemSubtaskOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false, so layout params come from it, and
   * attaching is done here afterwards. attachToParent true with a null parent throws from addView.
   */
  public static ItemSubtaskOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subtask_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubtaskOptionBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so when one returns null the break exits with the
    // failing id. For example, if both due_date and text are missing, due_date is reported because
    // it is checked first.
    missingId: {
      id = R.id.accept;
      MaterialButton acceptButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.attributes;
      ConstraintLayout attributes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attributes == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_overlay;
      View checkBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = R.id.decline;
      MaterialButton declineButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.text;
      ExpandableTextView text = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time_estimate;
      TextView timeEstimate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeEstimate == null) {
        break missingId;
      }

      return new ItemSubtaskOptionBinding((MaterialCardView) rootView, acceptButton, attributes,
          avatar, avatarIcon, checkBox, checkBoxOverlay, declineButton, dueDate, name, nameLayout,
          text, timeEstimate);
    }
    // Turns the int id into its resource name for the message. Reached only by a break from the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
