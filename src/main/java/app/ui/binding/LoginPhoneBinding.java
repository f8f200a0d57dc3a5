/*
 * Gives typed access to the phone login screen's views: a country code picker with its arrow,
 * phone code and carrier number inputs, a checkbox, several text views, an image, a toolbar, a
 * progress button, a scroll view and a nested progress layer. inflate builds the layout and passes
 * its root to bind. bind resolves each child by id, wraps the progress layer subtree in its own
 * binding, and throws, naming the first missing view. Callers then reach every view through final
 * fields for as long as they hold the instance.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.obvolia.android.ui.views.CheckBoxView2;
import com.obvolia.android.ui.views.ProgressButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class LoginPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ccpArrow;

  @NonNull
  public final CheckBoxView2 checkBox;

  @NonNull
  public final TextInputEditText editTextCarrierNumber;

  /**
   * Refers to the same ConstraintLayout as rootView; bind takes it from the root itself rather
   * than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressButton next;

  @NonNull
  public final TextInputEditText phoneCode;

  @NonNull
  public final TextView policy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Binding for the progress layer subtree, built by ProgressLayerBinding.bind from the view at
   * R.id.view_progress_layer.
   */
  @NonNull
  public final ProgressLayerBinding viewProgressLayer;

  private LoginPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull ImageView ccpArrow, @NonNull CheckBoxView2 checkBox,
      @NonNull TextInputEditText editTextCarrierNumber, @NonNull ConstraintLayout layout,
      @NonNull ImageView imageView, @NonNull ProgressButton next,
      @NonNull TextInputEditText phoneCode, @NonNull TextView policy,
      @NonNull NestedScrollView scrollView, @NonNull TextView text, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar, @NonNull ProgressLayerBinding viewProgressLayer) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.ccpArrow = ccpArrow;
    this.checkBox = checkBox;
    this.editTextCarrierNumber = editTextCarrierNumber;
    this.layout = layout;
    this.imageView = imageView;
    this.next = next;
    this.phoneCode = phoneCode;
    this.policy = policy;
    this.scrollView = scrollView;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.viewProgressLayer = viewProgressLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; attachToRoot is false here, so the
    // root is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers without a parent
    // should pass false, as the one-argument inflate does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return to the error at the end, with id still holding
    // that view's id. For instance, if ccp and ccp_arrow resolve but check_box does not, the
    // message carries the check_box name and none of the later views are looked up.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ccp_arrow;
      ImageView ccpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ccpArrow == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBoxView2 checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editText_carrierNumber;
      TextInputEditText editTextCarrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarrierNumber == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes layout, so id is left unchanged, and a
      // root of the wrong type surfaces as ClassCastException rather than as the missing-view
      // error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next;
      ProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextInputEditText phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_progress_layer;
      View viewProgressLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressLayer == null) {
        break missingId;
      }
      // The progress layer is found as a plain View and wrapped in its own binding, so its
      // children are reachable through viewProgressLayer.
      ProgressLayerBinding binding_viewProgressLayer = ProgressLayerBinding.bind(viewProgressLayer);

      // Casting rootView again yields the same reference as layout, so the private rootView and
      // the public layout field point to one view.
      return new LoginPhoneBinding((ConstraintLayout) rootView, ccp, ccpArrow, checkBox,
          editTextCarrierNumber, layout, imageView, next, phoneCode, policy, scrollView, text,
          title, toolbar, binding_viewProgressLayer);
    }
    // Only a break arrives here; getResourceName turns the last recorded numeric id into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
