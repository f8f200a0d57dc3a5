/*
 * Adapts several data sources to ChatListSource. Most stream methods read the current organization
 * id from OrganizationStore on every call and hand it to one delegate. Where the delegate yields
 * domain models, the result is converted to UI items with mapToUi. refresh runs a settings sync
 * and keeps only whether it succeeded.
 */
package app.groups3

import androidx.paging.PagingData
import androidx.paging.map
import app.cards2.CardDao
import app.chat4.ChatRepository2
import app.data.AppRepository
import app.group6.GroupsRepository
import app.organization3.ProfileRepository
import app.resources.ResourceManager
import app.settings.OrganizationStore
import com.obvolia.android.models.domain.mapToUi
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.talsara.lite.OrgUserItemLite as OrgUserItem
import com.obvolia.android.models.domain.FullProfile

class GroupsRepositoryImpl(
    private val chatsRepository: ChatRepository2,
    private val userRepository: AppRepository,
    private val cardRepository: CardDao,
    private val groupsRepository: GroupsRepository,
    private val organizationStore: OrganizationStore,
    private val organizationInteractor: ProfileRepository,
    private val resourceManager: ResourceManager
) : ChatListSource {

    /**
     * The org id is read at call time, so each returned stream stays bound to the organization
     * that was active when it was requested, not to later switches.
     */
    override fun observeChats(): Observable<Int> {
        return cardRepository.observeCardTags(organizationStore.getOrgId()) as Observable<Int>
    }

    /**
     * Each emitted list of boards is converted element by element, keeping its order; an empty
     * list maps to an empty list.
     */
    override fun observeUnread(): Flow<List<MenuGroupItem>> {
        return groupsRepository
            .observeBoards(organizationStore.getOrgId())
            .map { boards ->
                boards.map { it.mapToUi() }
            }
    }

    /**
     * PagingData.map converts items lazily as pages load, so mapToUi runs per loaded page rather
     * than over the whole member list up front.
     */
    override fun observeMembers(): Flow<PagingData<OrgUserItem>> {
        return userRepository.fetchKpi(organizationStore.getOrgId(), false).map { pagingData ->
            (pagingData as PagingData<FullProfile>).map { it.mapToUi() }
        }
    }

    override fun observeTyping(): Observable<Int> {
        return chatsRepository
            .observeTyping(organizationStore.getOrgId())
    }

    /**
     * Unlike the other observers here, this one is not scoped by the organization id.
     */
    override fun observeOnline(): Observable<Boolean> {
        return organizationInteractor.getDeletedProfiles()
    }

    /**
     * ignoreElement drops the sync's emitted value; the Completable completes on success and still
     * propagates any error.
     */
    override fun refresh(): Completable {
        return userRepository.syncSettings().ignoreElement()
    }
}
