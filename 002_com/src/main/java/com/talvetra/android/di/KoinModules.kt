package com.talvetra.android.di

import android.app.Application
import com.talvetra.android.mvvm.mvvmStateModule
import com.talvetra.android.mvvm.thirdLoginModule
import com.talvetra.mmutil.task.TaskExecutors
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// All modules loaded when Koin starts
val modules: List<Module> by lazy {
    // Lazy so the list is built when startKoin reads it; top-level vals initialise in file order,
    // so an eager read here would see appModule still null.
    listOf(appModule, mvvmStateModule, thirdLoginModule)
}

val appModule = module {
    // Unqualified binding, returned by a plain get<ah>(). Being a factory, the lambda runs on
    // every lookup and Koin caches nothing.
    factory<CoroutineDispatcher> { TaskExecutors.taskExecutor }

    // Qualified bindings resolve only when the same named(...) qualifier is requested.
    factory<CoroutineDispatcher>(qualifier = named("inner")) {
        TaskExecutors.innerTaskExecutor
    }

    factory<CoroutineDispatcher>(qualifier = named("local")) {
        TaskExecutors.localTaskExecutor
    }

    factory<CoroutineDispatcher>(qualifier = named("message")) {
        TaskExecutors.messageTaskExecutor
    }

    factory<CoroutineDispatcher>(qualifier = named("statistics")) {
        TaskExecutors.statisticsTaskExecutor
    }

    factory<CoroutineDispatcher>(qualifier = named("isolated")) {
        TaskExecutors.isolatedTaskExecutor
    }

}

fun startKoin(application: Application) {
    // A Koin left by an earlier application of this process (the host creates one per test run)
    // is stopped first.
    stopKoin()
    // Resolves to Koin's startKoin, since the argument is a lambda rather than an Application;
    // Koin throws if already started.
    startKoin {
        // ERROR: Koin 2.2.3 times its INFO-level steps with a kotlin.time API the current stdlib no longer has.
        logger(AndroidLogger(Level.ERROR))
        androidContext(application)
        // Loads properties from koin.properties in the app's assets.
        androidFileProperties()
        modules(modules)
    }
}
