/*
 * Sets a fragment's presenter field directly from the argument; the abstract class exposes only
 * this static helper for Dagger field injection.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.SkillsEditPresenter;
import com.obvolia.android.ui.editprofile.view.SkillsEditFragment;

import dagger.MembersInjector;

// Field injection helper for SkillsEditFragment.
public abstract class SkillsEditFragmentMembersInjector
implements MembersInjector {

public static void injectPresenter(SkillsEditFragment instance, SkillsEditPresenter presenter) {
instance.presenter = presenter;
}
}
