package com.talvetra.android.mvvm

import org.koin.dsl.module

/** The login, password, register and bind-phone pages' view models and their use cases, by their holders' scopes. */
val mvvmStateModule = module(moduleDeclaration = AppKoinModule)
