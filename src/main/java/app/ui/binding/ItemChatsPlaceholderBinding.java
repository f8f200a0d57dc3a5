/*
 * Binds the item_chats_placeholder layout under a ConstraintLayout root: a title, an invite button
 * and two groups of skeleton views. inflate builds the hierarchy and calls bind, which resolves
 * nine children by id in a fixed order. bind either returns a binding with every field set or
 * throws with the name of the first missing id. Callers reach the views through the public fields
 * and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ItemChatsPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The field name differs from the layout id: bind finds this button under R.id.invite.
   */
  public final MaterialButton inviteButton;

  public final ImageView skeleton1;

  /**
   * The skeleton description, divider and title pieces are held as plain View. bind applies no
   * cast to them, so a view of any type with that id is accepted.
   */
  public final View skeleton1Desc;

  public final View skeleton1Divider;

  public final View skeleton1Title;

  public final ImageView skeleton2;

  public final View skeleton2Desc;

  public final View skeleton2Title;

  public final TextView title;

  /**
   * Private: only bind calls it, after each argument has been checked for null.
   */
  private ItemChatsPlaceholderBinding(ConstraintLayout rootView,
      MaterialButton inviteButton, ImageView skeleton1,
      View skeleton1Desc, View skeleton1Divider, View skeleton1Title,
      ImageView skeleton2, View skeleton2Desc, View skeleton2Title,
      TextView title) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.skeleton1 = skeleton1;
    this.skeleton1Desc = skeleton1Desc;
    this.skeleton1Divider = skeleton1Divider;
    this.skeleton1Title = skeleton1Title;
    this.skeleton2 = skeleton2;
    this.skeleton2Desc = skeleton2Desc;
    this.skeleton2Title = skeleton2Title;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatsPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout params. When attachToParent is true this
   * method adds the root itself, which requires a non-null parent.
   */
  public static ItemChatsPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatsPlaceholderBinding bind(View rootView) {
    int id;
    // The checks run in the order invite, skeleton1, skeleton1_desc, skeleton1_divider,
    // skeleton1_title, skeleton2, skeleton2_desc, skeleton2_title, title. For example, if
    // skeleton2 and title are both absent, the exception names skeleton2, because id was last set
    // there before the break.
    missingId: {
      id = R.id.invite;
      MaterialButton inviteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.skeleton1;
      ImageView skeleton1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton1_desc;
      View skeleton1Desc = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1Desc == null) {
        break missingId;
      }

      id = R.id.skeleton1_divider;
      View skeleton1Divider = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1Divider == null) {
        break missingId;
      }

      id = R.id.skeleton1_title;
      View skeleton1Title = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1Title == null) {
        break missingId;
      }

      id = R.id.skeleton2;
      ImageView skeleton2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton2_desc;
      View skeleton2Desc = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2Desc == null) {
        break missingId;
      }

      id = R.id.skeleton2_title;
      View skeleton2Title = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2Title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatsPlaceholderBinding((ConstraintLayout) rootView, inviteButton, skeleton1,
          skeleton1Desc, skeleton1Divider, skeleton1Title, skeleton2, skeleton2Desc,
          skeleton2Title, title);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
