package app.link

import app.auth3.LinkRepository
import app.data.AppRepository
import com.obvolia.android.models.db.UserModel
import io.reactivex.Maybe as l_2

class LinkMentionService(
    private val linkRepository: LinkRepository,
    private val userRepository: AppRepository
) : ChatRepository {

    override suspend fun fetch(token: String?): Any? {
        return linkRepository.fetch(token)
    }

    override fun observe(mention: String): l_2<UserModel> {
        return userRepository.findUserByEmail(mention.replace("@", ""))
    }

    override fun remove(url: String) = linkRepository.remove(url)

}
