/*
 * Implements the empty Provider interface with a class that adds no members or state.
 */
package com.talvetra.android.router.momo.business.t

class DefaultProvider(): Provider
