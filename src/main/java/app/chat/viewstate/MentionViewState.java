/*
 * Forwards mention calls to every attached IMentionView and records each one as a Moxy command
 * under AddToEndSingleStrategy, so a view that attaches later gets the latest list, loading flag
 * and wrapper visibility. The three commands are separate classes, so each keeps its own latest
 * call and none replaces another.
 */
package app.chat.viewstate;

import com.obvolia.android.ui.chat.view.IMentionView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MentionViewState extends MvpViewState<IMentionView> implements IMentionView {

    public class ShowMentionListCommand extends ViewCommand<IMentionView> { 
        /**
         * Raw List stored by reference, so a replay passes the same list object, and changes made
         * to that object later would be seen by a view that attaches afterwards.
         */
        public final List mentions;
        ShowMentionListCommand(List mentions) { super("showMentionList", AddToEndSingleStrategy.class); this.mentions = mentions; } 
        public void dispatch(IMentionView v) { v.showMentionList(mentions); } 
        @Override public void apply(IMentionView v) { dispatch(v); }
    }

    public class ShowMentionLoadingProgressCommand extends ViewCommand<IMentionView> { 
        public final boolean loading;
        ShowMentionLoadingProgressCommand(boolean z) { super("showMentionLoadingProgress", AddToEndSingleStrategy.class); this.loading = z; } 
        public void dispatch(IMentionView v) { v.showMentionLoadingProgress(loading); } 
        @Override public void apply(IMentionView v) { dispatch(v); }
    }

    public class ShowMentionWrapperCommand extends ViewCommand<IMentionView> { 
        public final boolean visible;
        ShowMentionWrapperCommand(boolean z) { super("showMentionWrapper", AddToEndSingleStrategy.class); this.visible = z; } 
        public void dispatch(IMentionView v) { v.showMentionWrapper(visible); } 
        @Override public void apply(IMentionView v) { dispatch(v); }
    }

    @Override
    public void showMentionList(List mentions) {
        ShowMentionListCommand command = new ShowMentionListCommand(mentions);
        // Recorded before the view check, so a list sent while no view is attached is still shown
        // when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IMentionView view : views) view.showMentionList(mentions);
        viewCommands.afterApply(command);
    }

    @Override
    public void showMentionLoadingProgress(boolean loading) {
        ShowMentionLoadingProgressCommand command = new ShowMentionLoadingProgressCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        // For example, showMentionLoadingProgress(true) then showMentionLoadingProgress(false)
        // with no view attached leaves only false queued.
        for (IMentionView view : views) view.showMentionLoadingProgress(loading);
        viewCommands.afterApply(command);
    }

    @Override
    public void showMentionWrapper(boolean visible) {
        ShowMentionWrapperCommand command = new ShowMentionWrapperCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (IMentionView view : views) view.showMentionWrapper(visible);
        viewCommands.afterApply(command);
    }
}
