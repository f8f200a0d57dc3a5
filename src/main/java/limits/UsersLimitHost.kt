package limits

/**
 * The activity under the users-limit dialog: it handles the dialog's two action buttons.
 */
interface UsersLimitHost {
    fun onPositiveAction()
    fun onNegativeAction()
}
