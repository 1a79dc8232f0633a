package com.talvetra.android.di

import android.app.Application
import com.talvetra.android.module.feedlist.presentation.di.feedListDataSourceModule
import com.talvetra.android.module.feedlist.presentation.di.feedListItemModule
import com.talvetra.android.module.feedlist.presentation.di.feedListModule
import com.talvetra.android.module.feedlist.presentation.di.feedListRepositoryModule
import com.talvetra.android.module.feedlist.presentation.di.feedListUseCaseModule
import com.talvetra.android.module.feedlist.presentation.di.feedListViewModelModule
import com.talvetra.android.module.nearbypeople.lua.presentation.di.nearbyPeopleLuaModule
import com.talvetra.android.module.nearbypeople.presentation.di.nearbyPeopleModule
import com.talvetra.android.module.specific.data.repository.getApiCacheDir
import com.talvetra.android.mvvm.mvvmModule
import com.talvetra.android.mvvm.mvvmStateModule
import com.talvetra.mmutil.task.TaskExecutors
import com.talvetra.momo.audiomatch.audioMatchModule
import com.talvetra.momo.brainmatch.brainMatchModule
import com.talvetra.momo.fm.presentation.di.fmModule
import com.talvetra.momo.group.audio.groupAudioModule
import com.talvetra.momo.maintab.session2.sessionModule
import com.talvetra.momo.passby.di.passByModule
import com.talvetra.momo.personalprofile.presentation.di.personalProfileDataModule
import com.talvetra.momo.personalprofile.presentation.di.personalProfileModule
import com.talvetra.momo.profile.presentation.di.profileModule
import com.talvetra.momo.setting.di.settingModule
import com.talvetra.momo.setting.roaming.di.roamCommonModule
import com.talvetra.momo.universe.audio.di.universeAudioModule
import com.talvetra.momo.universe.presentation.di.universeModule
import java.io.File
import kotlinx.coroutines.ah
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// All modules loaded when Koin starts
val modules: List<Module> by lazy {
    // Lazy so the list is built when startKoin reads it; top-level vals initialise in file order,
    // so an eager read here would see appModule still null.
    appModule +
            koinModule +
            sessionModule +
            nearbyPeopleLuaModule +
            feedListModule +
            personalProfileModule +
            profileModule +
            mvvmModule +
            mvvmStateModule +
            personalProfileDataModule +
            fmModule +
            universeModule +
            universeAudioModule +
            groupAudioModule +
            nearbyPeopleModule +
            roamCommonModule +
            passByModule +
            settingModule +
            feedListRepositoryModule +
            feedListUseCaseModule +
            feedListViewModelModule +
            feedListDataSourceModule +
            audioMatchModule +
            brainMatchModule +
            feedListItemModule
}

val appModule = module {
    // Unqualified binding, returned by a plain get<ah>(). Being a factory, the lambda runs on
    // every lookup and Koin caches nothing.
    factory<ah> { TaskExecutors.taskExecutor }

    // Qualified bindings resolve only when the same named(...) qualifier is requested.
    factory<ah>(qualifier = named("inner")) {
        TaskExecutors.innerTaskExecutor
    }

    factory<ah>(qualifier = named("local")) {
        TaskExecutors.localTaskExecutor
    }

    factory<ah>(qualifier = named("message")) {
        TaskExecutors.messageTaskExecutor
    }

    factory<ah>(qualifier = named("statistics")) {
        TaskExecutors.statisticsTaskExecutor
    }

    factory<ah>(qualifier = named("isolated")) {
        TaskExecutors.isolatedTaskExecutor
    }

    // Resolve with named("apiCacheDir"); getApiCacheDir() is called again on every lookup.
    factory<File>(qualifier = named("apiCacheDir")) {
        getApiCacheDir()
    }

}

fun startKoin(application: Application) {
    // Resolves to Koin's startKoin, since the argument is a lambda rather than an Application;
    // Koin throws if already started.
    startKoin {
        logger(AndroidLogger(Level.INFO))
        androidContext(application)
        // Loads properties from koin.properties in the app's assets.
        androidFileProperties()
        modules(modules)
    }
}
