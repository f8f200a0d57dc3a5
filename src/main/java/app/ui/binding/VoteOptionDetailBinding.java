/*
 * Binds the vote option detail screen under a ConstraintLayout root. It holds a toolbar, a
 * NestedScrollView, a TextInputEditText description, a LinkTextView description text, a
 * RecyclerView, a statistics view, a layout Barrier, and a count, icon and overlay for both up and
 * down votes. inflate creates the root detached, attaches it only on request, and passes it to
 * bind. bind resolves the thirteen children in field order and throws naming the first missing ID,
 * so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.views.LinkTextView;
import com.obvolia.android.ui.views.VoteOptionStatisticsView;

import net.obvolia.android.R;

public final class VoteOptionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a drawn view; it is bound here like
   * any child so code can reach it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final LinkTextView descriptionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VoteOptionStatisticsView statisticsView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Up and down votes each have three views (a count, an icon and an overlay), declared and bound
   * in the same order for both sides.
   */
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

  /**
   * The root comes first, then the thirteen fields in declaration order; bind must pass them in
   * this same sequence.
   */
  private VoteOptionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextInputEditText description, @NonNull LinkTextView descriptionText,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull VoteOptionStatisticsView statisticsView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView voteDownCount, @NonNull ImageView voteDownIcon,
      @NonNull View voteDownOverlay, @NonNull TextView voteUpCount, @NonNull ImageView voteUpIcon,
      @NonNull View voteUpOverlay) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.description = description;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.statisticsView = statisticsView;
    this.toolbar = toolbar;
    this.voteDownCount = voteDownCount;
    this.voteDownIcon = voteDownIcon;
    this.voteDownOverlay = voteDownOverlay;
    this.voteUpCount = voteUpCount;
    this.voteUpIcon = voteUpIcon;
    this.voteUpOverlay = voteUpOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the screen's own root; attaching during inflation would return
    // the parent and hand that to bind instead.
    View root = inflater.inflate(R.layout.fragment_vote_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteOptionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // From here on, the resource IDs use underscores while the fields use camel case, for
      // example descriptionText from R.id.description_text. The exception reports the underscore
      // name.
      id = R.id.description_text;
      LinkTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statistics_view;
      VoteOptionStatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Down-vote views are checked before up-vote views, so when both sets are missing the
      // message names vote_down_count.
      id = R.id.vote_down_count;
      TextView voteDownCount = ViewBindings.findChildViewById(rootView, id);
      if (voteDownCount == null) {
        break missingId;
      }

      id = R.id.vote_down_icon;
      ImageView voteDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteDownIcon == null) {
        break missingId;
      }

      id = R.id.vote_down_overlay;
      View voteDownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteDownOverlay == null) {
        break missingId;
      }

      id = R.id.vote_up_count;
      TextView voteUpCount = ViewBindings.findChildViewById(rootView, id);
      if (voteUpCount == null) {
        break missingId;
      }

      id = R.id.vote_up_icon;
      ImageView voteUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteUpIcon == null) {
        break missingId;
      }

      id = R.id.vote_up_overlay;
      View voteUpOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voteUpOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the layout root to be
      // a ConstraintLayout.
      return new VoteOptionDetailBinding((ConstraintLayout) rootView, barrier, description,
          descriptionText, recyclerView, scrollView, statisticsView, toolbar, voteDownCount,
          voteDownIcon, voteDownOverlay, voteUpCount, voteUpIcon, voteUpOverlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
