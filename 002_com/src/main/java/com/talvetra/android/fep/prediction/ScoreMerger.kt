/*
 * Raises the old item's score to the new one's when the new score is non-null and not lower (a
 * null old score counts as 0).
 */
package com.talvetra.android.fep.prediction

object ScoreMerger : (ScoredData, ScoredData) -> Unit {
    override fun invoke(old: ScoredData, new: ScoredData) {
        val newScore = new.score
        if (newScore != null && newScore >= (old.score ?: 0)) {
            old.score = new.score
        }
    }
}
