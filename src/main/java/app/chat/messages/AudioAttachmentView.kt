/*
 * Binds one audio attachment row: it shows the clip's duration, wires long-press, play and seek
 * controls to callbacks, and mirrors a shared playback stream onto the row's icons, loading bar,
 * position text and seek bar. Each bind call subscribes to playbackRelay and adds that
 * subscription to playbackSubscriptions. Unless that container is cleared, earlier subscriptions
 * keep writing to the same views. Events whose sourceId matches the item's localId drive the row.
 * Other events, and COMPLETE, reset it to its idle look.
 */
package app.chat.messages

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.attachments2.AttachmentFiles
import app.extensions.formatMinutesSeconds
import app.extensions.setClickListener
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.ui.audio.AudioView.PlaybackInfo
import com.obvolia.android.ui.audio.AudioView.PlaybackInfo.PlaybackState
import net.obvolia.android.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Takes the row's root view and looks up all child views once, at construction, so every bind
 * reuses the same widgets.
 */
class AudioAttachmentView constructor(view: View) {

    private val positionText: TextView = view.findViewById(R.id.position)
    private val seekBar: SeekBar = view.findViewById(R.id.progress)
    private val loadingBar: ProgressBar = view.findViewById(R.id.loading)
    private val playIcon: ImageView = view.findViewById(R.id.play_icon)
    private val pauseIcon: ImageView = view.findViewById(R.id.pause_icon)
    private val playOverlay: View = view.findViewById(R.id.play_icon_overlay)
    private val attachmentCard: CardView = view.findViewById(R.id.attachment_card)

    /**
     * Shows exactly one of the play and pause icons; the loading bar is left as it is.
     */
    private fun setPlaying(playing: Boolean) {
        playIcon.visibility = if (!playing) VISIBLE else GONE
        pauseIcon.visibility = if (!playing) GONE else VISIBLE
    }

    fun bind(messageActionListener: MessageCallbacks,
             playbackRelay: com.jakewharton.rxrelay2.BehaviorRelay<PlaybackInfo>,
             playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
             seekToAction: (pos: Int) -> Unit,
             attachmentModel: AttachmentModel,
             item: MessageItem) {

        attachmentCard.setOnLongClickListener { onAttachmentLongClick(messageActionListener, item, it) }

        // The duration is used as seconds here and as seekBar.max below; a missing duration is
        // formatted and used as 0.
        val duration = attachmentModel.meta.duration
        val durationText = formatMinutesSeconds(duration ?: 0)
        positionText.text = durationText

        // The URL only decides whether a tap can start playback, and serves as the source when no
        // local path exists.
        val url = AttachmentFiles.resolveOggUrl(attachmentModel)

        // The seek bar works in seconds, playback positions are in milliseconds
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags seek, so progress set from playback events does not feed
                    // back into a seek; dragging to 42 seeks to 42000 ms.
                    seekToAction.invoke(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        playOverlay.setClickListener {
            // A blank URL makes the tap do nothing; otherwise the local file path is preferred
            // over the URL.
            val model = attachmentModel.takeIf { url.isNotBlank() }
            if (model != null) {
                messageActionListener.onMessageReceived(item.localId, model.localPath
                        ?: url, model.meta, item.user.fullName, item.date)
            }
        }

        // The subscription is added to playbackSubscriptions, so clearing that container stops the
        // updates. Errors go to Timber::e.
        playbackRelay
                .subscribeBy(onError = Timber.Forest::e, onNext = { playbackInfo ->
                    if (playbackInfo.sourceId == item.localId) {
                        // Position text and seek progress are only updated on PLAYING and PAUSE.
                        when (playbackInfo.state) {
                            // Both icons are hidden while loading, and the bar's range is set in
                            // whole seconds, 0 if the duration is missing.
                            PlaybackState.INITIALIZING -> {
                                loadingBar.visibility = VISIBLE
                                playIcon.visibility = GONE
                                pauseIcon.visibility = GONE
                                seekBar.max = attachmentModel.meta.duration ?: 0
                                return@subscribeBy
                            }
                            // Only the icons change; the position catches up on the next PLAYING
                            // event.
                            PlaybackState.RESUME -> {
                                setPlaying(true)
                                return@subscribeBy
                            }
                            PlaybackState.PLAYING -> {
                                setPlaying(true)
                                val position =
                                        formatMinutesSeconds((playbackInfo.currentPosition / 1000))
                                positionText.text = "$position / $durationText"
                                seekBar.progress = (playbackInfo.currentPosition / 1000)
                                return@subscribeBy
                            }
                            PlaybackState.PAUSE -> {
                                val position =
                                        formatMinutesSeconds((playbackInfo.currentPosition / 1000))
                                positionText.text = "$position / $durationText"
                                seekBar.progress = (playbackInfo.currentPosition / 1000)
                                setPlaying(false)
                                return@subscribeBy
                            }
                            // Hides the loader and updates the text, but leaves the seek bar where
                            // it was.
                            PlaybackState.READY -> {
                                loadingBar.visibility = GONE
                                setPlaying(true)
                                val position =
                                        formatMinutesSeconds((playbackInfo.currentPosition / 1000))
                                positionText.text = "$position / $durationText"
                                return@subscribeBy
                            }
                            // Empty on purpose of the flow: COMPLETE falls through to the reset
                            // after the when, but keeps the loading bar's visibility, which only
                            // other sources hide.
                            PlaybackState.COMPLETE -> {
                            }
                            else -> return@subscribeBy
                        }
                    } else
                        loadingBar.visibility = GONE
                    setPlaying(false)
                    positionText.text = durationText
                    seekBar.progress = 0
                })
                .addTo(playbackSubscriptions)
    }

    /**
     * Returns true so the long press is consumed and does not also fire a click.
     */
    private fun onAttachmentLongClick(messageActionListener: MessageCallbacks,
                                      item: MessageItem, view: View): Boolean {
        messageActionListener.onMessageLongClick(item.localId)
        return true
    }
}
