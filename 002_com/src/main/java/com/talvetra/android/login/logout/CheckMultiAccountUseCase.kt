/*
 * Emits one Boolean from LoginApi.viewDeviceLog for a list of account strings, or false when no
 * list is given. The base UseCase gets the thread executor and post-execution thread from
 * ExecutorFactory. Each callable runs only when the Flowable is subscribed.
 */
package com.talvetra.android.login.logout

import com.talvetra.android.login.api.LoginApi
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.framework.rxjava.interactor.UseCase
import io.reactivex.Flowable
import java.util.concurrent.Callable

class CheckMultiAccountUseCase : UseCase<Boolean, List<String>>(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread()) {

    override fun buildUseCaseFlowable(sources: List<String>?): Flowable<Boolean> {
        // A null list never calls the API, but an empty list still reaches viewDeviceLog.
        return if (sources == null) {
            Flowable.fromCallable(FalseCallable)
        } else {
            Flowable.fromCallable(AccountListCallable(sources))
        }
    }

    private class AccountListCallable(private val accounts: List<String>) : Callable<Boolean> {

        override fun call(): Boolean {
            return LoginApi.getInstance().viewDeviceLog(accounts)
        }
    }

    private object FalseCallable : Callable<Boolean> {

        override fun call(): Boolean {
            return false
        }
    }
}
