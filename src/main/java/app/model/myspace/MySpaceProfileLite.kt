package app.model.myspace

/**
 * Unlike the organization model there is no badge flag. avatarUrl defaults to null.
 * subtitle is the row's second line; none is given unless the caller has one.
 */
data class MySpaceProfileLite(
    val id: Long,
    val name: String,
    val avatarUrl: String? = null,
    val subtitle: String? = null,
)
