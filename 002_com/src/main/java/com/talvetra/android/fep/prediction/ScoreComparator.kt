/*
 * Orders items by descending score with nulls last, so scores 3, null, 7 sort as 7, 3, null.
 */
package com.talvetra.android.fep.prediction

internal class ScoreComparator : Comparator<ScoredData> {
    override fun compare(o1: ScoredData, o2: ScoredData): Int {
        return compareValues(o2.score, o1.score)
    }
}
