/*
 * Writes a CardFollowersPresenter directly into a CardFollowersFragment's presenter field through
 * one static setter used for Dagger member injection.
 */
package app.followers.view;

import com.obvolia.android.ui.card.detail.members.followers.CardFollowersFragment;
import com.obvolia.android.ui.card.detail.members.followers.CardFollowersPresenter;

import dagger.MembersInjector;

public abstract class CardFollowersInjector implements MembersInjector {

    public static void injectPresenter(CardFollowersFragment object, CardFollowersPresenter presenter) {
        object.presenter = presenter;
    }

}
