package app.presenter

import app.settings.OrganizationStore

/**
 * The tooltip interactor that InteractorModule binds to NavigationHelper. Each hint's "shown" flag
 * lives in the organization store, per user: canHandle tells whether the hint is still to show,
 * resolveTarget marks it shown.
 */
class TooltipInteractorImpl(private val organizationStore: OrganizationStore) : NavigationHelper {

    override fun resolveTarget(type: TooltipType) = organizationStore.getMemberState(type)

    override fun canHandle(type: TooltipType) = organizationStore.isMember(type)
}
