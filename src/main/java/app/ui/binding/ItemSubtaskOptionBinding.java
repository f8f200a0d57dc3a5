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

import i5.a_2;
import i5.b_2;

import net.obvolia.android.R;

/**
 * Holds the views of one subtask option card. All fields are non-null after bind succeeds, and the
 * root is always the MaterialCardView itself.
 */
public final class ItemSubtaskOptionBinding implements a_2 {
  private final MaterialCardView rootView;

  public final MaterialButton acceptButton;

  public final ConstraintLayout attributes;

  public final ImageView avatar;

  public final ImageView avatarIcon;

  public final AppCompatCheckBox checkBox;

  public final View checkBoxOverlay;

  public final MaterialButton declineButton;

  public final TextView dueDate;

  public final TextView name;

  public final ConstraintLayout nameLayout;

  public final ExpandableTextView text;

  public final TextView timeEstimate;

  private ItemSubtaskOptionBinding(MaterialCardView rootView,
      MaterialButton acceptButton, ConstraintLayout attributes,
      ImageView avatar, ImageView avatarIcon, AppCompatCheckBox checkBox,
      View checkBoxOverlay, MaterialButton declineButton,
      TextView dueDate, TextView name, ConstraintLayout nameLayout,
      ExpandableTextView text, TextView timeEstimate) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.attributes = attributes;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.declineButton = declineButton;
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
   * The layout is always inflated detached, so the result is the card and never the parent. It is
   * added afterwards only when attachToParent is true, and that path needs a non-null parent.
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
    // Lookups run in field order, and id is updated before each one. If several views are absent,
    // only the first one checked is reported.
    missingId: {
      id = R.IdResources.accept;
      MaterialButton acceptButton = (MaterialButton) b_2.a(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.IdResources.attributes;
      // A view found under this id but of another type throws ClassCastException here. It is not
      // reported as missing.
      ConstraintLayout attributes = (ConstraintLayout) b_2.a(rootView, id);
      if (attributes == null) {
        break missingId;
      }

      id = R.IdResources.avatar;
      ImageView avatar = (ImageView) b_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.IdResources.avatar_icon;
      ImageView avatarIcon = (ImageView) b_2.a(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.IdResources.check_box;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) b_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.IdResources.check_box_overlay;
      View checkBoxOverlay = b_2.a(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = R.IdResources.decline;
      MaterialButton declineButton = (MaterialButton) b_2.a(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.IdResources.due_date;
      TextView dueDate = (TextView) b_2.a(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.IdResources.name;
      TextView name = (TextView) b_2.a(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.IdResources.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = com.facebook.stetho.R.id.text;
      ExpandableTextView text = (ExpandableTextView) b_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.IdResources.time_estimate;
      TextView timeEstimate = (TextView) b_2.a(rootView, id);
      if (timeEstimate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views. The root must itself be a
      // MaterialCardView or the cast fails.
      return new ItemSubtaskOptionBinding((MaterialCardView) rootView, acceptButton, attributes,
          avatar, avatarIcon, checkBox, checkBoxOverlay, declineButton, dueDate, name, nameLayout,
          text, timeEstimate);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
