package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/**
 * Hold-to-record button: pressing starts recording the microphone into a file in the cache,
 * lifting the finger finishes and hands the file on as a file:// uri, the form that
 * ChatSendPresenter.sendFile parses. A press shorter than a second, a
 * cancelled gesture or a recorder that fails to start gives a cancel instead.
 */
class RecordAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var startListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var finishListener: ((String?) -> Unit)? = null

    private var recorder: MediaRecorder? = null
    private var output: File? = null
    private var startedAt = 0L

    fun setStartEventListener(listener: () -> Unit) {
        startListener = listener
    }

    fun setCancelEventListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun setFinishEventListener(listener: (String?) -> Unit) {
        finishListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP -> finish()
            MotionEvent.ACTION_CANCEL -> cancel()
        }
        return true
    }

    /** Stops a recording in progress and throws it away. */
    fun release() {
        if (recorder != null) cancel()
    }

    private fun start() {
        // AAC in an ADTS stream, a .aac file: the upload sends a file as a voice note by an audio extension
        // (AttachmentFiles.isAudioFile), and .m4a is not one.
        val file = File(context.cacheDir, "audio_${System.currentTimeMillis()}.aac")
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            file.delete()
            cancelListener?.invoke()
            return
        }
        recorder = mediaRecorder
        output = file
        startedAt = SystemClock.elapsedRealtime()
        startListener?.invoke()
    }

    private fun finish() {
        val file = output ?: return
        val long = SystemClock.elapsedRealtime() - startedAt >= MIN_DURATION_MS
        if (stopRecorder() && long) {
            finishListener?.invoke(Uri.fromFile(file).toString())
        } else {
            file.delete()
            cancelListener?.invoke()
        }
    }

    private fun cancel() {
        val file = output ?: return
        stopRecorder()
        file.delete()
        cancelListener?.invoke()
    }

    /** False when the recorder had nothing usable to stop. */
    private fun stopRecorder(): Boolean {
        val mediaRecorder = recorder ?: return false
        recorder = null
        output = null
        return try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            mediaRecorder.release()
        }
    }

    private companion object {
        const val MIN_DURATION_MS = 1000L
    }
}
