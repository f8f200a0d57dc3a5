package app.model.myspace

/**
 * Unlike the organization model there is no badge flag. avatarUrl defaults to null.
 */
data class MySpaceProfileLite(
    val id: Long,
    val name: String,
    val avatarUrl: String? = null,
)
