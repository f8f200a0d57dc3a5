/*
 * Records link-screen commands in a Moxy view state and forwards them to every attached ILinkView.
 * Each method wraps its arguments in a command and registers it with viewCommands. If no view is
 * attached, the method stops there and leaves the command queued for the next view. Otherwise it
 * calls each view and lets afterApply settle the queue. Both commands use
 * OneExecutionStateStrategy, so each one runs once and is not replayed to views that attach later.
 */
package app.link2;

import android.content.Intent;

import com.obvolia.android.ui.link.view.ILinkView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Состояние view для ILinkView: сохраняет команды и передаёт их подключённым view
 */

public class LinkViewState extends MvpViewState<ILinkView> implements ILinkView {
    /**
     * открыть действие для обработки ссылки
     */
    @Override
    public void openUrlActivity(Intent intent) {
        OpenUrlActivityCommand openUrlActivityCommand = new OpenUrlActivityCommand(intent);
        viewCommands.beforeApply(openUrlActivityCommand);

        // When no view is attached, the method returns before afterApply, so the queued command is
        // applied once a view attaches.
        if (hasNotView()) { return; }

        for (ILinkView view : views) {
            view.openUrlActivity(intent);
        }

        viewCommands.afterApply(openUrlActivityCommand);
    }

    /**
     * показать всплывашку с сообщением
     */
    @Override
    public void showToast(String msg) {
        ShowToastCommand showToastCommand = new ShowToastCommand(msg);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) { return; }

        for (ILinkView view : views) {
            view.showToast(msg);
        }

        viewCommands.afterApply(showToastCommand);
    }

    /**
     * Команда открытия действия для обработки ссылки
     */
    public class OpenUrlActivityCommand extends ViewCommand<ILinkView> {
        public final Intent intent;

        OpenUrlActivityCommand(Intent intent) {
            // The tag names the view method that the command replays. OneExecutionStateStrategy
            // removes the command from the queue after it has been applied.
            super("openUrlActivity", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ILinkView mvpView) {
            mvpView.openUrlActivity(intent);
        }
    }

    /**
     * Команда показа всплывашки с сообщением
     */
    public class ShowToastCommand extends ViewCommand<ILinkView> {
        public final String msg;

        ShowToastCommand(String msg) {
            super("showToast", OneExecutionStateStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(ILinkView mvpView) {
            mvpView.showToast(msg);
        }
    }
}
