package app.resources

import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** Texts from the app's resources, for classes that hold no Context (presenters, mappers). */
interface ResourceManager {

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String

    fun getPlural(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String

    fun getColor(@ColorRes id: Int): Int
}
