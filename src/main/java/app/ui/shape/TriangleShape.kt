/*
 * Compose shape whose outline is a triangle filling the given bounds, usable for clipping or
 * backgrounds.
 */
package app.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape : Shape {
	// Apex at the top center, base along the bottom edge
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline = Outline.Generic(Path().apply {
		// When filled, the open path closes back to the apex. For a 100x50 size the points are
		// (50,0), (100,50), (0,50).
		moveTo(size.width / 2, 0F)
		lineTo(size.width, size.height)
		lineTo(0F, size.height)
	})
}
