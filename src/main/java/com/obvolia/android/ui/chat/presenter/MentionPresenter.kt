/*
 * Filters a chat's mention candidates by the text the user types, and shows or hides the
 * suggestion list. Members arrive from observeMentions on the main thread and are cached. Each new
 * member list or query reruns the filter, but only while a query is set.
 */
package com.obvolia.android.ui.chat.presenter

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.chat.view.IMentionView
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.mention.MentionDataSource
import moxy.InjectViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import com.obvolia.android.models.ui.MentionModel as Member
import timber.log.Timber

@InjectViewState
class MentionPresenter(private val chatId: Long, private val mentionInteractor: MentionDataSource) : RxPresenter<IMentionView>() {

    private var mentions = listOf<Member>()
    private var currentQuery: String? = null

    fun onMentionChanged(query: String) {
        Timber.d("mention onMentionChanged = $query")
        currentQuery = query
        filterMentions()
    }

    fun showMentions(show: Boolean) {
        Timber.d("mention showMentions = $show")
        viewState.showMentionWrapper(show)
        if (!show) {
            // Clearing the query stops later member updates from reopening the list until
            // onMentionChanged runs again.
            currentQuery = null
        }

    }

    private fun filterMentions() {
        val query = currentQuery
        if (query != null) {
            val filtered = mentionInteractor.filterMentions(mentions, query)
            // An empty result hides the wrapper even after showMentions(true); for example, a
            // query that matches no member hides it.
            viewState.showMentionWrapper(filtered.isNotEmpty())
            viewState.showMentionList(filtered)
        }
    }

    override fun onFirstViewAttach() {
        addDisposable(mentionInteractor.observeMentions(chatId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Timber.Forest::e, onNext = {
                    mentions = it
                    filterMentions()
                }))

    }

}
