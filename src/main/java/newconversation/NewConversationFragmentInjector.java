/*
 * Offers a static helper that assigns a NewConversationPresenter to a NewConversationFragment's
 * presenter field, in the manner of Dagger member injection, without checking the value.
 */
package newconversation;

import com.obvolia.android.ui.newconversation.presenter.NewConversationPresenter;
import com.obvolia.android.ui.newconversation.view.NewConversationFragment;

import dagger.MembersInjector;

public abstract class NewConversationFragmentInjector implements MembersInjector<NewConversationFragment> {
    // Sets the fragment's presenter field directly.
    public static void injectPresenter(NewConversationFragment instance, NewConversationPresenter presenter) {
        instance.presenter = presenter;
    }
}
