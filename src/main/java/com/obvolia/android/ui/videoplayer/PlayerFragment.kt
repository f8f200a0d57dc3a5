/*
 * Shows a video either in playerView or in youtubePlayerView, chosen by the SourceType in its
 * arguments, and attaches the injected player to that view. Player and presenter come from the
 * player component that the host activity creates. Touches on playerView reach PlayerPresenter,
 * whose debounced toggles show or hide the controller. Playback pauses and resumes with the
 * fragment, and release is left to the presenter's destruction.
 */
package com.obvolia.android.ui.videoplayer

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.emoji.model.HostAwareFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.playerComponent
import app.ui.binding.FragmentPlayerBinding
import app.extensions.FragmentViewBindingProperty
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import java.io.Serializable
import player.Player as VideoPlayer

class PlayerFragment : HostAwareFragment(R.layout.fragment_player), PlayerView, View.OnTouchListener {
    /**
     * Serializable so it can travel in both the activity intent and the fragment arguments; the
     * two cases carry only a source string.
     */
    sealed class SourceType(open val source: String) : Serializable {
        data class Default(override val source: String) : SourceType(source)
        data class Youtube(override val source: String) : SourceType(source)
    }

    @InjectPresenter
    lateinit var presenter: PlayerPresenter

    lateinit var player: VideoPlayer

    private val sourceType: SourceType by lazy {
        arguments?.getSerializable("VIDEO_LINK") as SourceType
    }

    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentPlayerBinding::class)
    private val binding: FragmentPlayerBinding by bindingDelegate

    private fun initExoPlayer() {
        binding.playerView.visibility = View.VISIBLE
        // Only the playerView path gets the touch listener, so YouTube playback never sends touch
        // events to the presenter.
        binding.playerView.setOnTouchListener(this)
        player.attachView(binding.playerView)
    }

    private fun initYoutubePlayer() {
        binding.youtubePlayerView.visibility = View.VISIBLE
        player.attachView(binding.youtubePlayerView)
    }

    @ProvidePresenter
    fun createPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means presenter and player are already set when the base
        // class's onCreate runs.
        ComponentManager.instance().playerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the player can outlive it, so it is detached here; release happens
        // only when the presenter is destroyed.
        binding.playerView.player = null
    }

    override fun onPause() {
        player.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // Returning true on DOWN keeps the rest of the gesture coming to this listener so the
            // UP is seen; each press sends exactly one touch event.
            MotionEvent.ACTION_DOWN -> {
                presenter.emitTouchEvent()
                true
            }
            MotionEvent.ACTION_UP -> {
                // Calling performClick keeps normal click and accessibility handling for the
                // touched view.
                v.performClick()
                false
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (sourceType) {
            is SourceType.Default -> initExoPlayer()
            is SourceType.Youtube -> initYoutubePlayer()
        }
    }

    override fun releasePlayer() {
        player.release()
    }

    override fun toggleUi(show: Boolean) {
        // Acts on playerView's controller regardless of the source type.
        if (show) {
            binding.playerView.showController()
        } else {
            binding.playerView.hideController()
        }
    }

    companion object {
        fun newInstance(sourceType: SourceType) = PlayerFragment().apply {
            arguments = Bundle().apply {
                putSerializable("VIDEO_LINK", sourceType)
            }
        }
    }
}
