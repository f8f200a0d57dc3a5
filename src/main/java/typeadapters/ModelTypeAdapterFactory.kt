package typeadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.LinkedList

/**
 * Reads the app's models (com.obvolia.android.models, and the formatted text's nodes, whose leaves
 * come without children) with Gson's own adapter, then gives every collection field that the JSON
 * left out an empty collection. Gson builds a model that lacks a no-argument constructor without
 * running it, so Kotlin's `= emptyList()` defaults would be null.
 * A field that a model's no-argument constructor leaves null (read as absent, as MetaInfo.alternatives) stays null.
 */
class ModelTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (rawType.isEnum || rawType.isInterface || MODEL_PACKAGES.none { rawType.name.startsWith(it) }) return null
        val defaults = rawType.declaredConstructors.find { it.parameterCount == 0 }?.let { runCatching { it.isAccessible = true; it.newInstance() }.getOrNull() }
        val collectionFields = collectionFields(rawType).filter { defaults == null || it.get(defaults) != null }
        if (collectionFields.isEmpty()) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(writer: JsonWriter, value: T?) = delegate.write(writer, value)

            override fun read(reader: JsonReader): T? {
                val model = delegate.read(reader) ?: return null
                collectionFields.forEach { field ->
                    if (field.get(model) == null) field.set(model, emptyOf(field.type))
                }
                return model
            }
        }
    }

    private fun collectionFields(type: Class<*>): List<Field> {
        val fields = mutableListOf<Field>()
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            current.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                .filter { emptyOf(it.type) != null }
                .forEach { it.isAccessible = true; fields.add(it) }
            current = current.superclass
        }
        return fields
    }

    private fun emptyOf(type: Class<*>): Any? = when {
        type == Any::class.java -> null
        type.isAssignableFrom(ArrayList::class.java) -> ArrayList<Any>()
        type.isAssignableFrom(LinkedList::class.java) -> LinkedList<Any>()
        type.isAssignableFrom(LinkedHashSet::class.java) -> LinkedHashSet<Any>()
        type.isAssignableFrom(LinkedHashMap::class.java) -> LinkedHashMap<Any, Any>()
        else -> null
    }

    private companion object {
        val MODEL_PACKAGES = listOf("com.obvolia.android.models.", "com.obvolia.android.ui.common.formatting.model.")
    }
}
