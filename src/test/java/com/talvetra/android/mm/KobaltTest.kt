/*
 * Tests the kobalt presentation layer against a Koin container that is rebuilt around each test.
 * ListFragment hosts a page-scoped view model and a cement builder. Owner is a lifecycle owner
 * that also names a business scope and a user scope, and CountState with CountViewModel form a
 * small state holder. The koin module gives ListFragment, FragmentActivity, the user owner and the
 * business component each their own scope, so a delegate resolves from the scope of its host. The
 * tests cover list rebuilds, property collection, scope lifetime across activity recreation, the
 * view-model delegates, lifecycle-aware lazy values and flows, Either helpers and the state
 * sequence of a use case.
 */
package com.talvetra.android.mm

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.talvetra.android.mm.kobalt.domain.fx.Either
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.flatMap
import com.talvetra.android.mm.kobalt.domain.fx.fromNullable
import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.presentation.di.BusinessComponent
import com.talvetra.android.mm.kobalt.presentation.di.PageGetAnyLambda
import com.talvetra.android.mm.kobalt.presentation.di.ScopeRegistry
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner
import com.talvetra.android.mm.kobalt.presentation.di.pageScope
import com.talvetra.android.mm.kobalt.presentation.view.KobaltCementBuilder
import com.talvetra.android.mm.kobalt.presentation.view.cementBuilder
import com.talvetra.android.mm.kobalt.presentation.view.collectInternal
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async
import com.talvetra.android.mm.kobalt.presentation.viewmodel.FailState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadListState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadListViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.SuccessState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewModelDelegates
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.businessViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.flowWhenStarted
import com.talvetra.android.mm.kobalt.presentation.viewmodel.lifecycleAwareLazy
import com.talvetra.android.mm.kobalt.presentation.viewmodel.pageViewModel
import com.talvetra.localapi.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class ListFragment : Fragment(), KobaltViewModelOwner {
    /**
     * Resolved from the ListFragment Koin scope, so it is a different instance from the
     * LoadListViewModel in the activity's scope.
     */
    val vm by pageViewModel(LoadListViewModel::class)
    /**
     * Assigned only in onViewCreated. invalidate forwards straight to it, so a call that comes
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var builder: KobaltCementBuilder<LoadListState>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)

    override fun onViewCreated(view: View, state: Bundle?) {
        // Every state build adds exactly one TextItem holding msg, which is why the list test
        // waits for an item count of 1.
        builder = cementBuilder(vm) { add(TextItem(it.msg)) }
    }

    override fun invalidate() = builder.triggerBuild()
}

class Owner : LifecycleOwner, KobaltViewModelOwner, BusinessComponent, UserScopeOwner {
    /**
     * createUnsafe skips the main-thread check on state changes, so tests can set currentState
     * directly from the test thread.
     */
    val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(this)
    override fun getLifecycle() = registry
    override fun invalidate() = Unit
    /**
     * "login" and "u1" are the keys the scope test looks up in ScopeRegistry, so they must match.
     */
    override val businessScopeId = "login"
    override val userScopeId = "u1"
}

/**
 * The count starts as Uninitialized, the state a use case moves away from once executed.
 */
data class CountState(val count: Async<Int> = Uninitialized) : ViewState

class CountViewModel : KobaltViewModel<CountState>(CountState())

@RunWith(RobolectricTestRunner::class)
class KobaltTest {
    @Before
    fun koin() {
        // stopKoin comes first because startKoin refuses to start while another Koin context is
        // active.
        stopKoin() // the app's own Koin, started by MvvmApplication
        startKoin {
            modules(module {
                // The fragment and the activity each have their own scoped LoadListViewModel; the
                // delegate test depends on the two being different objects.
                scope<ListFragment> { scoped { LoadListViewModel() } }
                scope<FragmentActivity> {
                    scoped { LoadListViewModel() }
                    // Qualified as "page" and typed Any, so only a lookup with the same qualifier
                    // finds it.
                    scoped<Any>(named("page")) { "page" }
                }
                scope<UserScopeOwner> { scoped(named("user")) { "u" } }
                // A single CountViewModel per business scope; both business delegates must return
                // it.
                scope<BusinessComponent> { scoped { CountViewModel() } }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun startList(): ListFragment {
        // setup() moves the activity to resumed, so the fragment added next goes straight on to
        // onViewCreated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its builder exists as soon as
        // startList returns.
        return ListFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    // MM-4: the page view model's state changes rebuild the list
    @Test
    fun cementBuilderFollowsViewModelState() {
        val fragment = startList()
        // The first build comes from the initial state and yields one item.
        idleUntil { fragment.builder.adapter.itemCount == 1 }
        fragment.vm.setState(fragment.vm.setMsgOne)
        // The state change rebuilds the list, and the first model's state follows the new msg.
        idleUntil { fragment.builder.adapter.getModels().firstOrNull()?.state == "1" }
    }

    // MM-5
    @Test
    fun collectInternalGetsChangedProperties() {
        val fragment = startList()
        val seen = mutableListOf<String>()
        // The callback receives the current values of the two named properties as one pair.
        fragment.builder.collectInternal(fragment, LoadListState::msg, LoadListState::loading) { msg, loading -> seen += "$msg/$loading" }
        // The first emission is the initial state: an empty msg and loading false give "/false".
        idleUntil { seen == listOf("/false") }
        fragment.vm.requestLoading(LoadListState())
        // requestLoading changes only loading, so exactly one more entry follows, still with the
        // empty msg.
        idleUntil { seen == listOf("/false", "/true") }
    }

    // MM-6
    @Test
    fun scopesAreKeptByOwnerAndLinkedToTheUser() {
        val owner = Owner()
        // The user scope is registered under the owner's userScopeId and is the same object the
        // owner exposes.
        assertSame(ScopeRegistry.getUserScope("u1"), owner.userScopeContext)
        val business = ScopeRegistry.getBusinessScope("login", BusinessComponent::class, "u1")
        assertSame(business, owner.scopeContext)
        // The business scope is looked up by its id, component type and user id. It resolves the
        // "user"-qualified string, which only the user scope defines, so the two scopes are
        // linked.
        assertEquals("u", business.koinScope.get<String>(named("user")))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = activity.get().pageScope()
        assertSame(page, activity.get().pageScope())
        // A recreated activity keeps the page's scope, which holds no destroyed activity.
        val first = activity.get()
        activity.recreate()
        assertSame(page, activity.get().pageScope())
        // runCatching turns a getSource failure into null; in both cases the source must not be
        // the destroyed first activity.
        assertNotSame(first, runCatching { page.koinScope.getSource<Any>() }.getOrNull())
        // The lambda resolves the "page"-qualified value from the recreated activity's page scope.
        assertEquals("page", PageGetAnyLambda(activity.get(), named("page"), null)())
        activity.destroy()
        // A real destroy, unlike the earlier recreate, closes the page scope.
        assertTrue(page.koinScope.closed)
    }

    // MM-7
    @Test
    fun delegatesShareTheScopedViewModel() {
        val fragment = startList()
        val activity = fragment.requireActivity()
        // Invoking the init objects directly returns the same instance a delegate would produce.
        val fromActivity = ViewModelDelegates.PageViewModelInit(activity, LoadListViewModel::class, null)()
        // Asked from the fragment, ActivityViewModelInit reaches the host activity's scope and so
        // gets the same instance.
        assertSame(fromActivity, ViewModelDelegates.ActivityViewModelInit(fragment, LoadListViewModel::class, null)())
        assertNotSame(fromActivity, fragment.vm)
        val owner = Owner()
        // The delegate is read when the assertion below uses it, and it resolves through the
        // owner's business scope.
        val vm by owner.businessViewModel(CountViewModel::class)
        assertSame(vm, ViewModelDelegates.BusinessViewModelInit(owner, CountViewModel::class, null)())
    }

    // MM-8
    @Test
    fun flowAndLazyFollowTheLifecycle() {
        val owner = Owner()
        var made = 0
        // Creation is tied to the lifecycle, not to a read: moving to CREATED makes the value
        // once, and nothing ever reads it here.
        val lazy = lifecycleAwareLazy(owner) { ++made }
        owner.registry.currentState = Lifecycle.State.CREATED
        assertEquals(1, made)
        assertTrue(lazy.isInitialized())
        val seen = mutableListOf<Int>()
        val source = MutableStateFlow(1)
        // Collection runs on the main dispatcher and keeps going only while the owner is at least
        // STARTED.
        owner.lifecycleScope.launch(Dispatchers.Main) { source.flowWhenStarted(owner).collect { seen += it } }
        // Set before STARTED. A MutableStateFlow keeps only its latest value, so 1 is never
        // collected and the first item seen is 2.
        source.value = 2
        owner.registry.currentState = Lifecycle.State.STARTED
        idleUntil { seen == listOf(2) }
        // While the owner is only CREATED, 3 is not collected. On the return to STARTED collection
        // resumes with the current value 3, and 2 is not delivered again.
        owner.registry.currentState = Lifecycle.State.CREATED
        source.value = 3
        owner.registry.currentState = Lifecycle.State.STARTED
        idleUntil { seen == listOf(2, 3) }
    }

    // MM-9
    @Test
    fun eitherMapsRightsAndKeepsLefts() = runBlocking {
        // map runs only on a Right: 1 + 2 gives Right(3).
        assertEquals("Right(3)", Either.right(1).map { it + 2 }.toString())
        // A null receiver becomes Left("no"), and flatMap passes a Left through without calling
        // its lambda.
        assertEquals(Either.left("no"), (null as Int?).fromNullable { "no" }.flatMap { Either.right(it * 2) })
        // attempt catches the thrown exception and maps it with the first lambda, here to its
        // message.
        assertEquals("Left(boom)", Either.attempt({ it.message }) { error("boom") }.toString())
    }

    // MM-10
    @Test
    fun requestsMoveFromUninitializedToTheirResult() {
        val vm = LoadListViewModel()
        vm.requestLoading(LoadListState())
        vm.withState { assertTrue(it.loading) }
        val count = CountViewModel()
        // Unconfined starts the flow in the caller's thread. The flow fails on None and emits
        // double the value on Some.
        val useCase = object : UseCaseExecution<Int, Int>(Dispatchers.Unconfined) {
            override fun build(param: UseCaseRequest<Int>): Flow<Int> = flow {
                when (param) {
                    is None -> throw IllegalArgumentException()
                    is Some -> emit(param.value * 2)
                }
            }
        }
        val seen = mutableListOf<Async<Int>>()
        // The reducer is called with each Async state and records it; copy keeps the view model's
        // count in step with it.
        count.execute(useCase, RequestFactory.create(21)) { seen += it; copy(count = it) }
        count.execute(useCase, RequestFactory.from(null)) { seen += it; copy(count = it) }
        // Idling the main looper delivers the pending reducer calls, so seen is complete before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // Each execute reports Loading and then its result. 21 doubles to Success(42), and the
        // first execution finishes before the second reports Loading.
        assertEquals(listOf(LoadingState(), SuccessState(42), LoadingState()), seen.take(3))
        // RequestFactory.from(null) gives None, the flow throws, and the final state is a
        // FailState.
        assertTrue(seen[3] is FailState)
    }
}
