package app.ui.shape

import androidx.compose.ui.geometry.Size as m_2
import androidx.compose.ui.graphics.Outline as d2_2
import androidx.compose.ui.graphics.Path as s0_2
import androidx.compose.ui.graphics.Shape as s2_2
import androidx.compose.ui.unit.Density as d_2
import androidx.compose.ui.unit.LayoutDirection as t_2

/**
 * layoutDirection and density are unused, so right-to-left gives the same triangle.
 */
class TriangleShape : s2_2 {
	// Apex at the top center, base along the bottom edge
	override fun createOutline(
		size: m_2,
		layoutDirection: t_2,
		density: d_2
	): d2_2 = d2_2.Generic(s0_2().apply {
		moveTo(size.width / 2, 0F)
		lineTo(size.width, size.height)
		lineTo(0F, size.height)
	})
}
