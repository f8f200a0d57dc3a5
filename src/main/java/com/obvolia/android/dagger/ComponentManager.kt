/*
 * Keeps one app-wide cache of dependency-injection components, each built lazily from a single
 * network component that is itself built from App.appComponent. Single-instance components sit in
 * nullable fields, while card, chat fragment, group space and kanban components sit in maps keyed
 * by their id, so each id gets its own component. Getters return the cached component or build and
 * store one, and clear or release methods drop the reference so the next getter builds a fresh
 * one. Getters that call getNetworkComponent() build the root on demand, but getters that read
 * networkComponent directly throw IllegalArgumentException from requireNotNull until something has
 * built the root.
 */
package com.obvolia.android.dagger

import androidx.lifecycle.Lifecycle

import com.obvolia.android.app.App
import com.obvolia.android.dagger.admin.AdminComponent
import com.obvolia.android.dagger.auth.LoginComponent
import com.obvolia.android.dagger.card.CardComponent
import com.obvolia.android.dagger.cardcreate.CardCreateComponent
import com.obvolia.android.dagger.cards.CardsComponent
import com.obvolia.android.dagger.cardsearch.CardSearchComponent
import com.obvolia.android.dagger.chat.ChatComponent
import com.obvolia.android.dagger.chat.ChatIdModule
import com.obvolia.android.dagger.chat.ChatModule
import com.obvolia.android.dagger.chatfragment.ChatFragmentComponent
import com.obvolia.android.dagger.chatimage.ChatImageViewComponent
import com.obvolia.android.dagger.editprofile.EditProfileComponent
import com.obvolia.android.dagger.groupcreate.GroupCreateComponent
import com.obvolia.android.dagger.groupspace.GroupIdModule
import com.obvolia.android.dagger.groupspace.GroupSpaceComponent
import com.obvolia.android.dagger.kanban.KanbanComponent
import com.obvolia.android.dagger.kanban.KanbanModule
import com.obvolia.android.dagger.my.MySpaceComponent
import com.obvolia.android.dagger.network.NetworkComponent
import com.obvolia.android.dagger.orgcreate.OrgCreateComponent
import com.obvolia.android.dagger.player.PlayerComponent
import com.obvolia.android.dagger.player.PlayerModule
import com.obvolia.android.dagger.private_chat.ChatSearchComponent
import com.obvolia.android.dagger.trial.TrialComponent
import com.obvolia.android.dagger.welcome.WelcomeComponent
import com.obvolia.android.ui.videoplayer.PlayerFragment

import app.chat.viewstate.ChatNavigationData

import app.imagepicker.ImagePickerPreviewComponent

import imageviewer.ImageViewerComponent

import injection2.MyOrgComponent

import settings.SettingsComponent

import app.logging.Logger

class ComponentManager {
	companion object {
		/**
		 * Kotlin's lazy is synchronized by default, so the single manager is created once, on the
		 * first instance() call.
		 */
		private val instance: ComponentManager by lazy {
			ComponentManager()
		}

		fun instance() = instance
	}

	private var adminComponent: AdminComponent? = null
	private var cardCreateComponent: CardCreateComponent? = null
	private var cardSearchComponent: CardSearchComponent? = null
	private var cardsComponent: CardsComponent? = null
	private var chatComponent: ChatComponent? = null
	/**
	 * Keyed by chatId; entries are built from the chat component, not straight from the network
	 * component.
	 */
	private var chatFragmentComponentMap = HashMap<Long, ChatFragmentComponent>()
	private var chatImageViewComponent: ChatImageViewComponent? = null
	private var chatSearchComponent: ChatSearchComponent? = null
	private var editProfileComponent: EditProfileComponent? = null
	private var groupCreateComponent: GroupCreateComponent? = null
	private var groupSpaceComponentMap = HashMap<Long, GroupSpaceComponent>()
	private var imagePickerPreviewComponent: ImagePickerPreviewComponent? = null
	private var imageViewerComponent: ImageViewerComponent? = null
	private var loginComponent: LoginComponent? = null
	private var mySpaceComponent: MySpaceComponent? = null
	/**
	 * Root of every component below; filled only by getNetworkComponent() and emptied by
	 * clearNetworkComponent().
	 */
	private var networkComponent: NetworkComponent? = null
	private var orgCreateComponent: OrgCreateComponent? = null
	private var orgLinkComponent: MyOrgComponent? = null
	/**
	 * Filled only by createPlayerComponent(); getPlayerComponent() never builds it.
	 */
	private var playerComponent: PlayerComponent? = null
	private var settingsComponent: SettingsComponent? = null
	private var trialComponent: TrialComponent? = null
	private var welcomeComponent: WelcomeComponent? = null

	/**
	 * Keyed by cardId; an entry stays until clearCardComponent is called with the same id.
	 */
	private val cardComponentsMap = HashMap<Long, CardComponent>()
	private val kanbanComponentsMap = HashMap<Long, KanbanComponent>()

	/**
	 * Removing an id that has no entry changes nothing.
	 */
	fun clearCardComponent(cardId: Long) {
		Logger.log("clearCardComponent for id $cardId")
		cardComponentsMap.remove(cardId)
	}

	/**
	 * Chat fragment components already in chatFragmentComponentMap stay cached, so a later
	 * createChatFragmentComponent for a cached chatId still returns the one built from the dropped
	 * chat component.
	 */
	fun clearChatComponent() {
		Logger.log("clearChatComponent $chatComponent")
		chatComponent = null
	}

	fun clearChatFragmentComponent(id: Long) {
		// Logs null when no component is cached for this id.
		Logger.log("clearChatFragmentComponent|$id|${chatFragmentComponentMap[id]}")
		chatFragmentComponentMap.remove(id)
		Logger.log("clearChatFragmentComponent map size after remove = ${chatFragmentComponentMap.size}")
	}

	fun clearEditProfileComponent() {
		Logger.log("editProfileComponent $editProfileComponent")
		editProfileComponent = null
	}

	fun clearGroupCreateComponent() {
		Logger.log("clearChatCreateComponent $groupCreateComponent")
		groupCreateComponent = null
	}

	fun clearGroupSpaceComponent(groupId: Long) {
		Logger.log("clear Group Space Component")
		groupSpaceComponentMap.remove(groupId)
	}

	/**
	 * A null argument always clears. A non-null one clears only if it equals the cached component,
	 * so a holder of component L1 cannot drop a newer L2 created after L1 was cleared.
	 */
	fun clearLoginComponent(component: LoginComponent?) {
		// only clear when no component is given or it is the current one
		if (component != null && component != loginComponent) {
			return
		}

		Logger.log("clearLoginComponent $loginComponent")
		loginComponent = null
	}

	/**
	 * Cached child components are kept. Only those children built later through
	 * getNetworkComponent() are built from a new root, and the direct-read getters throw for
	 * children not already cached until that happens.
	 */
	fun clearNetworkComponent() {
		Logger.log("clearNetworkComponent $networkComponent")
		networkComponent = null
	}

	/**
	 * The cache key is only chatId: two calls for chat 7 with different navigationData both return
	 * the component built with the first call's navigationData. getChatComponent() builds the chat
	 * component, and the network component under it, if either is missing.
	 */
	fun createChatFragmentComponent(navigationData: ChatNavigationData): ChatFragmentComponent {
		var component = chatFragmentComponentMap[navigationData.chatId]
		if (component == null) {
			component = getChatComponent().fragmentComponentBuilder()
				.chatId(navigationData.chatId)
				.chatNavigationData(navigationData)
				.build()
			Logger.log("create chatFragmentComponent|${navigationData.chatId}| $component")
			chatFragmentComponentMap[navigationData.chatId] = component
		}

		return component
	}

	/**
	 * If a player component is cached, lifecycle and videoSource are ignored. With no network
	 * component built, the chain yields null and requireNotNull throws IllegalArgumentException.
	 */
	fun createPlayerComponent(lifecycle: Lifecycle, videoSource: PlayerFragment.SourceType): PlayerComponent =
		requireNotNull(playerComponent ?: networkComponent?.playerComponentBuilder()
			?.module(PlayerModule(lifecycle, videoSource))
			?.build()
			?.also {
				playerComponent = it
			})

	/**
	 * Reads networkComponent without building it, so this throws if no on-demand getter has run
	 * yet.
	 */
	fun getAdminComponent() =
		requireNotNull(adminComponent ?: networkComponent?.adminComponent()?.also { adminComponent = it })

	/**
	 * Builds the network component if needed, then one component per cardId.
	 */
	fun getCardComponent(cardId: Long): CardComponent {
		var component = cardComponentsMap[cardId]
		if (component == null) {
			component = getNetworkComponent().cardDetailComponentBuilder()
				.cardId(cardId)
				.build()
			cardComponentsMap[cardId] = component
		}

		return component
	}

	fun getCardCreateComponent() =
		requireNotNull(cardCreateComponent ?: networkComponent?.cardCreateComponent()?.also { cardCreateComponent = it })

	fun getCardSearchComponent(): CardSearchComponent {
		if (cardSearchComponent == null) {
			cardSearchComponent = getNetworkComponent().cardSearchComponent()
			Logger.log("create cardSearchComponent $cardSearchComponent")
		}
		Logger.log("get cardComponent $cardSearchComponent")

		return requireNotNull(cardSearchComponent)
	}

	fun getCardsComponent() =
		requireNotNull(cardsComponent ?: networkComponent?.cardsComponent()?.also { cardsComponent = it })

	/**
	 * Built as a child of the network component by plus(ChatModule()). The !! relies on the field
	 * having just been assigned when it was null.
	 */
	fun getChatComponent(): ChatComponent {
		if (chatComponent == null) {
			chatComponent = getNetworkComponent()
				.plus(ChatModule())
				.also {
					Logger.log("create chatComponent $it")
				}
		}

		return chatComponent!!
	}

	/**
	 * chatId is used only when building: a call with chatId 5 followed by one with 9 returns the
	 * chat-5 component until releaseChatImageViewComponent() runs.
	 */
	fun getChatImageViewComponent(chatId: Long): ChatImageViewComponent =
		requireNotNull(chatImageViewComponent ?: networkComponent
			?.chatImageViewComponentBuilder()
			?.idModule(ChatIdModule(chatId))
			?.build()
			?.also {
				chatImageViewComponent = it
			})

	fun getChatSearchComponent() =
		requireNotNull(chatSearchComponent ?: networkComponent
			?.chatSearchComponent()
			?.also {
				chatSearchComponent = it
			})

	fun getEditProfileComponent(): EditProfileComponent {
		if (editProfileComponent == null) {
			editProfileComponent = getNetworkComponent().editProfileComponent()
				.also { component->
					Logger.log("create editProfileComponent $component")

				}
		}
		Logger.log("get editProfileComponent $editProfileComponent")

		return editProfileComponent!!
	}

	/**
	 * Uses GroupIdModule() with no id, unlike getGroupSpaceComponent, which passes its groupId.
	 */
	fun getGroupCreateComponent(): GroupCreateComponent {
		if (groupCreateComponent == null) {
			groupCreateComponent = getNetworkComponent().chatCreateComponent()
				.module(GroupIdModule())
				.build()
				.also { component->
					Logger.log("create groupCreateComponent $component")
				}
		}

		return requireNotNull(groupCreateComponent)
	}

	/**
	 * One component per groupId, kept until clearGroupSpaceComponent is called with the same id.
	 */
	fun getGroupSpaceComponent(groupId: Long): GroupSpaceComponent {
		var component = groupSpaceComponentMap[groupId]
		if (component == null) {
			component = getNetworkComponent().groupSpaceComponentBuilder()
				.idModule(GroupIdModule(groupId))
				.build()
			groupSpaceComponentMap[groupId] = component
		}

		return component
	}

	fun getImagePickerPreviewComponent() =
		requireNotNull(imagePickerPreviewComponent ?: networkComponent?.imagePickerPreviewComponent()?.also { imagePickerPreviewComponent = it })

	/**
	 * boardId reaches the component through KanbanModule, and the map holds one component per
	 * board.
	 */
	fun getKanbanComponent(boardId: Long): KanbanComponent {
		var component = kanbanComponentsMap[boardId]
		if (component == null) {
			component = getNetworkComponent().kanbanComponentBuilder()
				.module(KanbanModule(boardId))
				.build()
			kanbanComponentsMap[boardId] = component
		}

		return component
	}

	/**
	 * Builds the network component first if needed, so this can run before any direct-read getter.
	 */
	fun getLoginComponent(): LoginComponent {
		if (loginComponent == null) {
			loginComponent = getNetworkComponent().loginComponent()
				.also { component ->
					Logger.log("create loginComponent $component")
				}
		}
		Logger.log("get loginComponent $loginComponent")

		return requireNotNull(loginComponent)
	}

	fun getMySpaceComponent() =
		requireNotNull(mySpaceComponent ?: networkComponent?.mySpaceComponent()?.also { mySpaceComponent = it })

	/**
	 * Every on-demand getter goes through here. The root is built from App.appComponent's builder
	 * and kept until clearNetworkComponent().
	 */
	fun getNetworkComponent(): NetworkComponent {
		if (networkComponent == null) {
			networkComponent = App.appComponent.getNetworkComponentBuilder().build()
		}

		return networkComponent!!
	}

	fun getOrgCreateComponent() =
		requireNotNull(orgCreateComponent ?: networkComponent?.orgCreateComponent()?.also { orgCreateComponent = it })

	fun getOrgLinkComponent() =
		requireNotNull(orgLinkComponent ?: networkComponent?.orgLinkComponent()?.also { orgLinkComponent = it })

	/**
	 * Throws IllegalArgumentException unless createPlayerComponent() has run since the last
	 * releasePlayerComponent().
	 */
	fun getPlayerComponent() =
		requireNotNull(playerComponent)

	fun getSettingsComponent() =
		requireNotNull(settingsComponent ?: networkComponent?.settingsComponent()?.also { settingsComponent = it })

	fun getTrialComponent() =
		requireNotNull(trialComponent ?: networkComponent?.trialComponent()?.also { trialComponent = it })

	/**
	 * Returns and caches imageViewerComponent; the name differs from the field it serves.
	 */
	fun getViewerPreviewComponent() =
		requireNotNull(imageViewerComponent ?: networkComponent?.imageViewerComponent()?.also { imageViewerComponent = it })

	fun getWelcomeComponent(): WelcomeComponent {
		if (welcomeComponent == null) {
			welcomeComponent = getNetworkComponent().welcomeComponent()
		}

		return requireNotNull(welcomeComponent)
	}

	/**
	 * Release methods only null the field, and the next matching getter builds a new instance.
	 */
	fun releaseAdminComponent() {
		adminComponent = null
	}

	fun releaseCardCreateComponent() {
		cardCreateComponent = null
	}

	fun releaseCardSearchComponent() {
		cardSearchComponent = null
	}

	fun releaseCardsComponent() {
		cardsComponent = null
	}

	fun releaseChatImageViewComponent() {
		chatImageViewComponent = null
	}

	fun releaseChatSearchComponent() {
		chatSearchComponent = null
	}

	fun releaseImagePickerPreviewComponent() {
		imagePickerPreviewComponent = null
	}

	/**
	 * Other boards' components stay cached; an id with no entry is ignored.
	 */
	fun releaseKanbanComponent(boardId: Long) {
		kanbanComponentsMap.remove(boardId)
	}

	fun releaseMySpaceComponent() {
		mySpaceComponent = null
	}

	fun releaseOrgCreateComponent() {
		orgCreateComponent = null
	}

	fun releaseOrgLinkComponent() {
		orgLinkComponent = null
	}

	/**
	 * After this, getPlayerComponent() throws until createPlayerComponent() runs again.
	 */
	fun releasePlayerComponent() {
		playerComponent = null
	}

	fun releaseSettingsComponent() {
		settingsComponent = null
	}

	fun releaseTrialComponent() {
		trialComponent = null
	}

	fun releaseWelcomeComponent() {
		welcomeComponent = null
	}
}
