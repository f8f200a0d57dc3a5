package app.messaging2;

import app.attachments.AttachmentRepository;

import app.group3.GroupRepository;

import rx.a_2;

import uv.b_2;

/**
 * Produces a GroupAttachmentSender, constructing a fresh instance on every get() call.
 */
public final class ChatSenderProvider implements b_2 {

    private final a_2 storeProvider;
    private final a_2 clientProvider;

    public ChatSenderProvider(a_2 storeProvider, a_2 clientProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    public static ChatSenderProvider create(a_2 storeProvider, a_2 clientProvider) {
        return new ChatSenderProvider(storeProvider, clientProvider);
    }

    public static GroupAttachmentSender newInstance(AttachmentRepository attachmentRepository, GroupRepository groupRepository) {
        return new GroupAttachmentSender(attachmentRepository, groupRepository);
    }

    @Override
    public GroupAttachmentSender get() {
        // storeProvider must supply an AttachmentRepository and clientProvider a GroupRepository,
        // or these casts throw ClassCastException.
        return newInstance((AttachmentRepository) storeProvider.get(), (GroupRepository) clientProvider.get());
    }
}
