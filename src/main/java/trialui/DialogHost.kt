package trialui

/**
 * The activity under the trial dialog: a tap on the organisation's logo or name goes to it.
 */
interface DialogHost {
    fun onOrgClick()
}
