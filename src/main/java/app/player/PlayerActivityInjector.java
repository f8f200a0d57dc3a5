package app.player;

import com.obvolia.android.ui.videoplayer.PlayerActivity;
import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter;

import memberinjection.MemberInjector;

public abstract class PlayerActivityInjector implements MemberInjector {
    /**
     * Sets the field directly, so the activity's presenter field must not be private.
     */
    public static void injectPresenter(PlayerActivity activity, PlayerActivityPresenter presenter) {
        activity.presenter = presenter;
    }
}
