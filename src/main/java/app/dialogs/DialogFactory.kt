/*
 * Builds the app's confirmation, info, sync, trial and user-limit dialogs. buildAlertDialog
 * returns a ready AlertDialog built from string resources. The other builders set up
 * MessageDialogFragment, ActionDialogFragment, TrialFullScreenDialog or UserLimitScreenDialog
 * through their factories, pairing a layout with button labels and an optional positive callback.
 * Every builder only returns the dialog, and the caller must show it.
 */
package app.dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.obvolia.android.ui.trial.TrialFullScreenDialog
import com.obvolia.android.ui.userslimit.UserLimitScreenDialog
import net.obvolia.android.R
import ui.dialog.ActionDialogFragment
import ui.dialog.MessageDialogFragment

object DialogFactory {
    /**
     * The title is set only when titleResId is non-null, the message is required, and the two
     * buttons default to the OK and Cancel labels.
     */
    fun buildAlertDialog(
        context: Context,
        @StringRes titleResId: Int? = null,
        @StringRes messageResId: Int,
        @StringRes positiveButtonResId: Int = R.string.action_ok,
        @StringRes negativeButtonResId: Int = R.string.action_cancel,
        positiveAction: () -> Unit
    ): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context).apply {
            titleResId?.let { setTitle(it) }
            setMessage(messageResId)
            // The positive action runs before the dialog is dismissed.
            setPositiveButton(positiveButtonResId) { dialog, _ ->
                positiveAction.invoke()
                dialog.dismiss()
            }
            // The negative button only dismisses, and no callback can be supplied for it.
            setNegativeButton(negativeButtonResId) { dialog, _ ->
                dialog.dismiss()
            }
        }

        return alertDialogBuilder.create()
    }

    /**
     * The archive, delete and exit warnings share one shape: a layout, two button labels and the
     * action. They differ only in layout and in the delete warning's default positive label.
     */
    fun archiveWarningDialog(
        @StringRes positiveButtonResId: Int = R.string.action_ok,
        @StringRes negativeButtonResId: Int = R.string.action_cancel,
        positiveAction: () -> Unit
    ): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_archive_warning,
            positiveButtonResId,
            negativeButtonResId,
            positiveAction = positiveAction
        )
    }

    /**
     * Shows a close button and can be dismissed by touching outside. With no arguments, the
     * positive action does nothing.
     */
    fun customInfoDialog(
        @StringRes titleResId: Int? = null,
        @StringRes messageResId: Int? = null,
        positiveAction: () -> Unit = {}
    ): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_custom_info,
            positiveButtonRes = R.string.action_ok,
            positiveAction = positiveAction,
            titleResId = titleResId,
            messageResId = messageResId,
            showCloseButton = true,
            cancelableOnTouchOutside = true
        )
    }

    fun deleteWarningDialog(
        @StringRes positiveButtonResId: Int = R.string.action_delete,
        @StringRes negativeButtonResId: Int = R.string.action_cancel,
        positiveAction: () -> Unit
    ): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_delete_warning,
            positiveButtonResId,
            negativeButtonResId,
            positiveAction = positiveAction
        )
    }

    fun exitWarningDialog(
        @StringRes positiveButtonResId: Int = R.string.action_ok,
        @StringRes negativeButtonResId: Int = R.string.action_cancel,
        positiveAction: () -> Unit
    ): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_exit_warning,
            positiveButtonResId,
            negativeButtonResId,
            positiveAction = positiveAction
        )
    }

    /**
     * Takes a ready string instead of a resource id and reuses the custom info layout with a close
     * button.
     */
    fun messageInfoDialog(message: String): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_custom_info,
            message = message,
            showCloseButton = true
        )
    }

    /**
     * Built as non-cancelable with a no-op positive action.
     */
    fun syncFragment(): ActionDialogFragment {
        return ActionDialogFragment.Factory.create(
            R.layout.fragment_sync,
            cancelable = false,
            positiveAction = {}
        )
    }

    /**
     * Defaults to the platform OK string and passes no negative button label.
     */
    fun contactsPermissionDialog(
        @StringRes positiveButtonResId: Int = android.R.string.ok,
        positiveAction: () -> Unit
    ): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(
            R.layout.dialog_contacts_permission,
            positiveButtonResId,
            positiveAction = positiveAction
        )
    }

    /**
     * Passes only the layout and leaves every other option to the factory defaults.
     */
    fun phoneCodeDialog(): MessageDialogFragment {
        return MessageDialogFragment.Factory.create(R.layout.dialog_phone_code)
    }

    /**
     * Uses the admin description and forwards positiveAction as the action-click handler.
     */
    fun trialDialog(positiveAction: () -> Unit): TrialFullScreenDialog {
        return TrialFullScreenDialog.Factory.create(
            titleRes = R.string.billing_issue_trial_title,
            messageRes = R.string.billing_issue_trial_admin_description,
            onActionClick = positiveAction
        )
    }

    /**
     * This variant has no action handler and cannot be cancelled.
     */
    fun trialNotAdminDialog(): TrialFullScreenDialog {
        return TrialFullScreenDialog.Factory.create(
            titleRes = R.string.billing_issue_trial_title,
            messageRes = R.string.billing_issue_trial_not_admin_description,
            cancelable = false
        )
    }

    fun updateWarningDialog(
        positiveAction: () -> Unit, showNegativeButton: Boolean, cancelable: Boolean
    ): ActionDialogFragment {
        // A non-cancelable dialog gets the forced title, so cancelable = false selects
        // update_warning_dialog_title_force.
        val titleRes = if (cancelable) R.string.update_warning_dialog_title else R.string.update_warning_dialog_title_force
        return ActionDialogFragment.Factory.create(
            R.layout.dialog_update_warning,
            titleRes = titleRes,
            showNegativeButton = showNegativeButton,
            cancelable = cancelable,
            positiveAction = positiveAction
        )
    }

    /**
     * Passes the admin flag and both counts straight to UserLimitScreenDialog.create.
     */
    fun userLimitDialog(
        isTenantAdmin: Boolean,
        totalUsersCount: Int,
        maxUsersLimit: Int
    ): UserLimitScreenDialog {
        return UserLimitScreenDialog.create(isTenantAdmin, totalUsersCount, maxUsersLimit)
    }
}
