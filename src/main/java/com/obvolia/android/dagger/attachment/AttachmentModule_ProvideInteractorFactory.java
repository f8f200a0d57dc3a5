/*
 * Supplies AttachmentInteractor objects to a Dagger graph by holding an AttachmentModule and four
 * Providers, taking one value from each provider and passing them to the module's
 * provideInteractor. Instances come from create or the constructor, and get() is what the graph
 * calls. The static provideInteractor can be called directly with values already in hand. Nothing
 * is cached here, so whether each get() yields a new interactor depends on the module and on any
 * scoping wrapped around this factory.
 */
package com.obvolia.android.dagger.attachment;

import app.attachments.AttachmentRepository;

import app.api.AttachmentApi;

import app.attachments3.AttachmentInteractor;

import app.messages.MessageStore;

import app.settings.OrganizationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideInteractorFactory implements Factory<AttachmentInteractor> {
    private final AttachmentModule module;

    private final Provider<AttachmentRepository> repositoryProvider;

    private final Provider<MessageStore> messagesRepositoryProvider;

    private final Provider<AttachmentApi> attachmentServiceProvider;

    private final Provider<OrganizationStore> organizationStoreProvider;

    public AttachmentModule_ProvideInteractorFactory(AttachmentModule module,
            Provider<AttachmentRepository> repositoryProvider,
            Provider<MessageStore> messagesRepositoryProvider,
            Provider<AttachmentApi> attachmentServiceProvider,
            Provider<OrganizationStore> organizationStoreProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.messagesRepositoryProvider = messagesRepositoryProvider;
        this.attachmentServiceProvider = attachmentServiceProvider;
        this.organizationStoreProvider = organizationStoreProvider;
    }

    /**
     * Each call resolves all four providers again, left to right in argument order. If any
     * provider throws, the later ones are not asked and the module method is not reached.
     */
    @Override
    public AttachmentInteractor get() {
        return provideInteractor(module, repositoryProvider.get(), messagesRepositoryProvider.get(), attachmentServiceProvider.get(), organizationStoreProvider.get());
    }

    public static AttachmentModule_ProvideInteractorFactory create(AttachmentModule module,
            Provider<AttachmentRepository> repositoryProvider,
            Provider<MessageStore> messagesRepositoryProvider,
            Provider<AttachmentApi> attachmentServiceProvider,
            Provider<OrganizationStore> organizationStoreProvider) {
        return new AttachmentModule_ProvideInteractorFactory(module, repositoryProvider, messagesRepositoryProvider, attachmentServiceProvider, organizationStoreProvider);
    }

    /**
     * checkNotNullFromProvides turns a null from the module's provideInteractor into a
     * NullPointerException, so this path never hands a null interactor to an injection site.
     */
    public static AttachmentInteractor provideInteractor(AttachmentModule instance,
            AttachmentRepository repository, MessageStore messagesRepository,
            AttachmentApi attachmentService, OrganizationStore organizationStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideInteractor(repository, messagesRepository, attachmentService, organizationStore));
    }
}
