package app.model.myspace

/**
 * avatarUrl may be null. needBadge has no default, so every caller must decide it.
 */
data class MySpaceOrganizationLite(
    val id: Long,
    val name: String,
    val avatarUrl: String? = null,
    val needBadge: Boolean,
)
