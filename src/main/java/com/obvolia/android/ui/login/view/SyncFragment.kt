/*
 * Shows the sync screen of the login flow and ties it to LoginSuccessPresenter. The only user
 * action handled here is close, which calls the presenter's navigateByStatus.
 */
package com.obvolia.android.ui.login.view

import android.os.Bundle
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.ui.login.presenter.LoginSuccessPresenter
import app.ui.binding.FragmentSyncBinding
import app.extensions.FragmentViewBindingProperty
import io.reactivex.disposables.CompositeDisposable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class SyncFragment: HostAwareFragment(R.layout.fragment_sync), MainMenuListener, ILoginSuccessView {
    @InjectPresenter internal lateinit var presenter: LoginSuccessPresenter

    private val binding: FragmentSyncBinding by FragmentViewBindingProperty(this, FragmentSyncBinding::class)
    
    @ProvidePresenter
    fun providePresenter(): LoginSuccessPresenter = presenter
    
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and comes from the main component reached through
        // the network component. The login screens use the login component instead.
        ComponentManager.instance().networkComponent.mainComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear drops any subscriptions it holds and leaves the container usable, unlike dispose.
        disposables.clear()
    }

    override fun onClose() {
        presenter.navigateByStatus()
    }
}
