/*
 * Registers a user through the repository and saves the result locally, passing the id captured
 * from the last successful upload. observeFile sets that shared id, clear resets it and isReady
 * reports it, so observeFile must succeed before open for the id to be included.
 */
package app.attachment5

import app.attachments.AttachmentApi
import com.obvolia.android.models.server.FileModel
import app.data.AppRepository
import com.obvolia.android.models.db.UserModel
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

class UserSessionManager(
    private val userRepository: AppRepository,
    private val attachmentRepository: AttachmentApi,
) : LocalStore {
    private var userId: Long? = null
    override fun open(firstname: String, lastname: String): Completable =
        userRepository.registerUser(firstname, lastname, userId)
            .flatMapCompletable { user -> Completable.fromAction { userRepository.saveUser(user as UserModel) } }

    override fun observeFile(file: File): Single<FileModel> =
        attachmentRepository.uploadFile(file, false, null).filter {
            // Emissions with a null model are skipped; an upload that ends without any model fails
            // the Single with NoSuchElementException.
            it.model != null
        }.firstOrError().doOnSuccess {
            userId = it.model?.id
        }.map { it.model!! }

    override fun exists(firstname: String, lastname: String): Boolean =
        firstname.isNotBlank() && lastname.isNotBlank()

    override fun clear() {
        userId = null
    }

    override fun isReady(): Boolean = userId != null
}
