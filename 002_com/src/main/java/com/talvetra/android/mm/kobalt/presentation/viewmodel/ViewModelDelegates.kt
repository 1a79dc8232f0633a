/*
 * Builds lazy initializers that fetch a KobaltViewModel of a given class from one scope each: the
 * host activity's page scope, the fragment's or activity's own page scope, a business component
 * scope, a user scope, a target fragment's page scope, or the nearest ancestor fragment's page
 * scope. Each initializer keeps its owner, the class and an optional parameter supplier, and does
 * no work until invoke. On invoke it looks up the view model, then subscribes the requesting owner
 * so that updates call postInvalidate on that owner, cast to KobaltViewModelOwner.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.di.BusinessComponent
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner
import com.talvetra.android.mm.kobalt.presentation.di.pageScope
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.DefinitionParameters
import kotlin.reflect.KClass

class ViewModelDelegates {

  /**
   * 获取当前activity的page scope范围内的viewmodel
   */
  class ActivityViewModelInit(private val fragment: Fragment,
                              private val viewModelClass: KClass<out KobaltViewModel<*>>,
                              private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {
    override fun invoke(): KobaltViewModel<*> {
      // requireActivity throws if the fragment is not attached, so this must run after attachment.
      // The view model comes from the activity's scope, but the subscription target is the
      // fragment, so the fragment is the one invalidated.
      val viewModel = fragment.requireActivity().pageScope().getViewModel(viewModelClass = viewModelClass, parameters = parameters)
      viewModel.subscribe(target = fragment) { (fragment as KobaltViewModelOwner).postInvalidate() }
      return viewModel
    }
  }


  /**
   * 获取当前fragment的page scope范围内的viewmodel
   */
  class PageFragmentViewModelInit(
          private val fragment: Fragment,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {

    override fun invoke(): KobaltViewModel<*> {
      val viewModel = fragment.pageScope().getViewModel(viewModelClass = viewModelClass, parameters = parameters)
      viewModel.subscribe(target = fragment) { (fragment as KobaltViewModelOwner).postInvalidate() }
      return viewModel
    }
  }

  /**
   * 获取当前activity的page scope范围内的viewmodel
   */
  class PageViewModelInit(
          private val activity: FragmentActivity,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {

    override fun invoke(): KobaltViewModel<*> {
      // The activity itself is the subscription target.
      val viewModel = activity.pageScope().getViewModel(viewModelClass = viewModelClass, parameters = parameters)
      viewModel.subscribe(target = activity) { (activity as KobaltViewModelOwner).postInvalidate() }
      return viewModel
    }
  }

  /**
   * 获取business component范围内的viewmodel
   */
  class BusinessViewModelInit(
          private val owner: LifecycleOwner,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {

    override fun invoke(): KobaltViewModel<*> {
      // The owner is cast to BusinessComponent when invoke runs, so an owner of another type fails
      // here, before any lookup.
      val viewModel = (owner as BusinessComponent).scopeContext.getViewModel(viewModelClass = viewModelClass, parameters = parameters)
      viewModel.subscribe(target = owner) { (owner as KobaltViewModelOwner).postInvalidate() }
      return viewModel
    }
  }

  /**
   * 获取user scope中的viewModel
   */
  class UserViewModelInit(
          private val owner: LifecycleOwner,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {

    override fun invoke(): KobaltViewModel<*> {
      // The same applies here: the owner must be a UserScopeOwner to reach its userScopeContext.
      val viewModel = (owner as UserScopeOwner).userScopeContext.getViewModel(viewModelClass = viewModelClass, parameters = parameters)
      viewModel.subscribe(target = owner) { (owner as KobaltViewModelOwner).postInvalidate() }
      return viewModel
    }
  }

  /**
   * 获取targetFragment的page scope内的viewModel
   */
  class TargetFragmentViewModelInit(
          private val fragment: Fragment,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {

    override fun invoke(): KobaltViewModel<*> {
      val targetFragment = fragment.targetFragment
      if (targetFragment != null) {
        // The view model is read from the target fragment's page scope, with indispensable set to
        // true. The calling fragment, not the target, is subscribed and invalidated.
        val viewModel = targetFragment.pageScope().getViewModel<KobaltViewModel<*>>(viewModelClass = viewModelClass, indispensable = true, parameters = parameters)
        viewModel.subscribe(target = fragment) { (fragment as KobaltViewModelOwner).postInvalidate() }
        return viewModel
      }
      // This is reached only when no target fragment is set on the calling fragment.
      throw IllegalArgumentException("There is no target fragment for ${fragment::class.java.simpleName}!")
    }
  }

  /**
   * 逐级向上寻找parent fragment 的page scope中已存在的viewModel
   */
  class ParentFragmentViewModelInit(
          private val fragment: Fragment,
          private val viewModelClass: KClass<out KobaltViewModel<*>>,
          private val parameters: (() -> DefinitionParameters)?) : () -> KobaltViewModel<*> {
    override fun invoke(): KobaltViewModel<*> {
      // Walks up the parent chain until a scope yields the view model. For example, with C inside
      // B inside A, invoking on C tries B first. If B throws either caught exception, the loop
      // moves to A. If A also fails, the next parent is null and NoExistingViewModelFoundException
      // ends the search.
      if (fragment.parentFragment != null) {
        var parentFragment: Fragment? = fragment.parentFragment
        do {
          // This is the loop's only exit other than success or an uncaught exception. It fires
          // once the walk passes the topmost fragment.
          if (parentFragment == null) {
            throw NoExistingViewModelFoundException()
          }

          try {
            val viewModel = parentFragment.pageScope().getViewModel<KobaltViewModel<*>>(viewModelClass = viewModelClass, indispensable = true, parameters = parameters)
            viewModel.subscribe(target = fragment) { (fragment as KobaltViewModelOwner).postInvalidate() }
            return viewModel
          } catch (e: NoExistingViewModelFoundException) {
            // Any other exception from the lookup is not caught and leaves the loop unchanged.
            parentFragment = parentFragment.parentFragment
          } catch (e: NoBeanDefFoundException) {
            // 特殊情况处理，如果parent fragment完全没有注册过一个viewModel，走到这里会抛出NoBeanDefFound Exception
            parentFragment = parentFragment.parentFragment
          }
        } while (true)
      }
      // This is thrown only when the fragment has no parent at all. A failed search of existing
      // parents ends at the null check above instead.
      throw IllegalArgumentException("There is no parent fragment for ${fragment::class.java.simpleName}!")
    }
  }

}
