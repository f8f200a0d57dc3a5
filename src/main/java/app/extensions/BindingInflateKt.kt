package app.extensions

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Inflates a generated view binding through its static inflate method. Bindings of a merge layout
 * only have inflate(LayoutInflater, ViewGroup) and always attach to the parent.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> inflate2(
    clazz: KClass<T>,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): T {
    val bindingClass = clazz.java
    return try {
        bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent)
    } catch (e: NoSuchMethodException) {
        bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
    } as T
}

@JvmName("inflate2Receiver")
fun <T : ViewBinding> KClass<T>.inflate2(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T =
    inflate2(this, inflater, parent, attachToParent)

/** Inflates into this parent with the parent's inflater. */
inline fun <reified T : ViewBinding> ViewGroup.inflate2(attachToParent: Boolean = false): T =
    inflate2(T::class, LayoutInflater.from(context), this, attachToParent)

inline fun <reified T : ViewBinding> LayoutInflater.inflate2(parent: ViewGroup?, attachToParent: Boolean = false): T =
    inflate2(T::class, this, parent, attachToParent)

fun <T : ViewBinding> inflateBinding(
    bindingClass: KClass<T>,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): T = inflate2(bindingClass, inflater, parent, attachToParent)

/** Converts density-independent pixels to whole pixels for this context's display. */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

@JvmName("dpToPxReceiver")
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

/** Inflates the binding T, as the list delegates call it: `inflate<XBinding>(inflater, parent, attachToParent = false)`. */
inline fun <reified T : ViewBinding> inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T =
    inflate2(T::class, inflater, parent, attachToParent)
