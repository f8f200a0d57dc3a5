/*
 * Lays out group members as chips in one row that is capped at a width derived from the screen,
 * and replaces whatever does not fit with a "more" chip counting the hidden members. The init
 * block computes maxContentWidth once, from the screen width and a padding attribute. setMembers
 * then clears the row, sorts members by title length and measures chips one by one against that
 * cap, so each call rebuilds the row from scratch. In the layout editor a single placeholder
 * member is shown and no width is computed.
 */
package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MemberChipBinding
import app.ui.binding.MemberChipMoreBinding
import app.ui.binding.ViewMembersContainerBinding
import app.extensions.dpToPx
import app.extensions.KeyboardUtils.getScreenWidth
import app.extensions.inflateBinding
import kotlin.comparisons.compareValues
import kotlin.properties.Delegates
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import net.obvolia.android.R
import net.obvolia.android.R.styleable as StyleableIds

@SuppressLint("Recycle")
class MembersContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * Orders by title length only. sortedWith is stable, so titles of equal length keep their
     * input order.
     */
    private class TextLengthComparator : Comparator<BaseGroupMember> {
        override fun compare(m1: BaseGroupMember, m2: BaseGroupMember): Int {
            return compareValues(m1.title.length, m2.title.length)
        }

    }

    private var screenWidth: Int by Delegates.notNull()
    private var maxContentWidth: Int? = null

    private val binding: ViewMembersContainerBinding =
        inflateBinding(ViewMembersContainerBinding::class, LayoutInflater.from(context), this, true)

    init {
        if (isInEditMode) {
            val group = CardGroupMember(0L, "Test group", null)
            val members = listOf(group)

            setMembers(members)
        } else {
            // Load attributes
            val typedArray =
                context.obtainStyledAttributes(attrs, StyleableIds.MembersContainerView)
            // Reads attribute index 0 of the styleable as a dp value, and uses 16 when the
            // attribute is absent.
            val padding = typedArray.getInt(0, 16)
            typedArray.recycle()

            this.screenWidth = getScreenWidth(context)
            // The cap is 80% of the screen minus padding plus 24 dp. For example, a 1080 px screen
            // at density 3 with padding 16 gives 864 − 120 = 744 px.
            maxContentWidth =
                (screenWidth * 0.8).toInt() - context.dpToPx(
                    padding + 24
                )
        }
    }


    fun setMembers(list: List<BaseGroupMember>) {
        // Previous chips are removed first, so an empty list leaves the row empty.
        binding.members.removeAllViews()
        if (list.isEmpty()) return

        // Shorter titles first
        val members = list.sortedWith(TextLengthComparator())

        //Define more template
        val moreChip = inflateBinding(MemberChipMoreBinding::class, LayoutInflater.from(context), null, false).root
        moreChip.text = context.getString(R.string.card_members_more, members.size)
        // measure(0, 0) uses an unspecified spec, which gives the chip's natural width. This chip
        // is only a size estimate and is labelled with the full count.
        moreChip.measure(0, 0)

//        Case with a single element
        if (members.size == 1) {
            // A lone member is added with no width check.
            val chip = inflateBinding(MemberChipBinding::class, LayoutInflater.from(context), null, false).root
            chip.text = members[0].title
            binding.members.addView(chip)
            return
        }

        //Step 1: Case when the width of all items is less then maxContentWidth
        val lastKey = members.size - 1
        var accumulatedWidth = 0

        // Each pass measures chip i and chip i+1 and adds chip i's width plus a 4 dp gap to the
        // running total. Example with a cap of 300 and widths 100, 120 and 90: at i=0, 100+120
        // fits, so chip 0 is added; at i=1, 220+90 does not fit, so Step 2 decides.
        for (i in 0 until lastKey) {
            val memberChip = inflateBinding(MemberChipBinding::class, LayoutInflater.from(context), null, false).root
            memberChip.text = members[i].title

            memberChip.measure(0, 0)
            val memberChipWidth = memberChip.measuredWidth + (context?.dpToPx(4) ?: 0)

            val memberChipNext = inflateBinding(MemberChipBinding::class, LayoutInflater.from(context), null, false).root
            memberChipNext.text = members[i + 1].title
            memberChipNext.measure(0, 0)
            val memberChipWidthNext = memberChipNext.measuredWidth + (context?.dpToPx(4) ?: 0)

            accumulatedWidth += memberChipWidth
            val potentialWidth = accumulatedWidth + memberChipWidthNext
            // A null maxContentWidth counts as 0. Then nothing fits, and Step 3 puts every member
            // behind the "more" chip at i=0.
            if (potentialWidth < maxContentWidth ?: 0) {
                binding.members.addView(memberChip)
                // The last member is never chip i, so it is added here when the pair on the final
                // pass still fits.
                if(i == members.size - 2) {
                    binding.members.addView(memberChipNext)
                }
                continue
            }

//        Step 2: Case when we need to show some element and "more"
            val moreWidth = (moreChip.measuredWidth + (context?.dpToPx(4) ?: 0))
            // Continuing the example with a 60 px "more" chip: 220+60 < 300, so chip 1 is shown
            // and the "more" chip counts 3−1−1 = 1 hidden member.
            if (accumulatedWidth + moreWidth < maxContentWidth ?: 0) {
                binding.members.addView(memberChip)
                val lastMoreChip = inflateBinding(MemberChipMoreBinding::class, LayoutInflater.from(context), null, false).root
                lastMoreChip.text = context.getString(R.string.card_members_more, members.size - i - 1)
                binding.members.addView(lastMoreChip)
                return
            }

            //Step 3: All elements fit not fit. Shot only "more" element
            val onlyMoreChip = inflateBinding(MemberChipMoreBinding::class, LayoutInflater.from(context), null, false).root
            // Chip i itself is not shown here. Chips 0..i−1 from earlier passes stay, and the
            // count covers members i through the last.
            onlyMoreChip.text = context.getString(R.string.card_members_more, members.size - i)
            binding.members.addView(onlyMoreChip)
            return
        }
    }
}
