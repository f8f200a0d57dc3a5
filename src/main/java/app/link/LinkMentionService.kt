/*
 * Adapts an AuthStore and an AppRepository to ChatRepository: fetch and remove go straight to the
 * store's token methods, and observe looks a user up by the mention text.
 */
package app.link

import app.auth3.AuthStore as LinkRepository
import app.data.AppRepository
import com.obvolia.android.models.db.UserModel
import io.reactivex.Maybe

class LinkMentionService(
    private val linkRepository: LinkRepository,
    private val userRepository: AppRepository
) : ChatRepository {

    override suspend fun fetch(token: String?): Any? {
        return linkRepository.fetchToken(token)
    }

    override fun observe(mention: String): Maybe<UserModel> {
        @Suppress("UNCHECKED_CAST")
        return userRepository.findUserByEmail(mention.replace("@", "")) as Maybe<UserModel>
    }

    override fun remove(url: String) = linkRepository.saveToken(url)

}
