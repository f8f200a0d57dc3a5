/*
 * Builds a GroupsRepositoryImpl from seven injected providers. The constructor and create() only
 * store them. get() pulls one value from each provider on every call and passes the values to the
 * static createChatList, so each call yields a new GroupsRepositoryImpl. createChatList can also
 * be called directly with ready objects, skipping the providers.
 */
package app.groups3;

import app.cards2.CardDao;
import app.chat4.ChatRepository2;
import app.data.AppRepository;
import app.group6.GroupsRepository;
import app.organization3.ProfileRepository;
import app.settings.OrganizationStore;

import app.resources.ResourceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatListProvider implements Factory {
    
    /**
     * The provider fields are raw, so no type is checked until get() casts their values.
     */
    private final Provider chatsProvider;
    
    private final Provider unreadProvider;
    
    private final Provider membersProvider;
    
    private final Provider typingProvider;
    
    private final Provider onlineProvider;
    
    private final Provider refreshProvider;
    
    private final Provider schedulerProvider;
    
    /**
     * Providers are stored without null checks, so a null provider fails only when get() calls it,
     * with a NullPointerException.
     */
    public ChatListProvider(Provider chatsProvider, Provider unreadProvider, Provider membersProvider, Provider typingProvider, Provider onlineProvider, Provider refreshProvider, Provider schedulerProvider) {
        this.chatsProvider = chatsProvider;
        this.unreadProvider = unreadProvider;
        this.membersProvider = membersProvider;
        this.typingProvider = typingProvider;
        this.onlineProvider = onlineProvider;
        this.refreshProvider = refreshProvider;
        this.schedulerProvider = schedulerProvider;
    }
    
    public static ChatListProvider create(Provider chatsProvider, Provider unreadProvider, Provider membersProvider, Provider typingProvider, Provider onlineProvider, Provider refreshProvider, Provider schedulerProvider) {
        return new ChatListProvider(chatsProvider, unreadProvider, membersProvider, typingProvider, onlineProvider, refreshProvider, schedulerProvider);
    }
    
    /**
     * The parameter order here fixes the order in which get() passes values. Adding or reordering
     * a dependency means changing the fields, the constructor, create(), get() and this signature
     * together.
     */
    public static GroupsRepositoryImpl createChatList(ChatRepository2 chatRepository2, AppRepository appRepository, CardDao cardRepository, GroupsRepository groupsRepository, OrganizationStore organizationStore, ProfileRepository profileRepository, ResourceManager resourceManager) {
        return new GroupsRepositoryImpl(chatRepository2, appRepository, cardRepository, groupsRepository, organizationStore, profileRepository, resourceManager);
    }
    
    @Override
    public GroupsRepositoryImpl get() {
        // Each provider supplies the type cast here, whatever its name: chatsProvider gives
        // ChatRepository2, unreadProvider AppRepository, membersProvider CardDao,
        // typingProvider GroupsRepository, onlineProvider OrganizationStore, refreshProvider
        // ProfileRepository, schedulerProvider ResourceManager. The casts are unchecked, so this
        // order must match createChatList or get() throws ClassCastException.
        return createChatList((ChatRepository2) chatsProvider.get(), (AppRepository) unreadProvider.get(), (CardDao) membersProvider.get(), (GroupsRepository) typingProvider.get(), (OrganizationStore) onlineProvider.get(), (ProfileRepository) refreshProvider.get(), (ResourceManager) schedulerProvider.get());
    }
}
