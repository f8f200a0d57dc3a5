/*
 * Base activity that sends back presses to a menu fragment, attaches the sheet router on resume,
 * and tracks started state.
 */
package app.emoji.model

import androidx.annotation.LayoutRes
import app.navigation2.ModalSheetController
import moxy.MvpAppCompatActivity

abstract class BaseActivity(@LayoutRes layoutRes: Int) : MvpAppCompatActivity(layoutRes) {

    /**
     * Must be assigned before the first onResume, which attaches it.
     */
    lateinit var bottomSheetRouter: ModalSheetController

    var isStarted = false
        private set

    override fun onBackPressed() {
        val listeners = supportFragmentManager.fragments.filterIsInstance(MainMenuListener::class.java)
        // Falls through to default back handling when no fragment implements MainMenuListener or
        // onClose evaluates to null.
        listeners.firstOrNull()?.onClose() ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        bottomSheetRouter.attach(this)
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        isStarted = false
        super.onStop()
    }
}
