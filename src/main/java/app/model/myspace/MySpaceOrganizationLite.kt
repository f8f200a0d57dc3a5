package app.model.myspace

/**
 * avatarUrl may be null. needBadge has no default, so every caller must decide it.
 * subtitle is the row's second line; none is given unless the caller has one.
 */
data class MySpaceOrganizationLite(
    val id: Long,
    val name: String,
    val avatarUrl: String? = null,
    val needBadge: Boolean,
    val subtitle: String? = null,
)
