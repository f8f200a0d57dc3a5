/*
 * Records each call made to the card detail view as a command object and forwards it to every
 * attached view, so calls made while no view is attached are not lost. Each interface method
 * builds its matching inner command and hands it to the inherited viewCommands queue through
 * beforeApply. It returns early if hasNotView() reports no view; otherwise it calls the same
 * method on every entry of the inherited views collection, then calls afterApply. The strategy
 * class given to each command's constructor decides what the queue keeps:
 * OneExecutionStateStrategy commands are delivered once, while AddToEndSingleStrategy commands
 * keep only the newest of their class for replay to views that attach later.
 */
package app.attachment;

import android.text.Spanned;

import app.chip.CardInfo;
import app.execution.Execution;
import app.rx.BaseSubscriber;

import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.TaskStatus;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.ui.card.detail.ICardDetailView;
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardDetailViewState extends MvpViewState<com.obvolia.android.ui.card.detail.ICardDetailView> implements com.obvolia.android.ui.card.detail.ICardDetailView {

    /**
     * Queues the Execution-typed accept message as a one-shot command and delivers it to every
     * attached view. The order beforeApply, deliver, afterApply lets the strategy add the command
     * before delivery and remove it afterwards. Reordering would either lose the message for a
     * view that attaches later or leave a delivered message queued to be shown a second time.
     */
    @Override
    public void showAcceptMessage(Execution message) {
        ShowAcceptMessageCommand command = new ShowAcceptMessageCommand(message);
        // Called before the view check so that, with no view attached, the command still sits in
        // the queue waiting for the next view.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command stays queued. For example, a
        // message sent while the screen is detached is shown once the next view attaches and the
        // queue is replayed.
        if (hasNotView()) {
            return;
        }

        // views is the raw collection inherited from MvpViewState, so each element must be cast to
        // the view interface below.
        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showAcceptMessage(message);
        }

        // For OneExecutionStateStrategy this removes the command from the queue again, because
        // every attached view has already received it.
        viewCommands.afterApply(command);
    }

    /**
     * Same flow as the Execution-typed accept message, but it calls showSubtaskAcceptMessage; its
     * command keeps the argument in a field named subtaskMessage.
     */
    @Override
    public void showSubtaskAcceptMessage(Execution subtaskMessage) {
        ShowSubtaskAcceptMessageCommand command = new ShowSubtaskAcceptMessageCommand(subtaskMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showSubtaskAcceptMessage(subtaskMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards a toast given as an int resource id as a one-shot command. The id is stored as
     * given and passed through with no check here, so 0 or any other value reaches the view
     * unchanged.
     */
    @Override
    public void showToast(int messageResId) {
        ShowToastResIdCommand command = new ShowToastResIdCommand(messageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showToast(messageResId);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Views attached now receive the real message. A view that attaches before this one-shot
     * command is consumed receives the same message, which the command stores.
     */
    @Override
    public void showAcceptMessage(BaseSubscriber message) {
        // The compiler picks this overload by argument type. It shares the tag showAcceptMessage
        // with the Execution version but builds its own command class, so a replay calls the view
        // with the BaseSubscriber overload.
        ShowNullAcceptMessageCommand command = new ShowNullAcceptMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showAcceptMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Views attached now receive the real message. A view served from the queue receives the
     * same message.
     */
    @Override
    public void showSubtaskAcceptMessage(BaseSubscriber message) {
        // The BaseSubscriber counterpart of the Execution subtask method; the tag is shared, but
        // the command class and argument type are separate.
        ShowNullSubtaskAcceptMessageCommand command = new ShowNullSubtaskAcceptMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showSubtaskAcceptMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards a toast given as text. It shares the tag showToast with the resource-id overload
     * but uses a separate one-shot command class. If an id toast and then a text toast are sent
     * while detached, both wait and are replayed in that order.
     */
    @Override
    public void showToast(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command for the Execution-typed accept message. apply is the entry point the queue
     * uses on replay, and it ends in the same view call as the live path.
     */
    public class ShowAcceptMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        /**
         * The reference is fixed when the command is built, so a replay passes the very object
         * given at call time.
         */
        public final Execution message;

        ShowAcceptMessageCommand(Execution message) {
            // The first argument is the tag. The strategy class makes the command leave the queue
            // once it has been applied.
            super("showAcceptMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            view.showAcceptMessage(this.message);
        }

        @Override
        public void apply(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            applyToView(view);
        }
    }

    // The message is kept; replaying this command passes it to the view.
    public class ShowNullAcceptMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final BaseSubscriber message;

        /**
         * The argument is stored so a queued call reaches the view with the same value.
         */
        ShowNullAcceptMessageCommand(BaseSubscriber message) {
            // Uses the same tag as ShowAcceptMessageCommand; only the class and the stored
            // argument type differ.
            super("showAcceptMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            view.showAcceptMessage(this.message);
        }

        @Override
        public void apply(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            applyToView(view);
        }
    }

    // The message is kept; replaying this command passes it to the view.
    public class ShowNullSubtaskAcceptMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final BaseSubscriber message;

        /**
         * The argument is stored so a queued call reaches the view with the same value.
         */
        ShowNullSubtaskAcceptMessageCommand(BaseSubscriber message) {
            super("showSubtaskAcceptMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            view.showSubtaskAcceptMessage(this.message);
        }

        @Override
        public void apply(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot command for the Execution-typed subtask message. It is built only by the Execution
     * overload of showSubtaskAcceptMessage.
     */
    public class ShowSubtaskAcceptMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final Execution subtaskMessage;

        ShowSubtaskAcceptMessageCommand(Execution subtaskMessage) {
            // With OneExecutionStateStrategy, two such calls made while detached queue two
            // commands, and both are delivered in turn on the next attach.
            super("showSubtaskAcceptMessage", OneExecutionStateStrategy.class);
            this.subtaskMessage = subtaskMessage;
        }

        public void applyToView(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            view.showSubtaskAcceptMessage(this.subtaskMessage);
        }

        @Override
        public void apply(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot text toast command. The message is stored and forwarded as is, with no null or
     * empty check at this layer.
     */
    public class ShowToastMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            view.showToast(this.message);
        }

        @Override
        public void apply(com.obvolia.android.ui.card.detail.ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Resource-id toast command. The int is a primitive copied into the field, so nothing the
     * caller does afterwards can change what a replay shows.
     */
    public class ShowToastResIdCommand extends ViewCommand<ICardDetailView> {

        public final int messageResId;

        ShowToastResIdCommand(int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void applyToView(ICardDetailView view) {
            view.showToast(this.messageResId);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Tells the view to enable editing as a one-shot command. If no view is attached, the request
     * waits and runs on the next attach, then leaves the queue, so later reattaches do not repeat
     * it.
     */
    @Override
    public void enableEditing() {
        EnableEditingCommand command = new EnableEditingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.enableEditing();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; the command only names the view call and its queue strategy.
     */
    public class EnableEditingCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        EnableEditingCommand() {
            super("enableEditing", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.enableEditing();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot with no deduplication: two calls while detached queue two commands, so the next
     * attached view receives hideKeyboard twice in a row.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The argument-free command replays as the same plain hideKeyboard call the live path makes.
     */
    public class HideKeyboardCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.hideKeyboard();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot like hideKeyboard. Since it carries no state, the replay on attach is identical to
     * the live call.
     */
    @Override
    public void hideUnblock() {
        HideUnblockCommand command = new HideUnblockCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.hideUnblock();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores nothing, so apply simply repeats hideUnblock on the given view.
     */
    public class HideUnblockCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        HideUnblockCommand() {
            super("hideUnblock", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.hideUnblock();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Passes the file-type selection on to the view once. The three on-select methods differ only
     * in the view method they call, and each has its own command class and tag.
     */
    @Override
    public void onSelectFileType() {
        OnSelectFileTypeCommand command = new OnSelectFileTypeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.onSelectFileType();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so the file-type choice is never replayed to a view that attaches after it was
     * delivered.
     */
    public class OnSelectFileTypeCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        OnSelectFileTypeCommand() {
            super("onSelectFileType", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.onSelectFileType();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Same one-shot flow as the file-type selection, but for images.
     */
    @Override
    public void onSelectImageType() {
        OnSelectImageTypeCommand command = new OnSelectImageTypeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.onSelectImageType();
        }

        viewCommands.afterApply(command);
    }

    public class OnSelectImageTypeCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        OnSelectImageTypeCommand() {
            super("onSelectImageType", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.onSelectImageType();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Same one-shot flow as the file-type selection, but for video.
     */
    @Override
    public void onSelectVideoType() {
        OnSelectVideoTypeCommand command = new OnSelectVideoTypeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.onSelectVideoType();
        }

        viewCommands.afterApply(command);
    }

    public class OnSelectVideoTypeCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        OnSelectVideoTypeCommand() {
            super("onSelectVideoType", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.onSelectVideoType();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Stores the list and the index together so a replay opens the same list at the same position.
     * For example, a list of 4 images with index 2 reaches a later view as that same pair. The
     * pair is forwarded without checks, so any bound on index is left to the view.
     */
    @Override
    public void openImages(List images, int index) {
        OpenImagesCommand command = new OpenImagesCommand(images, index);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.openImages(images, index);
        }

        viewCommands.afterApply(command);
    }

    public class OpenImagesCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        /**
         * Holds the caller's list object itself, not a copy, so changes made to that list before a
         * replay are seen by the view.
         */
        public final List images;
        public final int index;

        OpenImagesCommand(List images, int index) {
            super("openImages", OneExecutionStateStrategy.class);
            this.images = images;
            this.index = index;
        }

        public void applyToView(ICardDetailView view) {
            view.openImages(this.images, this.index);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot: the url is opened at most once, either on the views attached now or on the next
     * one to attach.
     */
    @Override
    public void openVideoUrl(String url) {
        OpenVideoUrlCommand command = new OpenVideoUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.openVideoUrl(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the url string unchanged; a null url is kept and forwarded as is.
     */
    public class OpenVideoUrlCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final String url;

        OpenVideoUrlCommand(String url) {
            super("openVideoUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void applyToView(ICardDetailView view) {
            view.openVideoUrl(this.url);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot scroll request. If it is sent while detached, it runs when the next view attaches,
     * after the commands that were queued before it.
     */
    @Override
    public void scrollToComponents() {
        ScrollToComponentsCommand command = new ScrollToComponentsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.scrollToComponents();
        }

        viewCommands.afterApply(command);
    }

    public class ScrollToComponentsCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        ScrollToComponentsCommand() {
            super("scrollToComponents", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.scrollToComponents();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * State command. With AddToEndSingleStrategy, a new call replaces the queued
     * SetAttachmentsCommand, and afterApply leaves it in place, so each later attach receives the
     * newest list. For example, sending list A then list B while detached leaves only B queued.
     */
    @Override
    public void setAttachments(List attachments) {
        SetAttachmentsCommand command = new SetAttachmentsCommand(attachments);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setAttachments(attachments);
        }

        viewCommands.afterApply(command);
    }

    public class SetAttachmentsCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final List attachments;

        SetAttachmentsCommand(List attachments) {
            // Before adding itself, AddToEndSingleStrategy removes any earlier command of this
            // class and appends the new one at the queue's end, so on replay it runs after
            // commands queued earlier.
            super("setAttachments", AddToEndSingleStrategy.class);
            this.attachments = attachments;
        }

        public void applyToView(ICardDetailView view) {
            view.setAttachments(this.attachments);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * All five flags travel in one command, so the latest call replaces all of them at once. For
     * example, (true, false, true, true, false) followed by five falses leaves only the all-false
     * set for a view that attaches later.
     */
    @Override
    public void setCardEditable(boolean canEditTitle, boolean canEditDescription, boolean canEditDueDate, boolean canEditMembers, boolean canEditComponents) {
        SetCardEditableCommand command = new SetCardEditableCommand(canEditTitle, canEditDescription, canEditDueDate, canEditMembers, canEditComponents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setCardEditable(canEditTitle, canEditDescription, canEditDueDate, canEditMembers, canEditComponents);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The five boolean fields are copied primitives, so a replay always restores the exact
     * combination passed in the most recent call.
     */
    public class SetCardEditableCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final boolean canEditTitle;
        public final boolean canEditDescription;
        public final boolean canEditDueDate;
        public final boolean canEditMembers;
        public final boolean canEditComponents;

        SetCardEditableCommand(boolean canEditTitle, boolean canEditDescription, boolean canEditDueDate, boolean canEditMembers, boolean canEditComponents) {
            super("setCardEditable", AddToEndSingleStrategy.class);
            this.canEditTitle = canEditTitle;
            this.canEditDescription = canEditDescription;
            this.canEditDueDate = canEditDueDate;
            this.canEditMembers = canEditMembers;
            this.canEditComponents = canEditComponents;
        }

        public void applyToView(ICardDetailView view) {
            view.setCardEditable(this.canEditTitle, this.canEditDescription, this.canEditDueDate, this.canEditMembers, this.canEditComponents);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * State command carrying the card id, the board id and three related objects. The queue keeps
     * only the newest, so a view that attaches later is built from the last card sent, not from
     * every earlier one.
     */
    @Override
    public void setCardModel(long cardId, long boardId, CardWithRelations relations, CardInfo info, BoardColumnModel model) {
        SetCardModelCommand command = new SetCardModelCommand(cardId, boardId, relations, info, model);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setCardModel(cardId, boardId, relations, info, model);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The id fields are copied longs, while relations, info and model are references. A replay
     * after those objects change therefore shows their current content.
     */
    public class SetCardModelCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final long cardId;
        public final long boardId;
        public final CardWithRelations relations;
        public final CardInfo info;
        public final BoardColumnModel model;

        SetCardModelCommand(long cardId, long boardId, CardWithRelations relations, CardInfo info, BoardColumnModel model) {
            super("setCardModel", AddToEndSingleStrategy.class);
            this.cardId = cardId;
            this.boardId = boardId;
            this.relations = relations;
            this.info = info;
            this.model = model;
        }

        public void applyToView(ICardDetailView view) {
            view.setCardModel(this.cardId, this.boardId, this.relations, this.info, this.model);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * State command for the component list. Only the latest list survives in the queue; an empty
     * or null list is stored and forwarded like any other.
     */
    @Override
    public void setComponents(List components) {
        SetComponentsCommand command = new SetComponentsCommand(components);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setComponents(components);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because the strategy matches by command class, only SetComponentsCommand calls replace each
     * other; attachment and member lists are kept beside it.
     */
    public class SetComponentsCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final List components;

        SetComponentsCommand(List components) {
            super("setComponents", AddToEndSingleStrategy.class);
            this.components = components;
        }

        public void applyToView(ICardDetailView view) {
            view.setComponents(this.components);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Delivers the member list to the attached views and keeps this call as the queued
     * SetMembersCommand for views that attach later.
     */
    @Override
    public void setMembers(List members) {
        SetMembersCommand command = new SetMembersCommand(members);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setMembers(members);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Members keep only the newest list, like attachments and components, so a newly attached
     * view gets the last member list sent.
     */
    public class SetMembersCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final List members;

        SetMembersCommand(List members) {
            super("setMembers", AddToEndSingleStrategy.class);
            this.members = members;
        }

        public void applyToView(ICardDetailView view) {
            view.setMembers(this.members);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Both counts travel together, so the queue never mixes values from different calls. For
     * example, (3, 10) followed by (5, 12) leaves only (5, 12) to replay. No relation between the
     * two numbers is checked here.
     */
    @Override
    public void setUnreadCount(int unreadCount, int totalCount) {
        SetUnreadCountCommand command = new SetUnreadCountCommand(unreadCount, totalCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.setUnreadCount(unreadCount, totalCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command; its two int fields are copied at call time and stay fixed while the command
     * waits in the queue.
     */
    public class SetUnreadCountCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final int unreadCount;
        public final int totalCount;

        SetUnreadCountCommand(int unreadCount, int totalCount) {
            super("setUnreadCount", AddToEndSingleStrategy.class);
            this.unreadCount = unreadCount;
            this.totalCount = totalCount;
        }

        public void applyToView(ICardDetailView view) {
            view.setUnreadCount(this.unreadCount, this.totalCount);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot dialog request. After delivery it leaves the queue, so a view that attaches later
     * does not open the archive warning again.
     */
    @Override
    public void showArchiveWarningDialog() {
        ShowArchiveWarningDialogCommand command = new ShowArchiveWarningDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showArchiveWarningDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowArchiveWarningDialogCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        ShowArchiveWarningDialogCommand() {
            super("showArchiveWarningDialog", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.showArchiveWarningDialog();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Visibility is treated as state. Sending true and then false while detached leaves only
     * false, so the next view starts with the shimmer hidden.
     */
    @Override
    public void showAttachShimmer(boolean visible) {
        ShowAttachShimmerCommand command = new ShowAttachShimmerCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showAttachShimmer(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the last visible flag queued after delivery, unlike the
     * one-shot dialogs and messages.
     */
    public class ShowAttachShimmerCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final boolean visible;

        ShowAttachShimmerCommand(boolean visible) {
            super("showAttachShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void applyToView(ICardDetailView view) {
            view.showAttachShimmer(this.visible);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot warning dialog with no arguments, delivered to the views attached now or to the
     * next view to attach.
     */
    @Override
    public void showCardAvailabilityWarningDialog() {
        ShowCardAvailabilityWarningDialogCommand command = new ShowCardAvailabilityWarningDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showCardAvailabilityWarningDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCardAvailabilityWarningDialogCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        ShowCardAvailabilityWarningDialogCommand() {
            super("showCardAvailabilityWarningDialog", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.showCardAvailabilityWarningDialog();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Shows the components input once, with the hint text, the CardAddition object and the
     * required flag kept together in one command.
     */
    @Override
    public void showComponentsInput(String hint, CardAddition items, boolean required) {
        ShowComponentsInputCommand command = new ShowComponentsInputCommand(hint, items, required);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showComponentsInput(hint, items, required);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All three values are replayed as one call, so a view never gets a hint from one request and
     * items from another.
     */
    public class ShowComponentsInputCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final String hint;
        public final CardAddition items;
        public final boolean required;

        ShowComponentsInputCommand(String hint, CardAddition items, boolean required) {
            super("showComponentsInput", OneExecutionStateStrategy.class);
            this.hint = hint;
            this.items = items;
            this.required = required;
        }

        public void applyToView(ICardDetailView view) {
            view.showComponentsInput(this.hint, this.items, this.required);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot delete dialog for the given card id. The id is a copied long and is forwarded
     * unchanged.
     */
    @Override
    public void showDeleteDialog(long cardId) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(cardId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showDeleteDialog(cardId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final long cardId;

        ShowDeleteDialogCommand(long cardId) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.cardId = cardId;
        }

        public void applyToView(ICardDetailView view) {
            view.showDeleteDialog(this.cardId);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Forwards the due date as a one-shot warning. The long is passed through as given, and no
     * conversion happens here.
     */
    @Override
    public void showDueDateWarning(long dueDate) {

        ShowDueDateWarningCommand command = new ShowDueDateWarningCommand(dueDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showDueDateWarning(dueDate);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDueDateWarningCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final long dueDate;

        ShowDueDateWarningCommand(long dueDate) {
            super("showDueDateWarning", OneExecutionStateStrategy.class);
            this.dueDate = dueDate;
        }

        public void applyToView(ICardDetailView view) {
            view.showDueDateWarning(this.dueDate);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Loading is state. The newest flag replaces any queued one, so showLoading(true) then
     * showLoading(false) while detached leaves the next view with loading off.
     */
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays in the queue after delivery, so every later attach replays the last loading flag.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void applyToView(ICardDetailView view) {
            view.showLoading(this.loading);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot request for the recurring bottom sheet; it has no arguments and is not repeated
     * once delivered.
     */
    @Override
    public void showRecurringBottomSheet() {
        ShowRecurringBottomSheetCommand command = new ShowRecurringBottomSheetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showRecurringBottomSheet();
        }

        viewCommands.afterApply(command);
    }

    public class ShowRecurringBottomSheetCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        ShowRecurringBottomSheetCommand() {
            super("showRecurringBottomSheet", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.showRecurringBottomSheet();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot request for the chat selection dialog, following the same flow as the other
     * argument-free dialogs.
     */
    @Override
    public void showSelectChatDialog() {
        ShowSelectChatDialogCommand command = new ShowSelectChatDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showSelectChatDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectChatDialogCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        ShowSelectChatDialogCommand() {
            super("showSelectChatDialog", OneExecutionStateStrategy.class);
        }

        public void applyToView(ICardDetailView view) {
            view.showSelectChatDialog();
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot status warning carrying the status, the final flag, the card role and the column
     * model together, so a replay shows the warning with the values from this call.
     */
    @Override
    public void showStatusWarning(TaskStatus status, boolean isFinal, CardModel.Role role, BoardColumnModel model) {
        ShowStatusWarningCommand command = new ShowStatusWarningCommand(status, isFinal, role, model);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showStatusWarning(status, isFinal, role, model);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds references to the status, role and model objects plus a copied boolean; two warnings
     * sent while detached are both queued and shown in turn.
     */
    public class ShowStatusWarningCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final TaskStatus status;
        public final boolean isFinal;
        public final CardModel.Role role;
        public final BoardColumnModel model;

        ShowStatusWarningCommand(TaskStatus status, boolean isFinal, CardModel.Role role, BoardColumnModel model) {
            super("showStatusWarning", OneExecutionStateStrategy.class);
            this.status = status;
            this.isFinal = isFinal;
            this.role = role;
            this.model = model;
        }

        public void applyToView(ICardDetailView view) {
            view.showStatusWarning(this.status, this.isFinal, this.role, this.model);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot tooltip for one subtask id. Several calls while detached queue one command each, in
     * call order.
     */
    @Override
    public void showSubtaskTooltip(long subtaskId) {
        ShowSubtaskTooltipCommand command = new ShowSubtaskTooltipCommand(subtaskId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showSubtaskTooltip(subtaskId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSubtaskTooltipCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final long subtaskId;

        ShowSubtaskTooltipCommand(long subtaskId) {
            super("showSubtaskTooltip", OneExecutionStateStrategy.class);
            this.subtaskId = subtaskId;
        }

        public void applyToView(ICardDetailView view) {
            view.showSubtaskTooltip(this.subtaskId);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot tooltip text. The Spanned reference is stored, so its spans reach the view exactly
     * as passed.
     */
    @Override
    public void showTooltipMessage(Spanned text) {
        ShowTooltipMessageCommand command = new ShowTooltipMessageCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showTooltipMessage(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTooltipMessageCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final Spanned text;

        ShowTooltipMessageCommand(Spanned text) {
            super("showTooltipMessage", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public void applyToView(ICardDetailView view) {
            view.showTooltipMessage(this.text);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * One-shot warning text, forwarded unchanged and removed from the queue once delivered.
     */
    @Override
    public void showWarning(String message) {
        ShowWarningCommand command = new ShowWarningCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.showWarning(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowWarningCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final String message;

        ShowWarningCommand(String message) {
            super("showWarning", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(ICardDetailView view) {
            view.showWarning(this.message);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }

    /**
     * Takes the same five arguments as setCardModel but uses a different command class, so both
     * survive in the queue. The latest of each is replayed in the order they were last sent.
     */
    @Override
    public void updateTooltips(long cardId, long boardId, CardWithRelations relations, CardInfo info, BoardColumnModel model) {
        UpdateTooltipsCommand command = new UpdateTooltipsCommand(cardId, boardId, relations, info, model);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();

        while(iterator.hasNext()) {
            com.obvolia.android.ui.card.detail.ICardDetailView view = (com.obvolia.android.ui.card.detail.ICardDetailView)iterator.next();
            view.updateTooltips(cardId, boardId, relations, info, model);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest UpdateTooltipsCommand and leaves it queued
     * after delivery, so each later attach refreshes tooltips from the last data sent.
     */
    public class UpdateTooltipsCommand extends ViewCommand<com.obvolia.android.ui.card.detail.ICardDetailView> {

        public final long cardId;
        public final long boardId;
        public final CardWithRelations relations;
        public final CardInfo info;
        public final BoardColumnModel model;

        UpdateTooltipsCommand(long cardId, long boardId, CardWithRelations relations, CardInfo info, BoardColumnModel model) {
            super("updateTooltips", AddToEndSingleStrategy.class);
            this.cardId = cardId;
            this.boardId = boardId;
            this.relations = relations;
            this.info = info;
            this.model = model;
        }

        public void applyToView(ICardDetailView view) {
            view.updateTooltips(this.cardId, this.boardId, this.relations, this.info, this.model);
        }

        @Override
        public void apply(ICardDetailView view) {
            applyToView(view);
        }
    }


}
