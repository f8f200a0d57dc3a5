/*
 * Records each call made on the chat screen's view as a Moxy command object and forwards it to
 * every attached view, so a presenter can issue calls while no view is attached. Every public
 * method follows the same order: build the command, hand it to viewCommands.beforeApply so its
 * strategy can queue it, stop if no view is attached, otherwise call each view and then
 * viewCommands.afterApply. Commands built with OneExecutionStateStrategy are replayed once to a
 * view that attaches later and then dropped. Commands built with AddToEndSingleStrategy keep only
 * the latest call of their kind, which is reapplied to each newly attached view.
 */
package app.chat.viewstate;

import app.models.attachment.UiChatAttachmentInfo;
import com.obvolia.android.ui.chat.view.IChatFragmentView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatFragmentViewState extends MvpViewState<IChatFragmentView> implements IChatFragmentView {

    /**
     * The active flag is queued for one-time replay, so a flag set while detached reaches the next
     * view that attaches.
     */
    @Override
    public void setActive(boolean active) {
        SetActiveCommand command = new SetActiveCommand(active);
        // This must run before the view check, because this is where the strategy stores the
        // command; without it a later attaching view would never receive the call.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-time command is not yet removed from the queue
        // and waits for the next attached view.
        if(hasNotView()) {
            return;
        }

        // Each attached view receives the same call with the same argument.
        for (IChatFragmentView view : views) {
            view.setActive(active);
        }

        // For the one-time strategy this removes the command once it has reached the views, so it
        // is not replayed on a later attach.
        viewCommands.afterApply(command);
    }

    /**
     * The list reference is stored in the command without copying, and it replaces any earlier
     * queued setItems, so a reattaching view gets only the latest list.
     */
    @Override
    public void setItems(List items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closing is a one-time event: if it is issued with no view attached, it fires once when the
     * next view attaches.
     */
    @Override
    public void closeChat() {
        CloseChatCommand command = new CloseChatCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.closeChat();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The timeout is passed through unchanged; this class neither checks nor converts it.
     */
    @Override
    public void scrollToEnd(long timeout) {
        ScrollToEndCommand command = new ScrollToEndCommand(timeout);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.scrollToEnd(timeout);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is queued as a one-time command, so listener setup is not repeated when a view
     * reattaches after it has already run.
     */
    @Override
    public void initScrollListeners() {
        InitScrollListenersCommand command = new InitScrollListenersCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.initScrollListeners();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest enabled flag is kept, so a view attached later sees the current loading
     * state rather than every toggle.
     */
    @Override
    public void setLoadingListEnabled(boolean enabled) {
        SetLoadingListEnabledCommand command = new SetLoadingListEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.setLoadingListEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int is stored in the command's errorCode field and passed back unchanged on replay.
     */
    @Override
    public void showError(int errorType) {
        ShowErrorCommand command = new ShowErrorCommand(errorType);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.showError(errorType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message is held as given and delivered to views once.
     */
    @Override
    public void onCriticalError(String message) {
        CriticalErrorCommand command = new CriticalErrorCommand(message);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.onCriticalError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is a one-time command and is not reapplied when a view reattaches after receiving it.
     */
    @Override
    public void hideCardButtons() {
        HideCardButtonsCommand command = new HideCardButtonsCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.hideCardButtons();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both values travel in one command and only the latest pair is kept; for example, (true, 3)
     * followed by (false, 0) leaves just the (false, 0) call for a reattaching view.
     */
    @Override
    public void showScrollToBottomButton(boolean shown, int unreadMessages) {
        ShowScrollToBottomButtonCommand command = new ShowScrollToBottomButtonCommand(shown, unreadMessages);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.showScrollToBottomButton(shown, unreadMessages);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The position is forwarded without a range check; keeping it valid for the view's list is up
     * to the caller.
     */
    @Override
    public void scrollToMessage(int position) {
        ScrollToMessageCommand command = new ScrollToMessageCommand(position);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.scrollToMessage(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Opening an image is a one-time command, so an image opened while detached is shown once on
     * attach, not on every later reattach.
     */
    @Override
    public void openSingleImage(String imagePath) {
        OpenSingleImageCommand command = new OpenSingleImageCommand(imagePath);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.openSingleImage(imagePath);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This has the same one-time behaviour as openSingleImage, but it carries the attachment
     * object instead of a path.
     */
    @Override
    public void openImage(UiChatAttachmentInfo image) {
        OpenImageCommand command = new OpenImageCommand(image);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.openImage(image);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The id and imagePath are stored together, so the replayed call gets the same pair.
     */
    @Override
    public void toggleAudio(long id, String imagePath) {
        ToggleAudioCommand command = new ToggleAudioCommand(id, imagePath);
        viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for (IChatFragmentView view : views) {
            view.toggleAudio(id, imagePath);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's tag string names the view method it replays, and its strategy class decides
     * how it sits in the queue; apply simply repeats the original call.
     */
    public class SetActiveCommand extends ViewCommand<IChatFragmentView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", OneExecutionStateStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.setActive(active);
        }
    }

    /**
     * The field keeps the reference passed to setItems, so changes made to that list afterwards
     * are visible when the command is replayed.
     */
    public class SetItemsCommand extends ViewCommand<IChatFragmentView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.setItems(items);
        }
    }

    public class CloseChatCommand extends ViewCommand<IChatFragmentView> {
        CloseChatCommand() {
            super("closeChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.closeChat();
        }
    }

    public class ScrollToEndCommand extends ViewCommand<IChatFragmentView> {
        public final long timeout;

        ScrollToEndCommand(long timeout) {
            super("scrollToEnd", OneExecutionStateStrategy.class);
            this.timeout = timeout;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.scrollToEnd(timeout);
        }
    }

    public class InitScrollListenersCommand extends ViewCommand<IChatFragmentView> {
        InitScrollListenersCommand() {
            super("initScrollListeners", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.initScrollListeners();
        }
    }

    /**
     * This uses the replaceable strategy, matching the fact that only the current loading state
     * matters to a newly attached view.
     */
    public class SetLoadingListEnabledCommand extends ViewCommand<IChatFragmentView> {
        public final boolean enabled;

        SetLoadingListEnabledCommand(boolean enabled) {
            super("setLoadingListEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.setLoadingListEnabled(enabled);
        }
    }

    public class ShowErrorCommand extends ViewCommand<IChatFragmentView> {
        public final int errorCode;

        ShowErrorCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.showError(errorCode);
        }
    }

    public class CriticalErrorCommand extends ViewCommand<IChatFragmentView> {
        public final String message;

        CriticalErrorCommand(String message) {
            super("onCriticalError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.onCriticalError(message);
        }
    }

    public class HideCardButtonsCommand extends ViewCommand<IChatFragmentView> {
        HideCardButtonsCommand() {
            super("hideCardButtons", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.hideCardButtons();
        }
    }

    /**
     * This is one of the replaceable commands, so each new call discards the previous pair from
     * the queue.
     */
    public class ShowScrollToBottomButtonCommand extends ViewCommand<IChatFragmentView> {
        public final boolean shown;
        public final int unreadMessages;

        ShowScrollToBottomButtonCommand(boolean shown, int unreadMessages) {
            super("showScrollToBottomButton", AddToEndSingleStrategy.class);
            this.shown = shown;
            this.unreadMessages = unreadMessages;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.showScrollToBottomButton(shown, unreadMessages);
        }
    }

    public class ScrollToMessageCommand extends ViewCommand<IChatFragmentView> {
        public final int position;

        ScrollToMessageCommand(int position) {
            super("scrollToMessage", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.scrollToMessage(position);
        }
    }

    public class OpenSingleImageCommand extends ViewCommand<IChatFragmentView> {
        public final String imagePath;

        OpenSingleImageCommand(String imagePath) {
            super("openSingleImage", OneExecutionStateStrategy.class);
            this.imagePath = imagePath;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.openSingleImage(imagePath);
        }
    }

    public class OpenImageCommand extends ViewCommand<IChatFragmentView> {
        public final UiChatAttachmentInfo image;

        OpenImageCommand(UiChatAttachmentInfo image) {
            super("openImage", OneExecutionStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.openImage(image);
        }
    }

    /**
     * The id and imagePath are replayed exactly as captured, once.
     */
    public class ToggleAudioCommand extends ViewCommand<IChatFragmentView> {
        public final long id;
        public final String imagePath;

        ToggleAudioCommand(long id, String imagePath) {
            super("toggleAudio", OneExecutionStateStrategy.class);
            this.id = id;
            this.imagePath = imagePath;
        }

        @Override
        public void apply(IChatFragmentView mvpView) {
            mvpView.toggleAudio(id, imagePath);
        }
    }
}
