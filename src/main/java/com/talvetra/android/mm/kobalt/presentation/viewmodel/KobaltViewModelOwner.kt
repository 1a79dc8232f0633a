package com.talvetra.android.mm.kobalt.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvetra.android.mm.kobalt.presentation.di.ViewModelScope
import com.talvetra.android.mm.kobalt.presentation.view.MappedFlow1
import com.talvetra.android.mm.kobalt.presentation.view.MappedFlow3
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersDefinition
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/** How a subscription delivers: again on every start, or each value only once. */
sealed class DeliveryMode

object RedeliverOnStart : DeliveryMode()

data class UniqueOnly(val subscriptionId: String) : DeliveryMode()

class NoExistingViewModelFoundException : IllegalStateException("no existing view model in this scope")

/** A view that shows view model states: invalidate redraws it. Subscriptions follow its lifecycle. */
interface KobaltViewModelOwner : LifecycleOwner {
    fun invalidate()

    fun postInvalidate() {
        Handler(Looper.getMainLooper()).post { invalidate() }
    }

    fun getKobaltViewId(): String = javaClass.name

    fun uniqueOnly(customId: String? = null): DeliveryMode =
        UniqueOnly(listOfNotNull(getKobaltViewId(), customId).joinToString("_"))

    fun <S : ViewState, A> KobaltViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        action: (A) -> Unit
    ): Job = subscribeFlow(this@KobaltViewModelOwner, MappedFlow1(stateFlow, prop1), deliveryMode, prop1.name) { action(it.value) }

    fun <S : ViewState, A, B, C> KobaltViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        action: (A, B, C) -> Unit
    ): Job = subscribeFlow(this@KobaltViewModelOwner, MappedFlow3(stateFlow, prop1, prop2, prop3), deliveryMode,
        "${prop1.name}_${prop2.name}_${prop3.name}") { action(it.first, it.second, it.third) }

    /**
     * onSuccess gets the value of each SuccessState, onFail the error of each FailState. Its
     * unique-only id is its own, apart from a selectSubscribe of the same property.
     */
    fun <S : ViewState, T> KobaltViewModel<S>.asyncSubscribe(
        prop: KProperty1<S, Async<T>>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        onFail: ((Throwable) -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null
    ): Job = subscribeFlow(this@KobaltViewModelOwner, MappedFlow1(stateFlow, prop), deliveryMode, "async_${prop.name}") {
        when (val async = it.value) {
            is SuccessState -> onSuccess?.invoke(async.value)
            is FailState -> onFail?.invoke(async.error)
            else -> Unit
        }
    }
}

/** Collects flow's distinct values while owner is started; unique-only ones reach action once. */
internal fun <T> KobaltViewModel<*>.subscribeFlow(
    owner: LifecycleOwner, flow: Flow<T>, deliveryMode: DeliveryMode, key: String, action: (T) -> Unit
): Job {
    var gated = flow.distinctUntilChanged().flowWhenStarted(owner)
    if (deliveryMode is UniqueOnly) {
        val id = "${deliveryMode.subscriptionId}_$key"
        gated = gated.filter { !delivered.containsKey(id) || delivered[id] != it }.onEach { delivered[id] = it }
    }
    return owner.lifecycleScope.launch { gated.collect { action(it) } }
}

/** Calls action with each new state while target is started. */
fun <S : ViewState> KobaltViewModel<S>.subscribe(target: LifecycleOwner, action: (S) -> Unit): Job =
    subscribeFlow(target, stateFlow, RedeliverOnStart, "", action)

/**
 * The view model of viewModelClass kept in this scope, made by the scope's Koin definition on the
 * first call; with indispensable, only one that exists already is taken.
 */
@Suppress("UNCHECKED_CAST")
fun <T : KobaltViewModel<*>> ViewModelScope.getViewModel(
    viewModelClass: KClass<out T>,
    indispensable: Boolean = false,
    parameters: ParametersDefinition? = null
): T = androidx.lifecycle.ViewModelProvider(viewModelStore, object : androidx.lifecycle.ViewModelProvider.Factory {
    override fun <V : androidx.lifecycle.ViewModel> create(modelClass: Class<V>): V =
        if (indispensable) throw NoExistingViewModelFoundException()
        else koinScope.get(modelClass, null, parameters)
}).get(viewModelClass.java) as T

/** Made on the first read or when owner is created, whichever comes first. */
class LifecycleAwareLazyImpl<T>(owner: LifecycleOwner, initializer: () -> T) : Lazy<T>, LifecycleEventObserver {
    private val holder = lazy(initializer)

    init {
        owner.lifecycle.addObserver(this)
    }

    override val value: T get() = holder.value

    override fun isInitialized(): Boolean = holder.isInitialized()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            source.lifecycle.removeObserver(this)
            value
        }
    }
}

/** The view model of this fragment's page scope. */
@Suppress("UNCHECKED_CAST")
fun <T, VM : KobaltViewModel<*>> T.pageViewModel(viewModelClass: KClass<VM>, parameters: ParametersDefinition? = null): Lazy<VM>
        where T : Fragment, T : KobaltViewModelOwner =
    lifecycleAwareLazy(this) { ViewModelDelegates.PageFragmentViewModelInit(this, viewModelClass, parameters)() as VM }

/** The view model of this owner's business scope; the owner is a BusinessComponent. */
@Suppress("UNCHECKED_CAST")
fun <T, VM : KobaltViewModel<*>> T.businessViewModel(viewModelClass: KClass<VM>, parameters: ParametersDefinition? = null): Lazy<VM>
        where T : LifecycleOwner, T : KobaltViewModelOwner =
    lifecycleAwareLazy(this) { ViewModelDelegates.BusinessViewModelInit(this, viewModelClass, parameters)() as VM }
