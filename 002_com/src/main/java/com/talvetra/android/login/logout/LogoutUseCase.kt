/*
 * Wraps LoginApi.logoutMomo in a one-item Flowable that makes the call on subscription and emits
 * the String it returns.
 */
package com.talvetra.android.login.logout

import com.talvetra.android.login.api.LoginApi
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.framework.rxjava.interactor.UseCase
import io.reactivex.Flowable
import java.util.concurrent.Callable

class LogoutUseCase : UseCase<String, LogoutParams>(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread()){

    override fun buildUseCaseFlowable(params: LogoutParams?): Flowable<String> {
        return Flowable.fromCallable(LogoutCallable(params))
    }

    private class LogoutCallable(private val params : LogoutParams?) : Callable<String> {

        override fun call(): String {
            // Params must not be null: the !! throws inside call, so fromCallable delivers the
            // NullPointerException as an onError signal instead of throwing from
            // buildUseCaseFlowable.
            return LoginApi.getInstance().logoutMomo(params!!.session, params.logoutType)
        }
    }
}
