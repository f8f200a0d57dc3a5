/*
 * Writes a player and a presenter straight into the matching PlayerFragment fields. The two
 * injections are independent, so they can be called in either order.
 */
package app.player;

import com.obvolia.android.ui.videoplayer.PlayerFragment;
import com.obvolia.android.ui.videoplayer.PlayerPresenter;

import dagger.MembersInjector;

import player.Player;

public abstract class PlayerFragmentInjector implements MembersInjector {

    /**
     * The fragment field must be accessible here, because the value is assigned directly rather
     * than through a setter.
     */
    public static void injectPlayer(PlayerFragment fragment, Player player) {
        fragment.player = player;
    }

    public static void injectPresenter(PlayerFragment fragment, PlayerPresenter presenter) {
        fragment.presenter = presenter;
    }

}
