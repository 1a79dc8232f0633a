/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package com.talvetra.android.fep.prediction

internal interface PredictionMarker
