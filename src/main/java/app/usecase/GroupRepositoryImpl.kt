/*
 * Puts two group repositories, an attachment uploader and a model mapper behind one
 * GroupRepository interface. Reads, deletion and the general-chat stream go to the app.group5
 * repository. Edits and tagging go to the app.group3 repository, and image uploads go through the
 * attachment API.
 */
package app.usecase

import app.attachments.AttachmentApi as AttachmentRepository
import app.injection4.ModelMapper
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.GroupServerModel
import io.reactivex.Observable
import io.reactivex.Single
import com.obvolia.android.models.domain.ProgressWithModel
import java.io.File

class GroupRepositoryImpl(
    private val groupRepository: app.group5.GroupRepository,
    private val groupEditRepository: app.group3.GroupRepository,
    private val attachmentRepository: AttachmentRepository,
    private val groupLocalMapper: ModelMapper
) : GroupRepository {

    /**
     * Emits the ids from the general-chat id stream, not group data.
     */
    override fun observeGroups(): Observable<Long> {
        return groupRepository.observeGeneralChatId()
    }

    // Uploads the file and takes the first progress update that carries the uploaded model.
    override fun updateImage(file: File): Single<FileModel> =
        attachmentRepository.uploadFile(file, false, null)
            .filter { (it as ProgressWithModel<*>).model != null }
            .firstOrError()
            .map { (it as ProgressWithModel<*>).model as FileModel }

    /**
     * Returns the read repository's group-model stream for this id, not a separate member query.
     */
    override fun observeMembers(id: Long) = groupRepository.observeGroupModel(id)

    override fun deleteGroup(id: Long) = groupRepository.removeGroup(id)

    override fun updateGroup(group: GroupModel, onlyLocal: Boolean) =
        groupEditRepository.updateGroup(group, onlyLocal)

    override fun getGroup(id: Long) = groupRepository.getGroup(id)

    override fun setGroupTag(id: Long, tag: GroupModel.Tag): Single<GroupModel> {
        // The edit repository's result passes through the mapper and is cast to the local
        // GroupModel before callers see it.
        return groupEditRepository.setGroupTag(id, tag)
            .map { groupLocalMapper.map(it) as GroupModel }
    }
}
