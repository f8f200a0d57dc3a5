/*
 * Base fragment for Moxy screens that takes its layout in the constructor and adjusts two
 * lifecycle edges. It gives a special exit animation to a nested fragment whose parent is no
 * longer resumed. It also clears views left by disappearance animations when the host BaseActivity
 * is stopped.
 */
package app.emoji.model;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import moxy.MvpAppCompatFragment;

import net.obvolia.android.R;

/**
 * Base Fragment
 */
public abstract class HostAwareFragment extends MvpAppCompatFragment {

  public HostAwareFragment(@LayoutRes int layoutId) {
    super(layoutId);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    if (!enter) {
      Fragment parent = getParentFragment();
      boolean isNested = parent != null;
      // isParentStopped is true only for a nested fragment whose parent is not resumed; a
      // top-level fragment falls through to the default animation.
      boolean isParentStopped = isNested && !parent.isResumed();
      if (isParentStopped) {
        // Nested fragment leaving while its parent is not resumed
        return AnimationUtils.loadAnimation(getContext(), R.anim.nested_fragment_hack);
      }
    }
  return super.onCreateAnimation(transit, enter, nextAnim);
  }

  @Override
  public void onStop() {
    // Drop views still held by disappearance animations when the activity is not started
    FragmentActivity activity = getActivity();
    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
    // Runs only when the host is a BaseActivity that reports not started; any other host goes
    // straight to super.onStop().
    if (baseActivity != null && !baseActivity.isStarted()) {
      View view = getView();
      ViewParent viewParent = view != null ? view.getParent() : null;
      ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
      if (viewGroup != null) {
        viewGroup.clearDisappearingChildren();
      }
    }
    super.onStop();
  }
}
