/*
 * Copies a server user into the stored UserModel field for field, including the isBot flag and the
 * showMyPhone setting, with no derived values.
 */
package app.injection4

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.UserModelServer

class UserMapper : ModelMapper {
    fun toUserModel(element: UserModelServer, param: Any?): UserModel {
        return UserModel(
            email = element.email,
            id = element.id,
            avatar = element.avatar,
            username = element.username,
            firstName = element.firstName,
            lastName = element.lastName,
            status = element.status,
            phone = element.phone,
            bio = element.bio,
            skills = element.skills,
            showMyPhone = element.showMyPhone,
            isBot = element.isBot
        )
    }

    /**
     * An element of any other type, or null, makes the cast throw.
     */
    override fun map(element: Any?, param: Any?): Any? {
        return toUserModel(element as UserModelServer, param)
    }
}
