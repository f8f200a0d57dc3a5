/*
 * Holds composable lambdas as fields of a single object: two section headers for the active and
 * blocked user lists, and a preview that passes sample data to OrgUsersScreenContent.
 */
package app.orgusers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.injection2.State as ScreenState
import app.ui.compose.textTitleMedium
import net.obvolia.android.R
import org.talsara.lite.OrgUserItemLite

object OrgUsersComposableSingletons {
	
	val activeTitleLambda: @Composable LazyItemScope.() -> Unit = @Composable {
		textTitleMedium(
			text = stringResource(id = R.string.org_talsara_active_title)
		)
	}
	
	val blockedTitleLambda: @Composable LazyItemScope.() -> Unit = @Composable {
		textTitleMedium(
			text = stringResource(id = R.string.org_talsara_blocked_title)
		)
	}
	
	val previewLambda: @Composable () -> Unit = @Composable {
		val active = mutableListOf<OrgUserItemLite>()
		active.add(OrgUserItemLite.sample().copy(id = 0L))
		
		val blocked = mutableListOf<OrgUserItemLite>()
		
		// 0..4 is inclusive, so there are five blocked users with ids 100 to 104, none equal to
		// the active user's id 0.
		for (i in 0..4) {
			blocked.add(OrgUserItemLite.sample().copy(id = 100L + i))
		}
		
		// onEventSent ignores every event, so interactions in the preview do nothing.
		OrgUsersScreenContent(
			ScreenState(
				activeUsers = active,
				blockedUsers = blocked
			),
			onEventSent = {}
		)
	}
	
}
