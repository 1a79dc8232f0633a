/*
 * Declares the Reporter interface, which has no members of its own.
 */
package com.talvetra.android.router.momo.business.reporter

interface Reporter
