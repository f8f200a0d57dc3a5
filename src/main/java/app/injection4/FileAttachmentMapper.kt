/*
 * Converts a FileAttachmentServer into an AttachmentModel with first field 0L, its attachment id,
 * its meta, and an empty URL when none is given.
 */
package app.injection4

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.server.FileAttachmentServer

class FileAttachmentMapper : ModelMapper {

  override fun map(element: Any?, arg: Any?): AttachmentModel =
    AttachmentModel(
      0L,
      (element as FileAttachmentServer).attachmentId,
      element.url.orEmpty(),
      element.meta
    )
}
