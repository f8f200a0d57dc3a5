/*
 * Binds the nine child views of the item_vote_option layout, whose root must be a
 * MaterialCardView. inflate creates the layout with no parent attachment, adds it to the parent
 * only when asked, and then passes it to bind. bind looks each child up by id in a fixed order and
 * throws a NullPointerException naming the first one absent. A layout edit that drops or renames
 * an id therefore fails at binding time rather than later, when the view is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.ExpandableTextView;

import net.obvolia.android.R;

public final class VoteOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ExpandableTextView text;

  @NonNull
  public final TextView voteDownCount;

  @NonNull
  public final ImageView voteDownIcon;

  @NonNull
  public final View voteDownOverlay;

  @NonNull
  public final TextView voteUpCount;

  @NonNull
  public final ImageView voteUpIcon;

  @NonNull
  public final View voteUpOverlay;

  private VoteOptionBinding(@NonNull MaterialCardView root, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ExpandableTextView text,
      @NonNull TextView voteDownCount, @NonNull ImageView voteDownIcon,
      @NonNull View voteDownOverlay, @NonNull TextView voteUpCount, @NonNull ImageView voteUpIcon,
      @NonNull View voteUpOverlay) {
    this.root = root;
    this.divider = divider;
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
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static VoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root. The manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vote_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed check breaks out with id still naming that view. For example, if divider,
    // guideline and text are found but voteDownCount is not, the error names voteDownCount.
    missingId: {
      id = R.id.divider;
      // divider, voteDownOverlay and voteUpOverlay are typed as plain View, so any kind of view
      // carrying that id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text;
      // The assignment casts the found view to ExpandableTextView, so an element of another type
      // with this id fails with a ClassCastException.
      ExpandableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.voteDownCount;
      TextView voteDownCount = ViewBindings.findChildViewById(rootView, id);
      if (voteDownCount == null) {
        break missingId;
      }

      id = R.id.voteDownIcon;
      ImageView voteDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteDownIcon == null) {
        break missingId;
      }

      id = R.id.voteDownOverlay;
      View voteDownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteDownOverlay == null) {
        break missingId;
      }

      id = R.id.voteUpCount;
      TextView voteUpCount = ViewBindings.findChildViewById(rootView, id);
      if (voteUpCount == null) {
        break missingId;
      }

      id = R.id.voteUpIcon;
      ImageView voteUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteUpIcon == null) {
        break missingId;
      }

      id = R.id.voteUpOverlay;
      View voteUpOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteUpOverlay == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's root is not a
      // MaterialCardView.
      return new VoteOptionBinding((MaterialCardView) rootView, divider, guideline, text,
          voteDownCount, voteDownIcon, voteDownOverlay, voteUpCount, voteUpIcon, voteUpOverlay);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
