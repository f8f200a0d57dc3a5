/*
 * Moxy view state for the card-creation screen. Each ICardCreateFragment call becomes a
 * ViewCommand. The command is recorded in viewCommands, forwarded to every attached view, and then
 * handed back to the queue. The strategy class each command passes to its superclass decides what
 * the queue keeps for views that attach later, so the presenter can call these methods whether a
 * view is attached or not.
 */
package app.cards3;

import com.obvolia.android.models.domain.CardSendModel;
import com.obvolia.android.ui.card.create.ICardCreateFragment;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardCreateViewState extends MvpViewState implements ICardCreateFragment {
    /**
     * All eight view methods share one sequence: record the command, forward the call to each
     * attached view, then release the command through afterApply.
     */
    @Override
    public void finish() {
        FinishCommand command = new FinishCommand();
        // beforeApply runs before the early return so the command is recorded even with no view
        // attached, and a view attaching later gets it replayed from the queue.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. With OneExecutionStateStrategy the command therefore
        // stays queued and runs once on the next attach instead of being dropped.
        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).finish();
        }

        // For OneExecutionStateStrategy commands, afterApply removes the command because the
        // attached views have already run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog(String label) {
        // The hide and show progress commands both use the tag "progress_dialog" with
        // AddToEndSingleByTagStateStrategy, so that strategy gets one shared tag for both rather
        // than one per method name.
        HideProgressCommand command = new HideProgressCommand(label);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).hideProgressDialog(label);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void presetTitle(String title) {
        PresetTitleCommand command = new PresetTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).presetTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMembers(List users) {
        // The list is stored by reference in the command, so a later replay delivers whatever that
        // list holds at replay time.
        SetMembersCommand command = new SetMembersCommand(users);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).setMembers(users);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setModelChanges(CardSendModel model) {
        SetModelChangesCommand command = new SetModelChangesCommand(model);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).setModelChanges(model);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String label, int animationRes) {
        ShowProgressCommand command = new ShowProgressCommand(label, animationRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).showProgressDialog(label, animationRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String text) {
        ShowToastCommand command = new ShowToastCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : views) {
            ((ICardCreateFragment) view).showToast(text);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each nested command carries the arguments of one view call. apply casts the MvpView to
     * ICardCreateFragment and invoke repeats the call, so these commands only work with views of
     * that interface.
     */
    public class FinishCommand extends ViewCommand {
        FinishCommand() {
            // OneExecutionStateStrategy runs the command once, on the current views or on the next
            // view to attach, and then removes it.
            super("finish", OneExecutionStateStrategy.class);
        }

        public void invoke(ICardCreateFragment view) {
            view.finish();
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class HideKeyboardCommand extends ViewCommand {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void invoke(ICardCreateFragment view) {
            view.hideKeyboard();
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class HideProgressCommand extends ViewCommand {
        public final String label;

        HideProgressCommand(String label) {
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.label = label;
        }

        public void invoke(ICardCreateFragment view) {
            view.hideProgressDialog(label);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class PresetTitleCommand extends ViewCommand {
        public final String title;

        PresetTitleCommand(String title) {
            super("presetTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        public void invoke(ICardCreateFragment view) {
            view.presetTitle(title);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class SetMembersCommand extends ViewCommand {
        public final List users;

        SetMembersCommand(List users) {
            // AddToEndSingleStrategy keeps only the latest SetMembersCommand in the queue, so a
            // newly attached view receives only the most recent member list.
            super("setMembers", AddToEndSingleStrategy.class);
            this.users = users;
        }

        public void invoke(ICardCreateFragment view) {
            view.setMembers(users);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class SetModelChangesCommand extends ViewCommand {
        public final CardSendModel model;

        SetModelChangesCommand(CardSendModel model) {
            // Likewise, only the latest model change stays queued; older SetModelChangesCommand
            // entries are replaced rather than replayed in sequence.
            super("setModelChanges", AddToEndSingleStrategy.class);
            this.model = model;
        }

        public void invoke(ICardCreateFragment view) {
            view.setModelChanges(model);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class ShowProgressCommand extends ViewCommand {
        public final String label;
        public final int animationRes;

        ShowProgressCommand(String label, int animationRes) {
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.label = label;
            this.animationRes = animationRes;
        }

        public void invoke(ICardCreateFragment view) {
            view.showProgressDialog(label, animationRes);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }

    public class ShowToastCommand extends ViewCommand {
        public final String text;

        ShowToastCommand(String text) {
            // As a one-shot command, a toast already delivered to a view is not shown again to
            // views attaching later.
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public void invoke(ICardCreateFragment view) {
            view.showToast(text);
        }

        @Override
        public void apply(MvpView view) {
            invoke((ICardCreateFragment) view);
        }
    }
}
