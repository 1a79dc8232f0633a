package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import java.io.Closeable
import java.util.UUID
import kotlin.reflect.KClass

/**
 * A Koin scope of the category's definitions (`scope<Category> { ... }`), with the view models
 * made in it. When the Koin scope closes, its cleaners run and its view models are cleared.
 */
open class ViewModelScope(val id: String, val category: KClass<*>, source: Any? = null) : Closeable {
    val koinScope: Scope = GlobalContext.get().getOrCreateScope(id, TypeQualifier(category), source)
    val cleaners: MutableMap<String, Closeable> = LinkedHashMap()
    val viewModelStore = ViewModelStore()

    init {
        koinScope.registerCallback(object : ScopeCallback {
            override fun onScopeClose(scope: Scope) {
                cleaners.values.forEach { it.close() }
                runInMain { viewModelStore.clear() }
            }
        })
    }

    /** Definitions missing here are then looked up in parent. */
    fun linkParent(parent: ViewModelScope?) {
        parent?.let { koinScope.linkTo(it.koinScope) }
    }

    override fun close() = koinScope.close()
}

/** The scope of one page (an activity or fragment), whose object, if given, is the Koin scope's source. */
class CallerScope(id: String, category: KClass<*>, owner: Any?) : ViewModelScope(id, category, owner)

/** The scope of a business component, shared by the pages that take part in it. */
class ActivityScope(id: String, category: KClass<*>) : ViewModelScope(id, category)

/**
 * Keeps a page's scope in the page's ViewModelStore, so it lasts until the page is finished for good.
 * The scope has no source, as it outlives an activity that is recreated.
 */
class PageScopeViewModel(owner: ViewModelStoreOwner) : ViewModel() {
    val pageScope = CallerScope(UUID.randomUUID().toString(), owner::class, null)

    override fun onCleared() {
        pageScope.close()
    }
}

/** Takes part in a business scope, named by businessScopeId (by default the component's class). */
interface BusinessComponent {
    val businessScopeId: String
        get() = javaClass.name

    val scopeContext: ActivityScope
        get() = runInMain(BusinessComponentScopeLambda(this))
}
