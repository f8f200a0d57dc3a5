/*
 * Binds the fragment_login_code layout. It exposes a text input, a PhoneTextView, several text
 * views, an image, a toolbar, a constraint Group, and a nested ProgressLayerBinding for an
 * included layout. The inflate overloads hand the root to bind. bind looks up eleven ids in order
 * and throws an exception naming the first one that is absent. For the include, bind finds the
 * included root as a plain view and binds it through ProgressLayerBinding. The constructor
 * receives that child binding rather than the raw view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.views.PhoneTextView;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code fragment_login_code} layout, including the bound
 * {@code view_progress_layer} include.
 */
public final class FragmentLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextView contactWithUs;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PhoneTextView phoneText;

  @NonNull
  public final TextView resendCall;

  @NonNull
  public final TextView resendCode;

  /**
   * A ConstraintLayout Group has no content of its own. Changing its visibility applies to every
   * view it references, so it can show or hide several views at once.
   */
  @NonNull
  public final Group resendGroup;

  @NonNull
  public final TextView resendIn;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds a whole binding for the included layout instead of a single view. Callers reach its
   * children through this object's own fields.
   */
  @NonNull
  public final ProgressLayerBinding viewProgressLayer;

  private FragmentLoginCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText codeInput, @NonNull TextView contactWithUs,
      @NonNull ImageView imageView, @NonNull PhoneTextView phoneText,
      @NonNull TextView resendCall, @NonNull TextView resendCode, @NonNull Group resendGroup,
      @NonNull TextView resendIn, @NonNull TextView textView6, @NonNull MaterialToolbar toolbar,
      @NonNull ProgressLayerBinding viewProgressLayer) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.contactWithUs = contactWithUs;
    this.imageView = imageView;
    this.phoneText = phoneText;
    this.resendCall = resendCall;
    this.resendCode = resendCode;
    this.resendGroup = resendGroup;
    this.resendIn = resendIn;
    this.textView6 = textView6;
    this.toolbar = toolbar;
    this.viewProgressLayer = viewProgressLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root because attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    // id is updated before every lookup, so the statement after this block always reports the view
    // that was being searched for when a lookup came back null.
    missingId: {
      id = R.id.code_input;
      TextInputEditText codeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.contact_with_us;
      TextView contactWithUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactWithUs == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phone_text;
      PhoneTextView phoneText = (PhoneTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.resend_call;
      TextView resendCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendCall == null) {
        break missingId;
      }

      id = R.id.resend_code;
      TextView resendCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.resend_group;
      Group resendGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (resendGroup == null) {
        break missingId;
      }

      id = R.id.resend_in;
      TextView resendIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendIn == null) {
        break missingId;
      }

      // The id text_view_6 maps to the field textView6. A missing view here is reported as
      // id/text_view_6.
      id = R.id.text_view_6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_progress_layer;
      // Fetched as a plain View because the nested binding, not this class, decides the types of
      // the included layout's children.
      View viewProgressLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressLayer == null) {
        break missingId;
      }
      // Runs only after the include's root is known to exist. Any exception raised inside
      // ProgressLayerBinding.bind is not caught here, so it propagates out of this bind unchanged.
      ProgressLayerBinding binding_viewProgressLayer = ProgressLayerBinding.bind(viewProgressLayer);

      // The nested binding is passed in place of the raw view, so the field viewProgressLayer
      // never exposes the include's root view directly.
      return new FragmentLoginCodeBinding((ConstraintLayout) rootView, codeInput, contactWithUs,
          imageView, phoneText, resendCall, resendCode, resendGroup, resendIn, textView6, toolbar,
          binding_viewProgressLayer);
    }
    // Reached only through a break, with id set to the last attempted lookup. For example, an
    // absent resend_in gives a message ending in id/resend_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
