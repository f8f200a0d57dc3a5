/*
 * Binds MediaPaginator as the PaginationContract and binds each of the file, link and attachment
 * mapper classes to the ModelMapper type.
 */
package com.obvolia.android.dagger.media

import app.media.paging.PaginationContract
import app.media.paging.MediaPaginator
import app.chat.media.AttachmentPayloadMapper
import app.chat.media.FileMessageMapper
import app.chat.media.LinkMessageMapper
import dagger.Binds
import dagger.Module
import app.injection4.ModelMapper

@Module
abstract class MediaModule {

    @Binds
    abstract fun bindsInteractor(interactor: MediaPaginator): PaginationContract

    @Binds
    abstract fun bindsImageMapper(mapper: FileMessageMapper): ModelMapper

    @Binds
    abstract fun bindsLinkMapper(mapper: LinkMessageMapper): ModelMapper

    @Binds
    abstract fun bindsFileMapper(mapper: AttachmentPayloadMapper): ModelMapper
}
