/*
 * Dagger members-injection helpers for ChatsFragment that assign the chats presenter and the main
 * menu presenter to the fragment's fields. Each writes only its own field, so they may run in
 * either order.
 */
package chats;

import com.obvolia.android.ui.chats.presenter.ChatsPresenter;
import com.obvolia.android.ui.chats.view.ChatsFragment;
import com.obvolia.android.ui.common.MainMenuPresenter;

import dagger.MembersInjector;

public abstract class ChatsFragmentInjector implements MembersInjector<ChatsFragment> {

    public static void injectPresenter(ChatsFragment fragment, ChatsPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectMainMenuPresenter(ChatsFragment fragment, MainMenuPresenter presenter) {
        fragment.mainMenuPresenter = presenter;
    }
}
