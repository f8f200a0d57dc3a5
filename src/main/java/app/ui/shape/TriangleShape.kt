package app.ui.shape

import l1.m_2
import m1.d2_2
import m1.s0_2
import m1.s2_2
import v2.d_2
import v2.t_2

/**
 * layoutDirection and density are unused, so right-to-left gives the same triangle.
 */
class TriangleShape : s2_2 {
	// Apex at the top center, base along the bottom edge
	override fun a(
		size: Long,
		layoutDirection: t_2,
		density: d_2
	): d2_2 = d2_2.a_2(s0_2.a().apply {
		r(m_2.i(size) / 2, 0F)
		u(m_2.i(size), m_2.g(size))
		u(0F, m_2.g(size))
	})
}
