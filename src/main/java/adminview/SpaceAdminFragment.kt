/*
 * Shows the space admin screen: the toolbar's navigation button pops the parent back stack, and
 * the explanatory text is styled once the view exists.
 */
package adminview

import android.os.Bundle
import android.view.View
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.setStyledText
import app.result.Outcome
import app.ui.binding.FragmentSpaceAdminBinding
import net.obvolia.android.R

class SpaceAdminFragment : HostAwareFragment(R.layout.fragment_space_admin) {

	private val binding by FragmentViewBindingProperty(this, FragmentSpaceAdminBinding::class)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.setNavigationOnClickListener {
			parentFragmentManager.popBackStack()
		}
		// Runs after super.onViewCreated, once the binding can reach the inflated views;
		// setStyledText gets the URL string with Outcome.Empty and the PC string with a color
		// resource.
		binding.settingsAdminOpenText.setStyledText(
			R.string.settings_admin_open_text,
			R.string.app_obvolia_url to Outcome.Empty,
			R.string.settings_admin_open_text_pc to Outcome.Success(R.color.appLightRed)
		)
	}

}
