/*
 * Keeps three concurrent caches of DI scopes, for users, business components and pages, and hands
 * out one scope per key, creating it on first request. Business scopes link to their user scope as
 * parent. Page scopes link to the owner's business and user scope contexts. Each created scope
 * gets a cleaner under a fixed key in its cleaners map. Closing that cleaner removes the scope's
 * cache entry, so a later request builds a fresh one.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.ext.getFullName
import java.io.Closeable
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ScopeRegistry {

    // 作用域关闭时将其从业务作用域缓存中移除
    private class BusinessScopeCleaner(
        private val scopeId: String,
        private val scopeCategory: KClass<*>,
        private val ownerId: String?
    ) : Closeable {

        override fun close() {
            businessScopeMap.remove(scopeId)
        }
    }

    // 作用域关闭时将其从页面作用域缓存中移除
    private class PageScopeCleaner(
        private val pageScope: CallerScope,
        private val scopeId: String
    ) : Closeable {

        override fun close() {
            pageScopeMap.remove(scopeId)
        }
    }

    // 作用域关闭时将其从用户作用域缓存中移除
    private class UserScopeCleaner(
        private val scopeId: String
    ) : Closeable {
        override fun close() {
            userScopeMap.remove(scopeId)
        }
    }

    /**
     * Builds the PageScopeViewModel that holds a ViewModelStoreOwner's page scope.
     * ViewModelProvider calls it only when the owner's store has no such ViewModel yet.
     */
    internal class PageScopeFactory(
        private val caller: LifecycleOwner,
        private val linker: (CallerScope, String?) -> Unit
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // 页面作用域由ViewModel持有，并以随机id登记到页面作用域缓存
            val pageScopeViewModel = PageScopeViewModel(caller as ViewModelStoreOwner)
            // A fresh UUID per created ViewModel means a store that is cleared and recreated
            // registers its new scope under a new id.
            val scopeId = UUID.randomUUID().toString()
            // Parents and the cleaner are attached before the scope becomes visible in the page
            // cache.
            linker.invoke(pageScopeViewModel.pageScope, scopeId)
            pageScopeMap[scopeId] = pageScopeViewModel.pageScope
            // getPageScope always asks for PageScopeViewModel, which is what this unchecked cast
            // returns.
            return pageScopeViewModel as T
        }
    }

    /**
     * Entries leave these maps only when the matching cleaner is closed.
     */
    private val userScopeMap: ConcurrentHashMap<String, UserScope> = ConcurrentHashMap()
    private val businessScopeMap: ConcurrentHashMap<String, ActivityScope> = ConcurrentHashMap()
    private val pageScopeMap: ConcurrentHashMap<String, CallerScope> = ConcurrentHashMap()

    fun getPageScope(owner: LifecycleOwner): CallerScope {

        // 关联业务与用户父作用域，并注册清理器
        val addCloseables: (CallerScope, String?) -> Unit = { pageScope, scopeId ->
            val bizOwner = owner as? BusinessComponent
            pageScope.linkParent(bizOwner?.scopeContext)

            val userOwner = owner as? UserScopeOwner
            pageScope.linkParent(userOwner?.userScopeContext)

            scopeId?.let {
                pageScope.cleaners["__KEY_SCOPE_OWNER_CLEANER__"] = PageScopeCleaner(
                    pageScope = pageScope,
                    scopeId = scopeId
                )
            }
        }

        return when (owner) {
            is ViewModelStoreOwner -> {
                val factory = PageScopeFactory(caller = owner, linker = addCloseables)
                // ViewModelProvider reuses an existing PageScopeViewModel in the owner's store, so
                // the factory, the UUID and the linking run once per store.
                ViewModelProvider(owner, factory).get(PageScopeViewModel::class.java).pageScope
            }
            else -> {
                // For owners without a ViewModel store, the key is the class name plus the
                // identity hash. For example, an instance of com.example.Foo with hash 12345 gives
                // com.example.Foo-12345.
                val pageScopeId = "${owner::class.getFullName()}-${System.identityHashCode(owner)}"
                // Kotlin's getOrPut on a ConcurrentMap may run this block more than once under
                // contention, but only the first stored scope is returned to all callers.
                pageScopeMap.getOrPut(pageScopeId) {
                    val pageScope = CallerScope(
                        id = pageScopeId,
                        category = owner::class,
                        owner = owner
                    )

                    addCloseables.invoke(pageScope, pageScopeId)

                    pageScope
                }
            }
        }
    }

    /**
     * Keeps one UserScope per user id until its UserScopeCleaner is closed. Its category is always
     * UserScopeOwner.
     */
    fun getUserScope(userScopeId: String): UserScope {
        return userScopeMap.getOrPut(userScopeId) {
            val userScope = UserScope(
                scopeId = userScopeId,
                scopeCategory = UserScopeOwner::class
            )
            userScope.cleaners["__KEY_SCOPE_OWNER_CLEANER__"] = UserScopeCleaner(scopeId = userScopeId)
            userScope
        }
    }

    fun <T : Any> getBusinessScope(
        businessScopeId: String,
        kClass: KClass<T>,
        userScopeId: String?
    ): ActivityScope {
        // The key joins the user id, the full class name and the business id. For example, user u1
        // with business id b7 gives u1-<full name of kClass>-b7, and a null user id becomes the
        // text null.
        val bizId = "$userScopeId-${kClass.getFullName()}-$businessScopeId"
        return businessScopeMap.getOrPut(bizId) {
            val businessScope = ActivityScope(
                id = bizId,
                category = kClass
            )
            if (userScopeId != null) {
                // Fetching the user scope here creates it if absent, so the parent exists before
                // the business scope is cached.
                businessScope.linkParent(getUserScope(userScopeId))
            }
            businessScope.cleaners["__KEY_SCOPE_OWNER_CLEANER__"] = BusinessScopeCleaner(
                scopeId = bizId,
                scopeCategory = kClass,
                ownerId = userScopeId
            )
            businessScope
        }
    }
}
