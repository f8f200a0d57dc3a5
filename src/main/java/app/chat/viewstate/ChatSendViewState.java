/*
 * Records each call a presenter makes on the chat send view as a Moxy command object and forwards
 * it at once to every attached IChatSendView, so that a view which attaches later can be brought
 * up to date from the stored commands. Every interface method follows the same order: build the
 * command, hand it to viewCommands.beforeApply so its strategy can queue it, return early when no
 * view is attached, call the method on each view, then hand it to afterApply. The strategy named
 * in each command's constructor decides what is replayed. AddToEndSingleStrategy keeps only the
 * latest command of that class, OneExecutionStateStrategy drops a command once it has run, and the
 * send-button and action-form commands share tags under AddToEndSingleByTagStateStrategy.
 */
package app.chat.viewstate;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.ui.chat.view.IChatSendView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChatSendViewState extends MvpViewState<IChatSendView> implements IChatSendView {

    /**
     * Kept with AddToEndSingleStrategy, so only the newest AfterSendMessageCommand stays in the
     * queue, and it is applied again to each view that attaches afterwards.
     */
    public class AfterSendMessageCommand extends ViewCommand<IChatSendView> { AfterSendMessageCommand() { super("afterSendMessage", AddToEndSingleStrategy.class); } public void dispatch(IChatSendView c) { c.afterSendMessage(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * Same strategy as AfterSendMessageCommand but a separate class, so a stored
     * afterSendBotMessage call does not replace a stored afterSendMessage call, and the reverse
     * holds too.
     */
    public class AfterSendBotMessageCommand extends ViewCommand<IChatSendView> { AfterSendBotMessageCommand() { super("afterSendBotMessage", AddToEndSingleStrategy.class); } public void dispatch(IChatSendView c) { c.afterSendBotMessage(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * One of three commands tagged "send_button" under AddToEndSingleByTagStateStrategy, with
     * ShowSendButtonAndEnableCommand and HideSendButtonCommand, so any rule that strategy applies
     * by tag covers the three send-button calls as one group.
     */
    public class AnimateSendToggleCommand extends ViewCommand<IChatSendView> {
        public final boolean visible;
        AnimateSendToggleCommand(boolean z) { super("send_button", AddToEndSingleByTagStateStrategy.class); this.visible = z; }
        public void dispatch(IChatSendView v) { v.animateSendToggle(visible); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    /**
     * Shares the "send_button" tag. The enabled flag is stored in the command, so a replayed call
     * restores the same state, for example true after showSendButtonAndEnable(true).
     */
    public class ShowSendButtonAndEnableCommand extends ViewCommand<IChatSendView> {
        public final boolean enabled;
        ShowSendButtonAndEnableCommand(boolean z) { super("send_button", AddToEndSingleByTagStateStrategy.class); this.enabled = z; }
        public void dispatch(IChatSendView v) { v.showSendButtonAndEnable(enabled); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    /**
     * Has no fields, so a replay only repeats hideSendButton(). What stays queued beside it
     * depends on how AddToEndSingleByTagStateStrategy handles the shared "send_button" tag.
     */
    public class HideSendButtonCommand extends ViewCommand<IChatSendView> { HideSendButtonCommand() { super("send_button", AddToEndSingleByTagStateStrategy.class); } public void dispatch(IChatSendView c) { c.hideSendButton(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * AddToEndSingleStrategy matches on the command class, not the value. Calling
     * showAddFileButton(true) and then showAddFileButton(false) with no view attached leaves one
     * command holding false, and that is what a later view receives.
     */
    public class ShowAddFileButtonCommand extends ViewCommand<IChatSendView> {
        public final boolean visible;
        ShowAddFileButtonCommand(boolean z) { super("showAddFileButton", AddToEndSingleStrategy.class); this.visible = z; }
        public void dispatch(IChatSendView v) { v.showAddFileButton(visible); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    /**
     * Title, description and attachment are stored as given, without copies, so a replay passes a
     * later view the same AttachmentModel object the presenter supplied.
     */
    public class ShowMessageActionFormCommand extends ViewCommand<IChatSendView> {
        public final String title;
        public final String description;
        public final AttachmentModel attachment;
        ShowMessageActionFormCommand(String str, String str2, AttachmentModel attachmentModel) {
            // Tagged "action_form" like HideMessageActionFormCommand, so the show and hide calls
            // for the form fall under one tag of AddToEndSingleByTagStateStrategy.
            super("action_form", AddToEndSingleByTagStateStrategy.class);
            this.title = str; this.description = str2; this.attachment = attachmentModel;
        }
        public void dispatch(IChatSendView v) { v.showMessageActionForm(title, description, attachment); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    public class HideMessageActionFormCommand extends ViewCommand<IChatSendView> { HideMessageActionFormCommand() { super("action_form", AddToEndSingleByTagStateStrategy.class); } public void dispatch(IChatSendView c) { c.hideMessageActionForm(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * With OneExecutionStateStrategy the command is queued in beforeApply and removed in
     * afterApply, so the keyboard request runs once and is not replayed to views that attach
     * later.
     */
    public class ShowKeyboardCommand extends ViewCommand<IChatSendView> { ShowKeyboardCommand() { super("showKeyboard", OneExecutionStateStrategy.class); } public void dispatch(IChatSendView c) { c.showKeyboard(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * Also one-shot, so a dialog already shown is not opened again when a view reattaches.
     */
    public class ShowSelectAttachmentTypeDialogCommand extends ViewCommand<IChatSendView> { ShowSelectAttachmentTypeDialogCommand() { super("showSelectAttachmentTypeDialog", OneExecutionStateStrategy.class); } public void dispatch(IChatSendView c) { c.showSelectAttachmentTypeDialog(); } @Override public void apply(IChatSendView c) { dispatch(c); } }

    /**
     * The int and String overloads of showError use separate command classes with the same
     * "showError" tag, and both are one-shot.
     */
    public class ShowErrorIntCommand extends ViewCommand<IChatSendView> {
        public final int errorCode;
        ShowErrorIntCommand(int i) { super("showError", OneExecutionStateStrategy.class); this.errorCode = i; }
        public void dispatch(IChatSendView v) { v.showError(errorCode); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    public class ShowErrorStringCommand extends ViewCommand<IChatSendView> {
        public final String errorMessage;
        ShowErrorStringCommand(String s) { super("showError", OneExecutionStateStrategy.class); this.errorMessage = s; }
        public void dispatch(IChatSendView v) { v.showError(errorMessage); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    public class ShowWarningCommand extends ViewCommand<IChatSendView> {
        public final String warningMessage;
        ShowWarningCommand(String s) { super("showWarning", OneExecutionStateStrategy.class); this.warningMessage = s; }
        public void dispatch(IChatSendView v) { v.showWarning(warningMessage); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    /**
     * setMessageText is one-shot, so text set while a view is attached is not written again into a
     * view that attaches afterwards.
     */
    public class SetMessageTextCommand extends ViewCommand<IChatSendView> {
        public final String messageText;
        SetMessageTextCommand(String s) { super("setMessageText", OneExecutionStateStrategy.class); this.messageText = s; }
        public void dispatch(IChatSendView v) { v.setMessageText(messageText); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    /**
     * One-shot, unlike the send-button commands, so the audio control's visibility is not restored
     * from this queue when a view attaches.
     */
    public class ToggleAudioVisibilityCommand extends ViewCommand<IChatSendView> {
        public final boolean visible;
        ToggleAudioVisibilityCommand(boolean z) { super("toggleAudioVisibility", OneExecutionStateStrategy.class); this.visible = z; }
        public void dispatch(IChatSendView v) { v.toggleAudioVisibility(visible); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    public class ShowMessageSendLoadingCommand extends ViewCommand<IChatSendView> {
        public final boolean loading;
        /**
         * The latest loading flag is restored on attach: showMessageSendLoading(true) followed by
         * showMessageSendLoading(false) leaves only false to replay.
         */
        ShowMessageSendLoadingCommand(boolean z) { super("showMessageSendLoading", AddToEndSingleStrategy.class); this.loading = z; }
        public void dispatch(IChatSendView v) { v.showMessageSendLoading(loading); }
        @Override public void apply(IChatSendView v) { dispatch(v); }
    }

    @Override
    public void afterSendBotMessage() {
        AfterSendBotMessageCommand command = new AfterSendBotMessageCommand();
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached. Without this step a later view would never receive the call.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so a one-shot command stays
        // queued and runs on the first view that attaches instead of being lost.
        if (hasNotView()) return;
        // Attached views get the call directly. The command's apply is used only when the queue is
        // replayed to a view.
        for (IChatSendView view : this.views) view.afterSendBotMessage();
        // afterApply lets the strategy act after delivery. For OneExecutionStateStrategy it
        // removes the command, and for AddToEndSingleStrategy it leaves the command in place.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void afterSendMessage() {
        AfterSendMessageCommand command = new AfterSendMessageCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.afterSendMessage();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void animateSendToggle(boolean visible) {
        AnimateSendToggleCommand command = new AnimateSendToggleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.animateSendToggle(visible);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideMessageActionForm() {
        HideMessageActionFormCommand command = new HideMessageActionFormCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.hideMessageActionForm();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideSendButton() {
        HideSendButtonCommand command = new HideSendButtonCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.hideSendButton();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setMessageText(String str) {
        SetMessageTextCommand command = new SetMessageTextCommand(str);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.setMessageText(str);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddFileButton(boolean visible) {
        ShowAddFileButtonCommand command = new ShowAddFileButtonCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showAddFileButton(visible);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showKeyboard();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessageActionForm(String str, String str2, AttachmentModel attachmentModel) {
        // All three arguments, nulls included, are stored before any view check, so the form can
        // be rebuilt on a view that attaches later.
        ShowMessageActionFormCommand command = new ShowMessageActionFormCommand(str, str2, attachmentModel);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showMessageActionForm(str, str2, attachmentModel);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessageSendLoading(boolean visible) {
        ShowMessageSendLoadingCommand command = new ShowMessageSendLoadingCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showMessageSendLoading(visible);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSelectAttachmentTypeDialog() {
        ShowSelectAttachmentTypeDialogCommand command = new ShowSelectAttachmentTypeDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showSelectAttachmentTypeDialog();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSendButtonAndEnable(boolean sendButtonEnabled) {
        ShowSendButtonAndEnableCommand command = new ShowSendButtonAndEnableCommand(sendButtonEnabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showSendButtonAndEnable(sendButtonEnabled);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(int errorCode) {
        // OneExecutionStateStrategy appends rather than replaces. Two showError calls made before
        // any view attaches therefore give two error displays when a view arrives.
        ShowErrorIntCommand command = new ShowErrorIntCommand(errorCode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showError(errorCode);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showError(errorMessage);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWarning(String str) {
        ShowWarningCommand command = new ShowWarningCommand(str);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.showWarning(str);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void toggleAudioVisibility(boolean visible) {
        // Skipping the hasNotView check would still loop over an empty set, but it would then
        // reach afterApply and drop the one-shot command before any view saw it.
        ToggleAudioVisibilityCommand command = new ToggleAudioVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IChatSendView view : this.views) view.toggleAudioVisibility(visible);
        this.viewCommands.afterApply(command);
    }
}
