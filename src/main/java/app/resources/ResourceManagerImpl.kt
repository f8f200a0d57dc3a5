package app.resources

import android.content.Context
import androidx.core.content.ContextCompat

/** [ResourceManager] reading the resources of the given (application) context. */
class ResourceManagerImpl(private val context: Context) : ResourceManager {

    // Without arguments the text is returned as it stands, so a literal '%' needs no escaping.
    override fun getString(id: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.resources.getString(id)
        else context.resources.getString(id, *formatArgs)

    override fun getPlural(id: Int, quantity: Int, vararg formatArgs: Any): String =
        getQuantityString(id, quantity, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.resources.getQuantityString(id, quantity)
        else context.resources.getQuantityString(id, quantity, *formatArgs)

    override fun getColor(id: Int): Int = ContextCompat.getColor(context, id)
}
