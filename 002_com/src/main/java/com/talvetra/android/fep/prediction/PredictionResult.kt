/*
 * Outcome of a prediction: scored data on success, otherwise Empty.
 */
package com.talvetra.android.fep.prediction

sealed class PredictionResult {

    class Success(val data: List<ScoredData>) : PredictionResult()

    object Empty : PredictionResult()
}
