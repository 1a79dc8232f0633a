/*
 * A ViewModelScope subtype for per-user scopes, built and cached by ScopeRegistry.getUserScope.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import kotlin.reflect.KClass

class UserScope(scopeId: String, scopeCategory: KClass<*>) : ViewModelScope(scopeId, scopeCategory)
