/*
 * Returns the first user of the list; an empty list throws NoSuchElementException.
 */
package app.profile

import com.obvolia.android.models.db.UserModel

object FirstUserMapper : Function1<List<UserModel>, UserModel> {
    override fun invoke(users: List<UserModel>): UserModel {
        return users.first()
    }
}
