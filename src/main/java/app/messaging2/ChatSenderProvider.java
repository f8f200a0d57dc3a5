/*
 * Factory that builds a GroupAttachmentSender on each get() call. It asks one Provider for an
 * AttachmentRepository and the other for a GroupRepository, then passes both to newInstance.
 */
package app.messaging2;

import app.attachments.AttachmentRepository;

import app.group3.GroupRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatSenderProvider implements Factory {

    /**
     * storeProvider supplies the AttachmentRepository and clientProvider the GroupRepository, in
     * that constructor order.
     */
    private final Provider storeProvider;
    private final Provider clientProvider;

    public ChatSenderProvider(Provider storeProvider, Provider clientProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    public static ChatSenderProvider create(Provider storeProvider, Provider clientProvider) {
        return new ChatSenderProvider(storeProvider, clientProvider);
    }

    public static GroupAttachmentSender newInstance(AttachmentRepository attachmentRepository, GroupRepository groupRepository) {
        return new GroupAttachmentSender(attachmentRepository, groupRepository);
    }

    @Override
    public GroupAttachmentSender get() {
        // Nothing is cached here, so every call constructs a new sender; a Provider returning the
        // wrong type throws at the cast.
        return newInstance((AttachmentRepository) storeProvider.get(), (GroupRepository) clientProvider.get());
    }
}
