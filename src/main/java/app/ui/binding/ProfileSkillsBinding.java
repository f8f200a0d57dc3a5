/*
 * Binds the element_profile_skills layout to typed references for a FlexboxLayout, a label and the
 * root ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up the two
 * children by id, throwing on the first that is absent. It reuses the root itself for the third
 * field rather than searching for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.obvolia.android.R;

public final class ProfileSkillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout chipsInput;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout skillsLayout;

  private ProfileSkillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout chipsInput, @NonNull TextView label,
      @NonNull ConstraintLayout skillsLayout) {
    this.rootView = rootView;
    this.chipsInput = chipsInput;
    this.label = label;
    this.skillsLayout = skillsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate explicit step below.
    View root = inflater.inflate(R.layout.element_profile_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSkillsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // chipsInput is looked up first, so if it and label are both missing, the error names
      // chipsInput.
      id = R.id.chipsInput;
      FlexboxLayout chipsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipsInput == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root view is also exposed as its own field.
      ConstraintLayout skillsLayout = (ConstraintLayout) rootView;
      // The same ConstraintLayout goes in as both rootView and skillsLayout, so getRoot() and
      // skillsLayout are one object. A non-ConstraintLayout root fails at the cast above with a
      // ClassCastException.
      return new ProfileSkillsBinding(skillsLayout, chipsInput, label, skillsLayout);
    }
    // id here is whichever of the two lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
