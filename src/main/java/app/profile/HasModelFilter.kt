/*
 * A predicate that passes only progress values that already carry a non-null model.
 */
package app.profile

import com.obvolia.android.models.domain.ProgressWithModel

object HasModelFilter : Function1<ProgressWithModel<*>, Boolean> {
    override fun invoke(progress: ProgressWithModel<*>): Boolean {
        return progress.model != null
    }
}
