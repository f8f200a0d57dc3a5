package listeners

/**
 * The share sheet listens for the organisation picked in SelectOrgDialogFragment under this name;
 * it is the dialog's orgselection.SelectOrgListener.
 */
typealias OrgSelectListener = orgselection.SelectOrgListener
