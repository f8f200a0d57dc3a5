package orgselection

/**
 * A parent of SelectOrgDialogFragment that wants the chosen organisation implements this; the
 * dialog calls it with the organisation's id and title before it dismisses itself.
 */
interface SelectOrgListener {
    fun onOrgSelected(orgId: Long, orgName: String)
}
