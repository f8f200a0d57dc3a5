/*
 * Binds the element_link_media layout into one object with a typed field for each view: a
 * ConstraintLayout holding a date, a link title, a description, an image and a LinkTextView. The
 * inflate overloads build the layout and delegate to bind. bind looks the five children up in a
 * fixed order and throws on the first one it cannot find. getRoot returns the cast root, so
 * callers can place the whole element.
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

import com.obvolia.android.ui.views.LinkTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class LinkMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final LinkTextView links;

  private LinkMediaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView linkDescription, @NonNull ImageView linkImage,
      @NonNull TextView linkTitle, @NonNull LinkTextView links) {
    this.rootView = rootView;
    this.date = date;
    this.linkDescription = linkDescription;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.links = links;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent, the root neither receives container layout
    // params nor is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The flag is honoured by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_link_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkMediaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, and the first null breaks out with that id. For example, a
    // layout lacking linkImage ends in a throw naming linkImage, even if linkTitle and links are
    // also absent.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.linkDescription;
      TextView linkDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.linkImage;
      ImageView linkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      TextView linkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.links;
      LinkTextView links = (LinkTextView) ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type shows up
      // here as a ClassCastException.
      return new LinkMediaBinding((ConstraintLayout) rootView, date, linkDescription, linkImage,
          linkTitle, links);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
