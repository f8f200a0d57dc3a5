/*
 * Moxy view contract whose one command opens a contacts dialog, delivered once and not replayed.
 */
package app.emoji.model;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ContactsDialogView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showContactsDialog();
}
