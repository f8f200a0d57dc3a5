/*
 * Binds the view_status_block layout, a LinearLayout holding the app's EmptyStateView, an error
 * text, a progress bar and an image. The inflate overloads build the block and hand its root to
 * bind. bind looks up the four ids in order and either returns a binding with all of them or
 * throws an exception naming the first one it could not find. Callers then reach the views through
 * the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvolia.android.ui.views.EmptyStateView;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code view_status_block} layout.
 */
public final class ViewStatusBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as an ImageView, so the cast in bind fails with ClassCastException if refreshButton
   * is some other view type.
   */
  @NonNull
  public final ImageView refreshButton;

  private ViewStatusBlockBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull TextView errorText,
      @NonNull ProgressBar progressBar, @NonNull ImageView refreshButton) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves attaching to the addView below, so the returned view is always this
    // layout's root LinearLayout.
    View root = inflater.inflate(R.layout.view_status_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusBlockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    // Ids mix camelCase and snake_case, such as emptyStateView and progress_bar. Each lookup
    // assigns id first, so a null result leaves the failing id ready for the error message.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only after emptyStateView and errorText are found. If progress_bar is absent, the
      // message ends in id/progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, the only point where its type is checked.
      return new ViewStatusBlockBinding((LinearLayout) rootView, emptyStateView, errorText,
          progressBar, refreshButton);
    }
    // Resolves the id recorded at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
