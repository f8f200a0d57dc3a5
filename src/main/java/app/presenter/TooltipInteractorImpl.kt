package app.presenter

import app.execution.Execution
import com.jakewharton.rxrelay2.PublishRelay
import app.settings.OrganizationStore

/**
 * The tooltip interactor that InteractorModule binds to NavigationHelper. Each hint's "shown" flag
 * lives in the organization store, per user: canHandle tells whether the hint is still to show,
 * resolveTarget marks it shown.
 */
class TooltipInteractorImpl(private val organizationStore: OrganizationStore) : NavigationHelper {

    override fun resolveTarget(type: TooltipType) = organizationStore.getMemberState(type)

    override fun canHandle(type: TooltipType) = organizationStore.isMember(type)

    /** The card and subtask accept hints that the card screen shows as they come. */
    private val firstSource = PublishRelay.create<Execution>()
    private val secondSource = PublishRelay.create<Execution>()

    override fun getFirstSource(): PublishRelay<Execution> = firstSource

    override fun getSecondSource(): PublishRelay<Execution> = secondSource
}
