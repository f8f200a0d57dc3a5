/*
 * Binds the views of the fragment_profile_administrate layout into one object of typed final
 * fields, so callers reach each widget without repeated lookups. Either inflate overload reads the
 * layout and hands its root to bind. bind looks up twenty-three child ids in a fixed order and
 * wraps four of the found views in nested bindings before it runs the private constructor. A
 * binding therefore exists only when every required view was found; the first absent id stops the
 * lookup and becomes the message of a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.obvolia.android.R;

public final class AdministrateProfileBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot. bind casts the passed
   * root to LinearLayout, so any other root type fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View bottomDivider;

  /**
   * Holds a binding built over the view found under R.id.elementDepartment rather than that view
   * itself; elementJob below is built the same way from R.id.elementJob.
   */
  @NonNull
  public final OrgEditElementBinding elementDepartment;

  @NonNull
  public final OrgEditElementBinding elementJob;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailWrapper;

  @NonNull
  public final TextView evictUser;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ImageView imageView3;

  /**
   * include2 and include3 each wrap the view found under its own id in a ViewDividerBinding, so
   * each field holds a binding over a different view even though both share one type.
   */
  @NonNull
  public final ViewDividerBinding include2;

  @NonNull
  public final ViewDividerBinding include3;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final ImageView orgAvatar;

  @NonNull
  public final TextView organizationName;

  @NonNull
  public final TextView regDate;

  @NonNull
  public final TextView regDateTitle;

  @NonNull
  public final View superVisorOverlay;

  @NonNull
  public final ImageView supervisorAvatar;

  @NonNull
  public final TextView supervisorName;

  @NonNull
  public final TextView supervisorTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is left null. The
   * arguments must keep the same order as the fields: several share a type, and a swap would still
   * compile.
   */
  private AdministrateProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull View bottomDivider, @NonNull OrgEditElementBinding elementDepartment,
      @NonNull OrgEditElementBinding elementJob, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailWrapper, @NonNull TextView evictUser,
      @NonNull TextView firstName, @NonNull ImageView imageView3,
      @NonNull ViewDividerBinding include2, @NonNull ViewDividerBinding include3,
      @NonNull TextView lastName, @NonNull ImageView orgAvatar,
      @NonNull TextView organizationName, @NonNull TextView regDate,
      @NonNull TextView regDateTitle, @NonNull View superVisorOverlay,
      @NonNull ImageView supervisorAvatar, @NonNull TextView supervisorName,
      @NonNull TextView supervisorTitle, @NonNull TextView text,
      @NonNull MaterialToolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomDivider = bottomDivider;
    this.elementDepartment = elementDepartment;
    this.elementJob = elementJob;
    this.emailInput = emailInput;
    this.emailWrapper = emailWrapper;
    this.evictUser = evictUser;
    this.firstName = firstName;
    this.imageView3 = imageView3;
    this.include2 = include2;
    this.include3 = include3;
    this.lastName = lastName;
    this.orgAvatar = orgAvatar;
    this.organizationName = organizationName;
    this.regDate = regDate;
    this.regDateTitle = regDateTitle;
    this.superVisorOverlay = superVisorOverlay;
    this.supervisorAvatar = supervisorAvatar;
    this.supervisorName = supervisorName;
    this.supervisorTitle = supervisorTitle;
    this.text = text;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  /**
   * Returns LinearLayout instead of View, which the ViewBinding interface allows through a
   * covariant return, so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is built without parent layout parameters and is not
   * attached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static AdministrateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, so the parent only supplies layout parameters, then attaches by hand
   * if asked. If inflate attached the view itself it would return the parent, while bind needs the
   * layout root. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AdministrateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_administrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated layout root to a binding; rootView must be this layout's root
   * LinearLayout, not a parent that contains it.
   */
  @NonNull
  public static AdministrateProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id last tried, so after a break it names the missing view. For example,
    // with both avatar and toolbar absent, the message reports avatar because it is checked first.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only below rootView, never rootView itself. Its generic result
      // is cast to ImageView on assignment, so a view with this id but another type throws
      // ClassCastException instead of breaking out.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.elementDepartment;
      View elementDepartment = ViewBindings.findChildViewById(rootView, id);
      if (elementDepartment == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // OrgEditElementBinding.bind propagates from here before the later ids are checked.
      OrgEditElementBinding binding_elementDepartment = OrgEditElementBinding.bind(elementDepartment);

      id = R.id.elementJob;
      View elementJob = ViewBindings.findChildViewById(rootView, id);
      if (elementJob == null) {
        break missingId;
      }
      OrgEditElementBinding binding_elementJob = OrgEditElementBinding.bind(elementJob);

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.evictUser;
      TextView evictUser = ViewBindings.findChildViewById(rootView, id);
      if (evictUser == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Both divider includes use ViewDividerBinding, but each wraps the view under its own id,
      // include2 here and include3 below.
      ViewDividerBinding binding_include2 = ViewDividerBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ViewDividerBinding binding_include3 = ViewDividerBinding.bind(include3);

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.orgAvatar;
      ImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (orgAvatar == null) {
        break missingId;
      }

      id = R.id.organizationName;
      TextView organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.regDate;
      TextView regDate = ViewBindings.findChildViewById(rootView, id);
      if (regDate == null) {
        break missingId;
      }

      id = R.id.regDateTitle;
      TextView regDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (regDateTitle == null) {
        break missingId;
      }

      id = R.id.superVisorOverlay;
      View superVisorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (superVisorOverlay == null) {
        break missingId;
      }

      id = R.id.supervisorAvatar;
      ImageView supervisorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supervisorAvatar == null) {
        break missingId;
      }

      id = R.id.supervisorName;
      TextView supervisorName = ViewBindings.findChildViewById(rootView, id);
      if (supervisorName == null) {
        break missingId;
      }

      id = R.id.supervisorTitle;
      TextView supervisorTitle = ViewBindings.findChildViewById(rootView, id);
      if (supervisorTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The LinearLayout cast here is the
      // first point where the root's own type is checked.
      return new AdministrateProfileBinding((LinearLayout) rootView, avatar, bottomDivider,
          binding_elementDepartment, binding_elementJob, emailInput, emailWrapper, evictUser,
          firstName, imageView3, binding_include2, binding_include3, lastName, orgAvatar,
          organizationName, regDate, regDateTitle, superVisorOverlay, supervisorAvatar,
          supervisorName, supervisorTitle, text, toolbar, topDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view; for example, it ends in id/regDate when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
