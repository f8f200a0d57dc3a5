/*
 * Defines the profile screen's view contract and the user actions it reports. State-like commands
 * default to add-to-end-single, so the latest call of each is replayed when the view reattaches.
 * These are loading, the info list, the edit button and avatar loading. Toasts, avatar display and
 * the user model are one-shot events instead. ProfileViewAction is a closed set of clicks, and its
 * value-carrying classes compare by that value.
 */
package com.obvolia.android.ui.profile

import app.profile.items.ProfileItem
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IProfileView : MvpView {

    fun setLoading(enabled: Boolean)
    fun showProfileInfoList(infos: List<ProfileItem>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAvatar(uri: String)
    fun showEditButton(show: Boolean)
    fun showAvatarLoading(show: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: Int)

    /**
     * Show and hide are declared with the same strategy tag, so the by-tag strategy handles them
     * under one key.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class , tag = "progress_dialog")
    fun showProgressDialog(tag: String, message: Int)
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class , tag = "progress_dialog")
    fun hideProgressDialog(tag: String)

    /**
     * This is not replayed on reattach, so the view gets the user model only when the presenter
     * sends it.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class )
    fun setUserModel(userModel: UserModel, jobTitle: String?, isCurrentUser: Boolean, isHasPhone: Boolean)

    sealed class ProfileViewAction{
        // Singletons, so equality is identity and one instance serves every click.
        object OnEditClick : ProfileViewAction()

        // Hand-written value equality: instances are equal when text matches, and hash and string
        // come from the same field.
        class OnInfoClick(val text: String) : ProfileViewAction() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnInfoClick) return false

                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                return text.hashCode()
            }

            override fun toString(): String {
                return "OnInfoClick(text=$text)"
            }
        }
        class OnOrgClick(val orgId: Long): ProfileViewAction() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnOrgClick) return false

                if (orgId != other.orgId) return false

                return true
            }

            override fun hashCode(): Int {
                return orgId.hashCode()
            }

            override fun toString(): String {
                return "OnOrgClick(orgId=$orgId)"
            }
        }

        object OnRefreshClick : ProfileViewAction()

        class OnContactClick(val userId: Long) : ProfileViewAction() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnContactClick) return false

                if (userId != other.userId) return false

                return true
            }

            override fun hashCode(): Int {
                return userId.hashCode()
            }

            override fun toString(): String {
                return "OnContactClick(userId=$userId)"
            }
        }
    }

}
