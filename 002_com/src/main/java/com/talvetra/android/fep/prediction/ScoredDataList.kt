/*
 * Wraps the scored entries under the JSON key lists; the list defaults to empty.
 */
package com.talvetra.android.fep.prediction

import com.google.gson.annotations.Expose
import com.squareup.moshi.Json

data class ScoredDataList(
        @Expose
        @Json(name = "lists")
        var lists: List<ScoredData>? = listOf()
)
