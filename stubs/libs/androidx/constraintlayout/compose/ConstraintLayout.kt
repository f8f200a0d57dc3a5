// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served here): ConstraintLayout,
// ConstraintLayoutScope, ConstrainedLayoutReference, ConstrainScope and Dimension, as the app's
// composables use them. Each child is linked by its start/end/top/bottom to the parent or to other
// children; a child linked on both sides of an axis is centred between its anchors, or stretched
// between them with Dimension.fillToConstraints. The layout wraps its children unless the incoming
// constraints fix its size.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimension private constructor(internal val fill: Boolean) {
    companion object {
        /**
         * In this stub, preferredWrapContent is the same as wrapContent. In the library it is a
         * wrap-content size that the constraints can limit. The library's Dimension also offers
         * fixed, percent and ratio sizes, which this stub does not.
         */
        val fillToConstraints = Dimension(true)
        val preferredWrapContent = Dimension(false)
        val wrapContent = Dimension(false)
    }
}

/** One side of a reference: START/END on the horizontal axis, TOP/BOTTOM on the vertical one. */
class Anchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val side: Int)

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = Anchor(this, START)
    val end = Anchor(this, END)
    val top = Anchor(this, TOP)
    val bottom = Anchor(this, BOTTOM)

    internal companion object {
        const val START = 0
        const val END = 1
        const val TOP = 2
        const val BOTTOM = 3
    }
}

class ConstrainScope internal constructor(internal val parentRef: ConstrainedLayoutReference) {
    internal val links = arrayOfNulls<Anchor>(4)
    internal val margins = FloatArray(4)

    val parent: ConstrainedLayoutReference get() = parentRef
    val start = Linkable(ConstrainedLayoutReference.START)
    val end = Linkable(ConstrainedLayoutReference.END)
    val top = Linkable(ConstrainedLayoutReference.TOP)
    val bottom = Linkable(ConstrainedLayoutReference.BOTTOM)
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    inner class Linkable internal constructor(private val side: Int) {
        fun linkTo(anchor: Anchor, margin: Dp = 0.dp) {
            links[side] = anchor
            margins[side] = margin.value
        }
    }
}

class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
    operator fun component7() = scope.createRef()
    operator fun component8() = scope.createRef()
    operator fun component9() = scope.createRef()
    operator fun component10() = scope.createRef()
    operator fun component11() = scope.createRef()
    operator fun component12() = scope.createRef()
}

class ConstraintLayoutScope internal constructor() {
    internal val parentRef = ConstrainedLayoutReference("parent")
    internal val constraints = LinkedHashMap<Any, ConstrainScope>()
    private var nextId = 0

    internal fun reset() {
        constraints.clear()
        nextId = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(nextId++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        constraints[ref.id] = ConstrainScope(parentRef).apply(constrainBlock)
        return this.layoutId(ref.id)
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.reset(); scope.content() }, modifier = modifier) { measurables, constraints ->
        val density = density
        val byId = measurables.associateBy { it.layoutId ?: it }
        val scopes = byId.keys.associateWith { scope.constraints[it] ?: ConstrainScope(scope.parentRef) }
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = HashMap<Any, Placeable>()
        byId.forEach { (id, m) -> if (!scopes.getValue(id).width.fill) placeables[id] = m.measure(loose) }
        fun px(margin: Float) = (margin * density).toInt()

        // One axis: START/TOP is side 0 of the pair, END/BOTTOM side 1.
        fun solve(sides: IntArray, size: (Any) -> Int, fill: (Any) -> Boolean, min: Int, max: Int): Pair<Int, Map<Any, Int>> {
            val fromStart = HashMap<Any, Int>()
            val fromEnd = HashMap<Any, Int>()
            fun dist(id: Any, which: Int, seen: Set<Any>): Int? {
                val memo = if (which == 0) fromStart else fromEnd
                memo[id]?.let { return it }
                if (id in seen) return null
                val cs = scopes[id] ?: return null
                val anchor = cs.links[sides[which]] ?: return null
                val margin = px(cs.margins[sides[which]])
                val result = if (anchor.ref.id == "parent") {
                    if (anchor.side == sides[which]) margin else null
                } else {
                    val other = anchor.ref.id
                    val otherSize = if (fill(other)) 0 else size(other)
                    if (anchor.side == sides[which]) dist(other, which, seen + id)?.plus(margin)
                    else dist(other, which, seen + id)?.plus(otherSize + margin)
                }
                if (result != null) memo[id] = result
                return result
            }
            var needed = 0
            for (id in byId.keys) {
                val own = if (fill(id)) 0 else size(id)
                val a = dist(id, 0, emptySet())
                val b = dist(id, 1, emptySet())
                needed = maxOf(needed, (a ?: 0) + own + (b ?: 0))
            }
            val total = if (max == Constraints.Infinity) maxOf(needed, min) else if (min == max) max else needed.coerceIn(min, max)
            val positions = HashMap<Any, Int>()
            fun position(id: Any, seen: Set<Any>): Int? {
                positions[id]?.let { return it }
                if (id in seen) return null
                val cs = scopes[id] ?: return 0
                fun anchorPos(anchor: Anchor, seen: Set<Any>): Int? {
                    if (anchor.ref.id == "parent") return if (anchor.side == sides[0]) 0 else total
                    val other = anchor.ref.id
                    val p = position(other, seen) ?: return null
                    return if (anchor.side == sides[0]) p else p + size(other)
                }
                val s = cs.links[sides[0]]?.let { anchorPos(it, seen + id) }?.plus(px(cs.margins[sides[0]]))
                val e = cs.links[sides[1]]?.let { anchorPos(it, seen + id) }?.minus(px(cs.margins[sides[1]]))
                val own = size(id)
                val p = when {
                    s != null && e != null -> if (fill(id)) s else s + (e - s - own) / 2
                    s != null -> s
                    e != null -> e - own
                    else -> 0
                }
                positions[id] = p
                return p
            }
            for (id in byId.keys) position(id, emptySet())
            return total to positions
        }

        val hSides = intArrayOf(ConstrainedLayoutReference.START, ConstrainedLayoutReference.END)
        val vSides = intArrayOf(ConstrainedLayoutReference.TOP, ConstrainedLayoutReference.BOTTOM)
        val widthFill: (Any) -> Boolean = { scopes.getValue(it).width.fill }
        var (width, xs) = solve(hSides, { placeables[it]?.width ?: 0 }, widthFill, constraints.minWidth, constraints.maxWidth)
        // Stretched children take the room between their resolved anchors, then the axis is solved again.
        byId.forEach { (id, m) ->
            if (widthFill(id)) {
                val cs = scopes.getValue(id)
                fun edge(anchor: Anchor?, startSide: Boolean): Int? = when {
                    anchor == null -> null
                    anchor.ref.id == "parent" -> if (anchor.side == ConstrainedLayoutReference.START) 0 else width
                    anchor.side == ConstrainedLayoutReference.START -> xs[anchor.ref.id]
                    else -> xs[anchor.ref.id]?.plus(placeables[anchor.ref.id]?.width ?: 0)
                }
                val s = (edge(cs.links[ConstrainedLayoutReference.START], true) ?: 0) + px(cs.margins[ConstrainedLayoutReference.START])
                val e = (edge(cs.links[ConstrainedLayoutReference.END], false) ?: width) - px(cs.margins[ConstrainedLayoutReference.END])
                val w = (e - s).coerceAtLeast(0)
                placeables[id] = m.measure(loose.copy(minWidth = w, maxWidth = w))
            }
        }
        val solvedWidth = solve(hSides, { placeables[it]?.width ?: 0 }, { false }, constraints.minWidth, constraints.maxWidth)
        width = solvedWidth.first
        xs = solvedWidth.second
        // Only width honours fillToConstraints in this stub: a height set to
        // Dimension.fillToConstraints is ignored, and the child keeps the height it measured to.
        // The library stretches such a height between its vertical anchors.
        val (height, ys) = solve(vSides, { placeables[it]?.height ?: 0 }, { false }, constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            placeables.forEach { (id, p) -> p.place(xs[id] ?: 0, ys[id] ?: 0) }
        }
    }
}
