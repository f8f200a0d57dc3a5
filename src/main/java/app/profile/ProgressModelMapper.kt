/*
 * Casts a progress item's model to FileModel. A null passes through, and a model of any other type
 * throws ClassCastException.
 */
package app.profile

import com.obvolia.android.models.domain.ProgressWithModel
import com.obvolia.android.models.server.FileModel

object ProgressModelMapper : Function1<ProgressWithModel<*>, FileModel?> {
    override fun invoke(progress: ProgressWithModel<*>): FileModel? {
        return progress.model as FileModel?
    }
}
