/*
 * Binds the fragment_space_admin layout's ten children as final fields: an image, eight text views
 * and a material toolbar. The inflate overloads create the tree and call bind. bind fills one
 * local per id and returns a binding only once all ten lookups succeed. On the first null result
 * it throws an exception whose message names that id. The root stays private behind getRoot, which
 * returns it typed as ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code fragment_space_admin} layout.
 */
public final class FragmentSpaceAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Expects an ImageView; the cast in bind throws ClassCastException if image is attached to
   * another view type.
   */
  @NonNull
  public final ImageView image;

  /**
   * Six fields share the settings_admin_abilities prefix. Each is a separate required TextView,
   * and bind checks them in declaration order.
   */
  @NonNull
  public final TextView settingsAdminAbilitiesDeleteMessagesAndCards;

  @NonNull
  public final TextView settingsAdminAbilitiesDeleteWorkspace;

  @NonNull
  public final TextView settingsAdminAbilitiesGroupManagment;

  @NonNull
  public final TextView settingsAdminAbilitiesMembersManagment;

  @NonNull
  public final TextView settingsAdminAbilitiesRenameWorkspace;

  @NonNull
  public final TextView settingsAdminAbilitiesSubscriptionManagment;

  @NonNull
  public final TextView settingsAdminOpenText;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, with eleven arguments in a fixed order that matches the return statement in bind.
   * Swapping two TextView arguments would still compile but would bind the wrong views to these
   * fields.
   */
  private FragmentSpaceAdminBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView settingsAdminAbilitiesDeleteMessagesAndCards,
      @NonNull TextView settingsAdminAbilitiesDeleteWorkspace,
      @NonNull TextView settingsAdminAbilitiesGroupManagment,
      @NonNull TextView settingsAdminAbilitiesMembersManagment,
      @NonNull TextView settingsAdminAbilitiesRenameWorkspace,
      @NonNull TextView settingsAdminAbilitiesSubscriptionManagment,
      @NonNull TextView settingsAdminOpenText, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.settingsAdminAbilitiesDeleteMessagesAndCards = settingsAdminAbilitiesDeleteMessagesAndCards;
    this.settingsAdminAbilitiesDeleteWorkspace = settingsAdminAbilitiesDeleteWorkspace;
    this.settingsAdminAbilitiesGroupManagment = settingsAdminAbilitiesGroupManagment;
    this.settingsAdminAbilitiesMembersManagment = settingsAdminAbilitiesMembersManagment;
    this.settingsAdminAbilitiesRenameWorkspace = settingsAdminAbilitiesRenameWorkspace;
    this.settingsAdminAbilitiesSubscriptionManagment = settingsAdminAbilitiesSubscriptionManagment;
    this.settingsAdminOpenText = settingsAdminOpenText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, so bind always receives
    // the root and not the parent.
    View root = inflater.inflate(R.layout.fragment_space_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceAdminBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    // Each lookup writes id before searching. A null result breaks out of this labeled block, and
    // id then identifies the missing view for the error message built after the block.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Identifiers such as group_managment keep their spelling in both the id and the field name,
      // so renaming one without the other breaks the lookup.
      id = R.id.settings_admin_abilities_delete_messages_and_cards;
      TextView settingsAdminAbilitiesDeleteMessagesAndCards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesDeleteMessagesAndCards == null) {
        break missingId;
      }

      id = R.id.settings_admin_abilities_delete_workspace;
      TextView settingsAdminAbilitiesDeleteWorkspace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesDeleteWorkspace == null) {
        break missingId;
      }

      id = R.id.settings_admin_abilities_group_managment;
      TextView settingsAdminAbilitiesGroupManagment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesGroupManagment == null) {
        break missingId;
      }

      id = R.id.settings_admin_abilities_members_managment;
      TextView settingsAdminAbilitiesMembersManagment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesMembersManagment == null) {
        break missingId;
      }

      id = R.id.settings_admin_abilities_rename_workspace;
      TextView settingsAdminAbilitiesRenameWorkspace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesRenameWorkspace == null) {
        break missingId;
      }

      id = R.id.settings_admin_abilities_subscription_managment;
      TextView settingsAdminAbilitiesSubscriptionManagment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminAbilitiesSubscriptionManagment == null) {
        break missingId;
      }

      id = R.id.settings_admin_open_text;
      TextView settingsAdminOpenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsAdminOpenText == null) {
        break missingId;
      }

      // title is searched only after all six ability texts and the open text are found. A layout
      // lacking both the subscription text and title reports the subscription text.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every one of the ten locals is known to be non-null.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The root is cast here, and that
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSpaceAdminBinding((ConstraintLayout) rootView, image,
          settingsAdminAbilitiesDeleteMessagesAndCards, settingsAdminAbilitiesDeleteWorkspace,
          settingsAdminAbilitiesGroupManagment, settingsAdminAbilitiesMembersManagment,
          settingsAdminAbilitiesRenameWorkspace, settingsAdminAbilitiesSubscriptionManagment,
          settingsAdminOpenText, title, toolbar);
    }
    // getResourceName turns the numeric id back into a package:id/name string, so the exception
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
