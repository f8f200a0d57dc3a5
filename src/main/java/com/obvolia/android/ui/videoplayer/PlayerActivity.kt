/*
 * Full-screen host activity that plays a video in a PlayerFragment, with the source taken from the
 * Serializable SourceType passed under "VIDEO_LINK". On first launch the Moxy presenter factory
 * builds the player component from that source and the activity lifecycle. The fragment later
 * injects itself from that same component, so the component must exist before the fragment's
 * onCreate. The presenter pushes toolbar visibility changes back through toggleUi, and the window
 * is kept in sticky immersive mode.
 */
package com.obvolia.android.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import app.emoji.model.BaseActivity
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.playerComponent
import app.ui.binding.PlayerActivityBinding as ActivityPlayerBinding
import app.extensions.animateVisibility
import app.extensions.showToastRes
import helper.ActivityHelper
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.util2.ActivityBindingHelper
import viewbinding.BindingUtils
import java.io.Serializable

class PlayerActivity : BaseActivity(R.layout.activity_player), PlayerActivityView {
    @InjectPresenter
    lateinit var presenter: PlayerActivityPresenter

    private lateinit var systemUiHelper: ActivityHelper
    private val bindingDelegate = ActivityBindingHelper.activityBinding(this, BindingUtils.emptyCallback()) { activity: ComponentActivity ->
        ActivityPlayerBinding.bind(BindingUtils.rootView(activity))
    }
    private val binding: ActivityPlayerBinding by bindingDelegate

    /**
     * Read lazily because the intent is not available while the activity is being constructed; a
     * missing or wrong-typed extra fails with a cast exception on first access.
     */
    private val sourceType: PlayerFragment.SourceType by lazy {
        intent.getSerializableExtra("VIDEO_LINK") as PlayerFragment.SourceType
    }

    private fun setupBackButton() {
        binding.buttonBack.setOnClickListener { onBackPressed() }
    }

    @ProvidePresenter
    fun createPresenter(): PlayerActivityPresenter {
        // Building the component here ties it to the first creation of the presenter, and
        // PlayerActivityPresenter.onDestroy releases it.
        ComponentManager.instance()
                .createPlayerComponent(lifecycle, sourceType)
                .inject(this)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After recreation the presenter already exists and createPresenter is not called again,
        // so the activity injects from the surviving component before super.onCreate.
        if (savedInstanceState != null) {
            ComponentManager.instance().playerComponent.inject(this)
        }

        super.onCreate(savedInstanceState)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container,
                            PlayerFragment.newInstance(sourceType)
                    )
                    .commit()
        }

        // Sticky immersive mode, reapplied whenever the system UI changes
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            )
        }

        systemUiHelper = ActivityHelper(this)

        setupBackButton()
    }

    override fun showToast(resId: Int) {
        showToastRes(resId)
    }

    override fun toggleUi(show: Boolean) {
        binding.toolbar.animateVisibility(show)
    }

    companion object {
        fun createIntent(context: Context, sourceType: PlayerFragment.SourceType) = Intent(context, PlayerActivity::class.java).apply {
            // The cast selects the Serializable overload of putExtra, so getSerializableExtra can
            // read the value back.
            putExtra("VIDEO_LINK", sourceType as Serializable)
        }
    }
}
