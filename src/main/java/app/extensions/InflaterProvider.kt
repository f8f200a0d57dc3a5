/*
 * Supplies a LayoutInflater built from the parent ViewGroup's context wherever a (ViewGroup) ->
 * LayoutInflater function is expected.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
