package com.talvetra.log.report.annotation

/** A reporting method: the module, event and status of the report it makes. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Report(val module: String, val event: String, val status: String)

/** The parameter that is the report's tag. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Tag

/** The parameter that is the report's value. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Value

/** The parameter that holds the report's extra pairs. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Extras
