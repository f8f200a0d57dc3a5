/*
 * Gives typed access to the views of the chat message layout, so callers can reach each child
 * through a final field instead of looking it up by id again. A caller gets an instance from
 * inflate, which builds the layout and hands its root to bind, or calls bind directly on an
 * existing view. bind resolves every required child and wraps the card preview and link preview
 * subtrees in their own binding objects. It then either returns a binding with all fields set or
 * throws, naming the first view it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obvolia.android.ui.views.LinkTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView botOptions;

  /**
   * Binding for the card preview subtree, built by CardPreviewBinding.bind from the view found at
   * R.id.cardPreview rather than held as a bare View.
   */
  @NonNull
  public final CardPreviewBinding cardPreview;

  @NonNull
  public final TextView isEdited;

  /**
   * Binding for the link preview subtree, produced the same way as cardPreview from the view at
   * R.id.linkPreview.
   */
  @NonNull
  public final LinkPreviewViewBinding linkPreview;

  @NonNull
  public final LinkTextView message;

  @NonNull
  public final ImageView messageError;

  @NonNull
  public final ImageView messageProgressBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final View widthStub;

  private ChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull RecyclerView botOptions, @NonNull CardPreviewBinding cardPreview,
      @NonNull TextView isEdited, @NonNull LinkPreviewViewBinding linkPreview,
      @NonNull LinkTextView message, @NonNull ImageView messageError,
      @NonNull ImageView messageProgressBar, @NonNull TextView name, @NonNull TextView time,
      @NonNull View widthStub) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.botOptions = botOptions;
    this.cardPreview = cardPreview;
    this.isEdited = isEdited;
    this.linkPreview = linkPreview;
    this.message = message;
    this.messageError = messageError;
    this.messageProgressBar = messageProgressBar;
    this.name = name;
    this.time = time;
    this.widthStub = widthStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast, so it is the top of the
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root that suit parent, without adding it; attachment is handled separately just below.
    View root = inflater.inflate(R.layout.element_chat_message, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each found view falls through to the next lookup, and any null breaks out with id still
    // holding the failed lookup, so only the first missing view is reported. Example: if avatar
    // resolves but botOptions does not, id equals R.id.botOptions at the break and the nine later
    // lookups never run.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.botOptions;
      RecyclerView botOptions = ViewBindings.findChildViewById(rootView, id);
      if (botOptions == null) {
        break missingId;
      }

      id = R.id.cardPreview;
      View cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check passes, so the nested bind never
      // receives null.
      CardPreviewBinding binding_cardPreview = CardPreviewBinding.bind(cardPreview);

      id = R.id.isEdited;
      TextView isEdited = ViewBindings.findChildViewById(rootView, id);
      if (isEdited == null) {
        break missingId;
      }

      id = R.id.linkPreview;
      View linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }
      LinkPreviewViewBinding binding_linkPreview = LinkPreviewViewBinding.bind(linkPreview);

      id = R.id.message;
      LinkTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageError;
      ImageView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.messageProgressBar;
      ImageView messageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageProgressBar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.widthStub;
      View widthStub = ViewBindings.findChildViewById(rootView, id);
      if (widthStub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ChatMessageBinding((ConstraintLayout) rootView, avatar, botOptions,
          binding_cardPreview, isEdited, binding_linkPreview, message, messageError,
          messageProgressBar, name, time, widthStub);
    }
    // Reached only through a break above; the numeric id is turned into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
