/*
 * Drives the supervisor picker. On first attach it subscribes to the profile service's user list
 * for supervisorId, shows progress while waiting, keeps the list in contacts and sends the view an
 * alphabetically grouped list with sticky headers. Picking an entry writes the matching user into
 * the organization profile's supervisor and navigates back. supervisorId must be set before the
 * first attach, and selectSupervisor needs contacts to be loaded first, because reading the
 * lateinit list earlier throws.
 */
package com.obvolia.android.ui.editprofile.presenter

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.ISupervisorEditView
import app.contacts.ui.ContactItem
import app.contacts.ui.StickyHeader
import app.extensions.doOnceOnNext
import app.contacts.ui.ContactItemBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.profile.ProfileService
import timber.log.Timber

@InjectViewState
class SupervisorEditPresenter(
	private val router: AppRouter,
	private val interactor: ProfileService,
) : RxPresenter<ISupervisorEditView>() {
	
	var supervisorId: Long? = null
	lateinit var contacts: List<UserModel>
	
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		(interactor.observeAvatar(supervisorId) as Observable<List<UserModel>>)
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe {
				viewState.showProgress(true)
			}.doOnceOnNext {
				viewState.showProgress(false)
			}.subscribe(
				{
					// Kept so that selectSupervisor can turn the chosen id back into a UserModel.
					contacts = it
					viewState.setContacts(it.mapContacts())
				},
				Timber::e
			).let { addDisposable(it) }
	}
	
	fun goBack() = router.goBack()
	
	fun selectSupervisor(id: Long) {
		interactor.getOrgProfile()?.apply {
			// If no contact has this id, supervisor becomes null. If there is no org profile,
			// nothing is assigned, but the screen still goes back.
			supervisor = contacts.firstOrNull { it.id == id }
		}
		goBack()
	}
	
	// Inserts a header with the capital initial before each group of names starting with the same letter
	private fun List<UserModel>.mapContacts() = mutableListOf<ContactItemBase>().also { items ->
		forEachIndexed { index, model ->
			if (index == 0 || this[index - 1].fullName.firstOrNull()
					?.uppercaseChar() != model.fullName.firstOrNull()?.uppercaseChar()
			) {
				// Only neighbours are compared, so the input must already be sorted to get one
				// header per letter. For example, Anna, alex, Boris gives headers A and B. An
				// empty fullName gives a header with an empty title.
				items.add(StickyHeader(model.fullName.firstOrNull()?.uppercaseChar()?.toString() ?: ""))
			}
			items.add(
				ContactItem(
					id = model.id,
					firstName = model.firstName?.capitalizeFirst(),
					lastName = model.lastName?.capitalizeFirst(),
					username = model.username,
					avatar = model.avatar?.url,
					isCurrent = interactor.getOrgProfile()?.supervisor?.id == model.id
				)
			)
		}
	}
	
	/**
	 * Only a lowercase first character is title-cased, using the default locale; any other first
	 * character is left unchanged.
	 */
	private fun String.capitalizeFirst() = replaceFirstChar {
		if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
	}
}
