/*
 * Immutable snapshot of everything the group edit screen shows: the group's avatar, title and
 * description, button and dialog flags, and the loading state. defaultState supplies the starting
 * values.
 */
package app.groupedit

import app.mvi.UiState

data class GroupEditState(
        val avatarUrl: String?,
        val groupId: Long,
        val groupTitle: String,
        val groupTitleLabelId: Int,
        val groupDescription: String,
        val saveButtonEnable: Boolean,
        val descriptionDeleteButtonVisibility: Boolean,
        val groupDeleteButtonVisibility: Boolean,
        val loading: Boolean,
        val showDeleteDialog: Boolean,
) : UiState {

    /**
     * Overrides the data-class toString by listing each field by hand, so a newly added property
     * appears here only if it is added to this string.
     */
    override fun toString(): String =
            "State(avatarUrl=$avatarUrl, groupId=$groupId, groupTitle=$groupTitle, " +
                    "groupTitleLabelId=$groupTitleLabelId, groupDescription=$groupDescription, " +
                    "saveButtonEnable=$saveButtonEnable, " +
                    "descriptionDeleteButtonVisibility=$descriptionDeleteButtonVisibility, " +
                    "groupDeleteButtonVisibility=$groupDeleteButtonVisibility, loading=$loading, " +
                    "showDeleteDialog=$showDeleteDialog)"
    
    companion object {
        /**
         * Starts with no avatar, id and label id 0, and empty text. Save is enabled, both delete
         * buttons are hidden, and loading and the dialog are off.
         */
        fun defaultState() = GroupEditState(
                avatarUrl = null,
                groupId = 0,
                groupTitle = "",
                groupTitleLabelId = 0,
                groupDescription = "",
                saveButtonEnable = true,
                descriptionDeleteButtonVisibility = false,
                groupDeleteButtonVisibility = false,
                loading = false,
                showDeleteDialog = false,
        )
    }
    
}
