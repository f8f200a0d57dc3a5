/*
 * Binds the statistics block of a vote option: a pie chart, a title, a presence label, an image
 * and an overlay. inflate requires a parent, inflates the layout into it and binds the parent
 * itself. getRoot therefore returns that parent, and the five views are located beneath it. bind
 * can also be called directly on any view that already contains these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import net.obvolia.android.R;

public final class VoteOptionStatisticsBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind receives, not a fixed layout
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView presence;

  @NonNull
  public final ImageView statisticsImage;

  @NonNull
  public final View statisticsOverlay;

  @NonNull
  public final TextView statisticsTitle;

  /**
   * PieChart comes from the MPAndroidChart library; this binding only locates it and leaves data
   * and styling to callers.
   */
  @NonNull
  public final PieChart voteChart;

  private VoteOptionStatisticsBinding(@NonNull View rootView, @NonNull TextView presence,
      @NonNull ImageView statisticsImage, @NonNull View statisticsOverlay,
      @NonNull TextView statisticsTitle, @NonNull PieChart voteChart) {
    this.rootView = rootView;
    this.presence = presence;
    this.statisticsImage = statisticsImage;
    this.statisticsOverlay = statisticsOverlay;
    this.statisticsTitle = statisticsTitle;
    this.voteChart = voteChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteOptionStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view. For example, if only voteChart is
    // absent, the first four lookups pass and the message reports voteChart's resource name.
    missingId: {
      id = R.id.presence;
      TextView presence = ViewBindings.findChildViewById(rootView, id);
      if (presence == null) {
        break missingId;
      }

      id = R.id.statisticsImage;
      ImageView statisticsImage = ViewBindings.findChildViewById(rootView, id);
      if (statisticsImage == null) {
        break missingId;
      }

      id = R.id.statisticsOverlay;
      View statisticsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statisticsOverlay == null) {
        break missingId;
      }

      id = R.id.statisticsTitle;
      TextView statisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.voteChart;
      PieChart voteChart = ViewBindings.findChildViewById(rootView, id);
      if (voteChart == null) {
        break missingId;
      }

      return new VoteOptionStatisticsBinding(rootView, presence, statisticsImage,
          statisticsOverlay, statisticsTitle, voteChart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static VoteOptionStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front, since the layout is inflated into it and bind(parent)
    // would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views join it and the parent
    // becomes the bound root.
    inflater.inflate(R.layout.view_vote_option_statistics, parent);
    return bind(parent);
  }
}
