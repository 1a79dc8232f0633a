/*
 * Declares a marker interface with no members, which DefaultProvider implements.
 */
package com.talvetra.android.router.momo.business.t

interface Provider
