/*
 * Declares a marker interface with no members.
 */
package com.talvetra.android.router.momo

interface RouterTag
