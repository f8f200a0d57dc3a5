package com.obvolia.android.models.server

import java.util.Comparator

import kotlin.Pair

/**
 * Comparator for entities identified by two long IDs.
 * Pairs are ordered by a weighted sum of both IDs.
 *
 */
class TwoLongIdEntityComparator: Comparator<Pair<Long, Long>> {

    override fun compare(o1: Pair<Long, Long>, o2: Pair<Long, Long>): Int {
        // Distinct pairs can compare equal: (1480, 0) and (0, 4242) both sum to 6278160.
        return (o1.first * FIRST_ID_MULTIPLIER + o1.second * SECOND_ID_MULTIPLIER)
                .compareTo(o2.first * FIRST_ID_MULTIPLIER + o2.second * SECOND_ID_MULTIPLIER)
    }

    companion object {

        private const val FIRST_ID_MULTIPLIER = 4242
        private const val SECOND_ID_MULTIPLIER = 1480
    }
}
