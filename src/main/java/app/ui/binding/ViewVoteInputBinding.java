/*
 * Maps the view_vote_input layout onto typed fields, using the parent it is placed in as the root.
 * inflate adds the layout's views into a required parent and then binds that parent, so getRoot
 * returns the caller's own view. bind accepts any View and looks up ten children by id in a fixed
 * order. It either returns a binding with all of them or throws a NullPointerException naming the
 * first one missing. No variant inflates without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class ViewVoteInputBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, the parent when the
   * binding comes through inflate.
   */
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final android.view.View divider;

  @androidx.annotation.NonNull
  public final android.widget.TextView draftLabel;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText text;

  @androidx.annotation.NonNull
  public final android.widget.TextView voteDownCount;

  @androidx.annotation.NonNull
  public final android.widget.ImageView voteDownIcon;

  @androidx.annotation.NonNull
  public final android.view.View voteDownOverlay;

  @androidx.annotation.NonNull
  public final android.widget.TextView voteUpCount;

  @androidx.annotation.NonNull
  public final android.widget.ImageView voteUpIcon;

  @androidx.annotation.NonNull
  public final android.view.View voteUpOverlay;

  private ViewVoteInputBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull android.view.View divider,
      @androidx.annotation.NonNull android.widget.TextView draftLabel,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline,
      @androidx.annotation.NonNull
      com.google.android.material.textfield.TextInputEditText text,
      @androidx.annotation.NonNull android.widget.TextView voteDownCount,
      @androidx.annotation.NonNull android.widget.ImageView voteDownIcon,
      @androidx.annotation.NonNull android.view.View voteDownOverlay,
      @androidx.annotation.NonNull android.widget.TextView voteUpCount,
      @androidx.annotation.NonNull android.widget.ImageView voteUpIcon,
      @androidx.annotation.NonNull android.view.View voteUpOverlay) {
    this.rootView = rootView;
    this.divider = divider;
    this.draftLabel = draftLabel;
    this.guideline = guideline;
    this.text = text;
    this.voteDownCount = voteDownCount;
    this.voteDownIcon = voteDownIcon;
    this.voteDownOverlay = voteDownOverlay;
    this.voteUpCount = voteUpCount;
    this.voteUpIcon = voteUpIcon;
    this.voteUpOverlay = voteUpOverlay;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewVoteInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // Rejecting null here gives an exception that names parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent; the
    // returned view is not needed because parent is bound next.
    inflater.inflate(net.obvolia.android.R.layout.view_vote_input, parent);
    // Binding parent makes it the binding's root, so the lookups below search the views now under
    // parent.
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewVoteInputBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block, where id still names that lookup; later
    // lookups are skipped.
    missingId: {
      id = net.obvolia.android.R.id.divider;
      // findChildViewById returns null when rootView is not a ViewGroup, so binding a plain view
      // fails at this first lookup and the message names divider.
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.draftLabel;
      android.widget.TextView draftLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftLabel == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.guideline;
      androidx.constraintlayout.widget.Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.text;
      // The found view is cast to TextInputEditText on assignment, so a different class under this
      // id throws ClassCastException.
      com.google.android.material.textfield.TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteDownCount;
      android.widget.TextView voteDownCount = ViewBindings.findChildViewById(rootView, id);
      if (voteDownCount == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteDownIcon;
      android.widget.ImageView voteDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteDownIcon == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteDownOverlay;
      android.view.View voteDownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteDownOverlay == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteUpCount;
      android.widget.TextView voteUpCount = ViewBindings.findChildViewById(rootView, id);
      if (voteUpCount == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteUpIcon;
      android.widget.ImageView voteUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteUpIcon == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.voteUpOverlay;
      android.view.View voteUpOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteUpOverlay == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is applied, so the root may be any View class.
      return new ViewVoteInputBinding(rootView, divider, draftLabel, guideline, text,
          voteDownCount, voteDownIcon, voteDownOverlay, voteUpCount, voteUpIcon, voteUpOverlay);
    }
    // The id is converted to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
