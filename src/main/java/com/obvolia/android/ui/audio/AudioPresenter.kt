/*
 * Plays one audio source at a time through a reused MediaPlayer and publishes PlaybackInfo on
 * stateSubject. togglePlayback loads a new id asynchronously; once prepared, the player starts
 * itself and a 100 ms ticker reports position, duration and whether it is playing or paused, while
 * a repeated id flips between pause and resume. currentSourceId is cleared on completion or
 * release, so the next toggle reloads. Detaching the view pauses playback, and destroying the view
 * releases the player.
 */
package com.obvolia.android.ui.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import moxy.InjectViewState
import java.util.concurrent.TimeUnit

@InjectViewState
class AudioPresenter(private val context: Context) : RxPresenter<AudioView>() {
    private var currentSourceId: Long? = null
    private var mediaPlayer: MediaPlayer? = null
    private var loadedSourceId = 0L
    private val disposables = CompositeDisposable()
    /**
     * BehaviorRelay replays the latest PlaybackInfo to each new subscriber and, unlike a subject,
     * never terminates.
     */
    val stateSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<AudioView.PlaybackInfo>()
    val progressDisposables = CompositeDisposable()

    private fun setupPlayer(id: Long, uri: String) {
        // Sent before loading starts, so subscribers learn of the new source at once.
        stateSubject.accept(AudioView.PlaybackInfo(id, state = AudioView.PlaybackInfo.PlaybackState.INITIALIZING))
        loadSource(id, uri)
    }

    private fun startProgressUpdates(id: Long) {
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = {
                            mediaPlayer?.run {
                                // isPlaying picks PLAYING or PAUSE, so during a pause the ticker
                                // keeps sending PAUSE with the frozen position.
                                stateSubject.accept(AudioView.PlaybackInfo(id, currentPosition, duration, if (isPlaying) AudioView.PlaybackInfo.PlaybackState.PLAYING else AudioView.PlaybackInfo.PlaybackState.PAUSE))
                            }
                        }
                ).addTo(disposables)
    }

    fun seekTo(newProgress: Int) {
        try {
            mediaPlayer?.seekTo(newProgress)
        } catch (e: Exception) {
            // After a failed seek, playback falls back to the start; if that also fails,
            // runCatching swallows the error.
            runCatching { mediaPlayer?.seekTo(0) }
            Timber.e(e)
        }
    }

    private fun pausePlayback() {
        currentSourceId?.let {
            stateSubject.accept(AudioView.PlaybackInfo(it, state = AudioView.PlaybackInfo.PlaybackState.PAUSE))
        }
        mediaPlayer?.pause()
    }

    private fun releasePlayer() {
        disposables.clear()
        currentSourceId = null
        mediaPlayer?.run {
            stop()
            release()
            mediaPlayer = null
        }
    }

    private fun resumePlayback() {
        currentSourceId?.let {
            stateSubject.accept(AudioView.PlaybackInfo(it, state = AudioView.PlaybackInfo.PlaybackState.RESUME))
        }
        mediaPlayer?.start()
    }

    private fun loadSource(id: Long, uri: String) {
        loadedSourceId = id
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            // The old ticker is cleared before reset, so no further ticks report the previous id.
            disposables.clear()
            mediaPlayer?.reset()
        }
        mediaPlayer?.apply {
            setDataSource(context, Uri.parse(uri))
            prepareAsync()
            setOnPreparedListener {
                // On prepare the order is READY, then the ticker, then start, so playback begins
                // without a second toggle.
                stateSubject.accept(AudioView.PlaybackInfo(id, state = AudioView.PlaybackInfo.PlaybackState.READY))
                startProgressUpdates(id)
                start()
            }
            setOnCompletionListener {
                disposables.clear()
                stateSubject.accept(AudioView.PlaybackInfo(id, state = AudioView.PlaybackInfo.PlaybackState.COMPLETE))
                // Clearing the id makes the next toggle for this same source reload it from the
                // uri.
                currentSourceId = null
            }
        }
    }

    fun togglePlayback(id: Long, uri: String) {
        // A null or different id means load; otherwise the same source switches between pause and
        // resume.
        if (currentSourceId == null || currentSourceId != id) {
            setupPlayer(id, uri)
            currentSourceId = id
            return
        }
        if (mediaPlayer?.isPlaying == true) {
            pausePlayback()
        } else {
            resumePlayback()
        }
    }

    override fun destroyView(view: AudioView) {
        super.destroyView(view)
        progressDisposables.clear()
        releasePlayer()
    }

    override fun detachView(view: AudioView) {
        super.detachView(view)
        pausePlayback()
    }
}
