/*
 * Filters each PagingData page emitted by a wrapped flow before passing it on. collect wraps the
 * caller's collector in ScopedCollector, which filters every value and forwards it in the same
 * order.
 */
package app.data

import com.obvolia.android.models.domain.FullProfile
import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that drops the profile whose user id is [currentOrgId] from every
 * emitted page, unless [includeInactive] is true.
 */
internal class ScopedFlow(
    private val downstream: Flow<Any?>,
    private val includeInactive: Boolean,
    private val currentOrgId: Long,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        downstream.collect(ScopedCollector(collector, includeInactive, currentOrgId))
    }

    private class ScopedCollector(
        private val downstream: FlowCollector<Any?>,
        private val includeInactive: Boolean,
        private val currentOrgId: Long,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Type arguments are unchecked at runtime, but any value that is not PagingData fails
            // here with ClassCastException. With currentOrgId 7 and includeInactive false, profile
            // 7 is dropped and profile 8 is kept.
            val filtered = (value as PagingData<FullProfile>).filter { user ->
                user.userModel.id != currentOrgId || includeInactive
            }
            downstream.emit(filtered)
        }
    }
}
