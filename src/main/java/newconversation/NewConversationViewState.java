/*
 * Buffers calls for the new-conversation screen's view as Moxy commands and forwards them to every
 * attached view, so a presenter can drive the screen while it is detached. Each method builds its
 * command, passes it to viewCommands.beforeApply, returns early if no view is attached, and
 * otherwise calls each view and then viewCommands.afterApply. The list, empty-state and progress
 * commands use AddToEndSingleStrategy, so only the latest of each is kept for views that attach
 * later. The toast and contacts-dialog commands are one-time and are replayed at most once.
 */
package newconversation;

import com.obvolia.android.ui.newconversation.view.INewConversationView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NewConversationViewState extends MvpViewState<INewConversationView> implements INewConversationView {

    @Override
    public void setItems(List items) {
        SetItemsCommand command = new SetItemsCommand(items);
        // The command is stored before the view check, so a detached screen still receives the
        // latest list when a view attaches.
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest flag is kept, so a false following a true leaves just the false for a
     * reattaching view.
     */
    @Override
    public void showEmptySearchView(boolean show) {
        ShowEmptySearchViewCommand command = new ShowEmptySearchViewCommand(show);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.showEmptySearchView(show);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showEmptyContacts(boolean show) {
        ShowEmptyContactsCommand command = new ShowEmptyContactsCommand(show);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.showEmptyContacts(show);
        }


        viewCommands.afterApply(command);
    }

    /**
     * Progress is a replaceable command, so a view attached mid-load sees show=true until a
     * show=false call replaces it.
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A toast is one-time: it is queued while detached, shown once on attach, and then removed by
     * afterApply, so reattaching does not repeat it.
     */
    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The dialog opens once; if no view is attached yet, the call waits in the queue for the first
     * one.
     */
    @Override
    public void showContactsDialog() {
        ShowContactsDialogCommand command = new ShowContactsDialogCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (INewConversationView view : views) {
            view.showContactsDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list reference is held as given, and replay passes that same object back.
     */
    public class SetItemsCommand extends ViewCommand<INewConversationView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.setItems(items);
        }
    }

    public class ShowEmptySearchViewCommand extends ViewCommand<INewConversationView> {
        public final boolean emptySearch;

        ShowEmptySearchViewCommand(boolean emptySearch) {
            super("showEmptySearchView", AddToEndSingleStrategy.class);
            this.emptySearch = emptySearch;
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.showEmptySearchView(emptySearch);
        }
    }
    public class ShowToastCommand extends ViewCommand<INewConversationView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<INewConversationView> {
        public final boolean shown;

        ShowProgressCommand(boolean shown) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.shown = shown;
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.showProgress(shown);
        }
    }

    public class ShowContactsDialogCommand extends ViewCommand<INewConversationView> {
        ShowContactsDialogCommand() {
            super("showContactsDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.showContactsDialog();
        }
    }

    /**
     * This is a replaceable command for the empty-contacts flag, and its apply passes the stored
     * value back unchanged.
     */
    public class ShowEmptyContactsCommand extends ViewCommand<INewConversationView> {
        public final boolean empty;

        ShowEmptyContactsCommand(boolean empty) {
            super("showEmptyContacts", AddToEndSingleStrategy.class);
            this.empty = empty;
        }

        @Override
        public void apply(INewConversationView mvpView) {
            mvpView.showEmptyContacts(empty);
        }
    }

}
