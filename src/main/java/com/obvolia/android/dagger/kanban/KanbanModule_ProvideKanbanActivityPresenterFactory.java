/*
 * Supplies the KanbanActivityPresenter that KanbanModule builds, with no other dependencies passed
 * in. Each get() calls the module again, so whether the same presenter comes back depends on the
 * module.
 */
package com.obvolia.android.dagger.kanban;

import com.obvolia.android.ui.kanban.activity.KanbanActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KanbanModule_ProvideKanbanActivityPresenterFactory implements Factory<KanbanActivityPresenter> {
    private final KanbanModule module;

    public KanbanModule_ProvideKanbanActivityPresenterFactory(KanbanModule module) {
        this.module = module;
    }

    @Override
    public KanbanActivityPresenter get() {
        return provideKanbanActivityPresenter(module);
    }

    public static KanbanModule_ProvideKanbanActivityPresenterFactory create(KanbanModule module) {
        return new KanbanModule_ProvideKanbanActivityPresenterFactory(module);
    }

    /**
     * checkNotNullFromProvides turns a null presenter from the module into a NullPointerException.
     */
    public static KanbanActivityPresenter provideKanbanActivityPresenter(KanbanModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideKanbanActivityPresenter());
    }
}
