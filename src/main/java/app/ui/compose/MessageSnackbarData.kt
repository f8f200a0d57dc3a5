package app.ui.compose

import q0.d4_2
import q0.i4_2

/**
 * Wraps only the message; a(), c() and h() return fixed values.
 */
class MessageSnackbarData(
    private val message: String,
) : i4_2 {

    override fun a(): String? {
        return null
    }

    override fun b(): String {
        return message
    }

    override fun c(): Boolean {
        return false
    }

    override fun h(): d4_2 {
        return d4_2.Short
    }
}
