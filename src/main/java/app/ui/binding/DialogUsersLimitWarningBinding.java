/*
 * Binds the views of the dialog_users_limit_warning layout. inflate builds the hierarchy,
 * optionally attaches it, and hands the root to bind. bind looks up nine child views by id and
 * stores them in public final fields, where callers set text, images and click handlers. A binding
 * can only be built through bind, so every field it exposes is non-null. A layout lacking any
 * required id fails at bind time with an exception, not later when the field is used.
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

public final class DialogUsersLimitWarningBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the view it is given to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final ImageView close;

  public final TextView description;

  public final TextView description2;

  public final ImageView logo;

  public final MaterialButton negativeActionButton;

  public final TextView orgName;

  public final MaterialButton positiveActionButton;

  public final TextView title;

  /**
   * Private so that bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private DialogUsersLimitWarningBinding(ConstraintLayout rootView,
      ImageView back, ImageView close, TextView description,
      TextView description2, ImageView logo,
      MaterialButton negativeActionButton, TextView orgName,
      MaterialButton positiveActionButton, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.description = description;
    this.description2 = description2;
    this.logo = logo;
    this.negativeActionButton = negativeActionButton;
    this.orgName = orgName;
    this.positiveActionButton = positiveActionButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static DialogUsersLimitWarningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout params, and
   * attaching happens here afterwards. With attachToParent true the parent must be non-null, since
   * parent.addView is called on it directly.
   */
  public static DialogUsersLimitWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_users_limit_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUsersLimitWarningBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a lookup returns null, the break
    // leaves the block with id naming the first missing view in check order. For example, if both
    // description and title are absent, the exception names description.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_2;
      TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.negative_action_button;
      MaterialButton negativeActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeActionButton == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.positive_action_button;
      MaterialButton positiveActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveActionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUsersLimitWarningBinding((ConstraintLayout) rootView, back, close,
          description, description2, logo, negativeActionButton, orgName, positiveActionButton,
          title);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
