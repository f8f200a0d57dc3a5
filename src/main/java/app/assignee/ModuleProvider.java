package app.assignee;

import app.navigation2.ModalSheetController;

import rx.a_2;

import uv.b_2;

/**
 * Each get() creates a new AssigneeViewModel around the supplied ModalSheetController.
 */
public final class ModuleProvider implements b_2 {
    private final a_2 providerSource;

    public ModuleProvider(a_2 uvHandlerProvider) {
        this.providerSource = uvHandlerProvider;
    }

    public static ModuleProvider create(a_2 uvHandlerProvider) {

        return new ModuleProvider(uvHandlerProvider);
    }

    public static AssigneeViewModel newInstance(ModalSheetController modalSheetController) {
        return new AssigneeViewModel(modalSheetController);
    }

    @Override
    public AssigneeViewModel get() {
        // The provider must yield a ModalSheetController, or this cast throws ClassCastException.
        return newInstance((ModalSheetController) this.providerSource.get());
    }
}
