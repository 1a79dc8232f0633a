/*
 * Implements Reporter as an empty class with no behavior of its own.
 */
package com.talvetra.android.router.momo.business.reporter

class ReporterImpl : Reporter
