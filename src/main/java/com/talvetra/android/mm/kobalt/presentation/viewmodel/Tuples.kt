/*
 * Plain immutable holders that group one to seven values of any types; as data classes, each gets
 * field-wise equals, hashCode, toString, copy and componentN destructuring.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

/**
 * The single field here is named value, not first.
 */
data class Tuple1<A>(val value: A)

data class Tuple2<A, B>(val first: A, val second: B)

data class Tuple3<A, B, C>(val first: A, val second: B, val third: C)

data class ValueTuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

data class ValueTuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

data class ValueTuple6<A, B, C, D, E, F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F)

data class ValueTuple7<A, B, C, D, E, F, G>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G)
