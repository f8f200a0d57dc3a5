/*
 * Builds one AssigneeViewModel per get() call from the ModalSheetController its single Provider
 * yields; newInstance takes that controller directly.
 */
package app.assignee;

import app.navigation2.ModalSheetController;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModuleProvider implements Factory {
    /**
     * Holds the constructor's uvHandlerProvider, which must yield a ModalSheetController or the
     * cast in get() throws.
     */
    private final Provider providerSource;

    public ModuleProvider(Provider uvHandlerProvider) {
        this.providerSource = uvHandlerProvider;
    }

    public static ModuleProvider create(Provider uvHandlerProvider) {

        return new ModuleProvider(uvHandlerProvider);
    }

    public static AssigneeViewModel newInstance(ModalSheetController modalSheetController) {
        return new AssigneeViewModel(modalSheetController);
    }

    @Override
    public AssigneeViewModel get() {
        return newInstance((ModalSheetController) this.providerSource.get());
    }
}
