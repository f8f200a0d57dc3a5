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

import i5.a_2;
import i5.b_2;

import net.obvolia.android.R;

/**
 * View holder for item_radiobutton_common. The checked and unchecked images are both required,
 * together with the barrier and the title.
 */
public final class ItemRadiobuttonCommonBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unchecked;

  private ItemRadiobuttonCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView checked, @NonNull TextView title,
      @NonNull ImageView unchecked) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checked = checked;
    this.title = title;
    this.unchecked = unchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiobuttonCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiobuttonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params, so that bind receives this
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_radiobutton_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiobuttonCommonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.IdResources.barrier;
      Barrier barrier = (Barrier) b_2.a(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // These three ids come from a library R class. Each must equal the id on the matching view
      // in the layout, or bind throws.
      id = com.facebook.stetho.R.id_2.checked;
      ImageView checked = (ImageView) b_2.a(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = com.facebook.stetho.R.id_2.title;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.facebook.stetho.R.id_2.unchecked;
      ImageView unchecked = (ImageView) b_2.a(rootView, id);
      if (unchecked == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRadiobuttonCommonBinding((ConstraintLayout) rootView, barrier, checked, title,
          unchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
