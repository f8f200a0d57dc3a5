package app.extensions

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Keyed by binding class, so the reflective search for inflate runs once per class. Entries are
 * never removed.
 */
private val inflateMethodCache by lazy {
    mutableMapOf<Class<*>, Method>()
}

/**
 * Caches the static bind(View) method per binding class in the same way.
 */
private val bindMethodCache by lazy {
    mutableMapOf<Class<*>, Method>()
}

/**
 * Find a bind method and reuse an already found bind method
 * @receiver ViewBinding class
 * @param rootView inflated rootview of viewbinding class
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> KClass<T>.bind(rootView: View): T =
    findBindMethod(java).invoke(null, rootView) as T

/**
 * getDeclaredMethod throws NoSuchMethodException when the class has no bind(View). getOrPut then
 * stores nothing, so the next call searches again.
 */
private fun findBindMethod(clazz: Class<*>): Method {
    return bindMethodCache.getOrPut(clazz) {
        clazz.getDeclaredMethod("bind", View::class.java)
    }
}

/**
 * Find an inflate.invoke method of any `Inflatable` and reuse an already found inflate method.
 *
 * Looks for a method whose:
 *  - Name is:
 *     - "inflate" :)
 *  - Parameters are one of:
 *     - (LayoutInflater, ViewGroup, Boolean)
 *     - (LayoutInflater, ViewGroup)
 *
 * @param clazz any `Inflatable` class
 */
private fun findInflateMethod(clazz: Class<*>): Method {
    inflateMethodCache[clazz]?.let { return it }

    // Takes the first matching declared method. Reflection returns methods in no set order, so
    // when both overloads exist either one may be picked.
    val inflatableMethod = clazz.declaredMethods.firstOrNull { method ->
        method.isInflateMethod
    } ?: error("Method ${clazz.simpleName}.inflate(${LayoutInflater::class.java.simpleName}, ${ViewGroup::class.java.simpleName}[, ${Boolean::class.javaPrimitiveType.toString()}]) not found.")

    return inflatableMethod.also {
        inflateMethodCache[clazz] = inflatableMethod
    }
}

/**
 * Checks facts and concludes if a potential `inflate` method will be identified as an "inflate callable method"
 */
private val Method.isInflateMethod: Boolean
    get() {
        // The third parameter must be the primitive boolean. A boxed Boolean parameter does not
        // match.
        val methodParams = parameterTypes
        return name == "inflate" &&
            methodParams[0] == LayoutInflater::class.java &&
            methodParams.getOrNull(1) == ViewGroup::class.java &&
            (methodParams.size == 2 || methodParams[2] == Boolean::class.javaPrimitiveType)
    }

/**
 * Inflates a given *`KClass.java.inflate`* method of any `Inflatable` class.
 *
 * @receiver any `Inflatable` class
 * @param inflater the inflater used to inflate the view
 * @param container the parent view that will hold the inflated view as its child
 * @param attachToRoot boole that determines whether the inflated view attached to the parent `container` or not
 * */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> KClass<T>.inflate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean
): T {
    // The null receiver on invoke below requires inflate to be static.
    val inflateMethod = findInflateMethod(java)

    // With three parameters the caller's attachToRoot is passed through. With two, the generated
    // method alone decides whether to attach.
    return if (inflateMethod.parameterTypes.size > 2) {
        // call 3-param style
        inflateMethod.invoke(null, inflater, container, attachToRoot)
    } else {
        // call 2-param style (root decides attachment)
        if (!attachToRoot) {
            Log.d("ViewBinding", "attachToRoot is always true for ${java.simpleName}.inflate")
        }
        // container may be null here and is passed as given.
        inflateMethod.invoke(null, inflater, container)
    } as T
}
