/*
 * Sets the presenter straight into the activity's presenter field, so that field must be
 * accessible from this package.
 */
package app.player;

import com.obvolia.android.ui.videoplayer.PlayerActivity;
import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter;

import dagger.MembersInjector;

public abstract class PlayerActivityInjector implements MembersInjector {
    public static void injectPresenter(PlayerActivity activity, PlayerActivityPresenter presenter) {
        // Plain field assignment with no null check.
        activity.presenter = presenter;
    }
}
