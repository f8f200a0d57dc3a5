/*
 * Mirrors calls on the local attachment view as Moxy commands and delivers them to each attached
 * ILocalAttachmentView. Every call is recorded first, so the view's state can be restored when a
 * view attaches. Progress, the error flag and attachment details are replayed from the queue,
 * while toasts are delivered once.
 */
package app.chat.viewstate;

import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.domain.ProgressInformation;
import com.obvolia.android.ui.chat.view.ILocalAttachmentView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The commands other than showToast use AddToEndSingleStrategy. Each keeps only its latest call, and every view
 * that attaches later receives that call again.
 */
public class LocalAttachmentViewState extends MvpViewState<ILocalAttachmentView> implements ILocalAttachmentView {

    /**
     * Stores the ProgressInformation reference without copying it, so a replay hands a later view
     * the same object the presenter last passed.
     */
    public class SetProgressCommand extends ViewCommand<ILocalAttachmentView> { 
        public final ProgressInformation progress;
        SetProgressCommand(ProgressInformation progress) { super("setProgress", AddToEndSingleStrategy.class); this.progress = progress; } 
        public void dispatch(ILocalAttachmentView v) { v.setProgress(progress); } 
        @Override public void apply(ILocalAttachmentView v) { dispatch(v); }
    }

    /**
     * For example, errorEnabled(true) followed by errorEnabled(false) before a view attaches
     * leaves one command holding false, and that is all the new view receives.
     */
    public class ErrorEnabledCommand extends ViewCommand<ILocalAttachmentView> { 
        public final boolean enabled;
        ErrorEnabledCommand(boolean z) { super("errorEnabled", AddToEndSingleStrategy.class); this.enabled = z; } 
        public void dispatch(ILocalAttachmentView v) { v.errorEnabled(enabled); } 
        @Override public void apply(ILocalAttachmentView v) { dispatch(v); }
    }

    public class ShowToastCommand extends ViewCommand<ILocalAttachmentView> { 
        public final String message;
        /**
         * showToast runs once and is not kept, so a newly attached view does not show it again.
         */
        ShowToastCommand(String message) { super("showToast", OneExecutionStateStrategy.class); this.message = message; } 
        public void dispatch(ILocalAttachmentView v) { v.showToast(message); } 
        @Override public void apply(ILocalAttachmentView v) { dispatch(v); }
    }

    public class ShowAttachmentInfoCommand extends ViewCommand<ILocalAttachmentView> {
        /**
         * The five values are held exactly as passed, nulls included, and replayed in the same
         * order to showAttachmentInfo.
         */
        public final MetaInfo info; public final String name; public final String path; public final boolean secure; public final String url;
        ShowAttachmentInfoCommand(MetaInfo metaInfo, String str, String str2, boolean secure, String url) {
            super("showAttachmentInfo", AddToEndSingleStrategy.class);
            this.info = metaInfo; this.name = str; this.path = str2; this.secure = secure; this.url = url;
        } 
        public void dispatch(ILocalAttachmentView v) { v.showAttachmentInfo(info, name, path, secure, url); } 
        @Override public void apply(ILocalAttachmentView v) { dispatch(v); }
    }

    @Override
    public void errorEnabled(boolean enabled) {
        ErrorEnabledCommand command = new ErrorEnabledCommand(enabled);
        // Recording the command before checking for views is what lets a view that attaches later
        // still get this call.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ILocalAttachmentView view : views) {
            view.errorEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgress(ProgressInformation progress) {
        SetProgressCommand command = new SetProgressCommand(progress);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ILocalAttachmentView view : views) {
            view.setProgress(progress);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAttachmentInfo(MetaInfo info, String name, String path, boolean secure, String url) {
        ShowAttachmentInfoCommand command = new ShowAttachmentInfoCommand(info, name, path, secure, url);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ILocalAttachmentView view : views) {
            view.showAttachmentInfo(info, name, path, secure, url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        // If no view is attached, this early return skips afterApply, so the toast stays queued
        // and is shown by the first view that attaches. It is removed only after being delivered.
        if (hasNotView()) return;
        for (ILocalAttachmentView view : views) {
            view.showToast(message);
        }
        // For the one-shot toast command afterApply removes it from the queue. For the other three
        // commands afterApply leaves the stored command in place.
        viewCommands.afterApply(command);
    }
}
