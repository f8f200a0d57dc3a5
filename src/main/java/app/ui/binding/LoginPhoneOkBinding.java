/*
 * Binds the fragment_login_phone_ok layout to typed references for its toolbar, two image views, a
 * text view and a PhoneTextView. inflate builds the view tree from the layout and always hands it
 * to bind. bind resolves the five children in a fixed order, and on the first one absent it throws
 * with that view's resource name. The root must be a ConstraintLayout, which getRoot returns
 * unchanged.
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
import com.obvolia.android.ui.views.PhoneTextView;

import net.obvolia.android.R;

public final class LoginPhoneOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animatedCheck;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PhoneTextView phoneText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final MaterialToolbar toolbar;

  private LoginPhoneOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatedCheck, @NonNull ImageView imageView,
      @NonNull PhoneTextView phoneText, @NonNull TextView textView1,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.animatedCheck = animatedCheck;
    this.imageView = imageView;
    this.phoneText = phoneText;
    this.textView1 = textView1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; the optional parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_login_phone_ok, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView, so
    // callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneOkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it holds the id of the
      // view that failed, and only that one.
      id = R.id.animatedCheck;
      ImageView animatedCheck = ViewBindings.findChildViewById(rootView, id);
      if (animatedCheck == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phoneText;
      // findChildViewById is generic, so the assignment casts to PhoneTextView; a view with this
      // id but another class fails with a ClassCastException instead of the missing-view message.
      PhoneTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached once all five lookups returned views, which is what lets every field be
      // marked non-null.
      return new LoginPhoneOkBinding((ConstraintLayout) rootView, animatedCheck, imageView,
          phoneText, textView1, toolbar);
    }
    // For example, a layout without toolbar leaves id at R.id.toolbar, and the message ends with
    // its resource name, as in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
