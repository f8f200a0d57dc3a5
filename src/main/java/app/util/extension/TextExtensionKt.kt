/*
 * Small string, number and enum helpers. enumLabel reads Gson's SerializedName via reflection and
 * falls back to the constant's name.
 */
package app.util.extension

import java.lang.reflect.Field
import com.google.gson.annotations.SerializedName as ColumnName

fun String.firstCodePoint(): String {
val cp = this.codePoints().findFirst()
return if (cp.isPresent) String(Character.toChars(cp.asInt)) else ""
}

/**
 * Negative numbers give a negative digit: -27 yields -7.
 */
fun Long.lastDigit(): Int = (this % 10).toInt()

fun Enum<*>.enumLabel(): String {
    val clazz = this::class.java
    val annotation = try {
        val field: Field = clazz.getField((this as Enum<*>).name)
        field.getAnnotation(ColumnName::class.java)
    } catch (_: NoSuchFieldException) {
        null
    }
    return annotation?.value ?: this.name
}
