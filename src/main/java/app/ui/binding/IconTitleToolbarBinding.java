/*
 * Binds view_icon_title_toolbar, a layout whose root LinearLayout is itself exposed as title, plus
 * an ImageView and a TextView found by id. bind casts the root, finds orgLogo and then title, and
 * throws a NullPointerException naming the first id that is absent.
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

import net.obvolia.android.R;

public final class IconTitleToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * The same object as rootView: the root is cast and stored here rather than looked up, because
   * findChildViewById never matches the view it searches from.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView titleLabel;

  private IconTitleToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout title, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_title_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The logo field is filled from R.id.orgLogo, so its name and id differ.
      id = R.id.orgLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This cast comes before the title lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when titleLabel is missing.
      LinearLayout title = (LinearLayout) rootView;

      // R.id.title names this TextView child, while the title field holds the root LinearLayout.
      id = R.id.title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new IconTitleToolbarBinding((LinearLayout) rootView, logo, title, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
