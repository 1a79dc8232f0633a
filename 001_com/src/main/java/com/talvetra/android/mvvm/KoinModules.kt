package com.talvetra.android.mvvm

import org.koin.dsl.module

/**
 * Turns the builder object into the Koin module that exposes the third-login scope.
 */
val thirdLoginModule = module(moduleDeclaration = KoinModuleBuilder)
