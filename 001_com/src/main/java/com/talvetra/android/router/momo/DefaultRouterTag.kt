/*
 * Provides a concrete RouterTag that adds no members of its own.
 */
package com.talvetra.android.router.momo

class DefaultRouterTag : RouterTag
