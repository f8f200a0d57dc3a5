/*
 * Exposes a prefixed logging tag and two public boolean extension properties on
 * c_2<androidx.work.c_2.a_2>, each forwarding to a private property that calls p with a different
 * argument.
 */
package constraint.tracking

import androidx.work.impl.utils.futures.c_2
import work.Logger

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

val tag: String
    get() = TAG

val c_2<androidx.work.c_2.a_2>.isNotRoamingConnected: Boolean
    get() = matchesNotRoaming

val c_2<androidx.work.c_2.a_2>.isUnmetedConnected: Boolean
    get() = matchesUnmetered

private val c_2<androidx.work.c_2.a_2>.matchesNotRoaming: Boolean
    get() = p(androidx.work.c_2.a_2.a())

private val c_2<androidx.work.c_2.a_2>.matchesUnmetered: Boolean
    get() = p(androidx.work.c_2.a_2.b())
