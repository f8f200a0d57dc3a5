package com.obvolia.android.models.server

import java.math.BigInteger
import java.util.Comparator

import kotlin.Pair

/**
 * Comparator for entities identified by two long IDs.
 * Pairs are ordered by a weighted sum of both IDs.
 *
 */
class TwoLongIdEntityComparator: Comparator<Pair<Long, Long>> {

    override fun compare(o1: Pair<Long, Long>, o2: Pair<Long, Long>): Int {
        // Distinct pairs can share a weighted sum: (1480, 0) and (0, 4242) both sum to 6278160; ties are ordered by the IDs.
        val bySum = weightedSum(o1).compareTo(weightedSum(o2))
        if (bySum != 0) return bySum
        val byFirst = o1.first.compareTo(o2.first)
        return if (byFirst != 0) byFirst else o1.second.compareTo(o2.second)
    }

    private fun weightedSum(p: Pair<Long, Long>): BigInteger =
            BigInteger.valueOf(p.first).multiply(BigInteger.valueOf(FIRST_ID_MULTIPLIER.toLong()))
                    .add(BigInteger.valueOf(p.second).multiply(BigInteger.valueOf(SECOND_ID_MULTIPLIER.toLong())))

    companion object {

        private const val FIRST_ID_MULTIPLIER = 4242
        private const val SECOND_ID_MULTIPLIER = 1480
    }
}
