package host

/**
 * The activity under the users-limit dialog: a tap on the organisation's logo or name goes to it.
 */
interface DialogHost {
    fun onOrganizationClick()
}
