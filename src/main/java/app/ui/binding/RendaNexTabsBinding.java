/*
 * Binds the fragment_card_choose_members_tabs layout into typed fields: a LinearLayout root
 * holding a toolbar, a chips container with a ChipsInput, a TabLayout and a ViewPager. The inflate
 * overloads create the layout and pass its root to bind. bind finds the five children in order and
 * throws a NullPointerException naming the first one it cannot find. The tabs and the pager are
 * exposed as separate fields, and nothing here links them to each other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.pchmn.materialchips.ChipsInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class RendaNexTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID chips; the field is typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final ChipsInput chipsInput;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private RendaNexTabsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chipsLayout, @NonNull ChipsInput chipsInput, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.chipsLayout = chipsLayout;
    this.chipsInput = chipsInput;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendaNexTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches the root nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendaNexTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. A true attachToParent adds the root through addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_card_choose_members_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendaNexTabsBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id out of this block to the throw. Because id is assigned before every
    // lookup, it always matches the view that came back null.
    missingId: {
      id = R.id.chips;
      LinearLayout chipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = R.id.chipsInput;
      ChipsInput chipsInput = (ChipsInput) ViewBindings.findChildViewById(rootView, id);
      if (chipsInput == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new RendaNexTabsBinding((LinearLayout) rootView, chipsLayout, chipsInput, tabs,
          toolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
