package app.link

import app.auth3.AuthStore as LinkRepository
import app.data.AppRepository
import com.obvolia.android.models.db.UserModel
import io.reactivex.Maybe as l_2

class LinkMentionService(
    private val linkRepository: LinkRepository,
    private val userRepository: AppRepository
) : ChatRepository {

    override suspend fun fetch(token: String?): Any? {
        return linkRepository.fetchToken(token)
    }

    override fun observe(mention: String): l_2<UserModel> {
        @Suppress("UNCHECKED_CAST")
        return userRepository.findUserByEmail(mention.replace("@", "")) as l_2<UserModel>
    }

    override fun remove(url: String) = linkRepository.saveToken(url)

}
