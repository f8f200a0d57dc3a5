/*
 * Extension mappers from server file and link models to list items; a null url becomes an empty
 * string.
 */
package app.mapping

import app.files.items.ListItem
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.ServerLinkInfo
import com.obvolia.android.models.ui.ImagePreview

fun FileModel.toAdvocatFile(): ListItem.AllFilesDocumentItem {
    return ListItem.AllFilesDocumentItem(id, meta.file, "Advocat", "Juridic",
        created, meta.size, url ?: "")
}

fun FileModel.toMendeleevFile(): ListItem.AllFilesImageItem {
    // This local meta shadows the FileModel's own, hence this.meta below. The cropped preview is
    // used if present, else previewUrl.
    val meta = ImagePreview.from(this).meta
    return ListItem.AllFilesImageItem(id, this.meta.file, "Mendeleev", "General",
        created, this.meta.size, url ?: "", meta.cropped() ?: ImagePreview.from(this).previewUrl)
}

fun ServerLinkInfo.toLinkItem(): ListItem.LinkItem {
    // Prefers the first selfhost url over url, og image over icon, and og selfhost meta over
    // selfhost meta. The id is always 0.
    return ListItem.LinkItem(0, selfhost?.urls?.firstOrNull() ?: url, title, description, og?.image ?: icon, mime, og?.selfhost?.meta ?: selfhost?.meta)
}
