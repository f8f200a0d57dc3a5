/*
 * Binds fragment_docs_media, exposing its RecyclerView directly and its status_block view through
 * a nested ViewStatusBlockBinding. bind finds media_list, then status_block, wraps the latter and
 * builds the instance. A missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for fragment_docs_media, whose root is a FrameLayout.
 */
public final class FragmentDocsMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mediaList;

  /**
   * Holds the nested binding, not the raw view; the included view itself is reached through
   * statusBlock.getRoot().
   */
  @NonNull
  public final ViewStatusBlockBinding statusBlock;

  private FragmentDocsMediaBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mediaList,
      @NonNull ViewStatusBlockBinding statusBlock) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.statusBlock = statusBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_docs_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocsMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.status_block;
      // Looked up as a plain View first, so a missing include is reported with this file's id
      // before any nested binding is attempted.
      View statusBlock = ViewBindings.findChildViewById(rootView, id);
      if (statusBlock == null) {
        break missingId;
      }
      // Runs only after both lookups succeed; a failure inside the nested bind comes from
      // ViewStatusBlockBinding, not from this method's throw.
      ViewStatusBlockBinding binding_statusBlock = ViewStatusBlockBinding.bind(statusBlock);

      return new FragmentDocsMediaBinding((FrameLayout) rootView, mediaList, binding_statusBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
