/*
 * Gives typed access to the check icon, draft label and text field of the view_check_input layout.
 * inflate adds the layout's content directly into a required parent and then binds that parent, so
 * the binding's root is the parent itself rather than a new view. bind can also be called on any
 * existing view that already contains the three IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class CheckInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final TextView draftLabel;

  @NonNull
  public final TextInputEditText text;

  private CheckInputBinding(@NonNull View rootView, @NonNull ImageView checkBoxIcon,
      @NonNull TextView draftLabel, @NonNull TextInputEditText text) {
    this.rootView = rootView;
    this.checkBoxIcon = checkBoxIcon;
    this.draftLabel = draftLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block jumps past the return to the throw, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.checkBoxIcon;
      ImageView checkBoxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.draftLabel;
      TextView draftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (draftLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextInputEditText text = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CheckInputBinding(rootView, checkBoxIcon, draftLabel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails early with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are found by searching parent and
    // the returned root is parent.
    inflater.inflate(R.layout.view_check_input, parent);
    return bind(parent);
  }
}
